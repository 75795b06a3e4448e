/*
 * Parses a search results page into an ItemResponse, one VideoBean per matched item in document
 * order, holding thumbnail source, link title, link target and time text. A page without the
 * result list gives an empty list.
 */
package com.zenvarix.daka.utils;

import com.zenvarix.daka.bean.VideoBean;
import com.zenvarix.daka.responses.ItemResponse;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Desc:解析搜索网络数据
 */
public class ParseSearchUtils {
    public static ItemResponse parseItems(String response) {

        ItemResponse itemsResponse = new ItemResponse();
        Document doc = Jsoup.parse(response);
        // Both class strings are matched whole, so the list needs exactly these two classes in
        // this order with one space.
        Elements itemList = doc.select("[class=sk-vlist clearfix]").select("[class=v]");
        VideoBean itemBean;
        for (Element item : itemList) {
            itemBean = new VideoBean();
            itemBean.setImageUrl(item.select("[class=v-thumb]").select("img").attr("src"));
            itemBean.setTitle(item.select("[class=v-link]").select("a").attr("title"));
            itemBean.setVideoUrl(item.select("[class=v-link]").select("a").attr("href"));
            // The time is looked up under the thumbnail block; text joins all matches and is empty
            // when none is found.
            itemBean.setOnlineTime(item.select("[class=v-thumb]").select("[class=v-time]").text());
            itemsResponse.getmItemList().add(itemBean);
        }
        return itemsResponse;
    }
}
