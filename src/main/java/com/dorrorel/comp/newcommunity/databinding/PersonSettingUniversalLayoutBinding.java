/*
 * Gives typed access to the person_setting_universal_layout views: a RelativeLayout root and
 * eleven CompatSwitcha children. Both inflate overloads inflate the layout and then pass the root
 * to bind, and bind can also be called directly on a view that is already inflated. bind looks up
 * every child by its R.id in a fixed order and only then calls the private constructor, so a
 * finished binding never holds a null view. A layout that lacks any of the eleven IDs fails with a
 * NullPointerException naming the first absent field.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.utils.CompatSwitcha;

/**
 * Every field is final and is assigned once by the constructor, so a binding always refers to the
 * one view hierarchy it was built from.
 */
public final class PersonSettingUniversalLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CompatSwitcha comAite;

  @NonNull
  public final CompatSwitcha comGuanz;

  @NonNull
  public final CompatSwitcha comJstz;

  @NonNull
  public final CompatSwitcha comNobb;

  @NonNull
  public final CompatSwitcha comPltz;

  @NonNull
  public final CompatSwitcha comRenshi;

  @NonNull
  public final CompatSwitcha comSixin;

  @NonNull
  public final CompatSwitcha comSystem;

  @NonNull
  public final CompatSwitcha comTuijian;

  @NonNull
  public final CompatSwitcha comXzgz;

  @NonNull
  public final CompatSwitcha comZsc;

  /**
   * Reached only from bind, after all eleven lookups have returned non-null views.
   */
  private PersonSettingUniversalLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CompatSwitcha comAite, @NonNull CompatSwitcha comGuanz,
      @NonNull CompatSwitcha comJstz, @NonNull CompatSwitcha comNobb,
      @NonNull CompatSwitcha comPltz, @NonNull CompatSwitcha comRenshi,
      @NonNull CompatSwitcha comSixin, @NonNull CompatSwitcha comSystem,
      @NonNull CompatSwitcha comTuijian, @NonNull CompatSwitcha comXzgz,
      @NonNull CompatSwitcha comZsc) {
    this.rootView = rootView;
    this.comAite = comAite;
    this.comGuanz = comGuanz;
    this.comJstz = comJstz;
    this.comNobb = comNobb;
    this.comPltz = comPltz;
    this.comRenshi = comRenshi;
    this.comSixin = comSixin;
    this.comSystem = comSystem;
    this.comTuijian = comTuijian;
    this.comXzgz = comXzgz;
    this.comZsc = comZsc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSettingUniversalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSettingUniversalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build layout params for the
    // root from the parent. The call still returns the inflated root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.person_setting_universal_layout, parent, false);
    // A true attachToParent requires a non-null parent; otherwise this addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSettingUniversalLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the first missing view can be reported.
    int id;
    String missingId;
    // Any null lookup breaks out of this labelled block to the throw, so the return is reached
    // only when all eleven views were found.
    missingId: {
      id = R.id.com_aite;
      missingId = "comAite";
      CompatSwitcha comAite = rootView.findViewById(id);
      if (comAite == null) {
        break missingId;
      }

      id = R.id.com_guanz;
      missingId = "comGuanz";
      CompatSwitcha comGuanz = rootView.findViewById(id);
      if (comGuanz == null) {
        break missingId;
      }

      id = R.id.com_jstz;
      missingId = "comJstz";
      CompatSwitcha comJstz = rootView.findViewById(id);
      if (comJstz == null) {
        break missingId;
      }

      id = R.id.com_nobb;
      missingId = "comNobb";
      CompatSwitcha comNobb = rootView.findViewById(id);
      if (comNobb == null) {
        break missingId;
      }

      id = R.id.com_pltz;
      missingId = "comPltz";
      CompatSwitcha comPltz = rootView.findViewById(id);
      if (comPltz == null) {
        break missingId;
      }

      id = R.id.com_renshi;
      missingId = "comRenshi";
      CompatSwitcha comRenshi = rootView.findViewById(id);
      if (comRenshi == null) {
        break missingId;
      }

      id = R.id.com_sixin;
      missingId = "comSixin";
      CompatSwitcha comSixin = rootView.findViewById(id);
      if (comSixin == null) {
        break missingId;
      }

      id = R.id.com_system;
      missingId = "comSystem";
      CompatSwitcha comSystem = rootView.findViewById(id);
      if (comSystem == null) {
        break missingId;
      }

      id = R.id.com_tuijian;
      missingId = "comTuijian";
      CompatSwitcha comTuijian = rootView.findViewById(id);
      if (comTuijian == null) {
        break missingId;
      }

      id = R.id.com_xzgz;
      missingId = "comXzgz";
      CompatSwitcha comXzgz = rootView.findViewById(id);
      if (comXzgz == null) {
        break missingId;
      }

      id = R.id.com_zsc;
      missingId = "comZsc";
      CompatSwitcha comZsc = rootView.findViewById(id);
      if (comZsc == null) {
        break missingId;
      }

      return new PersonSettingUniversalLayoutBinding((RelativeLayout) rootView, comAite, comGuanz,
          comJstz, comNobb, comPltz, comRenshi, comSixin, comSystem, comTuijian, comXzgz, comZsc);
    }
    // Example: if com_aite resolves but com_guanz does not, missingId holds "comGuanz" and the
    // message reads "Missing required view with ID: comGuanz". The nine later IDs are never looked
    // up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
