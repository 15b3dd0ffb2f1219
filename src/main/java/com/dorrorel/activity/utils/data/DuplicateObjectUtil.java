package com.dorrorel.activity.utils.data;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Remembers the entries seen since the last reset and drops those that come again.
 */
public class DuplicateObjectUtil {

    private final Set<String> mKeys = new HashSet<>();

    public void reset() {
        mKeys.clear();
    }

    /**
     * Removes from list, in place, every entry already seen (earlier in this list or in an
     * earlier call) and records the rest. A null list is left alone.
     *
     * @return true when at least one entry was kept
     */
    public boolean removeDuplicateObjects(List<? extends DuplicateInterface> list) {
        if (list == null) {
            return false;
        }
        boolean kept = false;
        Iterator<? extends DuplicateInterface> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (isDuplicate(iterator.next())) {
                iterator.remove();
            } else {
                kept = true;
            }
        }
        return kept;
    }

    /**
     * Records the entry and tells whether it had been seen before.
     */
    boolean isDuplicate(DuplicateInterface item) {
        if (item == null || item.ignore()) {
            return false;
        }
        return !mKeys.add(item.getType() + "_" + item.getId());
    }
}
