/*
 * Inflates the other_message_layout layout, or wraps an existing one, and keeps typed references
 * to a LoadMoreRecyclerView, a PullRefreshLayout and a MultiStateLayout under a LinearLayout root.
 * Both inflate overloads end in bind, which looks up the three children by ID and passes them to
 * the private constructor. The fields are final and are set only there.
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
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public final class OtherMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final MultiStateLayout stateLayout;

  private OtherMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull PullRefreshLayout refreshLayout,
      @NonNull MultiStateLayout stateLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_message_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the return value as the layout root; parent must be non-null at
      // this point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherMessageLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.recyclerView;
      // Looks up the ID named recyclerView, the same ID name that PersonCreatTaskLayoutBinding
      // uses; each lookup searches only this root's subtree.
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      id = R.id.refreshLayout;
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missingId;
      }

      id = R.id.state_layout;
      MultiStateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        missingId = "stateLayout";
        break missingId;
      }

      // Requires the root to be a LinearLayout, or this cast throws ClassCastException.
      return new OtherMessageLayoutBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          stateLayout);
    }
    // Reached only when a lookup breaks out. With refreshLayout absent, the message ends in
    // refreshLayout and state_layout is not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
