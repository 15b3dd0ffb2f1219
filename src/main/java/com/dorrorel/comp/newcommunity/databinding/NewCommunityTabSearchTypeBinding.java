/*
 * Wraps a tab layout with a RelativeLayout root and a single text view, tvTab. The inflate
 * overloads inflate the layout and pass the root to bind, which resolves tvTab and builds the
 * binding only if it exists.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityTabSearchTypeBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView tvTab;

    private NewCommunityTabSearchTypeBinding(RelativeLayout rootView, TextView tvTab) {
        this.rootView = rootView;
        this.tvTab = tvTab;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static NewCommunityTabSearchTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewCommunityTabSearchTypeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The addView below attaches the root when
        // requested and needs a non-null parent.
        View root = inflater.inflate(R.layout.new_community_tab_search_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewCommunityTabSearchTypeBinding bind(View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // A missing tv_tab breaks out of the block, and the exception message ends in tvTab. A
        // null rootView instead throws from the findViewById call itself.
        missingId: {
            missingId = "tvTab";
            TextView tvTab = rootView.findViewById(R.id.tv_tab);
            if (tvTab == null) {
                break missingId;
            }

            return new NewCommunityTabSearchTypeBinding((RelativeLayout) rootView, tvTab);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
