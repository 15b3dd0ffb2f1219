/*
 * Tests the picture-note editor against a CommunityServer stub, signed in as user 777. The first
 * test writes two small JPEGs to the cache and opens the editor with them. It checks the picker
 * lists them through a fake media provider and checks the missing-title toast. It then publishes,
 * finds the started NewPublishService and runs it on a worker thread, so the upload and post
 * requests reach the stub. The second test saves a draft, reads it back from the local database
 * through the DAO, and reopens the editor in edit mode by the draft's unique id.
 */
package com.dorrorel.activity.ui.newcommunity.fragment;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.activity.ui.newcommunity.NewPublishService;
import com.dorrorel.activity.ui.newcommunity.activity.NewPublishActivity;
import com.dorrorel.activity.ui.user.Screens;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DraftDao;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.data.entity.PublishPicBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** The add-picture tap lists the device's pictures; a new picture note is published, and one saved to the draft box is stored locally and opens again for editing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewPublishFragmentTest {

    /**
     * Started in setUp and stopped in tearDown, so each test has its own routes.
     */
    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.start();
        // The signed-in user id 777 is what the saved draft's userId is later compared with.
        CommunityServer.signIn("777", "writer");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    /**
     * Wraps the bundle under the "data" extra and runs the activity through setup, so its views
     * exist on return.
     */
    private static NewPublishActivity open(Bundle data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPublishActivity.class).putExtra("data", data);
        return Robolectric.buildActivity(NewPublishActivity.class, intent).setup().get();
    }

    @Test
    public void noteWithTwoPicturesIsUploadedAndPublished() throws Exception {
        String uploaded = "https://image.dorrorel.com.cn/n/note";
        // publishCover returns one imageUrl per userfileN. The post must then carry those URLs, so
        // the expected values are built from the same prefix.
        net.answer("/appinterface/New/publishCover", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"list\":["
                + "{\"name\":\"userfile0\",\"imageUrl\":\"" + uploaded + "0.jpg\"},{\"name\":\"userfile1\",\"imageUrl\":\"" + uploaded + "1.jpg\"}]}}")
                .answer("/appinterface/New/publishVideo", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":\"1\",\"errorMsg\":\"\",\"tid\":880}}");
        ArrayList<PublishPicBean> pictures = new ArrayList<>();
        for (String name : new String[]{"lake.jpg", "pass.jpg"}) {
            java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // try-with-resources closes the stream, so the JPEG is fully written before the editor
            // reads it.
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
                // The two pictures are filled with different colours, so the saved screenshots
                // tell them apart.
                bitmap.eraseColor(pictures.isEmpty() ? 0xFF3D7EBF : 0xFFC8843A);
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The bean keeps the cache file's path, which the upload later reads; the body check
            // below looks for the name lake.jpg.
            pictures.add(new PublishPicBean(picture.getPath(), name, 30, 40));
        }
        Bundle data = new Bundle();
        data.putParcelableArrayList("selectImages", pictures);
        data.putString("type", "1");
        NewPublishActivity writing = open(data);
        CommunityServer.idleFor(200);

        // The add-picture tap opens the picker, which lists the pictures of the device's media store.
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreOf(pictures));
        ((BaseQuickAdapter<?, ?>) ((RecyclerView) writing.findViewById(R.id.rv_images)).getAdapter()).getFooterLayout().performClick();
        // The picker is the activity that the footer tap started.
        Activity picker = Screens.next();
        RecyclerView grid = picker.findViewById(R.id.rv_images);
        // Polls at most 50 times, 100 ms apart, until at least two rows are laid out and the
        // second row's thumbnail has a drawable.
        for (int i = 0; i < 50 && (grid.getChildCount() < 2 || ((ImageView) grid.getChildAt(1).findViewById(R.id.iv_video_thumb)).getDrawable() == null); i++) {
            CommunityServer.idleFor(100);
        }
        // The adapter has to hold exactly the two rows returned by the fake provider.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertNotNull("the second picture is drawn", ((ImageView) grid.getChildAt(1).findViewById(R.id.iv_video_thumb)).getDrawable());
        CommunityServer.saveScreen(picker.getWindow().getDecorView(), "49-new-publish-pictures");
        picker.finish();

        // Without a title the code's own message is shown and nothing starts.
        writing.findViewById(R.id.btn_publish).performClick();
        // Tapping publish without a title only shows this toast text; nothing is started.
        assertEquals("请填写标题", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) writing.findViewById(R.id.et_title)).setText("Frozen lake");
        ((EditText) writing.findViewById(R.id.et_content)).setText("Ice 30 cm thick");
        CommunityServer.saveScreen(writing.getWindow().getDecorView(), "49-new-publish");
        writing.findViewById(R.id.btn_publish).performClick();
        CommunityServer.idleFor(200);
        // Once the title and content are set, publishing hands the work over and finishes the
        // editor.
        assertTrue("the page closes once handed over", writing.isFinishing());

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other services may have been started too, so entries are skipped until
        // NewPublishService. If it is never found, started ends as null.
        while (started != null && !NewPublishService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("the publish service is started", started);
        final Intent service = started;
        // The service is built and created directly, not started by the system. onStartCommand
        // runs on a worker thread so this thread can await the upload and post requests while it
        // works.
        NewPublishService publisher = Robolectric.buildService(NewPublishService.class, service).create().get();
        Thread worker = new Thread(() -> publisher.onStartCommand(service, 0, 1));
        worker.start();
        RecordedRequest upload = net.await("/appinterface/New/publishCover");
        assertNotNull("the pictures are uploaded: " + net.paths(), upload);
        // The multipart upload body must name the first picture's file.
        assertTrue(upload.getBody().readUtf8().contains("lake.jpg"));
        RecordedRequest post = net.await("/appinterface/New/publishVideo");
        assertNotNull("the note is sent: " + net.paths(), post);
        // Decoding the form turns "+" and escapes back into text, so "title=Frozen lake" can be
        // matched as written.
        String form = java.net.URLDecoder.decode(post.getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("title=Frozen lake"));
        assertTrue(form, form.contains("content=Ice 30 cm thick"));
        assertTrue(form, form.contains(uploaded + "0.jpg") && form.contains(uploaded + "1.jpg"));
        // The join is capped at 10 seconds, so a hung service cannot stall the suite indefinitely.
        worker.join(10000);
        CommunityServer.idleFor(200);
        // After the service finishes and the looper runs, the latest toast must be the success
        // text.
        assertEquals("发布成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The device's media store as the picker reads it: the given pictures, newest first, in one camera folder. */
    private static final class MediaStoreOf extends ContentProvider {
        /**
         * Only read, never changed, by this provider.
         */
        private final List<PublishPicBean> pictures;

        MediaStoreOf(List<PublishPicBean> pictures) {
            this.pictures = pictures;
        }

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses whatever projection the picker asks for, and each row gives ten
            // values in a fixed order. A projection of another length makes MatrixCursor.addRow
            // throw IllegalArgumentException.
            MatrixCursor rows = new MatrixCursor(projection);
            for (int i = 0; i < pictures.size(); i++) {
                PublishPicBean p = pictures.get(i);
                // Ids start at 1, and the date value falls by one per picture (1000, 999), so the
                // first picture is the newest.
                rows.addRow(new Object[]{i + 1, p.getUrl(), p.getName(), "image/jpeg", 40, 30, 0, 1000 - i, "camera", "Camera"});
            }
            return rows;
        }

        /**
         * The picker only queries, so the other operations return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void savedDraftIsStoredAndReopensForEditing() throws Exception {
        ArrayList<PublishPicBean> pictures = new ArrayList<>();
        // The path need not exist, since the draft stores paths and names rather than image data.
        pictures.add(new PublishPicBean("/sdcard/DCIM/road.jpg", "road.jpg", 600, 800));
        Bundle data = new Bundle();
        data.putParcelableArrayList("selectImages", pictures);
        data.putString("type", "1");
        NewPublishActivity writing = open(data);
        CommunityServer.idleFor(200);

        ((EditText) writing.findViewById(R.id.et_title)).setText("Mountain pass");
        ((EditText) writing.findViewById(R.id.et_content)).setText("Snow chains needed above 2000 m");
        // The draft button saves locally and closes the page, with no request to the stub.
        writing.findViewById(R.id.ll_draft).performClick();
        CommunityServer.idleFor(200);
        assertTrue("the page closes once saved", writing.isFinishing());

        // Reads the app's own database through the generated DAO, filtering by title; exactly one
        // matching row is expected.
        List<Draft> drafts = new DaoMaster(AppSQLiteOpenHelper.getHelper(RuntimeEnvironment.getApplication()).getWritableDatabase())
                .newSession().getDraftDao().queryBuilder().where(DraftDao.Properties.NewCommunityTitle.eq("Mountain pass")).list();
        assertEquals(1, drafts.size());
        Draft saved = drafts.get(0);
        assertEquals("Snow chains needed above 2000 m", saved.getNewCommunityContent());
        // The draft is stored under the signed-in user from setUp.
        assertEquals(777L, saved.getUserId());
        // The stored picture list must mention the chosen file's name.
        assertTrue(saved.getNewCommunityPics().contains("road.jpg"));

        // The draft box opens it again by its unique id.
        Bundle edit = new Bundle();
        edit.putBoolean("isEdit", true);
        // The unique id, not the title, is what makes the editor load the saved draft in edit
        // mode.
        edit.putLong("uniqueId", saved.getUniqueId());
        edit.putString("type", "1");
        NewPublishActivity editing = open(edit);
        CommunityServer.idleFor(200);
        // The reopened editor must show the saved title in its title field.
        assertEquals("Mountain pass", ((EditText) editing.findViewById(R.id.et_title)).getText().toString());
    }
}
