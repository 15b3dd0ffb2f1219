// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): delivers results on a thread of their own, as the engine does.
package com.qiniu.pili.droid.shortvideo;

import android.os.Handler;
import android.os.Looper;

final class Worker {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Worker() {
    }

    static void background(Runnable task) {
        new Thread(task, "PLShortVideo").start();
    }

    static void main(Runnable task) {
        MAIN.post(task);
    }

    static void mainDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    static void cancelMain(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    /** A finished job: the output is the path the job was given. */
    static void saved(final PLVideoSaveListener listener, final String path) {
        if (listener == null) {
            return;
        }
        background(new Runnable() {
            @Override
            public void run() {
                listener.onProgressUpdate(1f);
                listener.onSaveVideoSuccess(path);
            }
        });
    }
}
