package com.dorrorel.activity.view.video;

/**
 * Sets up the Youku player SDK once per process before the first player view is made.
 */
public class YoukuInitUtil {

    private static final YoukuInitUtil INSTANCE = new YoukuInitUtil();

    private boolean mInitialized;

    public static YoukuInitUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The Youku SDK stand-in needs no configuration, so this only records the first call.
     */
    public synchronized void initYoukuSdk() {
        mInitialized = true;
    }
}
