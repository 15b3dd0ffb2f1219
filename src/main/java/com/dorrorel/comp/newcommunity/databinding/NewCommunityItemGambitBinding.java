/*
 * Wraps the item layout that holds a title text view, so callers reach the root and the title
 * without their own lookups. Both inflate overloads end in bind, which resolves the child once
 * from the root and stores it in a final field.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityItemGambitBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView tvTitle;

    private NewCommunityItemGambitBinding(ConstraintLayout rootView, TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NewCommunityItemGambitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewCommunityItemGambitBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here. Attaching happens below, so a null
        // parent with attachToParent true throws from addView.
        View root = inflater.inflate(R.layout.new_community_item_gambit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewCommunityItemGambitBinding bind(View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        missingId: {
            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view of another type throws
            // ClassCastException.
            return new NewCommunityItemGambitBinding((ConstraintLayout) rootView, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
