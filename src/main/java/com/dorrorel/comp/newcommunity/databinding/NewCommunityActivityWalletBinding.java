/*
 * Holds typed references to the 14 views of the wallet layout,
 * R.layout.new_community_activity_wallet, under a ConstraintLayout root. Callers either inflate
 * the layout through an inflate overload or pass an existing tree to bind, and both routes end in
 * bind. bind resolves every view by resource ID in alphabetical field order. Only when all 14 are
 * found does it call the private constructor, so each public field is non-null. Otherwise the
 * first absent view is named in a NullPointerException.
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

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public final class NewCommunityActivityWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final LinearLayout linTx;

  @NonNull
  public final ConstraintLayout newCommunityConstraintlayout;

  @NonNull
  public final TextView newCommunityTextview3;

  /**
   * Declared as plain View, so a view of any class under R.id.new_community_view satisfies the
   * lookup.
   */
  @NonNull
  public final View newCommunityView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlDetails;

  /**
   * MultiStateLayout comes from the project's widgets library. bind only requires the view under
   * R.id.state_layout to be of that class.
   */
  @NonNull
  public final MultiStateLayout stateLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvIDou;

  @NonNull
  public final TextView tvTxAmount;

  /**
   * The argument order at the call in bind must line up with this parameter list. Several
   * parameters share a type, three ImageViews and five TextViews, so a swap would compile but bind
   * the wrong views.
   */
  private NewCommunityActivityWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivTips, @NonNull ImageView ivWallet,
      @NonNull LinearLayout linTx, @NonNull ConstraintLayout newCommunityConstraintlayout,
      @NonNull TextView newCommunityTextview3, @NonNull View newCommunityView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlDetails,
      @NonNull MultiStateLayout stateLayout, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvIDou, @NonNull TextView tvTxAmount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTips = ivTips;
    this.ivWallet = ivWallet;
    this.linTx = linTx;
    this.newCommunityConstraintlayout = newCommunityConstraintlayout;
    this.newCommunityTextview3 = newCommunityTextview3;
    this.newCommunityView = newCommunityView;
    this.recyclerView = recyclerView;
    this.rlDetails = rlDetails;
    this.stateLayout = stateLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvIDou = tvIDou;
    this.tvTxAmount = tvTxAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout's own root. Any attaching is
    // done by hand below, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.new_community_activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the view that is missing, used in the exception message.
    String name;
    // A null lookup breaks out of this block straight to the throw. Only a run in which all 14
    // lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.iv_back;
      name = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      name = "ivTips";
      ImageView ivTips = rootView.findViewById(id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      name = "ivWallet";
      ImageView ivWallet = rootView.findViewById(id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.lin_tx;
      name = "linTx";
      LinearLayout linTx = rootView.findViewById(id);
      if (linTx == null) {
        break missingId;
      }

      id = R.id.new_community_constraintlayout;
      name = "newCommunityConstraintlayout";
      ConstraintLayout newCommunityConstraintlayout = rootView.findViewById(id);
      if (newCommunityConstraintlayout == null) {
        break missingId;
      }

      id = R.id.new_community_textview3;
      name = "newCommunityTextview3";
      TextView newCommunityTextview3 = rootView.findViewById(id);
      if (newCommunityTextview3 == null) {
        break missingId;
      }

      id = R.id.new_community_view;
      name = "newCommunityView";
      // With a View target, the result needs no narrowing cast. Unlike the other lookups, this one
      // can fail only when the ID is absent.
      View newCommunityView = rootView.findViewById(id);
      if (newCommunityView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      name = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_details;
      name = "rlDetails";
      RelativeLayout rlDetails = rootView.findViewById(id);
      if (rlDetails == null) {
        break missingId;
      }

      id = R.id.state_layout;
      name = "stateLayout";
      MultiStateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      name = "tv1";
      // Example: if every view before it is present but tv1 is missing, the message ends with
      // "tv1", and tv2, tvIDou and tvTxAmount are not checked.
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      name = "tv2";
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_i_dou;
      name = "tvIDou";
      TextView tvIDou = rootView.findViewById(id);
      if (tvIDou == null) {
        break missingId;
      }

      id = R.id.tv_tx_amount;
      name = "tvTxAmount";
      TextView tvTxAmount = rootView.findViewById(id);
      if (tvTxAmount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. The nested
      // newCommunityConstraintlayout was found by ID and does not affect this cast.
      return new NewCommunityActivityWalletBinding((ConstraintLayout) rootView, ivBack, ivTips,
          ivWallet, linTx, newCommunityConstraintlayout, newCommunityTextview3, newCommunityView,
          recyclerView, rlDetails, stateLayout, tv1, tv2, tvIDou, tvTxAmount);
    }
    // name still holds the field name set just before the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
