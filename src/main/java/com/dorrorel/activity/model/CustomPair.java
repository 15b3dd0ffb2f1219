package com.dorrorel.activity.model;

import android.util.Pair;

import java.io.Serializable;

/**
 * Same first and second values as android.util.Pair, and serializable.
 */
public class CustomPair<F, S> extends Pair<F, S> implements Serializable {
    /**
     * Constructor for a Pair.
     *
     * @param first  the first object in the Pair
     * @param second the second object in the pair
     */
    public CustomPair(F first, S second) {
        super(first, second);
    }

    /**
     * Pair holds the values and is not serializable, so they are written through SerializedForm.
     */
    private Object writeReplace() {
        return new SerializedForm(first, second);
    }

    private static class SerializedForm implements Serializable {
        private final Object first;
        private final Object second;

        SerializedForm(Object first, Object second) {
            this.first = first;
            this.second = second;
        }

        private Object readResolve() {
            return new CustomPair<>(first, second);
        }
    }
}
