/*
 * Finds the views of the item_focus_video layout once and keeps them in final fields, so callers
 * can reach each child without searching the tree again. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or passes a root it already has
 * straight to bind. bind looks up every required child by id in a fixed order. The first child it
 * cannot find stops the work with a NullPointerException that names that field. Only when all
 * twenty-five children are present does bind build an instance through the private constructor,
 * which sets each field once.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView;

public final class ItemFocusVideoBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot. It is typed as RelativeLayout because bind
   * casts the given root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is a child found by id inside the root during bind. None can be null
   * in a built instance, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final FrameLayout flHeadBg;

  @NonNull
  public final ImageView ivChuang;

  @NonNull
  public final SimpleDraweeView ivContent;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final LinearLayout llLabel1;

  @NonNull
  public final LinearLayout llLabel2;

  @NonNull
  public final LinearLayout llLabel3;

  @NonNull
  public final LinearLayout llLabels;

  @NonNull
  public final LottieAnimationView lottieLikeCenter;

  @NonNull
  public final RelativeLayout rlIv;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final ExpressionTextView tvContent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, which has already checked every argument. It stores
   * each argument in the field of the same name.
   */
  private ItemFocusVideoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flHeadBg,
      @NonNull ImageView ivChuang, @NonNull SimpleDraweeView ivContent, @NonNull ImageView ivHead,
      @NonNull ImageView ivVipFlag, @NonNull LinearLayout llHead, @NonNull RelativeLayout llItem,
      @NonNull LinearLayout llLabel1, @NonNull LinearLayout llLabel2,
      @NonNull LinearLayout llLabel3, @NonNull LinearLayout llLabels,
      @NonNull LottieAnimationView lottieLikeCenter, @NonNull RelativeLayout rlIv,
      @NonNull TextView tvComment, @NonNull ExpressionTextView tvContent,
      @NonNull TextView tvDuration, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvLike, @NonNull TextView tvName,
      @NonNull TextView tvShare, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.flHeadBg = flHeadBg;
    this.ivChuang = ivChuang;
    this.ivContent = ivContent;
    this.ivHead = ivHead;
    this.ivVipFlag = ivVipFlag;
    this.llHead = llHead;
    this.llItem = llItem;
    this.llLabel1 = llLabel1;
    this.llLabel2 = llLabel2;
    this.llLabel3 = llLabel3;
    this.llLabels = llLabels;
    this.lottieLikeCenter = lottieLikeCenter;
    this.rlIv = rlIv;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvDuration = tvDuration;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get the RelativeLayout
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching. With no parent, LayoutInflater cannot turn
   * the root's layout attributes into LayoutParams, so the root comes back without them.
   */
  @NonNull
  public static ItemFocusVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, because the view is then added with
   * parent.addView.
   */
  @NonNull
  public static ItemFocusVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root rather than the parent,
    // which is the view bind needs. The parent is still passed so that LayoutInflater can build
    // matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.item_focus_video, parent, false);
    if (attachToParent) {
      // Adding the view here after inflation attaches it just as inflating with true would, while
      // root stays the inflated view.
      parent.addView(root);
    }
    // bind runs after the add, so a missing child throws only once the view is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemFocusVideoBinding bind(@NonNull View rootView) {
    // id holds the resource id of the current lookup. missingId is written only on the path that
    // leaves the block, so it is always set when the throw is reached.
    int id;
    String missingId;
    // Labeled block: each failed lookup records the field name and breaks out to the throw below.
    // When every step succeeds, the code returns from inside the block, so the throw runs only on
    // failure.
    missingId: {
      // findViewById searches rootView and its descendants. Its generic result is cast to the
      // variable's type, so a view with this id but of an unrelated class throws
      // ClassCastException rather than reaching the null check.
      id = R.id.fl_head_bg;
      FrameLayout flHeadBg = rootView.findViewById(id);
      if (flHeadBg == null) {
        // The message uses the field name, not the resource name: a missing fl_head_bg is reported
        // as flHeadBg.
        missingId = "flHeadBg";
        break missingId;
      }

      id = R.id.iv_chuang;
      ImageView ivChuang = rootView.findViewById(id);
      if (ivChuang == null) {
        missingId = "ivChuang";
        break missingId;
      }

      id = R.id.iv_content;
      SimpleDraweeView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        missingId = "ivContent";
        break missingId;
      }

      // Lookups run in this order and stop at the first miss. If both iv_head and tv_type were
      // absent, only ivHead would be reported.
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        missingId = "ivHead";
        break missingId;
      }

      id = R.id.iv_vip_flag;
      ImageView ivVipFlag = rootView.findViewById(id);
      if (ivVipFlag == null) {
        missingId = "ivVipFlag";
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        missingId = "llHead";
        break missingId;
      }

      id = R.id.ll_item;
      RelativeLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        missingId = "llItem";
        break missingId;
      }

      id = R.id.ll_label1;
      LinearLayout llLabel1 = rootView.findViewById(id);
      if (llLabel1 == null) {
        missingId = "llLabel1";
        break missingId;
      }

      id = R.id.ll_label2;
      LinearLayout llLabel2 = rootView.findViewById(id);
      if (llLabel2 == null) {
        missingId = "llLabel2";
        break missingId;
      }

      id = R.id.ll_label3;
      LinearLayout llLabel3 = rootView.findViewById(id);
      if (llLabel3 == null) {
        missingId = "llLabel3";
        break missingId;
      }

      id = R.id.ll_labels;
      LinearLayout llLabels = rootView.findViewById(id);
      if (llLabels == null) {
        missingId = "llLabels";
        break missingId;
      }

      id = R.id.lottie_like_center;
      LottieAnimationView lottieLikeCenter = rootView.findViewById(id);
      if (lottieLikeCenter == null) {
        missingId = "lottieLikeCenter";
        break missingId;
      }

      id = R.id.rl_iv;
      RelativeLayout rlIv = rootView.findViewById(id);
      if (rlIv == null) {
        missingId = "rlIv";
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        missingId = "tvComment";
        break missingId;
      }

      id = R.id.tv_content;
      // tvContent is looked up as an ExpressionTextView, so the view carrying tv_content must be
      // of that class or a subclass.
      ExpressionTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        missingId = "tvDuration";
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        missingId = "tvLabel1";
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        missingId = "tvLabel2";
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        missingId = "tvLabel3";
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        missingId = "tvLike";
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        missingId = "tvShare";
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        missingId = "tvType";
        break missingId;
      }

      // Reached only when all twenty-five lookups have succeeded. The cast still throws
      // ClassCastException if the given root is not a RelativeLayout, even though every child was
      // found.
      return new ItemFocusVideoBinding((RelativeLayout) rootView, flHeadBg, ivChuang, ivContent,
          ivHead, ivVipFlag, llHead, llItem, llLabel1, llLabel2, llLabel3, llLabels,
          lottieLikeCenter, rlIv, tvComment, tvContent, tvDuration, tvLabel1, tvLabel2, tvLabel3,
          tvLike, tvName, tvShare, tvTime, tvTitle, tvType);
    }
    // Throws instead of returning null, so callers never get a partly bound instance. For example,
    // a layout without tv_time gives a message ending in tvTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
