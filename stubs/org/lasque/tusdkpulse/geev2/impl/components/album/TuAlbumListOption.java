// Stand-in for the TuSDK (not served): settings of the album list.
package org.lasque.tusdkpulse.geev2.impl.components.album;

public class TuAlbumListOption {
    private int maxSelection = 9;

    public int getMaxSelection() {
        return maxSelection;
    }

    public void setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
    }
}

