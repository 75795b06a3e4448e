/*
 * Binds VideoBean rows into item_video views and keeps its own VideoStore to record what the user
 * does. Items live in a plain list that callers fill with addItems and empty with removeAll, and
 * callers must call notifyDataSetChanged themselves. A tap writes the video to HISTORY and then
 * hands its videoUrl to whatever app handles ACTION_VIEW. In the long-press dialog, choice 0
 * writes FAVOURITE and any other choice starts cache. The download runs through the shared Volley
 * queue, and its results reach the stored lists and, through the store's broadcasts, the fragments
 * that show them.
 */
package com.zenvarix.daka.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.zenvarix.daka.R;
import com.zenvarix.daka.bean.VideoBean;
import com.zenvarix.daka.connection.VolleySingleton;
import com.zenvarix.daka.db.VideoStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of videos: thumbnail, title and duration. A tap opens the video and records it in the
 * history; a long press offers 收藏 (favourite) and 缓存 (download into the app's storage).
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    private final Activity activity;
    private final VideoStore store;
    private final List<VideoBean> items = new ArrayList<>();

    public VideoListAdapter(Activity activity) {
        this.activity = activity;
        this.store = new VideoStore(activity);
    }

    public void addItems(List<VideoBean> videos) {
        items.addAll(videos);
    }

    public void removeAll() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // video is final so the listeners below capture this row's bean, not a position that may
        // point elsewhere after the list changes.
        final VideoBean video = items.get(position);
        // NetworkImageView fetches through the shared ImageLoader, so a thumbnail already in its
        // 20-entry memory cache shows without a new request.
        holder.thumb.setImageUrl(video.getImageUrl(), VolleySingleton.getInstance().getImageLoader());
        holder.title.setText(video.getTitle());
        holder.time.setText(video.getOnlineTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the viewer starts, so the history holds the video even if
                // starting the viewer fails.
                store.add(VideoStore.HISTORY, video);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.getVideoUrl())));
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(activity).setItems(new String[]{"收藏", "缓存"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            store.add(VideoStore.FAVOURITE, video);
                        } else {
                            cache(video);
                        }
                    }
                }).show();
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * The video stays under 正在缓存 while its bytes download, then moves to 已经缓存 with the local
     * file as its videoUrl; a failed download only leaves 正在缓存.
     */
    private void cache(final VideoBean video) {
        final String url = video.getVideoUrl();
        // The file name is the URL's hashCode in hex, placed under the app's private files
        // directory; for example, a hash of 255 gives videos/ff.
        final File file = new File(activity.getFilesDir(), "videos/" + Integer.toHexString(url.hashCode()));
        // Written to CACHING before the request is queued, so the 正在缓存 list shows the video at
        // once.
        store.add(VideoStore.CACHING, video);
        VolleySingleton.getInstance().addToRequestQueue(new Request<byte[]>(Request.Method.GET, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                store.remove(VideoStore.CACHING, url);
            }
        }) {
            @Override
            protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                // Runs on Volley's network thread, so the file is written off the main thread. An
                // IOException becomes a Response.error and reaches the error listener above, which
                // clears the CACHING entry.
                try {
                    file.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(response.data);
                    out.close();
                    // The cache entry is null because nothing is cached, which matches
                    // setShouldCache(false) in VolleySingleton.
                    return Response.success(response.data, null);
                } catch (IOException e) {
                    return Response.error(new VolleyError(e));
                }
            }

            @Override
            protected void deliverResponse(byte[] data) {
                // Runs on the main thread after a successful write. A new bean is built so the
                // original, which may still be shown in other lists, keeps its network videoUrl.
                store.remove(VideoStore.CACHING, url);
                VideoBean cached = new VideoBean();
                cached.setImageUrl(video.getImageUrl());
                cached.setTitle(video.getTitle());
                cached.setOnlineTime(video.getOnlineTime());
                cached.setVideoUrl(Uri.fromFile(file).toString());
                store.add(VideoStore.CACHED, cached);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final NetworkImageView thumb;
        final TextView title;
        final TextView time;

        ViewHolder(View view) {
            super(view);
            thumb = (NetworkImageView) view.findViewById(R.id.thumb);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
        }
    }
}
