/*
 * Shows the cars that match a set of chosen search conditions as a paged list, with a horizontal
 * strip of removable condition chips and a row of sort tabs above it. The presenter holds the
 * selected conditions, price, sort tabs and sort type, and the fragment seeds it from its
 * arguments once the views exist. Each reload started here first calls onRefreshStart to hide the
 * chips and show the loading state, then asks the presenter to load. The interactor callbacks
 * onRefreshSuccess, onEmpty and onRefreshFailure update the page, and onMoreSuccess and
 * onMoreFailure update the list after scrolling. Editing conditions goes through a child screen
 * with request code 10011, and leaving by back or home hands the current conditions back to the
 * caller.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.adapter.CarConditionResultAdapter;
import com.dorrorel.activity.ui.cars.adapter.CarSelectConditionAdapter;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.entity.SortItem;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.MoreConditionFragment;
import com.dorrorel.activity.ui.pub.CarListFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.data.entity.CarConditionSeries;
import com.dorrorel.data.entity.CarSubSeries;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * Acts as the presenter's interactor, as the chip adapter's removal listener and as the result
 * adapter's click listener, so those adapters and the presenter call back into this instance.
 */
@RequiresPresenter(CarConditionResultPresenter.class)
@NBSInstrumented
public class CarConditionResultNewFragment extends BaseFragment<CarConditionResultPresenter> implements CarConditionResultInteractor, CarSelectConditionAdapter.ConditionRemoveListener, CarConditionResultAdapter.ClickListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.multi_state_view)
    public MultiStateLayout mMsv;
    @BindView(R.id.cl)
    public CoordinatorLayout mCl;
    @BindView(R.id.rv_condition)
    public RecyclerView mConditionRv;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    public EndlessRecyclerView mRv;
    @BindView(R.id.ll_sort)
    public LimitedListView llSortTab;

    /**
     * Stays null until initConditionList runs, which is why updateSelects checks it before use.
     */
    public CarSelectConditionAdapter conditionAdapter;
    public CarConditionResultAdapter resultAdapter;
    public static final String KEY_REQUEST_TYPE = "req_type";
    public static final String KEY_REQUEST_PRICE = "req_price";
    /**
     * Serves as both the argument key for the initial conditions and the result extra key, both in
     * finishWithResult and when reading the child screen's result.
     */
    public static final String KEY_SELECT_CONDITION = "select_condition";
    public static final String KEY_IS_RESULT_PAGE = "is_result_page";
    public static final String KEY_CAR_CONDITION_REQ = "car_condition_req";

    /**
     * The list is cast to ArrayList for the bundle, so callers must pass an ArrayList or null; any
     * other List type fails with a ClassCastException here.
     */
    public static void openForResult(ContextHelper contextHelper, int requestCode, int reqType, String requestPrice, List<CarCondition> selectConditions) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_REQUEST_TYPE, reqType);
        arguments.putString(KEY_REQUEST_PRICE, requestPrice);
        arguments.putParcelableArrayList(KEY_SELECT_CONDITION, (ArrayList<? extends Parcelable>) selectConditions);
        FragmentContainerActivity.openForResult(contextHelper, requestCode, CarConditionResultNewFragment.class.getName(), arguments, 1);
    }

    /**
     * Builds the paged result list; when the user scrolls to the end, the footer is put into its
     * loading state before the presenter fetches the next page.
     */
    public final void initResultList() {
        resultAdapter = new CarConditionResultAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(resultAdapter);
        resultAdapter.setOnItemClick(this);
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                mRv.setLoading();
                // The answer to this request arrives through onMoreSuccess or onMoreFailure, which
                // move the footer out of the loading state.
                getPresenter().next();
            }
        });
    }

    /**
     * Replaces the text of the empty-state view; skipped quietly if the layout or its empty view
     * is missing.
     */
    public final void initEmptyView() {
        if (mMsv != null) {
            View emptyView = mMsv.getEmptyView();
            if (emptyView != null) {
                TextView textView = emptyView.findViewById(com.dorrorel.lib.R.id.tv);
                textView.setText(getString(com.dorrorel.activity.R.string.text_car_result_empty));
            }
        }
    }

    /**
     * The adapter starts from the presenter's list as it is before the arguments are read;
     * getDataFromIntent refreshes it afterwards.
     */
    public final void initConditionList() {
        conditionAdapter = new CarSelectConditionAdapter(getPresenter().getSelectConditions());
        mConditionRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        conditionAdapter.setListener(this);
        mConditionRv.setAdapter(conditionAdapter);
    }

    /**
     * Builds one tab per presenter sort item, with the selected one underlined and tinted blue and
     * the rest grey.
     */
    public final void initSortTab() {
        PowerAdapter adapter = new PowerAdapter<SortItem>(getActivity(), com.dorrorel.activity.R.layout.item_sort_tab_item, getPresenter().getSortTabList()) {
            @Override
            public void convert(BaseViewHolder holder, SortItem sortItem) {
                holder.setText(com.dorrorel.data.R.id.tv_title, sortItem.getTitle());
                if (sortItem.isSelected()) {
                    holder.setVisible(com.dorrorel.activity.R.id.view_line, true);
                    holder.setTextColor(com.dorrorel.data.R.id.tv_title, CarConditionResultNewFragment.this.getResources().getColor(com.dorrorel.activity.R.color.color_blue_normal));
                } else {
                    holder.setVisible(com.dorrorel.activity.R.id.view_line, false);
                    holder.setTextColor(com.dorrorel.data.R.id.tv_title, CarConditionResultNewFragment.this.getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary_dark));
                }
                holder.setOnClickListener(com.dorrorel.data.R.id.tv_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Tapping the tab that is already selected does nothing, but the
                        // instrumentation exit call must still run so that each enter call has a
                        // matching exit.
                        if (sortItem.isSelected()) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // The selection is moved in the presenter before notifyDataSetChanged, so
                        // the redraw shows the new tab highlighted; then the new sort type is
                        // stored before the reload reads it.
                        getPresenter().resetSortTabSelect(sortItem);
                        notifyDataSetChanged();
                        getPresenter().setSortType(sortItem.getId());
                        onRefreshStart();
                        getPresenter().loadData();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        };
        llSortTab.setAdapter(adapter);
    }

    /**
     * Returns the presenter's current conditions with RESULT_OK; the same ArrayList cast rule as
     * in openForResult applies to the presenter's list.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(KEY_SELECT_CONDITION, (ArrayList<? extends Parcelable>) getPresenter().getSelectConditions());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }


    public final void openMoreCondition() {
        List<CarCondition> selectConditions;
        selectConditions = getPresenter().getSelectConditions();
        // The request code 10011 must match the one checked in onActivityResult, or the edited
        // conditions are never applied.
        MoreConditionFragment.openForResult(this, 10011,
                selectConditions, getPresenter().getCarConditionReq(), true);
    }

    /**
     * Needs conditionAdapter to exist already, so it must run after initConditionList; without
     * arguments the presenter keeps its defaults.
     */
    public final void getDataFromIntent() {
        if (getArguments() != null) {
            int reqType = getArguments().getInt(KEY_REQUEST_TYPE);
            ArrayList<CarCondition> selectCondition = getArguments().getParcelableArrayList(KEY_SELECT_CONDITION);
            String requestPrice = getArguments().getString(KEY_REQUEST_PRICE);
            getPresenter().setIntenData(reqType, requestPrice, selectCondition);
            conditionAdapter.update(getPresenter().getSelectConditions());
        }
    }

    /**
     * Turns the displayed sort title into a tracking value: one literal gives "hot", a second
     * gives "PriceAscending", and any other string, including an unknown title, gives
     * "PriceDescending". A null title throws.
     */
    public String getSortTrackerValue(String sortType) {
        if (sortType.equals("热度最高")) {
            return "hot";
        }
        return sortType.equals("价格升序") ? "PriceAscending" : "PriceDescending";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves conditions and price unchanged and triggers no reload.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10011) {
                // Both the conditions and the price are replaced from the returned intent before
                // the reload, so the new query uses both.
                getPresenter().setSelectConditions(data.getParcelableArrayListExtra(KEY_SELECT_CONDITION), this);
                getPresenter().setReqPrice(data.getStringExtra(KEY_REQUEST_PRICE));
                onRefreshStart();
                getPresenter().loadData();
            }

        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back always hands the current conditions back through the activity result before the
        // activity finishes.
        finishWithResult();
        return false;
    }

    @Override
    public void onCarClick(View v, CarConditionSeries item) {
        List<CarSubSeries> subSeries = item.getSubSeries();
        // Cars without sub-series data do not open the car list.
        if (subSeries != null) {
            CarListFragment.open(this, item.getId(), subSeries);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(CarConditionResultNewFragment.class.getName());
        super.onCreate(savedInstanceState);
        // The presenter is injected here, before any view code calls getPresenter.
        injectorPresenter();
        // Without this call the fragment would never receive onCreateOptionsMenu, and the edit
        // action would not appear.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(CarConditionResultNewFragment.class.getName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_mine_car_list_edit, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CarConditionResultNewFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.CarConditionResultNewFragment",
                container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_car_condition_result_new, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(CarConditionResultNewFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.CarConditionResultNewFragment");
        return view;
    }

    @Override
    public void onEmpty() {
        // The chip strip stays visible when conditions exist, so the user can remove one and widen
        // an empty search; the title shows a count of 0.
        mConditionRv.setVisibility(getPresenter().getSelectConditions().size() > 0 ? View.VISIBLE : View.GONE);
        setTitle(getString(com.dorrorel.activity.R.string.text_car_result_title, 0));
        mMsv.setState(MultiStateLayout.STATE_EMPTY);
    }

    @Override
    public void onMoreFailure(String error) {
        mRv.setFailure();
        UIUtils.showFailSnackBar(mCl, error);
    }

    @Override
    public void onMoreSuccess(List<CarConditionSeries> data, boolean hasMore) {
        // New items are appended to the list, and loading further pages stays possible only while
        // the presenter reports more data.
        resultAdapter.addMore(data);
        mRv.setIdle();
        mRv.setLoadMoreEnable(hasMore);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null) {
                // Home finishes with the result just as back does, and returns true so the default
                // handling is skipped.
                finishWithResult();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == com.dorrorel.activity.R.id.action_edit) {
            TrackUtilKt.trackAppClick("carsellect_carsellect");
            openMoreCondition();
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(com.dorrorel.activity.R.id.action_edit);
        // Retitles the edit action every time the menu is prepared.
        item.setTitle(getString(com.dorrorel.activity.R.string.text_change_condition));
    }

    @Override
    public void onRefreshFailure(String error) {
        // A failed refresh resets the title count to 0; tapping the failure layout calls retry,
        // which reloads.
        setTitle(getString(com.dorrorel.activity.R.string.text_car_result_title, 0));
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, error);
    }

    /**
     * Every reload path calls this before loading, so the chips are hidden until a result or empty
     * state decides whether they show again.
     */
    public void onRefreshStart() {
        mConditionRv.setVisibility(View.GONE);
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onRefreshSuccess(List<CarConditionSeries> data, int count, boolean hasMore) {
        // The title shows the total count from the presenter, which can be larger than the number
        // of items in this first page.
        setTitle(getString(com.dorrorel.activity.R.string.text_car_result_title, count));
        mConditionRv.setVisibility(getPresenter().getSelectConditions().size() > 0 ? View.VISIBLE : View.GONE);
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        // The list is replaced, not appended, and scrolled back to the top so a new sort or filter
        // starts at its first item.
        resultAdapter.update(data);
        if (mRv != null) {
            mRv.scrollToPosition(0);
            mRv.setLoadMoreEnable(hasMore);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: the chip adapter must exist before the arguments are read, and the
        // presenter must hold the arguments before the result list and sort tabs are built and the
        // first load runs.
        super.onViewCreated(view, savedInstanceState);
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        initEmptyView();
        initConditionList();
        getDataFromIntent();
        initResultList();
        initSortTab();
        onRefreshStart();
        getPresenter().loadData();
    }

    /**
     * The loading state is shown before the presenter removes the condition; the instance is
     * passed along so the presenter can call back.
     */
    @Override
    public void remove(CarCondition condition) {
        onRefreshStart();
        getPresenter().removeSelects(condition, this);
    }

    @OnClick(R.id.layout_failure)
    public void retry(View view) {
        onRefreshStart();
        getPresenter().loadData();
    }

    @Override
    public void updateSelects(List<CarCondition> list, boolean smoothScroll) {
        // The strip is hidden when no conditions remain; smooth scrolling, when requested, moves
        // it toward its last position.
        mConditionRv.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        if (conditionAdapter != null) {
            conditionAdapter.update(list);
        }
        if (smoothScroll) {
            mConditionRv.smoothScrollToPosition(list.size());
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, CarConditionSeries entity) {
        // Opens the series detail page for the tapped row, using its id and name.
        ImagePathsKt.toCarSeriesInfo(getContext(), entity.getId(), entity.getName());
    }

    @Override
    public void onPause() {
        // Each lifecycle override wraps the superclass call in the NBS session start and end hooks
        // so that step can be timed.
        NBSFragmentSession.getInstance()
                .fragmentSessionPause(CarConditionResultNewFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CarConditionResultNewFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.CarConditionResultNewFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(CarConditionResultNewFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.CarConditionResultNewFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(CarConditionResultNewFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.CarConditionResultNewFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CarConditionResultNewFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.CarConditionResultNewFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, CarConditionResultNewFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
