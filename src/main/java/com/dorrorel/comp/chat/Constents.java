/*
 * Holds mutable static state shared process-wide: a float-window flag, remote and local video
 * views, and an audio call start time.
 */
package com.dorrorel.comp.chat;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class Constents {
    public static boolean isShowFloatWindow = false;
    public static TXCloudVideoView mRemoteVideoView;
    public static TXCloudVideoView mLocalVideoView;
    public static long audioCallStartTime = 0;
}
