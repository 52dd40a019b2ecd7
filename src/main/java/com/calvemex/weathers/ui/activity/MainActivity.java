/*
 * Hosts the app's two-page home screen: a pager holding two fragments, switched only by two radio
 * buttons, plus a double-press back exit. initData must run before initWidget, because it builds
 * the fragment list that initWidget hands to the pager. initData also starts the MAC request, with
 * this activity as listener, but only when phone-state permission is held. initWidget then opens
 * page 1.
 */
package com.calvemex.weathers.ui.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.activity.BaseActivity;
import com.calvemex.weathers.https.OnMacListener;
import com.calvemex.weathers.https.RequestManager;
import com.calvemex.weathers.ui.adapter.FragmentAdapter;
import com.calvemex.weathers.ui.dialog.ExitDialog;
import com.calvemex.weathers.ui.fragment.ChangyongFragment;
import com.calvemex.weathers.ui.fragment.ShouyeFragment;
import com.calvemex.weathers.view.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 此app的主页Activity
 */
public class MainActivity extends BaseActivity implements OnMacListener {

    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show it.
     */
    private long firstTime = 0;

    /**
     * Index 0 holds ChangyongFragment and index 1 holds ShouyeFragment; the radio buttons and
     * initWidget address pages by these indices.
     */
    private ArrayList<Fragment> mFragmentList;
    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without the permission no request is made and nothing asks for it here; onMacSuccess is
        // the callback for this request.
        if(isPermission()) {
            RequestManager.getInstance().requestMAC(MainActivity.this, MainActivity.this);
        }
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new ChangyongFragment());
        mFragmentList.add(new ShouyeFragment());
        RadioButton rbt_shouye = findViewById(R.id.rbt_shouye);
        // Checking the button only marks the default tab and does not move the pager; initWidget
        // sets the pager to the same page 1.
        rbt_shouye.setChecked(true);
    }

    public  boolean isPermission(){
        // Below Android 6.0 permissions are granted at install time, so the check is skipped.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if(ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
    @Override
    protected void initWidget() {
        super.initWidget();
        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager());
        mAdapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(mAdapter);
        // Relies on initData having run first, or mFragmentList is null here. A limit equal to the
        // fragment count covers every page, so neither fragment is dropped when switching.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // Page 1 is ShouyeFragment, matching the tab checked in initData.
        mViewPager.setCurrentItem(1);
    }


    @Override
    protected void initClick() {
        super.initClick();
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ( keyCode== KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the hint and stores 10000; one at 11500 ms (1500
            // ≤ 2000) opens the exit dialog; one at 12500 ms would show the hint again.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                // firstTime is not updated here, so further presses within 2000 ms of the hint
                // keep opening the dialog. Both branches return true, so the default back handling
                // in super is not reached.
                new ExitDialog(this).show();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Maps each tab to a fixed index of mFragmentList: rbt_shouye to 1, rbt_mine to 0.
     */
    @OnClick({R.id.rbt_shouye, R.id.rbt_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbt_shouye:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rbt_mine:
                mViewPager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMacSuccess() {

    }
}
