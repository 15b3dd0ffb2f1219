// Stand-in for the TuSDK (not served): one image.
package org.lasque.tusdkpulse.core.utils.sqllite;

import org.lasque.tusdkpulse.core.struct.TuSdkSize;

import java.io.Serializable;

public class ImageSqlInfo implements Serializable {
    public String path;
    public String name;
    public TuSdkSize size;
}

