/*
 * Binds a screen layout rooted in a ConstraintLayout and exposes fifteen child views: two
 * ImageViews, three LinearLayouts, a RecyclerView, a SmartRefreshLayout, a MultiStateLayout and
 * seven TextViews. The two inflate methods create the tree from one layout resource and pass its
 * root to bind, which also works on an existing view. bind finds the children one by one in a
 * fixed order. It either returns a binding with every field set or throws, naming the first
 * missing view. The root and all children are held in final fields, so each binding keeps the
 * views it found at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public final class NewCommunityActivityAlbumManagerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linAddNotes;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linManager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MultiStateLayout stateLayout;

  @NonNull
  public final TextView tvAlbumDesc;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvSelectCount;

  /**
   * Takes sixteen arguments, the root plus the fifteen children, in the same order bind looks them
   * up. Being private, it is reached only after every lookup has succeeded.
   */
  private NewCommunityActivityAlbumManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull LinearLayout linAddNotes,
      @NonNull LinearLayout linBottom, @NonNull LinearLayout linManager,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MultiStateLayout stateLayout, @NonNull TextView tvAlbumDesc,
      @NonNull TextView tvAlbumTitle, @NonNull TextView tvCount, @NonNull TextView tvDone,
      @NonNull TextView tvName, @NonNull TextView tvRemove, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.linAddNotes = linAddNotes;
    this.linBottom = linBottom;
    this.linManager = linManager;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.tvAlbumDesc = tvAlbumDesc;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvCount = tvCount;
    this.tvDone = tvDone;
    this.tvName = tvName;
    this.tvRemove = tvRemove;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityActivityAlbumManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityActivityAlbumManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, its layout parameters apply to the root even though the inflater does
    // not attach it. Attaching, if requested, is the separate addView call that follows.
    View root = inflater.inflate(R.layout.new_community_activity_album_manager, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityActivityAlbumManagerBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The break target sits right before the throw, so every failed lookup shares one exit.
    // Lookups go ivAvatar, ivBack, linAddNotes and on through tvSelectCount.
    missingId: {
      id = R.id.iv_avatar;
      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin_add_notes;
      missingId = "linAddNotes";
      LinearLayout linAddNotes = rootView.findViewById(id);
      if (linAddNotes == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      missingId = "linBottom";
      LinearLayout linBottom = rootView.findViewById(id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.lin_manager;
      missingId = "linManager";
      LinearLayout linManager = rootView.findViewById(id);
      if (linManager == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      missingId = "refreshLayout";
      // The found view is checked against SmartRefreshLayout on assignment. A different class at
      // refresh_layout therefore throws ClassCastException rather than reaching the null check.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_layout;
      missingId = "stateLayout";
      MultiStateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_album_desc;
      missingId = "tvAlbumDesc";
      TextView tvAlbumDesc = rootView.findViewById(id);
      if (tvAlbumDesc == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      missingId = "tvAlbumTitle";
      TextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_done;
      missingId = "tvDone";
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      missingId = "tvRemove";
      TextView tvRemove = rootView.findViewById(id);
      if (tvRemove == null) {
        break missingId;
      }

      // This is the last lookup. If only tv_select_count is absent, every earlier view has been
      // found, yet the method still throws with missingId set to tvSelectCount.
      id = R.id.tv_select_count;
      missingId = "tvSelectCount";
      TextView tvSelectCount = rootView.findViewById(id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // The cast to ConstraintLayout means bind accepts only a root of that type. Any other root
      // throws ClassCastException here, even when all children exist.
      return new NewCommunityActivityAlbumManagerBinding((ConstraintLayout) rootView, ivAvatar,
          ivBack, linAddNotes, linBottom, linManager, recyclerView, refreshLayout, stateLayout,
          tvAlbumDesc, tvAlbumTitle, tvCount, tvDone, tvName, tvRemove, tvSelectCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
