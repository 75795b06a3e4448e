/*
 * Plain serializable holder of one video's thumbnail address, title, play address and duration
 * text. It is Serializable so a list of them can travel in a Bundle, as SearchVideoActivity reads
 * it, and VideoStore maps its four fields onto the columns of one row.
 */
package com.zenvarix.daka.bean;

import java.io.Serializable;

/**
 * One listed video, as the parsers read it from a page.
 */
public class VideoBean implements Serializable {
    private String imageUrl;
    private String title;
    /**
     * Serves as the identity of an entry: VideoStore replaces and removes entries by this value
     * within a list.
     */
    private String videoUrl;
    private String onlineTime;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }
}
