/*
 * Checks that, after update has been given ten forums, addMore reports the forums beyond the first
 * six to RecyclerView observers as one insertion, with no change events.
 */
package com.dorrorel.activity.ui.pub.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.data.entity.SearchCommunityOtherForums;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Opening the other forums adds the ones past the first six to the grid as new rows. */
@RunWith(RobolectricTestRunner.class)
public class SearchCommunityOthersAdapterTest {

    @Test
    public void moreForumsAreInsertedAfterTheFirstSix() {
        List<SearchCommunityOtherForums> forums = new ArrayList<>();
        for (int i = 1; i <= 10; i++) forums.add(new SearchCommunityOtherForums(i, "Forum " + i));
        SearchCommunityOthersAdapter adapter = new SearchCommunityOthersAdapter();
        adapter.update(forums);
        List<String> told = new ArrayList<>();
        // The observer is registered only after update, so it records just the notifications that
        // addMore sends.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { told.add("inserted " + start + "+" + count); }
            @Override public void onItemRangeChanged(int start, int count) { told.add("changed " + start + "+" + count); }
        });

        adapter.addMore(forums);

        assertEquals(10, adapter.getItemCount());
        // With ten forums and six already shown, the new rows start at position 6 and number 4.
        assertEquals("[inserted 6+4]", told.toString());
    }
}
