/*
 * Binds the search-content layout: a list, a pull-to-refresh container and a state container under
 * a ConstraintLayout root. inflate creates the root and delegates to bind, which resolves the
 * three children in order. Construction succeeds only when all three exist and the root has the
 * expected class; otherwise an exception is raised before any holder is returned.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public final class NewCommunityFragmentSearchContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The refresh container is typed as PullRefreshLayout, so a refresh_layout of any other class
   * throws ClassCastException during lookup.
   */
  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final MultiStateLayout stateLayout;

  /**
   * Private, so every instance comes from bind with all arguments already checked.
   */
  private NewCommunityFragmentSearchContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull PullRefreshLayout refreshLayout,
      @NonNull MultiStateLayout stateLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityFragmentSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityFragmentSearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done explicitly below and
    // therefore requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_community_fragment_search_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityFragmentSearchContentBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.recycler_view;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      missingId = "refreshLayout";
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_layout;
      missingId = "stateLayout";
      MultiStateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties this holder to layouts whose top element is that class.
      return new NewCommunityFragmentSearchContentBinding((ConstraintLayout) rootView, recyclerView,
          refreshLayout, stateLayout);
    }
    // The message names the first absent child in lookup order: a root without recycler_view
    // reports recyclerView even if the others are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
