package com.dorrorel.activity.model;

/**
 * One letter section of the "area" list in the discount brands response; stored as JSON and turned
 * back into letter sections by DiscountUtils.convert2Letters.
 */
public class DiscountAreaModel extends DiscountLetterModel {

    public DiscountAreaModel() {
        super();
    }
}
