/*
 * Binds the views of the search layout, rooted at a LinearLayout, to public final fields so
 * callers use typed references instead of repeated lookups. Either inflate overload inflates the
 * layout resource and passes its root to bind. bind checks all nineteen child IDs in a fixed order
 * and calls the private constructor only when none is null; otherwise it throws a
 * NullPointerException naming the first missing field. The views range from platform widgets to a
 * FlexboxLayout, a SmartTabLayout and a ViewPager, which this class stores but never configures.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityActivitySearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so passing a view of another
   * type fails with ClassCastException before the holder is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintHistory;

  @NonNull
  public final ConstraintLayout constraintHot;

  @NonNull
  public final ConstraintLayout constraintLike;

  @NonNull
  public final EditText editSearch;

  /**
   * Typed as the flexbox library's FlexboxLayout; the view under fbl_history must be that class or
   * a subclass, or the cast in bind fails.
   */
  @NonNull
  public final FlexboxLayout fblHistory;

  /**
   * This is android.widget.GridLayout as imported, so the view under grid_like must be that
   * platform class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final GridLayout gridLike;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout linHot;

  @NonNull
  public final LinearLayout linResult;

  @NonNull
  public final LinearLayout linTips;

  @NonNull
  public final ScrollView scrollSearch;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to build an instance; each argument is stored unchanged, so
   * the fields are the same objects found in the view tree.
   */
  private NewCommunityActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintHistory, @NonNull ConstraintLayout constraintHot,
      @NonNull ConstraintLayout constraintLike, @NonNull EditText editSearch,
      @NonNull FlexboxLayout fblHistory, @NonNull GridLayout gridLike, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivDelete, @NonNull LinearLayout linHot,
      @NonNull LinearLayout linResult, @NonNull LinearLayout linTips,
      @NonNull ScrollView scrollSearch, @NonNull SmartTabLayout tabLayout,
      @NonNull TextView tvHistory, @NonNull TextView tvHot, @NonNull TextView tvLike,
      @NonNull TextView tvSearch, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.constraintHistory = constraintHistory;
    this.constraintHot = constraintHot;
    this.constraintLike = constraintLike;
    this.editSearch = editSearch;
    this.fblHistory = fblHistory;
    this.gridLike = gridLike;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.linHot = linHot;
    this.linResult = linResult;
    this.linTips = linTips;
    this.scrollSearch = scrollSearch;
    this.tabLayout = tabLayout;
    this.tvHistory = tvHistory;
    this.tvHot = tvHot;
    this.tvLike = tvLike;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached variant: no parent, so the root's layout_ attributes are not resolved, and the caller
   * must attach getRoot itself, e.g. through setContentView.
   */
  @NonNull
  public static NewCommunityActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than the parent,
    // which bind needs. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.new_community_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    String missingId;
    // Labeled block: each null lookup breaks here with missingId already set, skipping all later
    // lookups; e.g. if only iv_clear is absent, the constructor is never reached and the message
    // ends in ivClear.
    missingId: {
      missingId = "constraintHistory";
      ConstraintLayout constraintHistory = rootView.findViewById(R.id.constraint_history);
      if (constraintHistory == null) {
        break missingId;
      }

      missingId = "constraintHot";
      ConstraintLayout constraintHot = rootView.findViewById(R.id.constraint_hot);
      if (constraintHot == null) {
        break missingId;
      }

      missingId = "constraintLike";
      ConstraintLayout constraintLike = rootView.findViewById(R.id.constraint_like);
      if (constraintLike == null) {
        break missingId;
      }

      missingId = "editSearch";
      EditText editSearch = rootView.findViewById(R.id.edit_search);
      if (editSearch == null) {
        break missingId;
      }

      missingId = "fblHistory";
      FlexboxLayout fblHistory = rootView.findViewById(R.id.fbl_history);
      if (fblHistory == null) {
        break missingId;
      }

      missingId = "gridLike";
      GridLayout gridLike = rootView.findViewById(R.id.grid_like);
      if (gridLike == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivClear";
      ImageView ivClear = rootView.findViewById(R.id.iv_clear);
      if (ivClear == null) {
        break missingId;
      }

      missingId = "ivDelete";
      ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
      if (ivDelete == null) {
        break missingId;
      }

      missingId = "linHot";
      LinearLayout linHot = rootView.findViewById(R.id.lin_hot);
      if (linHot == null) {
        break missingId;
      }

      missingId = "linResult";
      LinearLayout linResult = rootView.findViewById(R.id.lin_result);
      if (linResult == null) {
        break missingId;
      }

      missingId = "linTips";
      LinearLayout linTips = rootView.findViewById(R.id.lin_tips);
      if (linTips == null) {
        break missingId;
      }

      missingId = "scrollSearch";
      ScrollView scrollSearch = rootView.findViewById(R.id.scroll_search);
      if (scrollSearch == null) {
        break missingId;
      }

      missingId = "tabLayout";
      // tabLayout and viewPager use camel-case IDs, the same ones the editor-center binding uses;
      // a rename in either layout must be matched in the bind of that layout's class.
      SmartTabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "tvHistory";
      TextView tvHistory = rootView.findViewById(R.id.tv_history);
      if (tvHistory == null) {
        break missingId;
      }

      missingId = "tvHot";
      TextView tvHot = rootView.findViewById(R.id.tv_hot);
      if (tvHot == null) {
        break missingId;
      }

      missingId = "tvLike";
      TextView tvLike = rootView.findViewById(R.id.tv_like);
      if (tvLike == null) {
        break missingId;
      }

      missingId = "tvSearch";
      TextView tvSearch = rootView.findViewById(R.id.tv_search);
      if (tvSearch == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null. The arguments must follow the
      // constructor's order, because same-typed neighbours such as the three ConstraintLayouts
      // would compile even if swapped.
      return new NewCommunityActivitySearchBinding((LinearLayout) rootView, constraintHistory,
          constraintHot, constraintLike, editSearch, fblHistory, gridLike, ivBack, ivClear, ivDelete,
          linHot, linResult, linTips, scrollSearch, tabLayout, tvHistory, tvHot, tvLike, tvSearch,
          viewPager);
    }
    // Reports the field name, not the resource name; e.g. a missing edit_search yields "Missing
    // required view with ID: editSearch".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
