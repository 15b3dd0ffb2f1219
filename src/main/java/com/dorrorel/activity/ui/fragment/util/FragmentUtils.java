/*
 * Starts an activity for result from a fragment while recording where that fragment sits in the
 * fragment tree. The static method climbs from the fragment through its parents, appending each
 * level's index in its fragment manager. It hands the finished index path to the activity when the
 * activity implements ActivityForResultStarter; otherwise the fragment starts the activity itself.
 */
package com.dorrorel.activity.ui.fragment.util;

import android.content.Intent;
import androidx.fragment.app.Fragment;

import java.util.List;

public class FragmentUtils {

    public static final void startActivityForResultWhileSavingOrigin(Fragment fragment,
                                                                     int requestCode, Intent intent, int[] oldParentIndex) {
        List<?> list = fragment.getFragmentManager().getFragments();
        if (null != list) {
            int index = list.indexOf(fragment);
            int[] temp;
            if (null == oldParentIndex) {
                temp = new int[1];
            } else {
                // Copies the path gathered so far and leaves one slot at the end. For example, a
                // child at index 2 of a parent at index 0 yields [2] on the first call and [2, 0]
                // when the parent recurses, so the innermost index comes first.
                temp = new int[oldParentIndex.length + 1];
                System.arraycopy(oldParentIndex, 0, temp, 0, oldParentIndex.length);
            }
            temp[temp.length - 1] = index;
            if (null != fragment.getParentFragment()) {
                startActivityForResultWhileSavingOrigin(fragment.getParentFragment(), requestCode, intent, temp);
            } else {
                if (null != fragment.getActivity()
                        && fragment.getActivity() instanceof ActivityForResultStarter) {
                    ((ActivityForResultStarter) fragment.getActivity()).startActivityForResultWhileSavingOrigin(requestCode, intent, temp);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            }
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public interface ActivityForResultStarter {
        void startActivityForResultWhileSavingOrigin(int requestCode, Intent intent, int[] old);
    }
}
