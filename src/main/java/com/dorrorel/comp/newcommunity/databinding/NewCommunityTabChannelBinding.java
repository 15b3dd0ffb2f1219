/*
 * Wraps a tab layout with a RelativeLayout root, a text view tvTab and a plain view vTab. Both
 * inflate overloads inflate the layout and hand the root to bind, which looks up the two children
 * and builds the binding only if both exist.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityTabChannelBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView tvTab;

    public final View vTab;

    private NewCommunityTabChannelBinding(RelativeLayout rootView, TextView tvTab, View vTab) {
        this.rootView = rootView;
        this.tvTab = tvTab;
        this.vTab = vTab;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static NewCommunityTabChannelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewCommunityTabChannelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is deferred to addView below so the root still gets the parent's layout
        // params when it is not attached. A null parent throws there if attachToParent is true.
        View root = inflater.inflate(R.layout.new_community_tab_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewCommunityTabChannelBinding bind(View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        missingId: {
            missingId = "tvTab";
            TextView tvTab = rootView.findViewById(R.id.tv_tab);
            if (tvTab == null) {
                break missingId;
            }

            missingId = "vTab";
            // vTab is looked up as a plain View, so any view type with ID v_tab satisfies it.
            View vTab = rootView.findViewById(R.id.v_tab);
            if (vTab == null) {
                break missingId;
            }

            return new NewCommunityTabChannelBinding((RelativeLayout) rootView, tvTab, vTab);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
