/*
 * Flattens search results into one list of (view type, payload) pairs so a single RecyclerView can
 * mix four row kinds. build appends rows in a fixed order: matched series, then one series header
 * followed by that series' cars, then standalone cars. getViewType reads the type back from each
 * pair's first element. onCreateViewHolder and onBindViewHolder switch on that type, cast the
 * payload to SearchSeriesInfo or SearchCar, and pass the adapter's click listener to the holders
 * that take one. update replaces all rows, while add appends a further page.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.pub.holder.SearchMultiCarHolder;
import com.dorrorel.activity.ui.pub.holder.SearchMultiSeriesHolder;
import com.dorrorel.activity.ui.pub.holder.SearchSeriesCarHolder;
import com.dorrorel.activity.ui.pub.holder.SearchSeriesInfoHolder;
import com.dorrorel.data.entity.SearchCar;
import com.dorrorel.data.entity.SearchSeriesInfo;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchCarResultAdapter extends SmartRecyclerAdapter<Pair<Integer, Object>, RecyclerView.ViewHolder> {
    /**
     * Row kinds stored as the first element of each pair; they must stay distinct because both
     * holder creation and binding switch on them.
     */
    public static final int VIEW_TYPE_MULTI_SERIES = 1;
    public static final int VIEW_TYPE_SERIES = 2;
    public static final int VIEW_TYPE_SERIES_CAR = 3;
    public static final int VIEW_TYPE_CAR = 4;

    private final List<Pair<Integer, Object>> mData = new ArrayList<>();


    public SearchCarResultAdapter(List<SearchSeriesInfo> searchSeriesList, SearchSeriesInfo series, List<SearchCar> carList) {
        build(searchSeriesList, series, carList, true);
    }


    public void update(List<SearchSeriesInfo> searchSeriesInfoList, SearchSeriesInfo series, List<SearchCar> carList) {
        mData.clear();
        // Passing top as true ranks the new first page, while add passes false so appended pages
        // get no top flags.
        build(searchSeriesInfoList, series, carList, true);
        notifyDataSetChanged();
    }

    public void add(List<SearchSeriesInfo> searchSeriesInfoList, SearchSeriesInfo series, List<SearchCar> carList){
        build(searchSeriesInfoList, series, carList, false);
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_MULTI_SERIES) {
            return new SearchMultiSeriesHolder(parent.getContext(), parent);
        } else if (viewType == VIEW_TYPE_SERIES) {
            return new SearchSeriesInfoHolder(parent.getContext(), parent);
        } else if (viewType == VIEW_TYPE_SERIES_CAR) {
            return new SearchSeriesCarHolder(parent.getContext(), parent);
        } else
            return new SearchMultiCarHolder(parent.getContext(), parent);

    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getViewType(position);
        if (viewType == VIEW_TYPE_MULTI_SERIES) {
            SearchMultiSeriesHolder multiSeriesHolder = (SearchMultiSeriesHolder) viewHolder;
            SearchSeriesInfo searchSeriesInfo = (SearchSeriesInfo) getItem(position).second;
            multiSeriesHolder.onBindView(context, searchSeriesInfo);
            //noinspection unchecked
            multiSeriesHolder.setListener((SearchMultiResultAdapter.OnResultClickListener<SearchSeriesInfo>) (Object) getItemClickListener());
        } else if (viewType == VIEW_TYPE_SERIES) {
            SearchSeriesInfoHolder searchSeriesInfoHolder = (SearchSeriesInfoHolder) viewHolder;
            SearchSeriesInfo searchSeriesInfo = (SearchSeriesInfo) getItem(position).second;
            searchSeriesInfoHolder.onBindView(context, searchSeriesInfo);
            //noinspection unchecked
            searchSeriesInfoHolder.setListener((SearchMultiResultAdapter.OnResultClickListener<SearchSeriesInfo>) (Object) getItemClickListener());
        } else if (viewType == VIEW_TYPE_SERIES_CAR) {
            ((SearchSeriesCarHolder) viewHolder).onBindView(context, (SearchCar) getItem(position).second);
        } else if (viewType == VIEW_TYPE_CAR) {
            SearchMultiCarHolder searchMultiCarHolder = (SearchMultiCarHolder) viewHolder;
            searchMultiCarHolder.onBindView(context, (SearchCar) getItem(position).second);
            //noinspection unchecked
            searchMultiCarHolder.setListener((SearchMultiResultAdapter.OnResultClickListener<SearchCar>) (Object) getItemClickListener());
        }
    }

    @Override
    public Pair<Integer, Object> getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).first;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Appends to mData without clearing it; update clears first. With top set, the first three
     * series get top flags 1, 2 and 3 written into the caller's objects. Example: 4 series, a
     * series header with 2 cars and 3 standalone cars give 10 rows: 4 multi-series rows (the
     * fourth keeps its flag), 1 series row, 2 series-car rows and 3 car rows.
     */
    private void build(List<SearchSeriesInfo> searchSeriesInfoList, SearchSeriesInfo series, List<SearchCar> carList, boolean top) {
        if (searchSeriesInfoList != null && !searchSeriesInfoList.isEmpty()) {
            for (int i = 0, size = searchSeriesInfoList.size(); i < size; i++) {
                SearchSeriesInfo searchSeriesInfo = searchSeriesInfoList.get(i);
                if (i < 3 && top)
                    searchSeriesInfo.setTopFlag(i + 1);
                Pair<Integer, Object> dataPair = new Pair<>(VIEW_TYPE_MULTI_SERIES, searchSeriesInfo);
                mData.add(dataPair);
            }
        }
        // A series with id 0 counts as absent, so neither its header nor its cars are added.
        if (series != null && series.getSeriesId() != 0) {
            Pair<Integer, Object> dataPair = new Pair<>(VIEW_TYPE_SERIES, series);
            mData.add(dataPair);
            List<SearchCar> carListTemp = series.getCarList();
            if (carListTemp != null && !carListTemp.isEmpty()) {
                for (SearchCar searchCar : carListTemp) {
                    Pair<Integer, Object> dataPairTemp = new Pair<>(VIEW_TYPE_SERIES_CAR, searchCar);
                    mData.add(dataPairTemp);
                }
            }
        }
        if (carList != null && !carList.isEmpty()) {
            for (SearchCar searchCar : carList) {
                Pair<Integer, Object> dataPair = new Pair<>(VIEW_TYPE_CAR, searchCar);
                mData.add(dataPair);
            }
        }
    }
}
