/*
 * Lazily creates one Volley RequestQueue with no disk cache and a HurlStack network, and starts it
 * at once. It pairs the queue with an ImageLoader whose memory cache is a small LruCache. Callers
 * reach both through getInstance. Requests go in through addToRequestQueue, which turns off
 * per-request caching, and thumbnails come from getImageLoader.
 */
package com.zenvarix.daka.connection;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NoCache;

/**
 * The app's one request queue, and the image loader of the thumbnails. Nothing is cached on disk,
 * so no Context is needed.
 */
public class VolleySingleton {
    private static VolleySingleton instance;

    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private VolleySingleton() {
        requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        requestQueue.start();
        // LruCache counts entries here because sizeOf is not overridden, so at most 20 bitmaps are
        // held and the 21st put evicts the least recently used one.
        final LruCache<String, Bitmap> bitmaps = new LruCache<>(20);
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return bitmaps.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                bitmaps.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so that two threads calling it first at the same moment cannot build two
     * queues.
     */
    public static synchronized VolleySingleton getInstance() {
        if (instance == null) {
            instance = new VolleySingleton();
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Nothing is cached, so a request never waits for an earlier one of the same URL.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    public void cancelAll(Object tag) {
        requestQueue.cancelAll(tag);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
