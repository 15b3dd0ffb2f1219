/*
 * Robolectric tests of the short video player screen against the local CommunityServer. setUp
 * scripts answers for video details, a comment list, a reply subset and the praise endpoint; the
 * praise answer also records each request body in praises. Each test opens
 * ShortVideoDetailActivity with a list of entries that carry only ids, waits for the details
 * request, and then idles before checking texts in the view tree. The comments test walks a fixed
 * order: open the comment panel, praise and unpraise, open the reply detail page, praise there,
 * open the author's page, then reply. tapPraise relies on praises growing by exactly one per tap.
 */
package com.dorrorel.activity.ui.shortvideo.details;

import android.content.Intent;
import android.view.View;

import com.dorrorel.activity.R;

import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.data.entity.ReplyDetailItem;
import com.dorrorel.data.entity.ReplyItem;
import com.dorrorel.data.entity.ShortVideoEntity;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A short video opened by id alone fetches its details and shows its counts on the player page; its comments and a reply's detail page. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ShortVideoDetailActivityTest {

    /**
     * Started at the end of setUp, after every answer is registered, and stopped after each test.
     */
    private final CommunityServer net = new CommunityServer();
    /**
     * Written to by the server's handler and read by the test's thread, so the list is
     * synchronized.
     */
    private final List<String> praises = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        // The vid=902 details get their own answer. Other detail requests, including vid=901, are
        // answered by the bare path entry, as the texts the tests expect show.
        net.answer("/shortvideo/detail/index?vid=902", "{\"status\":1,\"msg\":\"\",\"data\":{\"allowStatus\":true,\"copywriter\":\"\","
                + "\"info\":{\"id\":902,\"description\":\"Drift on ice\",\"tvLink\":\"http://127.0.0.1:18080/v/902.mp4\","
                + "\"supportCount\":\"88\",\"commentCount\":\"9\",\"collectCount\":3},\"shareInfo\":null}}")
                .answer("/shortvideo/detail/index", "{\"status\":1,\"msg\":\"\",\"data\":{\"allowStatus\":true,\"copywriter\":\"\","
                + "\"info\":{\"id\":901,\"description\":\"Snow test\",\"authorName\":\"ice_driver\",\"topicInfo\":{\"topicId\":0,\"topicName\":\"\"},"
                + "\"tvLink\":\"http://127.0.0.1:18080/v/901.mp4\","
                + "\"supportCount\":\"1234\",\"commentCount\":\"56\",\"collectCount\":7},\"shareInfo\":null}}")
                .answer("/component/Comment/getStepCommentList", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":false,\"list\":["
                + "{\"commentId\":71,\"content\":\"Great drift\",\"userId\":5,\"userName\":\"snow_fan\",\"time\":\"2分钟前\",\"praiseCount\":4,"
                + "\"status\":0,\"childNum\":3,\"child\":[{\"id\":81,\"content\":\"Agreed\",\"userId\":6,\"userName\":\"pit_crew\","
                + "\"parentUserId\":0,\"parentUserName\":\"\",\"status\":0,\"time\":\"1分钟前\"},{\"id\":82,\"content\":\"Me too\",\"userId\":8,"
                + "\"userName\":\"rally_kid\",\"parentUserId\":5,\"parentUserName\":\"snow_fan\",\"status\":0,\"time\":\"刚刚\"}]},"
                + "{\"commentId\":72,\"content\":\"Where is this track\",\"userId\":7,\"userName\":\"newbie\",\"time\":\"5分钟前\",\"status\":1}]}}")
                .answer("/component/Comment/getStepCommentSubset", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":false,"
                + "\"main\":{\"commentId\":71,\"content\":\"Great drift\",\"userId\":5,\"userName\":\"snow_fan\",\"time\":\"2分钟前\",\"praiseCount\":4},"
                + "\"list\":[{\"commentId\":81,\"content\":\"Agreed\",\"userId\":6,\"userName\":\"pit_crew\",\"time\":\"1分钟前\",\"status\":0},"
                + "{\"commentId\":83,\"content\":\"Shot on which camera\",\"userId\":9,\"userName\":\"lens_guy\",\"time\":\"刚刚\",\"status\":0}]}}")
                .answer("/component/Comment/subSupport", r -> {
                    // Each praise request body is recorded in arrival order; the n-th entry is the
                    // n-th praise the server received.
                    praises.add(r.getBody().readUtf8());
                    return "{\"status\":1,\"msg\":\"\",\"data\":[]}";
                })
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void videoOpenedByIdLoadsItsDetails() throws Exception {
        // As a list of short videos opens the first: entries carrying their ids (the first without its link).
        ArrayList<ShortVideoEntity> list = new ArrayList<>();
        for (long id : new long[]{901L, 902L}) {
            ShortVideoEntity entry = new ShortVideoEntity();
            entry.setId(id);
            list.add(entry);
        }
        // The video's id extra is 901, the first entry, so the page starts on the entry that has
        // no link yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity.class)
                .putExtra("class_name", ShortVideoDetailsFragment.class.getName())
                .putParcelableArrayListExtra("key_short_video_list", list)
                .putExtra("key_short_video_id", 901)
                .putExtra("key_short_video_has_more", false);
        ShortVideoDetailActivity activity = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup().get();

        // await returns the recorded request for the path, or null. The failure message lists
        // every path the server saw.
        RecordedRequest details = net.await("/shortvideo/detail/index");
        assertNotNull("the video's details are requested: " + net.paths(), details);
        // The id from the intent is sent as the vid query parameter.
        assertEquals("901", details.getRequestUrl().queryParameter("vid"));
        CommunityServer.idleFor(800);
        assertTrue("the like count is shown", CommunityServer.showsText(activity.getWindow().getDecorView(), "1234"));
        assertTrue("the comment count is shown", CommunityServer.showsText(activity.getWindow().getDecorView(), "56"));
        assertTrue("the description is shown", CommunityServer.showsText(activity.getWindow().getDecorView(), "Snow test"));
        // The author name from the JSON is shown with an @ in front.
        assertTrue("the author is shown", CommunityServer.showsText(activity.getWindow().getDecorView(), "@ice_driver"));
        CommunityServer.saveScreen(activity.getWindow().getDecorView(), "52-short-video");

        // Swiping up to the second video asks for its details and shows them.
        androidx.recyclerview.widget.RecyclerView pages = activity.findViewById(com.dorrorel.activity.R.id.rv);
        // Scrolling by one full list height moves the pager to the second entry.
        pages.scrollBy(0, pages.getHeight());
        CommunityServer.idleFor(300);
        // The second entry's id, 902, must appear as vid in a new details request.
        assertNotNull("the second video is asked for: " + net.paths(), net.await("/shortvideo/detail/index?vid=902"));
        CommunityServer.idleFor(500);
        assertTrue("its like count is shown", CommunityServer.showsText(activity.getWindow().getDecorView(), "88"));
    }

    @Test
    public void commentButtonShowsTheRepliesAndTheirDetail() throws Exception {
        ArrayList<ShortVideoEntity> list = new ArrayList<>();
        ShortVideoEntity entry = new ShortVideoEntity();
        entry.setId(901L);
        list.add(entry);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity.class)
                .putExtra("class_name", ShortVideoDetailsFragment.class.getName())
                .putParcelableArrayListExtra("key_short_video_list", list)
                .putExtra("key_short_video_id", 901)
                .putExtra("key_short_video_has_more", false);
        ShortVideoDetailActivity activity = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup().get();
        assertNotNull(net.await("/shortvideo/detail/index"));
        CommunityServer.idleFor(800);

        // The comment button of the playing video opens the comment panel, which asks for the video's replies.
        activity.findViewById(R.id.iv_comment).performClick();
        RecordedRequest replies = net.await("/component/Comment/getStepCommentList");
        assertNotNull("the replies are asked for: " + net.paths(), replies);
        // The replies are requested with the video id in the id parameter.
        assertEquals("901", replies.getRequestUrl().queryParameter("id"));
        CommunityServer.idleFor(500);
        View panel = activity.findViewById(R.id.reply_rv);
        assertTrue("the approved reply is shown", CommunityServer.showsText(panel, "Great drift"));
        assertTrue("the reply under review is shown", CommunityServer.showsText(panel, "Where is this track"));
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) panel;
        // Rows follow the order of the answer: row 0 is comment 71 with status 0, and row 1 is
        // comment 72 with status 1.
        View approved = rows.getChildAt(0);
        assertTrue("the approved reply can be praised", approved.findViewById(R.id.short_video_cl_action_praise).isShown());
        assertTrue(approved.findViewById(R.id.short_video_aciv_praise).isShown());
        assertFalse("the reply under review can't", rows.getChildAt(1).findViewById(R.id.short_video_cl_action_praise).isShown());
        CommunityServer.saveScreen(activity.getWindow().getDecorView(), "52-short-video-comments");

        // Praising it (signed in) sends the praise and lights its icon; a second tap takes it back.
        CommunityServer.signIn("9", "lens_guy");
        // The adapter's item is the same object the row shows, so its praise count can be read
        // after each tap.
        ReplyItem reply = (ReplyItem) ((ShortVideoReplyListAdapter) rows.getAdapter()).getItem(0);
        // The first tap sends action=1 for comment 71 and raises its count from 4 to 5. The second
        // tap sends action=2 and lowers it back to 4.
        tapPraise(approved.findViewById(R.id.short_video_cl_action_praise), 1, "commentId=71&action=1");
        assertTrue(approved.findViewById(R.id.short_video_aciv_praise).isSelected());
        assertEquals(5, reply.getPraiseCount());
        tapPraise(approved.findViewById(R.id.short_video_cl_action_praise), 2, "commentId=71&action=2");
        assertFalse(approved.findViewById(R.id.short_video_aciv_praise).isSelected());
        assertEquals(4, reply.getPraiseCount());

        // Its footer (one more reply than the two shown) opens the reply's detail page with all its replies.
        View more = approved.findViewById(R.id.reply_list_bottom_view);
        assertTrue("the footer shows", more.isShown());
        more.performClick();
        CommunityServer.idleFor(300);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the reply detail page opens", opened);
        // The detail page is built from the intent the footer started, so it sees the video and
        // comment ids the panel passed.
        ShortVideoReplyDetailActivity detail = Robolectric.buildActivity(ShortVideoReplyDetailActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the page starts its first load a moment after it shows
        RecordedRequest subset = net.await("/component/Comment/getStepCommentSubset");
        assertNotNull("the reply's replies are asked for: " + net.paths(), subset);
        assertEquals("901", subset.getRequestUrl().queryParameter("id"));
        // The subset request carries both the video id and the comment id of the reply that was
        // opened.
        assertEquals("71", subset.getRequestUrl().queryParameter("commentId"));
        CommunityServer.idleFor(500);
        // A second idle on the main looper lets the loaded rows bind before their texts are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View page = detail.getWindow().getDecorView();
        assertTrue("the page has its title", CommunityServer.showsText(page, "回复详情"));
        assertTrue("the reply is shown", CommunityServer.showsText(page, "Great drift"));
        assertTrue("its first reply is shown", CommunityServer.showsText(page, "Agreed"));
        assertTrue("its second reply is shown", CommunityServer.showsText(page, "Shot on which camera"));

        // The reply's own praise on this page sends the praise and back in the same way.
        androidx.recyclerview.widget.RecyclerView detailRows = detail.findViewById(R.id.short_video_reply_detail_rv);
        // Row 0 of the detail list is the main reply, comment 71 from the "main" object, with
        // praise count 4.
        ReplyDetailItem parent = ((CommonReplyDetailAdapter) detailRows.getAdapter()).getItem(0);
        tapPraise(detailRows.getChildAt(0).findViewById(R.id.short_video_aciv_praise), 3, "commentId=71&action=1");
        assertTrue(detailRows.getChildAt(0).findViewById(R.id.short_video_aciv_praise).isSelected());
        assertEquals(5, parent.getPraiseCount());
        CommunityServer.saveScreen(page, "52-short-video-reply-detail");
        // Tapping the count text toggles the praise just as the icon does. This third and fourth
        // praise overall sends action=2 and brings the count back to 4.
        tapPraise(detailRows.getChildAt(0).findViewById(R.id.short_video_actv_praise_count), 4, "commentId=71&action=2");
        assertFalse(detailRows.getChildAt(0).findViewById(R.id.short_video_aciv_praise).isSelected());
        assertEquals(4, parent.getPraiseCount());
        // The reply's avatar opens its author's page.
        com.alibaba.android.arouter.launcher.ARouter.init(RuntimeEnvironment.getApplication());
        // Resets the app's guard against rapid repeat clicks, so this click is not dropped as a
        // double tap.
        com.dorrorel.basic.utils.ClickUtilsKt.resetClickTime();
        detailRows.getChildAt(0).findViewById(R.id.sdv_avatar).performClick();
        Intent member = null;
        // Polls up to 100 times, idling 50 ms between tries, until the detail page has started an
        // activity.
        for (int i = 0; i < 100 && member == null; i++, CommunityServer.idleFor(50)) member = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the member page opens", member);
        // The uid extra is 5, the userId of comment 71's author.
        assertEquals(5L, member.getLongExtra("uid", 0));
        // The reply's 回复 in the panel opens the input, addressed to its author.
        com.dorrorel.basic.utils.ClickUtilsKt.resetClickTime();
        approved.findViewById(R.id.short_video_actv_reply).performClick();
        CommunityServer.idleFor(300);
        android.widget.TextView input = activity.findViewById(R.id.short_video_detail_ptv).findViewById(R.id.et_content);
        // The input's hint is addressed to the reply's author name, snow_fan.
        assertEquals("回复 snow_fan：", String.valueOf(input.getHint()));
        CommunityServer.saveScreen(activity.getWindow().getDecorView(), "52-short-video-comment-input", android.graphics.Color.BLACK);
        // Its 发送 sends the typed comment.
        input.setText("Which tyres");
        activity.findViewById(R.id.short_video_detail_ptv).findViewById(R.id.tv_send).performClick();
        // No answer is scripted for the add path; the test only checks that the request reached
        // the server.
        assertNotNull("the comment is sent: " + net.paths(), net.await("/component/Comment/add"));
    }

    @Test
    public void askingTheListForMoreRaisesNoErrorInThePage() throws Exception {
        ArrayList<ShortVideoEntity> list = new ArrayList<>();
        ShortVideoEntity entry = new ShortVideoEntity();
        entry.setId(901L);
        list.add(entry);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity.class)
                .putExtra("class_name", ShortVideoDetailsFragment.class.getName())
                .putParcelableArrayListExtra("key_short_video_list", list)
                .putExtra("key_short_video_id", 901)
                .putExtra("key_short_video_has_more", true)
                .putExtra("key_short_video_from_type", 6);
        ShortVideoDetailActivity activity = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup().get();
        assertNotNull(net.await("/shortvideo/detail/index"));
        CommunityServer.idleFor(800);

        // At the end of the page it asks its list (by the bus) for the next videos; the page itself has no list to take in yet.
        Errors errors = new Errors();
        // EventBus posts a SubscriberExceptionEvent when a subscriber throws. Registering Errors
        // around the load-more call collects any failure delivered while it is registered.
        EventBus.getDefault().register(errors);
        ((LoadMoreRecyclerView) activity.findViewById(R.id.rv)).onLoadMoreClicked();
        EventBus.getDefault().unregister(errors);
        assertTrue("no subscriber fails: " + errors.thrown, errors.thrown.isEmpty());
    }

    /** Collects the failures of bus subscribers. */
    public static class Errors {
        /**
         * Filled by onError from the bus; read only after the object has been unregistered.
         */
        final List<Throwable> thrown = new ArrayList<>();

        @Subscribe
        public void onError(SubscriberExceptionEvent event) { thrown.add(event.throwable); }
    }

    /** Taps a praise control (past the app's guard against double taps) and waits for the server to get the n-th praise. */
    private void tapPraise(View control, int n, String sent) throws Exception {
        com.dorrorel.basic.utils.ClickUtilsKt.resetClickTime();
        control.performClick();
        for (int i = 0; i < 100 && praises.size() < n; i++) CommunityServer.idleFor(50);
        assertEquals("praise " + n + " reaches the server", n, praises.size());
        assertTrue(praises.get(n - 1), praises.get(n - 1).contains(sent));
    }
}
