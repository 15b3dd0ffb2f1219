/*
 * Supplies a tag string, usable as the key for ListViewRecorder's record and recover.
 */
package com.dorrorel.activity.widget.pulltorefresh;

/**
 * 刷新时间记录接口
 */
public interface RecordListener {
    String getTag();
}
