package com.dorrorel.activity.ui.cars.adapter;

/**
 * Implemented by the dealer page; asked by its tabs to load the dealer data.
 */
public interface CarDealerListener {

    void load(boolean fromTab);
}
