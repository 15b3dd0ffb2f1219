/*
 * Serves one Fragment per ViewPager page, adding and removing page fragments through a single
 * FragmentTransaction that instantiateItem and destroyItem open on demand and finishUpdate
 * commits. Live fragments are tracked by page position in fragments, and a destroyed page's
 * Fragment.SavedState is kept at the same index in savedStates, so a fresh fragment from getItem
 * can resume it later. setPrimaryItem marks only the current page as menu-visible and
 * user-visible. saveState and restoreState carry both the saved states and the still-added
 * fragments through a Bundle, so the pager survives recreation.
 */
package com.dorrorel.core;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class NavAdapter extends PagerAdapter {

    public final FragmentManager fragmentManager;

    /**
     * Pending batch shared by all page adds and removes; null between updates, so each batch ends
     * in one commit.
     */
    public FragmentTransaction transaction = null;

    /**
     * Indexed by position, with null for pages never destroyed or destroyed while not added.
     */
    public ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();

    /**
     * Live fragment per position; null marks a page that is not currently instantiated.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public Fragment currentFragment = null;

    public NavAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    /**
     * Called only when no live fragment exists for the position; the result then receives any
     * saved state and is added.
     */
    @Nullable
    public abstract Fragment getItem(int position);

    /**
     * Subclass hook; a non-null result is applied after the entry from savedStates, so it takes
     * precedence.
     */
    public Fragment.SavedState customSavedState(int position) {
        return null;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // A container id is required because transaction.add places fragments by that id.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // If we already have this item instantiated, there is nothing
        // to do.  This can happen when we are restoring the entire pager
        // from its saved state, where the fragment manager has already
        // taken care of restoring the fragments we previously had instantiated.
        if (fragments.size() > position) {
            Fragment f = fragments.get(position);
            if (f != null) {
                return f;
            }
        }

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = getItem(position);

        // A page destroyed earlier left its state here, so the new fragment starts from that
        // state.
        if (savedStates.size() > position) {
            Fragment.SavedState fss = savedStates.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }

        Fragment.SavedState savedState = customSavedState(position);
        if (savedState != null) {
            fragment.setInitialSavedState(savedState);
        }

        // Pads with nulls so set is in range: size 1 and position 3 adds three nulls.
        while (fragments.size() <= position) {
            fragments.add(null);
        }

        // New pages start hidden; setPrimaryItem later marks the current one visible.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        transaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        // Pads with nulls so set is in range, as in instantiateItem.
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }

        // Only an added fragment has state to save; otherwise null clears any older state for this
        // position.
        savedStates.set(position, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        fragments.set(position, null);
        transaction.remove(fragment);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment f = (Fragment) object;
        // Acts only on a change of page, so repeated calls are cheap.
        if (f != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }

            if (f != null) {
                f.setMenuVisibility(true);
                f.setUserVisibleHint(true);
            }

            currentFragment = f;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // Runs the batch synchronously, so fragment views exist before the pager matches them,
            // and avoids failing if state was already saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's view is its fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // The Bundle stays null when there is nothing to save.
        if (savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }

        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                // The key is "f" plus the position, for example "f3" for position 3, which
                // restoreState parses back.
                String key = "f" + i;
                fragmentManager.putFragment(state, key, f);
            }
        }

        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are rebuilt from the Bundle, discarding the current contents.
            savedStates.clear();
            fragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    savedStates.add((Fragment.SavedState) fss[i]);
                }
            }
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                // Keys written by saveState for fragments start with "f"; the "states" entry does
                // not.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (fragments.size() <= index) {
                            fragments.add(null);
                        }
                        // Restored fragments stay hidden until setPrimaryItem selects one.
                        f.setMenuVisibility(false);
                        fragments.set(index, f);
                    } else {
                        // The slot is left unfilled, so that page is recreated through getItem.
                        Log.w("NavAdapter", "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    public Fragment getPage(int position) {
        // Returns null for positions past the list and for destroyed pages.
        if (position <= fragments.size() - 1) {
            return fragments.get(position);
        }
        return null;
    }
}
