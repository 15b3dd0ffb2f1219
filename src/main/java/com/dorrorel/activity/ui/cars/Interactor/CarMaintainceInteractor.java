/*
 * Callback contract that reports car series cost results, whether from a fresh load or from cache,
 * or else an error message.
 */
package com.dorrorel.activity.ui.cars.Interactor;

import com.dorrorel.data.entity.CarSeriesCosts;

public interface CarMaintainceInteractor {

    void onSuccess(CarSeriesCosts carSeriesCosts);

    void onCacheSuccess(CarSeriesCosts carSeriesCosts);

    void onFailure(String error);

}
