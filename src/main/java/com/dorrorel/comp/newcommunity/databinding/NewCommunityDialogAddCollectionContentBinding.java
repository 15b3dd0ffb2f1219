/*
 * Binds the add-to-collection dialog content: a RecyclerView and MultiStateLayout plus cancel,
 * save and title TextViews under a ConstraintLayout root. Either inflate overload inflates
 * new_community_dialog_add_collection_content and passes the root to bind. bind looks up the five
 * children in declaration order, stopping at the first absent one. It constructs the binding only
 * when all five are found, so no field of a returned instance is null.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public final class NewCommunityDialogAddCollectionContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultiStateLayout stateLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private NewCommunityDialogAddCollectionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull MultiStateLayout stateLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityDialogAddCollectionContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent, so no layout params from one, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityDialogAddCollectionContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the parent's layout params;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.new_community_dialog_add_collection_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityDialogAddCollectionContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Every lookup sets missingId before searching, so a break leaves it naming that field and
    // skips the construction below.
    missingId: {
      missingId = "recyclerView";
      // This lookup uses the ID R.id.recyclerView, not recycler_view, so the layout must declare
      // exactly that ID for binding to succeed.
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "stateLayout";
      MultiStateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvSave";
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewCommunityDialogAddCollectionContentBinding((ConstraintLayout) rootView,
          recyclerView, stateLayout, tvCancel, tvSave, tvTitle);
    }
    // For example, a layout without tv_save yields "Missing required view with ID: tvSave", and
    // tv_title is not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
