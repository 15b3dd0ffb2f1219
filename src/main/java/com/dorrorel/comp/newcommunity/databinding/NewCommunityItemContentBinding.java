/*
 * Binds the content item layout to typed fields for a ConstraintLayout root and twelve children:
 * two Fresco SimpleDraweeViews, three ImageViews, two Lottie animation views and five TextViews.
 * Both inflate overloads inflate the layout and pass its root to bind. bind resolves the twelve
 * children by ID in field order and hands them to the private constructor, so every public field
 * of a returned binding is set once and is non-null. The first child not found aborts binding with
 * a NullPointerException naming that field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityItemContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final SimpleDraweeView ivContent;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivVideo;

  /**
   * lottieLike and lottieLikeCenter are separate Lottie views, found under the distinct IDs
   * lottie_like and lottie_like_center.
   */
  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final LottieAnimationView lottieLikeCenter;

  @NonNull
  public final TextView privateTxt;

  @NonNull
  public final TextView stickTxt;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; the thirteen arguments arrive from bind already checked for null, in the same order
   * as the fields.
   */
  private NewCommunityItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivCheck,
      @NonNull SimpleDraweeView ivContent, @NonNull ImageView ivLike, @NonNull ImageView ivVideo,
      @NonNull LottieAnimationView lottieLike, @NonNull LottieAnimationView lottieLikeCenter,
      @NonNull TextView privateTxt, @NonNull TextView stickTxt, @NonNull TextView tvLike,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.ivContent = ivContent;
    this.ivLike = ivLike;
    this.ivVideo = ivVideo;
    this.lottieLike = lottieLike;
    this.lottieLikeCenter = lottieLikeCenter;
    this.privateTxt = privateTxt;
    this.stickTxt = stickTxt;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which makes it return the inflated root; parent, if
    // given, only supplies layout params here and is attached below. A true attachToParent needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.new_community_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityItemContentBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is reassigned before each of the twelve lookups, so a break leaves it naming the
    // first child not found. Example: if lottie_like_center is missing, the six lookups before it
    // succeed, the message ends in lottieLikeCenter, and the five TextViews after it are never
    // searched.
    missingId: {
      missingId = "ivAvatar";
      SimpleDraweeView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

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

      missingId = "ivLike";
      ImageView ivLike = rootView.findViewById(R.id.iv_like);
      if (ivLike == null) {
        break missingId;
      }

      missingId = "ivVideo";
      ImageView ivVideo = rootView.findViewById(R.id.iv_video);
      if (ivVideo == null) {
        break missingId;
      }

      missingId = "lottieLike";
      LottieAnimationView lottieLike = rootView.findViewById(R.id.lottie_like);
      if (lottieLike == null) {
        break missingId;
      }

      missingId = "lottieLikeCenter";
      LottieAnimationView lottieLikeCenter = rootView.findViewById(R.id.lottie_like_center);
      if (lottieLikeCenter == null) {
        break missingId;
      }

      missingId = "privateTxt";
      TextView privateTxt = rootView.findViewById(R.id.private_txt);
      if (privateTxt == null) {
        break missingId;
      }

      missingId = "stickTxt";
      TextView stickTxt = rootView.findViewById(R.id.stick_txt);
      if (stickTxt == null) {
        break missingId;
      }

      missingId = "tvLike";
      TextView tvLike = rootView.findViewById(R.id.tv_like);
      if (tvLike == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new NewCommunityItemContentBinding((ConstraintLayout) rootView, ivAvatar, ivCheck,
          ivContent, ivLike, ivVideo, lottieLike, lottieLikeCenter, privateTxt, stickTxt, tvLike,
          tvName, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
