/*
 * Keeps all four lists in one SQLite table, with one row per entry tagged by its list name, and
 * tells listeners through a local broadcast after each change. add deletes any row with the same
 * list and videoUrl before inserting. The AUTOINCREMENT _id then sets the order: list reads rows
 * by _id descending, so the last added comes first. StoredVideosFragment registers for
 * updateAction of its list and rereads the list on each broadcast.
 */
package com.zenvarix.daka.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.v4.content.LocalBroadcastManager;

import com.zenvarix.daka.bean.VideoBean;
import com.zenvarix.daka.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The four stored lists (history, favourites, caching, cached), newest first, each video once.
 * Every change broadcasts UPDATE_ACTION_CACHED for the cached list and UPDATE_ACTION for the others.
 */
public class VideoStore extends SQLiteOpenHelper {
    public static final String HISTORY = "history";
    public static final String FAVOURITE = "favourite";
    public static final String CACHING = "caching";
    public static final String CACHED = "cached";

    private final Context context;

    public VideoStore(Context context) {
        super(context, "videos.db", null, 1);
        // Keeps the application context, not the caller's, because the store can outlive the
        // activity that made it and only needs a context to send broadcasts.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE videos (_id INTEGER PRIMARY KEY AUTOINCREMENT, list TEXT, imageUrl TEXT,"
                + " title TEXT, videoUrl TEXT, onlineTime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Maps a list name to its broadcast action. Only CACHED gets UPDATE_ACTION_CACHED, so adding
     * to HISTORY, FAVOURITE or CACHING wakes every listener on UPDATE_ACTION.
     */
    public static String updateAction(String list) {
        return CACHED.equals(list) ? MainActivity.UPDATE_ACTION_CACHED : MainActivity.UPDATE_ACTION;
    }

    /**
     * Puts the video at the top of the list, in place of an entry with the same videoUrl.
     */
    public void add(String list, VideoBean video) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first keeps each videoUrl once per list. The new row then gets a higher _id
        // than every existing one, so a re-added video moves to the top.
        db.delete("videos", "list = ? AND videoUrl = ?", new String[]{list, video.getVideoUrl()});
        ContentValues values = new ContentValues();
        values.put("list", list);
        values.put("imageUrl", video.getImageUrl());
        values.put("title", video.getTitle());
        values.put("videoUrl", video.getVideoUrl());
        values.put("onlineTime", video.getOnlineTime());
        db.insert("videos", null, values);
        changed(list);
    }

    public void remove(String list, String videoUrl) {
        getWritableDatabase().delete("videos", "list = ? AND videoUrl = ?", new String[]{list, videoUrl});
        changed(list);
    }

    public List<VideoBean> list(String list) {
        List<VideoBean> videos = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("videos", new String[]{"imageUrl", "title", "videoUrl", "onlineTime"},
                "list = ?", new String[]{list}, null, null, "_id DESC");
        // The column indexes 0 to 3 follow the order of the projection above.
        while (cursor.moveToNext()) {
            VideoBean video = new VideoBean();
            video.setImageUrl(cursor.getString(0));
            video.setTitle(cursor.getString(1));
            video.setVideoUrl(cursor.getString(2));
            video.setOnlineTime(cursor.getString(3));
            videos.add(video);
        }
        cursor.close();
        return videos;
    }

    private void changed(String list) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(updateAction(list)));
    }
}
