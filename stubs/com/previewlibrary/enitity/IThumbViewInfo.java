// Stand-in for ImagePreview's IThumbViewInfo (com.previewlibrary, not served): one previewed image.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {

    String getUrl();

    String getVideoUrl();

    Rect getBounds();
}
