/*
 * Runs a subclass's uiRun at most once unless force is set, then marks the task expired, and keeps
 * a delay countdown that setDelayMillis starts and pauseDelay shrinks by the elapsed time.
 */
package com.dorrorel.activity.ui.base.runnable;

@Deprecated
public abstract class UIRunnableImpl implements UIRunnable {
    public long delayMillis;
    public long delayStartMillis;
    public boolean expired;
    public boolean force;
    public String tag;

    @Override
    public long getDelayMillis() {
        return delayMillis;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public boolean isDelay() {
        return delayMillis > 0L;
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
        if (delayMillis > 0L) {
            long currentTimeMillis = System.currentTimeMillis();
            // Subtracts elapsed time from the remaining delay, e.g. 500 set at 1000 and paused at
            // 1300 leaves 200; the floor below keeps it non-negative.
            delayMillis = delayMillis - (currentTimeMillis - delayStartMillis);
            if (delayMillis < 0L)
                delayMillis = 0L;
        }
    }

    @Override
    public final void run() {
        // Forced tasks run even when expired; expiry is set only after uiRun returns.
        if (!isExpired() || isForce()) {
            uiRun();
            setExpired(true);
        }
    }

    @Override
    public void setDelayMillis(long delayMillis) {
        // The start time is what pauseDelay measures elapsed time from.
        delayStartMillis = System.currentTimeMillis();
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
