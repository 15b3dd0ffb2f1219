/*
 * Binds the publish-choice screen, which pairs a MagicIndicator tab strip with a ViewPager under a
 * LinearLayout root. Inflation goes through bind, which looks up the indicator and then the pager,
 * and builds the holder only when both are present.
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
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentPublishChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the MagicIndicator library's widget; the view under R.id.tablayout must be that
   * class.
   */
  @NonNull
  public final MagicIndicator tablayout;

  @NonNull
  public final ViewPager vp;

  private FragmentPublishChooseBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator tablayout, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: the parent supplies layout params only, and addView below attaches when
    // requested.
    View root = inflater.inflate(R.layout.fragment_publish_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishChooseBinding bind(@NonNull View rootView) {
    // Holds the name of the view looked up last, reported if it is missing
    String missingId;
    // Order matters only for the error: with both views absent, the message names "tablayout", the
    // first one checked.
    missingId: {
      missingId = "tablayout";
      MagicIndicator tablayout = rootView.findViewById(R.id.tablayout);
      if (tablayout == null) {
        break missingId;
      }

      missingId = "vp";
      ViewPager vp = rootView.findViewById(R.id.vp);
      if (vp == null) {
        break missingId;
      }

      // Both lookups succeeded here, so neither field of the holder is ever null.
      return new FragmentPublishChooseBinding((LinearLayout) rootView, tablayout, vp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
