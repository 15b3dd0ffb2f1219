/*
 * Binds the contact item layout to typed fields for a ConstraintLayout root, an avatar ImageView
 * and four TextViews. The inflate overloads produce the view tree and call bind, which looks up
 * the five children by ID and fails fast on the first one absent, so a returned binding holds
 * every view.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvName;

  private NewCommunityItemContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvAbout, @NonNull TextView tvDesc,
      @NonNull TextView tvMe, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAbout = tvAbout;
    this.tvDesc = tvDesc;
    this.tvMe = tvMe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; doing it here instead keeps root pointing at the inflated
    // layout so bind can search it.
    View root = inflater.inflate(R.layout.new_community_item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityItemContactBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups stop at the first null: with tv_desc absent, ivAvatar and tvAbout are found, then
    // the exception names tvDesc and tv_me and tv_name are not searched.
    missingId: {
      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "tvAbout";
      TextView tvAbout = rootView.findViewById(R.id.tv_about);
      if (tvAbout == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvMe";
      TextView tvMe = rootView.findViewById(R.id.tv_me);
      if (tvMe == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new NewCommunityItemContactBinding((ConstraintLayout) rootView, ivAvatar, tvAbout,
          tvDesc, tvMe, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
