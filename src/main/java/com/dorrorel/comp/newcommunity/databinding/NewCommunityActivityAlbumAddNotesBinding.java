/*
 * Binds a screen layout rooted in a ConstraintLayout and exposes ten child views: an ImageView, a
 * LinearLayout, a RecyclerView, a SmartRefreshLayout, a RelativeLayout, a MultiStateLayout and
 * four TextViews. Callers get an instance through inflate or bind. bind locates all ten children
 * by id in one pass and builds the binding only when every one is found. Because the fields are
 * final and set once, a binding reflects the view tree as it was at bind time.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public final class NewCommunityActivityAlbumAddNotesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind assigns the view found at refresh_layout to this type, so a view of another class there
   * throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final MultiStateLayout stateLayout;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvTips;

  /**
   * Takes the root and the ten children in the same order bind finds them. It is private, so no
   * instance exists with a null field.
   */
  private NewCommunityActivityAlbumAddNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout linBottom,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relTitle, @NonNull MultiStateLayout stateLayout,
      @NonNull TextView tvAdd, @NonNull TextView tvName, @NonNull TextView tvSelectCount,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.linBottom = linBottom;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relTitle = relTitle;
    this.stateLayout = stateLayout;
    this.tvAdd = tvAdd;
    this.tvName = tvName;
    this.tvSelectCount = tvSelectCount;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityActivityAlbumAddNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityActivityAlbumAddNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; the parent, if any, is used here only for layout
    // parameters.
    View root = inflater.inflate(R.layout.new_community_activity_album_add_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityActivityAlbumAddNotesBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Checks run from ivBack to tvTips. Each step sets id and missingId first, so the break
    // carries the field name of the first missing view, for example stateLayout when the first
    // five are present.
    missingId: {
      id = R.id.iv_back;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      missingId = "linBottom";
      LinearLayout linBottom = rootView.findViewById(id);
      if (linBottom == null) {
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
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rel_title;
      missingId = "relTitle";
      RelativeLayout relTitle = rootView.findViewById(id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.state_layout;
      missingId = "stateLayout";
      MultiStateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_add;
      missingId = "tvAdd";
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      missingId = "tvSelectCount";
      TextView tvSelectCount = rootView.findViewById(id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only if all ten lookups succeeded. The root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new NewCommunityActivityAlbumAddNotesBinding((ConstraintLayout) rootView, ivBack,
          linBottom, recyclerView, refreshLayout, relTitle, stateLayout, tvAdd, tvName,
          tvSelectCount, tvTips);
    }
    // The message joins a fixed prefix with the field name, such as Missing required view with ID:
    // tvTips.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
