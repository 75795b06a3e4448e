/*
 * Parses an HTML page into an ItemResponse, one VideoBean per matched item block in document
 * order. The thumbnail, title and link come from the item's p-thumb block. The time comes from a
 * nested info block, and a page without matches gives an empty list.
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
public class ParseUtils {
    public static ItemResponse parseItems(String response) {
        ItemResponse itemsResponse = new ItemResponse();
        Document doc = Jsoup.parse(response);
        // The second class string must match character for character, including the double space
        // after yk-pack.
        Elements itemList = doc.select("[class=fix]").select("[class=yk-col4 yk-pack  p-list mb16]");
        VideoBean itemBean;
        for (Element item : itemList) {
            itemBean = new VideoBean();
            // Each of these three reads the first matching node; a missing one yields an empty
            // string.
            itemBean.setImageUrl(item.select("[class=p-thumb]").select("img").attr("src"));
            itemBean.setTitle(item.select("[class=p-thumb]").select("a").attr("title"));
            itemBean.setVideoUrl(item.select("[class=p-thumb]").select("a").attr("href"));
            // An item without the time node is kept, with no time.
            Elements time = item.select("[class=p-info pos-bottom]").select("[class=status hover-hide]").select("[class=p-time hover-hide]");
            // Only the first matched time node is used, taking the joined text of its span
            // elements.
            itemBean.setOnlineTime(time.isEmpty() ? "" : time.get(0).getElementsByTag("span").text());
            itemsResponse.getmItemList().add(itemBean);
        }
        return itemsResponse;
    }
}
