/*
 * Binds one hot-series search result card: a title, a horizontal strip of series items, an
 * optional "more" row and a car-condition link. The constructor inflates the card layout and
 * ButterKnife fills the annotated view fields, so onBindView runs only after construction. Each
 * bind builds a fresh adapter from data.getSeries() and re-attaches click listeners that capture
 * that bind's data, replacing those left by any earlier item this recycled holder showed. Every
 * click goes to the SearchMultiResultListener given at construction, and each handler does nothing
 * when it is null.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.search.adapter.HotSeriesAdapter;
import com.dorrorel.activity.ui.pub.search.entity.HotSeriesInfo;
import com.dorrorel.activity.ui.pub.search.entity.HotSeriesItem;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

public class SearchResultHotSeriesHolder extends RecyclerView.ViewHolder
        implements RecyclerHolderBinder<HotSeriesInfo> {

    @BindView(R.id.tv_series_title)
    TextView title;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_more_view)
    RelativeLayout moreView;
    @BindView(R.id.rl_series)
    RecyclerView rlSeries;
    @BindView(com.dorrorel.comp.geo.R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_car_condition)
    TextView tvCarCondition;
    /**
     * Receiver for all navigation from this card; each click handler checks it for null before
     * use, so a null listener leaves the card display-only.
     */
    private SearchMultiResultListener mListener;

    public SearchResultHotSeriesHolder(SearchMultiResultListener listener, Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_search_result_multi_hot_series, parent, false));
        ButterKnife.bind(this, itemView);
        mListener = listener;
    }

    @Override
    public void onBindView(Context context, final HotSeriesInfo data) {
        title.setText(data.title);
        tvMore.setText(context.getResources().getString(R.string.text_search_more_hot_series));
        initRecyclerView(context, data);
        showMoreView(data);
        tvCarCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click proceeds only when mListener is set and ClickUtilsKt.click returns
                // non-null; the app-click event is tracked first, then navigation uses the brand
                // id and name of the data captured at this bind.
                if (mListener != null && ClickUtilsKt.click(view) != null) {
                    TrackCommonUtilsKt.trackAppClick(tvCarCondition, "search_carsellect");
                    mListener.toCarConditionPage(data.getBrandId(), data.getBrandName());
                }
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toSearchFragment(5);
                }
            }
        });
    }

    private void initRecyclerView(Context context, HotSeriesInfo data) {
        // A new layout manager and adapter are set on every bind, so a recycled holder never keeps
        // the previous item's series list or its item-click handler.
        rlSeries.setHasFixedSize(true);
        rlSeries.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        HotSeriesAdapter adapter = new HotSeriesAdapter(data.getSeries());
        rlSeries.setAdapter(adapter);
        adapter.setOnItemClick(new OnItemClickListener() {
            @Override
            public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object item) {
                if (mListener != null && item instanceof HotSeriesItem) {
                    HotSeriesItem data = (HotSeriesItem) item;
                    // position is the index the adapter reports for the clicked series, passed
                    // unchanged to feed tracking together with the same series id used for
                    // navigation.
                    long id = data.getPserid();
                    mListener.toCarSeriesPage(id, data.getPsname());
                    FeedTrackUtilKt.trackFeedClick(itemView, 1, position, id, "车系卡");
                }
            }
        });
    }

    private void showMoreView(HotSeriesInfo data) {
        // The divider and the "more" row appear together only when getMoreSeries() is exactly 1;
        // any other value, such as 0 or 2, hides both. Both branches set visibility so a recycled
        // holder never keeps the previous item's state.
        if (data.getMoreSeries() == 1) {
            line.setVisibility(View.VISIBLE);
            moreView.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
        }
    }
}
