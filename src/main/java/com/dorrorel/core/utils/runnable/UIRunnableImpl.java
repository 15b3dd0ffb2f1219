/*
 * Base for a main-thread task that runs at most once unless forced, and whose posting delay can be
 * paused and resumed by tracking how much of it remains.
 */
package com.dorrorel.core.utils.runnable;

/**
 * 支持主线程下暂停延迟
 */
public abstract class UIRunnableImpl implements UIRunnable {
    public long delayMillis;

    public String tag;

    public boolean expired;

    public boolean force;

    /**
     * Wall-clock time the current delay countdown started, reset by setDelayMillis and by each
     * pause.
     */
    public long delayStartTime;

    @Override
    public long getDelayMillis() {
        return delayMillis;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public boolean isDelay() {
        return delayMillis > 0;
    }

    @Override
    public boolean isExpired() {
        return expired;
    }

    @Override
    public boolean isForce() {
        return force;
    }

    @Override
    public void pauseDelay() {
        // Shrinks the remaining delay by the time since setDelayMillis or the last pause, never below 0. A 3000ms
        // delay paused after 1200ms leaves 1800ms.
        if (delayMillis > 0) {
            final long now = System.currentTimeMillis();
            delayMillis -= now - delayStartTime;
            delayStartTime = now;
            if (delayMillis < 0) {
                delayMillis = 0;
            }
        }
    }

    @Override
    public final void run() {
        // An expired task is skipped unless force is set, and after uiRun it is marked expired, so
        // a non-forced task runs only once.
        if (!isExpired() || isForce()) {
            uiRun();
            setExpired(true);
        }
    }

    @Override
    public void setDelayMillis(long delayMillis) {
        // The start time is stamped together with the new delay so pauseDelay measures elapsed
        // time from here.
        this.delayStartTime = System.currentTimeMillis();
        this.delayMillis = delayMillis;
    }

    @Override
    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public void setForce(boolean force) {
        this.force = force;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public abstract void uiRun();
}
