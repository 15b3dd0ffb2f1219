/*
 * Gives typed access to the views of the data_center_layout resource under a RelativeLayout root.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks up each
 * child by id in a fixed order and throws at the first one absent, so a returned binding has every
 * field set. The tab strip in tablayout and the pages in viewPager are exposed side by side, and
 * the binding itself does not connect them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.comp.newcommunity.R;

/**
 * Only bind can create instances, since the constructor is private, and the final fields keep
 * pointing at the same views for the binding's lifetime.
 */
public final class DataCenterLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is RelativeLayout rather than
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintItem;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final RelativeLayout relativeTab;

  @NonNull
  public final SmartTabLayout tablayout;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUps;

  @NonNull
  public final TextView textWatch;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores whatever bind found without checking it again; the non-null contract rests on bind
   * having rejected any missing view.
   */
  private DataCenterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintItem, @NonNull ImageView imgArrow,
      @NonNull ImageView imgPic, @NonNull RelativeLayout relativeTab,
      @NonNull SmartTabLayout tablayout, @NonNull TextView textSave, @NonNull TextView textTime,
      @NonNull TextView textTitle, @NonNull TextView textUps, @NonNull TextView textWatch,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.constraintItem = constraintItem;
    this.imgArrow = imgArrow;
    this.imgPic = imgPic;
    this.relativeTab = relativeTab;
    this.tablayout = tablayout;
    this.textSave = textSave;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.textUps = textUps;
    this.textWatch = textWatch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent and no attach, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view below lets the parent supply layout params
    // while attachment is decided separately; parent must be non-null whenever attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.data_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataCenterLayoutBinding bind(@NonNull View rootView) {
    // Remembers the field name of the view being looked up, for the error message.
    String missingId;
    // Each step sets missingId before its lookup, and a null result breaks out of this labeled
    // block straight to the throw. The first absent view in this order is the one reported: a
    // layout lacking img_arrow gives "Missing required view with ID: imgArrow".
    missingId: {
      missingId = "constraintItem";
      ConstraintLayout constraintItem = rootView.findViewById(R.id.constraint_item);
      if (constraintItem == null) {
        break missingId;
      }

      missingId = "imgArrow";
      ImageView imgArrow = rootView.findViewById(R.id.img_arrow);
      if (imgArrow == null) {
        break missingId;
      }

      missingId = "imgPic";
      ImageView imgPic = rootView.findViewById(R.id.img_pic);
      if (imgPic == null) {
        break missingId;
      }

      missingId = "relativeTab";
      RelativeLayout relativeTab = rootView.findViewById(R.id.relative_tab);
      if (relativeTab == null) {
        break missingId;
      }

      missingId = "tablayout";
      SmartTabLayout tablayout = rootView.findViewById(R.id.tablayout);
      if (tablayout == null) {
        break missingId;
      }

      missingId = "textSave";
      TextView textSave = rootView.findViewById(R.id.text_save);
      if (textSave == null) {
        break missingId;
      }

      missingId = "textTime";
      TextView textTime = rootView.findViewById(R.id.text_time);
      if (textTime == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      missingId = "textUps";
      TextView textUps = rootView.findViewById(R.id.text_ups);
      if (textUps == null) {
        break missingId;
      }

      missingId = "textWatch";
      TextView textWatch = rootView.findViewById(R.id.text_watch);
      if (textWatch == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout,
      // even when every child was found.
      return new DataCenterLayoutBinding((RelativeLayout) rootView, constraintItem, imgArrow,
          imgPic, relativeTab, tablayout, textSave, textTime, textTitle, textUps, textWatch,
          viewPager);
    }
    // Reached only through a break. The message carries the Java field name, not the resource id
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
