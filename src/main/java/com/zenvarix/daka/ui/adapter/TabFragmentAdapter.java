/*
 * Serves a swappable set of fragments and titles to a ViewPager, and setDatas replaces both lists
 * and notifies. The two lists are read by the same index, so they must have the same length.
 */
package com.zenvarix.daka.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager's pages and tab titles, one set at a time. Each fragment keeps an id of its own, so a
 * swapped-in set shows its own pages, not the pages cached for the old set's positions.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setDatas(List<String> titles, List<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the fragment object rather than its position.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for a fragment that is no longer in the list makes the pager
        // remove it after notifyDataSetChanged. A fragment that is kept reports its new index
        // instead.
        int position = fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
