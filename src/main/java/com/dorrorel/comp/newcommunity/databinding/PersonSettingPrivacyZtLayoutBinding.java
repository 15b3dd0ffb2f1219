/*
 * Inflates the person_setting_privacy_zt_layout layout, or wraps an existing one, and keeps typed
 * references to two LinearLayout children under a RelativeLayout root. inflate calls bind, which
 * looks up ll_blck_list and then ll_yins, and builds the instance through the private constructor
 * only when both are found.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class PersonSettingPrivacyZtLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBlckList;

  @NonNull
  public final LinearLayout llYins;

  private PersonSettingPrivacyZtLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBlckList, @NonNull LinearLayout llYins) {
    this.rootView = rootView;
    this.llBlckList = llBlckList;
    this.llYins = llYins;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSettingPrivacyZtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSettingPrivacyZtLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but keeps attachToRoot false, so bind receives the layout
    // root.
    View root = inflater.inflate(R.layout.person_setting_privacy_zt_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSettingPrivacyZtLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_blck_list;
      LinearLayout llBlckList = rootView.findViewById(id);
      if (llBlckList == null) {
        missingId = "llBlckList";
        break missingId;
      }

      id = R.id.ll_yins;
      LinearLayout llYins = rootView.findViewById(id);
      if (llYins == null) {
        missingId = "llYins";
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PersonSettingPrivacyZtLayoutBinding((RelativeLayout) rootView, llBlckList, llYins);
    }
    // With ll_blck_list present but ll_yins missing, the message ends in llYins.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
