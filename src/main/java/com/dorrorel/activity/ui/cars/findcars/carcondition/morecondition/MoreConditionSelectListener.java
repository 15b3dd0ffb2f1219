/*
 * Click callbacks from the condition lists: the brand entry, a price pick with its sub flag and
 * condition, a general condition item, and the SUV dialog with its type.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition;

import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.ConditionItem;
import com.dorrorel.data.entity.CarCondition;

/**
 * Clicks in the condition lists of the more-conditions page.
 */
public interface MoreConditionSelectListener {

    void onBrandClick();

    void onPriceClick(String price, boolean isSub, CarCondition carCondition);

    void onSelectClick(ConditionItem conditionItem);

    void showSuvDialog(ConditionItem conditionItem, int type);
}
