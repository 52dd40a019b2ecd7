/*
 * Hosts a single TKHomeFragment built from a HeadConfig passed in the launching intent under the
 * key "headConfig". initMetrics reads that extra and initViews hands it to the fragment, so
 * initMetrics has to run first; otherwise the fragment receives null.
 */
package com.zx.taokesdk.core.activity;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.R;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.fragment.TKHomeFragment;

public class TKShopHomeActivity extends TKBaseActivity {

    private HeadConfig headConfig;
    private TKHomeFragment homeFragment;//主页
    @Override
    protected void initViews() {
        // 初始化主页，并传入页头配置
        homeFragment = new TKHomeFragment(headConfig);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.tk_home_container, homeFragment, homeFragment.getClass().getName());
        fragmentTransaction.commit();
        // Runs the pending add right away, so the fragment is attached by the time initViews
        // returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected void initMetrics() {
        super.initMetrics();
        // Without the extra, headConfig stays null and that null is passed to the fragment.
        if (getIntent() != null && getIntent().hasExtra("headConfig"))
            headConfig = (HeadConfig) getIntent().getSerializableExtra("headConfig");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_shop_home;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected View getBackTopView() {
        return null;
    }
}
