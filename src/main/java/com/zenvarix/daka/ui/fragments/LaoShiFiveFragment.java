/*
 * Video tab that keeps LaoShiOneFragment's behaviour and changes only the page address, built by
 * appending pageNum to a fixed query, and the getMaxPage value, 4 here.
 */
package com.zenvarix.daka.ui.fragments;

import android.support.v4.app.Fragment;

/**
 * 胡言狼语: a video tab like LaoShiOneFragment, on its own pages.
 */
public class LaoShiFiveFragment extends LaoShiOneFragment {

    public static Fragment newInstance() {
        return new LaoShiFiveFragment();
    }

    @Override
    protected String getUrl(int pageNum) {
        return "http://list.youku.com/albumlist/show?id=24819735&ascending=1&page=" + pageNum;
    }

    @Override
    protected int getMaxPage() {
        return 4;
    }
}
