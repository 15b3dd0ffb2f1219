/*
 * Wraps the template-choice layout, whose LinearLayout root is the only view it keeps; bind checks
 * for null and casts.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class FragmentPublishChooseTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPublishChooseTemplateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishChooseTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned unattached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishChooseTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_publish_choose_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishChooseTemplateBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check throws a NullPointerException with
    // the message "rootView" for null input.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new FragmentPublishChooseTemplateBinding((LinearLayout) rootView);
  }
}
