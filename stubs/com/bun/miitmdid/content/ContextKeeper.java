// Stand-in for the MSA OAID SDK's ContextKeeper (com.bun.miitmdid, not served): hands out the
// running application's context.
package com.bun.miitmdid.content;

import android.app.ActivityThread;
import android.content.Context;

public class ContextKeeper {

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
