// Stand-in for the TuSDK (not served): a time range in seconds.
package org.lasque.tusdk.video.editor;

public class TuSdkTimeRange {
    private float startTime;
    private float endTime;

    public static TuSdkTimeRange makeRange(float startTime, float endTime) {
        TuSdkTimeRange range = new TuSdkTimeRange();
        range.startTime = startTime;
        range.endTime = endTime;
        return range;
    }

    public float getStartTime() {
        return startTime;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public void setEndTime(float endTime) {
        this.endTime = endTime;
    }
}

