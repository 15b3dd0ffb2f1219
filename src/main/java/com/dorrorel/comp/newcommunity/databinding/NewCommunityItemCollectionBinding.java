/*
 * Binds the collection item layout, rooted in a CardView, to its one TextView. bind looks the
 * TextView up by ID and wraps it with the cast root; both inflate overloads route through bind.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityItemCollectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvName;

  private NewCommunityItemCollectionBinding(@NonNull CardView rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; attachment happens below so that the returned view is
    // the CardView root and not parent.
    View root = inflater.inflate(R.layout.new_community_item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityItemCollectionBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view handed to bind is not a CardView.
      return new NewCommunityItemCollectionBinding((CardView) rootView, tvName);
    }
    // Reached only through the break above, so the message always ends in tvName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
