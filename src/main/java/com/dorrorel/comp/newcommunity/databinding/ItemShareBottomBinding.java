/*
 * Binds the item_share_bottom layout, whose root is itself a TextView, and exposes that view
 * through getRoot.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class ItemShareBottomBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvShareBtn;

  private ItemShareBottomBinding(@NonNull TextView rootView, @NonNull TextView tvShareBtn) {
    this.rootView = rootView;
    this.tvShareBtn = tvShareBtn;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and, if asked, added by hand, so root stays the TextView that bind casts.
    View root = inflater.inflate(R.layout.item_share_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBottomBinding bind(@NonNull View rootView) {
    // A TextView has no children, so findViewById can match only the root itself. Whenever bind
    // succeeds, tvShareBtn is the same view as rootView, and the root must carry the id
    // tvShareBtn.
    TextView tvShareBtn = rootView.findViewById(R.id.tvShareBtn);
    if (tvShareBtn == null) {
      // With only one lookup, the name is thrown directly instead of through a labeled block.
      throw new NullPointerException("Missing required view with ID: ".concat("tvShareBtn"));
    }

    return new ItemShareBottomBinding((TextView) rootView, tvShareBtn);
  }
}
