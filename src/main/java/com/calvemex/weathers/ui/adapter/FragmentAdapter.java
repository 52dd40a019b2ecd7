/*
 * Serves a ViewPager from a fragment list the caller supplies, one page per entry in list order;
 * the pager calls getCount and getItem as it needs pages.
 */
package com.calvemex.weathers.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages a fixed list of fragments, one page per fragment in list order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(ArrayList<Fragment> fragmentList) {
        // The list is kept, not copied, so the caller's later edits change the pages;
        // notifyDataSetChanged makes the pager read the count again.
        mFragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The list starts empty, so the pager shows no pages until setFragmentList is called.
        return mFragmentList.size();
    }
}
