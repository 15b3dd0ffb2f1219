/*
 * Binds a club section row: a heading, a nested LimitedListView of club entries filled by a
 * PowerAdapter, and a more bar that is shown only when the section reports further clubs. Every
 * onBindView call sets the texts, builds a fresh adapter through showData, toggles the more bar
 * and installs new click listeners. A recycled holder therefore shows only the newly bound data.
 * Tapping an entry sends that club's id to the listener and records a feed-click track event.
 * Tapping the more bar asks the listener for search fragment 7.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.search.entity.ClubInfo;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.data.entity.SearchClubEntity;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;

public class SearchResultClubHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<ClubInfo> {

    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_more_view)
    RelativeLayout moreView;
    @BindView(R.id.llv_list)
    LimitedListView llvList;
    @BindView(com.dorrorel.comp.geo.R.id.tv_more)
    TextView tvMore;
    /**
     * May be null; both click handlers check it before use.
     */
    private SearchMultiResultListener mListener;

    public SearchResultClubHolder(SearchMultiResultListener listener, Context mContext, ViewGroup parent) {
        super(LayoutInflater.from(mContext).inflate(R.layout.item_search_result_multi_club, parent, false));
        ButterKnife.bind(this, itemView);
        mListener = listener;
    }

    @Override
    public void onBindView(Context context, final ClubInfo data) {
        tvTitle.setText(data.title);
        // The more bar label is a fixed string resource and does not depend on the bound data.
        tvMore.setText(context.getResources().getString(R.string.text_search_more_club));
        showData(context, data);

        showMoreView(data);

        // The listeners are replaced on each bind, and the entry listener captures the data passed
        // to this call.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null)
                    mListener.toSearchFragment(7);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        llvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                if (mListener != null) {
                    // position indexes data.getClubs() directly; this matches because the adapter
                    // was built over that same list.
                    mListener.onClubDetailClick(data.getClubs().get(position).getClubId());
                    // getAdapterPosition() is the row's place in the outer list, while position is
                    // the entry's place inside the nested list.
                    FeedTrackUtilKt.trackFeedClick(itemView, 1, getAdapterPosition(), data.getClubs().get(position).getClubId(), data.type);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    private void showData(Context context, ClubInfo data) {
        // A new adapter is built on every bind, over the club list exactly as the section holds
        // it.
        PowerAdapter adapter = new PowerAdapter<SearchClubEntity>(context, R.layout.item_search_result_club, data.getClubs()) {
            @Override
            protected void convert(BaseViewHolder helper, SearchClubEntity item) {
                SimpleDraweeView sdv = (SimpleDraweeView) helper.getView(com.dorrorel.comp.newcommunity.R.id.sdv_icon);
                sdv.setImageURI(item.getClubIcon());
                TextView tv = (TextView) helper.getView(R.id.tv_official);
                // Visibility is set in both branches, so every entry ends with a definite badge
                // state.
                if (item.isOfficial())
                    tv.setVisibility(View.VISIBLE);
                else
                    tv.setVisibility(View.GONE);

                // The club name is parsed as HTML rather than set as plain text.
                helper.setText(com.dorrorel.data.R.id.tv_name, TextExtensionKt.fromHtml(item.getClubName()));
                // The format resource receives the fans count first and the score second.
                helper.setText(R.id.tv_people_score, helper.getConvertView().getContext().getString(R.string.club_home_item_people_score,
                        item.getFansNum(), item.getScore()));
                // A null or empty city and a null or empty relation tag both fall back to the same
                // fixed placeholder text.
                if (!TextUtils.isEmpty(item.getCityName()))
                    helper.setText(R.id.tv_city, item.getCityName());
                else
                    helper.setText(R.id.tv_city, "不限");

                if (!TextUtils.isEmpty(item.getRelationTag()))
                    helper.setText(R.id.tv_club_tag, item.getRelationTag());
                else
                    helper.setText(R.id.tv_club_tag, "不限");

                // Clubs already recorded in footprint category 4 get the secondary text colour for
                // their name; all other clubs get the primary colour.
                if (FootprintManager.INSTANCE.contains(4, item.getClubId())) {
                    helper.setTextColor(com.dorrorel.data.R.id.tv_name, ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                } else {
                    helper.setTextColor(com.dorrorel.data.R.id.tv_name, ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                }
            }
        };

        llvList.setAdapter(adapter);
    }

    private void showMoreView(ClubInfo data) {
        if (data.hasMoreClub()) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
    }
}
