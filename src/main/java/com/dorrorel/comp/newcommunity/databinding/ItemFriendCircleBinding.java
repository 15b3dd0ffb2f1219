/*
 * Keeps direct references to the twenty-four children of the item_friend_circle layout, found once
 * by id, so later code can read and update them without searching again. The two inflate methods
 * both inflate the layout and pass its root to bind; bind can also be called alone on a root
 * inflated elsewhere. bind walks the ids in a fixed order and throws a NullPointerException naming
 * the first child it cannot find. Otherwise it passes every view it found to the private
 * constructor, which stores them in final fields. The root is typed as FrameLayout, so bind needs
 * the given view to be one.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.player.VideoListPlayerCorner;
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView;
import com.youth.banner.Banner;

public final class ItemFriendCircleBinding implements ViewBinding {
  /**
   * Kept private. Callers reach it through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is set once in the constructor and is non-null in any instance, since bind
   * never builds one after a failed lookup.
   */
  @NonNull
  public final TextView bannerTag;

  @NonNull
  public final MentionTextView content1;

  @NonNull
  public final MentionTextView content2;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final MentionTextView friendCircleContent;

  @NonNull
  public final TextView friendCircleMoneyNum;

  @NonNull
  public final RelativeLayout friendCirclePhoto;

  @NonNull
  public final ImageView friendCircleShare;

  @NonNull
  public final TextView friendCircleStarNum;

  @NonNull
  public final TextView friendCircleThumbsUpNum;

  @NonNull
  public final TextView friendCircleTitle;

  @NonNull
  public final SimpleDraweeView friendCircleUserImg;

  @NonNull
  public final TextView friendCircleUserName;

  @NonNull
  public final VideoListPlayerCorner friendCircleVideo;

  @NonNull
  public final TextView friendCircleWordsNum;

  /**
   * isMuteCb and tvZk are both CheckBox views, so their checked state can be read through these
   * fields. A layout that gives either id to a view of another class fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final CheckBox isMuteCb;

  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final LottieAnimationView lottieLikeCenter;

  @NonNull
  public final LottieAnimationView lottieScCenter;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final CheckBox tvZk;

  /**
   * Only bind calls this, after it has found every view. The arguments are stored unchanged, one
   * per field.
   */
  private ItemFriendCircleBinding(@NonNull FrameLayout rootView, @NonNull TextView bannerTag,
      @NonNull MentionTextView content1, @NonNull MentionTextView content2,
      @NonNull ConstraintLayout contentCl, @NonNull FrameLayout contentFl,
      @NonNull MentionTextView friendCircleContent, @NonNull TextView friendCircleMoneyNum,
      @NonNull RelativeLayout friendCirclePhoto, @NonNull ImageView friendCircleShare,
      @NonNull TextView friendCircleStarNum, @NonNull TextView friendCircleThumbsUpNum,
      @NonNull TextView friendCircleTitle, @NonNull SimpleDraweeView friendCircleUserImg,
      @NonNull TextView friendCircleUserName, @NonNull VideoListPlayerCorner friendCircleVideo,
      @NonNull TextView friendCircleWordsNum, @NonNull CheckBox isMuteCb,
      @NonNull LottieAnimationView lottieLike, @NonNull LottieAnimationView lottieLikeCenter,
      @NonNull LottieAnimationView lottieScCenter, @NonNull Banner mBanner, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull CheckBox tvZk) {
    this.rootView = rootView;
    this.bannerTag = bannerTag;
    this.content1 = content1;
    this.content2 = content2;
    this.contentCl = contentCl;
    this.contentFl = contentFl;
    this.friendCircleContent = friendCircleContent;
    this.friendCircleMoneyNum = friendCircleMoneyNum;
    this.friendCirclePhoto = friendCirclePhoto;
    this.friendCircleShare = friendCircleShare;
    this.friendCircleStarNum = friendCircleStarNum;
    this.friendCircleThumbsUpNum = friendCircleThumbsUpNum;
    this.friendCircleTitle = friendCircleTitle;
    this.friendCircleUserImg = friendCircleUserImg;
    this.friendCircleUserName = friendCircleUserName;
    this.friendCircleVideo = friendCircleVideo;
    this.friendCircleWordsNum = friendCircleWordsNum;
    this.isMuteCb = isMuteCb;
    this.lottieLike = lottieLike;
    this.lottieLikeCenter = lottieLikeCenter;
    this.lottieScCenter = lottieScCenter;
    this.mBanner = mBanner;
    this.name1 = name1;
    this.name2 = name2;
    this.tvZk = tvZk;
  }

  /**
   * Returns the root as a FrameLayout, narrowing the View return type of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attach. The root comes
   * back detached, and LayoutInflater has no parent to build its LayoutParams from.
   */
  @NonNull
  public static ItemFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent ends in a NullPointerException from
   * parent.addView.
   */
  @NonNull
  public static ItemFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root, which bind must receive. A
    // non-null parent still lets LayoutInflater create LayoutParams of the parent's type for that
    // root.
    View root = inflater.inflate(R.layout.item_friend_circle, parent, false);
    if (attachToParent) {
      // The view is attached before binding, so if bind then throws, the inflated view stays in
      // parent even though no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCircleBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. missingId is written only just before a break; Java's
    // definite-assignment rules accept this because the block can end only through its return or a
    // break.
    int id;
    String missingId;
    // Every break jumps to the throw below the block. Only a full run of twenty-four successful
    // lookups reaches the return inside it.
    missingId: {
      id = R.id.banner_tag;
      TextView bannerTag = rootView.findViewById(id);
      if (bannerTag == null) {
        missingId = "bannerTag";
        break missingId;
      }

      // A missing content_1 is reported as content1, the field name, not the resource name.
      id = R.id.content_1;
      MentionTextView content1 = rootView.findViewById(id);
      if (content1 == null) {
        missingId = "content1";
        break missingId;
      }

      id = R.id.content_2;
      MentionTextView content2 = rootView.findViewById(id);
      if (content2 == null) {
        missingId = "content2";
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = rootView.findViewById(id);
      if (contentCl == null) {
        missingId = "contentCl";
        break missingId;
      }

      id = R.id.content_fl;
      FrameLayout contentFl = rootView.findViewById(id);
      if (contentFl == null) {
        missingId = "contentFl";
        break missingId;
      }

      // Lookups run in this order and end at the first miss. A layout lacking both
      // friend_circle_content and tv_zk reports only friendCircleContent.
      id = R.id.friend_circle_content;
      MentionTextView friendCircleContent = rootView.findViewById(id);
      if (friendCircleContent == null) {
        missingId = "friendCircleContent";
        break missingId;
      }

      id = R.id.friend_circle_money_num;
      TextView friendCircleMoneyNum = rootView.findViewById(id);
      if (friendCircleMoneyNum == null) {
        missingId = "friendCircleMoneyNum";
        break missingId;
      }

      id = R.id.friend_circle_photo;
      RelativeLayout friendCirclePhoto = rootView.findViewById(id);
      if (friendCirclePhoto == null) {
        missingId = "friendCirclePhoto";
        break missingId;
      }

      id = R.id.friend_circle_share;
      ImageView friendCircleShare = rootView.findViewById(id);
      if (friendCircleShare == null) {
        missingId = "friendCircleShare";
        break missingId;
      }

      id = R.id.friend_circle_star_num;
      TextView friendCircleStarNum = rootView.findViewById(id);
      if (friendCircleStarNum == null) {
        missingId = "friendCircleStarNum";
        break missingId;
      }

      id = R.id.friend_circle_thumbs_up_num;
      TextView friendCircleThumbsUpNum = rootView.findViewById(id);
      if (friendCircleThumbsUpNum == null) {
        missingId = "friendCircleThumbsUpNum";
        break missingId;
      }

      id = R.id.friend_circle_title;
      TextView friendCircleTitle = rootView.findViewById(id);
      if (friendCircleTitle == null) {
        missingId = "friendCircleTitle";
        break missingId;
      }

      id = R.id.friend_circle_user_img;
      SimpleDraweeView friendCircleUserImg = rootView.findViewById(id);
      if (friendCircleUserImg == null) {
        missingId = "friendCircleUserImg";
        break missingId;
      }

      id = R.id.friend_circle_user_name;
      TextView friendCircleUserName = rootView.findViewById(id);
      if (friendCircleUserName == null) {
        missingId = "friendCircleUserName";
        break missingId;
      }

      // Typed as VideoListPlayerCorner, so the view with this id must be of that class or a
      // subclass. findViewById's result is cast at this assignment.
      id = R.id.friend_circle_video;
      VideoListPlayerCorner friendCircleVideo = rootView.findViewById(id);
      if (friendCircleVideo == null) {
        missingId = "friendCircleVideo";
        break missingId;
      }

      id = R.id.friend_circle_words_num;
      TextView friendCircleWordsNum = rootView.findViewById(id);
      if (friendCircleWordsNum == null) {
        missingId = "friendCircleWordsNum";
        break missingId;
      }

      id = R.id.is_mute_cb;
      CheckBox isMuteCb = rootView.findViewById(id);
      if (isMuteCb == null) {
        missingId = "isMuteCb";
        break missingId;
      }

      id = R.id.lottie_like;
      LottieAnimationView lottieLike = rootView.findViewById(id);
      if (lottieLike == null) {
        missingId = "lottieLike";
        break missingId;
      }

      id = R.id.lottie_like_center;
      LottieAnimationView lottieLikeCenter = rootView.findViewById(id);
      if (lottieLikeCenter == null) {
        missingId = "lottieLikeCenter";
        break missingId;
      }

      id = R.id.lottie_sc_center;
      LottieAnimationView lottieScCenter = rootView.findViewById(id);
      if (lottieScCenter == null) {
        missingId = "lottieScCenter";
        break missingId;
      }

      // Unlike most ids here, this resource id is spelled the same as the field, so both the
      // lookup and the message use mBanner.
      id = R.id.mBanner;
      Banner mBanner = rootView.findViewById(id);
      if (mBanner == null) {
        missingId = "mBanner";
        break missingId;
      }

      id = R.id.name_1;
      TextView name1 = rootView.findViewById(id);
      if (name1 == null) {
        missingId = "name1";
        break missingId;
      }

      id = R.id.name_2;
      TextView name2 = rootView.findViewById(id);
      if (name2 == null) {
        missingId = "name2";
        break missingId;
      }

      id = R.id.tv_zk;
      CheckBox tvZk = rootView.findViewById(id);
      if (tvZk == null) {
        missingId = "tvZk";
        break missingId;
      }

      // The cast to FrameLayout happens only after all the children are found. A root of another
      // type therefore passes every lookup and then throws ClassCastException.
      return new ItemFriendCircleBinding((FrameLayout) rootView, bannerTag, content1, content2,
          contentCl, contentFl, friendCircleContent, friendCircleMoneyNum, friendCirclePhoto,
          friendCircleShare, friendCircleStarNum, friendCircleThumbsUpNum, friendCircleTitle,
          friendCircleUserImg, friendCircleUserName, friendCircleVideo, friendCircleWordsNum,
          isMuteCb, lottieLike, lottieLikeCenter, lottieScCenter, mBanner, name1, name2, tvZk);
    }
    // missingId is the field name recorded at the failing step, for example friendCircleVideo when
    // friend_circle_video is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
