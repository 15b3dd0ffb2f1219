/*
 * Wraps the public_title layout, rooted in a RelativeLayout, with references to a LinearLayout, a
 * RelativeLayout found by id, and a TextView. bind finds the three by id in order and throws on
 * the first missing one; both inflate overloads end in bind.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class PublicTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvTitle;

  private PublicTitleBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.rlView = rlView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_title, parent, false);
    // A true flag needs a non-null parent because addView is called on it; the inflater itself is
    // always told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicTitleBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup, for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_back;
      missingId = "llBack";
      LinearLayout llBack = (LinearLayout) rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_view;
      missingId = "rlView";
      // findViewById also checks the view it is called on, so rlView would be the root itself if
      // the root carried the rl_view id.
      RelativeLayout rlView = (RelativeLayout) rootView.findViewById(id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; a missing ll_back instead ends at the
      // throw with llBack as the reported name.
      return new PublicTitleBinding((RelativeLayout) rootView, llBack, rlView, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
