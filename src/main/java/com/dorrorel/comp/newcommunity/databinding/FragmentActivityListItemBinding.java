/*
 * Gives typed access to the fragment_activity_list_item layout, whose root is a PullRefreshLayout
 * wrapping a coordinator, a MultiStateLayout and a LoadMoreRecyclerView. inflate builds the tree
 * and bind resolves the four children by id in order, throwing at the first missing one. The root
 * and refreshLayout share a type and may be the same object, as noted below.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public final class FragmentActivityListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot with its own type, so callers need no cast to reach PullRefreshLayout
   * methods.
   */
  @NonNull
  private final PullRefreshLayout rootView;

  @NonNull
  public final CoordinatorLayout clayout;

  @NonNull
  public final MultiStateLayout msLayout;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  /**
   * findViewById checks the view it is called on before its children. If the root itself carries
   * refreshLayout, this field and rootView refer to the same object.
   */
  @NonNull
  public final PullRefreshLayout refreshLayout;

  private FragmentActivityListItemBinding(@NonNull PullRefreshLayout rootView,
      @NonNull CoordinatorLayout clayout, @NonNull MultiStateLayout msLayout,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull PullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.clayout = clayout;
    this.msLayout = msLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public PullRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflation; addView runs only when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityListItemBinding bind(@NonNull View rootView) {
    // Remembers the field name of the view being looked up, for the error message.
    String missingId;
    // Order is clayout, msLayout, recyclerView, refreshLayout. A missing recycler, for example, is
    // reported as "recyclerView" before refreshLayout is checked.
    missingId: {
      missingId = "clayout";
      CoordinatorLayout clayout = rootView.findViewById(R.id.clayout);
      if (clayout == null) {
        break missingId;
      }

      missingId = "msLayout";
      MultiStateLayout msLayout = rootView.findViewById(R.id.msLayout);
      if (msLayout == null) {
        break missingId;
      }

      missingId = "recyclerView";
      LoadMoreRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      PullRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to PullRefreshLayout; a root of any other type raises ClassCastException
      // here.
      return new FragmentActivityListItemBinding((PullRefreshLayout) rootView, clayout, msLayout,
          recyclerView, refreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
