/*
 * Loads a car series' image set in pages of 30 for the image detail screen. load resets the offset
 * and fetches the first page. loadNextPage fetches the page at whatever offset has been reached,
 * which increaseOffset can advance. Paging stops once the offset reaches the image count taken
 * from the first category of a refresh response, and no response is written to the request cache.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.cars.CarDetailExplainImagesFragment;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.CarImageCategoryModel;
import com.dorrorel.data.entity.CarImageSetModel;

import java.util.List;
import java.util.Locale;

public class CarDetailExplainImagesPresenter extends
        RefreshAndMorePresenter<CarDetailExplainImagesFragment, CarImageSetModel, CarImageSetModel> {
    /**
     * Total image count from the first category of the last successful refresh; it keeps its
     * previous value, initially 0, when a response has no categories.
     */
    private int mImageCount;
    /**
     * True only while a next-page request is pending; load never sets it.
     */
    private boolean isLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configLimit(30);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(this);
    }

    public boolean isLoadMore() {

        return isLoadMore;
    }

    public void load(long cityId, long seriesId, long carId) {
        // The offset goes back to the start before the URL is built, so a refresh always fetches
        // the first page.
        resetOffset();
        PrivacyRequest<CarImageSetModel> request = new PrivacyRequest<>(buildUrl(cityId, seriesId,
                carId), CarImageSetModel.class, new CallBack<CarImageSetModel>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(CarImageSetModel response) {
                if (null == response) {
                    onRefreshFailure(R.string.text_net_error);
                } else if (response.isSuccess()) {
                    onRefreshSuccess(response);
                    List<CarImageCategoryModel> models = response.getImageCategoryList();
                    // If the category list is empty, mImageCount keeps its old value; if that is
                    // 0, the comparison below is true and paging ends at once.
                    if (models != null && !models.isEmpty()) {
                        mImageCount = models.get(0).getImageCount();
                    }
                    // For example, if mImageCount is 75, an offset of 30 passes false and an
                    // offset of 90 passes true.
                    onMoreFinal(getOffset() >= mImageCount);
                } else {
                    onRefreshFailure(response.getMessage());
                }
            }
        });
        request.converter(new UnzipConverter<CarImageSetModel>());
        // Volley does not store these responses, so later loads cannot be answered from cache.
        request.setShouldCache(false);
        executeRequest(request, this);
    }

    public void loadNextPage(long cityId, long seriesId, long carId) {
        isLoadMore = true;
        // Cancels any presenter-tagged request, including a refresh still in flight, before
        // fetching the next page.
        cancelAllRequest(CarDetailExplainImagesPresenter.this);
        String url = buildUrl(cityId, seriesId, carId);
        PrivacyRequest<CarImageSetModel> request = new PrivacyRequest<>(url, CarImageSetModel.class,
                new CallBack<CarImageSetModel>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Cleared in both callbacks so that isLoadMore reflects only a pending
                        // page request.
                        isLoadMore = false;
                        onMoreFailure(error);
                    }

                    @Override
                    public void onResponse(CarImageSetModel response) {
                        isLoadMore = false;
                        if (null == response) {
                            onMoreFailure(R.string.text_net_error);
                        } else if (response.isSuccess()) {
                            onMoreSuccess(response);
                            // Uses the total from the last refresh; page responses do not update
                            // mImageCount.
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

    /**
     * Advances the offset by calling the base increaseOffset no times; zero or a negative count
     * leaves it unchanged.
     */
    public void increaseOffset(int no) {
        for (int index = 0; index < no; index++) {
            increaseOffset();
        }
    }

    /**
     * @return 图片列表URl
     */
    private String buildUrl(long cityId, long seriesId, long carId) {
        // Fills the template with seriesId, offset and limit in that order, then appends cityId
        // and carId only when they are non-zero; for example, cityId 12 with carId 0 adds only
        // "&cityId=12".
        String url = String.format(Locale.getDefault(),
                API.CAR_IMAGE_DETAIL_EXPLAIN_LIST_URL,
                seriesId,
                getOffset(),
                getLimit());

        if (cityId != 0L) {
            url += "&cityId=" + cityId;
        }

        if (carId != 0L) {
            url += "&carId=" + carId;
        }

        return url;
    }
}
