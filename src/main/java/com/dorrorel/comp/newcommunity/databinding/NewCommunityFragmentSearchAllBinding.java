/*
 * Binds the search-all layout, whose root is a LinearLayout holding a tab strip, a pager and two
 * type toggles for images and videos, each toggle being a row, an icon and a label. The inflate
 * overloads delegate to bind. bind resolves all eight children in a fixed sequence, then builds
 * the immutable holder through the private constructor. An absent child causes a
 * NullPointerException naming it, and a root of the wrong class causes a ClassCastException, so no
 * partially filled holder is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityFragmentSearchAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTypeImage;

  @NonNull
  public final ImageView ivTypeVideo;

  @NonNull
  public final LinearLayout linTypeImage;

  @NonNull
  public final LinearLayout linTypeVideo;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvTypeImage;

  @NonNull
  public final TextView tvTypeVideo;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after confirming that all eight references are non-null.
   */
  private NewCommunityFragmentSearchAllBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTypeImage, @NonNull ImageView ivTypeVideo,
      @NonNull LinearLayout linTypeImage, @NonNull LinearLayout linTypeVideo,
      @NonNull SmartTabLayout tabLayout, @NonNull TextView tvTypeImage,
      @NonNull TextView tvTypeVideo, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivTypeImage = ivTypeImage;
    this.ivTypeVideo = ivTypeVideo;
    this.linTypeImage = linTypeImage;
    this.linTypeVideo = linTypeVideo;
    this.tabLayout = tabLayout;
    this.tvTypeImage = tvTypeImage;
    this.tvTypeVideo = tvTypeVideo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityFragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityFragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when attachToParent is true the root is added
    // afterwards, so a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.new_community_fragment_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityFragmentSearchAllBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_type_image;
      missingId = "ivTypeImage";
      // findViewById infers ImageView from the assignment. A view with this id of an unrelated
      // class throws ClassCastException rather than being reported as missing.
      ImageView ivTypeImage = rootView.findViewById(id);
      if (ivTypeImage == null) {
        break missingId;
      }

      id = R.id.iv_type_video;
      missingId = "ivTypeVideo";
      ImageView ivTypeVideo = rootView.findViewById(id);
      if (ivTypeVideo == null) {
        break missingId;
      }

      id = R.id.lin_type_image;
      missingId = "linTypeImage";
      LinearLayout linTypeImage = rootView.findViewById(id);
      if (linTypeImage == null) {
        break missingId;
      }

      id = R.id.lin_type_video;
      missingId = "linTypeVideo";
      LinearLayout linTypeVideo = rootView.findViewById(id);
      if (linTypeVideo == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      missingId = "tabLayout";
      SmartTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_type_image;
      missingId = "tvTypeImage";
      TextView tvTypeImage = rootView.findViewById(id);
      if (tvTypeImage == null) {
        break missingId;
      }

      id = R.id.tv_type_video;
      missingId = "tvTypeVideo";
      TextView tvTypeVideo = rootView.findViewById(id);
      if (tvTypeVideo == null) {
        break missingId;
      }

      id = R.id.viewPager;
      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another top element fails here even
      // when every child lookup succeeded.
      return new NewCommunityFragmentSearchAllBinding((LinearLayout) rootView, ivTypeImage,
          ivTypeVideo, linTypeImage, linTypeVideo, tabLayout, tvTypeImage, tvTypeVideo, viewPager);
    }
    // The reported name is the first child that failed in lookup order. For example, if tabLayout
    // and viewPager are both absent, the message ends with "tabLayout" because the lookups stop at
    // that check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
