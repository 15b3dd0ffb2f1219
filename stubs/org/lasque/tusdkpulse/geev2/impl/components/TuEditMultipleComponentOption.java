// Stand-in for the TuSDK (not served): settings of the multi-image editor flow.
package org.lasque.tusdkpulse.geev2.impl.components;

public class TuEditMultipleComponentOption {
    private TuAlbumMultipleComponentOption albumMultipleComponentOption;
    private boolean enableAppendImage = true;
    private int maxEditImageCount = 9;

    public int getMaxEditImageCount() {
        return maxEditImageCount;
    }

    public void setEnableAppendImage(boolean enableAppendImage) {
        this.enableAppendImage = enableAppendImage;
    }

    public void setAlbuMultipleComponentOption(TuAlbumMultipleComponentOption option) {
        this.albumMultipleComponentOption = option;
    }
}

