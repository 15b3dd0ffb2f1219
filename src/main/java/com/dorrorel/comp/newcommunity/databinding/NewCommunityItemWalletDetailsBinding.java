/*
 * Wraps the wallet-details item layout and its four text views: amount, tvIDou, time and type.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up each child in
 * a fixed order and builds the binding only when every one is found.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityItemWalletDetailsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView tvAmount;

    public final TextView tvIDou;

    public final TextView tvTime;

    public final TextView tvType;

    private NewCommunityItemWalletDetailsBinding(ConstraintLayout rootView,
            TextView tvAmount, TextView tvIDou, TextView tvTime, TextView tvType) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvIDou = tvIDou;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NewCommunityItemWalletDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewCommunityItemWalletDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with false gives the root the parent's layout params
        // without attaching it. The explicit addView below does the attaching and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.new_community_item_wallet_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewCommunityItemWalletDetailsBinding bind(View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // Each lookup first records the field name, then breaks out of the labeled block on a null
        // result, so the exception below names the first missing view. For example, if tv_time is
        // absent, the message ends in tvTime and tvType is never looked up.
        missingId: {
            missingId = "tvAmount";
            TextView tvAmount = rootView.findViewById(R.id.tv_amount);
            if (tvAmount == null) {
                break missingId;
            }

            missingId = "tvIDou";
            TextView tvIDou = rootView.findViewById(R.id.tv_i_dou);
            if (tvIDou == null) {
                break missingId;
            }

            missingId = "tvTime";
            TextView tvTime = rootView.findViewById(R.id.tv_time);
            if (tvTime == null) {
                break missingId;
            }

            missingId = "tvType";
            TextView tvType = rootView.findViewById(R.id.tv_type);
            if (tvType == null) {
                break missingId;
            }

            return new NewCommunityItemWalletDetailsBinding((ConstraintLayout) rootView, tvAmount,
                    tvIDou, tvTime, tvType);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
