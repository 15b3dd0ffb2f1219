/*
 * Binds the wallet details layout, R.layout.new_community_activity_wallet_details, to six typed
 * views under a LinearLayout root. Both inflate overloads build the tree and pass it to bind. bind
 * resolves ivBack, linDate, recyclerView, stateLayout, tvDate and tvName by ID in that order and
 * constructs the binding only if all are found. Otherwise it throws a NullPointerException
 * carrying the first missing field name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public final class NewCommunityActivityWalletDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linDate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultiStateLayout stateLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * The parameter order matches the argument order in bind. The two TextViews, tvDate and tvName,
   * share a type, so swapping them would compile but bind the wrong views.
   */
  private NewCommunityActivityWalletDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout linDate, @NonNull RecyclerView recyclerView,
      @NonNull MultiStateLayout stateLayout, @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.linDate = linDate;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityActivityWalletDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityActivityWalletDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's LinearLayout and not the parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.new_community_activity_wallet_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityActivityWalletDetailsBinding bind(@NonNull View rootView) {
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

      id = R.id.lin_date;
      name = "linDate";
      // This LinearLayout is a separate child found by ID. It is not the root, whose class is
      // checked only by the cast in the final constructor call.
      LinearLayout linDate = rootView.findViewById(id);
      if (linDate == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      name = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      name = "stateLayout";
      MultiStateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      name = "tvDate";
      // Example: if the first four views are present but tv_date is missing, the message ends with
      // "tvDate", and tv_name is never looked up.
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      name = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all six lookups
      // have succeeded.
      return new NewCommunityActivityWalletDetailsBinding((LinearLayout) rootView, ivBack, linDate,
          recyclerView, stateLayout, tvDate, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
