/*
 * Stand-in for URLContainer of the Youku player SDK, which no registry serves: only the URL encoding
 * of a search text, as UTF-8.
 */
package com.youku.player.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class URLContainer {
    public static String getTextEncoder(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
