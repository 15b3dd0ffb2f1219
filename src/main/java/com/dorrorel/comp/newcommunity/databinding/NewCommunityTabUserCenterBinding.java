/*
 * Wraps a tab layout with a RelativeLayout root, a text view tvTab and a plain view vTab. Either
 * inflate overload inflates the layout and passes the root to bind, which resolves tvTab and then
 * vTab and returns a binding only when both are found.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityTabUserCenterBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView tvTab;

    public final View vTab;

    private NewCommunityTabUserCenterBinding(RelativeLayout rootView, TextView tvTab, View vTab) {
        this.rootView = rootView;
        this.tvTab = tvTab;
        this.vTab = vTab;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static NewCommunityTabUserCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewCommunityTabUserCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With false here, the inflater applies the parent's layout params but leaves attaching to
        // the addView below, which throws on a null parent.
        View root = inflater.inflate(R.layout.new_community_tab_user_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewCommunityTabUserCenterBinding bind(View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // The first failed lookup ends the block. If tv_tab is missing, vTab is never searched and
        // the message ends in tvTab.
        missingId: {
            missingId = "tvTab";
            TextView tvTab = rootView.findViewById(R.id.tv_tab);
            if (tvTab == null) {
                break missingId;
            }

            missingId = "vTab";
            View vTab = rootView.findViewById(R.id.v_tab);
            if (vTab == null) {
                break missingId;
            }

            return new NewCommunityTabUserCenterBinding((RelativeLayout) rootView, tvTab, vTab);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
