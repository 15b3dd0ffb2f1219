/*
 * Robolectric tests of the compare flow, run against a local test server with canned JSON for the
 * recommendation list and the comparison result, plus two CarContrast rows written into the app's
 * database in setUp. The first test opens the compare list and clicks start. It then checks that
 * the recorded intent carries both car ids and builds the result activity from that same intent.
 * The second test opens the result directly with a colour row that has an empty cell. The third
 * test changes the stored rows to check the disabled start button and the add-car row. The
 * server's answers are set before each activity is built, and the server is stopped after every
 * test.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.comparecar.NewCompareResultActivity;
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.CarContrast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The compare list shows the cars saved for comparison; with two of them checked, "start"
 * opens the comparison result for exactly those cars, which shows their parameters side by side.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContrastActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server; it is started in
     * setUp and stopped in tearDown.
     */
    private final CarServer net = new CarServer();
    /**
     * Kept as a field so a test can change the stored compare cars after setUp, as the third test
     * does.
     */
    private DaoSession session;

    @Before
    public void setUp() throws Exception {
        // The result answer lists car 702 before 501, and each config row holds one value per car
        // in that order. So "4520mm" is Comet's length and "5" is Comet's seat count.
        net.answer("/ver920/Series/recommendCarList", "{\"status\":1,\"msg\":\"\",\"data\":{\"carList\":[]}}")
                .answer("/appinterface/Compare/result", "{\"status\":1,\"msg\":\"\",\"data\":{\"carsNum\":2,\"totalCount\":2,\"saleType\":1,"
                + "\"cars\":[{\"carId\":702,\"carYear\":\"2026\",\"seriesName\":\"Delta\",\"carName\":\"2.0T\",\"guidePrice\":\"18.8万\",\"saleType\":1,\"seriesId\":70},"
                + "{\"carId\":501,\"carYear\":\"2026\",\"seriesName\":\"Comet\",\"carName\":\"1.5T\",\"guidePrice\":\"12.3万\",\"saleType\":1,\"seriesId\":50}],"
                + "\"config\":[{\"groupName\":\"Basics\",\"configs\":[{\"name\":\"Length\",\"value\":[\"4780mm\",\"4520mm\"]},"
                + "{\"name\":\"Seats\",\"value\":[\"7\",\"5\"]}]}]}}")
                .start();
        // The database is opened through AppSQLiteOpenHelper on the test application, so the rows
        // written here are present when ContrastActivity is built.
        session = new DaoMaster(AppSQLiteOpenHelper.getHelper(RuntimeEnvironment.getApplication())
                .getWritableDb()).newSession();
        // Two cars added for comparison earlier, the newer one first in the list.
        session.getCarContrastDao().insertOrReplace(new CarContrast(501, 50, "2026", "Comet", "Comet 1.5T", "", "12.3", 1, 1000L, true));
        // The last argument is the checked flag, true for both rows here, which is what the first
        // test needs to find the start button enabled. The third test overwrites this same id with
        // the flag false.
        session.getCarContrastDao().insertOrReplace(new CarContrast(702, 70, "2026", "Delta", "Delta 2.0T", "", "18.8", 1, 2000L, true));
    }

    @After
    public void tearDown() throws Exception {
        // Stopping after every test lets the next test's server start with only its own answers.
        net.stop();
    }

    @Test
    public void checkedCarsAreComparedTogether() throws Exception {
        // A plain intent with no extras: the listed cars come from the database rows, not from the
        // intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContrastActivity.class);
        ContrastActivity activity = Robolectric.buildActivity(ContrastActivity.class, intent).setup().get();
        // await yields the recorded request or null. net.paths() in the message shows which paths
        // were hit if this request never came. The recommendation answer has an empty carList, so
        // only the stored cars are expected in the list.
        assertNotNull("the recommendations are asked for: " + net.paths(), net.await("/ver920/Series/recommendCarList"));
        CarServer.idleFor(800);
        CarServer.saveScreen(activity, "29-contrast");

        RecyclerView rv = activity.findViewById(com.dorrorel.comp.db.R.id.rv);
        assertNotNull("the compare list is shown", rv.getAdapter());
        assertNotNull(CarServer.findText(rv, "Delta 2.0T"));
        assertNotNull(CarServer.findText(rv, "Comet 1.5T"));

        View start = activity.findViewById(R.id.btn_start_contrast);
        assertEquals(View.VISIBLE, start.getVisibility());
        // Enabled because both stored rows are checked; with one unchecked row, as in the third
        // test, it stays disabled.
        assertTrue("two checked cars can be compared", start.isEnabled());
        start.performClick();
        CarServer.idleFor(300);

        // getNextStartedActivity returns the intent the click recorded, or null if none.
        // Robolectric does not launch it, so the test builds the result activity from it below.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the comparison opens", next);
        assertEquals(NewCompareResultActivity.class.getName(), next.getComponent().getClassName());
        long[] ids = next.getLongArrayExtra("ids");
        assertNotNull(next.getExtras().toString(), ids);
        // Sorting makes the check independent of list order. The newer car shows first, so the ids
        // may arrive as {702, 501}; sorted, they must equal {501, 702}.
        Arrays.sort(ids);
        assertArrayEquals(new long[]{501, 702}, ids);

        // The comparison shows both cars' parameters side by side.
        FragmentActivity result = (FragmentActivity) Robolectric.buildActivity(NewCompareResultActivity.class, next).setup().get();
        // The activity was built from the click's own intent, so the request it sends carries the
        // ids the list produced.
        assertNotNull("the comparison is requested: " + net.paths(), net.await("/appinterface/Compare/result"));
        CarServer.idleFor(800);
        CarServer.saveScreen(result, "29-compare-result");
        // Texts are searched only under the vp view, so a car name shown elsewhere in the window
        // would not satisfy the checks.
        View page = result.findViewById(R.id.vp);
        assertNotNull(CarServer.findText(page, "Delta"));
        assertNotNull(CarServer.findText(page, "Comet"));
        assertTrue(CarServer.tableShows(page, "Length"));
        // "4520mm" is the second value of the Length row, Comet's, so this passes only if the
        // second car's column is drawn as well as the first.
        assertTrue(CarServer.tableShows(page, "4520mm"));
    }

    @Test
    public void aColourRowWithAnEmptyCellIsDrawn() throws Exception {
        // Replaces the setUp answer for the result path before the activity is built. Body has
        // type 3 and the values "#FF0000" and "", so the second car's colour cell is empty.
        net.answer("/appinterface/Compare/result", "{\"status\":1,\"msg\":\"\",\"data\":{\"carsNum\":2,\"totalCount\":2,\"saleType\":1,"
                + "\"cars\":[{\"carId\":702,\"carYear\":\"2026\",\"seriesName\":\"Delta\",\"carName\":\"2.0T\",\"guidePrice\":\"18.8万\",\"saleType\":1,\"seriesId\":70},"
                + "{\"carId\":501,\"carYear\":\"2026\",\"seriesName\":\"Comet\",\"carName\":\"1.5T\",\"guidePrice\":\"12.3万\",\"saleType\":1,\"seriesId\":50}],"
                + "\"config\":[{\"groupName\":\"Colours\",\"configs\":[{\"name\":\"Body\",\"type\":3,\"value\":[\"#FF0000\",\"\"]},"
                + "{\"name\":\"Seats\",\"value\":[\"7\",\"5\"]}]}]}}");
        // Opens the result directly with the ids extra, in the form the compare list passes it, so
        // the list screen is skipped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCompareResultActivity.class).putExtra("ids", new long[]{702, 501});
        FragmentActivity result = (FragmentActivity) Robolectric.buildActivity(NewCompareResultActivity.class, intent).setup().get();
        assertNotNull(net.await("/appinterface/Compare/result"));
        CarServer.idleFor(800);
        CarServer.saveScreen(result, "29-compare-colours");
        // Seats comes after the Body row in the same group, so finding it shows the table was
        // drawn past the row with the empty cell.
        assertTrue(CarServer.tableShows(result.findViewById(R.id.vp), "Seats"));
    }

    @Test
    public void oneCheckedCarCannotBeCompared() throws Exception {
        // Same car id 702 as in setUp, so insertOrReplace overwrites that row with the flag false
        // and leaves only Comet checked.
        session.getCarContrastDao().insertOrReplace(new CarContrast(702, 70, "2026", "Delta", "Delta 2.0T", "", "18.8", 1, 2000L, false));
        ContrastActivity activity = Robolectric.buildActivity(ContrastActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContrastActivity.class)).setup().get();
        // The returned request is not checked here; the call only waits for the request before
        // idling.
        net.await("/ver920/Series/recommendCarList");
        CarServer.idleFor(800);

        RecyclerView rv = activity.findViewById(com.dorrorel.comp.db.R.id.rv);
        assertNotNull(CarServer.findText(rv, "Delta 2.0T"));
        // With one checked car, the start button is disabled.
        assertFalse(activity.findViewById(R.id.btn_start_contrast).isEnabled());

        // The list's first row reads 添加对比车型 and opens the car picker to add a car.
        rv.findContainingItemView(CarServer.findText(rv, "添加对比车型")).performClick();
        CarServer.idleFor(300);
        // The picker is started with a class_name extra naming CarBrandsSlideFragment, and only
        // that extra is checked.
        assertEquals(CarBrandsSlideFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra("class_name"));

        // With no car stored, the row that opens the picker reads 添加对比车型 too.
        session.getCarContrastDao().deleteAll();
        // A new activity is built so that it reads the table emptied by deleteAll.
        ContrastActivity none = Robolectric.buildActivity(ContrastActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContrastActivity.class)).setup().get();
        CarServer.idleFor(800);
        CarServer.saveScreen(none, "29-contrast-none");
        // The text must sit on the tv_contrast_des view itself, not just anywhere inside the list.
        assertEquals(R.id.tv_contrast_des, CarServer.findText(none.findViewById(com.dorrorel.comp.db.R.id.rv), "添加对比车型").getId());
    }
}
