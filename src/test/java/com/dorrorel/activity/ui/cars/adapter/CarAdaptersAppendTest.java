/*
 * Checks that appending to two car-list adapters produces one range insert starting at the
 * adapter's old item count. Each insert and change callback is recorded as a string in events.
 * Each test registers the observer after building the adapter, so construction records nothing,
 * and events must then hold exactly one insert.
 */
package com.dorrorel.activity.ui.cars.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.data.entity.CarImageModel;
import com.dorrorel.data.entity.FavoriteCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Appending a page to the car lists reports the new rows as inserted after the old ones. */
@RunWith(RobolectricTestRunner.class)
public class CarAdaptersAppendTest {

    /**
     * A field, so each test instance starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            events.add("inserted " + positionStart + " " + itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            // Changes are recorded too, so any extra change notification would make the list
            // differ from the single expected insert.
            events.add("changed " + positionStart + " " + itemCount);
        }
    };

    @Test
    public void favoriteAddDataInsertsAfterOldRows() {
        CarBrandsFavoriteAdapter adapter = new CarBrandsFavoriteAdapter(Arrays.asList(new FavoriteCar(), new FavoriteCar()));
        adapter.registerAdapterDataObserver(observer);
        // Two old rows and three new ones give an insert at position 2 with count 3.
        adapter.addData(Arrays.asList(new FavoriteCar(), new FavoriteCar(), new FavoriteCar()));
        assertEquals(Arrays.asList("inserted 2 3"), events);
    }

    @Test
    public void imageListAddInsertsAfterOldRows() {
        CarImageListAdapter adapter = new CarImageListAdapter(Arrays.asList(new CarImageModel()), null, 1L, "s");
        adapter.registerAdapterDataObserver(observer);
        adapter.add(Arrays.asList(new CarImageModel(), new CarImageModel()));
        // The expected start is 2 although the list passed in holds one model, so before the
        // append this adapter counts 2 items.
        assertEquals(Arrays.asList("inserted 2 2"), events);
    }
}
