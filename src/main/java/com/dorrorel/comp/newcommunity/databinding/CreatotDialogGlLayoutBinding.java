/*
 * Inflates or wraps the creatot_dialog_gl_layout layout and keeps final references to its root and
 * four child LinearLayouts. inflate always delegates to bind, which resolves each child by ID in a
 * fixed order and stops at the first gap, so a constructed binding never has a null field. The
 * constructor is private, which makes bind the only way to get an instance.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class CreatotDialogGlLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBj;

  @NonNull
  public final LinearLayout llView2;

  @NonNull
  public final LinearLayout llZdhj;

  @NonNull
  public final LinearLayout rlView;

  private CreatotDialogGlLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBj, @NonNull LinearLayout llView2, @NonNull LinearLayout llZdhj,
      @NonNull LinearLayout rlView) {
    this.rootView = rootView;
    this.llBj = llBj;
    this.llView2 = llView2;
    this.llZdhj = llZdhj;
    this.rlView = rlView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatotDialogGlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatotDialogGlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.creatot_dialog_gl_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatotDialogGlLayoutBinding bind(@NonNull View rootView) {
    // Every view is required; the field name of the first missing one goes into the exception.
    String missingId;
    missingId: {
      missingId = "llBj";
      // findViewById searches rootView and its descendants, so these IDs only need to be unique
      // inside this layout. ll_view2 and rl_view also occur in creatot_dialog_layout, where
      // rl_view is a RelativeLayout rather than a LinearLayout.
      LinearLayout llBj = rootView.findViewById(R.id.ll_bj);
      if (llBj == null) {
        break missingId;
      }

      missingId = "llView2";
      LinearLayout llView2 = rootView.findViewById(R.id.ll_view2);
      if (llView2 == null) {
        break missingId;
      }

      missingId = "llZdhj";
      LinearLayout llZdhj = rootView.findViewById(R.id.ll_zdhj);
      if (llZdhj == null) {
        break missingId;
      }

      missingId = "rlView";
      LinearLayout rlView = rootView.findViewById(R.id.rl_view);
      if (rlView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of any other type throws
      // ClassCastException here, after all lookups have succeeded.
      return new CreatotDialogGlLayoutBinding((LinearLayout) rootView, llBj, llView2, llZdhj,
          rlView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
