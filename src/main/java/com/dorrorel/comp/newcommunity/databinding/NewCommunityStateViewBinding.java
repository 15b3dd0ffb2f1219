/*
 * Wraps a layout whose ConstraintLayout root holds a MultiStateLayout with ID state_layout,
 * exposing both to callers. The inflate overloads inflate the layout and pass the root to bind,
 * which finds the state layout and builds the binding only if it exists.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public final class NewCommunityStateViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MultiStateLayout stateLayout;

    private NewCommunityStateViewBinding(ConstraintLayout rootView,
            MultiStateLayout stateLayout) {
        this.rootView = rootView;
        this.stateLayout = stateLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NewCommunityStateViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewCommunityStateViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent gives the root its layout params, but the root is not attached here. addView
        // below does that and throws if parent is null.
        View root = inflater.inflate(R.layout.new_community_state_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewCommunityStateViewBinding bind(View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        missingId: {
            missingId = "stateLayout";
            MultiStateLayout stateLayout = rootView.findViewById(R.id.state_layout);
            if (stateLayout == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding any other root type throws
            // ClassCastException.
            return new NewCommunityStateViewBinding((ConstraintLayout) rootView, stateLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
