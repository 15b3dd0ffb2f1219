/*
 * Plugs Glide into the image preview library's loader interface for still images, GIFs, pausing
 * and memory cleanup. Still images load through the TUIKit application context, while GIFs and
 * pausing are tied to the given fragment. As a result, onStop pauses only the fragment-bound
 * requests.
 */
package com.dorrorel.activity.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.tencent.qcloud.tim.uikit.TUIKit;

public class WxImageLoader implements IZoomMediaLoader {

    /**
     * 自定义图片加载逻辑
     */
    @Override
    public void displayImage(final Fragment context, String path, ImageView imageView, final MySimpleTarget mySimpleTarget) {
        // The application context keeps this request off the fragment's lifecycle. The listener
        // tells mySimpleTarget when the image is ready. Returning false in both callbacks lets
        // Glide still place the drawable or error in the view, and failures are not reported to
        // mySimpleTarget.
        Glide.with(TUIKit.getAppContext()).load(path).listener(new RequestListener<Drawable>(){

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                mySimpleTarget.onResourceReady();
                return false;
            }
        }).into(imageView);
    }


    @Override
    public void displayGifImage(Fragment fragment, String imgPath, ImageView imageView, MySimpleTarget mySimpleTarget) {
        // Loads with high priority and fitCenter; mySimpleTarget is never notified here.
        Glide.with(fragment).asGif()
                .load(imgPath)
                .apply(new RequestOptions().priority(Priority.HIGH).fitCenter())
                .into(imageView);
    }

    /**
     * 自定义暂停逻辑
     * <p>
     * 例如使用Glide加载图片，在onStop时，调用Glide.with(Fragment/Activity).onStop()
     */
    @Override
    public void onStop(Fragment fragment) {
        Glide.with(fragment).onStop();
    }

    /**
     * 自定义清理缓存逻辑
     * 例如使用Glide清理缓存，
     * 在子线程清理磁盘缓存，Glide.get(context).clearDiskCache()
     * 在主线程清理内存缓存，Glide.get(context).clearMemory()
     */
    @Override
    public void clearMemory(Context c) {
        // Clears only Glide's memory cache; the disk cache is left untouched.
        Glide.get(c).clearMemory();

    }
}
