/*
 * Registers an observer that records each insertion as start+count, then appends two pages to an
 * empty adapter. The first page is reported as 0+2 and the second as 2+1, its start being the row
 * count before it, which leaves three rows.
 */
package com.dorrorel.activity.ui.user.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.data.entity.XcarNotify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The history notifications list: a further page is reported to the list as rows inserted after the last one. */
@RunWith(RobolectricTestRunner.class)
public class HistoryNotifyAdapterTest {

    @Test
    public void addMoreReportsTheAppendedRowsAsInserted() {
        // null goes in as the constructor argument; the test only appends and counts rows, never
        // binding any.
        HistoryNotifyAdapter adapter = new HistoryNotifyAdapter(null);
        List<String> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });

        adapter.addMore(Arrays.asList(new XcarNotify(), new XcarNotify()));
        adapter.addMore(Arrays.asList(new XcarNotify()));
        assertEquals(Arrays.asList("0+2", "2+1"), inserted);
        assertEquals(3, adapter.getItemCount());
    }
}
