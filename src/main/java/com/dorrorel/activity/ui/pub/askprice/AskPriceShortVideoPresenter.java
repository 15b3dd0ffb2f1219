/*
 * Serves the ask-price screen: each public method starts one network call or session lookup and
 * reports back through the view's callbacks, most of them passed to stashOrRun. PrivacyRequest
 * calls go through executeRequest tagged with this, so cancelAllRequest in onDestroy drops them,
 * while the SMS-code and inquiry calls use the Retrofit AskPriceService built in onCreate,
 * subscribed on the io scheduler and observed on the main thread. askPrice needs an encryption key
 * in its encode argument; getEncryptKey fetches one and hands it to the view through
 * getKeySuccess.
 */
package com.dorrorel.activity.ui.pub.askprice;

import android.content.Context;
import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.newcar.AskPriceShortVideoFragment;
import com.dorrorel.activity.ui.pub.service.AskPriceService;
import com.dorrorel.activity.util.DebugUtil;
import com.dorrorel.activity.util.DeviceUtil;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.basic.utils.AESUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.account.utils.SessionUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.AskPriceResult;
import com.dorrorel.data.entity.EncryptKey;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class AskPriceShortVideoPresenter extends BasePresenter<AskPriceShortVideoFragment> {

    /**
     * Null until onCreate runs, so commitInquiry, checkCode and getCode must not be called before
     * it.
     */
    private AskPriceService mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mService = RetrofitManager.INSTANCE.getRetrofit().create(AskPriceService.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the PrivacyRequests tagged with this in executeRequest; the SessionUtil cancel
        // covers a pending loadPerson lookup, which also passes this.
        cancelAllRequest(this);
        SessionUtil.getInstance().cancel(this);
    }

    /**
     * 获取报价默认信息
     */
    public void loadPerson() {
        // Asks SessionUtil for the stored name and phone, the pair savePerson writes, and forwards
        // them to onPersonComplete through stashOrRun.
        SessionUtil.getInstance().getPerson(this, new SessionUtil.PersonCallBack() {
            @Override
            public void onCallBack(final String name, final String tel) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onPersonComplete(name, tel);
                    }
                });
            }
        });
    }

    /**
     * 缓存用户信息
     */
    public void savePerson(String name, String tel) {
        SessionUtil.getInstance().setPerson(name, tel);
    }

    /**
     * 提交询价
     */
    public void askPrice(final String name, final String tel, String encode,
                         final long seriesId, final long carId, final long provinceId, final long cityId, long dealerId,
                         int condition, String interCity) throws UnsupportedEncodingException {

        // Posts the inquiry form; on success the view gets the plain tel and the ids captured
        // here, on a rejected response it gets the server message plus the isAskPriceFailure flag,
        // and on a transport error the flag is always false.
        String url = API.ASK_PRICE_URL;
        final CallBack<AskPriceResult> callBack = new CallBack<AskPriceResult>() {
            @Override
            public void onResponse(final AskPriceResult response) {
                if (null == response) {
                    // A null body is routed to the error path, so the view sees onAskPriceFailure
                    // with false.
                    onErrorResponse(null);
                    return;
                }

                if (response.isSuccess()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().onAskPriceSuccess(seriesId, tel, name,
                                    provinceId, cityId, response);
                        }
                    });
                } else {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().onAskPriceFailure(response.getMessage(),
                                    response.isAskPriceFailure());
                        }
                    });
                }
            }

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onAskPriceFailure(VolleyErrorUtils.convertErrorToMessage(error), false);
                    }
                });
            }
        };

        // method 1: POST
        PrivacyRequest<AskPriceResult> request = new PrivacyRequest<>(1, url, AskPriceResult.class, callBack);
        // From here encode holds the value AESUtils derives from tel and the passed key, and only
        // that is sent as telephone; the unencrypted tel is still captured by the callback for
        // onAskPriceSuccess.
        encode = AESUtils.encryptAES2Base64String(tel, encode);
        Context context = XcarKt.sGetApplicationContext();
        request.body("uName", name)
                .body("telephone", encode)
                .body("deviceId", DeviceUtil.getDeviceId(context))
                .body("seriesId", seriesId)
                .body("provinceId", provinceId)
                .body("cityId", cityId)
                .body("uniqueId", String.valueOf(System.currentTimeMillis()));
        LoginUtil loginUtil = LoginUtil.getInstance(context);
        // uId is added only for a logged-in user; carId and channel below are likewise sent only
        // when positive, so 0 or -1 leaves the field out.
        if (loginUtil.checkLogin()) {
            request.body("uId", loginUtil.getUid());
        }
        if (carId > 0) {
            request.body("carId", carId);
        }

        int channel = DebugUtil.getUmengChannel(context);
        if (channel > 0) {
            request.body("channel", channel);
        }

        // Unlike carId, dealerId is sent whatever its value, including -1.
        request.body("dealerId", dealerId);
        request.body("remark", interCity);
        // Caching is off so a response is never served from cache; the UnzipConverter then parses
        // the body into AskPriceResult.
        request.setShouldCache(false);
        request.converter(new UnzipConverter<AskPriceResult>());
        executeRequest(request, this);
    }

    /**
     * 获取加密秘钥
     */
    public void getEncryptKey() {
        // Fetches the key askPrice encrypts the phone with; failures reuse onAskPriceFailure with
        // false, so the view cannot tell a key failure from an inquiry failure by callback alone.
        String url = API.ASK_ENCRYPT_KEY_URL;
        // method 0: GET
        PrivacyRequest<EncryptKey> request = new PrivacyRequest<>(0, url, EncryptKey.class, new CallBack<EncryptKey>() {
            @Override
            public void onResponse(final EncryptKey response) {
                if (null == response) {
                    onErrorResponse(null);
                    return;
                }
                if (response.isSuccess()) {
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

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onAskPriceFailure(VolleyErrorUtils.convertErrorToMessage(error), false);
                    }
                });
            }
        });
        request.converter(new UnzipConverter<EncryptKey>());
        executeRequest(request, this);
    }

    private String buildIds(long[] ids) {
        // Turns the array's text form into a comma list: {3, 15} becomes "[3, 15]" and then "3,
        // 15", keeping the space after each comma; an empty array gives an empty string.
        return Arrays.toString(ids).replaceAll("\\[", "").replaceAll("]", "");
    }

    /**
     * 提交询价接口
     * @param telephone
     * @param dealerId
     */
    public void commitInquiry(String telephone, long dealerId) {
        // Success needs both isSuccessful and a non-null result; only then does the result's state
        // go through stashOrRun to onCommitInquerySuccess. A rejected response calls
        // onDealerFailure at once on the main thread, bypassing stashOrRun, while a thrown error
        // goes through stashOrRun and shows the generic network-error string via onDealerFail.
        mService.commitInquiry(telephone, dealerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccessful() && result.getResult() != null) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(AskPriceShortVideoFragment fragment) {
                                getView().onCommitInquerySuccess(result.getResult().getState());
                            }
                        });
                    } else {
                        getView().onDealerFailure(result.getMessage());
                    }
                }, e -> {
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(AskPriceShortVideoFragment fragment) {
                            getView().onDealerFail(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                        }
                    });
                });
    }

    /**
     * 验证短信验证码
     * @param code
     */
    public void checkCode(String code,long uid,String telephone){
        // Uses the same success, rejection and error routing as commitInquiry, passing the whole
        // result to onCheckCode.
        mService.checkCode(code,uid,telephone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccessful() && result.getResult() != null) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(AskPriceShortVideoFragment fragment) {
                                getView().onCheckCode(result.getResult());
                            }
                        });
                    } else {
                        getView().onDealerFailure(result.getMessage());
                    }
                }, e -> {
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(AskPriceShortVideoFragment fragment) {
                            getView().onDealerFail(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                        }
                    });
                });

    }

    /**
     * 获取短信验证码
     * @param telephone 手机号码
     */
    public void getCode(String telephone){
        // Requests an SMS code for telephone with the same routing as commitInquiry; the result
        // goes to onGetCodeSuccess.
        mService.sendCode(telephone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccessful() && result.getResult() != null) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(AskPriceShortVideoFragment fragment) {
                                getView().onGetCodeSuccess(result.getResult());
                            }
                        });
                    } else {
                        getView().onDealerFailure(result.getMessage());
                    }
                }, e -> {
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(AskPriceShortVideoFragment fragment) {
                            getView().onDealerFail(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                        }
                    });
                });
    }
}
