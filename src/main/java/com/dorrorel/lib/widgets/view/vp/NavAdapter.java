/*
 * Only forwards the FragmentManager to the core NavAdapter; it adds no members and stays abstract.
 */
package com.dorrorel.lib.widgets.view.vp;

import androidx.fragment.app.FragmentManager;

/**
 * 同 com.dorrorel.core.NavAdapter
 */
public abstract class NavAdapter extends com.dorrorel.core.NavAdapter {

    public NavAdapter(FragmentManager fm) {
        super(fm);
    }
}
