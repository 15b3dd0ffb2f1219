/*
 * Binds the like/favorites dialog layout, exposing four TextViews inside a FrameLayout root. The
 * inflate overloads inflate new_community_dialog_like_favorites and hand the root to bind. bind
 * checks the four IDs in a fixed order and builds the binding only if every one resolves;
 * otherwise it throws naming the first field not found.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityDialogLikeFavoritesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvLike;

  private NewCommunityDialogLikeFavoritesBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvFavorite, @NonNull TextView tvKnow,
      @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvFavorite = tvFavorite;
    this.tvKnow = tvKnow;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityDialogLikeFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityDialogLikeFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; a true attachToParent then needs a non-null
    // parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.new_community_dialog_like_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityDialogLikeFavoritesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // A failed lookup breaks out with missingId naming that field, so the constructor call at the
    // end runs only when all four views exist.
    missingId: {
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvFavorite";
      TextView tvFavorite = rootView.findViewById(R.id.tv_favorite);
      if (tvFavorite == null) {
        break missingId;
      }

      missingId = "tvKnow";
      TextView tvKnow = rootView.findViewById(R.id.tv_know);
      if (tvKnow == null) {
        break missingId;
      }

      missingId = "tvLike";
      TextView tvLike = rootView.findViewById(R.id.tv_like);
      if (tvLike == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException.
      return new NewCommunityDialogLikeFavoritesBinding((FrameLayout) rootView, tvContent,
          tvFavorite, tvKnow, tvLike);
    }
    // For example, with tv_know missing the message ends in tvKnow, and tv_like is not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
