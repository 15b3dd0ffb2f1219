/*
 * Typed view holder for the choose_friends_dialog layout: a LinearLayout root with an included
 * empty-state view, a keyword EditText, a pull-to-refresh layout and a load-more RecyclerView.
 * bind() resolves the views in field order and wraps the empty view with
 * NewCommunityLayoutEmptyBinding. It throws with the name of the first missing view, so every
 * field is non-null once constructed.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public final class ChooseFriendsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the view found at friend_empty_view rather than holding the View itself.
   */
  @NonNull
  public final NewCommunityLayoutEmptyBinding friendEmptyView;

  @NonNull
  public final EditText keywords;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final LoadMoreRecyclerView rv;

  private ChooseFriendsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewCommunityLayoutEmptyBinding friendEmptyView, @NonNull EditText keywords,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull LoadMoreRecyclerView rv) {
    this.rootView = rootView;
    this.friendEmptyView = friendEmptyView;
    this.keywords = keywords;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseFriendsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseFriendsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to parent only after inflating, so bind() gets the dialog root; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.choose_friends_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseFriendsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    String missingId;
    missingId: {
      id = R.id.friend_empty_view;
      missingId = "friendEmptyView";
      View friendEmptyView = rootView.findViewById(id);
      if (friendEmptyView == null) {
        break missingId;
      }
      // The nested bind() runs before the remaining lookups, so anything it throws is raised
      // before keywords, pullRefreshLayout or rv are checked.
      NewCommunityLayoutEmptyBinding binding_friendEmptyView = NewCommunityLayoutEmptyBinding.bind(friendEmptyView);

      id = R.id.keywords;
      missingId = "keywords";
      EditText keywords = rootView.findViewById(id);
      if (keywords == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      missingId = "pullRefreshLayout";
      PullRefreshLayout pullRefreshLayout = rootView.findViewById(id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      missingId = "rv";
      LoadMoreRecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ChooseFriendsDialogBinding((LinearLayout) rootView, binding_friendEmptyView,
          keywords, pullRefreshLayout, rv);
    }
    // If only rv is absent, the three earlier lookups succeed and the message ends with rv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
