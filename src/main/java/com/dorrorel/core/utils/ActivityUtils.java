/*
 * Wraps fragment transactions, finds the activity behind a view, and starts activities with
 * shared-element transitions. The startActivity overloads pair one to four views with the fixed
 * transition names name0 to name3. Through attachNames and start, they store those same names
 * under KEY_NAMES and set KEY_HAS_TRANSITIONS in the extras. The started activity can read these
 * back with hasTransitions and getTransitionNames, or apply them to its own views in order with
 * setTransitionNames, so the names on both sides match by position.
 */
package com.dorrorel.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * An utility for activity.
 *
 */
public class ActivityUtils {

    /**
     * Extras key that start sets to true for every activity launched through the startActivity
     * overloads.
     */
    public static final String KEY_HAS_TRANSITIONS = "has_transitions";
    /**
     * Extras key under which attachNames stores the list of transition names, name0 first.
     */
    public static final String KEY_NAMES = "names";

    /**
     * Add a fragment to its activity.
     *
     * @param fragmentManager The fragment manager.
     * @param fragment        The fragment.
     * @param frameId         The target view id.
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId) {
        addFragmentToActivity(fragmentManager, fragment, frameId, null);
    }

    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId,
                                             @Nullable String tag) {
        // Passes no old fragment, so nothing is hidden; a fragment that is already added leads to
        // an empty commit.
        addFragmentAndHideOldToActivity(fragmentManager, fragment, frameId, tag, null);
    }

    /**
     * Add a fragment to its activity, and hide another one.
     *
     * @param fragmentManager The fragment manager.
     * @param fragment        The fragment.
     * @param frameId         The target view id.
     * @param oldFragment     The fragment that will be hidden.
     */
    public static void addFragmentAndHideOldToActivity(@NonNull FragmentManager fragmentManager,
                                                       @NonNull Fragment fragment, int frameId,
                                                       @Nullable String tag,
                                                       @Nullable Fragment oldFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment that is already added is not added again, so calling this twice with the same
        // fragment only applies the hide step.
        if (!fragment.isAdded()) {
            if (tag != null) {
                transaction.add(frameId, fragment, tag);
            } else {
                transaction.add(frameId, fragment);
            }
        }

        if (oldFragment != null) {
            transaction.hide(oldFragment);
        }
        // Commits even after the activity state has been saved, so this transaction can be lost if
        // that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    public static void showFragmentAndHideOldToActivity(@NonNull FragmentManager fragmentManager,
                                                        @NonNull Fragment newFragment,
                                                        @Nullable Fragment oldFragment) {
        // Showing and hiding the same fragment would cancel out, so nothing is committed.
        if (newFragment == oldFragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(newFragment);
        if (oldFragment != null) {
            transaction.hide(oldFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public static void replaceFragmentInActivity(@NonNull FragmentManager fragmentManager,
                                                 @NonNull Fragment fragment, int frameId,
                                                 @Nullable String tag) {
        // Skips the transaction when the container already holds this exact fragment instance.
        if (fragmentManager.findFragmentById(frameId) == fragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (tag != null) {
            transaction.replace(frameId, fragment, tag);
        } else {
            transaction.replace(frameId, fragment);
        }
        // Unlike the add and show helpers, this uses commit, which throws IllegalStateException if
        // called after the activity state is saved.
        transaction.commit();
    }

    public static Fragment findFragment(@NonNull FragmentManager fragmentManager, int fragmentId) {
        return fragmentManager.findFragmentById(fragmentId);
    }

    /**
     * Looks for an activity in the view's own context first, then repeats on each parent view up
     * the hierarchy; returns null for a null view or when the top is reached without finding one.
     */
    public static Activity tryGetActivity(View view) {
        if (view == null) {
            return null;
        }
        Activity activity = tryGetActivity(view.getContext());
        if (activity != null) {
            return activity;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            return tryGetActivity((View) parent);
        } else {
            return null;
        }
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears; a context
     * that is neither an Activity nor a wrapper ends the search with null.
     */
    private static Activity tryGetActivity(Context context) {
        Context temp = context;
        while (temp != null) {
            if (temp instanceof Activity) {
                return (Activity) temp;
            }
            if (temp instanceof ContextWrapper) {
                ContextWrapper wrapper = (ContextWrapper) temp;
                temp = wrapper.getBaseContext();
            } else {
                return null;
            }
        }
        return null;
    }

    public static void startActivity(Context context, AppCompatActivity activity, final Class toClass,
                                     Bundle extras, View view) {
        // The single view gets the name name0, the same value that attachNames(extras, 1) puts in
        // the extras.
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, view,
                        "name0");
        start(context, toClass, attachNames(extras, 1), options);
    }

    public static void startActivity(Context context, AppCompatActivity activity, final Class toClass,
                                     Bundle extras, View view1, View view2) {
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity,
                        Pair.create(view1, "name0"),
                        Pair.create(view2, "name1"));
        start(context, toClass, attachNames(extras, 2), options);
    }

    public static void startActivity(Context context, AppCompatActivity activity, final Class toClass,
                                     Bundle extras, View view1, View view2, View view3) {
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity,
                        Pair.create(view1, "name0"),
                        Pair.create(view2, "name1"),
                        Pair.create(view3, "name2"));
        start(context, toClass, attachNames(extras, 3), options);
    }

    public static void startActivity(Context context, AppCompatActivity activity, final Class toClass,
                                     Bundle extras, View view1, View view2, View view3, View view4) {
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity,
                        Pair.create(view1, "name0"),
                        Pair.create(view2, "name1"),
                        Pair.create(view3, "name2"),
                        Pair.create(view4, "name3"));
        start(context, toClass, attachNames(extras, 4), options);
    }

    @Nullable
    public static List<String> getTransitionNames(@Nullable Bundle bundle) {
        return bundle == null ? null : bundle.getStringArrayList(KEY_NAMES);
    }

    /**
     * Assigns names by position: with the names name0 and name1 and three views, only the first
     * two views get a name and the third is left unchanged. Nothing happens if the bundle, its
     * name list or the views are missing.
     */
    public static void setTransitionNames(@Nullable Bundle bundle, @Nullable View... views) {
        List<String> names = getTransitionNames(bundle);
        if (names != null && views != null) {
            int count = Math.min(names.size(), views.length);
            for (int i = 0; i < count; i++) {
                ViewCompat.setTransitionName(views[i], names.get(i));
            }
        }
    }

    /**
     * Reads false when the key is absent, such as for an activity started without these helpers.
     */
    public static boolean hasTransitions(@NonNull Bundle bundle) {
        return bundle.getBoolean(KEY_HAS_TRANSITIONS);
    }

    private static void start(Context context, Class clazz,
                              Bundle extras, ActivityOptionsCompat options) {
        // The extras from attachNames may be the caller's own bundle, which is modified in place.
        extras.putBoolean(KEY_HAS_TRANSITIONS, true);
        Intent intent = new Intent(context, clazz);
        intent.putExtras(extras);
        ContextCompat.startActivity(context, intent, options.toBundle());
    }

    /**
     * Creates a bundle when none is given, then stores name0 to name(length-1); for length 3 the
     * list is name0, name1, name2.
     */
    private static Bundle attachNames(Bundle extras, int length) {
        if (extras == null) {
            extras = new Bundle();
        }
        ArrayList<String> names = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            names.add("name" + i);
        }
        extras.putStringArrayList(KEY_NAMES, names);
        return extras;
    }
}
