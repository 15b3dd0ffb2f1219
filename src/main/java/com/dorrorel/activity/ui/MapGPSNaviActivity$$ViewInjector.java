/*
 * Binds MapGPSNaviActivity's annotated fields and click handler. inject looks up each view by id
 * in source and casts it to the field's type before assigning it. Because the lookups are
 * required, a layout missing any of these ids fails during inject. The view_back click is routed
 * to clickBack. reset nulls the bound fields.
 */
package com.dorrorel.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.navi.AMapNaviView;
import com.dorrorel.activity.R;

// Generated code from Butter Knife. Do not modify!
public class MapGPSNaviActivity$$ViewInjector<T extends com.dorrorel.activity.ui.MapGPSNaviActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.amap_navi_view, "field 'mAMapNaviView'");
    target.mAMapNaviView = (AMapNaviView) finder.castView(view, R.id.amap_navi_view, "field 'mAMapNaviView'");
    view = finder.findRequiredView(source, R.id.fl_road_info, "field 'mVRoadInfo'");
    // mVRoadInfo is declared as a plain View, so it is assigned without a cast.
    target.mVRoadInfo = view;
    view = finder.findRequiredView(source, R.id.iv_road_info, "field 'mIVRoadInfo'");
    target.mIVRoadInfo = (ImageView) finder.castView(view, R.id.iv_road_info, "field 'mIVRoadInfo'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = (RelativeLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.view_back, "method 'clickBack'");
    // Butter Knife's debouncing listener drops rapid repeated taps, so clickBack runs once per
    // burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickBack(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listener set on view_back stays attached.
   */
  @Override public void reset(T target) {
    target.mTextTitle = null;
    target.mAMapNaviView = null;
    target.mVRoadInfo = null;
    target.mIVRoadInfo = null;
    target.mLayoutSnack = null;
  }
}
