/*
 * Adds a picture file to the device gallery from a background loader and returns a model
 * describing the stored image. The file is first shrunk, with 900 by 900 as the bound, and cached,
 * then inserted through MediaStore. The returned path is resolved through PictureUtil to a file
 * path, which is broadcast to the media scanner so gallery apps see it. setPictureFile must be
 * called before the load starts.
 */
package com.dorrorel.activity.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.image.ImageCache;

import java.io.File;
import java.io.IOException;

public class PictureInsertLoader extends BaseAsyncLoader<ImageModel> {

    public static final String TAG = "PictureInsertLoader";

    private File mPictureFile;

    public PictureInsertLoader(Context context) {
        super(context);
    }

    /**
     * Must be set before loadInBackground runs, which reads it without a null check.
     */
    public void setPictureFile(File file) {
        mPictureFile = file;
    }

    @Override
    protected void onReleaseResources(ImageModel data) {

    }

    @Override
    public ImageModel loadInBackground() {
        ImageModel model = null;
        ContentResolver resolver = getContext().getContentResolver();
        try {
            // insertImage returns null when the insert fails, which ends the load with a null
            // model.
            String path = MediaStore.Images.Media.insertImage(resolver,
                    compressBitmap(mPictureFile), mPictureFile.getName(), null);
            if (path == null) {
                return null;
            }
            // PictureUtil maps the inserted image's path to a model whose getImagePath supplies
            // the file path needed for the scan broadcast.
            model = PictureUtil.getImageModelByPath(getContext(), path);
            String fpath = model.getImagePath();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(fpath);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            getContext().sendBroadcast(intent);
        } catch (IOException e) {
            e.printStackTrace();
            model = null;
        }
        return model;
    }

    /**
     * A bounds-only decode reads width and height without allocating pixels;
     * PictureUtil.calculateSize derives the target size from them with 900 by 900 as the bound.
     * Picasso's get decodes synchronously, so this must run off the main thread, and the scaled
     * bitmap is also stored in ImageCache under the file's absolute path.
     */
    private Bitmap compressBitmap(File file) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), options);
        int opWidth = options.outWidth;
        int opHeight = options.outHeight;
        int[] size = PictureUtil.calculateSize(opWidth, opHeight, 900, 900);
        Picasso picasso = Picasso.with(getContext());
        Bitmap bitmap = picasso.load(file).resize(size[0], size[1]).get();
        ImageCache.putImage(getContext(), file.getAbsolutePath(), bitmap);
        return bitmap;
    }
}
