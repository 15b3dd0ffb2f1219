/*
 * Binds the activity-choice screen: a LinearLayout root holding an ImageView, a keyword EditText,
 * a MultiStateLayout, a PullRefreshLayout and a LoadMoreRecyclerView. Both inflate variants route
 * into bind, which resolves the five children in a fixed order. bind stops at the first child that
 * is missing and reports its field name. A successful bind yields a holder whose fields never
 * change afterward.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public final class FragmentNewPublishChooseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText keywords;

  @NonNull
  public final MultiStateLayout msl;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final LoadMoreRecyclerView rv;

  private FragmentNewPublishChooseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull EditText keywords, @NonNull MultiStateLayout msl,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull LoadMoreRecyclerView rv) {
    this.rootView = rootView;
    this.back = back;
    this.keywords = keywords;
    this.msl = msl;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPublishChooseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to create layout params for the root, so
    // attributes that depend on a parent are left for whoever adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPublishChooseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_publish_choose_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPublishChooseActivityBinding bind(@NonNull View rootView) {
    // Holds the name of the view looked up last, reported if it is missing
    String missingId;
    // Each check records the field name before its lookup, so if keywords is found but msl is not,
    // the exception reads "Missing required view with ID: msl".
    missingId: {
      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "keywords";
      EditText keywords = rootView.findViewById(R.id.keywords);
      if (keywords == null) {
        break missingId;
      }

      missingId = "msl";
      MultiStateLayout msl = rootView.findViewById(R.id.msl);
      if (msl == null) {
        break missingId;
      }

      missingId = "pullRefreshLayout";
      PullRefreshLayout pullRefreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      missingId = "rv";
      LoadMoreRecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new FragmentNewPublishChooseActivityBinding((LinearLayout) rootView, back, keywords,
          msl, pullRefreshLayout, rv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
