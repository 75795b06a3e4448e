/*
 * Parses an HTML page into an ItemResponse, taking each exact yk-col4 column inside a video-list
 * block as one VideoBean, in document order. Each bean gets thumbnail source, link title, link
 * target and time text.
 */
package com.zenvarix.daka.utils;

import com.zenvarix.daka.bean.VideoBean;
import com.zenvarix.daka.responses.ItemResponse;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Desc:解析网络数据
 */
public class ParseSuperUtils {
    public static ItemResponse parseItems(String response) {
        ItemResponse itemsResponse = new ItemResponse();
        Document doc = Jsoup.parse(response);
        // Only elements whose whole class attribute is yk-col4 match; a column with any extra
        // class is left out.
        Elements itemList = doc.select("[class=video-list]").select("[class=yk-col4]");
        VideoBean itemBean;
        for (Element item : itemList) {
            itemBean = new VideoBean();
            // attr returns the first match's value, or an empty string if the node is missing.
            itemBean.setImageUrl(item.select("[class=v-thumb]").select("img").attr("src"));
            itemBean.setTitle(item.select("[class=v-link]").select("a").attr("title"));
            itemBean.setVideoUrl(item.select("[class=v-link]").select("a").attr("href"));
            itemBean.setOnlineTime(item.select("[class=v-thumb-tagrb]").select("[class=v-time]").text());
            itemsResponse.getmItemList().add(itemBean);
        }
        return itemsResponse;
    }
}
