package com.calvemex.weathers.ui.adapter;

import androidx.fragment.app.FragmentManager;

/**
 * The guide's pager adapter: the same fragment list paging as FragmentAdapter.
 */
public class ViewPagerAdapter extends FragmentAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
