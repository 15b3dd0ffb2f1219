/*
 * Binds the views of the editor-center layout, rooted at a ConstraintLayout, to public final
 * fields so callers reach them without their own lookups. The two inflate overloads meet in the
 * three-argument one, which inflates the layout resource and hands its root to bind; bind can also
 * be called directly on a view that is already inflated. bind checks all twenty-one child IDs in a
 * fixed order and only then calls the private constructor, so an instance never holds a null
 * field. This class only stores the views; it does not connect the tab layout to the pager or set
 * any listeners.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.views.FurtherActionView;

public final class NewCommunityActivityEditorCenterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so a root of any other type
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraintTitle;

  /**
   * Typed as FurtherActionView; the generic findViewById result is cast on assignment, so a view
   * under this ID of another class throws ClassCastException at that lookup.
   */
  @NonNull
  public final FurtherActionView fav;

  @NonNull
  public final FrameLayout frameTab;

  @NonNull
  public final ImageView ivAddFollow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout linFollow;

  @NonNull
  public final LinearLayout llFan;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llMsgFollow;

  /**
   * Looked up by the camel-case ID tabLayout, unlike the snake-case IDs of most fields here;
   * renaming that ID in the layout must be matched in bind.
   */
  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvAddFollow;

  @NonNull
  public final TextView tvFan;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvZuopin;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to build an instance and its null checks cannot be bypassed;
   * each argument is stored unchanged.
   */
  private NewCommunityActivityEditorCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout constraintTitle,
      @NonNull FurtherActionView fav, @NonNull FrameLayout frameTab, @NonNull ImageView ivAddFollow,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull LinearLayout linFollow, @NonNull LinearLayout llFan,
      @NonNull LinearLayout llFollow, @NonNull LinearLayout llMsgFollow,
      @NonNull SmartTabLayout tabLayout, @NonNull TextView tvAddFollow, @NonNull TextView tvFan,
      @NonNull TextView tvIp, @NonNull TextView tvName, @NonNull TextView tvType,
      @NonNull TextView tvZuopin, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.constraintTitle = constraintTitle;
    this.fav = fav;
    this.frameTab = frameTab;
    this.ivAddFollow = ivAddFollow;
    this.ivAvatar = ivAvatar;
    this.ivAvatarTitle = ivAvatarTitle;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.linFollow = linFollow;
    this.llFan = llFan;
    this.llFollow = llFollow;
    this.llMsgFollow = llMsgFollow;
    this.tabLayout = tabLayout;
    this.tvAddFollow = tvAddFollow;
    this.tvFan = tvFan;
    this.tvIp = tvIp;
    this.tvName = tvName;
    this.tvType = tvType;
    this.tvZuopin = tvZuopin;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached variant: with no parent, the root's layout_ attributes are not resolved against a
   * container, and the caller must attach getRoot itself, e.g. through setContentView.
   */
  @NonNull
  public static NewCommunityActivityEditorCenterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityActivityEditorCenterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the layout's
    // own root, which bind needs, rather than the parent; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.new_community_activity_editor_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityActivityEditorCenterBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    String missingId;
    // Labeled block: a null lookup breaks here and reaches the throw with missingId naming that
    // field, and only a full pass reaches the return. The first absent view in this order is the
    // one reported; e.g. with both tv_ip and tv_name missing, the message ends in tvIp.
    missingId: {
      missingId = "appBar";
      AppBarLayout appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      missingId = "constraintTitle";
      ConstraintLayout constraintTitle = rootView.findViewById(R.id.constraint_title);
      if (constraintTitle == null) {
        break missingId;
      }

      missingId = "fav";
      FurtherActionView fav = rootView.findViewById(R.id.fav);
      if (fav == null) {
        break missingId;
      }

      missingId = "frameTab";
      FrameLayout frameTab = rootView.findViewById(R.id.frame_tab);
      if (frameTab == null) {
        break missingId;
      }

      missingId = "ivAddFollow";
      ImageView ivAddFollow = rootView.findViewById(R.id.iv_add_follow);
      if (ivAddFollow == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivAvatarTitle";
      ImageView ivAvatarTitle = rootView.findViewById(R.id.iv_avatar_title);
      if (ivAvatarTitle == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivShare";
      ImageView ivShare = rootView.findViewById(R.id.iv_share);
      if (ivShare == null) {
        break missingId;
      }

      missingId = "linFollow";
      LinearLayout linFollow = rootView.findViewById(R.id.lin_follow);
      if (linFollow == null) {
        break missingId;
      }

      missingId = "llFan";
      LinearLayout llFan = rootView.findViewById(R.id.ll_fan);
      if (llFan == null) {
        break missingId;
      }

      missingId = "llFollow";
      LinearLayout llFollow = rootView.findViewById(R.id.ll_follow);
      if (llFollow == null) {
        break missingId;
      }

      missingId = "llMsgFollow";
      LinearLayout llMsgFollow = rootView.findViewById(R.id.ll_msg_follow);
      if (llMsgFollow == null) {
        break missingId;
      }

      missingId = "tabLayout";
      SmartTabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "tvAddFollow";
      TextView tvAddFollow = rootView.findViewById(R.id.tv_add_follow);
      if (tvAddFollow == null) {
        break missingId;
      }

      missingId = "tvFan";
      TextView tvFan = rootView.findViewById(R.id.tv_fan);
      if (tvFan == null) {
        break missingId;
      }

      missingId = "tvIp";
      TextView tvIp = rootView.findViewById(R.id.tv_ip);
      if (tvIp == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvType";
      TextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      missingId = "tvZuopin";
      TextView tvZuopin = rootView.findViewById(R.id.tv_zuopin);
      if (tvZuopin == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameters, because many neighbours share a type, such as the five TextViews, and a swap
      // would still compile.
      return new NewCommunityActivityEditorCenterBinding((ConstraintLayout) rootView, appBar,
          constraintTitle, fav, frameTab, ivAddFollow, ivAvatar, ivAvatarTitle, ivBack, ivShare,
          linFollow, llFan, llFollow, llMsgFollow, tabLayout, tvAddFollow, tvFan, tvIp, tvName,
          tvType, tvZuopin, viewPager);
    }
    // The exception carries the field name, not the resource name; e.g. a missing app_bar gives
    // "Missing required view with ID: appBar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
