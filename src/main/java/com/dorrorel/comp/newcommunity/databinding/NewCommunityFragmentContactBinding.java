/*
 * Binds the contact fragment layout: a RecyclerView, a PullRefreshLayout and a MultiStateLayout
 * under a ConstraintLayout root. inflate builds the tree from new_community_fragment_contact and
 * passes the root to bind. bind finds the three children in order and builds the binding only if
 * each exists; otherwise it throws naming the first field not found.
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

public final class NewCommunityFragmentContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final MultiStateLayout stateLayout;

  private NewCommunityFragmentContactBinding(@NonNull ConstraintLayout rootView,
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
  public static NewCommunityFragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent layout params, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityFragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; when attachToParent is true, it must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.new_community_fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityFragmentContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Before each search missingId takes that field's name, so a break carries it straight to the
    // throw.
    missingId: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      PullRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "stateLayout";
      MultiStateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root, otherwise this cast throws ClassCastException.
      return new NewCommunityFragmentContactBinding((ConstraintLayout) rootView, recyclerView,
          refreshLayout, stateLayout);
    }
    // For example, a layout without refresh_layout reports refreshLayout and never searches for
    // state_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
