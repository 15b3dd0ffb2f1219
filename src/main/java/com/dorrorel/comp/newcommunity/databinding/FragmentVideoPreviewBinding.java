/*
 * Gives typed access to the views of the fragment_video_preview layout: a close image, a zoomable
 * PhotoDraweeView, a VideoLocalPlayer and a select label under a RelativeLayout root. Both inflate
 * overloads build the tree and hand its root to bind, which resolves the four children in a fixed
 * order and either returns a binding holding all of them or throws.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.player.VideoLocalPlayer;

import me.relex.photodraweeview.PhotoDraweeView;

public final class FragmentVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PhotoDraweeView picture;

  @NonNull
  public final VideoLocalPlayer player;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private, so an instance only comes from bind, after every view has been found.
   */
  private FragmentVideoPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull PhotoDraweeView picture, @NonNull VideoLocalPlayer player,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.picture = picture;
    this.player = player;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false still lets parent supply the root's layout params, and it makes the
    // call return the layout root itself rather than parent, which is what bind needs; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_video_preview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_close;
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.picture;
      missingId = "picture";
      PhotoDraweeView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.player;
      missingId = "player";
      VideoLocalPlayer player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tv_select;
      missingId = "tvSelect";
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      // The RelativeLayout cast applies to rootView itself, so binding a container that only
      // includes this layout fails here even when all four children were found.
      return new FragmentVideoPreviewBinding((RelativeLayout) rootView, ivClose, picture, player,
          tvSelect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
