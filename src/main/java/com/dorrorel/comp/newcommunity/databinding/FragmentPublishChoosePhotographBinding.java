/*
 * Binds the photograph-choice layout, whose FrameLayout root holds one nested FrameLayout found by
 * the custom_camera_view ID. inflate hands the new root to bind, which throws if that child is
 * missing.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class FragmentPublishChoosePhotographBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain FrameLayout, so the view under custom_camera_view needs only to be a
   * FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout customCameraView;

  private FragmentPublishChoosePhotographBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout customCameraView) {
    this.rootView = rootView;
    this.customCameraView = customCameraView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishChoosePhotographBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishChoosePhotographBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_publish_choose_photograph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishChoosePhotographBinding bind(@NonNull View rootView) {
    // Set before the single lookup so the exception below can name the field that was not found,
    // giving "Missing required view with ID: customCameraView".
    String missingId;
    missingId: {
      missingId = "customCameraView";
      FrameLayout customCameraView = rootView.findViewById(R.id.custom_camera_view);
      if (customCameraView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a layout with another root type fails here.
      return new FragmentPublishChoosePhotographBinding((FrameLayout) rootView, customCameraView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
