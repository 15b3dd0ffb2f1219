// Stand-in for the TuSDK (not served): settings of the multi-image album flow.
package org.lasque.tusdkpulse.geev2.impl.components;

import org.lasque.tusdkpulse.geev2.impl.components.album.TuAlbumListOption;
import org.lasque.tusdkpulse.geev2.impl.components.camera.TuCameraOption;

public class TuAlbumMultipleComponentOption {
    private TuAlbumListOption albumListOption;
    private TuCameraOption cameraOption;
    private boolean closeAlbumWhenOpenCamera;

    public TuAlbumListOption albumListOption() {
        if (albumListOption == null) {
            albumListOption = new TuAlbumListOption();
        }
        return albumListOption;
    }

    public TuCameraOption cameraOption() {
        if (cameraOption == null) {
            cameraOption = new TuCameraOption();
        }
        return cameraOption;
    }

    public void setCameraOption(TuCameraOption cameraOption) {
        this.cameraOption = cameraOption;
    }

    public void setCloseAlbumWhenOpenCamera(boolean closeAlbumWhenOpenCamera) {
        this.closeAlbumWhenOpenCamera = closeAlbumWhenOpenCamera;
    }
}

