/*
 * Callbacks a presenter uses to drive a condition search result list: the first page with its
 * total count, the empty state, further pages, failures, and the chosen conditions.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult;

import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.data.entity.CarConditionSeries;

import java.util.List;

/**
 * What CarConditionResultPresenter tells the condition search result page.
 */
public interface CarConditionResultInteractor {

    /**
     * hasMore tells the list whether to offer another page.
     */
    void onRefreshSuccess(List<CarConditionSeries> data, int count, boolean hasMore);

    void onRefreshFailure(String error);

    void onEmpty();

    void onMoreSuccess(List<CarConditionSeries> data, boolean hasMore);

    void onMoreFailure(String error);

    void updateSelects(List<CarCondition> list, boolean smoothScroll);
}
