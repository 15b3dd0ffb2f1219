/*
 * Wraps layout_item_album, a RelativeLayout root holding a FrameLayout, an ImageView, a nested
 * RelativeLayout, two TextViews and a plain View. These are found by snake_case resource IDs and
 * exposed under camelCase fields. Both inflate overloads end in bind, which checks each view in
 * field order and builds the binding only if all six exist. Otherwise bind throws, naming the
 * first missing field.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class LayoutItemAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoSelectedIconLayout;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvMovieSelectedIcon;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View viewCoverage;

  private LayoutItemAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoSelectedIconLayout, @NonNull ImageView ivVideoThumb,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvMovieSelectedIcon,
      @NonNull TextView tvVideoTime, @NonNull View viewCoverage) {
    this.rootView = rootView;
    this.flVideoSelectedIconLayout = flVideoSelectedIconLayout;
    this.ivVideoThumb = ivVideoThumb;
    this.rlRoot = rlRoot;
    this.tvMovieSelectedIcon = tvMovieSelectedIcon;
    this.tvVideoTime = tvVideoTime;
    this.viewCoverage = viewCoverage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, shapes the root's layout params. Passing true for attachToParent
   * requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static LayoutItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent, so bind
    // starts its lookups from the right view.
    View root = inflater.inflate(R.layout.layout_item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    String missingId;
    missingId: {
      missingId = "flVideoSelectedIconLayout";
      // Failures report the field name, so a miss here reports "flVideoSelectedIconLayout" rather
      // than fl_video_selected_icon_layout.
      FrameLayout flVideoSelectedIconLayout = rootView.findViewById(R.id.fl_video_selected_icon_layout);
      if (flVideoSelectedIconLayout == null) {
        break missingId;
      }

      missingId = "ivVideoThumb";
      ImageView ivVideoThumb = rootView.findViewById(R.id.iv_video_thumb);
      if (ivVideoThumb == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so if the root itself carries ID
      // rl_root, then rlRoot and getRoot() are the same object.
      missingId = "rlRoot";
      RelativeLayout rlRoot = rootView.findViewById(R.id.rl_root);
      if (rlRoot == null) {
        break missingId;
      }

      missingId = "tvMovieSelectedIcon";
      TextView tvMovieSelectedIcon = rootView.findViewById(R.id.tv_movie_selected_icon);
      if (tvMovieSelectedIcon == null) {
        break missingId;
      }

      missingId = "tvVideoTime";
      TextView tvVideoTime = rootView.findViewById(R.id.tv_video_time);
      if (tvVideoTime == null) {
        break missingId;
      }

      missingId = "viewCoverage";
      View viewCoverage = rootView.findViewById(R.id.view_coverage);
      if (viewCoverage == null) {
        break missingId;
      }

      // Reached only after all six views were found; rootView must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new LayoutItemAlbumBinding((RelativeLayout) rootView, flVideoSelectedIconLayout,
          ivVideoThumb, rlRoot, tvMovieSelectedIcon, tvVideoTime, viewCoverage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
