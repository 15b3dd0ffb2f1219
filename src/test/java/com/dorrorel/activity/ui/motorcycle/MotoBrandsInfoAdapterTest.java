/*
 * Checks that MotoBrandsInfoAdapter.update replaces the rows and reports the change through one
 * whole-list callback.
 */
package com.dorrorel.activity.ui.motorcycle;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Refilling the series list tells the RecyclerView that its rows changed. */
@RunWith(RobolectricTestRunner.class)
public class MotoBrandsInfoAdapterTest {

    @Test
    public void updateNotifiesChange() {
        final List<String> events = new ArrayList<>();
        // The adapter starts empty, so the single item after update can only come from the new
        // list.
        MotoBrandsInfoAdapter adapter = new MotoBrandsInfoAdapter(new ArrayList<>());
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                events.add("changed");
            }
        });
        // Only onChanged is recorded, so range notifications such as item inserts would leave
        // events empty and fail the second check.
        adapter.update(Collections.singletonList(new Object()));
        assertEquals(1, adapter.getItemCount());
        assertEquals(Collections.singletonList("changed"), events);
    }
}
