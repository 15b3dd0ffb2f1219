/*
 * Inflates a layout with a RelativeLayout root and holds typed references to twenty-four of its
 * views, mixing plain framework widgets with a CoordinatorLayout, a CardView, a SimpleDraweeView
 * from Fresco and a LabelsView. The path is the same as for the other bindings: an inflate
 * overload inflates without attaching, optionally adds the root to a parent, and passes it to
 * bind. bind resolves the views one at a time in declaration order and calls the private
 * constructor only after all twenty-four are found, so a caller never sees a binding with a null
 * field.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityActivityEditUserBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, which is the type the cast in bind demands of the
   * layout's root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivJianjArrow;

  @NonNull
  public final ImageView ivNameArrow;

  @NonNull
  public final LabelsView labels;

  @NonNull
  public final LinearLayout llAddLable;

  @NonNull
  public final LinearLayout llChangeJianj;

  @NonNull
  public final LinearLayout llChangeName;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlPosition;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final CardView tip;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCheckPrivacy;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEditLabel;

  @NonNull
  public final TextView tvJianj;

  @NonNull
  public final TextView tvMyLikeCar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTime;

  /**
   * All twenty-five arguments are positional, and eleven share the TextView type, so moving one
   * TextView argument in the call from bind compiles cleanly but silently points a field at
   * another view; keep this list and that call in the same order.
   */
  private NewCommunityActivityEditUserBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout cl, @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivJianjArrow, @NonNull ImageView ivNameArrow, @NonNull LabelsView labels,
      @NonNull LinearLayout llAddLable, @NonNull LinearLayout llChangeJianj,
      @NonNull LinearLayout llChangeName, @NonNull RelativeLayout rlHead,
      @NonNull RelativeLayout rlPosition, @NonNull RelativeLayout rlTime, @NonNull CardView tip,
      @NonNull TextView tvBirthday, @NonNull TextView tvCheckPrivacy, @NonNull TextView tvCity,
      @NonNull TextView tvEdit, @NonNull TextView tvEditLabel, @NonNull TextView tvJianj,
      @NonNull TextView tvMyLikeCar, @NonNull TextView tvName, @NonNull TextView tvPosition,
      @NonNull TextView tvSex, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivJianjArrow = ivJianjArrow;
    this.ivNameArrow = ivNameArrow;
    this.labels = labels;
    this.llAddLable = llAddLable;
    this.llChangeJianj = llChangeJianj;
    this.llChangeName = llChangeName;
    this.rlHead = rlHead;
    this.rlPosition = rlPosition;
    this.rlTime = rlTime;
    this.tip = tip;
    this.tvBirthday = tvBirthday;
    this.tvCheckPrivacy = tvCheckPrivacy;
    this.tvCity = tvCity;
    this.tvEdit = tvEdit;
    this.tvEditLabel = tvEditLabel;
    this.tvJianj = tvJianj;
    this.tvMyLikeCar = tvMyLikeCar;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvSex = tvSex;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes produce no LayoutParams, so the caller
   * attaches the returned root, for instance as an activity's content view.
   */
  @NonNull
  public static NewCommunityActivityEditUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityActivityEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the inflated root itself; with true it
    // would return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.new_community_activity_edit_user, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere; findViewById also checks rootView itself, and when an ID
   * occurs more than once it returns whichever match it reaches first.
   */
  @NonNull
  public static NewCommunityActivityEditUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with the name of its field.
    int id;
    String missingId;
    missingId: {
      id = R.id.cl;
      missingId = "cl";
      // The lookups run in this order, so the first absent view in the list decides the exception
      // message, and later views are not searched at all.
      CoordinatorLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      missingId = "ivAvatar";
      // The variable type selects the generic return type of findViewById, so if iv_avatar is a
      // plain ImageView in the layout, this assignment throws a ClassCastException instead of
      // breaking out of the block.
      SimpleDraweeView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_jianj_arrow;
      missingId = "ivJianjArrow";
      ImageView ivJianjArrow = rootView.findViewById(id);
      if (ivJianjArrow == null) {
        break missingId;
      }

      id = R.id.iv_name_arrow;
      missingId = "ivNameArrow";
      ImageView ivNameArrow = rootView.findViewById(id);
      if (ivNameArrow == null) {
        break missingId;
      }

      id = R.id.labels;
      missingId = "labels";
      // Same type rule as above: the view with this ID must be a LabelsView or a subclass of it.
      LabelsView labels = rootView.findViewById(id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.ll_add_lable;
      missingId = "llAddLable";
      LinearLayout llAddLable = rootView.findViewById(id);
      if (llAddLable == null) {
        break missingId;
      }

      id = R.id.ll_change_jianj;
      missingId = "llChangeJianj";
      LinearLayout llChangeJianj = rootView.findViewById(id);
      if (llChangeJianj == null) {
        break missingId;
      }

      id = R.id.ll_change_name;
      missingId = "llChangeName";
      LinearLayout llChangeName = rootView.findViewById(id);
      if (llChangeName == null) {
        break missingId;
      }

      id = R.id.rl_head;
      missingId = "rlHead";
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_position;
      missingId = "rlPosition";
      RelativeLayout rlPosition = rootView.findViewById(id);
      if (rlPosition == null) {
        break missingId;
      }

      id = R.id.rl_time;
      missingId = "rlTime";
      RelativeLayout rlTime = rootView.findViewById(id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tip;
      missingId = "tip";
      // A view with ID tip that is not a CardView fails with a ClassCastException here, not with
      // the missing-view message.
      CardView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      missingId = "tvBirthday";
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_check_privacy;
      missingId = "tvCheckPrivacy";
      TextView tvCheckPrivacy = rootView.findViewById(id);
      if (tvCheckPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_city;
      missingId = "tvCity";
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      missingId = "tvEdit";
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_edit_label;
      missingId = "tvEditLabel";
      TextView tvEditLabel = rootView.findViewById(id);
      if (tvEditLabel == null) {
        break missingId;
      }

      id = R.id.tv_jianj;
      missingId = "tvJianj";
      TextView tvJianj = rootView.findViewById(id);
      if (tvJianj == null) {
        break missingId;
      }

      id = R.id.tv_my_like_car;
      missingId = "tvMyLikeCar";
      TextView tvMyLikeCar = rootView.findViewById(id);
      if (tvMyLikeCar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      missingId = "tvPosition";
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      missingId = "tvSex";
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups pass, so a layout with a missing
      // view reports that view before any root-type mismatch.
      return new NewCommunityActivityEditUserBinding((RelativeLayout) rootView, cl, ivAvatar,
          ivBack, ivJianjArrow, ivNameArrow, labels, llAddLable, llChangeJianj, llChangeName,
          rlHead, rlPosition, rlTime, tip, tvBirthday, tvCheckPrivacy, tvCity, tvEdit, tvEditLabel,
          tvJianj, tvMyLikeCar, tvName, tvPosition, tvSex, tvTime);
    }
    // For example, if tip is absent, the twelve lookups from cl through rlTime succeed, the eleven
    // TextView lookups are skipped, and the message reads "Missing required view with ID: tip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
