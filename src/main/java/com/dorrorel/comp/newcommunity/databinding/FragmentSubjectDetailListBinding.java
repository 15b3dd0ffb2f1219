/*
 * Binds the subject detail list layout, where a PullRefreshLayout is itself the root. It holds a
 * CoordinatorLayout, a MultiStateLayout, a LoadMoreRecyclerView and a field for the view with the
 * refreshLayout ID. Both inflate overloads pass the new view to bind, which resolves the four IDs
 * in order. bind throws, naming the first ID that is absent, or else casts the root and builds the
 * holder.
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

public final class FragmentSubjectDetailListBinding implements ViewBinding {
  @NonNull
  private final PullRefreshLayout rootView;

  @NonNull
  public final CoordinatorLayout clayout;

  @NonNull
  public final MultiStateLayout msLayout;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  /**
   * Found by ID through the root's findViewById, which checks the root itself first, so this can
   * be the same object as rootView when the root carries the refreshLayout ID.
   */
  @NonNull
  public final PullRefreshLayout refreshLayout;

  private FragmentSubjectDetailListBinding(@NonNull PullRefreshLayout rootView,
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
  public static FragmentSubjectDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation with parent-derived layout params; the branch below attaches only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subject_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectDetailListBinding bind(@NonNull View rootView) {
    // Holds the name of the view looked up last, reported if it is missing
    String missingId;
    // If clayout and msLayout resolve but recyclerView does not, the message is "Missing required
    // view with ID: recyclerView" and refreshLayout is skipped.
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

      // The root must be a PullRefreshLayout for this cast to succeed.
      return new FragmentSubjectDetailListBinding((PullRefreshLayout) rootView, clayout, msLayout,
          recyclerView, refreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
