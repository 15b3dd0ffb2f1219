/*
 * Gives typed references to the 36 views of the user center layout,
 * R.layout.new_community_activity_user_center, plus its ConstraintLayout root. Both inflate
 * overloads build the view tree and pass its root to bind, and bind can also be called on its own
 * with an existing tree. bind looks up each view by resource ID in a fixed order and calls the
 * private constructor only when every lookup succeeds. The first lookup that returns null ends the
 * search with a NullPointerException naming that view's field. The resulting object holds no other
 * state, and its fields never change after construction.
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

/**
 * Implements ViewBinding so callers can reach the layout root through getRoot without knowing the
 * concrete class. Instances can only come from bind, because the constructor is private.
 */
public final class NewCommunityActivityUserCenterBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, narrowed to ConstraintLayout. It is exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnBlack;

  @NonNull
  public final ConstraintLayout constraintTitle;

  /**
   * FurtherActionView is a project class from another package. bind only requires that the view
   * under R.id.fav be of that class.
   */
  @NonNull
  public final FurtherActionView fav;

  @NonNull
  public final FrameLayout frameTab;

  @NonNull
  public final ImageView iconChuang;

  @NonNull
  public final ImageView ivAddFollow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChuang;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout linFollow;

  @NonNull
  public final LinearLayout llEditInfo;

  @NonNull
  public final LinearLayout llFan;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llIntegral;

  @NonNull
  public final LinearLayout llLikeFavorites;

  @NonNull
  public final LinearLayout llMsgFollow;

  /**
   * SmartTabLayout comes from an external library. The layout must declare a view of that class,
   * or a subclass, under R.id.tabLayout.
   */
  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvAddFollow;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvFan;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLikeCollect;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameters follow the alphabetical order of the field names, and bind passes its arguments
   * in the same order. Many parameters share a type, for instance twelve TextViews and eleven
   * ImageViews, so swapping two would still compile but would bind the wrong views.
   */
  private NewCommunityActivityUserCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView btnBlack,
      @NonNull ConstraintLayout constraintTitle, @NonNull FurtherActionView fav,
      @NonNull FrameLayout frameTab, @NonNull ImageView iconChuang,
      @NonNull ImageView ivAddFollow, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarTitle, @NonNull ImageView ivBack, @NonNull ImageView ivChuang,
      @NonNull ImageView ivLevel, @NonNull ImageView ivMsg, @NonNull ImageView ivSex,
      @NonNull ImageView ivShare, @NonNull LinearLayout linFollow,
      @NonNull LinearLayout llEditInfo, @NonNull LinearLayout llFan,
      @NonNull LinearLayout llFollow, @NonNull LinearLayout llIntegral,
      @NonNull LinearLayout llLikeFavorites, @NonNull LinearLayout llMsgFollow,
      @NonNull SmartTabLayout tabLayout, @NonNull TextView tvAddFollow, @NonNull TextView tvAge,
      @NonNull TextView tvBlack, @NonNull TextView tvFan, @NonNull TextView tvFollow,
      @NonNull TextView tvId, @NonNull TextView tvIntroduction, @NonNull TextView tvIp,
      @NonNull TextView tvLevelName, @NonNull TextView tvLikeCollect, @NonNull TextView tvMoney,
      @NonNull TextView tvName, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBlack = btnBlack;
    this.constraintTitle = constraintTitle;
    this.fav = fav;
    this.frameTab = frameTab;
    this.iconChuang = iconChuang;
    this.ivAddFollow = ivAddFollow;
    this.ivAvatar = ivAvatar;
    this.ivAvatarTitle = ivAvatarTitle;
    this.ivBack = ivBack;
    this.ivChuang = ivChuang;
    this.ivLevel = ivLevel;
    this.ivMsg = ivMsg;
    this.ivSex = ivSex;
    this.ivShare = ivShare;
    this.linFollow = linFollow;
    this.llEditInfo = llEditInfo;
    this.llFan = llFan;
    this.llFollow = llFollow;
    this.llIntegral = llIntegral;
    this.llLikeFavorites = llLikeFavorites;
    this.llMsgFollow = llMsgFollow;
    this.tabLayout = tabLayout;
    this.tvAddFollow = tvAddFollow;
    this.tvAge = tvAge;
    this.tvBlack = tvBlack;
    this.tvFan = tvFan;
    this.tvFollow = tvFollow;
    this.tvId = tvId;
    this.tvIntroduction = tvIntroduction;
    this.tvIp = tvIp;
    this.tvLevelName = tvLevelName;
    this.tvLikeCollect = tvLikeCollect;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.viewPager = viewPager;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
   * without a cast. It is the top of the inflated tree, so attaching it to a window or parent
   * shows every bound view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. The root therefore gets no layout params
   * from a parent and comes back detached, and the caller must attach getRoot itself.
   */
  @NonNull
  public static NewCommunityActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout params that suit the parent's type. Attaching is done by hand
    // below because inflating with attach set to true would return the parent, and bind would then
    // search from the wrong root.
    View root = inflater.inflate(R.layout.new_community_activity_user_center, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required IDs. The view itself must be a
   * ConstraintLayout, or the cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static NewCommunityActivityUserCenterBinding bind(@NonNull View rootView) {
    // Before each lookup, id and name are overwritten together, so after a break they describe the
    // view that was missing.
    int id;
    // Field name of the view that is missing, used in the exception message.
    String name;
    // A lookup that returns null breaks out of this labeled block, which skips the constructor
    // call and lands on the throw. A successful run returns from inside the block, so the throw is
    // reached only through a break, and name is always assigned by then.
    missingId: {
      id = R.id.app_bar;
      name = "appBar";
      // findViewById searches rootView and its descendants and returns the first match its search
      // reaches. The result is cast to the local's declared type, so a view that has this ID but a
      // different class throws ClassCastException here instead of yielding null.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // Example: if app_bar is found but btn_black is not, name is "btnBlack" when the break runs.
      // The exception then reads "Missing required view with ID: btnBlack", and no view later in
      // the order is checked.
      id = R.id.btn_black;
      name = "btnBlack";
      TextView btnBlack = rootView.findViewById(id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.constraint_title;
      name = "constraintTitle";
      // This ConstraintLayout is looked up by its own ID. It is separate from the root, which is
      // taken from the parameter and never looked up.
      ConstraintLayout constraintTitle = rootView.findViewById(id);
      if (constraintTitle == null) {
        break missingId;
      }

      id = R.id.fav;
      name = "fav";
      FurtherActionView fav = rootView.findViewById(id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.frame_tab;
      name = "frameTab";
      FrameLayout frameTab = rootView.findViewById(id);
      if (frameTab == null) {
        break missingId;
      }

      id = R.id.icon_chuang;
      name = "iconChuang";
      ImageView iconChuang = rootView.findViewById(id);
      if (iconChuang == null) {
        break missingId;
      }

      id = R.id.iv_add_follow;
      name = "ivAddFollow";
      ImageView ivAddFollow = rootView.findViewById(id);
      if (ivAddFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      name = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_title;
      name = "ivAvatarTitle";
      ImageView ivAvatarTitle = rootView.findViewById(id);
      if (ivAvatarTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      name = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chuang;
      name = "ivChuang";
      ImageView ivChuang = rootView.findViewById(id);
      if (ivChuang == null) {
        break missingId;
      }

      id = R.id.iv_level;
      name = "ivLevel";
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      name = "ivMsg";
      ImageView ivMsg = rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      name = "ivSex";
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_share;
      name = "ivShare";
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      // The lookups run in alphabetical field order, so linFollow is checked before the
      // ll-prefixed layouts. When several views are absent, this order decides which one the
      // exception names.
      id = R.id.lin_follow;
      name = "linFollow";
      LinearLayout linFollow = rootView.findViewById(id);
      if (linFollow == null) {
        break missingId;
      }

      id = R.id.ll_edit_info;
      name = "llEditInfo";
      LinearLayout llEditInfo = rootView.findViewById(id);
      if (llEditInfo == null) {
        break missingId;
      }

      id = R.id.ll_fan;
      name = "llFan";
      LinearLayout llFan = rootView.findViewById(id);
      if (llFan == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      name = "llFollow";
      LinearLayout llFollow = rootView.findViewById(id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_integral;
      name = "llIntegral";
      LinearLayout llIntegral = rootView.findViewById(id);
      if (llIntegral == null) {
        break missingId;
      }

      id = R.id.ll_like_favorites;
      name = "llLikeFavorites";
      LinearLayout llLikeFavorites = rootView.findViewById(id);
      if (llLikeFavorites == null) {
        break missingId;
      }

      id = R.id.ll_msg_follow;
      name = "llMsgFollow";
      LinearLayout llMsgFollow = rootView.findViewById(id);
      if (llMsgFollow == null) {
        break missingId;
      }

      // Unlike the snake_case IDs around it, this ID and R.id.viewPager are written in camel case.
      // Renaming either ID in the layout makes its reference here stop compiling.
      id = R.id.tabLayout;
      name = "tabLayout";
      SmartTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_follow;
      name = "tvAddFollow";
      TextView tvAddFollow = rootView.findViewById(id);
      if (tvAddFollow == null) {
        break missingId;
      }

      id = R.id.tv_age;
      name = "tvAge";
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_black;
      name = "tvBlack";
      TextView tvBlack = rootView.findViewById(id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tv_fan;
      name = "tvFan";
      TextView tvFan = rootView.findViewById(id);
      if (tvFan == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      name = "tvFollow";
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_id;
      name = "tvId";
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      name = "tvIntroduction";
      TextView tvIntroduction = rootView.findViewById(id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      name = "tvIp";
      TextView tvIp = rootView.findViewById(id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      name = "tvLevelName";
      TextView tvLevelName = rootView.findViewById(id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tv_like_collect;
      name = "tvLikeCollect";
      TextView tvLikeCollect = rootView.findViewById(id);
      if (tvLikeCollect == null) {
        break missingId;
      }

      id = R.id.tv_money;
      name = "tvMoney";
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      name = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      name = "viewPager";
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. None of the lookups above checks
      // the root's own class, so a different root type passes them all and fails only here. The
      // argument order must match the constructor's parameter order.
      return new NewCommunityActivityUserCenterBinding((ConstraintLayout) rootView, appBar,
          btnBlack, constraintTitle, fav, frameTab, iconChuang, ivAddFollow, ivAvatar, ivAvatarTitle,
          ivBack, ivChuang, ivLevel, ivMsg, ivSex, ivShare, linFollow, llEditInfo, llFan,
          llFollow, llIntegral, llLikeFavorites, llMsgFollow, tabLayout, tvAddFollow, tvAge,
          tvBlack, tvFan, tvFollow, tvId, tvIntroduction, tvIp, tvLevelName, tvLikeCollect, tvMoney,
          tvName, viewPager);
    }
    // The message carries the field name kept in name, for example "btnBlack", rather than the
    // numeric resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
