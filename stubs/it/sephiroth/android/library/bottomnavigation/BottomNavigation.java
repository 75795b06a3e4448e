/*
 * Stand-in for BottomNavigation of it.sephiroth.android.library.bottomnavigation, which no registry
 * serves: the design library's BottomNavigationView draws the entries of its app:menu, and this
 * class reports a choice with the entry's id and its index in the menu. It shows no badges.
 */
package it.sephiroth.android.library.bottomnavigation;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.view.MenuItem;

public class BottomNavigation extends BottomNavigationView {
    public static boolean DEBUG = true;

    private final BadgeProvider badgeProvider = new BadgeProvider();

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuItemClickListener(final OnMenuItemSelectionListener listener) {
        setOnNavigationItemSelectedListener(item -> {
            listener.onMenuItemSelect(item.getItemId(), indexOf(item));
            return true;
        });
        setOnNavigationItemReselectedListener(item -> listener.onMenuItemReselect(item.getItemId(), indexOf(item)));
    }

    private int indexOf(MenuItem item) {
        for (int i = 0; i < getMenu().size(); i++) {
            if (getMenu().getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Marks the entry selected without telling the listener.
     */
    public void setDefaultSelectedIndex(int index) {
        getMenu().getItem(index).setChecked(true);
    }

    public BadgeProvider getBadgeProvider() {
        return badgeProvider;
    }

    public interface OnMenuItemSelectionListener {
        void onMenuItemSelect(@IdRes int itemId, int position);

        void onMenuItemReselect(@IdRes int itemId, int position);
    }

    public static class BadgeProvider {
        public void remove(@IdRes int itemId) {
            // no badges are shown, so none is removed
        }
    }
}
