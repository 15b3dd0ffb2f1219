/*
 * Binds the comment_detail_layout view tree to typed fields. inflate builds the tree from that
 * layout, optionally adds it to a parent, and passes it to bind. bind looks up twenty-four child
 * views by ID and stores them, with the root, in an immutable instance. It either returns an
 * instance with every field set or throws, so no field is ever null once an object exists. Callers
 * then reach child views through the public final fields and the root through getRoot.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText;
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard;

public final class CommentDetailLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private and exposed only through getRoot, which returns it typed
   * as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final ExpressionKeyboard ek;

  @NonNull
  public final ImageView emotionBtn;

  @NonNull
  public final MentionEditText etContent;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llEdView;

  @NonNull
  public final LinearLayout llHfEdit;

  @NonNull
  public final LinearLayout llPinlHf;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final LinearLayout llZanGl;

  @NonNull
  public final LinearLayout parendView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Pull-to-refresh container from the scwang smart refresh library; it is found and stored here
   * like any other child, with no configuration applied.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final ImageView send;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvName;

  /**
   * Despite the tv prefix this is a LinearLayout, so code using it must treat it as a container
   * and not call TextView methods on it.
   */
  @NonNull
  public final LinearLayout tvNullData;

  @NonNull
  public final MentionTextView tvPinlCont;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView zanImLeft;

  @NonNull
  public final ImageView zanImRight;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself only stores references and validates nothing.
   */
  private CommentDetailLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView deleteTv,
      @NonNull ExpressionKeyboard ek, @NonNull ImageView emotionBtn,
      @NonNull MentionEditText etContent, @NonNull ImageView ivZan, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llEdView, @NonNull LinearLayout llHfEdit, @NonNull LinearLayout llPinlHf,
      @NonNull LinearLayout llZan, @NonNull LinearLayout llZanGl, @NonNull LinearLayout parendView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlView, @NonNull ImageView send, @NonNull TextView tvManage,
      @NonNull TextView tvName, @NonNull LinearLayout tvNullData,
      @NonNull MentionTextView tvPinlCont, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull ImageView zanImLeft, @NonNull ImageView zanImRight) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.ek = ek;
    this.emotionBtn = emotionBtn;
    this.etContent = etContent;
    this.ivZan = ivZan;
    this.llBack = llBack;
    this.llEdView = llEdView;
    this.llHfEdit = llHfEdit;
    this.llPinlHf = llPinlHf;
    this.llZan = llZan;
    this.llZanGl = llZanGl;
    this.parendView = parendView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlView = rlView;
    this.send = send;
    this.tvManage = tvManage;
    this.tvName = tvName;
    this.tvNullData = tvNullData;
    this.tvPinlCont = tvPinlCont;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.zanImLeft = zanImLeft;
    this.zanImRight = zanImRight;
  }

  /**
   * Returns the exact view that was passed to bind, narrowing the View return type of ViewBinding
   * to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the view is going into a known ViewGroup.
   */
  @NonNull
  public static CommentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the inflater would otherwise return parent instead
    // of the layout's root. Passing parent still lets the inflater build layout params for the
    // root, and attachment happens explicitly below.
    View root = inflater.inflate(R.layout.comment_detail_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's subtree for each view in declaration order and stops at the first one not
   * found. For example, if et_content is absent, the lookups for deleteTv, ek and emotionBtn
   * succeed, name becomes "etContent", and the exception reports etContent. Later views are never
   * looked up.
   */
  @NonNull
  public static CommentDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    String name;
    // Every failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the throw below, with name still holding the field that failed.
    missingId: {
      name = "deleteTv";
      TextView deleteTv = rootView.findViewById(R.id.delete_tv);
      if (deleteTv == null) {
        break missingId;
      }

      name = "ek";
      ExpressionKeyboard ek = rootView.findViewById(R.id.ek);
      if (ek == null) {
        break missingId;
      }

      name = "emotionBtn";
      ImageView emotionBtn = rootView.findViewById(R.id.emotion_btn);
      if (emotionBtn == null) {
        break missingId;
      }

      name = "etContent";
      MentionEditText etContent = rootView.findViewById(R.id.et_content);
      if (etContent == null) {
        break missingId;
      }

      name = "ivZan";
      ImageView ivZan = rootView.findViewById(R.id.iv_zan);
      if (ivZan == null) {
        break missingId;
      }

      name = "llBack";
      LinearLayout llBack = rootView.findViewById(R.id.ll_back);
      if (llBack == null) {
        break missingId;
      }

      name = "llEdView";
      LinearLayout llEdView = rootView.findViewById(R.id.ll_ed_view);
      if (llEdView == null) {
        break missingId;
      }

      name = "llHfEdit";
      LinearLayout llHfEdit = rootView.findViewById(R.id.ll_hf_edit);
      if (llHfEdit == null) {
        break missingId;
      }

      name = "llPinlHf";
      LinearLayout llPinlHf = rootView.findViewById(R.id.ll_pinl_hf);
      if (llPinlHf == null) {
        break missingId;
      }

      name = "llZan";
      LinearLayout llZan = rootView.findViewById(R.id.ll_zan);
      if (llZan == null) {
        break missingId;
      }

      name = "llZanGl";
      LinearLayout llZanGl = rootView.findViewById(R.id.ll_zan_gl);
      if (llZanGl == null) {
        break missingId;
      }

      name = "parendView";
      LinearLayout parendView = rootView.findViewById(R.id.parend_view);
      if (parendView == null) {
        break missingId;
      }

      name = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      name = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      name = "rlView";
      RelativeLayout rlView = rootView.findViewById(R.id.rl_view);
      if (rlView == null) {
        break missingId;
      }

      name = "send";
      ImageView send = rootView.findViewById(R.id.send);
      if (send == null) {
        break missingId;
      }

      name = "tvManage";
      TextView tvManage = rootView.findViewById(R.id.tv_manage);
      if (tvManage == null) {
        break missingId;
      }

      name = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      name = "tvNullData";
      LinearLayout tvNullData = rootView.findViewById(R.id.tv_null_data);
      if (tvNullData == null) {
        break missingId;
      }

      name = "tvPinlCont";
      MentionTextView tvPinlCont = rootView.findViewById(R.id.tv_pinl_cont);
      if (tvPinlCont == null) {
        break missingId;
      }

      name = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      name = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      name = "zanImLeft";
      ImageView zanImLeft = rootView.findViewById(R.id.zan_im_left);
      if (zanImLeft == null) {
        break missingId;
      }

      name = "zanImRight";
      ImageView zanImRight = rootView.findViewById(R.id.zan_im_right);
      if (zanImRight == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned a view. The cast throws
      // ClassCastException unless rootView is a RelativeLayout, so callers of bind must pass a
      // tree whose root has that type.
      return new CommentDetailLayoutBinding((RelativeLayout) rootView, deleteTv, ek, emotionBtn,
          etContent, ivZan, llBack, llEdView, llHfEdit, llPinlHf, llZan, llZanGl, parendView,
          recyclerView, refreshLayout, rlView, send, tvManage, tvName, tvNullData, tvPinlCont,
          tvTime, tvTitle, zanImLeft, zanImRight);
    }
    // Reachable only through a break. The message ends with the field name, such as zanImRight for
    // R.id.zan_im_right.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
