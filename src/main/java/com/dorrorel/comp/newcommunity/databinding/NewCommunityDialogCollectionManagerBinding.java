/*
 * Binds the collection manager dialog layout: four LinearLayout rows and two TextViews inside a
 * LinearLayout root. inflate builds the tree from new_community_dialog_collection_manager and
 * delegates to bind. bind resolves the six children one by one and constructs the binding only
 * when none is missing. The private constructor just stores the references bind found, so callers
 * always receive fully populated fields.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityDialogCollectionManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other three row fields, this is typed as LinearLayout, so the view with this ID must
   * be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout linAdd;

  @NonNull
  public final LinearLayout linEdit;

  @NonNull
  public final LinearLayout linRemove;

  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTop;

  private NewCommunityDialogCollectionManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linAdd, @NonNull LinearLayout linEdit, @NonNull LinearLayout linRemove,
      @NonNull LinearLayout linTop, @NonNull TextView tvCancel, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.linAdd = linAdd;
    this.linEdit = linEdit;
    this.linRemove = linRemove;
    this.linTop = linTop;
    this.tvCancel = tvCancel;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityDialogCollectionManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller adds getRoot()
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityDialogCollectionManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that attachment happens only through the explicit addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.new_community_dialog_collection_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityDialogCollectionManagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // The labeled block is the only exit before construction: any null lookup breaks here with
    // missingId holding that field's name.
    missingId: {
      missingId = "linAdd";
      LinearLayout linAdd = rootView.findViewById(R.id.lin_add);
      if (linAdd == null) {
        break missingId;
      }

      missingId = "linEdit";
      LinearLayout linEdit = rootView.findViewById(R.id.lin_edit);
      if (linEdit == null) {
        break missingId;
      }

      missingId = "linRemove";
      LinearLayout linRemove = rootView.findViewById(R.id.lin_remove);
      if (linRemove == null) {
        break missingId;
      }

      missingId = "linTop";
      LinearLayout linTop = rootView.findViewById(R.id.lin_top);
      if (linTop == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvTop";
      TextView tvTop = rootView.findViewById(R.id.tv_top);
      if (tvTop == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new NewCommunityDialogCollectionManagerBinding((LinearLayout) rootView, linAdd, linEdit,
          linRemove, linTop, tvCancel, tvTop);
    }
    // If lin_remove is absent, the message ends in linRemove and lin_top, tv_cancel and tv_top are
    // never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
