/*
 * Wraps the failure-state layout: a LinearLayout root containing an image view, an inner
 * LinearLayout with ID layout_failure, and a text view. Both inflate overloads inflate the layout
 * and give the root to bind. bind looks up the three children in order and throws, naming the
 * first one that is absent.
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

public final class NewCommunityLayoutFailureBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iv;

    public final LinearLayout layoutFailure;

    public final TextView tv;

    private NewCommunityLayoutFailureBinding(LinearLayout rootView, ImageView iv,
            LinearLayout layoutFailure, TextView tv) {
        this.rootView = rootView;
        this.iv = iv;
        this.layoutFailure = layoutFailure;
        this.tv = tv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewCommunityLayoutFailureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewCommunityLayoutFailureBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent passed here supplies layout params only. Attaching is done by addView below,
        // so attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.new_community_layout_failure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewCommunityLayoutFailureBinding bind(View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // Each step sets missingId before its lookup, so a break carries the right name. If iv and
        // tv exist but layout_failure does not, the message ends in layoutFailure and tv is never
        // looked up.
        missingId: {
            missingId = "iv";
            ImageView iv = rootView.findViewById(R.id.iv);
            if (iv == null) {
                break missingId;
            }

            missingId = "layoutFailure";
            LinearLayout layoutFailure = rootView.findViewById(R.id.layout_failure);
            if (layoutFailure == null) {
                break missingId;
            }

            missingId = "tv";
            TextView tv = rootView.findViewById(R.id.tv);
            if (tv == null) {
                break missingId;
            }

            return new NewCommunityLayoutFailureBinding((LinearLayout) rootView, iv, layoutFailure,
                    tv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
