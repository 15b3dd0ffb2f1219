/*
 * Inflates the person_setting_collect_layout layout, or wraps an existing one, and holds typed
 * references to five CompatSwitcha views and three LinearLayouts under a RelativeLayout root.
 * inflate delegates to bind, which finds each child by ID in the order the fields are declared and
 * passes all eight to the private constructor. The public fields are final and are never
 * reassigned.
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
import com.dorrorel.comp.newcommunity.publish.utils.CompatSwitcha;

public final class PersonSettingCollectLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CompatSwitcha comAllBj;

  @NonNull
  public final CompatSwitcha comGksc;

  @NonNull
  public final CompatSwitcha comHj;

  @NonNull
  public final CompatSwitcha comHt;

  @NonNull
  public final CompatSwitcha comZj;

  @NonNull
  public final LinearLayout llBj;

  @NonNull
  public final LinearLayout llHt;

  @NonNull
  public final LinearLayout llZj;

  /**
   * Private, so an instance exists only after bind has found all eight views.
   */
  private PersonSettingCollectLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CompatSwitcha comAllBj, @NonNull CompatSwitcha comGksc, @NonNull CompatSwitcha comHj,
      @NonNull CompatSwitcha comHt, @NonNull CompatSwitcha comZj, @NonNull LinearLayout llBj,
      @NonNull LinearLayout llHt, @NonNull LinearLayout llZj) {
    this.rootView = rootView;
    this.comAllBj = comAllBj;
    this.comGksc = comGksc;
    this.comHj = comHj;
    this.comHt = comHt;
    this.comZj = comZj;
    this.llBj = llBj;
    this.llHt = llHt;
    this.llZj = llZj;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSettingCollectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSettingCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout root is returned; parent, when given,
    // shapes only the root's layout params.
    View root = inflater.inflate(R.layout.person_setting_collect_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSettingCollectLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.com_all_bj;
      // The five CompatSwitcha lookups come first, so a layout missing one of them and also one of
      // the LinearLayouts reports the CompatSwitcha field.
      CompatSwitcha comAllBj = rootView.findViewById(id);
      if (comAllBj == null) {
        missingId = "comAllBj";
        break missingId;
      }

      id = R.id.com_gksc;
      CompatSwitcha comGksc = rootView.findViewById(id);
      if (comGksc == null) {
        missingId = "comGksc";
        break missingId;
      }

      id = R.id.com_hj;
      CompatSwitcha comHj = rootView.findViewById(id);
      if (comHj == null) {
        missingId = "comHj";
        break missingId;
      }

      id = R.id.com_ht;
      CompatSwitcha comHt = rootView.findViewById(id);
      if (comHt == null) {
        missingId = "comHt";
        break missingId;
      }

      id = R.id.com_zj;
      CompatSwitcha comZj = rootView.findViewById(id);
      if (comZj == null) {
        missingId = "comZj";
        break missingId;
      }

      id = R.id.ll_bj;
      LinearLayout llBj = rootView.findViewById(id);
      if (llBj == null) {
        missingId = "llBj";
        break missingId;
      }

      id = R.id.ll_ht;
      LinearLayout llHt = rootView.findViewById(id);
      if (llHt == null) {
        missingId = "llHt";
        break missingId;
      }

      id = R.id.ll_zj;
      LinearLayout llZj = rootView.findViewById(id);
      if (llZj == null) {
        missingId = "llZj";
        break missingId;
      }

      // Requires the root to be a RelativeLayout; a root of another type passes every lookup and
      // then throws ClassCastException on this cast.
      return new PersonSettingCollectLayoutBinding((RelativeLayout) rootView, comAllBj, comGksc,
          comHj, comHt, comZj, llBj, llHt, llZj);
    }
    // For instance, a root missing com_hj throws with a message ending in comHj, before com_ht is
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
