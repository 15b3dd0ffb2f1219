package com.dorrorel.core.flutter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrorel.activity.flutter.FlutterXcrActivity;
import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Native to Flutter: a served tool with a Flutter link opens the Flutter container on the parse page with that link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlutterPageRouterTest {

    private final CarServer net = new CarServer();

    @Before
    public void setUp() throws Exception {
        // answer registers the body for this path and returns the server, so start chains on it;
        // both must be done before the test opens the page.
        net.answer("/motor/brands/getBrandsList", "{\"status\":1,\"msg\":\"\",\"data\":{"
                + "\"letters\":[{\"letter\":\"D\",\"brands\":[{\"brandId\":7,\"brandName\":\"Dart\",\"brandIcon\":\"\",\"brandState\":2}]}],"
                + "\"recommendList\":[],\"recommendSeriesList\":[],\"searchList\":[],\"toolist\":["
                + "{\"type\":11,\"name\":\"Compare\",\"imgurl\":\"\",\"weblink\":\"\",\"link\":\"\"},"
                + "{\"type\":1058,\"name\":\"Riding season\",\"imgurl\":\"\",\"weblink\":\"\",\"link\":\"flutter://season?id=9\"}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void flutterToolOpensTheContainerOnItsLink() throws Exception {
        // The Find-car tab's motorcycle page shows the served tools at its top.
        NavigationActivity activity = CarServer.findCarTab(2);
        // await gives null when the path is never requested, so assertNotNull fails with every
        // recorded path in the message.
        assertNotNull("the page is requested: " + net.paths(), net.await("/motor/brands/getBrandsList"));
        // Lets the looper run so the served tools are bound before the text search.
        CarServer.idleFor(500);
        TextView tool = CarServer.findText(activity.getWindow().getDecorView(), "Riding season");
        assertNotNull("the Flutter tool shows", tool);
        // Climbs from the label to the ancestor whose parent is a LimitedListView and clicks that
        // item; if the label has no such ancestor, the climb ends in an exception.
        View item = tool;
        while (!(item.getParent() instanceof LimitedListView)) item = (View) item.getParent();
        item.performClick();

        // Robolectric records the started intent instead of launching it, so the container's class
        // and extras can be read directly.
        Intent container = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlutterXcrActivity.class.getName(), container.getComponent().getClassName());
        assertEquals("parseContainerPage", container.getStringExtra("url"));
        // url_param comes back as a Serializable map with unchecked value types; its link entry
        // must equal the served link exactly.
        Map<?, ?> arguments = (Map<?, ?>) container.getSerializableExtra("url_param");
        assertEquals("flutter://season?id=9", arguments.get("link"));
    }
}
