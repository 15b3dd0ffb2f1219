/*
 * Binds HistoryNotifyHolder's image, content and time fields to a row by id and nulls them in
 * unbind. Each lookup throws if its id is missing or belongs to another view class, and a second
 * unbind throws because target is already cleared.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class HistoryNotifyHolder_ViewBinding implements Unbinder {
  private HistoryNotifyHolder target;

  public HistoryNotifyHolder_ViewBinding(HistoryNotifyHolder target, View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    // The content id comes from the data module's R class; the other two come from the db
    // module's.
    target.mTvContent = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryNotifyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mTvContent = null;
    target.mTvTime = null;
  }
}
