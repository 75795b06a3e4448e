/*
 * Base for activities whose layout holds a BottomNavigation with the id BottomNavigation. After
 * creation it connects the navigation to the activity itself when the subclass implements the
 * navigation's selection listener, so a subclass only needs to implement the interface. It also
 * reports whether the window has a translucent status bar, and the height of that bar.
 */
package com.zenvarix.daka.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.zenvarix.daka.R;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

/**
 * An activity with a bottom navigation in its layout, which reports its choices to the activity.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (this instanceof BottomNavigation.OnMenuItemSelectionListener) {
            getBottomNavigation().setOnMenuItemClickListener((BottomNavigation.OnMenuItemSelectionListener) this);
        }
    }

    public BottomNavigation getBottomNavigation() {
        return (BottomNavigation) findViewById(R.id.BottomNavigation);
    }

    public boolean hasTranslucentStatusBar() {
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the system dimension by name. If the platform has no such dimension the id is
        // 0, and the height is taken as 0.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
