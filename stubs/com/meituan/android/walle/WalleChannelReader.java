// Stand-in for Walle's WalleChannelReader (not served). Walle reads a channel written into the APK
// signing block at packaging time; this build writes none, so there is no channel to read.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
