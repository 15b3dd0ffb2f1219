/*
 * Wraps the layout_articles_tab layout, whose top view is itself a TextView, and exposes that top
 * view and the TextView with ID tv; both inflate overloads end in bind, which does the single
 * lookup.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class LayoutArticlesTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tv;

  private LayoutArticlesTabBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticlesTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static LayoutArticlesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_articles_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticlesTabBinding bind(@NonNull View rootView) {
    // findViewById also checks the view it is called on, so if the root TextView carries ID tv,
    // then tv and getRoot() are the same view.
    TextView tv = rootView.findViewById(R.id.tv);
    if (tv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tv"));
    }

    // rootView must be a TextView or this cast throws ClassCastException.
    return new LayoutArticlesTabBinding((TextView) rootView, tv);
  }
}
