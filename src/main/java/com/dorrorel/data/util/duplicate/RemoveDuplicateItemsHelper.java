/*
 * A container of de-duplicable items that carries a current and an original final flag.
 */
package com.dorrorel.data.util.duplicate;

import java.util.List;

public interface RemoveDuplicateItemsHelper<T extends RemoveDuplicateHelper> {
    boolean isFinal();

    boolean isOriginalFinal();

    void setFinal(boolean newValue);

    List<T> getItems();
}
