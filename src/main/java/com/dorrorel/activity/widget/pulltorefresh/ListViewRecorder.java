/*
 * Stores one refresh timestamp per tag in a private SharedPreferences file and turns it into a
 * Chinese "last updated" label. record saves the current time under the tag. recover reads it
 * back, with -1 meaning no record, and getText sorts the elapsed time into a bucket. The single
 * instance is created lazily through Holder.
 */
package com.dorrorel.activity.widget.pulltorefresh;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrorel.activity.MyApplication;

import java.util.concurrent.TimeUnit;

/**
 * 记录ListView刷新时间
 */
public class ListViewRecorder {
    private static final String PRE_NAME = "ListViewRecorder";

    private ListViewRecorder() {
    }

    public static ListViewRecorder getInstance() {
        return Holder.INSTANCE;
    }

    private static final String TEXT_FORMAT = "最后更新：%1$s";
    private interface TIME {
        String IN_FEW_HOURS = "%1$d小时前";
        String IN_FEW_MINUTES = "%1$d分钟前";
        String IN_ONE_DAY = "1天前";
        String JUST_NOW = "刚刚";
        String LONG_TIME_AGO = "很久以前";
        String NEVER = "从未刷新";
    }

    /**
     * Read when the instance is built, so getInstance must not be called before
     * MyApplication.getContext() can supply a context.
     */
    private final SharedPreferences mPreferences = MyApplication.getContext().getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);

    public String recover(String tag) {
        return getText(mPreferences.getLong(tag, -1));
    }

    public void record(String tag) {
        mPreferences.edit().putLong(tag, System.currentTimeMillis()).apply();
    }

    private String getText(long last) {
        long gap = -1;
        if (last != -1) {
            gap = System.currentTimeMillis() - last;
        }

        String time = null;
        // No stored time gives NEVER; otherwise the coarsest matching bucket wins, e.g. 90,000 ms
        // is 90 s (not < 60) and 1 min, giving "1分钟前", and 25 h gives "1天前".
        if (gap == -1) {
            time = TIME.NEVER;
        } else if (TimeUnit.SECONDS.convert(gap, TimeUnit.MILLISECONDS) < 60 || gap < 0) {
            time = TIME.JUST_NOW;
        } else if (TimeUnit.MINUTES.convert(gap, TimeUnit.MILLISECONDS) < 60) {
            time = String.format(TIME.IN_FEW_MINUTES, TimeUnit.MINUTES.convert(gap, TimeUnit.MILLISECONDS));
        } else if (TimeUnit.HOURS.convert(gap, TimeUnit.MILLISECONDS) < 24) {
            time = String.format(TIME.IN_FEW_HOURS, TimeUnit.HOURS.convert(gap, TimeUnit.MILLISECONDS));
        } else if (TimeUnit.HOURS.convert(gap, TimeUnit.MILLISECONDS) < 48) {
            time = TIME.IN_ONE_DAY;
        } else {
            time = TIME.LONG_TIME_AGO;
        }

        return String.format(TEXT_FORMAT, time);
    }

    private static class Holder {
        public static final ListViewRecorder INSTANCE = new ListViewRecorder();
    }
}
