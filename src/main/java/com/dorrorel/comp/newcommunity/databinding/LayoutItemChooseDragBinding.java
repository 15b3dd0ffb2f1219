/*
 * Wraps layout_item_choose_drag, a RelativeLayout root holding two ImageViews and a TextView. Both
 * inflate overloads pass the tree to bind, which looks up the three views in field order, builds
 * the binding if all exist, and otherwise throws naming the first one missing.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class LayoutItemChooseDragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final TextView tvVideoTime;

  private LayoutItemChooseDragBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRemove, @NonNull ImageView ivVideoThumb,
      @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.ivVideoThumb = ivVideoThumb;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemChooseDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, since addView is called on it;
   * with false the caller attaches getRoot() itself.
   */
  @NonNull
  public static LayoutItemChooseDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_choose_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemChooseDragBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    String missingId;
    missingId: {
      missingId = "ivRemove";
      // The IDs iv_video_thumb and tv_video_time are also used by the album item binding. The
      // lookup is scoped to rootView, so the same ID constant finds whichever view sits inside
      // this tree.
      ImageView ivRemove = rootView.findViewById(R.id.iv_remove);
      if (ivRemove == null) {
        break missingId;
      }

      missingId = "ivVideoThumb";
      ImageView ivVideoThumb = rootView.findViewById(R.id.iv_video_thumb);
      if (ivVideoThumb == null) {
        break missingId;
      }

      missingId = "tvVideoTime";
      TextView tvVideoTime = rootView.findViewById(R.id.tv_video_time);
      if (tvVideoTime == null) {
        break missingId;
      }

      // Example: if iv_remove and iv_video_thumb exist but tv_video_time does not, execution never
      // gets here and the message ends with "tvVideoTime". rootView must be a RelativeLayout or
      // the cast throws.
      return new LayoutItemChooseDragBinding((RelativeLayout) rootView, ivRemove, ivVideoThumb,
          tvVideoTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
