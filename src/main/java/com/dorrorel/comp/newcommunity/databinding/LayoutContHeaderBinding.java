/*
 * Wraps layout_cont_header, a LinearLayout root holding one RecyclerView found by ID rv_hot_city.
 * Both inflate overloads build or take the tree and pass it to bind, which checks that the
 * RecyclerView exists before building the binding.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class LayoutContHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHotCity;

  private LayoutContHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHotCity) {
    this.rootView = rootView;
    this.rvHotCity = rvHotCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params unless attachToParent is true, and then it must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static LayoutContHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cont_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContHeaderBinding bind(@NonNull View rootView) {
    RecyclerView rvHotCity = rootView.findViewById(R.id.rv_hot_city);
    if (rvHotCity == null) {
      // The message names the field rvHotCity, not the resource ID rv_hot_city, so search the
      // layout for rv_hot_city when this exception appears.
      throw new NullPointerException("Missing required view with ID: ".concat("rvHotCity"));
    }

    // rootView must be a LinearLayout or this cast throws ClassCastException.
    return new LayoutContHeaderBinding((LinearLayout) rootView, rvHotCity);
  }
}
