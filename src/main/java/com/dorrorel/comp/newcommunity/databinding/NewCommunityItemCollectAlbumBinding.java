/*
 * Binds the collect-album item layout to typed fields: a LinearLayout root, an inner LinearLayout
 * and two TextViews for a count and a title. inflate produces the view tree and bind resolves the
 * three children by ID, in order, before calling the private constructor, so a returned binding
 * always holds all four views.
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

public final class NewCommunityItemCollectAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private NewCommunityItemCollectAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAlbum, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llAlbum = llAlbum;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityItemCollectAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityItemCollectAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_community_item_collect_album, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityItemCollectAlbumBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup breaks out with missingId naming that field; with tv_count absent the
    // message reads Missing required view with ID: tvCount.
    missingId: {
      missingId = "llAlbum";
      LinearLayout llAlbum = rootView.findViewById(R.id.ll_album);
      if (llAlbum == null) {
        break missingId;
      }

      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewCommunityItemCollectAlbumBinding((LinearLayout) rootView, llAlbum, tvCount,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
