/*
 * Binds the user-collect layout: a LinearLayout root holding a tab strip and a ViewPager. inflate
 * delegates to bind, which checks both children before building the immutable holder. If either
 * child is absent, a NullPointerException naming it is thrown instead.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityFragmentUserCollectBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout typed as such, so the holder fits layouts with that root
   * class only.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private NewCommunityFragmentUserCollectBinding(@NonNull LinearLayout rootView,
      @NonNull SmartTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityFragmentUserCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityFragmentUserCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.new_community_fragment_user_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityFragmentUserCollectBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.tabLayout;
      missingId = "tabLayout";
      SmartTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout's top element is of a
      // different class.
      return new NewCommunityFragmentUserCollectBinding((LinearLayout) rootView, tabLayout,
          viewPager);
    }
    // If both children are absent, only "tabLayout" is reported, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
