/*
 * Checks that the motorcycle image adapter reports an appended page as one inserted range after
 * the existing rows, not as a change to rows already shown, by recording each insert or change
 * notification it sends.
 */
package com.dorrorel.activity.ui.motorcycle.image;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.data.entity.CarImageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A next page of images is reported as rows inserted after the old ones. */
@RunWith(RobolectricTestRunner.class)
public class MotoImageListAdapterTest {

    @Test
    public void addInsertsAfterOldRows() {
        final List<String> events = new ArrayList<>();
        // Two rows to begin with, so the next page must start at position 2.
        MotoImageListAdapter adapter = new MotoImageListAdapter(new ArrayList<>(Arrays.asList(new CarImageModel(), new CarImageModel())));
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart + " " + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                events.add("changed " + positionStart + " " + itemCount);
            }
        });
        adapter.add(Arrays.asList(new CarImageModel(), new CarImageModel(), new CarImageModel()));
        // Three rows added after two old ones give one event, inserted at 2 with count 3. A
        // changed entry, a split range or no event at all fails the equality.
        assertEquals(Arrays.asList("inserted 2 3"), events);
    }
}
