/*
 * Shows search results handed over in the launching Intent. launch copies the caller's bundle into
 * the Intent. onCreate reads the toolbar title and the serialized VideoBean list from that bundle
 * and fills a VideoListAdapter with the list.
 */
package com.zenvarix.daka.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.zenvarix.daka.R;
import com.zenvarix.daka.bean.VideoBean;
import com.zenvarix.daka.ui.adapter.VideoListAdapter;

import java.util.List;

/**
 * The videos a search found: the bundle's "VideoBeans" under its "title", the query.
 */
public class SearchVideoActivity extends AppCompatActivity {

    public static void launch(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, SearchVideoActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Bundle bundle = getIntent().getExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Precondition: the activity is started through launch or with an equivalent bundle,
        // because getExtras is used here without a null check.
        toolbar.setTitle(bundle.getString("title"));
        setSupportActionBar(toolbar);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        VideoListAdapter adapter = new VideoListAdapter(this);
        // Items are added before setAdapter, so no notify call is needed;
        // VideoListAdapter.addItems does not notify by itself.
        adapter.addItems((List<VideoBean>) bundle.getSerializable("VideoBeans"));
        recyclerView.setAdapter(adapter);
    }
}
