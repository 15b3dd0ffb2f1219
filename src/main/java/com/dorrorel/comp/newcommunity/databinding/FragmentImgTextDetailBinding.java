/*
 * Holds typed references to the child views of the fragment_img_text_detail resource, with a
 * ConstraintLayout as the root. The inflate methods build the tree and pass its root to bind,
 * which can also be used on a tree inflated elsewhere. bind looks up 27 views by id in field order
 * and builds the binding only if all are found. Otherwise it throws a NullPointerException naming
 * the field of the first absent view. Several fields use widget classes from this project and its
 * libraries, so the layout must declare those classes or subclasses for the casts in bind to pass.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.view.ImageTxtWebview;
import com.dorrorel.lib.widgets.view.DrawableTextNewView;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;

/**
 * Instances come only from bind through the private constructor, so each public field is set once
 * and is never null.
 */
public final class FragmentImgTextDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, and that cast runs
   * only after all 27 child lookups succeed, so a wrong root type surfaces as ClassCastException
   * after the missing-view checks.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout authorHeader;

  /**
   * Typed as ImageTxtWebview, so the element with id dWebView must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageTxtWebview dWebView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout laoutHeader;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLikes;

  /**
   * Typed RelativeLayout, unlike the LinearLayout ll fields above, so the cast in bind requires a
   * RelativeLayout or a subclass at ll_loading.
   */
  @NonNull
  public final RelativeLayout llLoading;

  @NonNull
  public final LottieAnimationView lvLike;

  @NonNull
  public final LottieAnimationView lvReword;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed LoadMoreRecyclerView, and tvFollow is typed DrawableTextNewView; both are project
   * widgets, and the layout has to use these classes for the casts in bind to hold.
   */
  @NonNull
  public final LoadMoreRecyclerView rcyCommont;

  @NonNull
  public final SimpleDraweeView shortSdvIcon;

  @NonNull
  public final TextView tvCollecCount;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final DrawableTextNewView tvFollow;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPraiseCount;

  @NonNull
  public final TextView tvRewardCount;

  /**
   * bind passes its 27 found views in this parameter order. Neighbouring parameters of the same
   * type, such as the many TextViews at the end, would still compile if swapped, leaving fields
   * bound to the wrong views.
   */
  private FragmentImgTextDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout authorHeader, @NonNull ImageTxtWebview dWebView,
      @NonNull ImageView ivBack, @NonNull SimpleDraweeView ivHeader, @NonNull ImageView ivLike,
      @NonNull ImageView ivShare, @NonNull LinearLayout laoutHeader, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llLikes,
      @NonNull RelativeLayout llLoading, @NonNull LottieAnimationView lvLike,
      @NonNull LottieAnimationView lvReword, @NonNull NestedScrollView nsContent,
      @NonNull ProgressBar progressBar, @NonNull LoadMoreRecyclerView rcyCommont,
      @NonNull SimpleDraweeView shortSdvIcon, @NonNull TextView tvCollecCount,
      @NonNull TextView tvComment, @NonNull TextView tvCount, @NonNull TextView tvDay,
      @NonNull DrawableTextNewView tvFollow, @NonNull TextView tvLikes, @NonNull TextView tvMore,
      @NonNull TextView tvName, @NonNull TextView tvPraiseCount, @NonNull TextView tvRewardCount) {
    this.rootView = rootView;
    this.authorHeader = authorHeader;
    this.dWebView = dWebView;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.laoutHeader = laoutHeader;
    this.llBottom = llBottom;
    this.llComment = llComment;
    this.llLikes = llLikes;
    this.llLoading = llLoading;
    this.lvLike = lvLike;
    this.lvReword = lvReword;
    this.nsContent = nsContent;
    this.progressBar = progressBar;
    this.rcyCommont = rcyCommont;
    this.shortSdvIcon = shortSdvIcon;
    this.tvCollecCount = tvCollecCount;
    this.tvComment = tvComment;
    this.tvCount = tvCount;
    this.tvDay = tvDay;
    this.tvFollow = tvFollow;
    this.tvLikes = tvLikes;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvPraiseCount = tvPraiseCount;
    this.tvRewardCount = tvRewardCount;
  }

  /**
   * The covariant ConstraintLayout return type saves callers a cast when they need layout-specific
   * methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentImgTextDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout params, while attachToRoot stays false. The
   * root is added by hand when attachToParent is true, and that add throws NullPointerException if
   * parent is null.
   */
  @NonNull
  public static FragmentImgTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_img_text_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss, so only one missing view is reported
   * per call. The ids mix styles, such as dWebView and iv_like, but the reported name is the field
   * name in every case.
   */
  @NonNull
  public static FragmentImgTextDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    // Every failed check breaks out of this block, skipping the return and reaching the throw with
    // missingId set to the field just looked up.
    missingId: {
      missingId = "authorHeader";
      ConstraintLayout authorHeader = rootView.findViewById(R.id.author_header);
      if (authorHeader == null) {
        break missingId;
      }

      missingId = "dWebView";
      ImageTxtWebview dWebView = rootView.findViewById(R.id.dWebView);
      if (dWebView == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivHeader";
      SimpleDraweeView ivHeader = rootView.findViewById(R.id.ivHeader);
      if (ivHeader == null) {
        break missingId;
      }

      missingId = "ivLike";
      ImageView ivLike = rootView.findViewById(R.id.iv_like);
      if (ivLike == null) {
        break missingId;
      }

      missingId = "ivShare";
      ImageView ivShare = rootView.findViewById(R.id.ivShare);
      if (ivShare == null) {
        break missingId;
      }

      missingId = "laoutHeader";
      LinearLayout laoutHeader = rootView.findViewById(R.id.laoutHeader);
      if (laoutHeader == null) {
        break missingId;
      }

      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      missingId = "llComment";
      LinearLayout llComment = rootView.findViewById(R.id.ll_comment);
      if (llComment == null) {
        break missingId;
      }

      missingId = "llLikes";
      LinearLayout llLikes = rootView.findViewById(R.id.ll_likes);
      if (llLikes == null) {
        break missingId;
      }

      missingId = "llLoading";
      RelativeLayout llLoading = rootView.findViewById(R.id.ll_loading);
      if (llLoading == null) {
        break missingId;
      }

      missingId = "lvLike";
      LottieAnimationView lvLike = rootView.findViewById(R.id.lv_like);
      if (lvLike == null) {
        break missingId;
      }

      missingId = "lvReword";
      LottieAnimationView lvReword = rootView.findViewById(R.id.lv_reword);
      if (lvReword == null) {
        break missingId;
      }

      missingId = "nsContent";
      NestedScrollView nsContent = rootView.findViewById(R.id.ns_content);
      if (nsContent == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "rcyCommont";
      LoadMoreRecyclerView rcyCommont = rootView.findViewById(R.id.rcy_commont);
      if (rcyCommont == null) {
        break missingId;
      }

      missingId = "shortSdvIcon";
      SimpleDraweeView shortSdvIcon = rootView.findViewById(R.id.short_sdv_icon);
      if (shortSdvIcon == null) {
        break missingId;
      }

      missingId = "tvCollecCount";
      // Example: if tv_collecCount is absent, the break happens with missingId equal to
      // tvCollecCount, and the message reads Missing required view with ID: tvCollecCount.
      TextView tvCollecCount = rootView.findViewById(R.id.tv_collecCount);
      if (tvCollecCount == null) {
        break missingId;
      }

      missingId = "tvComment";
      TextView tvComment = rootView.findViewById(R.id.tv_comment);
      if (tvComment == null) {
        break missingId;
      }

      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }

      missingId = "tvDay";
      TextView tvDay = rootView.findViewById(R.id.tvDay);
      if (tvDay == null) {
        break missingId;
      }

      missingId = "tvFollow";
      DrawableTextNewView tvFollow = rootView.findViewById(R.id.tvFollow);
      if (tvFollow == null) {
        break missingId;
      }

      missingId = "tvLikes";
      TextView tvLikes = rootView.findViewById(R.id.tv_likes);
      if (tvLikes == null) {
        break missingId;
      }

      missingId = "tvMore";
      TextView tvMore = rootView.findViewById(R.id.tv_more);
      if (tvMore == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvPraiseCount";
      TextView tvPraiseCount = rootView.findViewById(R.id.tv_praiseCount);
      if (tvPraiseCount == null) {
        break missingId;
      }

      missingId = "tvRewardCount";
      TextView tvRewardCount = rootView.findViewById(R.id.tv_rewardCount);
      if (tvRewardCount == null) {
        break missingId;
      }

      // Reached only after all 27 lookups returned non-null; the root cast is the last check.
      return new FragmentImgTextDetailBinding((ConstraintLayout) rootView, authorHeader, dWebView,
          ivBack, ivHeader, ivLike, ivShare, laoutHeader, llBottom, llComment, llLikes, llLoading,
          lvLike, lvReword, nsContent, progressBar, rcyCommont, shortSdvIcon, tvCollecCount,
          tvComment, tvCount, tvDay, tvFollow, tvLikes, tvMore, tvName, tvPraiseCount,
          tvRewardCount);
    }
    // Reached only through a break. No partial binding is returned, so a caller gets either every
    // view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
