// Stand-in for the TuSDK (not served): the native engine.
package com.tusdk.pulse;

import android.content.Context;

public class Engine {
    private static final Engine INSTANCE = new Engine();

    public static Engine getInstance() {
        return INSTANCE;
    }

    /** There is no native engine to start: returns true. */
    public boolean init(Context context) {
        return true;
    }
}

