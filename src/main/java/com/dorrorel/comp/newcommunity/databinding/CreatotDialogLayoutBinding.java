/*
 * Inflates or wraps the creatot_dialog_layout layout, holding its root LinearLayout, a
 * RecyclerView, two LinearLayouts and a RelativeLayout. inflate produces the view tree and hands
 * its root to bind. bind resolves the four children in a fixed order and returns a binding only
 * when all of them are present; otherwise it throws NullPointerException naming the first missing
 * field. The binding stores only view references and holds no other state.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class CreatotDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name keeps the spelling of the resource ID dialog_recylerview, so the exception text
   * for a missing list is "dialogRecylerview".
   */
  @NonNull
  public final RecyclerView dialogRecylerview;

  @NonNull
  public final LinearLayout llDialogSave;

  @NonNull
  public final LinearLayout llView2;

  @NonNull
  public final RelativeLayout rlView;

  private CreatotDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogRecylerview, @NonNull LinearLayout llDialogSave,
      @NonNull LinearLayout llView2, @NonNull RelativeLayout rlView) {
    this.rootView = rootView;
    this.dialogRecylerview = dialogRecylerview;
    this.llDialogSave = llDialogSave;
    this.llView2 = llView2;
    this.rlView = rlView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatotDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatotDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation happens detached even when attachToParent is true, so the value passed to bind is
    // always the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.creatot_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatotDialogLayoutBinding bind(@NonNull View rootView) {
    // Every view is required; the field name of the first missing one goes into the exception.
    String missingId;
    missingId: {
      missingId = "dialogRecylerview";
      RecyclerView dialogRecylerview = rootView.findViewById(R.id.dialog_recylerview);
      if (dialogRecylerview == null) {
        break missingId;
      }

      missingId = "llDialogSave";
      LinearLayout llDialogSave = rootView.findViewById(R.id.ll_dialog_save);
      if (llDialogSave == null) {
        break missingId;
      }

      missingId = "llView2";
      LinearLayout llView2 = rootView.findViewById(R.id.ll_view2);
      if (llView2 == null) {
        break missingId;
      }

      missingId = "rlView";
      // rl_view is typed RelativeLayout here. If the layout gave this ID to a different view
      // class, the assignment from the generic findViewById would throw ClassCastException.
      RelativeLayout rlView = rootView.findViewById(R.id.rl_view);
      if (rlView == null) {
        break missingId;
      }

      return new CreatotDialogLayoutBinding((LinearLayout) rootView, dialogRecylerview,
          llDialogSave, llView2, rlView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
