/*
 * Parses an HTML page into an ItemResponse, one VideoBean per matched item in document order,
 * holding its thumbnail source, link title, link target and time text. Nothing is kept between
 * calls.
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
public class ParseNewUtils {
    public static ItemResponse parseItems(String response) {
        ItemResponse itemsResponse = new ItemResponse();
        Document doc = Jsoup.parse(response);
        // The class attribute must equal the quoted string exactly, so an element with extra
        // classes or the classes in another order is skipped.
        Elements itemList = doc.select("[class=videos-list]").select("[class=v va]");
        VideoBean itemBean;
        for (Element item : itemList) {
            itemBean = new VideoBean();
            // attr reads the first match and gives an empty string when nothing matches, so a
            // missing node leaves an empty field.
            itemBean.setImageUrl(item.select("[class=v-thumb]").select("img").attr("src"));
            itemBean.setTitle(item.select("[class=v-link]").select("a").attr("title"));
            itemBean.setVideoUrl(item.select("[class=v-link]").select("a").attr("href"));
            itemBean.setOnlineTime(item.select("[class=v-thumb-tagrb]").select("[class=v-time]").text());
            itemsResponse.getmItemList().add(itemBean);
        }
        return itemsResponse;
    }
}
