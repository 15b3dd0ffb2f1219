/*
 * Gives typed access to the fragment_activity_detail layout: a coordinator, a ScrollWebView, back
 * and share images, a header row, a MultiStateLayout and a title, all under a RelativeLayout root.
 * inflate builds the tree and bind resolves the seven children in order. A missing view stops
 * binding with an exception naming its field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.view.ScrollWebView;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

/**
 * Fields keep the ids' spelling as field names (layoutHeder, msLyout), so code referring to them
 * must use those names.
 */
public final class FragmentActivityDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout clayout;

  @NonNull
  public final ScrollWebView dWebView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutHeder;

  @NonNull
  public final MultiStateLayout msLyout;

  @NonNull
  public final TextView tvTitle;

  private FragmentActivityDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout clayout, @NonNull ScrollWebView dWebView,
      @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull LinearLayout layoutHeder,
      @NonNull MultiStateLayout msLyout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clayout = clayout;
    this.dWebView = dWebView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.layoutHeder = layoutHeder;
    this.msLyout = msLyout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the parent's layout params still apply during inflation. A
    // null parent with attachToParent true makes addView fail.
    View root = inflater.inflate(R.layout.fragment_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityDetailBinding bind(@NonNull View rootView) {
    // Remembers the field name of the view being looked up, for the error message.
    String missingId;
    // findViewById returns whatever type is assigned, so a view found under an id but of another
    // class, such as a plain WebView under dWebView, throws ClassCastException at that assignment
    // rather than reaching the break.
    missingId: {
      missingId = "clayout";
      CoordinatorLayout clayout = rootView.findViewById(R.id.clayout);
      if (clayout == null) {
        break missingId;
      }

      missingId = "dWebView";
      ScrollWebView dWebView = rootView.findViewById(R.id.dWebView);
      if (dWebView == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivShare";
      ImageView ivShare = rootView.findViewById(R.id.ivShare);
      if (ivShare == null) {
        break missingId;
      }

      missingId = "layoutHeder";
      LinearLayout layoutHeder = rootView.findViewById(R.id.layoutHeder);
      if (layoutHeder == null) {
        break missingId;
      }

      missingId = "msLyout";
      MultiStateLayout msLyout = rootView.findViewById(R.id.msLyout);
      if (msLyout == null) {
        break missingId;
      }

      // The id here is tv_title while the field is tvTitle, which is the name the error message
      // would report.
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise the cast throws after every child was
      // found.
      return new FragmentActivityDetailBinding((RelativeLayout) rootView, clayout, dWebView, ivBack,
          ivShare, layoutHeder, msLyout, tvTitle);
    }
    // Only a null lookup reaches this line; a wrong view type fails earlier with
    // ClassCastException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
