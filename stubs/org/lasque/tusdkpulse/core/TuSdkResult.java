// Stand-in for the TuSDK (not served): what a component hands back: images or a file.
package org.lasque.tusdkpulse.core;

import org.lasque.tusdkpulse.core.utils.sqllite.ImageSqlInfo;

import java.io.File;
import java.util.ArrayList;

public class TuSdkResult {
    public File imageFile;
    public ArrayList<ImageSqlInfo> images;
}

