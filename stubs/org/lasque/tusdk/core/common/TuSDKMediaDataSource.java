// Stand-in for the TuSDK (not served): a media file to read.
package org.lasque.tusdk.core.common;

public class TuSDKMediaDataSource {
    private final String path;

    public TuSDKMediaDataSource(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

