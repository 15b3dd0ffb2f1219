/*
 * Array helpers built on reflection: Class<T> is needed to create a T[] at runtime, since generic
 * arrays cannot be created directly. concat puts the second array at the end of the first through
 * insertToArray.
 */
package com.jaldanex.helpers;

import java.lang.reflect.Array;
import java.util.List;

/**
 * Array helpers; a null array counts as empty.
 */
public class Helper {

    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(List<? extends T> list, Class<T> clazz) {
        // A null list gives an empty array of the requested class.
        T[] array = (T[]) Array.newInstance(clazz, list == null ? 0 : list.size());
        // The array is already exactly the list's size, so toArray fills it in place.
        return list == null ? array : list.toArray(array);
    }

    public static <T> T[] concat(T[] first, T[] second, Class<T> clazz) {
        // Inserting at the first array's length appends the second, e.g. [a,b] and [c] give
        // [a,b,c].
        return insertToArray(first, second, first == null ? 0 : first.length, clazz);
    }

    /**
     * A new array holding {@code array} with {@code insert} put in at {@code index}.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] insertToArray(T[] array, T[] insert, int index, Class<T> clazz) {
        // Both inputs count as length 0 when null; index must lie from 0 to the array's length, or
        // System.arraycopy throws IndexOutOfBoundsException.
        int length = array == null ? 0 : array.length;
        int insertLength = insert == null ? 0 : insert.length;
        T[] result = (T[]) Array.newInstance(clazz, length + insertLength);
        if (length > 0) {
            // Example: [a,b,c] with [x,y] at index 1. Here a is copied to slot 0 and b,c move to
            // slots 3 and 4, then x,y fill slots 1 and 2, giving [a,x,y,b,c].
            System.arraycopy(array, 0, result, 0, index);
            System.arraycopy(array, index, result, index + insertLength, length - index);
        }
        if (insertLength > 0) {
            System.arraycopy(insert, 0, result, index, insertLength);
        }
        return result;
    }
}
