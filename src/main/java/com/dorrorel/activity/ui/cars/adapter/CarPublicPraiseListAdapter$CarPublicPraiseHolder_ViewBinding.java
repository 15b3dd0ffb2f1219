/*
 * Binds the views of one review row into a CarPublicPraiseHolder and later releases them. The
 * constructor looks up each view by id inside the row's root view and assigns it to the matching
 * holder field. unbind() reverses this by nulling every field. The holder has to be bound before
 * its onBindView runs, and unbind() may be called only once per binding.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;

public class CarPublicPraiseListAdapter$CarPublicPraiseHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in; set to null by unbind(), which is how a second unbind() is
   * detected.
   */
  private CarPublicPraiseListAdapter.CarPublicPraiseHolder target;

  public CarPublicPraiseListAdapter$CarPublicPraiseHolder_ViewBinding(
      CarPublicPraiseListAdapter.CarPublicPraiseHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has a different type, and the
    // message names the holder field that failed. A layout edit that drops an id therefore fails
    // when the row is created, not later when it binds.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.llvCommentList = Utils.findRequiredViewAsType(source, R.id.llv_comment_list, "field 'llvCommentList'", LimitedListView.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_buy_city, "field 'tvCity'", TextView.class);
    target.tvConsumeTittle = Utils.findRequiredViewAsType(source, R.id.tv_consumption_tittle, "field 'tvConsumeTittle'", TextView.class);
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.llBuyCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_buy_car_info, "field 'llBuyCarInfo'", LinearLayout.class);
    // The list keeps the order sdv1, sdv2, sdv3. That order matters because the adapter indexes
    // this list by picture position when it shows thumbnails.
    target.mSdvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.sdv1, "field 'mSdvs'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.sdv2, "field 'mSdvs'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.sdv3, "field 'mSdvs'", SimpleDraweeView.class));
  }

  @Override
  public void unbind() {
    CarPublicPraiseListAdapter.CarPublicPraiseHolder target = this.target;
    // Clearing the target first makes a repeated unbind() throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvCar = null;
    target.llvCommentList = null;
    target.llImages = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.tvConsume = null;
    target.tvBuyTime = null;
    target.tvCity = null;
    target.tvConsumeTittle = null;
    target.shadow = null;
    target.llBuyCarInfo = null;
    target.mSdvs = null;
  }
}
