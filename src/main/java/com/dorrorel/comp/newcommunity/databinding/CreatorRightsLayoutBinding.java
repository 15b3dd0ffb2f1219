/*
 * Binds the creator_rights_layout tree: a RelativeLayout root holding a SmartTabLayout and a
 * ViewPager. inflate creates the tree and passes it to bind, which finds both views and stores
 * them. The binding only looks them up and links neither the tabs nor the pager to anything, so
 * that wiring is up to the caller.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.comp.newcommunity.R;

public final class CreatorRightsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartTabLayout tablayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; only bind creates instances, after both views were found.
   */
  private CreatorRightsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartTabLayout tablayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorRightsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorRightsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the layout's own root is returned; parent, if
    // given, supplies its layout params.
    View root = inflater.inflate(R.layout.creator_rights_layout, parent, false);
    // A null parent with attachToParent set to true throws here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorRightsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    String name;
    // tablayout is looked up first, so if both IDs are absent the exception names tablayout, not
    // viewPager.
    missingId: {
      name = "tablayout";
      SmartTabLayout tablayout = rootView.findViewById(R.id.tablayout);
      if (tablayout == null) {
        break missingId;
      }

      name = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout and throws ClassCastException otherwise.
      return new CreatorRightsLayoutBinding((RelativeLayout) rootView, tablayout, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
