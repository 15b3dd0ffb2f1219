// Stand-in for the TuSDK (not served): one image of the media store.
package org.lasque.tusdk.core.utils.sqllite;

import org.lasque.tusdkpulse.core.struct.TuSdkSize;

public class ImageSqlInfo {
    public long id;
    public String path;
    public String name;
    public TuSdkSize size;
}

