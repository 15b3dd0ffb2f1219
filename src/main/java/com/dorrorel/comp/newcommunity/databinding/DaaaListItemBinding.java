/*
 * Inflates or wraps the daaa_list_item layout, keeping its root LinearLayout and a single
 * TextView. inflate creates the tree and passes its root to bind, which finds the TextView once
 * and then either builds the binding or throws.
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

public final class DaaaListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  private DaaaListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaaaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaaaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daaa_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaaaListItemBinding bind(@NonNull View rootView) {
    // The view is required; its field name goes into the exception when missing.
    String missingId;
    missingId: {
      missingId = "tvName";
      // R.id.tv_name is also the ID bound in creatot_dialog_adapter_item. The search is limited to
      // this rootView and its descendants, so the two layouts do not interfere.
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DaaaListItemBinding((LinearLayout) rootView, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
