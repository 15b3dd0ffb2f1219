/*
 * Wraps the sex_dialog_layout layout, rooted in a LinearLayout, with references to two
 * LinearLayouts and three TextViews. inflate builds the tree and calls bind, which resolves the
 * five views by id in order and returns the binding, or throws naming the first missing field.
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

public final class SexDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llView2;

  @NonNull
  public final LinearLayout rlView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNan;

  @NonNull
  public final TextView tvNv;

  private SexDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llView2,
      @NonNull LinearLayout rlView, @NonNull TextView tvCancel, @NonNull TextView tvNan,
      @NonNull TextView tvNv) {
    this.rootView = rootView;
    this.llView2 = llView2;
    this.rlView = rlView;
    this.tvCancel = tvCancel;
    this.tvNan = tvNan;
    this.tvNv = tvNv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SexDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SexDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater, and requires a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.sex_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SexDialogLayoutBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup, for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_view2;
      missingId = "llView2";
      LinearLayout llView2 = (LinearLayout) rootView.findViewById(id);
      if (llView2 == null) {
        break missingId;
      }

      id = R.id.rl_view;
      missingId = "rlView";
      // rlView is cast to LinearLayout, so the view under rl_view must be one; otherwise this cast
      // throws ClassCastException.
      LinearLayout rlView = (LinearLayout) rootView.findViewById(id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // If tv_nan is absent, the message ends in tvNan and tv_nv is not looked up.
      id = R.id.tv_nan;
      missingId = "tvNan";
      TextView tvNan = (TextView) rootView.findViewById(id);
      if (tvNan == null) {
        break missingId;
      }

      id = R.id.tv_nv;
      missingId = "tvNv";
      TextView tvNv = (TextView) rootView.findViewById(id);
      if (tvNv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root itself must be a LinearLayout for
      // this cast.
      return new SexDialogLayoutBinding((LinearLayout) rootView, llView2, rlView, tvCancel, tvNan,
          tvNv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
