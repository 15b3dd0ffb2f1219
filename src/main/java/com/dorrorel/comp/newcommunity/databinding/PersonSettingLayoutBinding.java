/*
 * Inflates the person_setting_layout layout, or wraps an existing one, and keeps typed references
 * to two LinearLayout children under a RelativeLayout root. inflate calls bind, which looks up
 * ll_privacy and then ll_universal, and builds the instance through the private constructor only
 * when both exist.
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

public final class PersonSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llUniversal;

  private PersonSettingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llUniversal) {
    this.rootView = rootView;
    this.llPrivacy = llPrivacy;
    this.llUniversal = llUniversal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; parent only gives it
    // layout params.
    View root = inflater.inflate(R.layout.person_setting_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSettingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_privacy;
      LinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        missingId = "llPrivacy";
        break missingId;
      }

      id = R.id.ll_universal;
      LinearLayout llUniversal = rootView.findViewById(id);
      if (llUniversal == null) {
        missingId = "llUniversal";
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new PersonSettingLayoutBinding((RelativeLayout) rootView, llPrivacy, llUniversal);
    }
    // If both children are absent, the message names only llPrivacy, because the block breaks at
    // the first miss.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
