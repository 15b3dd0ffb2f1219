/*
 * Gives typed access to the fragment_activity_list layout: two RadioButtons, their RadioGroup and
 * a NoneSwipeViewPager, all under a RelativeLayout root. inflate builds the tree and bind resolves
 * the four children in order, throwing at the first missing one. The binding sets no listeners, so
 * linking the group's checked button to the pager's page is left to the caller.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

public final class FragmentActivityListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up separately from rgGupup, so the binding holds the buttons whether or not they are
   * direct children of the group.
   */
  @NonNull
  public final RadioButton btnOffline;

  @NonNull
  public final RadioButton btnOnline;

  @NonNull
  public final RadioGroup rgGupup;

  @NonNull
  public final NoneSwipeViewPager vpActivity;

  private FragmentActivityListBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton btnOffline, @NonNull RadioButton btnOnline, @NonNull RadioGroup rgGupup,
      @NonNull NoneSwipeViewPager vpActivity) {
    this.rootView = rootView;
    this.btnOffline = btnOffline;
    this.btnOnline = btnOnline;
    this.rgGupup = rgGupup;
    this.vpActivity = vpActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachment is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityListBinding bind(@NonNull View rootView) {
    // Remembers the field name of the view being looked up, for the error message.
    String missingId;
    // Lookups run btnOffline, btnOnline, rgGupup, vpActivity. If rgGupup is missing, the error
    // reads "Missing required view with ID: rgGupup", since both buttons were found first.
    missingId: {
      missingId = "btnOffline";
      RadioButton btnOffline = rootView.findViewById(R.id.btnOffline);
      if (btnOffline == null) {
        break missingId;
      }

      missingId = "btnOnline";
      RadioButton btnOnline = rootView.findViewById(R.id.btnOnline);
      if (btnOnline == null) {
        break missingId;
      }

      missingId = "rgGupup";
      RadioGroup rgGupup = rootView.findViewById(R.id.rgGupup);
      if (rgGupup == null) {
        break missingId;
      }

      missingId = "vpActivity";
      // A view with this id that is not a NoneSwipeViewPager throws ClassCastException here
      // instead of being reported as missing.
      NoneSwipeViewPager vpActivity = rootView.findViewById(R.id.vpActivity);
      if (vpActivity == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new FragmentActivityListBinding((RelativeLayout) rootView, btnOffline, btnOnline,
          rgGupup, vpActivity);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
