/*
 * Posts work to the main thread while the message queue holds only weak references to it. Each
 * posted Runnable is held strongly in mRunnables, so it lives as long as this WeakHandler is
 * reachable. The queued WeakRunnable runs it only if it is still alive and still in the set.
 */
package com.dorrorel.basic.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 主线程 Handler：消息队列只弱引用投递的 Runnable，强引用由本对象持有，
 * 持有者（页面）被回收后，尚未执行的 Runnable 不再运行，也不会让队列拖住页面。
 */
public class WeakHandler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Synchronized because posting may happen on any thread, while the wrappers remove entries on
     * the main thread.
     */
    private final Set<Runnable> mRunnables = Collections.synchronizedSet(new HashSet<Runnable>());

    public boolean post(Runnable runnable) {
        return mHandler.post(wrap(runnable));
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(wrap(runnable), delayMillis);
    }

    public void removeCallbacksAndMessages(Object token) {
        mHandler.removeCallbacksAndMessages(token);
        if (token == null) {
            mRunnables.clear();
        }
    }

    private Runnable wrap(Runnable runnable) {
        mRunnables.add(runnable);
        return new WeakRunnable(runnable, mRunnables);
    }

    private static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> mRunnable;
        private final WeakReference<Set<Runnable>> mOwner;

        WeakRunnable(Runnable runnable, Set<Runnable> owner) {
            mRunnable = new WeakReference<>(runnable);
            mOwner = new WeakReference<>(owner);
        }

        @Override
        public void run() {
            Runnable runnable = mRunnable.get();
            Set<Runnable> owner = mOwner.get();
            // remove succeeds once per entry. If the same Runnable is posted twice before it runs,
            // the set stores it once: the first wrapper runs it, and the second finds it gone and
            // skips.
            if (runnable != null && owner != null && owner.remove(runnable)) {
                runnable.run();
            }
        }
    }
}
