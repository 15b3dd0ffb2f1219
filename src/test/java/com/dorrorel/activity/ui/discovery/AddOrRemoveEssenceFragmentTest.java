/*
 * Opens AddOrRemoveEssenceFragment in FragmentContainerActivity for post 9001 and checks the
 * essence-options request it sends. It then follows the category picker down two levels. The
 * stubbed reply holds no categories, so the three top categories the picker receives come from the
 * app itself. Clicking a row on the picker page starts another page flagged sub, which carries
 * that row's children.
 */
package com.dorrorel.activity.ui.discovery;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.data.entity.EssenceCategoryEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A moderator marks a post as essence: the screen asks the server for the post's essence options and offers the
 * bundled two-level category list; a top category opens its sub-categories.
 */
@RunWith(RobolectricTestRunner.class)
public class AddOrRemoveEssenceFragmentTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // The reply carries only hasRecommend and recommendCount, so the categories checked below
        // cannot come from it.
        net.answer("/appinterface/Essence/index",
                "{\"status\":1,\"msg\":\"\",\"data\":{\"hasRecommend\":true,\"recommendCount\":3}}").start();
        CommunityServer.signIn("42", "moderator");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void categoriesComeFromTheBundledListAndOpenTheirSubCategories() throws Exception {
        // as AddOrRemoveEssenceFragment.open(helper, 9001, true) sends it from the post's detail page
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", AddOrRemoveEssenceFragment.class.getName())
                .putExtra("post_id", 9001L).putExtra("action", true);
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();

        RecordedRequest request = net.await("/appinterface/Essence/index");
        assertNotNull("essence options are requested: " + net.paths(), request);
        // The post id 9001 from the intent is sent as tid, together with action search.
        assertEquals("search", request.getRequestUrl().queryParameter("action"));
        assertEquals("9001", request.getRequestUrl().queryParameter("tid"));
        CommunityServer.idleFor(500);

        activity.findViewById(R.id.tv_choose_category).performClick();
        // The click starts the picker as a new screen, and the shadow records that intent so its
        // extras can be read.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddOrRemoveEssenceCategoryFragment.class.getName(), picker.getStringExtra("class_name"));
        ArrayList<EssenceCategoryEntity> top = picker.getParcelableArrayListExtra("data");
        assertEquals(3, top.size());
        assertEquals("购车", top.get(1).getName());

        // The recorded picker intent is used to build the SlideActivity that hosts the picker
        // fragment.
        SlideActivity topPage = Robolectric.buildActivity(SlideActivity.class, picker).setup().get();
        CommunityServer.idleFor(500);
        RecyclerView rows = topPage.findViewById(R.id.rv);
        // Measuring and laying out at 480 by 2000 px makes the RecyclerView create its row views,
        // so getChildAt can return them for reading and clicking.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        // the page slides in as a drawer, which Robolectric leaves closed: read the rows directly
        assertEquals("自驾游", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        // Row 1 is the top category checked at index 1 above, so its children are what the sub
        // page receives.
        rows.getChildAt(1).performClick();
        Intent sub = shadowOf(topPage).getNextStartedActivity();
        assertTrue(sub.getBooleanExtra("sub", false));
        ArrayList<EssenceCategoryEntity> children = sub.getParcelableArrayListExtra("data");
        // names returns the list's toString form, so both the order and the exact names must
        // match.
        assertEquals("[提车作业, 购车经验]", names(children));
    }

    private static String names(ArrayList<EssenceCategoryEntity> list) {
        ArrayList<String> names = new ArrayList<>();
        for (EssenceCategoryEntity e : list) names.add(e.getName());
        return names.toString();
    }
}
