/*
 * Tests the my-cars list against a CarServer with canned list and delete answers, with a logged-in
 * user set in setUp. Each test opens UseCarMineListActivity from the intent built through
 * AppPathsKt::toUseCarMine and waits for the list request. It then finds the populated
 * RecyclerView in the window and pumps the looper before reading rows. One test deletes the first
 * car through its confirmation dialog; the other switches to edit mode and taps a locked car's
 * row.
 */
package com.dorrorel.activity.ui.usecar;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.data.entity.LoginEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "My cars" (route /app/user_car_mine, as the personal page opens it) lists the user's cars; a car can be deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UseCarMineListFragmentTest {

    private final CarServer server = new CarServer();

    @Before
    public void setUp() throws Exception {
        // Two cars: the Civic with czid 7, carid 301 and status 0, and the Golf with czid 8, carid
        // 302 and status 2. The delete answer carries only status 1 and a message.
        server.answer("/appinterface/UseCar/mineList", "{\"status\":1,\"msg\":\"\",\"data\":{\"carList\":["
                        + "{\"czid\":7,\"carid\":301,\"psername\":\"Civic\",\"mname\":\"2020 1.5T\",\"card_number\":\"A12345\",\"car_status\":0},"
                        + "{\"czid\":8,\"carid\":302,\"psername\":\"Golf\",\"mname\":\"2019 280TSI\",\"card_number\":\"B67890\",\"car_status\":2}]}}")
                .answer("/appinterface/UseCar/deleteMine", "{\"status\":1,\"msg\":\"ok\"}")
                .start();
        // The login, uid 42 with a cookie, is in place before any test builds the activity.
        LoginEntity me = new LoginEntity();
        me.setUid("42");
        me.setCookie("c42");
        LoginUtil.getInstance().setLoginEntity(me);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void myCarsAreListedAndOneCanBeDeleted() throws Exception {
        Intent intent = CarServer.opened(AppPathsKt::toUseCarMine);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(UseCarMineListActivity.class, intent).setup().get();

        assertNotNull(server.paths().toString(), server.await("/appinterface/UseCar/mineList"));
        // The list is searched for rather than looked up by id; findList returns the first
        // RecyclerView that has an adapter.
        RecyclerView list = findList(activity.getWindow().getDecorView());
        assertNotNull(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Lets the rows be bound and laid out, since getChildAt returns null for a position with
        // no attached row.
        CarServer.idleFor(300);
        CarServer.saveScreen(activity, "my-cars");
        View civic = list.getChildAt(0);
        assertEquals("Civic", ((TextView) civic.findViewById(R.id.tv_love_name)).getText().toString());
        // The served card number A12345 is expected without its leading letter.
        assertEquals("12345", ((TextView) civic.findViewById(R.id.tv_love_num)).getText().toString());
        assertNotNull(CarServer.findText(list, "Golf"));

        // Delete asks for confirmation first; the positive button of the latest dialog confirms
        // it.
        civic.findViewById(R.id.btn_del).performClick();
        CarServer.idleFor(100);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecordedRequest delete = server.await("/appinterface/UseCar/deleteMine");
        assertNotNull(server.paths().toString(), delete);
        // The form body must name the Civic by both of its ids, carid 301 and czid 7.
        String body = delete.getBody().readUtf8();
        assertTrue(body, body.contains("carid=301") && body.contains("czid=7"));
        CarServer.idleFor(300);
        // Once the delete answer arrives, the Civic's row is gone and only the Golf remains.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aLockedCarStaysUnselectedWhenItsRowIsTappedInEditMode() throws Exception {
        // Answers the list again before the page opens, this time with the Golf at status 1
        // instead of 2.
        server.answer("/appinterface/UseCar/mineList", "{\"status\":1,\"msg\":\"\",\"data\":{\"carList\":["
                + "{\"czid\":7,\"carid\":301,\"psername\":\"Civic\",\"mname\":\"2020 1.5T\",\"card_number\":\"A12345\",\"car_status\":0},"
                + "{\"czid\":8,\"carid\":302,\"psername\":\"Golf\",\"mname\":\"2019 280TSI\",\"card_number\":\"B67890\",\"car_status\":1}]}}");
        Intent intent = CarServer.opened(AppPathsKt::toUseCarMine);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(UseCarMineListActivity.class, intent).setup().get();
        assertNotNull(server.paths().toString(), server.await("/appinterface/UseCar/mineList"));
        RecyclerView list = findList(activity.getWindow().getDecorView());
        CarServer.idleFor(300);

        // The edit menu item switches the rows into edit mode.
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        CarServer.idleFor(300);
        // Row index 1 is the Golf, the car at status 1.
        View golf = list.getChildAt(1);
        assertEquals("edit mode shows the select boxes", View.VISIBLE, golf.findViewById(R.id.crb).getVisibility());
        golf.findViewById(R.id.ll_swipe).performClick();
        CarServer.idleFor(100);
        // Status 1 disables the row's select box, so tapping the row must not select the car.
        assertFalse(((CompoundButton) golf.findViewById(R.id.crb)).isChecked());
    }

    /**
     * Depth-first search from the given view. A RecyclerView without an adapter is passed over and
     * its children are searched; null means none was found.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
