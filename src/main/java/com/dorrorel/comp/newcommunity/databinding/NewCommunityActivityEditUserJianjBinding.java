/*
 * Inflates a layout with a LinearLayout root and exposes one EditText, one ImageView and one
 * TextView from it. bind is the single constructor path: it looks each view up by ID and throws a
 * NullPointerException naming the first one absent.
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

public final class NewCommunityActivityEditUserJianjBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private NewCommunityActivityEditUserJianjBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edName, @NonNull ImageView ivBack, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.edName = edName;
    this.ivBack = ivBack;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityActivityEditUserJianjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityActivityEditUserJianjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_community_activity_edit_user_jianj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityActivityEditUserJianjBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with the name of its field.
    int id;
    String missingId;
    missingId: {
      id = R.id.ed_name;
      missingId = "edName";
      // If ed_name belongs to a view that is not an EditText, this assignment throws a
      // ClassCastException.
      EditText edName = rootView.findViewById(id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_save;
      missingId = "tvSave";
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new NewCommunityActivityEditUserJianjBinding((LinearLayout) rootView, edName, ivBack,
          tvSave);
    }
    // For example, if tv_save is absent, edName and ivBack are found first and the message reads
    // "Missing required view with ID: tvSave".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
