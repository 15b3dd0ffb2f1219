/*
 * Keeps a helper's list of UIRunnable tasks in step with its main-thread Handler so they can be
 * paused and resumed together. post and postDelay add tasks to the list and schedule them.
 * pausePost shrinks each pending delay and unschedules non-forced tasks, while resumePost drops
 * expired or null entries and schedules what remains with its leftover delay.
 */
package com.dorrorel.core.utils.runnable;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class UIRunnableUtil {
    public static void pauseAll(Handler handler, @NonNull List<UIRunnable> runnables) {
        for (UIRunnable runnable : runnables) {
            if (runnable != null) {
                runnable.pauseDelay();
                // Forced tasks stay queued on the handler, yet their remaining delay is still cut
                // by the pause.
                if (!runnable.isForce()) {
                    handler.removeCallbacks(runnable);
                }
            }
        }
    }

    public static void postRunnables(UIRunnableHelper helper, List<UIRunnable> runnables) {
        // Expired and null entries are purged from the caller's list itself, not a copy, before
        // anything is scheduled.
        removeExpired(runnables);
        for (int i = 0, size = runnables.size(); i < size; i++) {
            final UIRunnable runnable = runnables.get(i);
            if (runnable != null) {
                final Handler handler = helper.getMainThreadHandler();
                if (runnable.isDelay()) {
                    // The delay is whatever pauseDelay left, and a remaining delay of zero posts
                    // at once. Its clock restarts here, so a later pause counts from this post.
                    runnable.setDelayMillis(runnable.getDelayMillis());
                    handler.postDelayed(runnable, runnable.getDelayMillis());
                } else {
                    handler.post(runnable);
                }
            }
        }
    }

    public static void removeExpired(@NonNull List<UIRunnable> runnables) {
        for (Iterator<UIRunnable> it = runnables.iterator(); it.hasNext(); ) {
            final UIRunnable runnable = it.next();
            if (runnable == null || runnable.isExpired()) {
                it.remove();
            }
        }
    }

    public static void clear(UIRunnableHelper helper) {
        // Removing with a null token cancels every callback and message on that handler, not only
        // these tasks, and leaves the helper's list untouched.
        helper.getMainThreadHandler().removeCallbacksAndMessages(null);
    }

    public static void pausePost(UIRunnableHelper helper) {
        final List<UIRunnable> runnables = helper.getRunnables();
        if (runnables != null && !runnables.isEmpty()) {
            pauseAll(helper.getMainThreadHandler(), runnables);
        }
    }

    public static void post(final UIRunnableHelper helper, UIRunnable... runnable) {
        post(helper, new ArrayList<>(Arrays.asList(runnable)));
    }

    public static void post(final UIRunnableHelper helper, List<UIRunnable> runnables) {
        if (runnables != null && !runnables.isEmpty()) {
            helper.getRunnables().addAll(runnables);
            // Every non-expired entry in the helper's list is scheduled, including ones added by
            // earlier calls.
            postRunnables(helper, helper.getRunnables());
        }
    }

    public static void postDelay(UIRunnableHelper helper, UIRunnable runnable, long delayMillis) {
        if (runnable != null) {
            // Setting the delay first starts its countdown at the moment of posting, so a later
            // pause subtracts the right elapsed time.
            runnable.setDelayMillis(delayMillis);
            helper.getRunnables().add(runnable);
            helper.getMainThreadHandler().postDelayed(runnable, delayMillis);
        }
    }

    public static void remove(UIRunnableHelper helper, UIRunnable runnable) {
        helper.getRunnables().remove(runnable);
        helper.getMainThreadHandler().removeCallbacks(runnable);
    }

    public static void resumePost(UIRunnableHelper helper) {
        final List<UIRunnable> runnables = helper.getRunnables();
        if (runnables != null && !runnables.isEmpty()) {
            postRunnables(helper, runnables);
        }
    }
}
