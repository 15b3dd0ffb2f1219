package com.dorrorel.activity.utils.data;

/**
 * A list entry that can be recognised when a later page delivers it again: two entries with the
 * same type and id are the same. Entries that answer ignore() are always kept.
 */
public interface DuplicateInterface {

    Object getId();

    int getType();

    boolean ignore();
}
