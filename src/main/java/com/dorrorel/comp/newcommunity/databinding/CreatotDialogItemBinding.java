/*
 * Inflates or wraps the creatot_dialog_item layout and exposes its root plus three children: an
 * ImageView, a nested LinearLayout and a TextView. Both inflate overloads funnel into bind, which
 * looks the children up once and stores them in final fields, so later reads cost no tree search.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class CreatotDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView tvItem;

  private CreatotDialogItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull LinearLayout llLayout, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.llLayout = llLayout;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatotDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatotDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root itself while still taking layout
    // params from parent. The one-argument inflate passes a null parent, so the root then gets no
    // params from a container.
    View root = inflater.inflate(R.layout.creatot_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatotDialogItemBinding bind(@NonNull View rootView) {
    // Every view is required; the field name of the first missing one goes into the exception.
    String missingId;
    missingId: {
      // Lookups run in field-name order, so if ivCheck and tvItem are both absent the message ends
      // with "ivCheck".
      missingId = "ivCheck";
      ImageView ivCheck = rootView.findViewById(R.id.iv_check);
      if (ivCheck == null) {
        break missingId;
      }

      missingId = "llLayout";
      LinearLayout llLayout = rootView.findViewById(R.id.ll_layout);
      if (llLayout == null) {
        break missingId;
      }

      missingId = "tvItem";
      TextView tvItem = rootView.findViewById(R.id.tv_item);
      if (tvItem == null) {
        break missingId;
      }

      // llLayout is a child found by R.id.ll_layout, while the root LinearLayout comes from the
      // view passed in and is reached through getRoot.
      return new CreatotDialogItemBinding((LinearLayout) rootView, ivCheck, llLayout, tvItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
