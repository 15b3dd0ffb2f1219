/*
 * Background job that uploads a new user avatar and posts the resulting image URL on an EventBus.
 * onRun compresses the bitmap given by setBitmap, encodes it as JPEG, and sends the bytes with the
 * logged-in user's uid and cookie to the upload endpoint through NetUtils. After posting, it
 * recycles the intermediate bitmaps and the source bitmap, so callers must not use that bitmap
 * once the job has run.
 */
package com.dorrorel.activity.loader;

import android.graphics.Bitmap;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.job.BaseJob;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.session.LoginUtil;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class UploadIconJob extends BaseJob {

    private EventBus mBus;
    private Bitmap mBitmap;

    public UploadIconJob(EventBus bus) {
        mBus = bus;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Override
    public void onRun() throws Throwable {

        Bitmap scaledBitmap = PictureUtil.compressBitmap(mBitmap, 300, 300);
        Bitmap compressedBitmap = PictureUtil.compressBitmap(mBitmap, 200);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The JPEG is written to memory and copied into a byte array, so the upload reads from
        // that copy rather than from the bitmap.
        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        ByteArrayInputStream ins = new ByteArrayInputStream(baos.toByteArray());
        String uploadUrl = String.format("http://my.carsite.example/app/6/headUpload.php?uid=%1$s", LoginUtil.getInstance(MyApplication.getContext()).getUid());
        String imageUrl = NetUtils.uploadUserIconByOkHttp(uploadUrl, LoginUtil.getInstance(MyApplication.getContext()).getCookie(), ins);
        // Subscribers receive the String returned by the upload call.
        mBus.post(imageUrl);

        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
        }

        // The JPEG bytes were already copied, so compressedBitmap can be recycled.
        if (!compressedBitmap.isRecycled()) {
            compressedBitmap.recycle();
        }

        // Recycling mBitmap frees the caller's bitmap as well, so it must not be displayed or
        // reused after this job.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }
}
