/*
 * Drives the car insurance quote screen: it fetches an encryption key, sends the quote request
 * with the phone number encrypted by that key, looks up the user's city, and loads or saves the
 * stored person details. No network result goes to the fragment directly; each callback wraps its
 * view call in a runnable passed to stashOrRun. The key reaches the view through getKeySuccess,
 * and obtainAccuratePrice takes a key as an argument, so a key has to be fetched before a quote
 * can be encrypted and sent. Requests are tagged with this presenter, so onDestroy can cancel them
 * along with the pending city task.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.newcar.CalculatorCarInsuranceFragment;
import com.dorrorel.basic.utils.AESUtils;
import com.dorrorel.comp.account.utils.SessionUtil;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.CarInsurancePerson;
import com.dorrorel.data.entity.CarInsuranceResult;
import com.dorrorel.data.entity.EncryptKey;

public class CalculatorCarInsurancePresenter extends BasePresenter<CalculatorCarInsuranceFragment> {
    /**
     * Holds the task returned by the city lookup so onDestroy can cancel it; each requestCity call
     * replaces the reference without cancelling the earlier task.
     */
    private AsyncTask mCityTask;
    /**
     * True from the start of obtainAccuratePrice until either callback runs; while it is set,
     * further quote calls are dropped, not queued.
     */
    private boolean isRequesting;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every in-flight request tagged with this presenter, so no callback tries to reach
        // a fragment that is going away.
        cancelAllRequest(this);
        if (null != mCityTask && !mCityTask.isCancelled()) mCityTask.cancel(true);
    }

    public void requestCity(Context context, LocationUtil.OnCityByUsedListener listener) {
        mCityTask = LocationUtil.get().requestCityByUsed(context, listener);
    }

    /**
     * 请求正确的报价
     *
     * @param key    秘钥
     * @param person 报价人信息
     */
    public void obtainAccuratePrice(CarInsurancePerson person, String key) {
        // Guards against double submission: two quick calls send only one request, and the flag is
        // cleared in onErrorResponse and in onResponse.
        if (isRequesting) return;
        isRequesting = true;
        // 1 = POST
        PrivacyRequest<CarInsuranceResult> request = new PrivacyRequest<>(1,
                API.XCAR_CALCULATOR_INSURANCE_URL, CarInsuranceResult.class, new CallBack<CarInsuranceResult>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isRequesting = false;
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(CalculatorCarInsuranceFragment fragment) {
                        fragment.askPriceFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                    }
                });
            }

            @Override
            public void onResponse(final CarInsuranceResult response) {
                if (null == response) {
                    // A null body is treated as a network failure, which also clears isRequesting
                    // and shows the generic network error text.
                    onErrorResponse(null);
                    return;
                }
                // Cleared before dispatching, so the view may start a new quote from inside
                // askPriceSuccess or askPriceFailure.
                isRequesting = false;
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(CalculatorCarInsuranceFragment fragment) {
                        // A parsed response can still report failure; its own message is then
                        // shown instead of the generic error text.
                        if (response.isSuccess()) {
                            fragment.askPriceSuccess(response);
                        } else {
                            fragment.askPriceFailure(response.getMessage());
                        }
                    }
                });
            }
        });
        // 加密手机号
        String encryptTel = AESUtils.encryptAES2Base64String(person.getTel(), key);
        // Form fields sent with the request; only tel is encrypted, while name and carNumber go as
        // given.
        request.body("name", person.getName());
        request.body("tel", encryptTel);
        request.body("cityId", String.valueOf(person.getCityId()));
        request.body("carNumber", person.getCarNumber());
        // The boolean is sent as a string code: true becomes "1" and false becomes "2".
        request.body("isNewCar", person.isNewCar() ? "1" : "2");
        // Response bodies are decoded by UnzipConverter into CarInsuranceResult.
        request.converter(new UnzipConverter<CarInsuranceResult>());
        RequestManager.executeRequest(request, this);
    }

    /**
     * Fetches the key used to encrypt the phone number and passes it to the view through
     * getKeySuccess. Every failure path, including a null body or an unsuccessful reply, reports
     * the same network error text through askPriceFailure. There is no in-progress guard here, so
     * repeated calls send repeated requests.
     */
    public void getEncryptKey() {
        // 0 = GET
        PrivacyRequest<EncryptKey> request = new PrivacyRequest<>(0,
                API.ASK_ENCRYPT_KEY_URL, EncryptKey.class, new CallBack<EncryptKey>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().askPriceFailure(
                                XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                    }
                });
            }

            @Override
            public void onResponse(final EncryptKey response) {
                if (null == response) {
                    onErrorResponse(null);
                } else if (response.isSuccess()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().getKeySuccess(response.getEncryptKey());
                        }
                    });
                } else {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().askPriceFailure(
                                    XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                        }
                    });
                }
            }
        });
        request.converter(new UnzipConverter<EncryptKey>());
        executeRequest(request, this);
    }

    /**
     * 查询已保存的报价人信息
     */
    public void loadPersonInfo() {
        // This presenter is passed to SessionUtil with the read, and the person it returns is
        // handed to onPersonComplete through stashOrRun.
        SessionUtil.getInstance().getPerson(this, new SessionUtil.CarInsurancePersonCallBack() {
            @Override
            public void onCallBack(final CarInsurancePerson carInsurancePerson) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(CalculatorCarInsuranceFragment fragment) {
                        fragment.onPersonComplete(carInsurancePerson);
                    }
                });
            }
        });
    }

    /**
     * 保存报价人信息
     */
    public void savePersonInfo(CarInsurancePerson person) {
        // Stores the person through SessionUtil; loadPersonInfo reads it back later.
        SessionUtil.getInstance().setPerson(person);
    }
}
