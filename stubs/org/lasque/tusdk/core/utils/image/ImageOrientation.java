// Stand-in for the TuSDK (not served): image orientations.
package org.lasque.tusdk.core.utils.image;

public enum ImageOrientation {
    Up, DownMirrored
}

