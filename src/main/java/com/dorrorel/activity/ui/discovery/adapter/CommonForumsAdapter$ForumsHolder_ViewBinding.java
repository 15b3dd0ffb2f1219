package com.dorrorel.activity.ui.discovery.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

/**
 * Looks up the tv_name TextView in an item view, stores it in a ForumsHolder and clears it again
 * on unbind; the lookup throws when the view is missing or is not a TextView.
 */
public class CommonForumsAdapter$ForumsHolder_ViewBinding implements Unbinder {
  private CommonForumsAdapter.ForumsHolder target;

  public CommonForumsAdapter$ForumsHolder_ViewBinding(CommonForumsAdapter.ForumsHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonForumsAdapter.ForumsHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
