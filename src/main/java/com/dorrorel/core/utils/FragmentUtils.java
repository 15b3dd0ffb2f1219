/*
 * Starts an activity for a result from a nested fragment while recording where that fragment sits
 * in the fragment tree. At each level the fragment's index among the sibling references kept by
 * its parent fragment, or failing that its activity, is appended to an origin path, and the call
 * recurses to the parent. The top activity receives the whole path if it implements
 * ActivityForResultStarter. If some level has no sibling list, the fragment at that level starts
 * the activity itself and the path is dropped.
 */
package com.dorrorel.core.utils;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrorel.core.FragmentsListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class FragmentUtils {
    /**
     * Implemented by an activity that wants the origin path along with the request.
     */
    public interface ActivityForResultStarter {

        void startActivityForResultWhileSavingOrigin(int requestCode, Intent intent, int[] origin);
    }

    public static void startActivityForResultWhileSavingOrigin(
            @NonNull Fragment fragment , int requestCode,
            @NonNull Intent intent, @Nullable int[] origin) {
        Fragment parent = fragment.getParentFragment();

        List<WeakReference<Fragment>> siblings = null;
        if (parent instanceof FragmentsListener) {
            siblings = ((FragmentsListener) parent).getFragmentRefs();
        }

        if (siblings == null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof FragmentsListener) {
                siblings = ((FragmentsListener) activity).getFragmentRefs();
            }
        }

        if (siblings != null) {
            // Example: a child at index 2 in its parent's list, with the parent at index 0 in the
            // activity's list. The first call builds [2] and the recursive call on the parent
            // builds [2, 0]. A fragment that is not found is recorded as -1.
            int thisIndex = indexOf(siblings, fragment);
            int[] newOrigin;
            if (origin == null) {
                newOrigin = new int[1];
            } else {
                // The path is copied into a longer array with the innermost index first, so the
                // caller's array is left unchanged.
                newOrigin = new int[origin.length + 1];
                System.arraycopy(origin, 0, newOrigin, 0, origin.length);
            }
            newOrigin[newOrigin.length - 1] = thisIndex;

            if (fragment.getParentFragment() != null) {

                startActivityForResultWhileSavingOrigin(parent, requestCode, intent, newOrigin);
            } else {
                if (fragment.getActivity() != null && fragment.getActivity()
                        instanceof ActivityForResultStarter) {
                    ((ActivityForResultStarter) fragment.getActivity())
                            .startActivityForResultWhileSavingOrigin(requestCode, intent, newOrigin);
                } else {
                    // The activity cannot take the path, so this is a plain start and the origin
                    // is discarded.
                    fragment.startActivityForResult(intent, requestCode);
                }
            }
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Compares by identity; weak references that were cleared return null and never match.
     */
    private static int indexOf(List<WeakReference<Fragment>> fragments, Fragment fragment) {
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).get() == fragment) {
                return i;
            }
        }

        return -1;
    }
}
