// Stand-in for TUIKit's GlideEngine (com.tencent.qcloud.tim.uikit, not served): loads images with Glide.
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideEngine {

    public static void loadDefaultImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
