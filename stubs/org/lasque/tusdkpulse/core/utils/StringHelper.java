// Stand-in for the TuSDK (not served): string helpers.
package org.lasque.tusdkpulse.core.utils;

public class StringHelper {
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }
}

