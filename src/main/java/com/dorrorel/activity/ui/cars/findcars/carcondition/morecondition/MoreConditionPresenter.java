/*
 * Drives the "more conditions" car filter screen: it fetches condition groups through
 * ConditionService, first with the `true` argument (cache request) and then with `false` (refresh
 * request), and turns them into a right-hand list of groups and a left-hand catalogue of group
 * titles. The right-hand list always starts with a brand group and a price group. The user's
 * chosen conditions live in `selects`, and the `selected` flags on the right-hand items are
 * recomputed from it. After each change, `req` is rebuilt from `selects` and a count request runs.
 * The three network requests are registered once in onCreate under integer ids, run later by
 * `start(id)`, and deliver to the MoreConditionInteractor view on the Android main thread. When
 * `fromType` is 1 or 2, every selection change also sends an analytics event that summarises
 * `selects`.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition;

import android.os.Bundle;
import android.util.Log;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.findcars.carcondition.ConditionService;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.ConditionHelper;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.entity.PopPriceItem;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.CarConditionReq;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.CatalogueItem;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.ConditionItem;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.Conditions;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.MoreConditionResp;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.SubConditionItem;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.data.entity.CarConditionResult;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nucleus5.presenter.Factory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter bound to MoreConditionInteractor; every public mutator that takes a view updates that
 * view directly and usually ends by requesting a new result count.
 */
public class MoreConditionPresenter extends BasePresenter<MoreConditionInteractor> {

    /**
     * Restartable ids passed to both produce and start; each id is bound to exactly one factory
     * and callback pair registered in onCreate.
     */
    private static final int CACHE = 3;
    private static final int REFRESH = -1;
    private static final int NUMBER = -2;
    /**
     * Retrofit-generated API, created once in the constructor and used by all three request
     * factories.
     */
    private ConditionService mService;
    /**
     * 左边侧滑菜单
     */
    private List<CatalogueItem> left;
    /**
     * 右边侧滑条件
     */
    private List<Conditions> right;
    /**
     * 选中的条件
     */
    private List<CarCondition> selects;

    /**
     * Shared request parameters; the count factory reads its fields when it creates the
     * observable, so anything written before `start(NUMBER)` goes into that request.
     */
    private CarConditionReq req;

    /**
     * Set only by the cache-request success callback and reported by isCacheSuccess(); nothing
     * resets it.
     */
    private boolean isCacheSuccess = false;
    /**
     * 来源，1为汽车，2为新能源
     */
    private int fromType = -1;

    /**
     * priceList is allocated here because onCreate's getPriceList appends into it, and
     * initPriceData hands that same list to the price group.
     */
    public MoreConditionPresenter() {
        mService = RetrofitManager.INSTANCE.getRetrofit().create(ConditionService.class);
        left = new ArrayList<>();
        right = new ArrayList<>();
        selects = new ArrayList<>();
        priceList = new ArrayList<>();
        req = new CarConditionReq();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registration must come before any start call, since start only runs a factory registered
        // under that id.
        createCacheRequest();
        createRefreshRequest();
        createResultNumRequest();
        // Fills priceList before any response can arrive, so the price group built in
        // initPriceData already holds the price items.
        getPriceList();
    }

    /**
     * Appends a price group that shares the priceList reference; the callbacks call initBrandData
     * first, so the price group is always the second group.
     */
    private void initPriceData() {
        Conditions priceConditions = new Conditions();
        priceConditions.setName("价格");
        priceConditions.setGroup_key("price");
        priceConditions.setPopPriceItems(priceList);
        right.add(priceConditions);
    }

    /**
     * The brand group carries no group list; resetSelectedStatus and setSelectedStatus skip it by
     * its "brand" group key.
     */
    private void initBrandData() {
        Conditions brandItem = new Conditions();
        brandItem.setName("品牌");
        brandItem.setGroup_key("brand");
        right.add(brandItem);
    }

    public void loadCache() {
        start(CACHE);
    }

    public void loadData() {
        start(REFRESH);
    }

    /**
     * Sets action to 1 and lets ConditionHelper write the filter fields of `req` from `selects`
     * before the count request starts, so the request reflects the current selection.
     */
    public void loadNumber() {
        req.action = 1;
        ConditionHelper.bulidReq(selects, req);
        ConditionHelper.bulidBrandReq(selects, req);
        start(NUMBER);
    }

    /**
     * Count request: on success only the series count goes to the view; on any error the view gets
     * a fixed string resource message instead of the throwable.
     */
    private void createResultNumRequest() {
        produce(NUMBER, Strategy.DELIVER_ONLY_ONCE,
                new Factory<Observable<CarConditionResult>>() {
                    @Override
                    public Observable<CarConditionResult> create() {
                        // Every filter argument comes from `req` at the moment create() runs, not
                        // at registration time.
                        return mService.getConditionResultData(req.action, req.column, req.sortType, req.offset, req.limit,
                                req.pbid, req.price, req.level, req.nation, req.producer, req.displacement, req.door,
                                req.chair, req.working, req.drive, req.energy, req.endurance_mileage,
                                req.transmission, req.frame, req.config, req.priceType, false)
                                .map(new ResultFunc<CarConditionResult>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                }, new BiConsumer<MoreConditionInteractor, CarConditionResult>() {
                    @Override
                    public void accept(MoreConditionInteractor view, CarConditionResult resp) throws Exception {
                        view.onResultNumSuccess(resp.getSeriesNum());
                    }
                }, new BiConsumer<MoreConditionInteractor, Throwable>() {
                    @Override
                    public void accept(MoreConditionInteractor view, Throwable throwable) throws Exception {
                        view.onResultNumFailure(XcarKt.sGetApplicationContext().getString(R.string.text_condition_result_failure));
                    }
                }
        );
    }

    /**
     * Cache variant: calls getMoreConditionData with `true`, marks isCacheSuccess on success and
     * builds the right-hand list as brand, price, then the server groups.
     */
    private void createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<MoreConditionResp>>() {
            @Override
            public Observable<MoreConditionResp> create() {
                return mService.getMoreConditionData(req.column, true)
                        .map(new ResultFunc<MoreConditionResp>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<MoreConditionInteractor, MoreConditionResp>() {
            @Override
            public void accept(MoreConditionInteractor view, MoreConditionResp resp) throws Exception {
                isCacheSuccess = true;
                initBrandData();
                initPriceData();
                // Server groups are flagged from `selects` before display, so conditions chosen
                // earlier appear checked.
                right.addAll(setSelectedStatus(resp.getCondition_list()));
                view.onRefreshSuccess(right, getLeftData(right));
            }
        }, new BiConsumer<MoreConditionInteractor, Throwable>() {
            @Override
            public void accept(MoreConditionInteractor view, Throwable throwable) throws Exception {
                // 缓存加载失败时不提示
            }
        });
    }

    /**
     * Refresh variant: calls getMoreConditionData with `false`; unlike the cache callback, it
     * reports failures to the view with the network-error string.
     */
    private void createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<MoreConditionResp>>() {
            @Override
            public Observable<MoreConditionResp> create() {
                return mService.getMoreConditionData(req.column, false)
                        .map(new ResultFunc<MoreConditionResp>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<MoreConditionInteractor, MoreConditionResp>() {
            @Override
            public void accept(MoreConditionInteractor view, MoreConditionResp resp) throws Exception {

                if (right != null) {
                    // Clearing before rebuilding replaces any groups added by an earlier cache
                    // success instead of appending a second copy.
                    right.clear();
                }
                initBrandData();
                initPriceData();
                right.addAll(setSelectedStatus(resp.getCondition_list()));
                view.onRefreshSuccess(right, getLeftData(right));
            }
        }, new BiConsumer<MoreConditionInteractor, Throwable>() {
            @Override
            public void accept(MoreConditionInteractor view, Throwable throwable) throws Exception {
                view.onRefreshFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }
        });
    }

    /**
     * Rebuilds the reused `left` list with one entry per group, titled by the group name, with
     * only index 0 selected. For example, brand, price and three server groups give five entries
     * with the brand entry highlighted.
     */
    private List<CatalogueItem> getLeftData(List<Conditions> data) {
        if (left.size() > 0) {
            left.clear();
        }
        for (int i = 0; i < data.size(); i++) {
            CatalogueItem item = new CatalogueItem();
            item.title = data.get(i).getName();
            item.isSelected = (i == 0) ? true : false;
            left.add(item);
        }
        return left;
    }

    /**
     * When the item is checked, a CarCondition is appended that copies the item's id and attribute
     * and uses its name as the value. When unchecked, entries matching both attribute and id are
     * removed. Either way, the count is then reloaded and the change tracked.
     */
    public void setSelectData(ConditionItem item, MoreConditionInteractor view) {
        if (item.isSelected()) {
            CarCondition selectCon = new CarCondition();
            selectCon.setId(item.getId());
            selectCon.setAttribute(item.getAttribute());
            selectCon.setValue(item.getName());
            selects.add(selectCon);
            view.updateSelectsToPosition(selects);
        } else {
            for (int i = 0; i < selects.size(); i++) {
                if (item.getAttribute().equals(selects.get(i).getAttribute()) &&
                        item.getId() == selects.get(i).getId()) {
                    selects.remove(i);
                }
            }
            view.updateSelects(selects);
        }
        view.onStartRequestNum();
        loadNumber();
        checkAndTrackData();
    }

    /**
     * Price chips are handled apart from the group flags: `req.price` is cleared and the price
     * view reset. For any other chip, all flags are cleared and then re-applied from the remaining
     * `selects`, which unchecks the removed item.
     */
    public void removeSelects(CarCondition scb, MoreConditionInteractor view) {
        selects.remove(scb);
        view.updateSelects(selects);
        if (scb.getAttribute().equals("price")) {
            req.price = null;
            view.removePriceSelects();
        } else {
            resetSelectedStatus(right);
            setSelectedStatus(right);
        }
        view.updateRight(right);
        view.onStartRequestNum();
        loadNumber();
        checkAndTrackData();
    }

    /**
     * Clears every selection, the price parameter and all group flags, scrolls the view to the
     * top, resets its SUV selection, then requests a fresh count with an empty filter.
     */
    public void resetSelects(MoreConditionInteractor view) {
        selects.clear();
        req.price = null;
        view.updateSelects(selects);
        resetSelectedStatus(right);
        view.updateRight(right);
        view.toTop();
        view.resetSuvSelect();
        view.onStartRequestNum();
        loadNumber();
        checkAndTrackData();
    }

    /**
     * Sets `selected` to false on every item of every group except brand and price. Items named
     * "SUV" also have each sub-condition cleared. Sub-conditions are looked up in `orginData` at
     * the same indices as `right`, and every caller passes `right` itself.
     */
    private void resetSelectedStatus(List<Conditions> orginData) {
        for (int i = 0; i < right.size(); i++) {
            if (right.get(i).getGroup_key().equals("brand") ||
                    right.get(i).getGroup_key().equals("price")) {
                continue;
            }

            for (int j = 0; j < right.get(i).getGroup_list().size(); j++) {

                if (orginData.get(i).getGroup_list().get(j).getName().equals("SUV")) {
                    right.get(i).getGroup_list().get(j).setSelected(false);
                    for (int k = 0; k < orginData.get(i).getGroup_list().get(j).getSubConditions().size(); k++) {
                        orginData.get(i).getGroup_list().get(j).getSubConditions().get(k).setSelected(false);
                    }

                } else {
                    right.get(i).getGroup_list().get(j).setSelected(false);
                }
            }
        }
    }

    /**
     * For each selected condition, finds the groups whose group key equals its attribute, skipping
     * brand and price. Plain items are flagged when their id matches. An "SUV" item is flagged
     * when any of its sub-conditions has that id. For example, a selection with attribute "level"
     * and id 5 flags the level item with id 5. Flags are only ever set to true, which is why
     * callers reset first. The list passed in is changed in place and returned.
     */
    public List<Conditions> setSelectedStatus(List<Conditions> data) {

        for (int i = 0; i < selects.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (selects.get(i).getAttribute().equals(data.get(j).getGroup_key()) &&
                        !data.get(j).getGroup_key().equals("brand") &&
                        !data.get(j).getGroup_key().equals("price")) {
                    for (int k = 0; k < data.get(j).getGroup_list().size(); k++) {
                        if (data.get(j).getGroup_list().get(k).getName().equals("SUV")){
                            for (int l = 0; l < data.get(j).getGroup_list().get(k).getSubConditions().size(); l++) {
                                if (selects.get(i).getId() == data.get(j).getGroup_list().get(k).getSubConditions().get(l).getId()){
                                    data.get(j).getGroup_list().get(k).setSelected(true);
                                    // One matching sub-condition is enough to mark the SUV item,
                                    // so the remaining sub-conditions are not checked.
                                    break;
                                }
                            }

                        }else {
                            if (selects.get(i).getId() == data.get(j).getGroup_list().get(k).getId()) {
                                data.get(j).getGroup_list().get(k).setSelected(true);
                            }
                        }

                    }
                }
            }
        }
        return data;
    }

    /**
     * A null argument is ignored and the current request object is kept.
     */
    public void setReq(CarConditionReq req) {
        if (req != null) {
            this.req = req;
        }
    }

    /**
     * Returns the live `selects` list, so changes made by the caller affect the presenter's state.
     */
    public List<CarCondition> getSelectConditions() {
        return selects;
    }

    /**
     * Null or empty input leaves the current list in place; otherwise the presenter adopts the
     * caller's list object as `selects`.
     */
    public void setSelects(List<CarCondition> data) {
        if (data != null && data.size() > 0) {
            this.selects = data;
        }
    }

    /**
     * Flags each sub-item whose id equals the id of any selection, whatever the attribute. It
     * never unflags and returns the same list.
     */
    public List<SubConditionItem> setSuvSelectedStatus(List<SubConditionItem> data) {
        for (int i = 0; i < selects.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (selects.get(i).getId() == data.get(j).getId()) {
                    data.get(j).setSelected(true);
                }
            }
        }
        return data;
    }

    /**
     * Appends the given conditions as they are, with no check for entries already in `selects`,
     * then refreshes the chips and the count.
     */
    public void setSuvSelect(List<CarCondition> data, MoreConditionInteractor view) {
        selects.addAll(data);
        view.updateSelectsToPosition(selects);
        view.onStartRequestNum();
        loadNumber();
        checkAndTrackData();
    }

    /**
     * When the first sub-condition is selected, returns a new list holding the same item objects,
     * with index 0 unflagged and every other index flagged, so the input items change too. For
     * example, flags [true, false, false] become [false, true, true]. Otherwise the input list is
     * returned untouched.
     */
    private List<SubConditionItem> bulidSuvSelectData(List<SubConditionItem> subConditions) {
        if (subConditions != null && subConditions.size() > 0) {
            if (subConditions.get(0).isSelected()) {
                List<SubConditionItem> suvSubData = new ArrayList<>();
                suvSubData.addAll(subConditions);
                for (int i = 0; i < suvSubData.size(); i++) {
                    if (i == 0) {
                        suvSubData.get(i).setSelected(false);
                    } else {
                        suvSubData.get(i).setSelected(true);
                    }
                }
                return suvSubData;
            }
        }
        return subConditions;
    }

    /**
     * Uses the iterator's remove so entries can be dropped from `selects` while it is being
     * walked; an entry goes when its id equals any given sub-item's id.
     */
    public void clearSuvSelectData(List<SubConditionItem> suvSelects) {
        Iterator<CarCondition> selectItem = selects.iterator();
        while (selectItem.hasNext()) {
            CarCondition carCondition = selectItem.next();
            for (int j = 0; j < suvSelects.size(); j++) {
                if (carCondition.getId() == suvSelects.get(j).getId()) {
                    selectItem.remove();
                }
            }
        }
    }

    public boolean isCacheSuccess() {
        return isCacheSuccess;
    }

    /**
     * Built once from resources in onCreate and shared by reference with the price group's items.
     */
    private List<PopPriceItem> priceList;

    /**
     * Reads three parallel resource arrays, so index i gives the label, minimum and maximum of one
     * price band; the min and max arrays must be at least as long as the text array. Item 0 starts
     * selected. Each call appends to priceList rather than replacing it.
     */
    public List<PopPriceItem> getPriceList() {
        String[] priceText = XcarKt.sGetApplication().getResources().getStringArray(R.array.findcars_price_text);
        int[] min = XcarKt.sGetApplication().getResources().getIntArray(R.array.findcars_min_price_value);
        int[] max = XcarKt.sGetApplication().getResources().getIntArray(R.array.findcars_max_price_value);
        for (int i = 0; i < priceText.length; i++) {
            PopPriceItem item = new PopPriceItem();
            item.text = priceText[i];
            item.minPrice = min[i];
            item.maxPrice = max[i];
            item.isSelected = i == 0 ? true : false;
            priceList.add(item);
        }
        return priceList;
    }

    /**
     * `column` is sent with the cache, refresh and count requests alike.
     */
    public void setReqType(int type) {
        req.column = type;
    }

    public CarConditionReq getCarConditionReq() {
        return req;
    }

    /**
     * Starts the count straight away without loadNumber, so `action` and the other filter fields
     * keep whatever values they last had.
     */
    public void setPriceRequest(String priceAttr) {
        req.price = priceAttr;
        start(NUMBER);
    }

    /**
     * Drops any existing price chips first, then adds the new one only when isRequest is true;
     * this method starts no count request itself.
     */
    public void updatePriceConditionSelect(boolean isRequest, CarCondition selectCon, MoreConditionInteractor view) {
        delPriceItem();
        if (isRequest) {
            selects.add(selectCon);
            view.updateSelectsToPosition(selects);
        } else {
            view.updateSelects(selects);
        }
        checkAndTrackData();
    }

    /**
     * Removes entries whose attribute is "price" while walking `selects` by index.
     */
    private void delPriceItem() {

        for (int i = 0; i < selects.size(); i++) {
            if (selects.get(i).getAttribute().equals("price")) {
                selects.remove(i);
            }
        }
    }

    /**
     * Swaps all brand chips for `data`: a null list changes nothing at all, while an empty list
     * removes every brand chip and still reloads the count.
     */
    public void setBrandSelectConditions(List<CarCondition> data, MoreConditionInteractor view) {
        if (data != null) {
            Iterator<CarCondition> selectItem = selects.iterator();
            while (selectItem.hasNext()) {
                CarCondition carCondition = selectItem.next();
                if (carCondition.getAttribute().equals("brand")) {
                    selectItem.remove();
                }
            }
            selects.addAll(data);
            view.updateSelectsToPosition(selects);
            view.onStartRequestNum();
            loadNumber();
            checkAndTrackData();
        }
    }

    /**
     * Adopts the given list as `selects`, with null becoming a new empty list. Group flags are
     * always cleared, but they are re-applied and pushed to the view only when the list is
     * non-empty.
     */
    public void setResultSelectConditions(ArrayList<CarCondition> data, MoreConditionInteractor view) {
        selects = data != null ? data : new ArrayList<CarCondition>();

        if (selects != null && selects.size() > 0) {
            resetSelectedStatus(right);
            view.updateRight(setSelectedStatus(right));
        } else {
            resetSelectedStatus(right);
        }

        // Without a price entry the stale price parameter and the price view are cleared; with
        // one, getPriceItemStatus has already copied it into `req`.
        if (!getPriceItemStatus(view)) {
            req.price = null;
            view.removePriceSelects();
        }
        view.updateSelectsToPosition(selects);
        view.onStartRequestNum();
        loadNumber();
        checkAndTrackData();
    }

    /**
     * Each price entry overwrites `req.price` and refreshes the price view, so with several
     * entries the last one wins. Returns whether any was found.
     */
    private boolean getPriceItemStatus(MoreConditionInteractor view) {
        boolean hasData = false;
        for (CarCondition carCondition : selects) {
            if (carCondition.getAttribute().equals("price")) {
                hasData = true;
                req.price = carCondition.getPrice();
                view.refreshPriceView(carCondition);
            }
        }
        return hasData;
    }

    /**
     * Only redraws the price view from existing price entries; `req` is left unchanged.
     */
    public void getPriceData(MoreConditionInteractor view) {
        for (CarCondition carCondition : selects) {
            if (carCondition.getAttribute().equals("price")) {
                view.refreshPriceView(carCondition);
            }
        }
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Values 1 and 2 each send one event with their own module label; any other value sends
     * nothing.
     */
    private void checkAndTrackData() {
        switch (fromType) {
            case 1:
                trackData("汽车");
                break;
            case 2:
                trackData("新能源");
                break;
        }
    }

    /**
     * Builds the event parameters: module label, selection summary and page name. A JSONException
     * is only printed, and the event is still sent with whatever fields were added.
     */
    private void trackData(String moduleName) {
        String conditon = buildTrackJson();
        Log.d("Test", "===buildTrackJson==" + conditon);

        JSONObject params = new JSONObject();
        try {
            params.put("module_name", moduleName);   //模块名称: 汽车、新能源
            params.put("car_conditon", conditon);  //选择内容
            params.put("page_name", "条件选车");  //页面
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().track(XcarKt.sGetApplicationContext(), "condition_select_car", params);
    }

    /**
     * Sorts `selects` into fifteen attribute buckets and writes one `"label":"v1;v2"` pair per
     * non-empty bucket, in a fixed order that differs from the bucketing order. For example,
     * brands A and B plus level X give {"品牌":"A;B","级别":"X"}. Attributes outside the fifteen are
     * ignored.
     */
    private String buildTrackJson() {
        if (selects == null || selects.size() == 0) {
            return "{}";
        }
        boolean hasData = false;
        int index;
        List<CarCondition> brandT = new ArrayList<>();      //品牌
        List<CarCondition> priceT = new ArrayList<>();      //价格
        List<CarCondition> levelT = new ArrayList<>();      //级别
        List<CarCondition> nationT = new ArrayList<>();     //国别
        List<CarCondition> producerT = new ArrayList<>();      //生产商
        List<CarCondition> displacementT = new ArrayList<>();   //排量
        List<CarCondition> doorT = new ArrayList<>();        //门数
        List<CarCondition> chairT = new ArrayList<>();    //座位数
        List<CarCondition> workingT = new ArrayList<>();   //进气形式
        List<CarCondition> driveT = new ArrayList<>();   //驱动方式
        List<CarCondition> energyT = new ArrayList<>();       //能源
        List<CarCondition> mileageT = new ArrayList<>();       //续航里程
        List<CarCondition> transmissionT = new ArrayList<>();     //变速箱
        List<CarCondition> frameT = new ArrayList<>();       //结构
        List<CarCondition> configT = new ArrayList<>();       //亮点配置

        StringBuilder builder = new StringBuilder();
        builder.append("{");
        // Null entries are skipped; an entry matches at most one bucket because the attribute
        // strings are distinct.
        for (index = 0; index < selects.size(); index++) {
            CarCondition conditionItem = selects.get(index);
            if (conditionItem != null) {
                if ("brand".equals(conditionItem.getAttribute())) {
                    brandT.add(conditionItem);
                }
                if ("price".equals(conditionItem.getAttribute())) {
                    priceT.add(conditionItem);
                }
                if ("level".equals(conditionItem.getAttribute())) {
                    levelT.add(conditionItem);
                }
                if ("nation".equals(conditionItem.getAttribute())) {
                    nationT.add(conditionItem);
                }
                if ("producer".equals(conditionItem.getAttribute())) {
                    producerT.add(conditionItem);
                }
                if ("displacement".equals(conditionItem.getAttribute())) {
                    displacementT.add(conditionItem);
                }
                if ("door".equals(conditionItem.getAttribute())) {
                    doorT.add(conditionItem);
                }
                if ("chair".equals(conditionItem.getAttribute())) {
                    chairT.add(conditionItem);
                }
                if ("working".equals(conditionItem.getAttribute())) {
                    workingT.add(conditionItem);
                }
                if ("drive".equals(conditionItem.getAttribute())) {
                    driveT.add(conditionItem);
                }
                if ("energy".equals(conditionItem.getAttribute())) {
                    energyT.add(conditionItem);
                }
                if ("endurance_mileage".equals(conditionItem.getAttribute())) {
                    mileageT.add(conditionItem);
                }
                if ("transmission".equals(conditionItem.getAttribute())) {
                    transmissionT.add(conditionItem);
                }
                if ("frame".equals(conditionItem.getAttribute())) {
                    frameT.add(conditionItem);
                }
                if ("config".equals(conditionItem.getAttribute())) {
                    configT.add(conditionItem);
                }
            }
        }

        // `hasData` tracks whether a pair has already been written, so each later section puts a
        // comma before itself and the first does not.
        if (brandT.size() > 0) {
            hasData = true;
            builder.append("\"品牌\":");
            builder.append("\"");
            for (index = 0; index < brandT.size(); index++) {
                if (index > 0) {
                    builder.append(";");
                }
                builder.append(brandT.get(index).getValue());
            }
            builder.append("\"");
        }

        if (priceT.size() > 0) {
            if (hasData) {
                builder.append(",");
            }
            hasData = true;
            builder.append("\"价格\":");
            builder.append("\"");
            for (index = 0; index < priceT.size(); index++) {
                if (index > 0) {
                    builder.append(";");
                }
                builder.append(priceT.get(index).getValue());
            }
            builder.append("\"");
        }

        if (levelT.size() > 0) {
            if (hasData) {
                builder.append(",");
            }
            hasData = true;
            builder.append("\"级别\":");
            builder.append("\"");
            for (index = 0; index < levelT.size(); index++) {
                if (index > 0) {
                    builder.append(";");
                }
                builder.append(levelT.get(index).getValue());
            }
            builder.append("\"");
        }

        if (nationT.size() > 0) {
            if (hasData) {
                builder.append(",");
            }
            hasData = true;
            builder.append("\"国别\":");
            builder.append("\"");
            for (index = 0; index < nationT.size(); index++) {
                if (index > 0) {
                    builder.append(";");
                }
                builder.append(nationT.get(index).getValue());
            }
            builder.append("\"");
        }

        if (displacementT.size() > 0) {
            if (hasData) {
                builder.append(",");
            }
            hasData = true;
            builder.append("\"排量\":");
            builder.append("\"");
            for (index = 0; index < displacementT.size(); index++) {
                if (index > 0) {
                    builder.append(";");
                }
                builder.append(displacementT.get(index).getValue());
            }
            builder.append("\"");
        }

        if (doorT.size() > 0) {
            if (hasData) {
                builder.append(",");
            }
            hasData = true;
            builder.append("\"门数\":");
            builder.append("\"");
            for (index = 0; index < doorT.size(); index++) {
                if (index > 0) {
                    builder.append(";");
                }
                builder.append(doorT.get(index).getValue());
            }
            builder.append("\"");
        }

        if (chairT.size() > 0) {
            if (hasData) {
                builder.append(",");
            }
            hasData = true;
            builder.append("\"座位数\":");
            builder.append("\"");
            for (index = 0; index < chairT.size(); index++) {
                if (index > 0) {
                    builder.append(";");
                }
                builder.append(chairT.get(index).getValue());
            }
            builder.append("\"");
        }

        if (workingT.size() > 0) {
            if (hasData) {
                builder.append(",");
            }
            hasData = true;
            builder.append("\"进气形式\":");
            builder.append("\"");
            for (index = 0; index < workingT.size(); index++) {
                if (index > 0) {
                    builder.append(";");
                }
                builder.append(workingT.get(index).getValue());
            }
            builder.append("\"");
        }

        if (driveT.size() > 0) {
            if (hasData) {
                builder.append(",");
            }
            hasData = true;
            builder.append("\"驱动方式\":");
            builder.append("\"");
            for (index = 0; index < driveT.size(); index++) {
                if (index > 0) {
                    builder.append(";");
                }
                builder.append(driveT.get(index).getValue());
            }
            builder.append("\"");
        }

        if (energyT.size() > 0) {
            if (hasData) {
                builder.append(",");
            }
            hasData = true;
            builder.append("\"能源\":");
            builder.append("\"");
            for (index = 0; index < energyT.size(); index++) {
                if (index > 0) {
                    builder.append(";");
                }
                builder.append(energyT.get(index).getValue());
            }
            builder.append("\"");
        }

        if (transmissionT.size() > 0) {
            if (hasData) {
                builder.append(",");
            }
            hasData = true;
            builder.append("\"变速箱\":");
            builder.append("\"");
            for (index = 0; index < transmissionT.size(); index++) {
                if (index > 0) {
                    builder.append(";");
                }
                builder.append(transmissionT.get(index).getValue());
            }
            builder.append("\"");
        }

        if (frameT.size() > 0) {
            if (hasData) {
                builder.append(",");
            }
            hasData = true;
            builder.append("\"结构\":");
            builder.append("\"");
            for (index = 0; index < frameT.size(); index++) {
                if (index > 0) {
                    builder.append(";");
                }
                builder.append(frameT.get(index).getValue());
            }
            builder.append("\"");
        }

        if (configT.size() > 0) {
            if (hasData) {
                builder.append(",");
            }
            hasData = true;
            builder.append("\"亮点配置\":");
            builder.append("\"");
            for (index = 0; index < configT.size(); index++) {
                if (index > 0) {
                    builder.append(";");
                }
                builder.append(configT.get(index).getValue());
            }
            builder.append("\"");
        }

        if (mileageT.size() > 0) {
            if (hasData) {
                builder.append(",");
            }
            hasData = true;
            builder.append("\"续航里程\":");
            builder.append("\"");
            for (index = 0; index < mileageT.size(); index++) {
                if (index > 0) {
                    builder.append(";");
                }
                builder.append(mileageT.get(index).getValue());
            }
            builder.append("\"");
        }

        if (producerT.size() > 0) {
            if (hasData) {
                builder.append(",");
            }
            hasData = true;
            builder.append("\"生产商\":");
            builder.append("\"");
            for (index = 0; index < producerT.size(); index++) {
                if (index > 0) {
                    builder.append(";");
                }
                builder.append(producerT.get(index).getValue());
            }
            builder.append("\"");
        }

        builder.append("}");

        // When every selection had an unrecognised attribute, the builder holds only braces, and
        // "{}" is returned just as for an empty list.
        if (hasData) {
            return builder.toString();
        }

        return "{}";
    }

}
