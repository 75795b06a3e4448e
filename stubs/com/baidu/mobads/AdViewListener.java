/*
 * Stand-in for AdViewListener of the Baidu ad SDK, which no registry serves: the callbacks the app
 * implements.
 */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdFailed(String reason);

    void onAdSwitch();
}
