/*
 * Drives the new-car price inquiry screen for an AskPriceNewFragment view. It loads a car list,
 * dealer details and recommended dealers, fetches an encryption key and submits the inquiry form.
 * It also runs the phone verification-code calls and commits the inquiry. Some calls use
 * PrivacyRequest callbacks run through executeRequest and cancelled by cancelAllRequest; others
 * use the Retrofit AskPriceService built in onCreate, subscribed on the io scheduler and observed
 * on the Android main thread. Results go back to the view through stashOrRun with UIRunnableImpl
 * or PresenterRunnableImpl. The filter type, the Retrofit service and the pending city task are
 * shared between calls and torn down in onDestroy.
 */
package com.dorrorel.activity.ui.pub.askprice;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.newcar.AskPriceNewFragment;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class AskPriceNewPresenter extends BasePresenter<AskPriceNewFragment> {
    /**
     * Read inside the car-list converter when each response is parsed, not when loadCarList is
     * called, so a change made while a request is in flight affects that response.
     */
    private int mFilterType;
    /**
     * Holds only the most recent city lookup; requestCity replaces it, so onDestroy can cancel
     * only that last task.
     */
    private AsyncTask mCityTask;

    public void setFilterType(int mFilterType) {
        this.mFilterType = mFilterType;
    }

    /**
     * Upper bound on how many dealers setDefaultChecked marks, counted across both dealer lists
     * together.
     */
    private static final int AUTO_CHECKED_NUMBER = 5;

    /**
     * Created in onCreate, so loadDealers, commitInquiry, checkCode and getCode need onCreate to
     * have run first or they dereference null.
     */
    private AskPriceService mService;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        mService = RetrofitManager.INSTANCE.getRetrofit().create(AskPriceService.class);
    }

    @Override
    protected void onDestroy() {
        // Tears down all three kinds of pending work: Volley requests tagged with this presenter,
        // SessionUtil person lookups tied to it, and the city task if it is still running.
        super.onDestroy();
        cancelAllRequest(this);
        SessionUtil.getInstance().cancel(this);
        if (mCityTask != null && !mCityTask.isCancelled()) {
            mCityTask.cancel(true);
        }
    }

    /**
     * The name and phone arrive asynchronously from SessionUtil and are handed to the view through
     * stashOrRun rather than called on it directly.
     */
    public void loadPerson() {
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

    public void savePerson(String name, String phone) {
        // Writes straight through to SessionUtil, with no callback and no view update.
        SessionUtil.getInstance().setPerson(name, phone);
    }

    /**
     * When onlyUpdatePrice is true a success goes to onUpdatePriceInfo instead of
     * onRefreshSuccess; both failure paths report the same network-error text.
     */
    public void loadCarList(final long seriesId, final long carId,
                            final long dealerId, final boolean onlyUpdatePrice) {
        // Drops any request still registered under this presenter first, including a pending
        // dealer or inquiry request, before issuing the new car-list request.
        cancelAllRequest(this);
        PrivacyRequest<CarSeries> request = new PrivacyRequest<>(String
                .format(API.CAR_LIST_URL, 0), CarSeries.class, new CallBack<CarSeries>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(final AskPriceNewFragment view) {
                        view.onRefreshFailure(view.getString(R.string.text_net_error));
                    }
                });
            }

            @Override
            public void onResponse(final CarSeries response) {
                // A null parsed response is treated like a transport error and shows the same
                // network-error string.
                if (response != null) {
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(final AskPriceNewFragment view) {
                            if (onlyUpdatePrice) {
                                view.onUpdatePriceInfo(response);
                            } else {
                                view.onRefreshSuccess(response);
                            }
                        }
                    });
                } else {
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(final AskPriceNewFragment view) {
                            view.onRefreshFailure(view.getString(R.string.text_net_error));
                        }
                    });
                }
            }
        });
        request.body("seriesId", seriesId);
        request.body("carId", carId);
        request.body("dealerId", dealerId);
        request.setShouldCache(false);
        // Filtering happens during conversion, before the callback sees the object; only a filter
        // type of exactly 1 triggers SaleTypeUtil.filterSubSeries with the arguments 1 and 2, and
        // any other value leaves the series unchanged.
        request.converter(new UnzipConverter<CarSeries>() {
            @Override
            public CarSeries convert(Type type, String json) throws IOException {
                CarSeries carSeries = super.convert(type, json);
                if (mFilterType == 1) {
                    SaleTypeUtil.filterSubSeries(carSeries, 1, 2);
                }
                return carSeries;
            }
        });
        executeRequest(request, this);
    }

    public void loadDealer(final long dealerId) {
        // Cancels every pending request of this presenter as well, so calling loadDealer right
        // after loadCarList drops the car-list request.
        cancelAllRequest(this);
        PrivacyRequest<Dealer> request = new PrivacyRequest<>(String.format(Locale.getDefault(), API.DEALER_INFO_URL,
                dealerId), Dealer.class, new CallBack<Dealer>() {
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
                        // A null body is routed into onErrorResponse with a null error, so the
                        // failure text comes from VolleyErrorUtils.convertErrorToMessage(null).
                        if (response == null) {
                            onErrorResponse(null);
                        } else if (response.isSuccess()) {
                            getView().onDealerSuccess(response);
                        } else {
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


    /**
     * Needs both dealer lists to be non-null before setDefaultChecked runs, since that method
     * iterates both without checks; if either list is missing, the view gets onDealerFailure with
     * the server message.
     */
    public void loadDealers(long seriesId, long carId, long provinceId, long cityId) {
        mService.getRecommendDealers(seriesId, carId, provinceId, cityId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (!result.isSuccessful() || result.getResult() == null) {
                // An unsuccessful or empty response calls the view directly here, while the
                // success path goes through stashOrRun.
                getView().onDealerFailure(result.getMessage());
                return;
            }
            ArrayList<NewDealer> dealerModels = result.getResult().dealerModels;
            ArrayList<NewDealer> otherDealerModels = result.getResult().otherDealerModels;
            if (dealerModels != null && otherDealerModels != null) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(final AskPriceNewFragment view) {
                        getView().onDealersSuccess(setDefaultChecked(result.getResult()));
                    }
                });
            } else {
                getView().onDealerFailure(result.getMessage());
            }
        }, e -> stashOrRun(new PresenterRunnableImpl() {
            @Override
            public void iRun(final AskPriceNewFragment view) {
                getView().onDealerFail(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }
        }));
    }

    // Pre-selects up to AUTO_CHECKED_NUMBER dealers, own dealers before the others.
    private AskPriceDealersResp setDefaultChecked(AskPriceDealersResp result) {
        // Both lists are changed in place and the same result object is returned. Example: with 3
        // own dealers and 4 others, the budget of 5 checks all 3 own dealers and then the first 2
        // others, leaving 0.
        ArrayList<NewDealer> dealerModels = result.dealerModels;
        ArrayList<NewDealer> otherDealerModels = result.otherDealerModels;
        int remainNumbers = AUTO_CHECKED_NUMBER;
        for (int i = 0; i < dealerModels.size(); i++) {
            if (remainNumbers == 0) break;
            remainNumbers--;
            dealerModels.get(i).isCheck = true;
        }

        for (int i = 0; i < otherDealerModels.size(); i++) {
            if (remainNumbers == 0) break;
            remainNumbers--;
            otherDealerModels.get(i).isCheck = true;
        }

        return result;
    }


    /**
     * Sends the inquiry form. The phone number is AES-encrypted with the given key and
     * Base64-encoded before sending; getEncryptKey delivers a key to the view through
     * getKeySuccess. On success the view receives back the series, phone, name, province and city
     * along with the response.
     */
    public void askPrice(final String userName, final String phone, String key, long seriesId, final long carId, final long provinceId,
                         final long cityId, long[] recommendDealerIds, final int mode, String remark) throws UnsupportedEncodingException {
        String appointmentUrl = API.ASK_PRICE_URL;
        CallBack<AskPriceResult> callback = new CallBack<AskPriceResult>() {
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
                // A null response reuses the error path; a server-side failure passes
                // isAskPriceFailure so the view can tell that case apart from transport errors,
                // which always pass false.
                if (response == null) {
                    onErrorResponse(null);
                } else if (response.isSuccess()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().onAskPriceSuccess(seriesId, phone, userName, provinceId, cityId, response);
                        }
                    });
                } else {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().onAskPriceFailure(response.getMessage(), response.isAskPriceFailure());
                        }
                    });
                }
            }
        };
        // The unnamed first constructor argument differs from getEncryptKey, which passes 0.
        PrivacyRequest<AskPriceResult> request = new PrivacyRequest<>(1, appointmentUrl, AskPriceResult.class, callback);
        String encryptPhone = AESUtils.encryptAES2Base64String(phone, key);
        Context context = XcarKt.sGetApplicationContext();
        request.body("uName", userName)
                .body("telephone", encryptPhone)
                .body("deviceId", DeviceUtil.getDeviceId(context))
                .body("seriesId", seriesId)
                .body("provinceId", provinceId)
                .body("cityId", cityId)
                .body("uniqueId", String.valueOf(System.currentTimeMillis()))
                .body("refer_page_name", AppTracker.INSTANCE.getReferer());
        LoginUtil loginUtil = LoginUtil.getInstance(context);
        // The user id is added only for a logged-in user, and carId and channel only when they are
        // positive; otherwise those keys are left out of the body entirely.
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
        // A null or empty id array sends neither dealerId nor dealerIdAll.
        if (recommendDealerIds != null && recommendDealerIds.length > 0) {
            // Mode 1 asks a single dealer, any other mode asks all of them.
            if (mode == 1) {
                request.body("dealerId", recommendDealerIds[0]);
            } else {
                request.body("dealerIdAll", buildIds(recommendDealerIds));
            }
        }
        request.body("remark", remark);
        request.setShouldCache(false);
        request.converter(new UnzipConverter<AskPriceResult>());
        executeRequest(request, this);
    }

    /**
     * Failures are reported through onAskPriceFailure with false, the same view path that askPrice
     * uses for transport errors. Unlike the other Volley calls here, it neither cancels pending
     * requests nor turns caching off.
     */
    public void getEncryptKey() {
        PrivacyRequest<EncryptKey> request = new PrivacyRequest<EncryptKey>(0, API.ASK_ENCRYPT_KEY_URL, EncryptKey.class, new CallBack<EncryptKey>() {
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
        // Keeps the returned task so onDestroy can cancel it; calling this again overwrites the
        // reference without cancelling the earlier task.
        mCityTask = LocationUtil.get().requestCityByUsed(context, listener);
    }

    /**
     * Turns the ids into a comma list by removing the brackets from Arrays.toString. For {11, 22,
     * 33}, "[11, 22, 33]" becomes "11, 22, 33", with the space after each comma kept. Callers pass
     * only non-empty arrays.
     */
    private String buildIds(long[] array) {
        return Arrays.toString(array).replaceAll("\\[", "").replaceAll("]", "");
    }

    public void commitInquiry(String mobile, long refferId) {

        // Follows the same pattern as loadDealers: a non-successful or null result calls
        // onDealerFailure directly, a thrown error goes to onDealerFail with the network text, and
        // only the success path uses stashOrRun. Here the view gets the state field of the result.
        mService.commitInquiry(mobile, refferId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (!result.isSuccessful() || result.getResult() == null) {
                getView().onDealerFailure(result.getMessage());
                return;
            }
            stashOrRun(new PresenterRunnableImpl() {
                @Override
                public void iRun(final AskPriceNewFragment view) {
                    getView().onCommitInquerySuccess(result.getResult().getState());
                }
            });
        }, e -> stashOrRun(new PresenterRunnableImpl() {
            @Override
            public void iRun(final AskPriceNewFragment view) {
                getView().onDealerFail(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }
        }));

    }

    public void checkCode(String mobile, long userId, String code) {


        // Verifies the entered code for this mobile and user id; the whole result object, not a
        // single field, goes to onCheckCode.
        mService.checkCode(mobile, userId, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (!result.isSuccessful() || result.getResult() == null) {
                getView().onDealerFailure(result.getMessage());
                return;
            }
            stashOrRun(new PresenterRunnableImpl() {
                @Override
                public void iRun(final AskPriceNewFragment view) {
                    getView().onCheckCode(result.getResult());
                }
            });
        }, e -> stashOrRun(new PresenterRunnableImpl() {
            @Override
            public void iRun(final AskPriceNewFragment view) {
                getView().onDealerFail(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }
        }));
    }

    public void getCode(String mobile) {
        // Requests a verification code for the mobile number; a missing result counts as failure
        // even when the call reports success.
        mService.sendCode(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (!result.isSuccessful() || result.getResult() == null) {
                getView().onDealerFailure(result.getMessage());
                return;
            }
            stashOrRun(new PresenterRunnableImpl() {
                @Override
                public void iRun(final AskPriceNewFragment view) {
                    getView().onGetCodeSuccess(result.getResult());
                }
            });
        }, e -> stashOrRun(new PresenterRunnableImpl() {
            @Override
            public void iRun(final AskPriceNewFragment view) {
                getView().onDealerFail(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }
        }));
    }
}
