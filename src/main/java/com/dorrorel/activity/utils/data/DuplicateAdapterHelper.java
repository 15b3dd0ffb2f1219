package com.dorrorel.activity.utils.data;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An adapter whose items are kept free of duplicates (see {@link DuplicateObjectUtilProxy}).
 */
public interface DuplicateAdapterHelper<T extends DuplicateInterface> {

    /** No item list at all (as opposed to an empty one). */
    boolean isNull();

    ArrayList<T> getItems();

    /** Replaces all items. */
    void update(Collection<T> items);

    /**
     * Appends the items not shown yet.
     *
     * @return true when at least one item was added
     */
    boolean add(Collection<T> items);
}
