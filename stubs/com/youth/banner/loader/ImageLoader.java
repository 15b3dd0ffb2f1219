// Stand-in for the Banner 1.4 library (com.youth.banner; the served versions have another API):
// loads one banner image (the app supplies the loading) into an ImageView it creates.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
