/*
 * Appends two feed entries and then one to an empty adapter while an observer records insertions
 * as start+count. Each page must start at the previous row count, giving 0+2 then 2+1, and the
 * adapter ends with three rows.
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

/** The user's feed list: a further page is reported to the list as rows inserted after the last one. */
@RunWith(RobolectricTestRunner.class)
public class DynamicListAdapterTest {

    @Test
    public void addMoreReportsTheAppendedRowsAsInserted() {
        DynamicListAdapter adapter = new DynamicListAdapter();
        // Only insertions are recorded, so a page reported through a different notification would
        // leave this list short.
        List<String> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });

        adapter.addMore(Arrays.asList(new BaseFeedEntity(), new BaseFeedEntity()));
        adapter.addMore(Arrays.asList(new BaseFeedEntity()));
        assertEquals(Arrays.asList("0+2", "2+1"), inserted);
        assertEquals(3, adapter.getItemCount());
    }
}
