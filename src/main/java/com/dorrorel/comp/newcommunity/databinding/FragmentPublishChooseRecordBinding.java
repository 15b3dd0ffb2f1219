/*
 * Wraps the record-choice layout, a bare LinearLayout root with no child fields, so binding only
 * checks and casts the root.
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

public final class FragmentPublishChooseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPublishChooseRecordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishChooseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishChooseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent-based layout params; addView runs only if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_publish_choose_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishChooseRecordBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException for a null argument, because the
    // @NonNull annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up; the cast requires the root to be a LinearLayout.
    return new FragmentPublishChooseRecordBinding((LinearLayout) rootView);
  }
}
