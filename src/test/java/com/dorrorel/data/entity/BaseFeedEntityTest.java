/*
 * Checks that two BaseFeedEntity objects built from the same arguments (3, 42L) count as one
 * element of a HashSet, even after each is given a different title.
 */
package com.dorrorel.data.entity;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/** Feed items that are the same item (same item type, type and id) seen twice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFeedEntityTest {

    @Test
    public void theSameItemWithAnUpdatedTitleIsKeptOnceInASet() {
        BaseFeedEntity first = new BaseFeedEntity(3, 42L);
        BaseFeedEntity again = new BaseFeedEntity(3, 42L);
        first.setTitle("old title");
        again.setTitle("new title");
        Set<BaseFeedEntity> items = new HashSet<>();
        items.add(first);
        // Were the title part of equals or hashCode, this add would not be seen as a duplicate and
        // the size would be 2.
        items.add(again);
        assertEquals(1, items.size());
    }
}
