/*
 * Typed view holder for the choose_topic_dialog layout: a LinearLayout root with a keyword
 * EditText, a pull-to-refresh layout, a load-more RecyclerView and an included empty-state view.
 * bind() checks the plain views first and wraps the empty view with NewCommunityLayoutEmptyBinding
 * last. It throws with the name of the first missing view, so every field is non-null once
 * constructed.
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

public final class ChooseTopicDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText keywords;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final LoadMoreRecyclerView rv;

  /**
   * Wraps the view found at topic_empty_view rather than holding the View itself.
   */
  @NonNull
  public final NewCommunityLayoutEmptyBinding topicEmptyView;

  private ChooseTopicDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText keywords,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull LoadMoreRecyclerView rv,
      @NonNull NewCommunityLayoutEmptyBinding topicEmptyView) {
    this.rootView = rootView;
    this.keywords = keywords;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rv = rv;
    this.topicEmptyView = topicEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseTopicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to parent only after inflating, so bind() gets the dialog root; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.choose_topic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseTopicDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    String missingId;
    // Checks run keywords, pullRefreshLayout, rv, then topicEmptyView; the first missing one ends
    // the block with missingId naming it.
    missingId: {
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

      id = R.id.topic_empty_view;
      missingId = "topicEmptyView";
      View topicEmptyView = rootView.findViewById(id);
      if (topicEmptyView == null) {
        break missingId;
      }
      // Wrapped only after the three plain lookups pass, so this is the last step that can fail
      // before construction.
      NewCommunityLayoutEmptyBinding binding_topicEmptyView = NewCommunityLayoutEmptyBinding.bind(topicEmptyView);

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ChooseTopicDialogBinding((LinearLayout) rootView, keywords, pullRefreshLayout, rv,
          binding_topicEmptyView);
    }
    // If keywords is absent, nothing else is looked up and the message ends with keywords.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
