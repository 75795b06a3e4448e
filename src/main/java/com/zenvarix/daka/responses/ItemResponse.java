/*
 * Holds a list of VideoBean items that starts as an empty ArrayList, so reading it needs no null
 * check until setmItemList stores another list, which may be null.
 */
package com.zenvarix.daka.responses;

import com.zenvarix.daka.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Item response
 */
public class ItemResponse {
    /**
     * Item list
     */
    private List<VideoBean> mItemList;

    /**
     * Constructor
     */
    public ItemResponse() {
        mItemList = new ArrayList<>();
    }

    public List<VideoBean> getmItemList() {
        return mItemList;
    }

    public void setmItemList(List<VideoBean> mItemList) {
        this.mItemList = mItemList;
    }
}
