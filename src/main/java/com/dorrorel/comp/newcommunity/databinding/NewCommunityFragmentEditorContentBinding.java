/*
 * Gives the editor-content screen typed access to its list, its refresh container and its state
 * container. Both inflate overloads create the root view and pass it to bind. bind looks up each
 * required child once and hands them to the private constructor; it can also be called on a root
 * that was inflated elsewhere. A missing child, or a root that is not a ConstraintLayout, stops
 * construction with an exception, so a returned holder never carries a null reference.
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

public final class NewCommunityFragmentEditorContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MultiStateLayout stateLayout;

  /**
   * Private, so the only way to get an instance is through bind, after every child has been found.
   */
  private NewCommunityFragmentEditorContentBinding(@NonNull ConstraintLayout rootView,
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
  public static NewCommunityFragmentEditorContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityFragmentEditorContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // is done by hand below, so asking to attach with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.new_community_fragment_editor_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityFragmentEditorContentBinding bind(@NonNull View rootView) {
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

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException even after every child was found.
      return new NewCommunityFragmentEditorContentBinding((ConstraintLayout) rootView, recyclerView,
          refreshLayout, stateLayout);
    }
    // Reached only through a break. The message names the first missing child in lookup order: a
    // root lacking both refresh_layout and state_layout reports refreshLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
