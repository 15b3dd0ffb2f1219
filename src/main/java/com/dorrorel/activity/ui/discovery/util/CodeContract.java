package com.dorrorel.activity.ui.discovery.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the int parameters of the post lists: the sort order ("sort by") and the list's sort type.
 */
public class CodeContract {

    @Retention(RetentionPolicy.SOURCE)
    public @interface SortBy {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SortType {
    }
}
