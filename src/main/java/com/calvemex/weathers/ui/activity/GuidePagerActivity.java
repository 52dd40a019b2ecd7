/*
 * Shows a three-page introduction and goes straight to MainActivity once the IS_GUIDE preference
 * is set. onCreate also starts an APK update request on a fresh start. It then builds three
 * GuideFragment pages numbered 0 to 2, plus a ViewPager listener that fades the shared header
 * while scrolling and swaps its text and images per page. The type field mirrors the selected page
 * and lets the next button advance one page at a time.
 */
package com.calvemex.weathers.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.util.Constants;
import com.calvemex.weathers.ad.util.SharedPreUtils;
import com.calvemex.weathers.https.RequestManager;
import com.calvemex.weathers.ui.adapter.ViewPagerAdapter;
import com.calvemex.weathers.ui.fragment.GuideFragment;

import java.util.ArrayList;

public class GuidePagerActivity extends AppCompatActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.icon_guide)
    ImageView iconGuide;

    /**
     * Filled once by initFragmentList; the adapter is handed this same list.
     */
    private ArrayList<Fragment> mFragmentArrayList = new ArrayList<>();
    /**
     * Index of the last selected page; it stays 0 until the pager reports a selection.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The update check runs once per start; a guide already seen goes straight to the main screen.
        if (savedInstanceState == null) {
            RequestManager.getInstance().requestApk(this, this);
        }
        if (SharedPreUtils.getInstance().getBoolean(Constants.IS_GUIDE, false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Returning here skips setContentView and ButterKnife.bind, so none of the bound
            // fields are set on this path.
            return;
        }
        setContentView(R.layout.activity_guide_pager);
        ButterKnife.bind(this);

        // The fragments must exist before initWidget hands the list to the adapter.
        initFragmentList();
        initWidget();
    }

    //初始化fragment列表
    private void initFragmentList() {
        for (int i = 0; i < 3; i++) {
            GuideFragment fragment = new GuideFragment();
            Bundle bundle = new Bundle();
            // Each page gets its index, 0 to 2, in the "type" argument.
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            mFragmentArrayList.add(fragment);
        }
    }

    //初始化控件
    private void initWidget() {
        //绑定适配器
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(mFragmentArrayList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Alpha is 1.1 minus the scroll fraction: an offset of 0.2 gives 0.9 and 0.5 gives
                // 0.6; above 0.5 the block below forces 0, so the header vanishes halfway through
                // a swipe and returns when the offset is back near 0.
                tvOne.setAlpha((float) (1.1 - positionOffset));
                tvTwo.setAlpha((float) (1.1 - positionOffset));
                iconGuide.setAlpha((float) (1.1 - positionOffset));
                if (positionOffset > 0.5) {
                    tvOne.setAlpha(0);
                    tvTwo.setAlpha(0);
                    iconGuide.setAlpha(0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Each case records the page in type, sets that page's header texts and guide
                // icon, and shows or hides the buttons.
                switch (position) {
                    case 0:
                        type = 0;
                        tvOne.setText(R.string.guide_one);
                        tvTwo.setText(R.string.guide_one_data);
                        ivNext.setImageResource(R.drawable.next_one);
                        ivNext.setVisibility(View.GONE);
                        ivStart.setVisibility(View.INVISIBLE);
                        ivPre.setImageResource(R.drawable.guide_pre_one);
                        ivPre.setVisibility(View.GONE);
                        iconGuide.setImageResource(R.drawable.icon_guide_one);
                        break;
                    case 1:
                        type = 1;
                        tvOne.setText(R.string.guide_two);
                        tvTwo.setText(R.string.guide_two_data);
                        ivNext.setImageResource(R.drawable.next_two);
                        ivNext.setVisibility(View.GONE);
                        ivStart.setVisibility(View.GONE);
                        ivPre.setImageResource(R.drawable.guide_pre_two);
                        iconGuide.setImageResource(R.drawable.icon_guide_two);
                        ivPre.setVisibility(View.GONE);
                        break;
                    case 2:
                        type = 2;
                        tvOne.setText(R.string.guide_three);
                        tvTwo.setText(R.string.guide_three_data);
                        ivNext.setVisibility(View.INVISIBLE);
                        ivStart.setVisibility(View.GONE);
                        ivPre.setVisibility(View.INVISIBLE);
                        iconGuide.setImageResource(R.drawable.icon_guide_three);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.iv_next, R.id.iv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                // Advances from page 0 to 1 and from 1 to 2; on the last page type is 2, no case
                // matches, and the press does nothing.
                switch (type) {
                    case 0:
                        viewPager.setCurrentItem(1);
                        break;
                    case 1:
                        viewPager.setCurrentItem(2);
                        break;
                }
                break;
            case R.id.iv_start:
                break;
        }
    }

}
