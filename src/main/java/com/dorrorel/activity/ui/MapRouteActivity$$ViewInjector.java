/*
 * Binds the views of the map route screen into the fields of a MapRouteActivity and attaches its
 * click handlers. inject looks up each id in the source and casts it into the matching field. For
 * clickable ids it installs a listener that calls back into the activity. reset later clears the
 * field references. Every lookup is required, so inject can only succeed once the layout holding
 * all these ids is in place.
 */
package com.dorrorel.activity.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

// Generated code from Butter Knife. Do not modify!
public class MapRouteActivity$$ViewInjector<T extends MapRouteActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails, using its description string, when the id is absent, so a
   * layout missing any of these ten ids stops the binding. The single local view is reused, so
   * each listener attaches to the view found just before it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.image_traffic, "field 'mImageTraffic'");
    target.mImageTraffic = finder.castView(view, R.id.image_traffic, "field 'mImageTraffic'");
    // This id both fills a field and gets a listener. The debouncing listener ignores repeat
    // clicks in quick succession, so one double tap does not run clickLocate twice.
    view = finder.findRequiredView(source, R.id.image_locate, "field 'mImageLocate' and method 'clickLocate'");
    target.mImageLocate = finder.castView(view, R.id.image_locate, "field 'mImageLocate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickLocate();
        }
      });
    view = finder.findRequiredView(source, R.id.text_distance, "field 'mDistance'");
    target.mDistance = finder.castView(view, R.id.text_distance, "field 'mDistance'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    // The back, traffic and navigation ids are bound only as click targets with no field.
    // clickBack and clickNavigationStart receive the clicked view, while the other handlers take
    // no argument.
    view = finder.findRequiredView(source, R.id.view_back, "method 'clickBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickBack(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_traffic, "method 'clickTraffic'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickTraffic();
        }
      });
    view = finder.findRequiredView(source, R.id.button_navigation_start, "method 'clickNavigationStart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickNavigationStart(p0);
        }
      });
  }

  /**
   * Nulls the six bound fields so the activity no longer references its views. The listeners set
   * in inject stay attached to those views.
   */
  @Override public void reset(T target) {
    target.mTextTitle = null;
    target.mMapView = null;
    target.mImageTraffic = null;
    target.mImageLocate = null;
    target.mDistance = null;
    target.mLayoutSnack = null;
  }
}
