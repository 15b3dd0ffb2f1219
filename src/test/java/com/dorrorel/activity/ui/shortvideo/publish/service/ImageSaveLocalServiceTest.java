/*
 * Runs ImageSaveLocalService end to end under Robolectric. After app pre-initialisation, a 400x300
 * PNG written to the cache is passed with a user name to the service's start helper. The queued
 * intent is then handed to a built service instance whose onHandleIntent runs on the test thread.
 * The test collects what is written to the gallery's first inserted image URI and checks three
 * things: there is one insert into external images, its display name ends in .png, and the written
 * bytes decode to a 400x300 picture.
 */
package com.dorrorel.activity.ui.shortvideo.publish.service;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Saving a post's pictures to the phone: publishing with "save locally" starts ImageSaveLocalService, which loads
 * each picture, marks it with the user's name and adds it to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSaveLocalServiceTest {

    @Test
    public void eachPictureOfThePostIsAddedToTheGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Points native library lookups at the build's target directory, which the test runtime
        // can reach.
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        new PreInitializeUtil().init(app);
        // Drops any services started during initialisation, so the next getNextStartedService
        // returns the one queued by start.
        shadowOf(app).clearStartedServices();
        File picture = new File(app.getCacheDir(), "p1.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(picture.getPath());

        // One picture path and the name "driver7", the name the service marks on the picture.
        ImageSaveLocalService.Companion.start(app, pictures, "driver7");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ImageSaveLocalService.class.getName(), started.getComponent().getClassName());
        ImageSaveLocalService service = Robolectric.buildService(ImageSaveLocalService.class, started).create().get();
        // onHandleIntent is called directly on the test thread rather than through the service's
        // own worker.
        service.onHandleIntent(started);

        // the gallery's first new image
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Row id 1 is the first image the gallery gets here. Registering a stream for that URI
        // collects whatever the service writes to it into gallery.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        // Polls up to 100 times with 50 ms sleeps, about 5 s. Each round idles the main looper and
        // stops as soon as any byte has been written.
        for (int i = 0; i < 100 && gallery.size() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertTrue(resolver.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".png"));
        // The extra 200 ms lets the write run past its first bytes before the buffer is decoded.
        Thread.sleep(200);
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        // The saved picture keeps the source's 400x300 size after marking.
        assertEquals(400, saved.getWidth());
        assertEquals(300, saved.getHeight());
    }
}
