/*
 * Drives travel-note publishing from start to end under Robolectric, against a local
 * CommunityServer that setUp primes with answers for the forum lookup, the image upload and the
 * jump check, and stops in tearDown. The main test walks the forum page, the editor and the route
 * page through real clicks, runs the publish service by hand, and then checks the addThread body,
 * the draft table and the post that opens. The other two tests cover a route page with no forum
 * and a post the server refuses. The helpers link these steps: next builds whatever activity the
 * last tap started, tap finds a bar item by its text, pick feeds gallery results to the editor,
 * and runService finds the publish service and runs it off the test thread.
 */
package com.dorrorel.activity.ui.travel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.discovery.newpostlist.NewPostListFragment;
import com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment;
import com.dorrorel.activity.ui.travel.editor.route.RouteEditorFragment;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.DraftDao;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.comp.views.HintView;
import com.dorrorel.lib.media.MediaBox;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.data.MediaImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A travel note written in the editor, opened from a forum's publish pop-up, goes on to the route page, whose
 * bar's Publish button hands it to the publish service; the service uploads its pictures to appinterface/Upload/images,
 * posts the note with their addresses to bbs/travels/addThread (title and text Base64-encoded, post type 7), drops
 * the draft and opens the new post.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TravelPublishServiceTest {

    /**
     * Every address the fake image host hands back starts with this, followed by the picture's
     * file name. The main test looks for exactly that in the decoded content, so uploaded and that
     * check must agree on it.
     */
    private static final String UPLOADED = "https://image.dorrorel.com.cn/t/";
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and its own
     * answers.
     */
    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // The forum lookup answers forum 42, named Road trips, which the route page later shows
        // and which the jump check and addThread must carry as forumId. Uploads are answered by
        // uploaded, which builds its reply from each request. The jump check answers isJump 0.
        net.answer("/ver910/Forum/relevant_forum", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"forumId\":42,"
                        + "\"forumName\":\"Road trips\",\"postCount\":\"12\",\"replayCount\":\"30\",\"moderators\":[],\"topList\":[],\"subForum\":[]}}")
                .answer("/appinterface/Upload/images", TravelPublishServiceTest::uploaded)
                .answer("/bbs/Posts/jumpValidate", "{\"status\":1,\"msg\":\"\",\"data\":{\"isJump\":0,\"jumpUrl\":\"\"}}")
                .start();
        // A signed-in user is set before any page opens, so every flow runs as that writer.
        CommunityServer.signIn("777", "writer");
        // Read and write storage are granted up front, since the editor and the upload work on
        // picture files in the cache folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test, whether it passed or failed, so no server outlives its test.
        net.stop();
    }

    @Test
    public void noteWrittenInTheEditorIsPublishedFromTheRoutePagesBar() throws Exception {
        // Only this test answers addThread with a success. postId 900 is the id the end of the
        // test looks for among the started activities.
        net.answer("/bbs/travels/addThread", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"postId\":900,\"toastDesc\":\"\"}}");
        // The forum's publish button, then "游记" in its pop-up.
        Intent forum = new Intent(RuntimeEnvironment.getApplication(), PostListActivity.class)
                .putExtra("class_name", NewPostListFragment.class.getName()).putExtras(NewPostListFragment.buildArgs(42, "Road trips"));
        // The forum page is built on forum 42 through the args from NewPostListFragment.buildArgs,
        // the same forum the relevant_forum answer names.
        FragmentActivity forumPage = Robolectric.buildActivity(PostListActivity.class, forum).setup().get();
        // Lets the forum page's first load settle before the fab is tapped.
        CommunityServer.idleFor(300);
        // The fab opens the publish pop-up, and tv_travel inside it then starts the editor
        // activity.
        forumPage.findViewById(R.id.fab).performClick();
        CommunityServer.idleFor(500);
        forumPage.findViewById(R.id.publish_post_view).findViewById(R.id.tv_travel).performClick();
        CommunityServer.idleFor(100);
        // Robolectric only records a started activity rather than creating it, so next takes that
        // intent and builds the activity itself.
        FragmentActivity editor = next();
        // The editor fragment is kept because pick hands gallery results straight to its
        // onActivityResult.
        TravelContentEditorNewFragment writing = fragment(editor, TravelContentEditorNewFragment.class);

        // The first-use guides over the route row and the tool bar, each closed with a tap.
        View screen = editor.getWindow().getDecorView();
        // This screenshot is taken while the first-use guides still cover the editor.
        CommunityServer.saveScreen(screen, "23-travel-editor-guide");
        // The guides stack as the last children of the decor view. Each pass takes the topmost
        // child, checks that it is a HintView and taps it away, so two passes clear both the
        // route-row guide and the tool-bar guide.
        for (int i = 0; i < 2; i++) {
            View guide = ((ViewGroup) screen).getChildAt(((ViewGroup) screen).getChildCount() - 1);
            assertTrue(guide instanceof HintView);
            guide.performClick();
            CommunityServer.idleFor(100);
        }

        // A cover and two pictures from the gallery, a title and a paragraph of text.
        editor.findViewById(R.id.add_view).performClick();
        // One picture picked right after the add view sets the cover. Each picture gets its own
        // fill colour, so the pictures differ from each other in the screenshots.
        pick(writing, picture("cover.jpg", 0xFFCC8844));
        CommunityServer.idleFor(500);
        ((EditText) editor.findViewById(R.id.et_title)).setText("Lake trip");
        ((EditText) editor.findViewById(R.id.et_content)).setText("Two days around the lake");
        // Without this drawn frame the pictures would still be fading in when the screenshot is
        // taken.
        fadeIn(screen);
        CommunityServer.saveScreen(screen, "23-travel-editor");
        assertTrue(CommunityServer.showsText(screen, "Lake trip"));
        // The bar's image tool is tapped, and the next pick inserts two pictures into the text.
        // Their file names are what uploaded turns into the addresses checked in the content
        // later.
        editor.findViewById(R.id.ib_function_image).performClick();
        pick(writing, picture("shore.jpg", 0xFF4D8FCC), picture("camp.jpg", 0xFF5FA35F));
        CommunityServer.idleFor(500);
        fadeIn(screen);
        CommunityServer.saveScreen(screen, "23-travel-editor-pictures");

        // 下一步 on the editor's bar moves on to the route page, which next then builds.
        tap(editor, "下一步");
        FragmentActivity route = next();
        View routeScreen = route.getWindow().getDecorView();
        CommunityServer.saveScreen(routeScreen, "23-travel-route");
        // The route page must show its own title and also the forum carried over from the pop-up.
        assertTrue("the bar shows its title", CommunityServer.showsText(routeScreen, route.getString(R.string.travel_edit_title)));
        assertTrue("the forum of the pop-up is chosen", CommunityServer.showsText(routeScreen, "Road trips"));

        // The bar's 发布 item first calls jumpValidate, which must carry forum 42. Only after that
        // does the test idle and take the latest dialog as the confirm dialog.
        tap(route, "发布");
        RecordedRequest check = net.await("/bbs/Posts/jumpValidate");
        assertEquals("42", check.getRequestUrl().queryParameter("forumId"));
        CommunityServer.idleFor(300);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        CommunityServer.saveScreen(confirm.getWindow().getDecorView(), "23-travel-publish-confirm");
        // Confirming hands the note over and closes both editor pages. The upload and the post
        // itself are checked only after runService has run the service.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CommunityServer.idleFor(100);
        assertTrue("the editor pages close", route.isFinishing() && editor.isFinishing());
        runService();

        RecordedRequest post = net.await("/bbs/travels/addThread");
        assertNotNull("the note is sent: " + net.paths(), post);
        // The form body is URL-decoded first, so that the Base64 '+', '/' and '=' characters
        // compare exactly as the service sent them.
        String body = URLDecoder.decode(post.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("forumId=42"));
        assertTrue(body, body.contains("postType=7"));
        // The title is the Base64 of its UTF-8 bytes with NO_WRAP, meaning no line breaks, exactly
        // as encoded here.
        assertTrue(body, body.contains("title=" + Base64.encodeToString("Lake trip".getBytes("UTF-8"), Base64.NO_WRAP)));
        // The regex keeps only the text from "content=" up to the next ampersand, and that text is
        // then decoded from Base64 back to UTF-8. The Base64 alphabet has no '&', so the field
        // cannot end early.
        String content = new String(Base64.decode(body.replaceAll(".*content=([^&]*).*", "$1"), Base64.NO_WRAP), "UTF-8");
        assertTrue(content, content.contains("Two days around the lake"));
        // Both text pictures must appear by the addresses uploaded gave them, the prefix plus each
        // file name. The cover's address is not checked.
        assertTrue(content, content.contains(UPLOADED + "shore.jpg") && content.contains(UPLOADED + "camp.jpg"));
        // A fresh DAO session reads the draft table after the service has run. No draft titled
        // Lake trip may remain.
        assertEquals("the published draft is gone", 0,
                drafts().getDraftDao().queryBuilder().where(DraftDao.Properties.Title.eq("Lake trip")).count());
        // Other activities may have started along the way. The loop skips them until one carries
        // id 900, the addThread postId, and ends at null if none does.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (opened != null && opened.getLongExtra("id", 0L) != 900L) {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the new post opens", opened);
    }

    @Test
    public void routePageWithoutAForumAsksForOne() throws Exception {
        // The editor opened from the home tab's pop-up, which has no forum, hands on its draft as
        // RouteEditorFragment.open does.
        Draft draft = new Draft("", 0L, "", 0L);
        // This draft has an empty forum name and forum id 0, unlike Draft("Road trips", 42L, …) in
        // the last test, so the route page has no forum to publish to.
        draft.setType(1);
        draft.setTitle("Hill climb");
        Bundle args = new Bundle();
        args.putParcelable(RouteEditorFragment.KEY_DRAFT, draft);
        // The container activity hosts RouteEditorFragment by its class name, with the draft
        // passed in its args.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", RouteEditorFragment.class.getName()).putExtras(args);
        FragmentActivity route = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        CommunityServer.idleFor(500);
        // Even without a forum, 发布 still calls jumpValidate first. The test waits for that call
        // before looking for the hint.
        tap(route, "发布");
        net.await("/bbs/Posts/jumpValidate");
        CommunityServer.idleFor(500);
        View screen = route.getWindow().getDecorView();
        CommunityServer.saveScreen(screen, "23-travel-route-no-forum");
        // The hint text is matched through the same string resource, so the check holds in any
        // locale.
        assertTrue(CommunityServer.showsText(screen, route.getString(R.string.text_publish_forum_error_hint)));
    }

    @Test
    public void refusedPostKeepsTheDraftAndShowsTheServersMessage() throws Exception {
        // addThread answers with postId 0, errorCode 2 and an errorMsg, which the toast must show
        // word for word.
        net.answer("/bbs/travels/addThread", "{\"status\":1,\"msg\":\"\",\"data\":{\"postId\":0,\"errorCode\":2,\"errorMsg\":\"标题过短\"}}");
        // The draft is built directly from a title paragraph and a text paragraph, skipping the
        // editor pages altogether.
        Paragraph title = new Paragraph();
        title.setType(Paragraph.PARAGRAPH_TITLE);
        title.setContent("Pass road");
        Paragraph text = new Paragraph();
        text.setType(Paragraph.PARAGRAPH_TEXT);
        text.setContent("Two days around the lake");
        Draft draft = new Draft("Road trips", 42L, "", 0L);
        draft.setTitle("Pass road");
        draft.setParagraphs(new ArrayList<>(Arrays.asList(title, text)));
        // Starting the service through the Kotlin Companion only records its intent; runService
        // then finds that intent and runs it.
        TravelPublishService.Companion.start(RuntimeEnvironment.getApplication(), draft);
        runService();

        assertNotNull(net.await("/bbs/travels/addThread"));
        // Exactly one draft titled Pass road must remain after the refusal.
        List<Draft> kept = drafts().getDraftDao().queryBuilder().where(DraftDao.Properties.Title.eq("Pass road")).list();
        assertEquals("the draft stays in the drafts box", 1, kept.size());
        // The kept draft's state must be -1.
        assertEquals(-1, (int) kept.get(0).getState());
        // The toast text is compared with the server's errorMsg exactly.
        assertEquals("标题过短", ShadowToast.getTextOfLatestToast());
    }

    /** Draws a frame, which starts the pictures' fade-in, and lets the fade run its course. */
    private static void fadeIn(View screen) {
        // The screen must already be laid out, since Bitmap.createBitmap throws for a width or
        // height of zero. The frame is drawn to an off-screen bitmap.
        screen.draw(new android.graphics.Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // One second of main-looper time lets the started fade-in run to its end.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The image host's answer: an address on it for each picture sent, in the order sent. */
    private static String uploaded(RecordedRequest request) {
        // The pattern matches each multipart header named userfileN and keeps the last path
        // segment of its filename. For example, name "userfile1" with filename
        // "/…/cache/shore.jpg" gives an imageUrl of the prefix plus shore.jpg. A filename with no
        // slash does not match. The body is cloned, so reading it here leaves the recorded
        // request's body unread for await.
        java.util.regex.Matcher part = java.util.regex.Pattern.compile("name=\"(userfile\\d+)\"; filename=\"[^\"]*/([^\"/]+)\"")
                .matcher(request.getBody().clone().readUtf8());
        StringBuilder list = new StringBuilder();
        // Entries are joined with commas, with none before the first, and follow the order the
        // parts appear in the body.
        while (part.find()) {
            list.append(list.length() == 0 ? "" : ",").append("{\"name\":\"").append(part.group(1))
                    .append("\",\"imageUrl\":\"").append(UPLOADED).append(part.group(2)).append("\"}");
        }
        // If no part matched, the reply carries an empty list.
        return "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"list\":[" + list + "]}}";
    }

    /** The page that the last tap opened, created as the system would create it. */
    private static FragmentActivity next() throws Exception {
        // Returns the oldest intent that has not been taken yet, so each call moves on to the next
        // page started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a page opens", intent);
        // The class comes from the intent's component name, so the cast can only be checked when
        // the activity is built.
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> page = (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume up to visible, as the system
        // would.
        FragmentActivity activity = Robolectric.buildActivity(page, intent).setup().get();
        CommunityServer.idleFor(500);
        return activity;
    }

    /**
     * Searches only the fragments added to this activity's support manager, not their child
     * fragments. It returns the first one of the type and fails the test if there is none.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the item with this title on the page's bar. */
    private static void tap(Activity activity, String title) throws Exception {
        // Only items under the tool_bar view are searched.
        Toolbar bar = activity.findViewById(R.id.tool_bar);
        assertNotNull("the page has its bar", bar);
        View item = find(bar, title);
        assertNotNull("the bar shows " + title, item);
        // The item must be shown and laid out with a width, so an item that is hidden or squeezed
        // to nothing fails here rather than being clicked where a user could not reach it.
        assertTrue(item.isShown() && item.getWidth() > 0);
        item.performClick();
        CommunityServer.idleFor(300);
    }

    /**
     * Depth-first search, checking each view before its children. It returns the first TextView
     * whose characters equal the text; contentEquals ignores spans.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The gallery hands back the pictures chosen in it, as MediaBox's confirmed result. */
    private static void pick(Fragment editor, Media... pictures) {
        // Hands the editor the args of a confirmed MediaBox pick with RESULT_OK, as if the gallery
        // page had just finished.
        editor.onActivityResult(11111, Activity.RESULT_OK, MediaBox.create().data(Arrays.asList(pictures)).confirm().buildArgs());
    }

    /**
     * Writes a 96×64 JPEG at quality 90 into the cache folder and describes it with matching width
     * and height. The path and the original path both point to that file.
     */
    private static MediaImage picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaImage image = new MediaImage();
        image.setPath(file.getPath());
        image.setOriginalPath(file.getPath());
        image.setWidth(96);
        image.setHeight(64);
        return image;
    }

    /** Runs the publish service that the app started, on a worker thread as an IntentService does. */
    private static void runService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Started services are recorded in order. The loop discards those of other classes and
        // leaves null if the publish service never started.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !TravelPublishService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService(); // the app's start-up service comes first
        }
        assertNotNull("the publish service is started", started);
        // create() builds the service without running its handler, which is then called directly
        // with the recorded intent.
        TravelPublishService service = Robolectric.buildService(TravelPublishService.class, started).create().get();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        Intent publish = started;
        // Running the handler on a worker lets this thread keep idling the main looper in 100 ms
        // steps, so whatever the service posts to the main thread runs while it works, for up to
        // 20 seconds.
        Future<?> run = worker.submit(() -> service.onHandleIntent(publish));
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!run.isDone() && System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Rethrows any exception from the handler wrapped in an ExecutionException. It throws
        // TimeoutException if the handler has still not finished a second after the 20-second
        // wait.
        run.get(1, TimeUnit.SECONDS);
        // Lets main-thread work posted at the end of the handler, such as the toast and the page
        // it opens, run before the checks.
        CommunityServer.idleFor(200);
    }

    private static DaoSession drafts() {
        // Each call opens a new session over the app's writable database, so it sees what the
        // service has written.
        return new DaoMaster(AppSQLiteOpenHelper.getHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()).newSession();
    }
}
