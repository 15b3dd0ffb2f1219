package com.dorrorel.activity.utils.data;

import java.util.HashSet;
import java.util.Set;

/**
 * Filters repeated ids out of a stream of entries.
 */
public class DuplicateFilter {

    private final Set<Object> mIds = new HashSet<>();

    /**
     * Tells whether the id was passed before; an id not seen yet is recorded.
     */
    public boolean contains(Object id) {
        return !mIds.add(id);
    }
}
