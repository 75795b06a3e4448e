/*
 * Stand-in for AdView of the Baidu ad SDK, which no registry serves: an empty banner that serves no ad
 * and so never calls its listener.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String adPlaceId) {
        super(context);
        // no ad, so the banner takes no room
        setVisibility(GONE);
    }

    public void setListener(AdViewListener listener) {
    }

    public void destroy() {
    }
}
