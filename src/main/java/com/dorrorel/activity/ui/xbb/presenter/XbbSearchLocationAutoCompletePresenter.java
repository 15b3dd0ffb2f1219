/*
 * Runs a keyword location search within a city code for the posting screen's autocomplete and
 * feeds the answer into the refresh path of RefreshAndMorePresenter. load starts an asynchronous
 * PoiSearch, and onPoiSearched routes its result.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.xbb.XbbSearchLocationAutoCompleteFragment;

import java.util.List;

/**
 * 论坛发帖时，地点自动补全搜索
 */
public class XbbSearchLocationAutoCompletePresenter extends RefreshAndMorePresenter<XbbSearchLocationAutoCompleteFragment, List<PoiItem>, List<PoiItem>> implements PoiSearch.OnPoiSearchListener {

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void load(Context mContext, String keyword, String cityCode) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", cityCode);
        query.setPageSize(20);
        // Only the first page of 20 results is requested; nothing here asks for further pages.
        query.setPageNum(0);

        PoiSearch poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Result code 1000 passes the POI list to onRefreshSuccess; every other code reports a
        // refresh failure with an empty message.
        if (i == 1000) {

            onRefreshSuccess(poiResult.getPois());

        } else {
            onRefreshFailure("");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
