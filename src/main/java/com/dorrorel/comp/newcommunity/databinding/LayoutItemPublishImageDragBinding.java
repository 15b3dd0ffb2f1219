/*
 * Wraps layout_item_publish_image_drag, a RelativeLayout root holding two ImageViews found by IDs
 * iv_remove and iv_video_thumb. Both inflate overloads end in bind, which builds the binding only
 * when both views exist.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class LayoutItemPublishImageDragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivVideoThumb;

  private LayoutItemPublishImageDragBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRemove, @NonNull ImageView ivVideoThumb) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.ivVideoThumb = ivVideoThumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPublishImageDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, since addView is called on it. The
   * parent also supplies the root's layout params.
   */
  @NonNull
  public static LayoutItemPublishImageDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, not the parent, so bind searches
    // the right tree.
    View root = inflater.inflate(R.layout.layout_item_publish_image_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPublishImageDragBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    String missingId;
    // Example: if iv_remove exists but iv_video_thumb does not, missingId is "ivVideoThumb" at the
    // break, and the exception message ends with that field name rather than the resource ID.
    missingId: {
      missingId = "ivRemove";
      ImageView ivRemove = rootView.findViewById(R.id.iv_remove);
      if (ivRemove == null) {
        break missingId;
      }

      missingId = "ivVideoThumb";
      ImageView ivVideoThumb = rootView.findViewById(R.id.iv_video_thumb);
      if (ivVideoThumb == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws ClassCastException.
      return new LayoutItemPublishImageDragBinding((RelativeLayout) rootView, ivRemove,
          ivVideoThumb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
