/*
 * Inflates a layout with a LinearLayout root and exposes two EditTexts, an ImageView and three
 * TextViews from it as final fields. Either inflate overload hands the inflated root to bind,
 * which checks every view in a fixed order and throws on the first one it cannot find, so a
 * constructed binding has no null field.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityActivityCreateCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editDesc;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters are positional; four are TextViews, so reordering them in the call from bind would
   * compile but bind fields to the wrong views.
   */
  private NewCommunityActivityCreateCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editDesc, @NonNull EditText editTitle, @NonNull ImageView ivBack,
      @NonNull TextView tvConfirm, @NonNull TextView tvDelete, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.editDesc = editDesc;
    this.editTitle = editTitle;
    this.ivBack = ivBack;
    this.tvConfirm = tvConfirm;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityActivityCreateCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent-derived LayoutParams and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityActivityCreateCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_community_activity_create_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityActivityCreateCollectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with the name of its field.
    int id;
    String missingId;
    missingId: {
      id = R.id.edit_desc;
      missingId = "editDesc";
      EditText editDesc = rootView.findViewById(id);
      if (editDesc == null) {
        break missingId;
      }

      id = R.id.edit_title;
      missingId = "editTitle";
      EditText editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      missingId = "tvDelete";
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
      return new NewCommunityActivityCreateCollectionBinding((LinearLayout) rootView, editDesc,
          editTitle, ivBack, tvConfirm, tvDelete, tvName);
    }
    // For example, if tv_delete is absent, the four lookups before it succeed, tvName is never
    // searched, and the message reads "Missing required view with ID: tvDelete".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
