/*
 * Wraps the item_acitivity_detail_header layout, whose root is a single SimpleDraweeView, exposing
 * it both as the root and as ivHeaer once bind has found it.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.newcommunity.R;

public final class ItemAcitivityDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView ivHeaer;

  private ItemAcitivityDetailHeaderBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView ivHeaer) {
    this.rootView = rootView;
    this.ivHeaer = ivHeaer;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcitivityDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcitivityDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_acitivity_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcitivityDetailHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.ivHeaer;
      missingId = "ivHeaer";
      // SimpleDraweeView is an image view with no children, so findViewById on it can only match
      // the view itself; when bind succeeds, ivHeaer and the root are the same object.
      SimpleDraweeView ivHeaer = rootView.findViewById(id);
      if (ivHeaer == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a SimpleDraweeView; a container whose child carries
      // the ivHeaer ID passes the lookup above but throws ClassCastException here.
      return new ItemAcitivityDetailHeaderBinding((SimpleDraweeView) rootView, ivHeaer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
