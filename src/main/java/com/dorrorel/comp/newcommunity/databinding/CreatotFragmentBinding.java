/*
 * Inflates or wraps the creatot_fragment layout, whose root is a RelativeLayout, and exposes 35 of
 * its views as final fields: twelve LinearLayouts, ten ImageViews, eleven TextViews, one
 * RecyclerView and one RelativeLayout. Control runs from inflate to bind to the private
 * constructor. bind is the only place the tree is searched, and it either fills every field or
 * throws. Because the lookups happen once, code holding the binding reads fields directly and
 * never repeats findViewById, and no field is reassigned after construction.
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

import com.dorrorel.comp.newcommunity.R;

public final class CreatotFragmentBinding implements ViewBinding {
  /**
   * Unlike the dialog and item bindings in this package, the root here is a RelativeLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * activityCore is a LinearLayout found by R.id.activity_core, separate from the root reference
   * held above.
   */
  @NonNull
  public final LinearLayout activityCore;

  @NonNull
  public final ImageView imHead;

  /**
   * ivComment, ivHj, ivSx and ivZd each have a matching Lock ImageView with its own ID. The
   * binding treats each of these eight as an independent required view.
   */
  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCommentLock;

  @NonNull
  public final ImageView ivHj;

  @NonNull
  public final ImageView ivHjLock;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivSx;

  @NonNull
  public final ImageView ivSxLock;

  @NonNull
  public final ImageView ivZd;

  @NonNull
  public final ImageView ivZdLock;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCreatHj;

  @NonNull
  public final LinearLayout llCreatNorth;

  @NonNull
  public final LinearLayout llCreatPlan;

  @NonNull
  public final LinearLayout llCreatTask;

  @NonNull
  public final LinearLayout llNrzd;

  @NonNull
  public final LinearLayout llSevenData;

  @NonNull
  public final LinearLayout llSxHf;

  @NonNull
  public final LinearLayout llToData;

  @NonNull
  public final LinearLayout llTuijina;

  /**
   * recyclerView is the one field whose resource ID, R.id.recyclerView, is camelCase, so the field
   * name, the ID name and the exception text are the same string.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rlView has the same RelativeLayout type as the root but is obtained separately through
   * R.id.rl_view, while the root is the view passed to bind.
   */
  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvAddFans;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCreatName;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvHdrs;

  @NonNull
  public final TextView tvHj;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvSx;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZd;

  /**
   * The constructor takes the root plus 35 views in the same order as the fields and only stores
   * them. It is private so that bind's checks run before any instance exists.
   */
  private CreatotFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityCore, @NonNull ImageView imHead, @NonNull ImageView ivComment,
      @NonNull ImageView ivCommentLock, @NonNull ImageView ivHj, @NonNull ImageView ivHjLock,
      @NonNull ImageView ivLevel, @NonNull ImageView ivSx, @NonNull ImageView ivSxLock,
      @NonNull ImageView ivZd, @NonNull ImageView ivZdLock, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llCreatHj,
      @NonNull LinearLayout llCreatNorth, @NonNull LinearLayout llCreatPlan,
      @NonNull LinearLayout llCreatTask, @NonNull LinearLayout llNrzd,
      @NonNull LinearLayout llSevenData, @NonNull LinearLayout llSxHf,
      @NonNull LinearLayout llToData, @NonNull LinearLayout llTuijina,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlView,
      @NonNull TextView tvAddFans, @NonNull TextView tvComment, @NonNull TextView tvCreatName,
      @NonNull TextView tvFansNum, @NonNull TextView tvFav, @NonNull TextView tvHdrs,
      @NonNull TextView tvHj, @NonNull TextView tvLook, @NonNull TextView tvSx,
      @NonNull TextView tvTitle, @NonNull TextView tvZd) {
    // These assignments copy references only; the views stay part of their tree, and this binding
    // keeps them reachable for as long as it lives.
    this.rootView = rootView;
    this.activityCore = activityCore;
    this.imHead = imHead;
    this.ivComment = ivComment;
    this.ivCommentLock = ivCommentLock;
    this.ivHj = ivHj;
    this.ivHjLock = ivHjLock;
    this.ivLevel = ivLevel;
    this.ivSx = ivSx;
    this.ivSxLock = ivSxLock;
    this.ivZd = ivZd;
    this.ivZdLock = ivZdLock;
    this.llBack = llBack;
    this.llComment = llComment;
    this.llCreatHj = llCreatHj;
    this.llCreatNorth = llCreatNorth;
    this.llCreatPlan = llCreatPlan;
    this.llCreatTask = llCreatTask;
    this.llNrzd = llNrzd;
    this.llSevenData = llSevenData;
    this.llSxHf = llSxHf;
    this.llToData = llToData;
    this.llTuijina = llTuijina;
    this.recyclerView = recyclerView;
    this.rlView = rlView;
    this.tvAddFans = tvAddFans;
    this.tvComment = tvComment;
    this.tvCreatName = tvCreatName;
    this.tvFansNum = tvFansNum;
    this.tvFav = tvFav;
    this.tvHdrs = tvHdrs;
    this.tvHj = tvHj;
    this.tvLook = tvLook;
    this.tvSx = tvSx;
    this.tvTitle = tvTitle;
    this.tvZd = tvZd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind received, cast to RelativeLayout; every field was found by
    // searching from this view.
    return rootView;
  }

  @NonNull
  public static CreatotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because the inflater would otherwise return the parent. The
    // parent is still passed so the root gets layout params generated by it.
    View root = inflater.inflate(R.layout.creatot_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // without a check. Attaching happens before bind, so if bind throws, the view has already
      // been added.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a view inflated elsewhere from creatot_fragment. It
   * searches that root once per field, 35 times in all, and each search covers the root and all
   * its descendants.
   */
  @NonNull
  public static CreatotFragmentBinding bind(@NonNull View rootView) {
    // Every view is required; the field name of the first missing one goes into the exception.
    String missingId;
    // The labelled block lets any failed lookup break straight to the throw below, skipping the
    // constructor call. Reaching the return means all 35 lookups succeeded.
    missingId: {
      // Checks run in alphabetical order of field name, from activityCore to tvZd. For example, if
      // ivHj and tvTitle were both missing, the message would read "Missing required view with ID:
      // ivHj".
      missingId = "activityCore";
      LinearLayout activityCore = rootView.findViewById(R.id.activity_core);
      if (activityCore == null) {
        break missingId;
      }

      missingId = "imHead";
      ImageView imHead = rootView.findViewById(R.id.im_head);
      if (imHead == null) {
        break missingId;
      }

      missingId = "ivComment";
      ImageView ivComment = rootView.findViewById(R.id.iv_comment);
      if (ivComment == null) {
        break missingId;
      }

      // The name recorded is the field name, not the resource name: a missing R.id.iv_comment_lock
      // is reported as "ivCommentLock".
      missingId = "ivCommentLock";
      ImageView ivCommentLock = rootView.findViewById(R.id.iv_comment_lock);
      if (ivCommentLock == null) {
        break missingId;
      }

      missingId = "ivHj";
      ImageView ivHj = rootView.findViewById(R.id.iv_hj);
      if (ivHj == null) {
        break missingId;
      }

      missingId = "ivHjLock";
      ImageView ivHjLock = rootView.findViewById(R.id.iv_hj_lock);
      if (ivHjLock == null) {
        break missingId;
      }

      missingId = "ivLevel";
      ImageView ivLevel = rootView.findViewById(R.id.iv_level);
      if (ivLevel == null) {
        break missingId;
      }

      missingId = "ivSx";
      ImageView ivSx = rootView.findViewById(R.id.iv_sx);
      if (ivSx == null) {
        break missingId;
      }

      missingId = "ivSxLock";
      ImageView ivSxLock = rootView.findViewById(R.id.iv_sx_lock);
      if (ivSxLock == null) {
        break missingId;
      }

      missingId = "ivZd";
      ImageView ivZd = rootView.findViewById(R.id.iv_zd);
      if (ivZd == null) {
        break missingId;
      }

      missingId = "ivZdLock";
      ImageView ivZdLock = rootView.findViewById(R.id.iv_zd_lock);
      if (ivZdLock == null) {
        break missingId;
      }

      missingId = "llBack";
      LinearLayout llBack = rootView.findViewById(R.id.ll_back);
      if (llBack == null) {
        break missingId;
      }

      missingId = "llComment";
      LinearLayout llComment = rootView.findViewById(R.id.ll_comment);
      if (llComment == null) {
        break missingId;
      }

      missingId = "llCreatHj";
      LinearLayout llCreatHj = rootView.findViewById(R.id.ll_creat_hj);
      if (llCreatHj == null) {
        break missingId;
      }

      missingId = "llCreatNorth";
      LinearLayout llCreatNorth = rootView.findViewById(R.id.ll_creat_north);
      if (llCreatNorth == null) {
        break missingId;
      }

      missingId = "llCreatPlan";
      LinearLayout llCreatPlan = rootView.findViewById(R.id.ll_creat_plan);
      if (llCreatPlan == null) {
        break missingId;
      }

      missingId = "llCreatTask";
      LinearLayout llCreatTask = rootView.findViewById(R.id.ll_creat_task);
      if (llCreatTask == null) {
        break missingId;
      }

      missingId = "llNrzd";
      LinearLayout llNrzd = rootView.findViewById(R.id.ll_nrzd);
      if (llNrzd == null) {
        break missingId;
      }

      missingId = "llSevenData";
      LinearLayout llSevenData = rootView.findViewById(R.id.ll_seven_data);
      if (llSevenData == null) {
        break missingId;
      }

      missingId = "llSxHf";
      LinearLayout llSxHf = rootView.findViewById(R.id.ll_sx_hf);
      if (llSxHf == null) {
        break missingId;
      }

      missingId = "llToData";
      LinearLayout llToData = rootView.findViewById(R.id.ll_to_data);
      if (llToData == null) {
        break missingId;
      }

      missingId = "llTuijina";
      LinearLayout llTuijina = rootView.findViewById(R.id.ll_tuijina);
      if (llTuijina == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rlView";
      RelativeLayout rlView = rootView.findViewById(R.id.rl_view);
      if (rlView == null) {
        break missingId;
      }

      missingId = "tvAddFans";
      TextView tvAddFans = rootView.findViewById(R.id.tv_add_fans);
      if (tvAddFans == null) {
        break missingId;
      }

      missingId = "tvComment";
      TextView tvComment = rootView.findViewById(R.id.tv_comment);
      if (tvComment == null) {
        break missingId;
      }

      missingId = "tvCreatName";
      TextView tvCreatName = rootView.findViewById(R.id.tv_creat_name);
      if (tvCreatName == null) {
        break missingId;
      }

      missingId = "tvFansNum";
      TextView tvFansNum = rootView.findViewById(R.id.tv_fans_num);
      if (tvFansNum == null) {
        break missingId;
      }

      missingId = "tvFav";
      TextView tvFav = rootView.findViewById(R.id.tv_fav);
      if (tvFav == null) {
        break missingId;
      }

      missingId = "tvHdrs";
      TextView tvHdrs = rootView.findViewById(R.id.tv_hdrs);
      if (tvHdrs == null) {
        break missingId;
      }

      missingId = "tvHj";
      TextView tvHj = rootView.findViewById(R.id.tv_hj);
      if (tvHj == null) {
        break missingId;
      }

      missingId = "tvLook";
      TextView tvLook = rootView.findViewById(R.id.tv_look);
      if (tvLook == null) {
        break missingId;
      }

      missingId = "tvSx";
      TextView tvSx = rootView.findViewById(R.id.tv_sx);
      if (tvSx == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvZd";
      TextView tvZd = rootView.findViewById(R.id.tv_zd);
      if (tvZd == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup succeeds. A root of another type
      // that has all the IDs therefore fails here with ClassCastException, not
      // NullPointerException.
      return new CreatotFragmentBinding((RelativeLayout) rootView, activityCore, imHead, ivComment,
          ivCommentLock, ivHj, ivHjLock, ivLevel, ivSx, ivSxLock, ivZd, ivZdLock, llBack,
          llComment, llCreatHj, llCreatNorth, llCreatPlan, llCreatTask, llNrzd, llSevenData,
          llSxHf, llToData, llTuijina, recyclerView, rlView, tvAddFans, tvComment, tvCreatName,
          tvFansNum, tvFav, tvHdrs, tvHj, tvLook, tvSx, tvTitle, tvZd);
    }
    // The message carries only the field name and not the layout being bound, so the binding class
    // in the stack trace is what identifies the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
