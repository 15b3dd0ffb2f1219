/*
 * Maps the pop_permission layout onto a LinearLayout root and two TextViews, tvCancel and tvTip.
 * The inflate overloads inflate the layout and delegate to bind. bind resolves tv_cancel and then
 * tv_tip, and either constructs the binding with both views or throws a NullPointerException
 * naming the one it could not find.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class PopPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTip;

  private PopPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params while
    // keeping it as the return value. A true attachToParent adds the root by hand and therefore
    // needs a parent.
    View root = inflater.inflate(R.layout.pop_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For the lookups, rootView may be any view whose hierarchy includes both IDs, but it must
   * itself be a LinearLayout because of the cast at construction.
   */
  @NonNull
  public static PopPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the first missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new PopPermissionBinding((LinearLayout) rootView, tvCancel, tvTip);
    }
    // Example: a root that has tv_cancel but lacks tv_tip produces "Missing required view with ID:
    // tvTip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
