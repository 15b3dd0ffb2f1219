/*
 * Callback contract for a car maintenance lookup that adds success and failure callbacks for a
 * collection request.
 */
package com.dorrorel.activity.ui.cars.Interactor;

import com.dorrorel.data.entity.Response;

public interface CarMaintainceCollectionInteractor extends CarMaintainceInteractor {

    void onCollectionSuccess(Response response);

    void onCollectionFailure(String error);
}
