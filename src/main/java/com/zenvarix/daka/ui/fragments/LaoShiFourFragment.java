/*
 * Video tab that keeps LaoShiOneFragment's behaviour and changes only the page address, built by
 * appending pageNum to a fixed query, and the getMaxPage value, 3 here.
 */
package com.zenvarix.daka.ui.fragments;

import android.support.v4.app.Fragment;

/**
 * 天津妞犀利吐槽: a video tab like LaoShiOneFragment, on its own pages.
 */
public class LaoShiFourFragment extends LaoShiOneFragment {

    public static Fragment newInstance() {
        return new LaoShiFourFragment();
    }

    @Override
    protected String getUrl(int pageNum) {
        return "http://list.youku.com/albumlist/show?id=27551406&ascending=1&page=" + pageNum;
    }

    @Override
    protected int getMaxPage() {
        return 3;
    }
}
