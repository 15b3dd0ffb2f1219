// Stand-in for the TuSDK (not served): camera configuration types.
package org.lasque.tusdk.core.utils.hardware;

public class CameraConfigs {
    public enum CameraFacing { Back, Front }
}

