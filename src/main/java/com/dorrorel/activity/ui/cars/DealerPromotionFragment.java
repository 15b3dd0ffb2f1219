/*
 * Shows a dealer's promotions as a list inside a tab fragment, with a multi-state view switching
 * between loading, failure, empty and content. The list is stored in the fragment arguments by
 * newInstance, read back in onCreate, and passed to the adapter when onCreateView runs setUp.
 * Later data comes in through update, which builds the adapter on the first call and replaces its
 * rows after that. It then picks the empty or content state from the adapter's count. Tapping a
 * row opens the market detail screen for that promotion's id.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.DealerPromotion;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DealerPromotionFragment extends BaseDealerTabFragment implements OnItemClickListener<DealerPromotion> {

    /**
     * Argument key for the promotion list, written by newInstance and read in onCreate.
     */
    private static final String KEY_DATA = "key_data";
    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.msv)
    MultiStateView mMsv;
    /**
     * Argument key for the flag that shows or hides the bottom view, read by setBottomShow with
     * false as the default.
     */
    private static final String KEY_PHONE_DIAL = "key_dealer_id";
    /**
     * Null until the first update call, which onCreateView reaches through setUp.
     */
    private PromotionAdapter mAdapter;
    private List<DealerPromotion> mPromotionList;

    /**
     * A Bundle stores parcelable lists only as an ArrayList, so the given list is copied into one.
     */
    public static DealerPromotionFragment newInstance(List<DealerPromotion> promotionList, boolean isPhoneDial) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_DATA, new ArrayList<>(promotionList));
        args.putBoolean(KEY_PHONE_DIAL, isPhoneDial);
        DealerPromotionFragment fragment = new DealerPromotionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Without arguments mPromotionList stays null: update(null) then builds an adapter with
        // zero rows, and the state view shows STATE_EMPTY.
        if (getArguments() != null) {
            mPromotionList = getArguments().getParcelableArrayList(KEY_DATA);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.DealerPromotionFragment", container);
        // setUp works on the list and state views, so it runs only after the content view is
        // created here.
        final View view = setContentView(com.dorrorel.activity.R.layout.layout_recyclerview, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.DealerPromotionFragment");
        return view;
    }

    public void setBottomShow() {
        if (getArguments() != null) {
            boolean isPhone = getArguments().getBoolean(KEY_PHONE_DIAL, false);
            // GONE rather than INVISIBLE, so the hidden view also takes no layout space.
            mViewBottom.setVisibility(isPhone ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, DealerPromotion item) {
        // Navigation happens only when click() returns true.
        if (click()){
            ArticlePathsKt.toMarketDetail(getContext(),item.getId());
        }
    }

    @Override
    public void onRefreshStart() {
        // Rows are cleared before the loading state so old promotions are not left in the list.
        mAdapter.update(null);
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onRefreshFailure() {
        // The failure state likewise starts from an empty list.
        mAdapter.update(null);
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
    }


    /**
     * The first call creates the adapter, registers this fragment as its click listener and
     * attaches it to the RecyclerView. Later calls reuse that adapter and replace its contents.
     */
    public void update(List<DealerPromotion> dealerPromotionList) {
        if (mAdapter == null) {
            mAdapter = new PromotionAdapter(dealerPromotionList);
            mAdapter.setOnItemClick(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(dealerPromotionList);
        }
        // Runs on both paths, so the state view always follows the new row count.
        dataEmpty();
    }

    /**
     * Order matters: base setup first, then the bottom-view visibility, then the initial list from
     * the arguments.
     */
    private void setUp() {
        super.setup();
        setBottomShow();
        update(mPromotionList);
    }

    private void dataEmpty() {
        // A count of 0, from a null or empty list, selects STATE_EMPTY. One or more rows select
        // STATE_CONTENT.
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }
    @Override
    public boolean isIgnored() {
        return true;
    }

    /**
     * Each lifecycle override reports to the tracing session. Begin hooks run before the super
     * call and end hooks after it, so the measured span wraps the framework's work.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.DealerPromotionFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.DealerPromotionFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.DealerPromotionFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.DealerPromotionFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Keeps its own copy of the promotions, so later changes to a list passed in don't reach the
     * rows until update is called again.
     */
    class PromotionAdapter extends SmartRecyclerAdapter<DealerPromotion, PromotionAdapter.ViewHolder> {
        private final List<DealerPromotion> mPromotionList = new ArrayList<>();

        PromotionAdapter(List<DealerPromotion> promotionList) {
            if (promotionList != null) {
                this.mPromotionList.addAll(promotionList);
            }
        }

        public void update(List<DealerPromotion> promotionList) {
            // Clearing first means a null or empty argument leaves zero rows. notifyDataSetChanged
            // then redraws the whole list.
            mPromotionList.clear();
            if (promotionList != null && promotionList.size() > 0) {
                this.mPromotionList.addAll(promotionList);
            }
            notifyDataSetChanged();
        }

        @Override
        protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(com.dorrorel.activity.R.layout.item_dealer_promotion, parent, false));
        }

        @Override
        protected void onBindViewHolder(Context context, ViewHolder holder, int position) {
            holder.onBindView(context, getItem(position));
        }

        @Override
        public DealerPromotion getItem(int position) {
            return mPromotionList.get(position);
        }

        @Override
        public int getCount() {
            return mPromotionList.size();
        }

        /**
         * The two fields are filled by ButterKnife.bind in the constructor and cleared by the
         * generated binding's unbind.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<DealerPromotion> {
            @BindView(com.dorrorel.data.R.id.tv_title)
            TextView mTvTitle;
            @BindView(com.dorrorel.activity.R.id.tv_day)
            TextView mTvDay;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBindView(Context context, DealerPromotion item) {
                mTvTitle.setText(item.getTitle());
                // The residual time is turned into text and wrapped in HTML colour markup, using
                // the colour ThemeUtil.getColor returns for the red attribute and red colour
                // resource. For example, 3 becomes a coloured "3", which is inserted into the
                // promotion-day string and parsed from HTML for display.
                String time = UIUtils.addColorToTextByHtml(String.valueOf(item.getResidualTime()), ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_red, com.dorrorel.activity.R.color.color_red));
                mTvDay.setText(TextUtil.fromHtml(getString(com.dorrorel.activity.R.string.text_promotion_day, time)));
            }
        }
    }

}
