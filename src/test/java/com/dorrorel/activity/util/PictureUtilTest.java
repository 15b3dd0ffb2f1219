/*
 * Runs PictureUtil.takePhoto end to end under Robolectric. Permissions are granted up front, a
 * fake camera activity is registered for the image-capture action, and Dexter's permission screen
 * is built from the intent it starts so its check can finish. The test then takes the capture
 * intent the activity started for a result and checks that its output URI uses the app's provider
 * authority. Finally it writes three bytes to the File passed to onCameraSuccess and queries the
 * URI to confirm it resolves to that file's name and size.
 */
package com.dorrorel.activity.util;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.provider.MediaStore;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taking a photo: once the permissions are granted the camera is opened with a content URI of the app's file
 * provider (manifest + res/xml/file_paths) that names the file the app then uses.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class PictureUtilTest {

    @Test
    public void theCameraWritesThePhotoThroughTheAppsFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Dexter.initialize(app); // as InitializeUtil does at start
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a camera app is installed
        ComponentName camera = new ComponentName("example.camera", "example.camera.Capture");
        // The capture intent needs an activity that accepts ACTION_IMAGE_CAPTURE with the default
        // category, or there is no camera for it to resolve to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // Collects every callback in order. Once the camera intent is out, exactly one entry is
        // expected: the File from onCameraSuccess.
        final List<Object> got = new ArrayList<>();
        PictureUtil.takePhoto(screen, new PictureUtil.TakePhotoListener() {
            @Override public void onTakePhotoSuccess(String url) { got.add(url); }
            @Override public void onTakePhotoFailure(int error) { got.add("failure " + error); }
            @Override public void onCameraSuccess(File photoFile) { got.add(photoFile); }
        });
        // Dexter checks the permissions from its own screen
        Intent check = shadowOf(app).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), check.getComponent().getClassName());
        assertNotNull("the app declares it", app.getPackageManager().getActivityInfo(check.getComponent(), 0));
        // Building DexterActivity from the intent it asked for, then idling the main looper, lets
        // its permission check run and report back to takePhoto.
        Robolectric.buildActivity(DexterActivity.class, check).setup();
        ShadowLooper.idleMainLooper();

        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.dorrorel.activity.provider", output.getAuthority());
        assertEquals(1, got.size());
        File photo = (File) got.get(0);

        // the URI the camera gets names the app's photo file
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Querying the provider URI returns DISPLAY_NAME and SIZE. A size of 3 matches the three
        // bytes just written, which shows the URI points at that same file.
        try (Cursor c = app.getContentResolver().query(output, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(photo.getName(), c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
