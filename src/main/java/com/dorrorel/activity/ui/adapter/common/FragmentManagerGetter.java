package com.dorrorel.activity.ui.adapter.common;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

/**
 * Supplies the FragmentManager that pager adapters attach their fragments to; it must not return
 * null.
 */
public interface FragmentManagerGetter {
    @NonNull
    FragmentManager getIFragmentManager();
}
