/*
 * Copies view lookups into a promotion row holder: the constructor finds the title and day
 * TextViews in the row view and stores them in the holder's fields. Both lookups are required, so
 * a missing or wrongly typed view fails at construction.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class DealerPromotionFragment$PromotionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DealerPromotionFragment.PromotionAdapter.ViewHolder target;

  public DealerPromotionFragment$PromotionAdapter$ViewHolder_ViewBinding(
      DealerPromotionFragment.PromotionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_day, "field 'mTvDay'", TextView.class);
  }

  @Override
  public void unbind() {
    DealerPromotionFragment.PromotionAdapter.ViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDay = null;
  }
}
