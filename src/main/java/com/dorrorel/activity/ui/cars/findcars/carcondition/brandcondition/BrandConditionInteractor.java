package com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition;

import com.dorrorel.data.entity.CarBrands;
import com.dorrorel.data.entity.CarCondition;

import java.util.List;

/**
 * View side of the brand filter page: the lettered brand list, the chosen brands and the matching
 * series count.
 */
public interface BrandConditionInteractor {

    void onRefreshSuccess(List<CarBrands.Letter> data);

    void onRefreshFailure(String msg);

    void updateSelects(List<CarCondition> data);

    void updateSelectsToPosition(List<CarCondition> data);

    void updateData(List<CarBrands.Letter> data);

    void toTop();

    void onResultNumSuccess(int num);

    void onResultNumFailure(String msg);
}
