/*
 * Unit tests of the four parsers, each fed a minimal page in the markup it expects. Each item is
 * built from LINK, IMG and TIME, so assertOnlyVideo can check one VideoBean's image, title, link
 * and time. A second item is placed where a parser must not look, which tests that each parser
 * reads only its own list.
 */
package com.zenvarix.daka.utils;

import static org.junit.Assert.assertEquals;

import com.zenvarix.daka.bean.VideoBean;
import com.zenvarix.daka.responses.ItemResponse;

import org.junit.Test;

import java.util.List;

/**
 * What each parser reads from its page's markup.
 */
public class ParsersTest {
    private static final String LINK = "<a href=\"http://v/1.html\" title=\"T1\"></a>";
    private static final String IMG = "<img src=\"http://i/1.png\">";
    private static final String TIME = "<span class=\"v-time\">01:02</span>";
    private static final String V_ITEM = "<div class=\"v-thumb\">" + IMG + "<div class=\"v-thumb-tagrb\">" + TIME + "</div></div>"
            + "<div class=\"v-link\">" + LINK + "</div>";

    private static void assertOnlyVideo(ItemResponse response, String time) {
        List<VideoBean> videos = response.getmItemList();
        // Exactly one video must come back, so an item read twice or from the wrong node fails
        // this size check.
        assertEquals(1, videos.size());
        VideoBean video = videos.get(0);
        assertEquals("http://i/1.png", video.getImageUrl());
        assertEquals("T1", video.getTitle());
        assertEquals("http://v/1.html", video.getVideoUrl());
        assertEquals(time, video.getOnlineTime());
    }

    private static String album(String time) {
        // An album item with the given markup inside its status entry; album("") gives one with no
        // time node at all.
        return "<div class=\"yk-col4 yk-pack  p-list mb16\"><div class=\"p-thumb\">" + LINK + IMG + "</div>"
                + "<ul class=\"p-info pos-bottom\"><li class=\"status hover-hide\">" + time + "</li></ul></div>";
    }

    @Test
    public void albumPagesReadTheTimeNodeAndMatchClassesExactly() {
        String time = "<div class=\"p-time hover-hide\"><span>01:02</span></div>";
        // Only the double space differs, yet just one video is expected: the class attribute is
        // matched as the whole string, so the copy with a single space is skipped.
        String skipped = album(time).replace("yk-col4 yk-pack  p-list", "yk-col4 yk-pack p-list");
        assertOnlyVideo(ParseUtils.parseItems("<div class=\"fix\">" + album(time) + skipped + "</div>"), "01:02");
    }

    @Test
    public void albumItemWithoutTimeNodeIsReadWithNoTime() {
        assertOnlyVideo(ParseUtils.parseItems("<div class=\"fix\">" + album("") + "</div>"), "");
    }

    @Test
    public void showPagesReadVideoItems() {
        // videos-list holds one item of class "v va" and one of class "v", yet one video is
        // expected, so only one of the two classes is read.
        assertOnlyVideo(ParseNewUtils.parseItems("<div class=\"videos-list\"><div class=\"v va\">" + V_ITEM + "</div>"
                + "<div class=\"v\">" + V_ITEM + "</div></div>"), "01:02");
        // One yk-col4 sits inside video-list and one after it; one video is expected, so the one
        // outside the list must be ignored.
        assertOnlyVideo(ParseSuperUtils.parseItems("<div class=\"video-list\"><div class=\"yk-col4\">" + V_ITEM + "</div></div>"
                + "<div class=\"yk-col4\">" + V_ITEM + "</div>"), "01:02");
    }

    @Test
    public void searchPageReadsTheTimeUnderTheThumbnail() {
        String item = "<div class=\"v\"><div class=\"v-thumb\">" + IMG + TIME + "</div><div class=\"v-link\">" + LINK + "</div></div>";
        assertOnlyVideo(ParseSearchUtils.parseItems("<div class=\"sk-vlist clearfix\">" + item + "</div>"), "01:02");
        // With TIME removed from under the thumbnail the video is still read, with an empty time.
        assertOnlyVideo(ParseSearchUtils.parseItems("<div class=\"sk-vlist clearfix\">" + item.replace(TIME, "") + "</div>"), "");
    }
}
