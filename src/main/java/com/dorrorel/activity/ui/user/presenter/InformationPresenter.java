/*
 * Sends profile edits for gender and city as requests whose values are formatted into the URL, and
 * tells the view when a change succeeds. Both requests run under the presenter tag, which
 * onDestroy cancels. Network errors and unsuccessful responses produce no view update: the error
 * runnables are empty and failed bodies are skipped.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.user.InformationFragment;
import com.dorrorel.comp.db.data.City;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.InformationEntity;

import java.util.Locale;

public class InformationPresenter extends RefreshAndMorePresenter<InformationFragment, InformationEntity, InformationEntity> {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll(this);
    }

    public void refreshGender(final int gender) {
        // The chosen gender is captured so that the view receives the value that was sent once the
        // server reports success.
        PrivacyRequest<InformationEntity> request = new PrivacyRequest<InformationEntity>(createURLByGender(gender), InformationEntity.class, new CallBack<InformationEntity>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Empty runnable: the error passes through stashOrRun but changes nothing in the
                // view.
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                    }
                });
            }

            @Override
            public void onResponse(final InformationEntity response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (response.isSuccess()) {
                            getView().changeGenderSuccess(gender);
                        }
                    }
                });
            }
        });
        request.converter(new UnzipConverter<InformationEntity>());
        request.needCookie();
        RequestManager.executeRequest(request, InformationPresenter.this);
    }

    /**
     * countryId and provinceId go into the URL through createURLByCity, where provinceId fills the
     * cityId parameter.
     */
    public void refreshCity(final int countryId, final long provinceId, City c) {
        PrivacyRequest<InformationEntity> request = new PrivacyRequest<InformationEntity>(createURLByCity(countryId, provinceId), InformationEntity.class, new CallBack<InformationEntity>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                    }
                });
            }

            @Override
            public void onResponse(final InformationEntity response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (response.isSuccess()) {
                            // changeCitySuccess carries no value, unlike changeGenderSuccess, so
                            // the view must already hold the chosen city.
                            getView().changeCitySuccess();
                        }
                    }
                });
            }
        });
        request.converter(new UnzipConverter<InformationEntity>());
        request.needCookie();
        RequestManager.executeRequest(request, InformationPresenter.this);
    }

    private String createURLByGender(int gender) {
        // Example: gender 1 is formatted into MODIFY_INFORMATION_GENDER using the default locale.
        return String.format(Locale.getDefault(), API.MODIFY_INFORMATION_GENDER, gender);
    }

    private String createURLByCity(int countryId, long cityId) {
        // The country id and then the city id fill the template's two placeholders, in that order.
        return String.format(Locale.getDefault(), API.MODIFY_INFORMATION_CITY, countryId, cityId);
    }

}
