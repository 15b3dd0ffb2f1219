/*
 * Holds typed references to the views of the edit-user-name layout so callers skip their own
 * lookups. Both inflate overloads build the layout and pass its root to bind. bind looks up each
 * required child by ID and builds the holder only when every one is found; otherwise it throws,
 * naming the first field whose view is absent.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityActivityEditUserNameBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so a root of any other type
   * fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChear;

  @NonNull
  public final TextView tvSave;

  private NewCommunityActivityEditUserNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edName, @NonNull ImageView ivBack, @NonNull ImageView ivChear,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.edName = edName;
    this.ivBack = ivBack;
    this.ivChear = ivChear;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityActivityEditUserNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityActivityEditUserNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but attach is
    // always false here and addView below does the attaching; a true flag with a null parent
    // throws from that call.
    View root = inflater.inflate(R.layout.new_community_activity_edit_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityActivityEditUserNameBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    String missingId;
    // Each failed lookup breaks out of this block to the throw below with missingId already set;
    // e.g. if iv_back is absent, the message ends in ivBack and the later lookups are skipped.
    missingId: {
      missingId = "edName";
      EditText edName = rootView.findViewById(R.id.ed_name);
      if (edName == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivChear";
      ImageView ivChear = rootView.findViewById(R.id.iv_chear);
      if (ivChear == null) {
        break missingId;
      }

      missingId = "tvSave";
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      return new NewCommunityActivityEditUserNameBinding((LinearLayout) rootView, edName, ivBack,
          ivChear, tvSave);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
