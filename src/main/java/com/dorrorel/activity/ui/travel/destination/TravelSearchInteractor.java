/*
 * Callbacks through which a search load reports cached data, fresh data, or a failure message.
 */
package com.dorrorel.activity.ui.travel.destination;

import com.dorrorel.activity.ui.travel.destination.entity.TravelSearchEntity;

public interface TravelSearchInteractor {
    void onCacheSuccess(TravelSearchEntity data);

    void onLoadSuccess(TravelSearchEntity data);

    void onLoadFailure(String message);
}
