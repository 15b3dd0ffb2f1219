// Stand-in for the Weibo SDK's ImageObject (com.sina.weibo.sdk, not served): the image of a share, a file
// path or a bitmap.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public String imagePath;
    public Bitmap imageBitmap;

    public void setImageObject(Bitmap bitmap) {
        imageBitmap = bitmap;
    }
}
