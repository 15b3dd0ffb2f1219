// Part of the Fragmentation stand-in (me.yokeyword, not served): the fragment transactions shared by
// the activity and fragment delegates.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Unlike Fragmentation's own transaction code, these transactions run with no animations and no
 * launch-mode checks, commit allowing state loss, and tag each fragment and back-stack entry with
 * its class name, so two instances of one class share a tag.
 */
final class FragmentationHelper {

    static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    static final String ARG_ROOT = "fragmentation_arg_is_root";

    private FragmentationHelper() {
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment f = (Fragment) to;
        args(f).putBoolean(ARG_ROOT, true);
        fm.beginTransaction().add(containerId, f, f.getClass().getName()).commitAllowingStateLoss();
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment f = (Fragment) tos[i];
            args(f).putBoolean(ARG_ROOT, true);
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null) {
            ft.hide((Fragment) hide);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds {@code to} over {@code from} in the same container and on the back stack, hiding
     * {@code from}. A request code makes {@code from} get onFragmentResult when {@code to} goes.
     */
    static void start(FragmentManager fm, Fragment from, int containerId, ISupportFragment to, Integer requestCode, boolean popFrom) {
        Fragment f = (Fragment) to;
        if (requestCode != null) {
            args(f).putInt(ARG_REQUEST_CODE, requestCode);
            f.setTargetFragment(from, requestCode);
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (from != null && !popFrom) {
            ft.hide(from);
        }
        if (from != null && popFrom) {
            ft.remove(from);
        }
        ft.add(containerId, f, f.getClass().getName());
        if (!popFrom || !isRoot(from)) {
            ft.addToBackStack(f.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    static boolean isRoot(Fragment f) {
        return f != null && f.getArguments() != null && f.getArguments().getBoolean(ARG_ROOT, false);
    }

    static Bundle args(Fragment f) {
        Bundle b = f.getArguments();
        if (b == null) {
            b = new Bundle();
            f.setArguments(b);
        }
        return b;
    }

    /** The last added fragment of the manager that is shown, or null. */
    static ISupportFragment top(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> clazz) {
        for (Fragment f : fm.getFragments()) {
            if (clazz.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** Offers back to the shown child fragments (deepest first), then to {@code f} itself. */
    static boolean dispatchBack(Fragment f) {
        if (f == null || !f.isAdded()) {
            return false;
        }
        ISupportFragment child = top(f.getChildFragmentManager());
        if (child instanceof Fragment && dispatchBack((Fragment) child)) {
            return true;
        }
        if (f instanceof SupportFragment && ((SupportFragment) f).onBackPressedSupport()) {
            return true;
        }
        if (child != null && f.getChildFragmentManager().getBackStackEntryCount() > 0) {
            f.getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }
}
