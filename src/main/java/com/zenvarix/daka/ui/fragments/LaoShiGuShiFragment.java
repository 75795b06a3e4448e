/*
 * Video tab that keeps LaoShiOneFragment's behaviour but reads its own pages: getUrl appends
 * pageNum to a fixed address and getMaxPage returns 4. It also overrides parse, so each page's
 * response text goes to ParseSuperUtils.parseItems.
 */
package com.zenvarix.daka.ui.fragments;

import android.support.v4.app.Fragment;

import com.zenvarix.daka.responses.ItemResponse;
import com.zenvarix.daka.utils.ParseSuperUtils;

/**
 * Big笑工坊: a video tab like LaoShiOneFragment, on its own pages, read by ParseSuperUtils.
 */
public class LaoShiGuShiFragment extends LaoShiOneFragment {

    public static Fragment newInstance() {
        return new LaoShiGuShiFragment();
    }

    @Override
    protected String getUrl(int pageNum) {
        return "http://www.youku.com/show_page?id=bigxiao&page=" + pageNum;
    }

    @Override
    protected int getMaxPage() {
        return 4;
    }

    @Override
    protected ItemResponse parse(String response) {
        return ParseSuperUtils.parseItems(response);
    }
}
