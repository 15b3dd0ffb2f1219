/*
 * Runs a city keyword search off the main thread and hands the outcome to a GeoSearchFragment.
 * onCreate registers the QUERY request once through produce, and queryCity stores the keyword and
 * then starts that request. The factory reads mKeyword when it builds the observable, so the
 * keyword must be stored before start is called. A result list goes to onSearchResult together
 * with the keyword, and any error goes to onSearchNoCities.
 */
package com.dorrorel.comp.geo.presenter;

import android.os.Bundle;

import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.geo.GeoSearchFragment;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nucleus5.presenter.Factory;

public class GeoCityPresenter extends BasePresenter<GeoSearchFragment> {

    private static final int QUERY = 1;

    private String mKeyword;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // A failure while registering is printed and not rethrown, so the presenter is still
        // created.
        try {
            makeRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void queryCity(String keyword) {
        // The keyword is stored first because the factory reads the field, not a parameter, when
        // it creates the query.
        mKeyword = keyword;
        start(QUERY);
    }

    private void makeRequests() {
        produce(QUERY, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<List<City>>>() {
            @Override
            public Observable<List<City>> create() {
                // The lookup runs on the io scheduler, and delivery comes back on the Android main
                // thread where the fragment can touch views.
                return LocationUtil.get().queryByKeywords(mKeyword)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<GeoSearchFragment, List<City>>() {
            @Override
            public void accept(GeoSearchFragment searchFragment, List<City> cities) throws Exception {
                // mKeyword is read at delivery time, so if queryCity ran again in between, the
                // newer keyword is reported with these results.
                searchFragment.onSearchResult(cities, mKeyword);
            }
        }, new BiConsumer<GeoSearchFragment, Throwable>() {
            @Override
            public void accept(GeoSearchFragment searchFragment, Throwable throwable) throws Exception {
                searchFragment.onSearchNoCities();
            }
        });

    }

}
