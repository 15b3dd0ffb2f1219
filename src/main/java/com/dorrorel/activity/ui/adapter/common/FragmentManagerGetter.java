/*
 * Defines a way to obtain a non-null FragmentManager from whoever implements it.
 */
package com.dorrorel.activity.ui.adapter.common;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

public interface FragmentManagerGetter {
    @NonNull
    FragmentManager getIFragmentManager();
}
