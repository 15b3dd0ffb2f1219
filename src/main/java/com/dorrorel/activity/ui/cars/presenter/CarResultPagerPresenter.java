/*
 * Fetches pages of car series that match the filter choices held in the shared CarConditionUtil
 * instance, and feeds them into the refresh-and-more paging flow of its base class. loadData
 * starts again from a reset offset and reports through the refresh callbacks. loadMoreData keeps
 * the current offset and reports through the more callbacks. Both build the same request body from
 * the selected filters plus limit, offset, sort type and an action value, and both first cancel
 * any request tagged with this presenter. The hasMore field of each response decides whether more
 * pages can be requested.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.cars.CarConditionResultFragment;
import com.dorrorel.activity.ui.cars.util.CarConditionUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.CarConditionResult;
import com.dorrorel.data.entity.CarConditionSeries;

import java.util.List;

public class CarResultPagerPresenter
        extends RefreshAndMorePresenter<CarConditionResultFragment, List<CarConditionSeries>, List<CarConditionSeries>> {

    /**
     * Singleton holding the current filter selections; its values are read when each request is
     * built, so a change made after a call only applies to the next call.
     */
    private CarConditionUtil mConditionUtil = CarConditionUtil.getInstance();
    /**
     * True from the start of loadMoreData until that request ends with a response or an error;
     * loadData never sets it.
     */
    private boolean isLoadMore;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Each page asks the server for 20 series, sent as the limit field of every request.
        configLimit(20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this presenter so their callbacks do not reach it after
        // destruction.
        cancelAllRequest(this);
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void loadData(int sortType) {
        // Dropping pending requests first means a refresh started while an earlier load is still
        // running delivers only its own result.
        cancelAllRequest(this);
        // Resetting the offset makes this request fetch the first page, however many pages were
        // loaded before.
        resetOffset();
        UnzipConverter<CarConditionResult> converter = new UnzipConverter<>();
        PrivacyRequest<CarConditionResult> request = new PrivacyRequest<CarConditionResult>(
                API.CAR_CONDITION_RESULT_URL, CarConditionResult.class,
                new CallBack<CarConditionResult>() {
                    @Override
                    public void onResponse(CarConditionResult response) {
                        // A missing response is treated like a network error, while a server-side
                        // failure shows the message the server returned.
                        if (null == response) {
                            onRefreshFailure(R.string.text_net_error);
                        } else if (response.isSuccess()) {
                            onRefreshSuccess(response.getSeriesList());
                            // A hasMore of 1 passes false and leaves paging open; any other value,
                            // such as 0, passes true and marks the list as complete.
                            onMoreFinal(response.getHasMore() != 1);
                        } else {
                            onRefreshFailure(response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRefreshFailure(R.string.text_net_error);
                    }
                });
        request.body("price", mConditionUtil.createPriceStr(mConditionUtil.getMinPrice(), mConditionUtil.getMaxPrice()));
        request.body("level", mConditionUtil.createLevelStr(mConditionUtil.getSelectLevelModel(), mConditionUtil.getSelectSuvModel()));
        request.body("nation", mConditionUtil.createNationStr(mConditionUtil.getSelectCountryModel()));
        request.body("displacement", mConditionUtil.createDisplacementStr(mConditionUtil.getSelDisplacementModel()));
        request.body("chair", mConditionUtil.createChairStr(mConditionUtil.getSelectSeatModel()));
        request.body("energy", mConditionUtil.createEnergyStr(mConditionUtil.getSelectEnergyModel()));
        request.body("working", mConditionUtil.createAirStr(mConditionUtil.getSelectAirModel()));
        request.body("transmission", mConditionUtil.createTransitionStr(mConditionUtil.getSelectTransModel()));
        request.body("frame", mConditionUtil.createFrameStr(mConditionUtil.getSelectStructureModel()));
        request.body("config", mConditionUtil.createConfigStr(mConditionUtil.getSelectConfigModel()));
        request.body("pbid", mConditionUtil.createBrandStr(mConditionUtil.getSelectBrandModel()));
        request.body("limit", getLimit());
        request.body("offset", getOffset());
        request.body("sortType", sortType);
        request.body("action", 2);
        request.converter(converter);
        // Passing this as the tag is what lets cancelAllRequest(this) find the request and cancel
        // it later.
        executeRequest(request, this);
    }

    public void loadMoreData(int sortType) {
        // The offset is not reset here, so this request continues from whatever offset the base
        // class currently holds.
        isLoadMore = true;
        cancelAllRequest(this);
        UnzipConverter<CarConditionResult> converter = new UnzipConverter<>();
        PrivacyRequest<CarConditionResult> request = new PrivacyRequest<CarConditionResult>(
                API.CAR_CONDITION_RESULT_URL, CarConditionResult.class,
                new CallBack<CarConditionResult>() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The flag is cleared in both callbacks, so isLoadMore returns to false
                        // whichever way the request ends.
                        isLoadMore = false;
                        onMoreFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                    }

                    @Override
                    public void onResponse(CarConditionResult response) {
                        isLoadMore = false;
                        // A response that is null, unsuccessful or arrives while no view is
                        // attached leads to no view call at all; only the flag is cleared.
                        if (null != response && response.isSuccess() && getView() != null) {
                            onMoreSuccess(response.getSeriesList());
                            onMoreFinal(response.getHasMore() != 1);
                        }
                    }
                });
        request.body("price", mConditionUtil.createPriceStr(mConditionUtil.getMinPrice(), mConditionUtil.getMaxPrice()));
        request.body("level", mConditionUtil.createLevelStr(mConditionUtil.getSelectLevelModel(), mConditionUtil.getSelectSuvModel()));
        request.body("nation", mConditionUtil.createNationStr(mConditionUtil.getSelectCountryModel()));
        request.body("displacement", mConditionUtil.createDisplacementStr(mConditionUtil.getSelDisplacementModel()));
        request.body("chair", mConditionUtil.createChairStr(mConditionUtil.getSelectSeatModel()));
        request.body("energy", mConditionUtil.createEnergyStr(mConditionUtil.getSelectEnergyModel()));
        request.body("working", mConditionUtil.createAirStr(mConditionUtil.getSelectAirModel()));
        request.body("transmission", mConditionUtil.createTransitionStr(mConditionUtil.getSelectTransModel()));
        request.body("frame", mConditionUtil.createFrameStr(mConditionUtil.getSelectStructureModel()));
        request.body("config", mConditionUtil.createConfigStr(mConditionUtil.getSelectConfigModel()));
        request.body("pbid", mConditionUtil.createBrandStr(mConditionUtil.getSelectBrandModel()));
        request.body("limit", getLimit());
        request.body("offset", getOffset());
        request.body("sortType", sortType);
        request.body("action", 2);
        request.converter(converter);
        executeRequest(request, this);
    }
}
