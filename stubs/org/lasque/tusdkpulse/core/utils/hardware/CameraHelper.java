// Stand-in for the TuSDK (not served): camera helpers.
package org.lasque.tusdkpulse.core.utils.hardware;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class CameraHelper {
    /** Shows an alert and returns true when the device has no camera. */
    public static boolean showAlertIfNotSupportCamera(Context context) {
        if (context == null) {
            return true;
        }
        boolean hasCamera = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        if (!hasCamera) {
            Toast.makeText(context, "Camera not supported", Toast.LENGTH_SHORT).show();
        }
        return !hasCamera;
    }
}

