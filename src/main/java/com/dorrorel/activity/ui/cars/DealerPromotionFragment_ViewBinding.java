/*
 * Binds the promotion fragment's RecyclerView and state view, after the base tab fragment binding
 * has run in super. unbind clears these two fields before delegating to the base unbind, and
 * throws on a second call because the target is nulled by the first.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.R;

public class DealerPromotionFragment_ViewBinding extends BaseDealerTabFragment_ViewBinding {
  private DealerPromotionFragment target;

  public DealerPromotionFragment_ViewBinding(DealerPromotionFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    DealerPromotionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mMsv = null;

    super.unbind();
  }
}
