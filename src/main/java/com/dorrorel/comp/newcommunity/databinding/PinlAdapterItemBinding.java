/*
 * Gives typed access to the pinl_adapter_item views: a LinearLayout root and fifteen children,
 * made up of five ImageViews, five LinearLayouts, four TextViews and one MentionTextView. Each
 * inflate overload inflates the layout and delegates to bind. bind looks up every child by R.id in
 * declaration order and constructs the binding only if none is missing. The class keeps no state
 * beyond these final references, so one instance maps to exactly one inflated item view.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView;

public final class PinlAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final LinearLayout llCont;

  @NonNull
  public final LinearLayout llHfEdit;

  @NonNull
  public final LinearLayout llPinlHf;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final LinearLayout llZanCont;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MentionTextView tvPinlCont;

  @NonNull
  public final TextView tvPinlContt;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView zanIm;

  @NonNull
  public final ImageView zanImLeft;

  @NonNull
  public final ImageView zanImRight;

  private PinlAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivComment,
      @NonNull ImageView ivUnread, @NonNull LinearLayout llCont, @NonNull LinearLayout llHfEdit,
      @NonNull LinearLayout llPinlHf, @NonNull LinearLayout llZan, @NonNull LinearLayout llZanCont,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull MentionTextView tvPinlCont,
      @NonNull TextView tvPinlContt, @NonNull TextView tvTime, @NonNull ImageView zanIm,
      @NonNull ImageView zanImLeft, @NonNull ImageView zanImRight) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivUnread = ivUnread;
    this.llCont = llCont;
    this.llHfEdit = llHfEdit;
    this.llPinlHf = llPinlHf;
    this.llZan = llZan;
    this.llZanCont = llZanCont;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvPinlCont = tvPinlCont;
    this.tvPinlContt = tvPinlContt;
    this.tvTime = tvTime;
    this.zanIm = zanIm;
    this.zanImLeft = zanImLeft;
    this.zanImRight = zanImRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinlAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinlAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false resolves the root's layout params against it without
    // attaching. When attachToParent is true, the root is added by hand on the next line, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pinl_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinlAdapterItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the first missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_comment;
      missingId = "ivComment";
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      missingId = "ivUnread";
      ImageView ivUnread = rootView.findViewById(id);
      if (ivUnread == null) {
        break missingId;
      }

      // The resource ID ll_cont_ ends in an underscore that the field name llCont lacks. The error
      // message reports the field name, so when this lookup fails, search the layout for ll_cont_.
      id = R.id.ll_cont_;
      missingId = "llCont";
      LinearLayout llCont = rootView.findViewById(id);
      if (llCont == null) {
        break missingId;
      }

      id = R.id.ll_hf_edit;
      missingId = "llHfEdit";
      LinearLayout llHfEdit = rootView.findViewById(id);
      if (llHfEdit == null) {
        break missingId;
      }

      id = R.id.ll_pinl_hf;
      missingId = "llPinlHf";
      LinearLayout llPinlHf = rootView.findViewById(id);
      if (llPinlHf == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      missingId = "llZan";
      LinearLayout llZan = rootView.findViewById(id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.ll_zan_cont;
      missingId = "llZanCont";
      LinearLayout llZanCont = rootView.findViewById(id);
      if (llZanCont == null) {
        break missingId;
      }

      id = R.id.tv_content;
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pinl_cont;
      missingId = "tvPinlCont";
      // The result is assigned to MentionTextView, so a view with this ID that is only a plain
      // TextView throws ClassCastException here instead of reaching the missing-view path.
      MentionTextView tvPinlCont = rootView.findViewById(id);
      if (tvPinlCont == null) {
        break missingId;
      }

      id = R.id.tv_pinl_contt;
      missingId = "tvPinlContt";
      // tv_pinl_contt is a separate ID from tv_pinl_cont and is bound as a plain TextView. The two
      // names differ only by the doubled final letter, so take care when renaming either one.
      TextView tvPinlContt = rootView.findViewById(id);
      if (tvPinlContt == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.zan_im;
      missingId = "zanIm";
      ImageView zanIm = rootView.findViewById(id);
      if (zanIm == null) {
        break missingId;
      }

      id = R.id.zan_im_left;
      missingId = "zanImLeft";
      ImageView zanImLeft = rootView.findViewById(id);
      if (zanImLeft == null) {
        break missingId;
      }

      id = R.id.zan_im_right;
      missingId = "zanImRight";
      ImageView zanImRight = rootView.findViewById(id);
      if (zanImRight == null) {
        break missingId;
      }

      return new PinlAdapterItemBinding((LinearLayout) rootView, ivComment, ivUnread, llCont,
          llHfEdit, llPinlHf, llZan, llZanCont, tvContent, tvName, tvPinlCont, tvPinlContt, tvTime,
          zanIm, zanImLeft, zanImRight);
    }
    // Example: if every view up to tv_time is found but zan_im is missing, missingId is "zanIm",
    // and zan_im_left and zan_im_right are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
