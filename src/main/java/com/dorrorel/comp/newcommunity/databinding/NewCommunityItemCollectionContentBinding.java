/*
 * Binds the collection content item layout to typed fields for a ConstraintLayout root, two plain
 * ImageViews, a Fresco SimpleDraweeView and four TextViews. Callers inflate through either inflate
 * overload, which hands the new root to bind; bind finds all seven children by ID in a fixed order
 * and only then builds the immutable holder. A missing child ends binding with a
 * NullPointerException that names it.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityItemCollectionContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final SimpleDraweeView ivContent;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to build one is bind, which ensures every argument is non-null.
   */
  private NewCommunityItemCollectionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull SimpleDraweeView ivContent, @NonNull ImageView ivVideo,
      @NonNull TextView tvCollect, @NonNull TextView tvComment, @NonNull TextView tvLike,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivContent = ivContent;
    this.ivVideo = ivVideo;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityItemCollectionContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityItemCollectionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so root is always
    // the inflated layout's root; a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.new_community_item_collection_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityItemCollectionContentBinding bind(@NonNull View rootView) {
    String missingId;
    // The order of lookups matches the field order; missingId is overwritten before each, so only
    // the first absent ID is reported. For example, if iv_video is missing, ivCheck and ivContent
    // have been found, the message ends in ivVideo, and the four TextViews are never searched.
    missingId: {
      missingId = "ivCheck";
      ImageView ivCheck = rootView.findViewById(R.id.iv_check);
      if (ivCheck == null) {
        break missingId;
      }

      missingId = "ivContent";
      SimpleDraweeView ivContent = rootView.findViewById(R.id.iv_content);
      if (ivContent == null) {
        break missingId;
      }

      missingId = "ivVideo";
      ImageView ivVideo = rootView.findViewById(R.id.iv_video);
      if (ivVideo == null) {
        break missingId;
      }

      missingId = "tvCollect";
      TextView tvCollect = rootView.findViewById(R.id.tv_collect);
      if (tvCollect == null) {
        break missingId;
      }

      missingId = "tvComment";
      TextView tvComment = rootView.findViewById(R.id.tv_comment);
      if (tvComment == null) {
        break missingId;
      }

      missingId = "tvLike";
      TextView tvLike = rootView.findViewById(R.id.tv_like);
      if (tvLike == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewCommunityItemCollectionContentBinding((ConstraintLayout) rootView, ivCheck,
          ivContent, ivVideo, tvCollect, tvComment, tvLike, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
