/*
 * Inflates a layout with a LinearLayout root and exposes two EditTexts, an ImageView and two
 * TextViews from it as final fields. Both inflate overloads delegate to bind, which finds each
 * view by ID and constructs the binding only when none is missing.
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

public final class NewCommunityActivityCreateAlbumBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the ViewBinding return type from View to LinearLayout.
   */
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
  public final TextView tvName;

  /**
   * Arguments are matched by position, and both EditTexts share a type, so swapping editDesc and
   * editTitle in the call from bind would still compile but wire each field to the other view.
   */
  private NewCommunityActivityCreateAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editDesc, @NonNull EditText editTitle, @NonNull ImageView ivBack,
      @NonNull TextView tvConfirm, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.editDesc = editDesc;
    this.editTitle = editTitle;
    this.ivBack = ivBack;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityActivityCreateAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityActivityCreateAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_community_activity_create_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityActivityCreateAlbumBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException here, after all five lookups have passed.
      return new NewCommunityActivityCreateAlbumBinding((LinearLayout) rootView, editDesc,
          editTitle, ivBack, tvConfirm, tvName);
    }
    // For example, if edit_title is absent, editDesc is found, the lookup for editTitle breaks,
    // ivBack, tvConfirm and tvName are never searched, and the message ends in "editTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
