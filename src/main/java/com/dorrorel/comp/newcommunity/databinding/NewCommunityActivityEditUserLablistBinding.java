/*
 * Inflates a layout with a LinearLayout root and exposes an ImageView, a LabelsView and a TextView
 * from it. Both inflate overloads end in bind, which resolves the three views by ID in order and
 * constructs the binding only when all are present.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;
import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityActivityEditUserLablistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LabelsView labels;

  @NonNull
  public final TextView tvSave;

  /**
   * Private; bind calls it only after the three lookups succeed, so the fields are non-null.
   */
  private NewCommunityActivityEditUserLablistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull LabelsView labels, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.labels = labels;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityActivityEditUserLablistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityActivityEditUserLablistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_community_activity_edit_user_lablist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityActivityEditUserLablistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with the name of its field.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_back;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.labels;
      missingId = "labels";
      // The view with ID labels must be a LabelsView, or the assignment throws a
      // ClassCastException.
      LabelsView labels = rootView.findViewById(id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.tv_save;
      missingId = "tvSave";
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new NewCommunityActivityEditUserLablistBinding((LinearLayout) rootView, ivBack, labels,
          tvSave);
    }
    // For example, if labels is absent, ivBack is found, tvSave is never searched, and the message
    // reads "Missing required view with ID: labels".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
