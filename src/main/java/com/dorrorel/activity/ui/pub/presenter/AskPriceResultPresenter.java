/*
 * Sends a quote request for a car series and fetches the AES key needed to encrypt the phone
 * number in it, reporting each outcome to the fragment by list position. Both requests parse
 * through UnzipConverter and pass their results to the view through stashOrRun. Each request has a
 * success, a server-failure and a transport-failure path. getEncryptKey hands a key to the view's
 * getKeySuccess, and askPrice takes such a key as its encryptKey argument. The two requests use
 * different cancel tags, and onDestroy clears both.
 */
package com.dorrorel.activity.ui.pub.presenter;

import android.content.Context;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.pub.AskPriceResultFragment;
import com.dorrorel.activity.util.DebugUtil;
import com.dorrorel.activity.util.DeviceUtil;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.basic.utils.AESUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.AskPriceResult;
import com.dorrorel.data.entity.EncryptKey;
import com.dorrorel.data.entity.Response;

import java.util.Arrays;

public class AskPriceResultPresenter extends RefreshAndMorePresenter<AskPriceResultFragment, Object, Object> {
    /**
     * Cancel tag used only by askPrice, so quote submissions can be cancelled apart from requests
     * tagged with the presenter itself.
     */
    private static final String KEY_ONE_KEY_ASK_PRICE = "ask_price";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(this);
        // Both tags are needed: getEncryptKey is tagged with this and askPrice with the key, so
        // cancelling only one would leave the other request running.
        cancelAllRequest(KEY_ONE_KEY_ASK_PRICE);
    }

    /**
     * The position argument is never sent to the server; it is only echoed back to the view so the
     * result reaches the right row.
     */
    public void askPrice(final int position, String userName, String phone, String encryptKey,
                         long seriesId, long carId, long provinceId, long cityId) {
        // 1 is the POST method
        PrivacyRequest<Response> requestAskPrice = new PrivacyRequest<Response>(1,
                API.ASK_PRICE_URL, Response.class,
                new CallBack<Response>() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                getView().onAskPriceFailure(position,
                                        VolleyErrorUtils.convertErrorToMessage(error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Response response) {
                        if (response == null) {
                            // A null body is treated as a transport error with a null error,
                            // leaving VolleyErrorUtils to produce the fallback message.
                            onErrorResponse(null);
                        } else if (response.isSuccess()) {
                            stashOrRun(new UIRunnableImpl() {
                                @Override
                                public void uiRun() {
                                    getView().onAskPriceSuccess(position);
                                }
                            });
                        } else {
                            stashOrRun(new UIRunnableImpl() {
                                @Override
                                public void uiRun() {
                                    getView().onAskPriceFailure(position, response.getMessage());
                                }
                            });
                        }
                    }
                });
        // Only the phone number is encrypted, with AES using the supplied key and then
        // Base64-encoded; the name and ids go in plain form.
        String encryptedPhone = AESUtils.encryptAES2Base64String(phone, encryptKey);
        Context context = XcarKt.sGetApplicationContext();
        // uniqueId is the current time in milliseconds, so two submissions with identical fields
        // still carry different values.
        requestAskPrice.body("uName", userName)
                .body("telephone", encryptedPhone)
                .body("deviceId", DeviceUtil.getDeviceId(context))
                .body("seriesId", seriesId)
                .body("provinceId", provinceId)
                .body("cityId", cityId)
                .body("uniqueId", String.valueOf(System.currentTimeMillis()));
        LoginUtil loginUtil = LoginUtil.getInstance(context);
        // uId is added only for a logged-in user; anonymous requests omit the field entirely
        // rather than sending an empty value.
        if (loginUtil.checkLogin()) {
            requestAskPrice.body("uId", loginUtil.getUid());
        }
        // carId is optional: 0 or a negative value means no specific trim, and the field is left
        // out.
        if (carId > 0) {
            requestAskPrice.body("carId", carId);
        }
        int channel = DebugUtil.getUmengChannel(context);
        // The channel is sent only when positive, so a missing or unknown channel (0 or less) is
        // not reported.
        if (channel > 0) {
            requestAskPrice.body("channel", channel);
        }
        // A quote submission must not be answered from the cache, so caching is switched off here.
        requestAskPrice.setShouldCache(false);
        requestAskPrice.converter(new UnzipConverter<Response>());
        executeRequest(requestAskPrice, KEY_ONE_KEY_ASK_PRICE);
    }

    /**
     * A GET request (method 0) whose key is passed to getKeySuccess together with the unchanged
     * position and carSeries; failures use the same onAskPriceFailure callback as askPrice.
     */
    public void getEncryptKey(final int position, final AskPriceResult.CompeteCarSeries carSeries) {
        PrivacyRequest<EncryptKey> request = new PrivacyRequest<>(0, API.ASK_ENCRYPT_KEY_URL,
                EncryptKey.class, new CallBack<EncryptKey>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onAskPriceFailure(position, VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(final EncryptKey response) {
                if (response == null) {
                    onErrorResponse(null);
                } else if (response.isSuccess()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().getKeySuccess(response.getEncryptKey(), position, carSeries);
                        }
                    });
                } else {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().onAskPriceFailure(position, response.getMessage());
                        }
                    });
                }

            }
        });
        request.converter(new UnzipConverter<EncryptKey>());
        executeRequest(request, this);
    }

    /**
     * Strips the brackets from Arrays.toString but keeps the spaces: for example {3, 7} gives "[3,
     * 7]", which becomes "3, 7"; an empty array gives "".
     */
    private String buildIds(long[] ids) {
        return Arrays.toString(ids).replaceAll("\\[", "").replaceAll("]", "");
    }

}
