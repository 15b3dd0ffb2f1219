/*
 * Checks the notify calls ParagraphVoteItemAdapter makes when one vote option is added, using an
 * observer that logs inserts and changes.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.discovery.ParagraphVoteItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A vote option added to the editor is reported as a row inserted at the end. */
@RunWith(RobolectricTestRunner.class)
public class ParagraphVoteItemAdapterTest {

    @Test
    public void addInsertsRowAtEnd() {
        final List<String> events = new ArrayList<>();
        // The adapter is attached to no RecyclerView, so only its notify calls are observed and no
        // rows are bound.
        ParagraphVoteItemAdapter adapter = new ParagraphVoteItemAdapter(null, null, 0);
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
        adapter.add(new ParagraphVoteItemInfo(""));
        // Exactly one event is expected: one row inserted at position 2, and no change notice next
        // to it.
        assertEquals(Arrays.asList("inserted 2 1"), events);
    }
}
