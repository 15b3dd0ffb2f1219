/*
 * Static Android UI helpers: screen width and orientation checks, showing and hiding the soft
 * keyboard, putting a single fragment in a container, posting a default notification, and a base
 * class that keeps one fragment per position of a container. Each method stands alone and keeps no
 * state besides the fixed channel id. The fragment helper finds its fragments again through a tag
 * built from the container id and the position, so repeated calls reuse the same instances instead
 * of creating new ones.
 */
package com.jaldanex.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class UIHelper {

    /**
     * Used as both the channel id and the channel's visible name on Android O and later.
     */
    private static final String NOTIFICATION_CHANNEL = "default";

    public static int getScreenWidth(Context context) {
        // Width in physical pixels, not dp.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isLand(Configuration configuration) {
        // Portrait and undefined orientations both give false.
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    public static void showKeyBoard(Context context, View view) {
        // Focus comes first because the keyboard is shown for the view that holds input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
            // decline to show the keyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden for the window the view belongs to, found through its window
            // token; flags 0 adds no conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the fragment already added under {@code tag}, or puts {@code fragment} in the container;
     * returns the one shown.
     */
    public static Fragment setContainerFragmentOnly(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // A fragment already registered under the tag wins: the passed-in fragment is then not
        // used and no transaction runs.
        Fragment added = fm.findFragmentByTag(tag);
        if (added != null) {
            return added;
        }
        // replace first removes any fragments in the container; commit only schedules the
        // transaction, so the fragment is not in the manager until the transaction runs.
        fm.beginTransaction().replace(containerId, fragment, tag).commit();
        return fragment;
    }

    /**
     * Posts an auto-cancelling notification that opens {@code intent} when tapped.
     */
    public static void makeDefaultNotification(Context context, String title, String content, int smallIcon,
                                               int largeIcon, int id, PendingIntent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from Android O on; creating one whose id already exists leaves that
        // channel in place, so repeating this on every call is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
                    NOTIFICATION_CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true);
        // Posting with an id that is already shown replaces that notification instead of adding a
        // second one.
        manager.notify(id, builder.build());
    }

    /**
     * Keeps one fragment per position in a container: made by {@link #getFragment(int)} on first
     * use, then attached or detached.
     */
    public abstract static class FragmentAttachHelper {

        /**
         * Every lookup goes through this manager by tag, so the helper holds no fragment
         * references of its own.
         */
        private final FragmentManager mFragmentManager;

        public FragmentAttachHelper(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        /**
         * Called only when no fragment is found under the position's tag, so it should return a
         * new instance.
         */
        public abstract Fragment getFragment(int position);

        /**
         * The fragment of the position, added to the container if it is new; attached when
         * {@code attach} is true, else left detached.
         */
        public Fragment attach(ViewGroup container, int position, boolean attach) {
            // Example: container id 5 and position 3 give the tag "attach:5:3", so the same
            // position in another container gets its own fragment.
            String tag = makeTag(container, position);
            Fragment fragment = mFragmentManager.findFragmentByTag(tag);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (fragment == null) {
                fragment = getFragment(position);
                transaction.add(container.getId(), fragment, tag);
                // A new fragment that should stay hidden is added and detached in one transaction,
                // so it is registered under its tag but has no view.
                if (!attach) {
                    transaction.detach(fragment);
                }
            } else if (attach) {
                transaction.attach(fragment);
            }
            // Runs at once, so the next findFragmentByTag sees the change, and it does not throw
            // after the state was saved.
            transaction.commitNowAllowingStateLoss();
            return fragment;
        }

        public void detach(ViewGroup container, int position) {
            Fragment fragment = mFragmentManager.findFragmentByTag(makeTag(container, position));
            if (fragment != null) {
                // Detaching keeps the fragment in the manager under its tag, so a later attach
                // reuses it.
                mFragmentManager.beginTransaction().detach(fragment).commitNowAllowingStateLoss();
            }
        }

        private static String makeTag(ViewGroup container, int position) {
            return "attach:" + container.getId() + ":" + position;
        }
    }
}
