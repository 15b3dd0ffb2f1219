/*
 * Inflates or wraps the creatot_dialog_adapter_item layout and holds final references to its root
 * LinearLayout and two child views, a TextView and an ImageView. Both inflate overloads end in
 * bind, so every instance comes from the same lookup. That lookup finds each child once by ID and
 * then either builds the binding or throws. Code holding the binding reads tvName and zanImLeft
 * directly instead of searching the tree again.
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

public final class CreatotDialogAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView zanImLeft;

  private CreatotDialogAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName, @NonNull ImageView zanImLeft) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.zanImLeft = zanImLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatotDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatotDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand so that bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.creatot_dialog_adapter_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatotDialogAdapterItemBinding bind(@NonNull View rootView) {
    // Every view is required; the field name of the first missing one goes into the exception.
    String missingId;
    missingId: {
      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "zanImLeft";
      ImageView zanImLeft = rootView.findViewById(R.id.zan_im_left);
      if (zanImLeft == null) {
        break missingId;
      }

      return new CreatotDialogAdapterItemBinding((LinearLayout) rootView, tvName, zanImLeft);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
