/*
 * Binds the summary header views (radar chart, score text, keyword flow list and empty
 * placeholder) into a HeaderViewHolder by id. unbind() nulls them again and is allowed only once
 * per binding.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.pub.NewFlowRecyclerView;
import com.dorrorel.activity.view.RadarChartView;

public class CarPublicPraiseListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CarPublicPraiseListAdapter.HeaderViewHolder target;

  public CarPublicPraiseListAdapter$HeaderViewHolder_ViewBinding(
      CarPublicPraiseListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the header layout lacks the id or holds another view type
    // there.
    target.mPraiseHeaderView = Utils.findRequiredViewAsType(source, R.id.ll_praise_header, "field 'mPraiseHeaderView'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RadarChartView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mRvKeyword = Utils.findRequiredViewAsType(source, R.id.rv_keyword, "field 'mRvKeyword'", NewFlowRecyclerView.class);
    target.mEmpty = Utils.findRequiredView(source, R.id.empty, "field 'mEmpty'");
  }

  @Override
  public void unbind() {
    CarPublicPraiseListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling its fields is what makes a second call reach the
    // exception above.
    this.target = null;

    target.mPraiseHeaderView = null;
    target.mRv = null;
    target.mTvScore = null;
    target.mRvKeyword = null;
    target.mEmpty = null;
  }
}
