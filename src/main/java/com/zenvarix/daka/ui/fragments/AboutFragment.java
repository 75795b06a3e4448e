/*
 * Builds its view in code: a centered TextView with the app name above a version line formatted
 * from the version string resource. It reads everything through the context passed to its
 * constructor, not the one the fragment is attached to.
 */
package com.zenvarix.daka.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvarix.daka.R;

/**
 * The About page: the app's name and version.
 */
@SuppressLint("ValidFragment")
public class AboutFragment extends Fragment {
    private final Context context;

    public AboutFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version is left blank, so the version line still
            // shows, with an empty argument.
            version = "";
        }
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(context.getString(R.string.app_name) + "\n" + context.getString(R.string.version, version));
        return text;
    }
}
