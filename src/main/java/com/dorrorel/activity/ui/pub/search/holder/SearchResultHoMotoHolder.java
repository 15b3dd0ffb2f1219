/*
 * Renders the hot motorcycle search result card, with a title, a horizontally scrolling series
 * list and a "more" row. onBindView fills the text, builds the list through initRecyclerView and
 * sets visibility through showMoreView. It then attaches click handlers that forward to the
 * SearchMultiResultListener given at construction. Each handler does nothing when that listener is
 * null.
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

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.search.adapter.HotMotoAdapter;
import com.dorrorel.activity.ui.pub.search.entity.HotMotoItem;
import com.dorrorel.activity.ui.pub.search.entity.HotMotorInfo;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

public class SearchResultHoMotoHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<HotMotorInfo> {

    @BindView(R.id.tv_series_title)
    TextView title;
    @BindView(R.id.tv_car_condition)
    TextView tvCarCondition;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_more_view)
    RelativeLayout moreView;
    @BindView(R.id.rl_series)
    RecyclerView rlSeries;
    @BindView(R.id.tv_more)
    TextView tvMore;
    private SearchMultiResultListener mListener;

    public SearchResultHoMotoHolder(SearchMultiResultListener listener, Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_search_result_multi_hot_moto, parent, false));
        // Fills the @BindView fields through SearchResultHoMotoHolder_ViewBinding, so it must run
        // before onBindView reads them.
        ButterKnife.bind(this, itemView);
        mListener = listener;
    }

    @Override
    public void onBindView(Context context, HotMotorInfo data) {
        title.setText(data.title);
        tvMore.setText(context.getResources().getString(R.string.text_search_more_hot_motorcycle));
        initRecyclerView(context, data);
        showMoreView(data);
        tvCarCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The car condition link fires only when ClickUtilsKt.click(v) returns non-null,
                // and it passes the brand id and name from the bound data.
                if (null != mListener && ClickUtilsKt.click(v) != null) {
                    mListener.toMotoConditionPage(data.getBrandId(), data.getBrandName());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != mListener) {
                    mListener.toMotoSearchFragment(6);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Runs on each bind, so the layout manager and HotMotoAdapter are replaced every time with
     * ones built over the new moto list.
     */
    private void initRecyclerView(Context context, HotMotorInfo data) {
        rlSeries.setHasFixedSize(true);
        rlSeries.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        HotMotoAdapter mAdapter = new HotMotoAdapter(data.getMotoList());
        rlSeries.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new OnItemClickListener() {
            @Override
            public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object data) {
                // Here data is the clicked item, not the HotMotorInfo parameter. Items that are
                // not HotMotoItem are ignored, and the car id drives both navigation and tracking
                // at the holder's adapter position at click time.
                if (null != mListener && data instanceof HotMotoItem) {
                    mListener.toMotoHomePage(((HotMotoItem) data).getCarId());
                    TrackCommonUtilsKt.trackEvent("AppClick", "搜索综合-摩托车综合");
                    FeedTrackUtilKt.trackFeedClick(itemView, 1, getAdapterPosition(), ((HotMotoItem) data).getCarId());

                }
            }
        });
    }

    private void showMoreView(HotMotorInfo data) {
        // A moreSeries of 1 shows both the divider line and the more row, and any other value
        // hides both, so the two are always visible together.
        if (data.getMoreSeries() == 1) {
            line.setVisibility(View.VISIBLE);
            moreView.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
        }
    }
}
