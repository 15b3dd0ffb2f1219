/*
 * Binds the user-content layout: a list, a refresh container and a state container under a
 * ConstraintLayout root. Both inflate overloads hand the root to bind, which resolves each child
 * once in a fixed order. It then passes them to the private constructor, so the public fields are
 * final and never null. A missing child or a root of the wrong class ends in an exception instead
 * of a partial holder.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public final class NewCommunityFragmentUserContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MultiStateLayout stateLayout;

  /**
   * Instances come only from bind, after all three children are confirmed present.
   */
  private NewCommunityFragmentUserContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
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
  public static NewCommunityFragmentUserContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its XML layout parameters have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityFragmentUserContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching; attaching is done explicitly when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.new_community_fragment_user_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityFragmentUserContentBinding bind(@NonNull View rootView) {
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
      // A refresh_layout that is not a SmartRefreshLayout throws ClassCastException here rather
      // than following the missing-view path.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_layout;
      missingId = "stateLayout";
      MultiStateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // The cast limits this holder to layouts with a ConstraintLayout root; other roots throw
      // ClassCastException.
      return new NewCommunityFragmentUserContentBinding((ConstraintLayout) rootView, recyclerView,
          refreshLayout, stateLayout);
    }
    // The message carries the field name of the first failed lookup. A root without state_layout,
    // for instance, reports stateLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
