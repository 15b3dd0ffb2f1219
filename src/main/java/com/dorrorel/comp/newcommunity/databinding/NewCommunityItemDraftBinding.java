/*
 * Binds the draft item layout to typed fields for a ConstraintLayout root, an ImageView, a Fresco
 * SimpleDraweeView and two TextViews. Either inflate overload inflates the layout and hands its
 * root to bind, which resolves the four children by ID and builds the holder only if all are
 * present.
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

public final class NewCommunityItemDraftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDraft;

  @NonNull
  public final SimpleDraweeView ivImage;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvDraftCount;

  /**
   * Private, so instances exist only after bind has checked all four views.
   */
  private NewCommunityItemDraftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDraft, @NonNull SimpleDraweeView ivImage, @NonNull TextView tvDraft,
      @NonNull TextView tvDraftCount) {
    this.rootView = rootView;
    this.ivDraft = ivDraft;
    this.ivImage = ivImage;
    this.tvDraft = tvDraft;
    this.tvDraftCount = tvDraftCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityItemDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityItemDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps root as the inflated layout's root rather than
    // parent; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.new_community_item_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityItemDraftBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first miss; if only tv_draft_count is absent, the
    // first three are found and the exception names tvDraftCount.
    missingId: {
      missingId = "ivDraft";
      ImageView ivDraft = rootView.findViewById(R.id.iv_draft);
      if (ivDraft == null) {
        break missingId;
      }

      missingId = "ivImage";
      SimpleDraweeView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      missingId = "tvDraft";
      TextView tvDraft = rootView.findViewById(R.id.tv_draft);
      if (tvDraft == null) {
        break missingId;
      }

      missingId = "tvDraftCount";
      TextView tvDraftCount = rootView.findViewById(R.id.tv_draft_count);
      if (tvDraftCount == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout.
      return new NewCommunityItemDraftBinding((ConstraintLayout) rootView, ivDraft, ivImage,
          tvDraft, tvDraftCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
