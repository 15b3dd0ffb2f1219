/*
 * Gives typed handles to the nineteen child views of the item_comment layout under a FrameLayout
 * root: a CheckBox and a Space, seven LinearLayout groups, a nested FrameLayout, five TextViews, a
 * MentionTextView and three ImageViews. bind looks each one up in a fixed order, stops with a
 * NullPointerException at the first ID it cannot find, and only then casts the root and fills
 * every field through the private constructor. Both inflate overloads funnel into bind, so every
 * way of creating a binding requires the same full set of views.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView;

public final class ItemCommentBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout linearContentAll;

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
  public final LinearLayout llZanGl;

  @NonNull
  public final FrameLayout mcFrame;

  /**
   * A Space holds no content, yet it is bound like every other view, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space spaceCheckBox;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as MentionTextView, so the view under tv_pinl_cont must be that class or a subclass, or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final MentionTextView tvPinlCont;

  @NonNull
  public final TextView tvPinlContt;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final ImageView zanIcon;

  @NonNull
  public final ImageView zanImLeft;

  @NonNull
  public final ImageView zanImRight;

  private ItemCommentBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout linearContentAll, @NonNull LinearLayout llCont,
      @NonNull LinearLayout llHfEdit, @NonNull LinearLayout llPinlHf, @NonNull LinearLayout llZan,
      @NonNull LinearLayout llZanCont, @NonNull LinearLayout llZanGl, @NonNull FrameLayout mcFrame,
      @NonNull Space spaceCheckBox, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull MentionTextView tvPinlCont, @NonNull TextView tvPinlContt, @NonNull TextView tvTime,
      @NonNull TextView tvTop, @NonNull ImageView zanIcon, @NonNull ImageView zanImLeft,
      @NonNull ImageView zanImRight) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.linearContentAll = linearContentAll;
    this.llCont = llCont;
    this.llHfEdit = llHfEdit;
    this.llPinlHf = llPinlHf;
    this.llZan = llZan;
    this.llZanCont = llZanCont;
    this.llZanGl = llZanGl;
    this.mcFrame = mcFrame;
    this.spaceCheckBox = spaceCheckBox;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvPinlCont = tvPinlCont;
    this.tvPinlContt = tvPinlContt;
    this.tvTime = tvTime;
    this.tvTop = tvTop;
    this.zanIcon = zanIcon;
    this.zanImLeft = zanImLeft;
    this.zanImRight = zanImRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root FrameLayout carries no layout params until something
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when parent is given, so the inflater returns the FrameLayout root and
    // not parent; attachToParent is honored by the explicit addView instead.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; inflate(inflater, null, true) throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    // A labeled block rather than early returns: every failed lookup breaks to the single throw
    // after the block, carrying the field name last stored in missingId.
    missingId: {
      id = R.id.check_box;
      missingId = "checkBox";
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.linear_content_all;
      missingId = "linearContentAll";
      LinearLayout linearContentAll = rootView.findViewById(id);
      if (linearContentAll == null) {
        break missingId;
      }

      // The resource ID ll_cont_ ends in an underscore, but the reported name is the field name,
      // so a missing view here gives Missing required view with ID: llCont.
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

      id = R.id.ll_zan_gl;
      missingId = "llZanGl";
      LinearLayout llZanGl = rootView.findViewById(id);
      if (llZanGl == null) {
        break missingId;
      }

      id = R.id.mc_frame;
      missingId = "mcFrame";
      FrameLayout mcFrame = rootView.findViewById(id);
      if (mcFrame == null) {
        break missingId;
      }

      id = R.id.space_check_box;
      missingId = "spaceCheckBox";
      Space spaceCheckBox = rootView.findViewById(id);
      if (spaceCheckBox == null) {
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
      MentionTextView tvPinlCont = rootView.findViewById(id);
      if (tvPinlCont == null) {
        break missingId;
      }

      id = R.id.tv_pinl_contt;
      missingId = "tvPinlContt";
      TextView tvPinlContt = rootView.findViewById(id);
      if (tvPinlContt == null) {
        break missingId;
      }

      // Checks run top to bottom, so if both tv_time and zan_icon are absent only tvTime is
      // reported; the later gap shows up once the first is restored.
      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_top;
      missingId = "tvTop";
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.zan_icon;
      missingId = "zanIcon";
      ImageView zanIcon = rootView.findViewById(id);
      if (zanIcon == null) {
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

      // Arguments follow the constructor's parameter order; swapping two same-typed views such as
      // tvContent and tvName would still compile and store them in each other's fields.
      return new ItemCommentBinding((FrameLayout) rootView, checkBox, linearContentAll, llCont,
          llHfEdit, llPinlHf, llZan, llZanCont, llZanGl, mcFrame, spaceCheckBox, tvContent, tvName,
          tvPinlCont, tvPinlContt, tvTime, tvTop, zanIcon, zanImLeft, zanImRight);
    }
    // Only reached via break, since the block otherwise ends in a return, so missingId is always
    // set when it is concatenated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
