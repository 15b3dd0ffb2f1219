/*
 * Looks up each required view of a ChargingPileFragment layout by id and assigns it to the
 * matching field, casting it when the field is narrower than View, while reset clears the same
 * fields again. The quoted string names the field for the error ButterKnife reports when a lookup
 * fails.
 */
package com.dorrorel.activity.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.recyclerview.SuperRecyclerView;

public class ChargingPileFragment$$ViewInjector<T extends com.dorrorel.activity.ui.ChargingPileFragment> implements ButterKnife.Injector<T> {
  /**
   * Writes the target's fields directly, so those fields cannot be private in the fragment. Each
   * lookup uses the same source, whether that is the inflated root view or an activity.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mVMap'");
    target.mVMap = finder.castView(view, R.id.map, "field 'mVMap'");
    view = finder.findRequiredView(source, R.id.fl_road_info, "field 'mVRoadInfo'");
    // No castView here because the field is declared as plain View; the same holds for mVFind and
    // mVListNoData.
    target.mVRoadInfo = view;
    view = finder.findRequiredView(source, R.id.iv_road_info, "field 'mIVRoadInfo'");
    target.mIVRoadInfo = finder.castView(view, R.id.iv_road_info, "field 'mIVRoadInfo'");
    view = finder.findRequiredView(source, R.id.fl_find, "field 'mVFind'");
    target.mVFind = view;
    view = finder.findRequiredView(source, R.id.iv_locate, "field 'mVLocate'");
    target.mVLocate = finder.castView(view, R.id.iv_locate, "field 'mVLocate'");
    view = finder.findRequiredView(source, R.id.container, "field 'mBomMenuLayout'");
    target.mBomMenuLayout = finder.castView(view, R.id.container, "field 'mBomMenuLayout'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.fl_list, "field 'mVLayoutList'");
    target.mVLayoutList = finder.castView(view, R.id.fl_list, "field 'mVLayoutList'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mVRecyclerView'");
    target.mVRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mVRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_snack_list, "field 'mLayoutSnackList'");
    target.mLayoutSnackList = finder.castView(view, R.id.layout_snack_list, "field 'mLayoutSnackList'");
    view = finder.findRequiredView(source, R.id.text_no_data, "field 'mVListNoData'");
    target.mVListNoData = view;
  }

  /**
   * Must null every field that inject assigns; a new binding needs a line in both methods or the
   * fragment keeps a stale view.
   */
  @Override public void reset(T target) {
    target.mVMap = null;
    target.mVRoadInfo = null;
    target.mIVRoadInfo = null;
    target.mVFind = null;
    target.mVLocate = null;
    target.mBomMenuLayout = null;
    target.mLayoutSnack = null;
    target.mVLayoutList = null;
    target.mVRecyclerView = null;
    target.mLayoutSnackList = null;
    target.mVListNoData = null;
  }
}
