/*
 * Names the server's login status codes and offers Type, an IntDef for marking ints that must be
 * one of them. The constants are private, so LoginStatusFetcher compares against the same numbers
 * directly.
 */
package com.dorrorel.activity.utils.session;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Status {
    private static final int TELEPHONE_ABSENT = 2;
    private static final int SUSPICIOUS = 3;
    private static final int SUCCESS = 1;
    private static final int FAILED = 4;

    @IntDef({
            TELEPHONE_ABSENT,
            SUSPICIOUS,
            SUCCESS,
            FAILED
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
