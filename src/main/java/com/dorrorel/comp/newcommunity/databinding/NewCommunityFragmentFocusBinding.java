/*
 * Binds the focus screen's layout, which holds a fragment container, a progress row made of an
 * image, a bar and a text, and a state container. The inflate overloads produce a root view and
 * delegate to bind. bind resolves the six children in a fixed order and then calls the private
 * constructor. The holder is immutable once built, and it fails fast with an exception instead of
 * returning partial bindings.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public final class NewCommunityFragmentFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once in the private constructor. The references therefore
   * stay fixed for the holder's lifetime, even if views are later removed from the hierarchy.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MultiStateLayout stateLayout;

  @NonNull
  public final TextView tvProgress;

  /**
   * Reachable only from bind, which has already null-checked each argument in the order they are
   * listed here.
   */
  private NewCommunityFragmentFocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivProgress,
      @NonNull LinearLayout llProgress, @NonNull ProgressBar progressBar,
      @NonNull MultiStateLayout stateLayout, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivProgress = ivProgress;
    this.llProgress = llProgress;
    this.progressBar = progressBar;
    this.stateLayout = stateLayout;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityFragmentFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout parameters have no container to resolve against,
    // and the view is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityFragmentFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view. When attachToParent is true the
    // root is added explicitly instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.new_community_fragment_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityFragmentFocusBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.fragment_container;
      missingId = "fragmentContainer";
      // The generic findViewById infers the target type from the variable. A view with this id but
      // of another class throws ClassCastException here rather than being treated as missing.
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      missingId = "ivProgress";
      ImageView ivProgress = rootView.findViewById(id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      missingId = "llProgress";
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.state_layout;
      missingId = "stateLayout";
      MultiStateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      missingId = "tvProgress";
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so inflating a layout whose top element is another
      // type fails at this point.
      return new NewCommunityFragmentFocusBinding((ConstraintLayout) rootView, fragmentContainer,
          ivProgress, llProgress, progressBar, stateLayout, tvProgress);
    }
    // Only one name is reported even if several views are absent. For example, with both
    // iv_progress and tv_progress missing, the checks stop at the second lookup and the message
    // ends with "ivProgress".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
