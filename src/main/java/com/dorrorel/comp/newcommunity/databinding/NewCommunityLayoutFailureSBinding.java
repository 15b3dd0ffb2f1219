/*
 * Wraps the new_community_layout_failure_s layout: a LinearLayout root with an image view, an
 * inner LinearLayout with ID layout_failure, and a text view. Inflation through either overload
 * ends in bind, which resolves the three children in a fixed order and returns a binding only if
 * all exist.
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

public final class NewCommunityLayoutFailureSBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iv;

    public final LinearLayout layoutFailure;

    public final TextView tv;

    private NewCommunityLayoutFailureSBinding(LinearLayout rootView, ImageView iv,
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

    public static NewCommunityLayoutFailureSBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewCommunityLayoutFailureSBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with false and attaching afterwards keeps the parent's layout params on the
        // root either way. A null parent is accepted only when attachToParent is false.
        View root = inflater.inflate(R.layout.new_community_layout_failure_s, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewCommunityLayoutFailureSBinding bind(View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // The labeled block ends early on the first null lookup, with missingId holding that
        // field's name. So a root missing R.id.iv reports iv even if the other two views are
        // absent too.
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

            return new NewCommunityLayoutFailureSBinding((LinearLayout) rootView, iv, layoutFailure,
                    tv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
