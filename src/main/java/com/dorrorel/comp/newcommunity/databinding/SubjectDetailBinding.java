/*
 * Binds the subject_detail layout: a root LinearLayout and eleven children, namely two
 * RadioButtons, a RadioGroup, a CoordinatorLayout, two ImageViews, four TextViews and a
 * NoneSwipeViewPager. inflate builds the tree from the resource and hands it to bind, which looks
 * up each child by id, fails on the first one absent, and otherwise passes all of them to the
 * private constructor. The public fields are final, so the references a caller reads never change
 * after binding.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

public final class SubjectDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnHot;

  @NonNull
  public final RadioButton btnNew;

  @NonNull
  public final CoordinatorLayout clayoutc;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final RadioGroup rgGupup;

  @NonNull
  public final TextView tvBrowse;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubjectTitle;

  @NonNull
  public final NoneSwipeViewPager vpActivity;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private SubjectDetailBinding(@NonNull LinearLayout rootView, @NonNull RadioButton btnHot,
      @NonNull RadioButton btnNew, @NonNull CoordinatorLayout clayoutc, @NonNull ImageView ivBack,
      @NonNull ImageView ivPublish, @NonNull RadioGroup rgGupup, @NonNull TextView tvBrowse,
      @NonNull TextView tvCollect, @NonNull TextView tvDesc, @NonNull TextView tvSubjectTitle,
      @NonNull NoneSwipeViewPager vpActivity) {
    this.rootView = rootView;
    this.btnHot = btnHot;
    this.btnNew = btnNew;
    this.clayoutc = clayoutc;
    this.ivBack = ivBack;
    this.ivPublish = ivPublish;
    this.rgGupup = rgGupup;
    this.tvBrowse = tvBrowse;
    this.tvCollect = tvCollect;
    this.tvDesc = tvDesc;
    this.tvSubjectTitle = tvSubjectTitle;
    this.vpActivity = vpActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching; the root then has no LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to the lines below, so the view is added to parent at most
    // once.
    View root = inflater.inflate(R.layout.subject_detail, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String missingName;
    missingId: {
      // findViewById searches the whole subtree under rootView, so a child nested at any depth
      // inside the layout is found.
      id = R.id.btnHot;
      missingName = "btnHot";
      // The declared variable type fixes the cast, so a view of another class under this id throws
      // ClassCastException rather than leaving null.
      RadioButton btnHot = rootView.findViewById(id);
      if (btnHot == null) {
        break missingId;
      }

      id = R.id.btnNew;
      missingName = "btnNew";
      RadioButton btnNew = rootView.findViewById(id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.clayoutc;
      missingName = "clayoutc";
      CoordinatorLayout clayoutc = rootView.findViewById(id);
      if (clayoutc == null) {
        break missingId;
      }

      id = R.id.ivBack;
      missingName = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The resource id is iv_publish while the reported name is the field name, so a missing view
      // here produces "Missing required view with ID: ivPublish".
      id = R.id.iv_publish;
      missingName = "ivPublish";
      ImageView ivPublish = rootView.findViewById(id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.rgGupup;
      missingName = "rgGupup";
      RadioGroup rgGupup = rootView.findViewById(id);
      if (rgGupup == null) {
        break missingId;
      }

      id = R.id.tvBrowse;
      missingName = "tvBrowse";
      TextView tvBrowse = rootView.findViewById(id);
      if (tvBrowse == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      missingName = "tvCollect";
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      missingName = "tvDesc";
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSubjectTitle;
      missingName = "tvSubjectTitle";
      TextView tvSubjectTitle = rootView.findViewById(id);
      if (tvSubjectTitle == null) {
        break missingId;
      }

      id = R.id.vpActivity;
      missingName = "vpActivity";
      NoneSwipeViewPager vpActivity = rootView.findViewById(id);
      if (vpActivity == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException after all
      // lookups pass.
      return new SubjectDetailBinding((LinearLayout) rootView, btnHot, btnNew, clayoutc, ivBack,
          ivPublish, rgGupup, tvBrowse, tvCollect, tvDesc, tvSubjectTitle, vpActivity);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
