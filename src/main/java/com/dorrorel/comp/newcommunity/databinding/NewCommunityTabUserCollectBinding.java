/*
 * Wraps a tab layout with a RelativeLayout root and one text view, tvTab. Both inflate overloads
 * inflate the layout and hand the root to bind, which finds tvTab and builds the binding only if
 * it is present.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityTabUserCollectBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView tvTab;

    private NewCommunityTabUserCollectBinding(RelativeLayout rootView, TextView tvTab) {
        this.rootView = rootView;
        this.tvTab = tvTab;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static NewCommunityTabUserCollectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewCommunityTabUserCollectBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, so the root carries the parent's layout params
        // whether or not it is attached. A null parent throws there if attachToParent is true.
        View root = inflater.inflate(R.layout.new_community_tab_user_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewCommunityTabUserCollectBinding bind(View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        missingId: {
            missingId = "tvTab";
            TextView tvTab = rootView.findViewById(R.id.tv_tab);
            if (tvTab == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other root type throws
            // ClassCastException.
            return new NewCommunityTabUserCollectBinding((RelativeLayout) rootView, tvTab);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
