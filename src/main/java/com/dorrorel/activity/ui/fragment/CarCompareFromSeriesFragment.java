/*
 * Shows the car comparison screen for one series by reusing CarCompareResultFragment. It names its
 * own presenter class, builds its adapters without the extra view, handles the empty case
 * differently and supplies its own event strings. open starts FragmentContainerActivity with this
 * fragment's class name under "class_name" and the series id under KEY_SERIES_ID.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;

import com.dorrorel.activity.model.CarCompareDisplayModel;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.adapter.CarCompareContentAdapter;
import com.dorrorel.activity.ui.adapter.CarCompareTopAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.persenter.CarCompareFromSeriesPresenter;
import com.dorrorel.activity.ui.persenter.CarCompareResultPresenter;

import nucleus5.factory.PresenterFactory;
import nucleus5.factory.RequiresPresenter;

/**
 * Names the presenter class the nucleus framework associates with this view.
 */
@RequiresPresenter(CarCompareFromSeriesPresenter.class)
public class CarCompareFromSeriesFragment extends CarCompareResultFragment {
    /**
     * Extras key under which open stores the series id.
     */
    public static final String KEY_SERIES_ID = "series_id";

    public static void open(BaseActivity context, int seriesId) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("class_name", CarCompareFromSeriesFragment.class.getName());
        Bundle args = new Bundle();
        args.putInt(KEY_SERIES_ID, seriesId);
        intent.putExtras(args);
        // Uses BaseActivity's two-argument startActivity with 1 as the second argument.
        context.startActivity(intent, 1);
    }

    @Override
    public void injectorPresenter() {
        // The inherited factory is captured before setPresenterFactory replaces it, so the new
        // factory delegates to it rather than to itself.
        final PresenterFactory<CarCompareResultPresenter> factory = super.getPresenterFactory();
        setPresenterFactory(new PresenterFactory<CarCompareResultPresenter>() {
            @Override
            public CarCompareResultPresenter createPresenter() {
                return factory.createPresenter();
            }
        });
    }

    /**
     * 创建头部适配器，不显示额外视图
     *
     * @param data 车型对比参数model
     * @return CarCompareTopAdapter
     */
    @Override
    protected CarCompareTopAdapter createTopAdapter(CarCompareDisplayModel data) {
        // Reuses the inherited adapter and only switches off its extra view.
        CarCompareTopAdapter adapter = super.createTopAdapter(data);
        adapter.needExtraView(false);
        return adapter;
    }

    /**
     * 创建内容适配器，不显示额外视图
     *
     * @param data 车型对比参数model
     * @return CarCompareContentAdapter
     */
    @Override
    protected CarCompareContentAdapter createContentAdapter(CarCompareDisplayModel data) {
        CarCompareContentAdapter adapter = super.createContentAdapter(data);
        adapter.setNeedExtraView(false);
        return adapter;
    }

    /**
     * 无数据时显示空页面（状态2），并隐藏分区栏
     */
    @Override
    public void onLoadEmpty() {
        // Switches to view state 2 only when not already in it; INVISIBLE keeps the section bar's
        // space in the layout.
        if (mMsv.getViewState() != 2) mMsv.setViewState(2);
        mVSection.setVisibility(View.INVISIBLE);
    }

    @NonNull
    @Override
    protected String getSiftEvent() {
        // Each of these overrides returns a fixed, non-null event string for this screen in place
        // of the inherited one.
        return "chexingduibishupingyeshaixuan";
    }

    @NonNull
    @Override
    protected String getDeleteEvent() {
        return "chexingduibichazi";
    }

    @NonNull
    @Override
    protected String getFavoriteEvent() {
        return "quanbuchexingduibishoucang";
    }

    @NonNull
    @Override
    protected String getAskPriceEvent() {
        return "quanbuchexingduibiwendijia";
    }

    @NonNull
    @Override
    protected String getAskPriceSubmitEvent() {
        return "quanbuchexingduibi_wendijia_tijiao";
    }
}
