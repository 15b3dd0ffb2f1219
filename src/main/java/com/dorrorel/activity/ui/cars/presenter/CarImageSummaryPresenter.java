/*
 * Fetches the image summary for a car series, optionally narrowed by city, car and color, and
 * hands its image categories to the view as titles or shows the empty state. Unlike the paged
 * presenters, it sends its own fixed limit and offset and never pages further. The last successful
 * response is kept so the view can later read a category by position. It also holds the selected
 * color and car labels, falling back to localized "all" strings when none are set.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.text.TextUtils;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.cars.CarImageSummaryFragment;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.CarImageCategoryModel;
import com.dorrorel.data.entity.CarImageSetModel;

import java.util.Locale;

public class CarImageSummaryPresenter
        extends RefreshAndMorePresenter<CarImageSummaryFragment, CarImageSetModel, CarImageSetModel> {
    /**
     * Fixed values sent in the summary URL together with the offset below; nothing here changes
     * either one.
     */
    private int limit = 0;
    private int offset = 1;
    /**
     * Last successful response; it is null until loadNet succeeds, which getCarImageCategoryModel
     * depends on.
     */
    private CarImageSetModel datas;
    private String[] titles;
    private String mSelectColor;
    private String mSelectCar;
    /**
     * Starts true and is set false once category titles reach the view; setRefreshSlideData can
     * turn it back on.
     */
    private boolean refreshSlideData = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(this);
    }

    public void loadNet(long cityId, long id, long carId, int colorId) {
        cancelAllRequest(this);

        String url = buildUrl(cityId, id, carId, colorId);
        PrivacyRequest<CarImageSetModel> privacyRequest = new PrivacyRequest<>(
                url, CarImageSetModel.class,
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
                            // Stored in the callback itself rather than inside the runnable, so
                            // getCarImageCategoryModel sees the new data whether or not stashOrRun
                            // runs the view work right away.
                            datas = response;
                            stashOrRun(new UIRunnableImpl() {
                                @Override
                                public void uiRun() {
                                    onRefreshSuccess(response);
                                    // A successful response with no categories is shown as empty
                                    // rather than as a failure; refreshSlideData drops only when
                                    // titles are actually set.
                                    if (response.getImageCategoryList() != null && response.getImageCategoryList().size() > 0) {//能解析出数据
                                        refreshSlideData = false;
                                        getView().setTitles(response.getImageCategoryList());
                                    } else {
                                        getView().showEmpty();
                                    }
                                }
                            });
                        } else {
                            onRefreshFailure(response.getMessage());
                        }
                    }
                });

        privacyRequest.converter(new UnzipConverter<CarImageSetModel>());
        privacyRequest.setShouldCache(false);
        executeRequest(privacyRequest, this);
    }

    public boolean isRefreshSlideData() {
        return refreshSlideData;
    }

    public void setRefreshSlideData(boolean refreshSlideData) {
        this.refreshSlideData = refreshSlideData;
    }

    private String buildUrl(long cityId, long id, long carId, final int colorId) {
        // Series id, limit and offset fill the template in that order; each optional id is
        // appended only when nonzero.
        String urlString = String.format(Locale.getDefault(), API.CAR_IMAGE_SUMMARY_URL, id, limit, offset);
        if (cityId != 0) {
            urlString += "&cityId=" + cityId;
        }
        if (carId != 0) {
            urlString += "&carId=" + carId;
        }
        if (colorId != 0) {
            urlString += "&colorId=" + colorId;
        }
        return urlString;
    }

    public String getSelectColor() {
        if (TextUtils.isEmpty(mSelectColor)) {
            // A null or empty selection falls back to the localized all-colors label from the
            // application resources.
            return XcarKt.sGetApplicationContext().getResources().getString(R.string.text_all_colors);
        }
        return mSelectColor;
    }

    public void setSelectColor(String selectColor) {
        mSelectColor = selectColor;
    }

    public String getSelectCar() {
        if (TextUtils.isEmpty(mSelectCar)) {
            // A null or empty selection falls back to the localized all-series label.
            return XcarKt.sGetApplicationContext().getResources().getString(R.string.text_all_car_series);
        }
        return mSelectCar;
    }

    public void setSelectCar(String selectCar) {
        mSelectCar = selectCar;
    }

    public CarImageCategoryModel getCarImageCategoryModel(int position) {
        // position must be a valid index into the stored category list, and a successful loadNet
        // must have run first.
        return datas.getImageCategoryList().get(position);
    }
}
