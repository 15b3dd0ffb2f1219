/*
 * Pages a car image gallery from the network, 60 images per request, and passes each result to the
 * shared refresh-and-more base presenter. loadNet resets the offset, fetches the first page and
 * records the total image count. loadNextPage fetches whatever offset is current and uses that
 * stored total to decide when paging ends. Both build their URL through buildUrl, which reads the
 * base class's offset and limit at call time, and both tag requests with this presenter so later
 * loads and onDestroy can drop them.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.cars.CarImageGalleryFragment;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.CarImageCategoryModel;
import com.dorrorel.data.entity.CarImageSetModel;

import java.util.List;
import java.util.Locale;

public class CarImageGalleryPresenter
        extends RefreshAndMorePresenter<CarImageGalleryFragment, CarImageSetModel, CarImageSetModel> {
    /**
     * Page size handed to the base class in onCreate; buildUrl sends it back through getLimit.
     */
    private static final int LIMIT = 60;
    /**
     * Total image count from the first category of the last successful refresh; it stays 0 until
     * then, and next-page responses never update it.
     */
    private int mImageCount;
    /**
     * True from the start of loadNextPage until one of its callbacks runs; loadNet clears it.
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
        // Drops every request tagged with this presenter so no callback reaches a destroyed view.
        cancelAllRequest(this);
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    /**
     * Starts over from the first page. The offset is reset before the URL is built, because
     * buildUrl reads the current offset. A pending page request is cancelled so its response is
     * not appended.
     */
    public void loadNet(long cityId, long id, long carId, long colorId, long categoryId) {
        cancelAllRequest(this);
        isLoadMore = false;
        resetOffset();

        String url = buildUrl(cityId, id, carId, colorId, categoryId);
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
                                // Only the first category's count is taken as the total; a null or
                                // empty list keeps the previous value.
                                mImageCount = imageCategoryList.get(0).getImageCount();
                            }
                            // Paging ends once the offset reaches the total. With a total of 150,
                            // an offset of 120 keeps it open and 180 closes it; while the total is
                            // still 0, any offset ends it.
                            onMoreFinal(getOffset() >= mImageCount);
                        } else {
                            onRefreshFailure(response.getMessage());
                        }
                    }
                });
        privacyRequest.converter(new UnzipConverter<CarImageSetModel>());
        // Caching is off, so each page is fetched from the network and not written to the request
        // cache.
        privacyRequest.setShouldCache(false);
        executeRequest(privacyRequest, this);
    }

    public void loadNextPage(long cityId, long id, long carId, long colorId, long categoryId) {
        // The offset is not changed here. The request asks for the current offset, so advancing
        // it, for instance with increaseOffset, has to happen before this call.
        isLoadMore = true;
        cancelAllRequest(this);

        String url = buildUrl(cityId, id, carId, colorId, categoryId);
        PrivacyRequest<CarImageSetModel> request = new PrivacyRequest<>(url, CarImageSetModel.class,
                new CallBack<CarImageSetModel>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The flag is cleared on every outcome so the view is not left treating a
                        // page as still loading.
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
                            // Compares against the total saved by the last refresh.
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

    private String buildUrl(long cityId, long id, long carId, long colorId, long categoryId) {
        // The series id, offset and limit fill the base URL template, in that order; filters are
        // appended after it.
        String url = String.format(Locale.getDefault(), API.CAR_IMAGE_LIST_URL,
                id, getOffset(), getLimit());
        // A zero id means no filter, so categoryId 3 with the other ids at 0 adds only
        // "&categoryId=3".
        if (categoryId != 0) {
            url += "&categoryId=" + categoryId;
        }
        if (cityId != 0) {
            url += "&cityId=" + cityId;
        }
        if (carId != 0) {
            url += "&carId=" + carId;
        }
        if (colorId != 0) {
            url += "&colorId=" + colorId;
        }
        return url;
    }

    /**
     * 增加Offset
     *
     * @param count Offset增加的步
     */
    public void increaseOffset(int count) {
        // Calls the single-step increaseOffset count times; a zero or negative count leaves the
        // offset as it is.
        for (int i = 0; i < count; i++) {
            increaseOffset();
        }
    }

    /**
     * 取消网络请求，并恢复Offset
     */
    public void cancelRequest() {
        rollbackOffset();
        cancelAllRequest(this);
    }

    /**
     * 取消正在加载相应的请求
     */
    public void cancelLoadRequest() {
        // Leaves the offset as it is, unlike cancelRequest.
        cancelAllRequest(this);
    }

}
