/*
 * Wraps a layout whose root is a LinearLayout with no bound children, so the binding carries only
 * the root. The inflate overloads inflate the layout and hand the root to bind, which checks it
 * for null and casts it.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityLayoutCreateAlbumBinding implements ViewBinding {
    private final LinearLayout rootView;

    private NewCommunityLayoutCreateAlbumBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewCommunityLayoutCreateAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewCommunityLayoutCreateAlbumBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attachment is done by the addView below rather than by the inflater, so a null parent
        // throws there if attachToParent is true.
        View root = inflater.inflate(R.layout.new_community_layout_create_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewCommunityLayoutCreateAlbumBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new NewCommunityLayoutCreateAlbumBinding((LinearLayout) rootView);
    }
}
