/*
 * Binds the six views of a result row to its holder: the constructor finds each one by id in the
 * inflated row, checks its type and stores it on the matching field, and unbind sets all six back
 * to null.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class ArticleReadPictureResultAdatper$ReadPictureResultHolder_ViewBinding implements Unbinder {
  private ArticleReadPictureResultAdatper.ReadPictureResultHolder target;

  public ArticleReadPictureResultAdatper$ReadPictureResultHolder_ViewBinding(
      ArticleReadPictureResultAdatper.ReadPictureResultHolder target, View source) {
    this.target = target;

    // The ids come from several resource classes; a view that is missing or of the wrong type
    // makes the lookup throw and name the field.
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMatchingRate = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_matching_rate, "field 'tvMatchingRate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'tvPrice'", TextView.class);
    // viewLine is a plain View, so it is looked up without a type check.
    target.viewLine = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_line, "field 'viewLine'");
    target.mRlGift = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_gift, "field 'mRlGift'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ArticleReadPictureResultAdatper.ReadPictureResultHolder target = this.target;
    // Only one unbind is allowed; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv = null;
    target.tvName = null;
    target.tvMatchingRate = null;
    target.tvPrice = null;
    target.viewLine = null;
    target.mRlGift = null;
  }
}
