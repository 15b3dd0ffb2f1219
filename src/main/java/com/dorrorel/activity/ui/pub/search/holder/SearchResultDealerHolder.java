/*
 * Binds a dealer section row: an HTML-parsed heading and a LimitedListView of dealers, where each
 * entry shows a name, an address and a phone control. Tapping an entry opens dealer details
 * through the listener, using four dealer fields, and records two tracking events. Tapping the
 * phone area asks the listener to place a call, but only for numbers that telEnable accepts. The
 * adapter and the item listener are rebuilt on every onBindView.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.ui.pub.search.entity.DealerInfo;
import com.dorrorel.activity.ui.pub.search.entity.DealerItem;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.R;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;

public class SearchResultDealerHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<DealerInfo> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.dorrorel.activity.R.id.llv_list)
    LimitedListView llvList;
    private SearchMultiResultListener mListener;

    public SearchResultDealerHolder(SearchMultiResultListener listener, Context mContext, ViewGroup parent) {
        super(LayoutInflater.from(mContext).inflate(com.dorrorel.activity.R.layout.item_search_result_multi_dealer, parent, false));
        ButterKnife.bind(this, itemView);
        mListener = listener;
    }

    @Override
    public void onBindView(Context context, final DealerInfo data) {
        // The title is parsed as HTML rather than set as plain text.
        tvTitle.setText(Html.fromHtml(data.title));

        showData(context, data);

        llvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                if (mListener != null) {
                    // position indexes getDealers() directly, which matches the list the adapter
                    // was built on.
                    DealerItem item = data.getDealers().get(position);
                    mListener.toDealersDetailsPage(item.getDid(), item.getPserId(), item.getPsName(), item.getType());
                    TrackCommonUtilsKt.trackEvent("AppClick", "搜索综合-经销商点击");
                    // getAdapterPosition() is the row's place in the outer list, and the tracked
                    // id is the dealer's getDid().
                    FeedTrackUtilKt.trackFeedClick(itemView, 1, getAdapterPosition(), item.getDid(), data.type);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    private void showData(Context context, DealerInfo data) {
        PowerAdapter adapter = new PowerAdapter<DealerItem>(context, com.dorrorel.activity.R.layout.item_search_result_layout_dealer, data.getDealers()) {
            @Override
            protected void convert(BaseViewHolder helper, final DealerItem item) {
                helper.setText(R.id.tv_title, item.getConame());
                helper.setText(com.dorrorel.activity.R.id.tv_content, item.getAddress());
                // The phone icon's enabled state follows telEnable, and the click handler checks
                // it again, so an entry with a rejected number never triggers a call.
                helper.setEnable(com.dorrorel.activity.R.id.iv_phone, telEnable(item.getTel()));

                helper.setOnClickListener(com.dorrorel.activity.R.id.ll_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (telEnable(item.getTel())) {
                            mListener.toMakingCall(v, item);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        };

        llvList.setAdapter(adapter);
    }

    /**
     * Accepts only non-empty numbers that start with 400; for example 4001234567 passes, while
     * 0101234567, an empty string and null fail.
     */
    private boolean telEnable(String tel) {
        if (TextUtils.isEmpty(tel) || !tel.startsWith("400")) {
            return false;
        }

        return true;
    }
}
