/*
 * Declares one method returning weakly held fragment references.
 */
package com.dorrorel.core;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;

public interface FragmentsListener {

    List<WeakReference<Fragment>> getFragmentRefs();
}
