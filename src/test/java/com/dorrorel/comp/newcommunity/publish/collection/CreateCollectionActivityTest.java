/*
 * Checks creation of a collection from end to end. The form is filled and confirmed, and the
 * create request's form body is decoded and checked for its fields. The started intent must point
 * at the detail screen with the id the server returned. That intent then builds the detail screen,
 * which must request the same id and show the title and both notes from the canned reply. The
 * server answers are registered and the user is signed in during setUp, so every test begins with
 * them in place.
 */
package com.dorrorel.comp.newcommunity.publish.collection;

import android.content.Intent;
import android.widget.EditText;

import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.comp.newcommunity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collections: a new collection is sent with its title and introduction, then its page opens. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CreateCollectionActivityTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // Backslashes double in the Java literal, so the body carries \" inside the pics value:
        // each note's pics field reaches the app as a string holding escaped JSON, not as a nested
        // object.
        String pics = "{\\\"count\\\":1,\\\"list\\\":[{\\\"width\\\":\\\"400\\\",\\\"height\\\":\\\"300\\\",\\\"url\\\":\\\"\\\"}]}";
        net.answer("/smart-community/my/collect/create-collection", "{\"status\":1,\"msg\":\"\",\"data\":{\"collection_id\":71}}")
                // the collection holds one page of notes: the next page is empty
                .answer("/smart-community/my/collect/collection-details?collection_id=71&page=2", "{\"status\":1,\"msg\":\"\",\"data\":{"
                        + "\"id\":\"71\",\"uid\":\"777\",\"title\":\"Mountain passes\",\"num\":\"2\",\"introduce\":\"Roads worth the climb\","
                        + "\"topping\":\"0\",\"avatar\":\"\",\"nickname\":\"writer\",\"threads\":[]}}")
                .answer("/smart-community/my/collect/collection-details", "{\"status\":1,\"msg\":\"\",\"data\":{\"id\":\"71\","
                        + "\"uid\":\"777\",\"title\":\"Mountain passes\",\"num\":\"2\",\"introduce\":\"Roads worth the climb\","
                        + "\"topping\":\"0\",\"avatar\":\"\",\"nickname\":\"writer\",\"threads\":["
                        + "{\"id\":\"1\",\"tid\":\"61\",\"title\":\"Stelvio at dawn\",\"type\":\"1\",\"uid\":5,\"uname\":\"Ice driver\","
                        + "\"pics\":\"" + pics + "\",\"praise_num\":\"12\",\"is_praise\":0},"
                        + "{\"id\":\"2\",\"tid\":\"62\",\"title\":\"Furka in fog\",\"type\":\"1\",\"uid\":6,\"uname\":\"Hill climber\","
                        + "\"pics\":\"" + pics + "\",\"praise_num\":\"7\",\"is_praise\":1}]}}")
                .start();
        CommunityServer.signIn("777", "writer");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void newCollectionIsCreatedAndOpened() throws Exception {
        // As the route /newCommunity/create_collection opens it: no id, so a new collection.
        CreateCollectionActivity activity = Robolectric.buildActivity(CreateCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateCollectionActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.edit_title)).setText("Mountain passes");
        ((EditText) activity.findViewById(R.id.edit_desc)).setText("Roads worth the climb");
        activity.findViewById(R.id.tv_confirm).performClick();

        RecordedRequest sent = net.await("/smart-community/my/collect/create-collection");
        assertNotNull("the collection is sent: " + net.paths(), sent);
        // The form body is URL-decoded first, so "Mountain passes" is matched with its space
        // rather than an encoded form such as a plus sign.
        String form = URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("title=Mountain passes"));
        assertTrue(form, form.contains("introduce=Roads worth the climb"));
        // The check matches the key name anywhere in the decoded body, so any collection_id field,
        // whatever its value, fails it.
        assertTrue("a new collection carries no id: " + form, !form.contains("collection_id"));

        CommunityServer.idleFor(300);
        // The create reply's collection_id 71 must come back as the long extra "id". The default
        // 0L passed to getLongExtra makes a missing extra fail the equality check instead of
        // throwing.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the new collection's page opens", detail);
        assertEquals(CollectionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(71L, detail.getLongExtra("id", 0L));
        // The create screen must be closing once the detail page has been started.
        assertTrue(activity.isFinishing());

        // The collection's page shows it with its notes.
        CollectionDetailActivity page = Robolectric.buildActivity(CollectionDetailActivity.class, detail).setup().get();
        RecordedRequest asked = net.await("/smart-community/my/collect/collection-details");
        assertNotNull("the collection is requested: " + net.paths(), asked);
        assertEquals("71", asked.getRequestUrl().queryParameter("collection_id"));
        CommunityServer.idleFor(500);
        android.view.View screen = page.getWindow().getDecorView();
        assertTrue(CommunityServer.showsText(screen, "Mountain passes"));
        assertTrue(CommunityServer.showsText(screen, "Stelvio at dawn"));
        assertTrue(CommunityServer.showsText(screen, "Furka in fog"));
        CommunityServer.saveScreen(screen, "57-collection");
    }
}
