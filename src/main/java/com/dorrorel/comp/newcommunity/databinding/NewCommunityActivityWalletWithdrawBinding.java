/*
 * Wraps the wallet withdraw layout so callers reach its views through typed final fields rather
 * than repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind resolves seven child views by ID and constructs the instance only after every lookup
 * succeeds. The constructor is private, so bind is the only way to obtain an instance, and every
 * field is therefore non-null once one exists.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityActivityWalletWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editPrice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView withdrawalTv;

  private NewCommunityActivityWalletWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull EditText editPrice, @NonNull ImageView ivBack,
      @NonNull TextView tvAll, @NonNull TextView tvAmount, @NonNull TextView tvName,
      @NonNull TextView withdrawalTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.editPrice = editPrice;
    this.ivBack = ivBack;
    this.tvAll = tvAll;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.withdrawalTv = withdrawalTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityActivityWalletWithdrawBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityActivityWalletWithdrawBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards still lets a non-null parent supply layout
    // params during inflation, while attachment stays under the caller's control.
    View root = inflater.inflate(R.layout.new_community_activity_wallet_withdraw, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly and
    // a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityActivityWalletWithdrawBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Each failed lookup breaks out of this labeled block with missingId already set to the field
    // just tried, so the constructor is skipped and control falls through to the throw.
    missingId: {
      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "editPrice";
      EditText editPrice = rootView.findViewById(R.id.edit_price);
      if (editPrice == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "tvAll";
      TextView tvAll = rootView.findViewById(R.id.tv_all);
      if (tvAll == null) {
        break missingId;
      }

      missingId = "tvAmount";
      TextView tvAmount = rootView.findViewById(R.id.tv_amount);
      if (tvAmount == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "withdrawalTv";
      TextView withdrawalTv = rootView.findViewById(R.id.withdrawal_tv);
      if (withdrawalTv == null) {
        break missingId;
      }

      // Runs only after all seven lookups found a view; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new NewCommunityActivityWalletWithdrawBinding((LinearLayout) rootView, divider,
          editPrice, ivBack, tvAll, tvAmount, tvName, withdrawalTv);
    }
    // Reached only through a break, so missingId names the first failed field, not the resource
    // ID. For example, if tv_all is absent the message ends in tvAll, and tv_amount, tv_name and
    // withdrawal_tv are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
