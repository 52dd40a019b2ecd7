/*
 * Builds the SDK home screen: a colored header with a search bar, a tab strip of categories with a
 * button for the full category page, and a pager below the tabs. initMetrics reads the screen
 * metrics, starts with an empty category list and sends a signed GET whose result goes to
 * ClassifyCallback. initView then sizes the header views from those metrics and wires both the
 * pager adapter and the tab navigator. Both count categories plus one, so page 0 is always an H5
 * page and page i shows categories.get(i - 1). headConfig supplies every color and is fixed at
 * construction.
 */
package com.zx.taokesdk.core.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.R;
import com.zx.taokesdk.R2;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.activity.TKH5Activity;
import com.zx.taokesdk.core.activity.TKSearchActivity;
import com.zx.taokesdk.core.base.TKBaseFragment;
import com.zx.taokesdk.core.bean.TkCatBean;
import com.zx.taokesdk.core.util.CommonUtil;
import com.zx.taokesdk.core.util.widget.HomeSearchBarView;
import com.zx.taokesdk.core.util.widget.magic.IPagerIndicator;
import com.zx.taokesdk.core.util.widget.magic.IPagerTitleView;
import com.zx.taokesdk.core.util.widget.magic.LinearIndicator;
import com.zx.taokesdk.core.util.widget.magic.MagicIndicator;
import com.zx.taokesdk.core.util.widget.magic.MagicNavAdapter;
import com.zx.taokesdk.core.util.widget.magic.MagicNavigator;
import com.zx.taokesdk.core.util.widget.magic.TabTitleView;
import com.zx.taokesdk.core.util.widget.magic.ViewPagerBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is registered as the pager's page-change listener and as the search bar's click
 * listener, but only the click path does any work.
 */
public class TKHomeFragment extends TKBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R2.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R2.id.searchLayout)
    HomeSearchBarView searchLayout;
    @BindView(R2.id.scroll_more_iv_bottom)
    ImageView scrollMoreBtm;
    @BindView(R2.id.scroll_layout)
    ScrollView scrollView;
    @BindView(R2.id.category_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.viewpager)
    ViewPager viewPager;
    /**
     * Created in initView, so it is null until then.
     */
    HomePagerAdapter pagerAdapter;

    /**
     * Assigned a new empty list in initMetrics. Both adapters' getCount read it, so it must be
     * assigned before the pager or navigator asks for a count.
     */
    List<TkCatBean> categories;

    private HeadConfig headConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.tk_fragment_home;
    }

    @Override
    protected View getBackTopView() {
        return null;
    }

    @Override
    protected void initView() {
        // headConfig is never null here, because both constructors substitute a default.
        searchLayout.setBackgroundColor(headConfig.getBgColor());
        searchLayout.setOnClickListener(this);
        int searchBarTop = navigationBarHeight / 4;
        headerLayout.setBackgroundColor(headConfig.getBgColor());
        int barHeight = searchLayout.getSearchBarHeight();
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        headerLayout.setLayoutParams(headerLayoutParams);
        // The top padding is navigationBarHeight in full-screen mode and 0 otherwise.
        headerLayout.setPadding(0, headConfig != null && headConfig.isFullScreen() ? navigationBarHeight: 0,0,0);
        Drawable drawable = getResources().getDrawable(R.mipmap.tksdk_ic_scroll_more_bottom);
        // The icon edge is statusBarHeight / 2.5, truncated: a 75 px status bar gives a 30 px
        // square. The same value sizes the icon's layout params below.
        int iconBottom = (int) (statusBarHeight / 2.5);
        drawable.setBounds(0, 0, iconBottom, iconBottom);
        // Drawable.setTint needs API 21, so on older devices the icon keeps its own colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            drawable.setTint(headConfig.getTextNormalColor());
        }
        scrollMoreBtm.setImageDrawable(drawable);

        iconBottom = (int) (statusBarHeight / 2.5);
        RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams(
                iconBottom,
                iconBottom
        );
        // The icon is pinned to the right edge. The scroll view below is laid out to its left, so
        // the tabs never run under the button.
        ivLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivLayoutParams.setMargins(6, 3, 8,0);
        scrollMoreBtm.setLayoutParams(ivLayoutParams);
        scrollView.setHorizontalFadingEdgeEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);

        ivLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        ivLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.scroll_more_iv_bottom);
        scrollView.setLayoutParams(ivLayoutParams);

        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        indicatorParams.setMargins(0, 0, 0, 8);
        // Centers the indicator horizontally at the bottom of its frame, 8 px above the edge.
        indicatorParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        magicIndicator.setLayoutParams(indicatorParams);

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);

        Context context = getContext();
        MagicNavigator navigator = new MagicNavigator(context);
        // navAdapter is a field initializer, so it already exists when initView runs.
        navigator.setAdapter(navAdapter);
        magicIndicator.setNavigator(navigator);
        ViewPagerBinder.bind(magicIndicator, viewPager);
        // Makes the pager re-read getCount, picking up whatever categories holds at this moment.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Supplies the tab titles and the underline for the indicator. Its count matches
     * HomePagerAdapter's, so tab i and page i line up.
     */
    MagicNavAdapter navAdapter = new MagicNavAdapter() {
        @Override
        public int getCount() {
            return categories.size() + 1;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int pageIndex) {
            TabTitleView titleView = new TabTitleView(context);
            titleView.setNormalColor(headConfig.getTextNormalColor());
            titleView.setSelectedColor(headConfig.getTextSelectColor());
            // Normal and selected sizes are both 16, so selection changes only the color and the
            // bold style.
            titleView.setNormalSize(16);
            titleView.setSelectedSize(16);
            titleView.setSelectedStyle(Typeface.BOLD);
            // Tab 0 has a fixed title, and tab i shows the name of categories.get(i - 1). For
            // example, with categories [A, B], tab 2 shows B.
            titleView.setText(pageIndex == 0 ? "精选" : categories.get(pageIndex - 1).getCname());
            // pageIndex is final, so each lambda keeps its own tab's index.
            titleView.setOnClickListener(view -> selectPage(pageIndex, view));
            titleView.setBackgroundColor(Color.TRANSPARENT);
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinearIndicator indicator = new LinearIndicator(context);
            indicator.setMode(LinearIndicator.MODE_WRAP_TEXT);
            indicator.setColors(headConfig.getTextSelectColor());
            indicator.setLineHeight(8);
            indicator.setRoundRadius(8);
            return indicator;
        }

        private void selectPage(int pageIndex, View titleView) {
            viewPager.setCurrentItem(pageIndex);
        }
    };

    /**
     * Android re-creates fragments through a public no-argument constructor. This one falls back
     * to the default HeadConfig.
     */
    public TKHomeFragment() {
        this(null);
    }


    /**
     * A null config is replaced by a default built from Color.RED and Color.WHITE. This keeps
     * headConfig non-null for fragments created this way or by the no-argument constructor.
     */
    public TKHomeFragment(HeadConfig headConfig){
        if (headConfig == null){
            headConfig = new HeadConfig(Color.RED, Color.WHITE, Color.WHITE);
        }
        this.headConfig = headConfig;
    }

    @Override
    protected void initMetrics() {
        TaoKeUtil.getWidth();
        screenHeight = TaoKeUtil.getHeight();
        statusBarHeight = CommonUtil.getStatusBarHeight(getContext());
        navigationBarHeight = CommonUtil.getNavigationBarHeight(getContext());
        // A fresh empty list is assigned here, so the request below is sent on every call of
        // initMetrics.
        categories = new ArrayList<>();
        if (categories.size() <= 0) {
            // 超级分类
            String url = "https://sdk-api.example/v1/super_classify";
            ClassifyCallback callback = new ClassifyCallback(this);
            // The same nonce and timestamp go into the signed map and into the query, so the
            // signature covers exactly the values sent. The sign itself is not part of the map.
            String nonce = CommonUtil.getNonce();
            String timestamp = CommonUtil.formatNow("yyyy-MM-dd HH:mm:ss");
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("timestamp", timestamp);
            paramsMap.put("nonce", nonce);
            String sign = CommonUtil.sign(paramsMap);

            // Sent asynchronously through OkHttpUtils. The result reaches ClassifyCallback, which
            // holds a reference to this fragment.
            OkHttpUtils.get()
                    .url(url)
                    .addParams("sign", sign)
                    .addParams("timestamp", timestamp)
                    .addParams("nonce", nonce)
                    .build()
                    .execute(callback);
        }

    }

    /**
     * 跳转到超级分类
     *
     * @param view View
     */
    @OnClick(R2.id.scroll_more_iv_bottom)
    public void onClicked(View view) {
        // Only the more button is bound to this handler, through TKHomeFragment_ViewBinding.
        switch (view.getId()) {
            case R.id.scroll_more_iv_bottom:
                String url = "https://mall-web.example/mall/classify/classify?";
                Intent intent = new Intent(getActivity(), TKH5Activity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "超级分类");
                intent.putExtra("fullScreen", false);
                intent.putExtra("for_result", true);
                if (headConfig != null) {
                    // putExtra accepts headConfig only because HeadConfig is Serializable or
                    // Parcelable.
                    intent.putExtra("head", headConfig);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class HomePagerAdapter extends FragmentPagerAdapter {
        /**
         * Keeps each fragment this adapter created, keyed by page position. A later getItem for
         * the same position replaces the entry.
         */
        private SparseArray<RxFragment> fragments = new SparseArray<>();

        public HomePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must stay equal to navAdapter's count so that tabs and pages match.
            return categories.size() + 1;
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            RxFragment fragment;
            // Page 0 is the H5 home page built with headConfig. Every other page is a
            // TkTypeFragment whose arguments hold the position and the category. For example, page
            // 3 gets categories.get(2) and position 3.
            if (i == 0) {
                fragment = new TKH5Fragment("https://sdk-api.example/tkSdk/", headConfig);
            } else {
                TkCatBean bean = categories.get(i - 1);
                fragment = new TkTypeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                bundle.putSerializable("bean", bean);
                fragment.setArguments(bundle);
            }
            fragments.append(i, fragment);
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter looks for an existing fragment by this id before calling
            // getItem. Each position therefore keeps its first fragment, even if the category at
            // that position later changes.
            return position;
        }
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer, because unboxing a null tag throws NullPointerException.
        // Tags 0 and 1 do nothing, and only tag 2 opens the search screen.
        int tag = (int) view.getTag();
        switch (tag) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                getActivity().startActivity(new Intent(getContext(), TKSearchActivity.class));
                break;
        }
    }
}
