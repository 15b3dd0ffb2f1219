/*
 * Runs the car comparison for one whole series instead of a list of chosen cars. The series id is
 * read from the fragment arguments before the base preparation, and the comparison request is
 * built from that id, with the uid added when logged in. Check-state updates are turned off for
 * this variant.
 */
package com.dorrorel.activity.ui.persenter;

import android.os.Bundle;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.request.CarCompareResultRequest;
import com.dorrorel.activity.ui.fragment.CarCompareResultFragment;
import com.dorrorel.activity.utils.session.LoginUtil;

/**
 * 从车系页面跳到车型对比单独处理
 */
public class CarCompareFromSeriesPresenter extends CarCompareResultPresenter {
    private int mSeriesId;

    @Override
    protected void prepare(CarCompareResultFragment view) {
        // Set on every attach, before the base preparation, so the series id is in place when
        // loadCache builds the request's cache key.
        mSeriesId = provideSeriesId(view);
        super.prepare(view);
    }

    /**
     * Left empty so that add and delete never push checked state to the loader for this variant.
     */
    @Override
    protected void changeCheckState(CarCompareResultFragment view, int id, boolean checked) {
    }

    @Override
    protected CarCompareResultRequest buildRequest() {
        CarCompareResultRequest request = new CarCompareResultRequest(
                "http://mi.autocompare.example/interface/app/carCompareAll.php", this);
        request.withParam("seriesId", String.valueOf(mSeriesId));
        LoginUtil loginUtil = LoginUtil.getInstance(MyApplication.getContext());
        if (loginUtil.checkLogin()) {
            request.withParam("uid", loginUtil.getUid());
        }
        request.setDiskCache(getDiskCache());
        return request;
    }


    private int provideSeriesId(CarCompareResultFragment view) {
        Bundle args = view.getArguments();
        return args.getInt("series_id");
    }
}
