/*
 * Wraps the new_community_layout_empty_s layout, whose LinearLayout root holds an image view and a
 * text view. Inflation through either overload ends in bind, which resolves both children by ID
 * and returns a binding holding the root and them.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityLayoutEmptySBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iv;

    public final TextView tv;

    private NewCommunityLayoutEmptySBinding(LinearLayout rootView, ImageView iv, TextView tv) {
        this.rootView = rootView;
        this.iv = iv;
        this.tv = tv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewCommunityLayoutEmptySBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewCommunityLayoutEmptySBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent forced to false so the root gets the parent's layout
        // params. The real attach follows only when requested and throws if parent is null.
        View root = inflater.inflate(R.layout.new_community_layout_empty_s, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewCommunityLayoutEmptySBinding bind(View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        missingId: {
            // The block stops at the first missing child, checking iv first, so only one name is
            // ever reported.
            missingId = "iv";
            ImageView iv = rootView.findViewById(R.id.iv);
            if (iv == null) {
                break missingId;
            }

            missingId = "tv";
            TextView tv = rootView.findViewById(R.id.tv);
            if (tv == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. The cast throws ClassCastException if the
            // root view is not a LinearLayout.
            return new NewCommunityLayoutEmptySBinding((LinearLayout) rootView, iv, tv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
