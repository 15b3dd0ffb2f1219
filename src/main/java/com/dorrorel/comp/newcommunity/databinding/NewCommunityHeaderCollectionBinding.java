/*
 * Binds the collection header layout, whose root is a HorizontalScrollView, to its single
 * LinearLayout child. The inflate overloads inflate the layout and pass its root to bind, which
 * finds the child by ID and builds the holder.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityHeaderCollectionBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout linCollection;

  private NewCommunityHeaderCollectionBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout linCollection) {
    this.rootView = rootView;
    this.linCollection = linCollection;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityHeaderCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityHeaderCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the new root rather than parent.
    View root = inflater.inflate(R.layout.new_community_header_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityHeaderCollectionBinding bind(@NonNull View rootView) {
    String missingId;
    // With one lookup, missingId can only be linCollection when the exception is thrown.
    missingId: {
      missingId = "linCollection";
      LinearLayout linCollection = rootView.findViewById(R.id.lin_collection);
      if (linCollection == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // HorizontalScrollView.
      return new NewCommunityHeaderCollectionBinding((HorizontalScrollView) rootView,
          linCollection);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
