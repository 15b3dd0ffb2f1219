/*
 * Drives an ask-price screen: it loads the saved contact, dealer data and the car series list,
 * then submits the price inquiry and the phone verification calls, and reports every outcome to
 * the AskPriceFragment view. Two network paths are used. PrivacyRequest calls go through
 * executeRequest and are tagged with this presenter, so cancelAllRequest(this) can drop them. The
 * recommended dealers, inquiry and code calls go through the Retrofit service built in onCreate,
 * running on the io scheduler and observed on the main thread. Every view update is routed through
 * stashOrRun.
 */
package com.dorrorel.activity.ui.pub.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.activity.ui.pub.service.AskPriceService;
import com.dorrorel.activity.util.DebugUtil;
import com.dorrorel.activity.util.DeviceUtil;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.basic.utils.AESUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.account.utils.SessionUtil;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.data.entity.AskPriceDealersResp;
import com.dorrorel.data.entity.AskPriceResult;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.data.entity.EncryptKey;
import com.dorrorel.data.entity.NewDealer;
import com.dorrorel.lib.rx.data.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class AskPricePresenter extends BasePresenter<AskPriceFragment> {
    //默认选中的经销商数量
    private static final int AUTO_CHECKED_NUMBER = 5;
    /**
     * Holds only the most recent task from requestCity, so onDestroy can cancel it; a second
     * requestCity call replaces the reference to the first.
     */
    private AsyncTask mCityTask;

    /**
     * Read inside load's converter at parse time; only the value 1 triggers sub-series filtering.
     */
    private int mFilterType;
    private AskPriceService mService;

    public void setFilterType(int filterType) {
        mFilterType = filterType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Rx methods (loadDealers, commitInquiry, checkCode, getCode) dereference mService, so
        // they must not be called before onCreate has run.
        mService = RetrofitManager.INSTANCE.getRetrofit().create(AskPriceService.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending PrivacyRequests tagged with this presenter, then the session callbacks,
        // then the city lookup task if it is still live.
        cancelAllRequest(this);
        SessionUtil.getInstance().cancel(this);
        if (mCityTask != null && !mCityTask.isCancelled()) mCityTask.cancel(true);
    }

    public void loadPerson() {
        // The person callback from SessionUtil is registered with this presenter as its tag, which
        // is what SessionUtil.cancel(this) in onDestroy refers to.
        SessionUtil.getInstance().getPerson(this, new SessionUtil.PersonCallBack() {
            @Override
            public void onCallBack(final String name, final String phone) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onPersonComplete(name, phone);
                    }
                });
            }
        });
    }

    /**
     * Stores the pair in SessionUtil, the same place loadPerson reads from.
     */
    public void savePerson(String name, String phone) {
        SessionUtil.getInstance().setPerson(name, phone);
    }

    public void loadDealer(long seriesId) {
        // Cancelling first drops any request this presenter still has in flight, including a
        // pending load or askPrice, so only this dealer lookup stays active.
        cancelAllRequest(this);

        // The series id is formatted into the URL with the default locale rather than sent in the
        // body.
        PrivacyRequest<Dealer> request = new PrivacyRequest<>(String.format(Locale.getDefault(), API.DEALER_INFO_URL, seriesId), Dealer.class, new CallBack<Dealer>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onDealerFailure(VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(final Dealer response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (response == null) {
                            // A null body is treated as a transport error: onErrorResponse(null)
                            // posts a failure whose text comes from convertErrorToMessage with a
                            // null error.
                            onErrorResponse(null);
                        } else if (response.isSuccess()) {
                            getView().onDealerSuccess(response);
                        } else {
                            // The server answered but flagged failure, so its own message is shown
                            // instead of a generic network text.
                            getView().onDealerFailure(response.getMessage());
                        }
                    }
                });
            }
        });
        request.setShouldCache(false);
        request.converter(new UnzipConverter<Dealer>());
        executeRequest(request, this);
    }

    public void loadDealers(long brandId, long subBrandId, long provinceId, long cityId) {
        // Unlike loadDealer this call does not cancel earlier requests, and the returned
        // Disposable is not kept.
        mService.getRecommendDealers(brandId, subBrandId, provinceId, cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<AskPriceDealersResp>>() {
                    @Override
                    public void accept(Result<AskPriceDealersResp> result) throws Exception {
                        // A failed or empty result is reported with the server message, through
                        // stashOrRun.
                        if (!result.isSuccessful()
                                || result.getResult() == null) {
                            stashOrRun(new PresenterRunnableImpl() {
                                @Override
                                public void iRun(AskPriceFragment view) {
                                    view.onDealerFailure(result.getMessage());
                                }
                            });
                            return;
                        }
                        ArrayList<NewDealer> dealerModels = result.getResult().dealerModels;
                        ArrayList<NewDealer> otherDealerModels = result.getResult().otherDealerModels;
                        // If either list is null, the view gets the failure with the server
                        // message. setDefaultChecked relies on both lists being non-null.
                        if (dealerModels == null || otherDealerModels == null) {
                            stashOrRun(new PresenterRunnableImpl() {
                                @Override
                                public void iRun(AskPriceFragment view) {
                                    view.onDealerFailure(result.getMessage());
                                }
                            });
                            return;
                        }
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(AskPriceFragment view) {
                                // Hands the response object to setDefaultChecked, which marks
                                // dealers as checked in place before the view receives it.
                                getView().onDealersSuccess(setDefaultChecked(result.getResult()));
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(AskPriceFragment view) {
                                // Transport failures use onDealerFail with the generic
                                // network-error string, while server-side failures above use
                                // onDealerFailure with the server message.
                                getView().onDealerFail(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                            }
                        });
                    }
                });
    }

    /**
     * 经销商列表的默认选项为前5个选中
     *
     * @param result 新旧经销商的总经销商列表
     * @return 新旧经销商的总经销商列表(已标记默认选中前5个)
     */
    private AskPriceDealersResp setDefaultChecked(AskPriceDealersResp result) {
        // Callers must pass non-null lists; loadDealers checks both before calling. The same
        // objects are changed in place and returned.
        ArrayList<NewDealer> newDealerModels = result.dealerModels;
        ArrayList<NewDealer> otherDealerModels = result.otherDealerModels;
        //选中的最大数量
        int checkNum = 5;
        //新经销商列表
        for (int i = 0; i < newDealerModels.size(); i++) {
            if (checkNum == 0) break;
            NewDealer dealerModel = newDealerModels.get(i);
            dealerModel.isCheck = true;
            checkNum--;
        }

        //旧经销商列表
        for (int i = 0; i < otherDealerModels.size(); i++) {
            if (checkNum == 0) break;
            NewDealer dealerModel = otherDealerModels.get(i);
            dealerModel.isCheck = true;
            checkNum--;
        }
        return result;
    }

    /**
     * Posts the inquiry without cancelling other requests first. encryptKey is the AES key for the
     * phone number; getEncryptKey delivers such a key to the view through getKeySuccess.
     */
    public void askPrice(final String name, final String phone, String encryptKey,
                         final long subBrandId, final long carId, final long provinceId, final long cityId, long[] dealerIds, int dealerMode, String remark) throws UnsupportedEncodingException {
        String url = API.ASK_PRICE_URL;
        CallBack<AskPriceResult> callBack = new CallBack<AskPriceResult>() {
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
                // Unlike loadDealer, the null check runs on the callback thread before stashOrRun,
                // so only the branch taken is posted.
                if (response == null) {
                    onErrorResponse(null);
                } else if (response.isSuccess()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().onAskPriceSuccess(subBrandId, phone, name, provinceId, cityId, response);
                        }
                    });
                } else {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            // The second argument separates a server-side rejection, which carries
                            // the server's isAskPriceFailure flag, from transport errors, which
                            // always pass false.
                            getView().onAskPriceFailure(response.getMessage(), response.isAskPriceFailure());
                        }
                    });
                }
            }
        };
        // 1 = POST
        PrivacyRequest<AskPriceResult> request = new PrivacyRequest<>(1, url, AskPriceResult.class, callBack);
        // Only the phone is encrypted, as Base64 AES text under encryptKey; the name is sent as
        // given.
        String encryptPhone = AESUtils.encryptAES2Base64String(phone, encryptKey);
        Context context = XcarKt.sGetApplicationContext();
        String deviceID = DeviceUtil.getDeviceId(context);
        request.body("uName", name);
        request.body("telephone", encryptPhone);
        request.body("deviceId", deviceID);
        request.body("seriesId", subBrandId);
        request.body("provinceId", provinceId);
        request.body("cityId", cityId);
        // Current time in milliseconds, so two inquiries sent within the same millisecond get the
        // same value.
        request.body("uniqueId", String.valueOf(System.currentTimeMillis()));
        request.body("refer_page_name", AppTracker.INSTANCE.getReferer());

        LoginUtil loginUtil = LoginUtil.getInstance(context);
        boolean suc = loginUtil.checkLogin();
        // The user id is added only when LoginUtil reports a login; anonymous inquiries omit the
        // field.
        if (suc) request.body("uId", loginUtil.getUid());

        // Zero or negative car and channel values are treated as absent and left out of the body.
        if (carId > 0) request.body("carId", carId);
        int channel = DebugUtil.getUmengChannel(context);
        if (channel > 0) request.body("channel", channel);

        // A null or empty dealer array sends neither dealer field. In mode 1 only the first id
        // goes out, and any other mode sends them all as one string.
        if (dealerIds != null && dealerIds.length > 0) {
            if (dealerMode == 1) {
                request.body("dealerId", dealerIds[0]);
            } else {
                request.body("dealerIdAll", buildIds(dealerIds));
            }
        }
        // The remark is always sent, even when it is null or empty.
        request.body("remark", remark);
        request.setShouldCache(false);
        request.converter(new UnzipConverter<AskPriceResult>());
        executeRequest(request, this);
    }

    /**
     * Errors here reuse onAskPriceFailure with false, so the view shows key failures through the
     * same path as inquiry transport errors.
     */
    public void getEncryptKey() {
        // 0 = GET
        PrivacyRequest<EncryptKey> request = new PrivacyRequest<>(0, API.ASK_ENCRYPT_KEY_URL, EncryptKey.class, new CallBack<EncryptKey>() {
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
                if (response == null) {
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
        request.converter(new UnzipConverter<EncryptKey>());
        executeRequest(request, this);
    }

    public void requestCity(Context context, LocationUtil.OnCityByUsedListener listener) {
        // Keeps the returned AsyncTask so onDestroy can cancel it; the listener is called by
        // LocationUtil, not by this presenter.
        mCityTask = LocationUtil.get().requestCityByUsed(context, listener);
    }

    /**
     * Arrays.toString gives "[12, 34, 56]" and stripping both brackets leaves "12, 34, 56",
     * keeping the space after each comma. An empty array gives "".
     */
    private String buildIds(long[] ids) {
        return Arrays.toString(ids).replaceAll("\\[", "").replaceAll("]", "");
    }

    /**
     * onlyLoadQualification only changes which view callback gets the network result; the request
     * is the same.
     */
    public void load(final long seriesId, final boolean onlyLoadQualification) {
        // Cancels this presenter's other pending requests, including a running loadDealer or
        // askPrice.
        cancelAllRequest(this);

        // The URL is formatted with a fixed 0, and the real series id goes in the body below.
        PrivacyRequest<CarSeries> request = new PrivacyRequest<>(String.format(API.CAR_LIST_URL, 0),
                CarSeries.class, new CallBack<CarSeries>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(AskPriceFragment view) {
                        // Any network error shows the generic error string; the VolleyError itself
                        // is not shown to the user.
                        view.onRefreshFailure(view.getString(R.string.text_net_error));
                    }
                });
            }

            @Override
            public void onResponse(final CarSeries response) {
                // A null network body is reported the same way as a transport error.
                if (response != null) {
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(AskPriceFragment view) {
                            if (onlyLoadQualification) {
                                view.onLoadQualificationSuccess(response);
                            } else {
                                view.onRefreshSuccess(response);
                            }
                        }
                    });
                } else {
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(AskPriceFragment view) {
                            view.onRefreshFailure(view.getString(R.string.text_net_error));
                        }
                    });
                }
            }
        }, new CacheCallBack<CarSeries>() {
            @Override
            public void onCacheResponse(final CarSeries response) {
                // A null cached copy is dropped silently, and cache errors below are ignored, so
                // only the network callbacks report failures.
                if (response != null) {
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(AskPriceFragment view) {
                            view.onCacheSuccess(response);
                        }
                    });
                }
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {
            }
        });

        request.body("seriesId", seriesId);
        // Caching is on and the policy is CACHE_THEN_NET, so the view can get onCacheSuccess from
        // the cache as well as a refresh callback from the network.
        request.setShouldCache(true);
        request.setPolicy(RequestPolicy.CACHE_THEN_NET);
        request.converter(new UnzipConverter<CarSeries>() {
            @Override
            public CarSeries convert(Type type, String s) throws IOException {
                // Filtering runs inside the converter, so cached and network copies are both
                // filtered the same way when mFilterType is 1 at parse time.
                CarSeries series = super.convert(type, s);

                if (mFilterType == 1) {
                    SaleTypeUtil.filterSubSeries(series, 1, 2);
                }
                return series;
            }
        });
        executeRequest(request, this);
    }


    /**
     * CheckResult is suppressed because the Disposable from subscribe is discarded. The three
     * verification calls below share one pattern: a failed or null result goes to onDealerFailure
     * with the server message, and a thrown error goes to onDealerFail with the generic network
     * string.
     */
    @SuppressLint("CheckResult")
    public void commitInquiry(String phone, long brandId) {
        mService.commitInquiry(phone, brandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isSuccessful()
                            || result.getResult() == null) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(AskPriceFragment view) {
                                view.onDealerFailure(result.getMessage());
                            }
                        });
                        return;
                    }
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(AskPriceFragment view) {
                            // Only the state field of the result is passed on to the view.
                            getView().onCommitInquerySuccess(result.getResult().getState());
                        }
                    });
                }, e -> stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(AskPriceFragment view) {
                        getView().onDealerFail(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void checkCode(String phon, long brandId, final String code) {
        // The code is checked against the same phone and brand pair that commitInquiry takes.
        mService.checkCode(phon, brandId, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isSuccessful()
                            || result.getResult() == null) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(AskPriceFragment view) {
                                view.onDealerFailure(result.getMessage());
                            }
                        });
                        return;
                    }
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(AskPriceFragment view) {
                            // The whole result object goes to onCheckCode, unlike commitInquiry,
                            // which passes only its state.
                            getView().onCheckCode(result.getResult());
                        }
                    });
                }, e -> stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(AskPriceFragment view) {
                        getView().onDealerFail(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void getCode(String phone) {
        // Requests a verification code for the phone number; the brand is not sent with this call.
        mService.sendCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isSuccessful()
                            || result.getResult() == null) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(AskPriceFragment view) {
                                view.onDealerFailure(result.getMessage());
                            }
                        });
                        return;
                    }
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(AskPriceFragment view) {
                            // Success means the call succeeded with a non-null result; the result
                            // itself is passed to the view unchecked.
                            getView().onGetCodeSuccess(result.getResult());
                        }
                    });
                }, e -> stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(AskPriceFragment view) {
                        getView().onDealerFail(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                    }
                }));
    }
}
