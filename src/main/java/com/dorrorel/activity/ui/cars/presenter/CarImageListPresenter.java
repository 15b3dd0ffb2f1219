/*
 * Loads a car image list in pages of 30 and passes each page to the refresh-and-more base
 * presenter. loadNet resets the offset, fetches the first page and stores the total image count.
 * loadNextPage fetches the current offset and checks that stored total to tell the view whether
 * more pages remain. Both build their URL through buildUrl, which reads the base class's offset
 * and limit when called, and both tag requests with this presenter so a new load, cancelRequest or
 * onDestroy can drop them.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.cars.CarImageListFragment;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.CarImageCategoryModel;
import com.dorrorel.data.entity.CarImageSetModel;

import java.util.List;
import java.util.Locale;

public class CarImageListPresenter
        extends RefreshAndMorePresenter<CarImageListFragment, CarImageSetModel, CarImageSetModel> {
    public static final int CAR_EXPLAIN_DETAIL_CATEGORY_ID = 7;
    /**
     * Page size set on the base class in onCreate and sent as the limit in every URL.
     */
    private static final int LIMIT = 30;
    /**
     * Total images reported by the first category of the last successful refresh; it is 0 until
     * one arrives and is not touched by next-page responses.
     */
    private int mImageCount;
    /**
     * Set while a next-page request is outstanding; both of its callbacks and loadNet clear it.
     */
    private boolean isLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configLimit(LIMIT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this presenter so no response is delivered after
        // destruction.
        cancelAllRequest(this);
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    /**
     * @param cityId:     city Id
     * @param id:         series Id
     * @param carId:      car Id
     * @param colorType:  color type Id
     * @param categoryId: category Id
     */
    public void loadNet(long cityId, long id, long carId, long colorType, long categoryId) {
        // The offset is reset before buildUrl, which reads it, so a refresh always asks for the
        // first page. A pending page request is cancelled so its response is not appended.
        cancelAllRequest(this);
        isLoadMore = false;
        resetOffset();

        String url = buildUrl(cityId, id, carId, colorType, categoryId);
        PrivacyRequest<CarImageSetModel> privacyRequest = new PrivacyRequest<>(url, CarImageSetModel.class,
                new CallBack<CarImageSetModel>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRefreshFailure(error);
                    }

                    @Override
                    public void onResponse(CarImageSetModel response) {
                        if (response == null) {
                            onRefreshFailure(R.string.text_net_error);
                        } else if (response.isSuccess()) {
                            onRefreshSuccess(response);
                            List<CarImageCategoryModel> imageCategoryList = response.getImageCategoryList();
                            if (imageCategoryList != null && !imageCategoryList.isEmpty()) {
                                // Only the first category counts toward the total; a null or empty
                                // list leaves the old total in place.
                                mImageCount = imageCategoryList.get(0).getImageCount();
                            }
                            // With a total of 75, an offset of 60 leaves paging open and 90 ends
                            // it; if no total was ever received it is 0 and paging ends at once.
                            onMoreFinal(getOffset() >= mImageCount);
                        } else {
                            onRefreshFailure(response.getMessage());
                        }
                    }
                });
        privacyRequest.converter(new UnzipConverter<CarImageSetModel>());
        // Caching is disabled, so every refresh goes to the network.
        privacyRequest.setShouldCache(false);
        executeRequest(privacyRequest, this);
    }

    /**
     * @param cityId:     city Id
     * @param id:         series Id
     * @param carId:      car Id
     * @param colorType:  color type Id
     * @param categoryId: category Id
     */
    public void loadNextPage(long cityId, long id, long carId, long colorType, long categoryId) {
        // Nothing here advances the offset, so the page requested is whatever offset the caller
        // has already set.
        isLoadMore = true;
        cancelAllRequest(this);

        String url = buildUrl(cityId, id, carId, colorType, categoryId);
        PrivacyRequest<CarImageSetModel> request = new PrivacyRequest<>(url, CarImageSetModel.class,
                new CallBack<CarImageSetModel>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Cleared on failure as well as success so the flag never stays stuck on.
                        isLoadMore = false;
                        onMoreFailure(error);
                    }

                    @Override
                    public void onResponse(CarImageSetModel response) {
                        isLoadMore = false;
                        if (response == null) {
                            onMoreFailure(R.string.text_net_error);
                        } else if (response.isSuccess()) {
                            onMoreSuccess(response);
                            // The total comes from the last refresh, since page responses do not
                            // update it.
                            onMoreFinal(getOffset() >= mImageCount);
                        } else {
                            onMoreFailure(response.getMessage());
                        }
                    }
                });
        request.converter(new UnzipConverter<CarImageSetModel>());
        request.setShouldCache(false);
        executeRequest(request, this);
    }

    private String buildUrl(long cityId, long id, long carId, long colorType, long categoryId) {
        // Series id, offset and limit fill the template in that order; each optional filter
        // follows only when nonzero.
        String url = String.format(Locale.getDefault(), API.CAR_IMAGE_LIST_URL,
                id, getOffset(), getLimit());
        if (categoryId != 0) {
            url += "&categoryId=" + categoryId;
        }
        // colorType is sent under the colorId parameter and, like every filter here, is left out
        // when 0.
        if (colorType != 0) {
            url += "&colorId=" + colorType;
        }
        if (cityId != 0) {
            url += "&cityId=" + cityId;
        }
        if (carId != 0) {
            url += "&carId=" + carId;
        }
        return url;
    }

    /**
     * 取消网络请求，并恢复Offset
     */
    public void cancelRequest() {
        rollbackOffset();
        cancelAllRequest(this);
    }
}
