/*
 * Items expose a flag, type and id used for de-duplication.
 */
package com.dorrorel.data.util.duplicate;

public interface RemoveDuplicateHelper {
    boolean isRdh();

    Object getRdhType();

    Object getRdhId();
}
