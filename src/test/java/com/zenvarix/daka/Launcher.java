/*
 * Starts MainActivity through TestUtil and prints three lines: the toolbar title, the tab titles
 * and the bottom navigation titles, each with the selected or checked entry in brackets. It then
 * prints each item of the list that TestUtil.listOf returns for 8, rendered as text. Rows are made
 * by creating and binding a view holder directly, so every item prints even when it is off screen.
 */
package com.zenvarix.daka;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.zenvarix.daka.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: MainActivity launched under Robolectric, its screen printed. Not a test
 * (surefire's default patterns leave it out); the README runs it with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        MainActivity activity = TestUtil.start();
        System.out.println("toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        StringBuilder line = new StringBuilder("tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // For example, three tabs A, B and C with the second selected print as "tabs: A [B]
            // C".
            line.append(i == tabs.getSelectedTabPosition() ? " [" : " ").append(tabs.getTabAt(i).getText()).append(i == tabs.getSelectedTabPosition() ? "]" : "");
        }
        System.out.println(line);
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.BottomNavigation)).getMenu();
        line = new StringBuilder("bottom navigation:");
        for (int i = 0; i < menu.size(); i++) {
            line.append(menu.getItem(i).isChecked() ? " [" : " ").append(menu.getItem(i).getTitle()).append(menu.getItem(i).isChecked() ? "]" : "");
        }
        System.out.println(line);
        RecyclerView list = TestUtil.listOf(activity, 8);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            System.out.println("  " + TestUtil.text(row.itemView));
        }
    }
}
