/*
 * Declares how a holder exposes its main-thread Handler and its list of UIRunnable tasks, and how
 * it posts, force-posts, delays or removes them.
 */
package com.dorrorel.core.utils.runnable;

import android.os.Handler;

import java.util.List;

/**
 * 持有并在主线程投递 UIRunnable 的页面（见 UIRunnableUtil）
 */
public interface UIRunnableHelper {

    Handler getMainThreadHandler();

    List<UIRunnable> getRunnables();

    void post(UIRunnable... runnables);

    void post(List<UIRunnable> runnables);

    void forcePost(UIRunnable runnable);

    void postDelay(UIRunnable runnable, long delayMillis);

    void removeUIRunnable(UIRunnable runnable);
}
