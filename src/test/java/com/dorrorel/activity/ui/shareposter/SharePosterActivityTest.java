/*
 * Robolectric test of the share poster screen against the local CommunityServer, which is started
 * before the test and stopped after it. The test writes a generated picture to the cache, opens
 * the screen with that path as its "picture" extra, and checks that the image view has a drawable.
 * It then taps the save button and polls the app's external Pictures folder until one non-empty
 * JPEG appears.
 */
package com.dorrorel.activity.ui.shareposter;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share poster: the poster shows the picture it was given; Save writes it as a JPEG. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SharePosterActivityTest {

    /**
     * One server per test instance; setUp and tearDown bracket every test with start and stop.
     */
    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    /** A poster picture: a blue card with a white band, as the share page draws one. */
    private static Bitmap poster(int width, int height) {
        // Builds a blue card with a white band. For a 60 by 90 picture, the white band covers rows
        // 30 through 44, from height / 3 up to, but not including, height / 2.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3D5AFE);
        for (int x = 0; x < width; x++) for (int y = height / 3; y < height / 2; y++) bitmap.setPixel(x, y, 0xFFFFFFFF);
        return bitmap;
    }

    @Test
    public void posterShowsThePictureAndSaveWritesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality of 100 has no effect on the written bytes.
            poster(60, 90).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both storage permissions are granted up front, so saving does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // The extras the route /app/sharePoster carries (AppPaths' toSharePoster(picture)).
        Intent opened = new Intent(app, SharePosterActivity.class).putExtra("picture", picture.getAbsolutePath());
        // Calling visible() attaches the window so views are laid out; the save button's width
        // check below depends on that.
        SharePosterActivity activity = Robolectric.buildActivity(SharePosterActivity.class, opened).setup().visible().get();
        CommunityServer.idleFor(200);
        ImageView poster = activity.findViewById(R.id.ll_picture);
        assertNotNull("the poster shows the picture", poster.getDrawable());
        CommunityServer.saveScreen(activity.getWindow().getDecorView(), "57-share-poster");
        assertTrue("the save button reads 保存", CommunityServer.showsText(activity.getWindow().getDecorView(), "保存")
                && activity.findViewById(R.id.tvSave).getWidth() > 0);

        activity.findViewById(R.id.tvSave).performClick();
        // The saved poster is looked for in the app-specific external Pictures folder.
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Saving runs off the main thread. The loop polls for up to five seconds of real time
        // until the folder holds a file with bytes in it.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && (dir.listFiles() == null || dir.listFiles().length == 0
                || dir.listFiles()[0].length() == 0)) {
            CommunityServer.idleFor(100);
        }
        File[] saved = dir.listFiles();
        // Exactly one file is expected. A missing listing counts as zero, so the assertion fails
        // instead of throwing.
        assertEquals("one poster saved", 1, saved == null ? 0 : saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertTrue(saved[0].length() > 0);
    }
}
