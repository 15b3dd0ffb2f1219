/*
 * Binds the recommend screen's layout: a tag area made of a flexbox, a dropdown icon and a row,
 * plus a tab strip, a pager, a shadow view and a state container. Callers obtain an instance only
 * through inflate or bind. Each inflate overload ends in bind. bind checks the seven children one
 * after another and stops at the first absent one. Only a fully resolved set reaches the private
 * constructor, so code using the public fields never needs null checks.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public final class NewCommunityFragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout fblTag;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final LinearLayout linTag;

  @NonNull
  public final MultiStateLayout stateLayout;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Typed as plain View, so any view class carrying the view_shadow id satisfies this lookup,
   * unlike the more specific fields above.
   */
  @NonNull
  public final View viewShadow;

  /**
   * The private constructor just stores references; all validation happens in bind before it is
   * called.
   */
  private NewCommunityFragmentRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout fblTag, @NonNull ImageView ivDropDown, @NonNull LinearLayout linTag,
      @NonNull MultiStateLayout stateLayout, @NonNull SmartTabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.fblTag = fblTag;
    this.ivDropDown = ivDropDown;
    this.linTag = linTag;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the result must be added to
    // a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The attachToParent flag is honoured by the explicit addView
    // call, which dereferences parent and so needs it to be non-null in that case.
    View root = inflater.inflate(R.layout.new_community_fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityFragmentRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.fbl_tag;
      missingId = "fblTag";
      // If a view with this id exists but is not a FlexboxLayout, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      FlexboxLayout fblTag = rootView.findViewById(id);
      if (fblTag == null) {
        break missingId;
      }

      id = R.id.iv_drop_down;
      missingId = "ivDropDown";
      ImageView ivDropDown = rootView.findViewById(id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.lin_tag;
      missingId = "linTag";
      LinearLayout linTag = rootView.findViewById(id);
      if (linTag == null) {
        break missingId;
      }

      id = R.id.state_layout;
      missingId = "stateLayout";
      MultiStateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // The ids for the tab strip and pager are looked up under the same names used in the field
      // names.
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

      id = R.id.view_shadow;
      missingId = "viewShadow";
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      // The constructor receives the root cast to ConstraintLayout, matching the return type of
      // getRoot; a different root element type throws ClassCastException.
      return new NewCommunityFragmentRecommendBinding((ConstraintLayout) rootView, fblTag,
          ivDropDown, linTag, stateLayout, tabLayout, viewPager, viewShadow);
    }
    // Reached only by a break, and missingId always holds the name recorded just before the failed
    // lookup. A root without lin_tag yields "Missing required view with ID: linTag".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
