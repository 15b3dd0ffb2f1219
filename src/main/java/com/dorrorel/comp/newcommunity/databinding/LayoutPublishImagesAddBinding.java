/*
 * Wraps a layout rooted in a RelativeLayout without referencing any child views, so getRoot is the
 * only accessor. Inflation goes through bind, and adding to a parent is done by hand only when
 * attachToParent is true.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class LayoutPublishImagesAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutPublishImagesAddBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishImagesAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishImagesAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_publish_images_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishImagesAddBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message rootView. Any other view must be a
    // RelativeLayout for the cast to succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutPublishImagesAddBinding((RelativeLayout) rootView);
  }
}
