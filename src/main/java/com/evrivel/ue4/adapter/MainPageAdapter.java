/*
 * Gives a ViewPager one page per fragment, with page position equal to list index and the page
 * count following the list's size.
 */
package com.evrivel.ue4.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page a fragment, in the order of the list.
 */
public class MainPageAdapter extends FragmentPagerAdapter {
    /**
     * The list is held by reference. FragmentPagerAdapter calls getItem only for a position whose
     * fragment is not already in the FragmentManager.
     */
    private final List<Fragment> fragments;

    public MainPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
