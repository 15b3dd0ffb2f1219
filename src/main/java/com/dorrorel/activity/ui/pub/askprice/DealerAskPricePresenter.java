/*
 * Sends a dealer price inquiry for a car series and fetches the key used to encrypt the buyer's
 * telephone, then reports each outcome to the attached fragment. getEncryptKey issues a GET
 * request whose success hands a key to the view through getKeySuccess. askPrice takes such a key,
 * AES-encrypts the telephone with it and posts the inquiry form. Both requests handle responses
 * the same way: a null response goes down the error path, a response flagged successful goes to
 * the success view method, and anything else goes to onAskPriceFailure, in every case wrapped in
 * stashOrRun. Requests are executed with this presenter as tag, which lets onDestroy cancel them.
 */
package com.dorrorel.activity.ui.pub.askprice;

import android.content.Context;
import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.pub.service.AskPriceService;
import com.dorrorel.activity.util.DebugUtil;
import com.dorrorel.activity.util.DeviceUtil;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.basic.utils.AESUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.account.utils.SessionUtil;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.AskPriceResult;
import com.dorrorel.data.entity.EncryptKey;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import retrofit2.Retrofit;

public class DealerAskPricePresenter extends BasePresenter<DealerAskPriceFragment> {

    /**
     * Retrofit service created from the shared Retrofit instance when the presenter is created.
     */
    private AskPriceService mService;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Retrofit retrofit = RetrofitManager.INSTANCE.getRetrofit();
        mService = retrofit.create(AskPriceService.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests were executed with this presenter as tag, so cancelling by the same tag drops
        // any still in flight once the presenter is destroyed; the session utility is cancelled
        // with the same tag.
        cancelAllRequest(this);
        SessionUtil.getInstance().cancel(this);
    }

    /**
     * Only stores the name and telephone in the session singleton; no request is made.
     */
    public void savePerson(String username, String telephone) {
        SessionUtil.getInstance().setPerson(username, telephone);
    }

    /**
     * Optional fields are added only when they apply: uId when logged in, carId when positive,
     * channel when positive, and a dealer field only for a non-empty dealerIds array.
     */
    public void askPrice(final String username, final String telephone, final String encryptKey, final long seriesId, long carId,
                         final long provinceId, final long cityId, final long[] dealerIds, int selectMode, String remark) throws UnsupportedEncodingException {
        String url = API.ASK_PRICE_URL;
        CallBack<AskPriceResult> requestCallBack = new CallBack<AskPriceResult>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onAskPriceFailure(VolleyErrorUtils.convertErrorToMessage(error), false);
                    }
                });
            }

            @Override
            public void onResponse(final AskPriceResult response) {
                if (null == response) {
                    // A null body takes the error path, so the view gets the same failure call as
                    // a network error, with the flag false.
                    onErrorResponse(null);
                } else if (response.isSuccess()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().onAskPriceSuccess(seriesId, telephone, username, provinceId, cityId, response);
                        }
                    });
                } else {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            // Server-side rejection: both the message and the isAskPriceFailure
                            // flag come from the response, whereas the network-error path always
                            // passes false.
                            getView().onAskPriceFailure(response.getMessage(), response.isAskPriceFailure());
                        }
                    });
                }
            }

        };

        PrivacyRequest<AskPriceResult> request = new PrivacyRequest<AskPriceResult>(1 /* POST */, url, AskPriceResult.class, requestCallBack);
        // The telephone is sent only as AES-encrypted Base64 under encryptKey; the username is
        // sent as given.
        String aes = AESUtils.encryptAES2Base64String(telephone, encryptKey);

        Context context = XcarKt.sGetApplicationContext();
        // uniqueId is the current wall-clock time in milliseconds, written as a decimal string.
        request.body("uName", username).body("telephone", aes)
                .body("deviceId", DeviceUtil.getDeviceId(context))
                .body("seriesId", seriesId).body("provinceId", provinceId)
                .body("cityId", cityId).body("uniqueId", String.valueOf(System.currentTimeMillis()))
                .body("refer_page_name", AppTracker.INSTANCE.getReferer());

        LoginUtil loginUtil = LoginUtil.getInstance(context);
        if (loginUtil.checkLogin()) {
            request.body("uId", loginUtil.getUid());
        }

        if (carId > 0) {
            request.body("carId", carId);
        }
        int umengChannel = DebugUtil.getUmengChannel(context);
        if (umengChannel > 0) {
            request.body("channel", umengChannel);
        }
        if (dealerIds != null && dealerIds.length > 0) {
            // selectMode 1 sends only the first id as dealerId; any other mode joins all ids into
            // dealerIdAll, for example {3, 7} becomes "3, 7".
            if (selectMode == 1) {
                request.body("dealerId", dealerIds[0]);
            } else {
                request.body("dealerIdAll", buildIds(dealerIds));
            }
        }
        // remark is added on every call, whether or not it has content.
        request.body("remark", remark);
        // Response caching is turned off for this submission.
        request.setShouldCache(false);
        // Responses are decoded through UnzipConverter, as they are for the key request.
        request.converter(new UnzipConverter<AskPriceResult>());
        executeRequest(request, this);
    }

    /**
     * Key failures are reported through onAskPriceFailure with the flag false, the same callback
     * the inquiry uses for its own network errors.
     */
    public void getEncryptKey() {
        PrivacyRequest<EncryptKey> requestEncryptKey = new PrivacyRequest<>(0 /* GET */, API.ASK_ENCRYPT_KEY_URL, EncryptKey.class, new CallBack<EncryptKey>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onAskPriceFailure(VolleyErrorUtils.convertErrorToMessage(error), false);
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
                            getView().onAskPriceFailure(response.getMessage(), false);
                        }
                    });
                }
            }
        });
        requestEncryptKey.converter(new UnzipConverter<EncryptKey>());
        // Tagged with this presenter so onDestroy cancels it too.
        executeRequest(requestEncryptKey, this);
    }

    /**
     * Convert long array to a comma separated string, used as request param for multiple ids.
     *
     * @param ids id array.
     * @return ids without brackets.
     */
    private String buildIds(long[] ids) {
        // Arrays.toString gives "[12, 34]"; stripping both brackets leaves "12, 34", so ids are
        // separated by a comma and a space. askPrice only calls this with a non-empty array.
        String str = Arrays.toString(ids);
        return str
                .replaceAll("\\[", "")
                .replaceAll("]", "");
    }
}
