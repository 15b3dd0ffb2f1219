/*
 * Inflates the person_setting_privacy_layout layout, or wraps an existing one, and holds typed
 * references to six CompatSwitcha views and two LinearLayouts under a RelativeLayout root. The
 * inflate overloads end in bind, which looks up each child by ID in the order the fields are
 * declared and only then calls the private constructor. All fields are final and public, and
 * callers reach the root through getRoot.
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

public final class PersonSettingPrivacyLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CompatSwitcha comGoneFans;

  @NonNull
  public final CompatSwitcha comGoneGuanz;

  @NonNull
  public final CompatSwitcha comGxh;

  @NonNull
  public final CompatSwitcha comKnrs;

  @NonNull
  public final CompatSwitcha comZrxaitewo;

  @NonNull
  public final CompatSwitcha comZxxwgzdrpl;

  @NonNull
  public final LinearLayout llBlckList;

  @NonNull
  public final LinearLayout llMyCollect;

  /**
   * Private; its only caller is bind, which passes views it has already checked for null.
   */
  private PersonSettingPrivacyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CompatSwitcha comGoneFans, @NonNull CompatSwitcha comGoneGuanz,
      @NonNull CompatSwitcha comGxh, @NonNull CompatSwitcha comKnrs,
      @NonNull CompatSwitcha comZrxaitewo, @NonNull CompatSwitcha comZxxwgzdrpl,
      @NonNull LinearLayout llBlckList, @NonNull LinearLayout llMyCollect) {
    this.rootView = rootView;
    this.comGoneFans = comGoneFans;
    this.comGoneGuanz = comGoneGuanz;
    this.comGxh = comGxh;
    this.comKnrs = comKnrs;
    this.comZrxaitewo = comZrxaitewo;
    this.comZxxwgzdrpl = comZxxwgzdrpl;
    this.llBlckList = llBlckList;
    this.llMyCollect = llMyCollect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSettingPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSettingPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that the layout root is returned rather than parent.
    View root = inflater.inflate(R.layout.person_setting_privacy_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSettingPrivacyLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.com_gone_fans;
      CompatSwitcha comGoneFans = rootView.findViewById(id);
      if (comGoneFans == null) {
        missingId = "comGoneFans";
        break missingId;
      }

      id = R.id.com_gone_guanz;
      CompatSwitcha comGoneGuanz = rootView.findViewById(id);
      if (comGoneGuanz == null) {
        missingId = "comGoneGuanz";
        break missingId;
      }

      id = R.id.com_gxh;
      CompatSwitcha comGxh = rootView.findViewById(id);
      if (comGxh == null) {
        missingId = "comGxh";
        break missingId;
      }

      id = R.id.com_knrs;
      CompatSwitcha comKnrs = rootView.findViewById(id);
      if (comKnrs == null) {
        missingId = "comKnrs";
        break missingId;
      }

      id = R.id.com_zrxaitewo;
      CompatSwitcha comZrxaitewo = rootView.findViewById(id);
      if (comZrxaitewo == null) {
        missingId = "comZrxaitewo";
        break missingId;
      }

      id = R.id.com_zxxwgzdrpl;
      CompatSwitcha comZxxwgzdrpl = rootView.findViewById(id);
      if (comZxxwgzdrpl == null) {
        missingId = "comZxxwgzdrpl";
        break missingId;
      }

      id = R.id.ll_blck_list;
      // Looks up the ID ll_blck_list, which PersonSettingPrivacyZtLayoutBinding also looks up;
      // each lookup is limited to its own root's subtree.
      LinearLayout llBlckList = rootView.findViewById(id);
      if (llBlckList == null) {
        missingId = "llBlckList";
        break missingId;
      }

      id = R.id.ll_my_collect;
      LinearLayout llMyCollect = rootView.findViewById(id);
      if (llMyCollect == null) {
        missingId = "llMyCollect";
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException
      // after all eight lookups.
      return new PersonSettingPrivacyLayoutBinding((RelativeLayout) rootView, comGoneFans,
          comGoneGuanz, comGxh, comKnrs, comZrxaitewo, comZxxwgzdrpl, llBlckList, llMyCollect);
    }
    // For example, a root lacking com_gxh throws with a message ending in comGxh, and com_knrs and
    // the IDs after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
