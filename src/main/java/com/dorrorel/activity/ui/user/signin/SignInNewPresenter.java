/*
 * Drives the sign-in calendar screen: it loads a month's sign-in status, performs sign-ins and
 * supplement sign-ins, and claims continuity awards, handing each result to the interactor. Three
 * requests are registered by id in onCreate and triggered later by start(id). loadData, signIn and
 * getAward only set the fields those request factories read, then start the matching id. mYear and
 * mMonth feed both the status and award requests, and mDayItem holds the selected day whose date
 * string goes into sign-in requests. A successful sign-in or supplement starts a status refresh.
 */
package com.dorrorel.activity.ui.user.signin;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.AwardResp;
import com.dorrorel.data.entity.DayItem;
import com.dorrorel.data.entity.SignInDetailsResp;
import com.dorrorel.data.entity.SignInResp;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nucleus5.presenter.Factory;

public class SignInNewPresenter extends BasePresenter<SignInNewInteractor> {

    /**
     * Request ids passed to produce, start and stop. They are separate from the action codes
     * below, which go to the server.
     */
    private static final int REFRESH        = -1;
    private static final int SIGNIN         = -2;
    private static final int AWARD          = -3;

    /**
     * Action codes sent as the action query parameter. The sign-in result handler also uses them
     * to pick its branch: 1 shows the supplement cost, 2 is a supplement and 3 is a normal
     * sign-in.
     */
    public static final int REQ_ACTION_SUPPLEMENT_COST  = 1;
    public static final int REQ_ACTION_SUPPLEMENT       = 2;
    public static final int REQ_ACTION_SIGNIN           = 3;

    private SignInService mService;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mContinuityType;//连签类型
    private int mContinuitPosition;//连签位数
    /**
     * Selected day. Its selected year and month, plus its own day, form the date sent with sign-in
     * requests.
     */
    private DayItem mDayItem;
    private DayItem mLastDayItem;
    /**
     * Last successful status response. It stays null until the first refresh succeeds.
     */
    private SignInDetailsResp datas;
    /**
     * Read both when the sign-in request is built and when its result arrives. A new signIn call
     * made in between changes which branch handles the earlier result.
     */
    private int action;
    private boolean isStaleDated;//当前日期不是最新的
    private boolean isRefreshCalendarEnable;//当前日历数据是否刷新
    /**
     * Stays true until the first successful refresh. Only that refresh seeds mDayItem from today's
     * entry and draws the header.
     */
    private boolean isFirst = true;

    public SignInNewPresenter() {
        mService = RetrofitManager.INSTANCE.getRetrofit().create(SignInService.class);
        mDayItem = new DayItem();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        createRefreshRequest();
        createSignInRequest();
        createAwardRequest();
    }

    public void signIn(int action) {
        this.action = action;
        start(SIGNIN);
    }

    /**
     * The response may replace mYear and mMonth with the month the server returns.
     */
    public void loadData(int year, int month) {
        mYear = year;
        mMonth = month;
        start(REFRESH);
    }

    public void cancelRefresh() {
        stop(REFRESH);
    }

    private void createRefreshRequest() {
        produce(REFRESH,
                Strategy.DELIVER_ONLY_ONCE,
                new Factory<Observable<SignInDetailsResp>>() {
                    @Override
                    public Observable<SignInDetailsResp> create() {
                        // ResultFunc unwraps the Result envelope. The call runs on the io
                        // scheduler, and results arrive on the main thread, where the consumers
                        // touch the view.
                        return mService.getSingnInDatas(mYear, mMonth)
                                .map(new ResultFunc<SignInDetailsResp>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                },
                new BiConsumer<SignInNewInteractor, SignInDetailsResp>() {
                    @Override
                    public void accept(SignInNewInteractor interactor, SignInDetailsResp value) throws Exception {
                        datas = value;
                        exposeAll(value);
                        // Year and month are taken from the response, so later award requests use
                        // the month the server actually returned.
                        mDay = value.getTodays().getDay();
                        mYear = value.getYear();
                        mMonth = value.getMonth();
                        if (isFirst) {
                            // The first response's today entry becomes the selected day, stamped
                            // with the response's year and month.
                            mDayItem = value.getTodays();
                            mDayItem.setSelectedYear(value.getYear());
                            mDayItem.setSelectedMonth(value.getMonth());
                            mDayItem.setSelectedDay(mDayItem.getDay());
                            setSignInHeaderStatus(interactor, value.getTodays(), value.getTodays().getStatus());
                            isFirst = false;
                        }
                        interactor.renderSignInInfo(value.getMonth(), value.getMaxDay(), value.getContinuity());
                        // Exposed through isRefreshCalendarEnable: false after a successful load,
                        // true after a failed one.
                        isRefreshCalendarEnable = false;
                        interactor.renderCalendar(mYear, mMonth, value.getStatusList());
                    }
                },
                new BiConsumer<SignInNewInteractor, Throwable>() {
                    @Override
                    public void accept(SignInNewInteractor interactor, Throwable throwable) throws Exception {
                        interactor.onRefreshFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                        isRefreshCalendarEnable = true;
                        interactor.renderCalendarFailure();
                    }
                });
    }

    private void exposeAll(SignInDetailsResp value) {
        // Reports every day's ad exposure URLs on each load, so reloading the same month reports
        // them again. Each item must have ad info.
        for (DayItem item : value.getStatusList()) {
            ExposeExtension.INSTANCE.exposeUrls(item.getAdInfo().getExposureUrl());
        }
    }

    private void setSignInHeaderStatus(SignInNewInteractor interactor, DayItem item, int status) {
        // Status 2 picks the today header, 4 the past header and 3 the plain header. Any other
        // status leaves the header untouched.
        if (status == 2) {
            interactor.renderTodaySignInHeader(item);
        } else if (status == 4) {
            interactor.renderPastSignInHeader(item);
        } else if (status == 3) {
            interactor.renderSignInHeader(item);
        }
    }

    private void createSignInRequest() {
        produce(SIGNIN,
                Strategy.DELIVER_ONLY_ONCE,
                new Factory<Observable<SignInResp>>() {
                    @Override
                    public Observable<SignInResp> create() {
                        // The date is computed when the request runs, from whichever mDayItem is
                        // selected at that moment.
                        return mService.getSingnIn(action,getSingInDate())
                                .map(new ResultFunc<SignInResp>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                },

                new BiConsumer<SignInNewInteractor, SignInResp>() {
                    @Override
                    public void accept(SignInNewInteractor interactor, SignInResp value) throws Exception {
                        if(action == REQ_ACTION_SUPPLEMENT_COST){
                            // Cost query: it only shows the credits quoted for the selected date
                            // and starts no refresh.
                            interactor.renderSignInSupplementCostTip(value.getCredits(),getSingInDate());
                        }else if(action == REQ_ACTION_SUPPLEMENT){
                            // Error code 1 is the success case for both supplement and normal
                            // sign-in.
                            if (value.getErrorCode() == 1) {
                                TrackUtilKt.trackAppClick("resign");
                                interactor.renderSignInSupplement(getSingInData(value.getCards()),value.getErrorMsg());
                                start(REFRESH);
                            }else{
                                // A failed supplement restores the day saved by setLastDayItem
                                // before the message is shown.
                                resetLastDayItem();
                                interactor.onSignInFailure(value.getErrorMsg());
                            }
                        }else if(action == REQ_ACTION_SIGNIN){
                            if (value.getErrorCode() == 1) {
                                start(REFRESH);
                                interactor.renderSignIn(getSingInData(value.getCards()),value.getMaxDay(),value.getErrorMsg());
                            }else{
                                interactor.onSignInFailure(value.getErrorMsg());
                            }
                        }
                    }
                },
                new BiConsumer<SignInNewInteractor, Throwable>() {
                    @Override
                    public void accept(SignInNewInteractor interactor, Throwable throwable) throws Exception {
                        // Network errors show a fixed message for every action and do not restore
                        // the saved day.
                        interactor.onSignInFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                    }
                });
    }

    /**
     * Non-null cards replace mDayItem and carry over the selected year and month, but not the
     * selected day. Null cards return the current selection unchanged.
     */
    private DayItem getSingInData(DayItem cards) {
        if(cards != null){
            cards.setSelectedYear(mDayItem.getSelectedYear());
            cards.setSelectedMonth(mDayItem.getSelectedMonth());
            mDayItem = cards;
        }
        return mDayItem;
    }

    /**
     * Joins year, month and day with hyphens and no zero padding, so month 3 with day 7 ends in
     * 3-7. mDayItem must not be null.
     */
    public String getSingInDate() {
        return mDayItem.getSelectedYear() +"-" +mDayItem.getSelectedMonth()+"-"+mDayItem.getDay();
    }

    /**
     * Stamps the chosen day with the presenter's current year and month. A null day clears the
     * selection and leaves mDay unchanged.
     */
    public void setDay(DayItem day) {
        this.mDayItem = day;
        if (day != null) {
            mDayItem.setSelectedYear(mYear);
            mDayItem.setSelectedMonth(mMonth);
            mDayItem.setSelectedDay(day.getDay());
            mDay = day.getDay();
        }
    }

    public boolean isStaleDated() {
        return isStaleDated;
    }

    public boolean isRefreshCalendarEnable() {
        return isRefreshCalendarEnable;
    }

    public void setStaleDated(boolean isIsStaleDated) {
        isStaleDated = isIsStaleDated;
    }

    public int getYear(){
        return mYear;
    }

    public int getMonth(){
        return mMonth;
    }

    public DayItem getDayItem() {
        return mDayItem;
    }

    public boolean isFirst() {
        return isFirst;
    }

    /**
     * Stores the continuity type for the request and the position to echo back to the interactor,
     * then starts the award request.
     */
    public void getAward(int continuityType, int continuity) {
        this.mContinuityType = continuityType;
        this.mContinuitPosition = continuity;
        start(AWARD);
    }

    private void createAwardRequest() {
        produce(AWARD,
                Strategy.DELIVER_ONLY_ONCE,
                new Factory<Observable<AwardResp>>() {
                    @Override
                    public Observable<AwardResp> create() {
                        // Sends the currently loaded year and month, with action fixed at 2 and
                        // rewardType fixed at 1.
                        return mService.getAward(mYear, mMonth, mContinuityType, 2, 1)
                                .map(new ResultFunc<AwardResp>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                },
                new BiConsumer<SignInNewInteractor, AwardResp>() {
                    @Override
                    public void accept(SignInNewInteractor interactor, AwardResp value) throws Exception {
                        // Success is signalled only on error code 1, but the server message is
                        // shown in every case.
                        if (value.getErrorCode() == 1) {
                            interactor.getAwardSucceed(mContinuitPosition);
                        }
                        interactor.getAwardShowMsg(mContinuitPosition,value.getErrorMsg());
                    }
                },
                new BiConsumer<SignInNewInteractor, Throwable>() {
                    @Override
                    public void accept(SignInNewInteractor interactor, Throwable throwable) throws Exception {
                        interactor.getAwardShowMsg(mContinuitPosition,XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                    }
                });
    }

    /**
     * Requires a prior successful refresh, because datas is null until then.
     */
    public List<DayItem> getItemDays() {
        return datas.getStatusList();
    }

    /**
     * Stores a reference, not a copy, so later changes to that same object's fields show through
     * when it is restored.
     */
    public void setLastDayItem() {
        mLastDayItem = mDayItem;
    }

    public void resetLastDayItem() {
        mDayItem = mLastDayItem;
    }
}
