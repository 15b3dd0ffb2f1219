/*
 * Binds the un-focus layout: an image, a label and a ViewPager2 under a ConstraintLayout root.
 * inflate delegates to bind, which checks the three children in order and only then builds the
 * immutable holder. Any missing child raises an exception naming it, so callers can use the fields
 * without null checks.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityFragmentUnFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvLabel;

  /**
   * Typed as ViewPager2, so a viewPager id bound to the older ViewPager class throws
   * ClassCastException during lookup.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind is the only caller and supplies references already known to be non-null.
   */
  private NewCommunityFragmentUnFocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull TextView tvLabel, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvLabel = tvLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityFragmentUnFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityFragmentUnFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the explicit addView handles attachment and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.new_community_fragment_un_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityFragmentUnFocusBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_empty;
      missingId = "ivEmpty";
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_label;
      missingId = "tvLabel";
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      missingId = "viewPager";
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other top element throws ClassCastException
      // here.
      return new NewCommunityFragmentUnFocusBinding((ConstraintLayout) rootView, ivEmpty, tvLabel,
          viewPager);
    }
    // For example, a root lacking tv_label produces "Missing required view with ID: tvLabel",
    // because the lookup of iv_empty before it succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
