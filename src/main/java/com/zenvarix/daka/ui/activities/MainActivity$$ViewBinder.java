/*
 * Connects MainActivity's eight view fields to the views in its layout by resource id, and clears
 * them again. bind must run after the layout has been set and before any field is used; unbind
 * drops every reference.
 */
package com.zenvarix.daka.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvarix.daka.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends com.zenvarix.daka.ui.activities.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls looks the view up by id and then casts it to the field's declared type;
    // the quoted text names the field in the error raised when the view is absent or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.fragment_content, "field 'fragmentContent'");
    target.fragmentContent = finder.castView(view, R.id.fragment_content, "field 'fragmentContent'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'");
    target.bannerContainer = finder.castView(view, R.id.banner_container, "field 'bannerContainer'");
  }

  /**
   * Nulls each field that bind set, so the activity no longer holds views; any access afterwards
   * sees null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.fragmentContent = null;
    target.searchView = null;
    target.bannerContainer = null;
  }
}
