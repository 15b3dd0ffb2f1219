/*
 * Binds the views of the item_focus_single_image layout to typed, final fields, following the same
 * inflate-then-bind path as the short-video binding but with 22 children, lacking rlIv and
 * tvDuration. Either inflate method inflates the layout and calls bind, which finds each child by
 * id in a fixed order and stops at the first one missing by throwing. A successful bind returns an
 * instance whose fields stay fixed for its lifetime, with the RelativeLayout root available from
 * getRoot.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView;

public final class ItemFocusSingleImageBinding implements ViewBinding {
  /**
   * Private root reference, returned by getRoot; it is the same View passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flHeadBg;

  @NonNull
  public final ImageView ivChuang;

  /**
   * Declared as Fresco's SimpleDraweeView; a different class under iv_content makes the assignment
   * in bind throw ClassCastException.
   */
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
  public final TextView tvComment;

  @NonNull
  public final ExpressionTextView tvContent;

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
   * Reachable only from bind, which guarantees every argument is non-null before calling; no
   * checks are repeated here.
   */
  private ItemFocusSingleImageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flHeadBg, @NonNull ImageView ivChuang,
      @NonNull SimpleDraweeView ivContent, @NonNull ImageView ivHead, @NonNull ImageView ivVipFlag,
      @NonNull LinearLayout llHead, @NonNull RelativeLayout llItem,
      @NonNull LinearLayout llLabel1, @NonNull LinearLayout llLabel2,
      @NonNull LinearLayout llLabel3, @NonNull LinearLayout llLabels,
      @NonNull TextView tvComment, @NonNull ExpressionTextView tvContent,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLike, @NonNull TextView tvName, @NonNull TextView tvShare,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType) {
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
    this.tvComment = tvComment;
    this.tvContent = tvContent;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToParent false, so the
   * returned root is not added to any ViewGroup.
   */
  @NonNull
  public static ItemFocusSingleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off in the inflater call and handled below instead, so the parent only
    // serves to shape the root's layout params.
    View root = inflater.inflate(R.layout.item_focus_single_image, parent, false);
    // A true attachToParent with a null parent reaches addView on null and fails there.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so even an attached root throws if a required child is
    // missing.
    return bind(root);
  }

  @NonNull
  public static ItemFocusSingleImageBinding bind(@NonNull View rootView) {
    // Each lookup records the view's field name so a missing view can be reported.
    String id;
    // Each null lookup jumps past the return to the throw after this block. Worked case: with
    // tv_content absent, the 12 lookups before it succeed, the 13th is null, id is "tvContent",
    // and the exception message ends in "tvContent".
    missingId: {
      id = "flHeadBg";
      FrameLayout flHeadBg = rootView.findViewById(R.id.fl_head_bg);
      if (flHeadBg == null) {
        break missingId;
      }

      id = "ivChuang";
      ImageView ivChuang = rootView.findViewById(R.id.iv_chuang);
      if (ivChuang == null) {
        break missingId;
      }

      id = "ivContent";
      SimpleDraweeView ivContent = rootView.findViewById(R.id.iv_content);
      if (ivContent == null) {
        break missingId;
      }

      id = "ivHead";
      ImageView ivHead = rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      id = "ivVipFlag";
      ImageView ivVipFlag = rootView.findViewById(R.id.iv_vip_flag);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = "llHead";
      LinearLayout llHead = rootView.findViewById(R.id.ll_head);
      if (llHead == null) {
        break missingId;
      }

      id = "llItem";
      RelativeLayout llItem = rootView.findViewById(R.id.ll_item);
      if (llItem == null) {
        break missingId;
      }

      id = "llLabel1";
      LinearLayout llLabel1 = rootView.findViewById(R.id.ll_label1);
      if (llLabel1 == null) {
        break missingId;
      }

      id = "llLabel2";
      LinearLayout llLabel2 = rootView.findViewById(R.id.ll_label2);
      if (llLabel2 == null) {
        break missingId;
      }

      id = "llLabel3";
      LinearLayout llLabel3 = rootView.findViewById(R.id.ll_label3);
      if (llLabel3 == null) {
        break missingId;
      }

      id = "llLabels";
      LinearLayout llLabels = rootView.findViewById(R.id.ll_labels);
      if (llLabels == null) {
        break missingId;
      }

      id = "tvComment";
      TextView tvComment = rootView.findViewById(R.id.tv_comment);
      if (tvComment == null) {
        break missingId;
      }

      id = "tvContent";
      ExpressionTextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = "tvLabel1";
      TextView tvLabel1 = rootView.findViewById(R.id.tv_label1);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = "tvLabel2";
      TextView tvLabel2 = rootView.findViewById(R.id.tv_label2);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = "tvLabel3";
      TextView tvLabel3 = rootView.findViewById(R.id.tv_label3);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = "tvLike";
      TextView tvLike = rootView.findViewById(R.id.tv_like);
      if (tvLike == null) {
        break missingId;
      }

      id = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = "tvShare";
      TextView tvShare = rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      id = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = "tvType";
      TextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      // The cast to RelativeLayout is applied only once all 22 children are found, so a
      // non-RelativeLayout root surfaces as ClassCastException here.
      return new ItemFocusSingleImageBinding((RelativeLayout) rootView, flHeadBg, ivChuang,
          ivContent, ivHead, ivVipFlag, llHead, llItem, llLabel1, llLabel2, llLabel3, llLabels,
          tvComment, tvContent, tvLabel1, tvLabel2, tvLabel3, tvLike, tvName, tvShare, tvTime,
          tvTitle, tvType);
    }
    // Reports the field name rather than the resource id, and only the first missing view in
    // lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
