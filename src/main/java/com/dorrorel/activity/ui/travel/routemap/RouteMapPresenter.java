/*
 * Loads one route map for a travel note id and drives the interactor's tab strip and per-day POI
 * list. onCreate registers two requests with BasePresenter, and loadRouteData starts one of them
 * according to fromType. On success, the response's tab titles become TabSelectInfo entries and
 * the day list is stored. Tab 0 is then selected and day 0's items are shown. Tabs and days share
 * an index: setTabSelectStatus records tabIndex, and updateLine later uses it to pick a day from
 * mapDayInfo.
 */
package com.dorrorel.activity.ui.travel.routemap;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.travel.TravelNotesService;
import com.dorrorel.activity.ui.travel.routemap.entity.MapDayInfo;
import com.dorrorel.activity.ui.travel.routemap.entity.RouteMapResp;
import com.dorrorel.activity.ui.travel.routemap.entity.TabSelectInfo;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RouteMapPresenter extends BasePresenter<RouteMapInteractor> {
    /**
     * Index of the selected tab, kept so updateLine can draw the matching day.
     */
    private int tabIndex;
    /**
     * Request ids passed to produce and start. REFRESH fetches the route and REFRESHPLAN fetches
     * the plan.
     */
    private static final int REFRESH = -1;
    private static final int REFRESHPLAN = -2;
    private TravelNotesService mService = RetrofitManager.INSTANCE.getRetrofit().create(TravelNotesService.class);
    private long tid;
    /**
     * A value of 1 selects the plan request; any other value, including the default 0, selects the
     * route request.
     */
    private int fromType;
    /**
     * Filled only by appending in bulidTabSelectInfo, so every successful load adds its titles
     * after any already present.
     */
    private List<TabSelectInfo> tabs = new ArrayList<>();
    private List<MapDayInfo> mapDayInfo;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        createRequest();
    }

    private void createRequest() {
        // The factory lambda reads the tid field when it runs, not when it is registered here, so
        // setTid must come before loadRouteData. Work runs on the io scheduler, ResultFunc unwraps
        // the body, and results arrive on the main thread.
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, () -> mService.getPoiRoute(tid)
                .map(new ResultFunc<RouteMapResp>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                (interactor, data) -> {
                    bulidTabSelectInfo(data.getTabName());
                    mapDayInfo = data.getMapDayInfo();
                    setTabSelectStatus(0, interactor);
                    setPoiItemsInfo(0, interactor);
                },
                (interactor, string) -> interactor.onLoadFailure(XcarKt.sGetApplicationContext()
                        .getString(R.string.text_net_error)));

        // Same pipeline as REFRESH against the plan endpoint, with identical success and failure
        // handling.
        produce(REFRESHPLAN, Strategy.DELIVER_ONLY_ONCE, () -> mService.getRoutePoiPlan(tid)
                .map(new ResultFunc<RouteMapResp>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                (interactor, data) -> {
                    bulidTabSelectInfo(data.getTabName());
                    mapDayInfo = data.getMapDayInfo();
                    setTabSelectStatus(0, interactor);
                    setPoiItemsInfo(0, interactor);
                },
                (interactor, string) -> interactor.onLoadFailure(XcarKt.sGetApplicationContext()
                        .getString(R.string.text_net_error)));

    }

    /**
     * Adds one unselected entry per title. A null title list throws NullPointerException in the
     * for-each loop.
     */
    private void bulidTabSelectInfo(List<String> temTtlist) {
        for (String title : temTtlist) {
            TabSelectInfo info = new TabSelectInfo(title, false);
            tabs.add(info);
        }

    }

    /**
     * Marks only the entry at index as selected; for example, index 2 of four tabs gives false,
     * false, true, false. An out-of-range index clears every selection but still stores tabIndex.
     */
    public void setTabSelectStatus(int index, RouteMapInteractor interactor) {
        tabIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
        }
        interactor.ShowTitle(tabs);
    }

    /**
     * Tabs and days share an index, so dayIndex must be valid for mapDayInfo. An empty or absent
     * list shows nothing.
     */
    public void setPoiItemsInfo(int dayIndex, RouteMapInteractor interactor) {
        if (mapDayInfo != null && mapDayInfo.size() > 0) {
            interactor.showPandectData(mapDayInfo.get(dayIndex).getPoiItems());
        }
    }

    public void loadRouteData() {
        // Only fromType 1 takes the plan request.
        if (fromType == 1) {
            start(REFRESHPLAN);
        } else {
            start(REFRESH);
        }
    }

    public boolean isPandect() {
        // True only when at least one tab exists and the first tab is the selected one.
        return tabs != null && tabs.size() > 0 && tabs.get(0).isSelected();
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public long getTid() {
        return tid;
    }


    public void updateLine(RouteMapInteractor interactor) {
        // Uses the stored tabIndex, so the line drawn follows the last tab passed to
        // setTabSelectStatus.
        if (mapDayInfo != null && mapDayInfo.size() > 0) {
            interactor.updateLine(mapDayInfo.get(tabIndex).getPoiItems());
        }
    }
}
