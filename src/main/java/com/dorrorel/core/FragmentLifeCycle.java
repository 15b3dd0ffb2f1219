/*
 * Records each fragment attached under a FragmentManager as a weak reference and drops entries on
 * detach, so callers can walk the fragments currently alive without keeping them from being
 * collected.
 */
package com.dorrorel.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentLifeCycle extends FragmentManager.FragmentLifecycleCallbacks {
    private List<WeakReference<Fragment>> mFragments = new ArrayList<>();

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        mFragments.add(new WeakReference<>(f));
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        // Removes at most one entry per detach: the first one that is either cleared or points to
        // f. If a cleared entry comes first, f's own entry is left for a later call.
        Iterator<WeakReference<Fragment>> iterator = mFragments.iterator();
        while (iterator.hasNext()) {
            WeakReference<Fragment> ref = iterator.next();
            if (ref == null || ref.get() == null) {
                iterator.remove();
                break;
            } else {
                Fragment fragment = ref.get();
                if (fragment == f) {
                    iterator.remove();
                    break;
                }
            }
        }

    }

    public List<WeakReference<Fragment>> getFragmentRefs() {
        // Returns the tracker's own list, so callers see later changes and any edit they make
        // changes the tracker.
        return mFragments;
    }

    public void dispose() {
        // Only entries still pointing to a fragment are cleared and removed; entries already
        // cleared stay in the list.
        Iterator<WeakReference<Fragment>> iterator = mFragments.iterator();
        while (iterator.hasNext()) {
            WeakReference<Fragment> ref = iterator.next();
            if (ref != null && ref.get() != null) {
                ref.clear();
                iterator.remove();
            }
        }
    }

}
