/*
 * Binds the user contact layout, R.layout.new_community_activity_user_contact, to four typed views
 * under a LinearLayout root. The inflate overloads build the tree and hand it to bind. bind looks
 * up ivBack, tabLayout, tvName and viewPager by ID in that order and constructs the binding only
 * if all four are found. Otherwise it throws a NullPointerException naming the first missing
 * field.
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

public final class NewCommunityActivityUserContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager viewPager;

  private NewCommunityActivityUserContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull SmartTabLayout tabLayout, @NonNull TextView tvName,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.tvName = tvName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityActivityUserContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityActivityUserContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own LinearLayout. When attachToParent is
    // true, the root is added to parent by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.new_community_activity_user_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityActivityUserContactBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the view that is missing, used in the exception message.
    String name;
    missingId: {
      id = R.id.iv_back;
      name = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Example: if iv_back is found but tabLayout is not, the message ends in "tabLayout", and
      // tv_name and viewPager are never looked up.
      id = R.id.tabLayout;
      name = "tabLayout";
      SmartTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout, even after all four lookups
      // have succeeded.
      return new NewCommunityActivityUserContactBinding((LinearLayout) rootView, ivBack, tabLayout,
          tvName, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
