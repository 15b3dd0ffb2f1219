/*
 * Turns the footer on before any page is added, then records both change and insertion events with
 * their start and count.
 */
package com.dorrorel.activity.ui.user.dynamic;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.data.entity.BaseFeedEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Each further page of the dynamic list is added after the rows already there, before the loading footer.
 */
@RunWith(RobolectricTestRunner.class)
public class ListAdapterTest {

    @Test
    public void eachPageIsInsertedAfterTheRowsAlreadyShown() {
        ListAdapter adapter = new ListAdapter();
        final List<String> told = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                told.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("inserted " + start + "+" + count);
            }
        });
        // Enabling the footer is itself reported as one inserted row at 0, before any data.
        adapter.setFooterEnable(true);
        adapter.addMore(Arrays.asList(new BaseFeedEntity(14), new BaseFeedEntity(14)));
        // The pages arrive at 0+2 and 2+1, positions ahead of the footer, and no change event is
        // reported; four rows means three entries plus the footer.
        adapter.addMore(Arrays.asList(new BaseFeedEntity(14)));

        assertEquals(Arrays.asList("inserted 0+1", "inserted 0+2", "inserted 2+1"), told);
        assertEquals(4, adapter.getItemCount());
    }
}
