package com.dorrorel.activity.model;

import android.util.Pair;

import java.io.Serializable;

/**
 * Same first and second values as android.util.Pair, with the Serializable marker added.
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
}
