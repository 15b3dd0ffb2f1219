/*
 * Drives a paged search for cars that match the chosen conditions and sort, and reports each page
 * to the attached interactor. onCreate registers two restartable requests, keyed REFRESH and MORE,
 * and then seeds the shared req with defaults. loadData rebuilds req's filter fields from
 * mSelectConditions, resets the offset and starts REFRESH. next starts MORE with req as it stands.
 * Each factory reads req's current fields when it builds the call, and every non-empty page moves
 * req.offset forward by req.limit, so next only continues correctly after a refresh has succeeded.
 * The sort tabs come from a string array resource.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.findcars.carcondition.ConditionService;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.entity.SortItem;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.CarConditionReq;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.data.entity.CarConditionResult;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nucleus5.presenter.Factory;

public class CarConditionResultPresenter extends BasePresenter<CarConditionResultInteractor> {

    public static final String TYPE_CONDITION_BRAND = "brand";
    public static final String TYPE_CONDITION_PRICE = "price";

    /**
     * Holds the caller's list by reference whenever setIntenData or setSelectConditions replace
     * it, so removeSelects also changes that caller's list.
     */
    private List<CarCondition> mSelectConditions = new ArrayList<>();
    /**
     * These two ids pair each produce registration in onCreate with its start call in loadData or
     * next.
     */
    private static final int REFRESH = -1;
    private static final int MORE = -2;
    private ConditionService mService = RetrofitManager.INSTANCE.getRetrofit()
            .create(ConditionService.class);
    //价格条件
    private CarCondition priceCondition = new CarCondition();
    private List<String> sortList;
    private List<SortItem> sortItems = new ArrayList<>();
    /**
     * This is the only request object; both requests, every setter and any code holding the result
     * of getCarConditionReq share it, so a change takes effect at the next start.
     */
    private CarConditionReq req = new CarConditionReq();

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Both registrations run before initReqParams, which is safe because the factories read
        // req only when a request starts, not when it is registered.
        createRefreshRequest();
        createNextRequest();
        // initReqParams sets column back to 1, so setIntenData must be called after onCreate for
        // its column to hold.
        initReqParams();
        // sortList must be filled before getSortTabList first runs.
        initSortListData();

        priceCondition.setAttribute(TYPE_CONDITION_PRICE);
    }

    /**
     * A null or empty list keeps the current selection, but column and price are always
     * overwritten, even with a null price.
     */
    public void setIntenData(int column, String price, List<CarCondition> mSelectConditions) {
        req.column = column;
        req.price = price;
        if (mSelectConditions != null && mSelectConditions.size() > 0) {
            this.mSelectConditions = mSelectConditions;
        }
    }

    /**
     * Arrays.asList returns a fixed-size list over the resource array, and it is only read.
     */
    private void initSortListData() {
        sortList = Arrays.asList(XcarKt.sGetApplication()
                .getResources().getStringArray(R.array.findcars_sort_text));
    }

    private void initReqParams() {
        req.action = 2;
        req.column = 1;
        // Sort type 1 matches the id of the first tab built by getSortTabList; a page is 20 items
        // and starts at offset 0.
        req.sortType = 1;
        req.offset = 0;
        req.limit = 20;
    }

    /**
     * 刷新加载
     */
    public void loadData() {
        req.action = 2;
        // A refresh always asks for the first page, whatever paging has happened before.
        req.offset = 0;
        ConditionHelper.bulidReq(mSelectConditions, req);
        // pbid is built after bulidReq, from brand conditions only. For example, brands with ids 3
        // and 7 give pbid "3_7".
        ConditionHelper.bulidBrandReq(mSelectConditions, req);
        start(REFRESH);
    }

    /**
     * 加载更多
     */
    public void next() {
        // Neither filters nor offset are rebuilt here, so this page uses the offset left by the
        // last successful page.
        req.action = 2;
        start(MORE);
    }

    private void createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                new Factory<Observable<CarConditionResult>>() {
                    @Override
                    public Observable<CarConditionResult> create() {
                        return mService.getConditionResultData(req.action, req.column, req.sortType,
                                req.offset, req.limit,
                                req.pbid, req.price, req.level, req.nation, req.producer, req.displacement, req.door, req.chair,
                                req.working, req.drive, req.energy, req.endurance_mileage, req.transmission,
                                req.frame, req.config, req.priceType, false)
                                .map(new ResultFunc<CarConditionResult>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                },
                new BiConsumer<CarConditionResultInteractor, CarConditionResult>() {
                    @Override
                    public void accept(CarConditionResultInteractor interactor, CarConditionResult config)
                            throws Exception {
                        // On a non-empty page the offset moves from 0 to 20 with limit 20, so next
                        // asks for items 20 to 39. hasMore counts as true only when it equals 1. A
                        // null or empty list goes to onEmpty and leaves the offset as it was.
                        if (config.getSeriesList() != null && config.getSeriesList().size() > 0) {
                            req.offset += req.limit;
                            interactor.onRefreshSuccess(config.getSeriesList(),
                                    config.getSeriesNum(),
                                    config.getHasMore() == 1);
                        } else {
                            interactor.onEmpty();
                        }
                    }
                },
                new BiConsumer<CarConditionResultInteractor, Throwable>() {
                    @Override
                    public void accept(CarConditionResultInteractor interactor, Throwable throwable) throws Exception {
                        // Every failure is shown with the same network error string, and the
                        // throwable is not inspected.
                        interactor.onRefreshFailure
                                (XcarKt.sGetApplicationContext().getString(R.string.text_net_error));

                    }
                });
    }

    private void createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                new Factory<Observable<CarConditionResult>>() {
                    @Override
                    public Observable<CarConditionResult> create() {
                        return mService.getConditionResultData(req.action, req.column, req.sortType,
                                req.offset, req.limit,
                                req.pbid, req.price, req.level, req.nation, req.producer, req.displacement, req.door, req.chair,
                                req.working, req.drive, req.energy, req.endurance_mileage, req.transmission,
                                req.frame, req.config, req.priceType, false)
                                .map(new ResultFunc<CarConditionResult>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                },
                new BiConsumer<CarConditionResultInteractor, CarConditionResult>() {
                    @Override
                    public void accept(CarConditionResultInteractor interactor, CarConditionResult config)
                            throws Exception {
                        // An empty MORE page calls no interactor method and leaves the offset
                        // unchanged.
                        if (config.getSeriesList() != null && config.getSeriesList().size() > 0) {
                            req.offset += req.limit;
                            interactor.onMoreSuccess(config.getSeriesList(), config.getHasMore() == 1);
                        }
                    }
                },
                new BiConsumer<CarConditionResultInteractor, Throwable>() {
                    @Override
                    public void accept(CarConditionResultInteractor interactor, Throwable throwable) throws Exception {
                        interactor.onMoreFailure
                                (XcarKt.sGetApplicationContext().getString(R.string.text_net_error));

                    }
                });

    }

    private void delPriceItem() {
        for (int i = 0; i < mSelectConditions.size(); i++) {
            if (mSelectConditions.get(i).getAttribute().equals(TYPE_CONDITION_PRICE)) {
                mSelectConditions.remove(i);
            }
        }
    }

    /**
     * The tag is removed by equals. Price is cleared from req directly, because loadData rebuilds
     * the filter fields from the conditions and does not rebuild req.price. The list is then
     * pushed to the view with false and the results reload from the first page.
     */
    public void removeSelects(CarCondition tag, CarConditionResultInteractor interactor) {
        mSelectConditions.remove(tag);
        if (tag.getAttribute().equals(TYPE_CONDITION_PRICE)) {
            req.price = null;
        }
        interactor.updateSelects(mSelectConditions, false);
        loadData();
    }

    /**
     * Returns the live request rather than a copy.
     */
    public CarConditionReq getCarConditionReq() {
        return req;
    }

    public void setSortType(int type) {
        // Nothing reloads here; the new sort applies on the next loadData or next.
        req.sortType = type;
    }

    public List<CarCondition> getSelectConditions() {
        return mSelectConditions;
    }

    /**
     * 重选设置
     */
    public void setSelectConditions(List<CarCondition> selectConditions, CarConditionResultInteractor interactor) {
        // The list is stored without a null check and without a reload; the view is told with
        // true.
        this.mSelectConditions = selectConditions;
        interactor.updateSelects(selectConditions, true);
    }

    public String getPrice() {
        return req.price;
    }

    /**
     * Builds one tab per string in findcars_sort_text, with ids 1..n. Only the first tab is
     * selected, and its id 1 equals the default sortType. Items are built into sortItems, the
     * list that resetSortTabSelect walks, only once; later calls return the same list.
     */
    public List<SortItem> getSortTabList() {
        if (!sortItems.isEmpty()) {
            return sortItems;
        }
        for (int i = 0; i < sortList.size(); i++) {
            SortItem tabItem = new SortItem();
            tabItem.setSelected(i == 0);
            tabItem.setTitle(sortList.get(i));
            tabItem.setId(i + 1);
            sortItems.add(tabItem);
        }
        return sortItems;
    }

    /**
     * Ids are 1 to n, so exactly one built tab ends up selected when the argument's id is in
     * range. Before getSortTabList has run, the list is empty and nothing changes.
     */
    public void resetSortTabSelect(SortItem tabItem) {
        for (SortItem item : sortItems) {
            item.setSelected(item.getId() == tabItem.getId() ? true : false);
        }
    }

    public void setReqPrice(String reqPrice) {
        // Only stores the price; the next loadData sends it.
        req.price = reqPrice;
    }
}
