/*
 * Declares Retrofit GET endpoints for monthly sign-in status, sign-in actions and continuity
 * awards. Each response arrives as an Observable of a Result envelope, and each argument becomes a
 * query parameter.
 */
package com.dorrorel.activity.ui.user.signin;

import com.dorrorel.data.entity.AwardResp;
import com.dorrorel.data.entity.SignInDetailsResp;
import com.dorrorel.data.entity.SignInResp;
import com.dorrorel.lib.rx.data.Result;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SignInService {
    @GET("ver80/Myxcar/getSignStatus")
    Observable<Result<SignInDetailsResp>> getSingnInDatas(@Query("year") int year, @Query("month") int month);

    @GET("ver842/Sign/signGainFill")
    Observable<Result<SignInResp>> getSingnIn(@Query("action") int action, @Query("date") String date);

    /**
     * Same parameters and response type as getSingnInDatas, but on a different path.
     */
    @GET("community/sign/getSignStatus")
    Observable<Result<SignInDetailsResp>> getSingnInDatasAfter(@Query("year") int year, @Query("month") int month);

    @GET("ver842/Myxcar/getContinuous")
    Observable<Result<AwardResp>> getAward(@Query("year") int mYear, @Query("month") int mMonth, @Query("type") int mContinuityType, @Query("action") int mAction, @Query("rewardType") int mRewardType);
}
