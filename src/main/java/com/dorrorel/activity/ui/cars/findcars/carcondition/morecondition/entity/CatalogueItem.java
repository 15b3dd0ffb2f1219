package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity;

/**
 * One entry of the left catalogue of the more-conditions page.
 */
public class CatalogueItem {

    public String title;

    public boolean isSelected;
}
