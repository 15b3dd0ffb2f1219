// Stand-in for the Weibo SDK's Utility (com.sina.weibo.sdk, not served).
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {

    private Utility() {
    }

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
