/*
 * Wraps the empty-state layout: a LinearLayout root with an image view and a text view. The
 * inflate overloads inflate the layout and pass the root to bind, which finds both children and
 * builds the binding only if both exist.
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

public final class NewCommunityLayoutEmptyBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iv;

    public final TextView tv;

    private NewCommunityLayoutEmptyBinding(LinearLayout rootView, ImageView iv, TextView tv) {
        this.rootView = rootView;
        this.iv = iv;
        this.tv = tv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewCommunityLayoutEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewCommunityLayoutEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only. Attaching is left to the addView step below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.new_community_layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewCommunityLayoutEmptyBinding bind(View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // Lookups run iv, then tv. A missing view breaks out of the block with missingId naming
        // it, so a root lacking only R.id.tv produces a message ending in tv.
        missingId: {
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

            return new NewCommunityLayoutEmptyBinding((LinearLayout) rootView, iv, tv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
