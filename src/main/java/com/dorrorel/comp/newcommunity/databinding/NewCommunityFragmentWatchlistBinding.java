/*
 * Binds the watchlist fragment layout to typed fields for its root ConstraintLayout, a
 * LoadMoreRecyclerView and a PullRefreshLayout. The inflate overloads inflate the layout and
 * delegate to bind, which resolves both children by ID and builds the immutable holder only when
 * both exist.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public final class NewCommunityFragmentWatchlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView friendCircleRv;

  @NonNull
  public final PullRefreshLayout friendCircleSwiper;

  private NewCommunityFragmentWatchlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadMoreRecyclerView friendCircleRv,
      @NonNull PullRefreshLayout friendCircleSwiper) {
    this.rootView = rootView;
    this.friendCircleRv = friendCircleRv;
    this.friendCircleSwiper = friendCircleSwiper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityFragmentWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the caller to add getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityFragmentWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated root itself; attaching is then
    // done by hand, and requires a non-null parent.
    View root = inflater.inflate(R.layout.new_community_fragment_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityFragmentWatchlistBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first miss; if friend_circle_rv is absent the
    // exception names friendCircleRv without checking friend_circle_swiper.
    missingId: {
      missingId = "friendCircleRv";
      LoadMoreRecyclerView friendCircleRv = rootView.findViewById(R.id.friend_circle_rv);
      if (friendCircleRv == null) {
        break missingId;
      }

      missingId = "friendCircleSwiper";
      PullRefreshLayout friendCircleSwiper = rootView.findViewById(R.id.friend_circle_swiper);
      if (friendCircleSwiper == null) {
        break missingId;
      }

      return new NewCommunityFragmentWatchlistBinding((ConstraintLayout) rootView, friendCircleRv,
          friendCircleSwiper);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
