/*
 * Video tab that keeps LaoShiOneFragment's behaviour but reads its own pages: getUrl appends
 * pageNum to a fixed address and getMaxPage returns 5. It also overrides parse, so each page's
 * response text goes to ParseNewUtils.parseItems.
 */
package com.zenvarix.daka.ui.fragments;

import android.support.v4.app.Fragment;

import com.zenvarix.daka.responses.ItemResponse;
import com.zenvarix.daka.utils.ParseNewUtils;

/**
 * 飞碟说: a video tab like LaoShiOneFragment, on its own pages, read by ParseNewUtils.
 */
public class LaoShiTwoFragment extends LaoShiOneFragment {

    public static Fragment newInstance() {
        return new LaoShiTwoFragment();
    }

    @Override
    protected String getUrl(int pageNum) {
        return "http://i.youku.com/u/videos?id=feidieshuo&page=" + pageNum;
    }

    @Override
    protected int getMaxPage() {
        return 5;
    }

    @Override
    protected ItemResponse parse(String response) {
        return ParseNewUtils.parseItems(response);
    }
}
