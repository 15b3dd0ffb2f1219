/*
 * Callbacks for the more-conditions page. The first load fills both the right condition lists and
 * the left catalogue. Selection changes can update the right side, the chosen conditions and the
 * price view. A result count request is announced by onStartRequestNum and ends in a success or
 * failure callback.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition;

import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.CatalogueItem;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.Conditions;
import com.dorrorel.data.entity.CarCondition;

import java.util.List;

/**
 * What MoreConditionPresenter tells the more-conditions page.
 */
public interface MoreConditionInteractor {

    void onRefreshSuccess(List<Conditions> rightData, List<CatalogueItem> leftData);

    void onRefreshFailure(String error);

    void onStartRequestNum();

    void onResultNumSuccess(int number);

    void onResultNumFailure(String error);

    void updateRight(List<Conditions> rightData);

    void updateSelects(List<CarCondition> list);

    void updateSelectsToPosition(List<CarCondition> list);

    void refreshPriceView(CarCondition carCondition);

    void removePriceSelects();

    void resetSuvSelect();

    void toTop();
}
