/*
 * Loads the letter-grouped brand list through a Retrofit service, marks the brands the user has
 * already chosen, and passes both the list and the chosen brands to the interactor. Three requests
 * are registered under ids in onCreate: a cached brand load, a fresh brand load and a result
 * count. loadCache and loadData start the first two. The list brandSelects is the shared selection
 * state. setSelects seeds it, setSelectBrand, removeSelects and resetSelects change it, and the
 * isSelected flags in letters are kept in step before each update is pushed to the view.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.findcars.carcondition.ConditionService;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.CarConditionReq;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.CarBrand;
import com.dorrorel.data.entity.CarBrands;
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
import java.util.List;

import nucleus5.presenter.Factory;

public class BrandConditionPresenter extends BasePresenter<BrandConditionInteractor> {

    /**
     * Request ids passed to produce and start. loadCache starts CACHE and loadData starts REFRESH,
     * while NUMBER is registered by createResultNumRequest.
     */
    private static final int REFRESH = -1;
    private static final int NUMBER = -2;
    private static final int CACHE = -3;

    private ConditionService mService;
    /**
     * Last full condition list given to setSelects, of every attribute. Only its brand entries are
     * copied into brandSelects.
     */
    private List<CarCondition> selects;
    /**
     * The chosen brands, held as conditions with attribute "brand". This same list object is
     * handed to the interactor on every update and returned by getSelectConditions, so holders of
     * it see later changes.
     */
    private List<CarCondition> brandSelects;
    /**
     * Letter groups from the latest delivered response. Their CarBrand isSelected flags are edited
     * in place, and the list is passed back to the interactor.
     */
    private List<CarBrands.Letter> letters;
    /**
     * Read only when a request factory runs, so setReq must come before loadCache or loadData to
     * change the query.
     */
    private CarConditionReq req;
    /**
     * Becomes true only when the cache request delivers a result; a failed cache load leaves it
     * false.
     */
    private boolean isCacheSuccess = false;

    public BrandConditionPresenter() {
        mService = RetrofitManager.INSTANCE.getRetrofit().create(ConditionService.class);
        brandSelects = new ArrayList<>();
        req = new CarConditionReq();
        letters = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Must run before loadCache or loadData, which only start ids registered here.
        createCacheRequest();
        createRefreshRequest();
    }

    public void loadCache() {
        start(CACHE);
    }

    public void loadData() {
        start(REFRESH);
    }

    private void createCacheRequest() {
        produce(CACHE,
                Strategy.DELIVER_ONLY_ONCE,
                new Factory<Observable<CarBrands>>() {
                    @Override
                    public Observable<CarBrands> create() {
                        // Passing true asks for the cached variant of the brand data. Network work
                        // runs on the io scheduler, and results come back on the main thread where
                        // the interactor is called.
                        return mService.getBrandData(req.column, true)
                                .map(new ResultFunc<CarBrands>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                },
                new BiConsumer<BrandConditionInteractor, CarBrands>() {
                    @Override
                    public void accept(BrandConditionInteractor brandConditionInteractor, CarBrands brandsResponse) throws Exception {
                        isCacheSuccess = true;
                        // Checks the already chosen brands before the list reaches the view, then
                        // resends the selection so the chips match.
                        letters = setSelectedStatus(brandsResponse.getLetters());
                        brandConditionInteractor.onRefreshSuccess(letters);
                        brandConditionInteractor.updateSelects(brandSelects);
                    }
                },
                new BiConsumer<BrandConditionInteractor, Throwable>() {
                    // Cache failures are silent; only the refresh request reports an error to the
                    // view.
                    @Override
                    public void accept(BrandConditionInteractor brandConditionInteractor, Throwable throwable) throws Exception {
                    }
                });
    }

    private void createRefreshRequest() {
        produce(REFRESH,
                Strategy.DELIVER_ONLY_ONCE,
                new Factory<Observable<CarBrands>>() {
                    @Override
                    public Observable<CarBrands> create() {
                        // Same query as the cache request, but false requests the fresh load.
                        return mService.getBrandData(req.column, false)
                                .map(new ResultFunc<CarBrands>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                },
                new BiConsumer<BrandConditionInteractor, CarBrands>() {
                    @Override
                    public void accept(BrandConditionInteractor brandConditionInteractor, CarBrands brandsResponse) throws Exception {
                        letters = setSelectedStatus(brandsResponse.getLetters());
                        brandConditionInteractor.onRefreshSuccess(letters);
                        brandConditionInteractor.updateSelects(brandSelects);
                    }
                },
                new BiConsumer<BrandConditionInteractor, Throwable>() {
                    @Override
                    public void accept(BrandConditionInteractor brandConditionInteractor, Throwable throwable) throws Exception {
                        // Shows the network error message from string resources.
                        brandConditionInteractor.onRefreshFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                    }
                });
    }

    private void createResultNumRequest() {
        produce(NUMBER,
                Strategy.DELIVER_ONLY_ONCE,
                new Factory<Observable<CarConditionResult>>() {
                    @Override
                    public Observable<CarConditionResult> create() {
                        // Sends the action, sort and paging values and every filter field of req,
                        // with false as the final flag, to count matching results.
                        return mService.getConditionResultData(req.action, req.column, req.sortType, req.offset, req.limit, req.pbid, req.price,
                                req.level, req.nation, req.producer, req.displacement, req.door, req.chair, req.working, req.drive,
                                req.energy, req.endurance_mileage, req.transmission, req.frame, req.config, req.priceType, false)
                                .map(new ResultFunc<CarConditionResult>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                },
                new BiConsumer<BrandConditionInteractor, CarConditionResult>() {
                    @Override
                    public void accept(BrandConditionInteractor brandConditionInteractor, CarConditionResult carConditionResult) throws Exception {
                        // Only the series count of the result is passed on.
                        brandConditionInteractor.onResultNumSuccess(carConditionResult.getSeriesNum());
                    }
                },
                new BiConsumer<BrandConditionInteractor, Throwable>() {
                    @Override
                    public void accept(BrandConditionInteractor brandConditionInteractor, Throwable throwable) throws Exception {
                        brandConditionInteractor.onResultNumFailure(XcarKt.sGetApplicationContext().getString(R.string.text_condition_result_failure));
                    }
                });
    }


    /**
     * A null list is ignored. Otherwise its brand entries are appended to brandSelects.
     */
    public void setSelects(List<CarCondition> list) {
        if (list != null) {
            selects = list;
            getBrandList(selects);
        }
    }

    /**
     * Appends each condition whose attribute is "brand" without clearing brandSelects first, so a
     * second call adds to what is already held. For example, conditions [price, brand 5, brand 9]
     * add two entries. A condition with a null attribute throws here.
     */
    private List<CarCondition> getBrandList(List<CarCondition> selects) {
        for (CarCondition condition : selects) {
            if (condition.getAttribute().equals("brand")) {
                brandSelects.add(condition);
            }
        }
        return brandSelects;
    }

    public void setReq(CarConditionReq req) {
        this.req = req;
    }

    /**
     * Reads the brand's isSelected flag as the caller already set it. When true, a new brand
     * condition with the brand's id and name is appended and updateSelectsToPosition is called.
     * When false, entries with the same id are removed and updateSelects refreshes the chips.
     */
    public void setSelectBrand(CarBrand carBrand, BrandConditionInteractor brandConditionInteractor) {
        if (carBrand.isSelected) {
            //选中状态
            CarCondition carCondition = new CarCondition();
            carCondition.setId(carBrand.getId());
            carCondition.setAttribute("brand");
            carCondition.setValue(carBrand.getName());
            brandSelects.add(carCondition);
            brandConditionInteractor.updateSelectsToPosition(brandSelects);
        } else {
            for (int i = 0; i < brandSelects.size(); i++) {
                if (carBrand.getId() == brandSelects.get(i).getId()) {
                    brandSelects.remove(i);
                }
            }
            brandConditionInteractor.updateSelects(brandSelects);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CarCondition> getSelectConditions() {
        return brandSelects;
    }

    /**
     * Removes the first condition equal to the given one and refreshes the chips. It then clears
     * isSelected on every brand with the same id in every letter, so the list unchecks it, and
     * redraws via updateData.
     */
    public void removeSelects(CarCondition carCondition, BrandConditionInteractor brandConditionInteractor) {
        brandSelects.remove(carCondition);
        brandConditionInteractor.updateSelects(brandSelects);
        for (int i = 0; i < letters.size(); i++) {
            for (int j = 0; j < letters.get(i).getBrands().size(); j++) {
                if (carCondition.getId() == ((CarBrand) letters.get(i).getBrands().get(j)).getId()) {
                    ((CarBrand) letters.get(i).getBrands().get(j)).isSelected = false;
                }
            }
        }
        brandConditionInteractor.updateData(letters);
    }

    /**
     * Clears the whole selection, unchecks every brand in letters, redraws the list and scrolls it
     * back to the top.
     */
    public void resetSelects(BrandConditionInteractor brandConditionInteractor) {
        brandSelects.clear();
        brandConditionInteractor.updateSelects(brandSelects);
        for (int i = 0; i < letters.size(); i++) {
            for (int j = 0; j < letters.get(i).getBrands().size(); j++) {
                ((CarBrand) letters.get(i).getBrands().get(j)).isSelected = false;
            }
        }
        brandConditionInteractor.updateData(letters);
        brandConditionInteractor.toTop();
    }

    /**
     * For each selected id, sets isSelected on every brand with that id across all letters. Brands
     * that are not selected keep their current flag, since nothing is cleared here. For example,
     * selections with ids 5 and 9 check exactly those brands in a fresh response. Mutates and
     * returns the list it is given.
     */
    public List<CarBrands.Letter> setSelectedStatus(List<CarBrands.Letter> letters) {
        //设置选中状态
        for (int i = 0; i < brandSelects.size(); i++) {
            for (int j = 0; j < letters.size(); j++) {
                for (int k = 0; k < letters.get(j).getBrands().size(); k++) {
                    if (brandSelects.get(i).getId() == ((CarBrand) letters.get(j).getBrands().get(k)).getId()) {
                        ((CarBrand) letters.get(j).getBrands().get(k)).isSelected = true;
                    }
                }
            }
        }
        return letters;
    }

    /**
     * Lets the view tell whether cached data has already been shown.
     */
    public boolean isCacheSuccess() {
        return isCacheSuccess;
    }
}
