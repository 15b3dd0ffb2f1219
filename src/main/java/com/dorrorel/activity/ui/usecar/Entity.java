package com.dorrorel.activity.ui.usecar;

/**
 * Plain data holders of the car-life pages.
 */
public class Entity {

    /** One licence-plate province, read from the asset plate.json. */
    public static class AreaModel {
        public String Province;
        public String ProvinceId;
    }
}
