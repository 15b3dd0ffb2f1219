/*
 * Shows the car series that match a set of selected conditions, with sort tabs, a horizontal row
 * of removable condition chips and a paged result list. Arguments packed by openForResult seed the
 * presenter, and onViewCreated builds the adapters and starts a load. The presenter answers
 * through the interactor callbacks, which switch the multi-state layout and fill the adapters.
 * Each action that changes the query (sort tab, chip removal, retry, or conditions returned from
 * the condition page) first calls onRefreshStart before handing the change to the presenter.
 * Leaving by home or back returns the current conditions to the caller.
 */
package com.dorrorel.activity.ui.newcar;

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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.adapter.CarConditionResultAdapter;
import com.dorrorel.activity.ui.cars.adapter.CarSelectConditionAdapter;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.CarConditionResultInteractor;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.CarConditionResultPresenter;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.entity.SortItem;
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

@RequiresPresenter(CarConditionResultPresenter.class)
public class CarConditionResultNewFragment extends BaseFragment<CarConditionResultPresenter> implements
        CarConditionResultInteractor, CarSelectConditionAdapter.ConditionRemoveListener, CarConditionResultAdapter.ClickListener {
    public static final String KEY_CAR_CONDITION_REQ = "car_condition_req";
    public static final String KEY_IS_RESULT_PAGE = "is_result_page";
    /**
     * Key under which the selected conditions travel, both in the arguments and in the result
     * intent handed back to the caller.
     */
    public static final String KEY_SELECT_CONDITION = "select_condition";
    public static final String KEY_REQUEST_PRICE = "req_price";
    public static final String KEY_REQUEST_TYPE = "req_type";
    public NBSTraceUnit _nbs_trace;
    private CarConditionResultAdapter mAdapter;
    private CarSelectConditionAdapter mSelectAdapter;
    /**
     * Request code for the condition page opened from the edit menu; onActivityResult acts only on
     * this code.
     */
    private static final int REQUEST_MORE_CONDITION_CODE = 10011;
    private static final int REQUEST_CAR_BRAND_CODE = 10012;

    @BindView(R.id.multi_state_view)
    MultiStateLayout mMsv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.rv_condition)
    RecyclerView mConditionRv;
    @BindView(R.id.llSortTab)
    LimitedListView llSortTab;

    /**
     * Packs the request type, price and selected conditions into the arguments that
     * getDataFromIntent reads, then opens this fragment in a container activity for a result under
     * resultCode. The cast requires selectConditions to be an ArrayList; any other List
     * implementation throws ClassCastException.
     */
    public static void openForResult(ContextHelper context, int resultCode, int reqType, String reqPrice, List<CarCondition> selectConditions) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_REQUEST_TYPE, reqType);
        bundle.putString(KEY_REQUEST_PRICE, reqPrice);
        bundle.putParcelableArrayList(KEY_SELECT_CONDITION, (ArrayList<? extends Parcelable>) selectConditions);
        FragmentContainerActivity.openForResult(context, resultCode, CarConditionResultNewFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        // Without this, onCreateOptionsMenu is not called and the edit item never appears.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.newcar.CarConditionResultNewFragment", container);
        View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_car_condition_result_new, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.newcar.CarConditionResultNewFragment");
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
        // Order matters: the chip adapter must exist before getDataFromIntent pushes the passed
        // conditions into it, and the result adapter is set before loadData so the result
        // callbacks find mAdapter.
        initEmptyView();
        initSelectAdapter();
        getDataFromIntent();
        initConditionResultAdapter();
        initSortTab();
        onRefreshStart();
        getPresenter().loadData();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_mine_car_list_edit, menu);
    }

    /**
     * Reuses the shared edit menu but retitles its item to the change-condition text each time the
     * menu is prepared.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(com.dorrorel.activity.R.id.action_edit);
        item.setTitle(getString(com.dorrorel.activity.R.string.text_change_condition));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home returns the current conditions and consumes the event without reaching super; the
        // edit item opens the condition page and still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            if (null != getActivity()) {
                setResult();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == com.dorrorel.activity.R.id.action_edit) {
            TrackUtilKt.trackAppClick("carsellect_carsellect");
            toCarConditionFragment();
        }

        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * Hands the presenter's current conditions back with RESULT_OK and closes the host activity,
     * so it needs an attached activity because getActivity() is dereferenced twice.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(KEY_SELECT_CONDITION, (ArrayList<? extends Parcelable>) getPresenter().getSelectConditions());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * With no arguments, the presenter keeps its defaults and the chip row is not updated. A
     * missing request type reads as 0 and a missing price as null.
     */
    private void getDataFromIntent() {
        if (null != getArguments()) {
            int reqType = getArguments().getInt(KEY_REQUEST_TYPE);
            ArrayList selectConditions = getArguments().getParcelableArrayList(KEY_SELECT_CONDITION);
            String reqPrice = getArguments().getString(KEY_REQUEST_PRICE);
            getPresenter().setIntenData(reqType, reqPrice, selectConditions);
            // The chip row is refreshed from the presenter's list rather than the raw arguments,
            // so what setIntenData keeps is exactly what is shown.
            mSelectAdapter.update(getPresenter().getSelectConditions());
        }
    }

    /**
     * Each tab draws its title in the blue colour with its line visible when selected, and in the
     * secondary text colour with the line hidden otherwise.
     */
    private void initSortTab() {
        PowerAdapter tabAdapter = new PowerAdapter<SortItem>(getActivity(),
                com.dorrorel.activity.R.layout.item_sort_tab_item, getPresenter().getSortTabList()) {
            @Override
            protected void convert(BaseViewHolder holder, final SortItem item) {
                holder.setText(com.dorrorel.data.R.id.tv_title, item.getTitle());
                if (item.isSelected()) {
                    holder.setVisible(com.dorrorel.activity.R.id.view_line, true);
                    holder.setTextColor(com.dorrorel.data.R.id.tv_title, CarConditionResultNewFragment.this.getResources()
                            .getColor(com.dorrorel.activity.R.color.color_blue_normal));
                } else {
                    holder.setVisible(com.dorrorel.activity.R.id.view_line, false);
                    holder.setTextColor(com.dorrorel.data.R.id.tv_title, CarConditionResultNewFragment.this.getResources()
                            .getColor(com.dorrorel.activity.R.color.color_text_secondary_dark));
                }
                holder.setOnClickListener(com.dorrorel.data.R.id.tv_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Tapping the tab that is already selected does nothing, so the same order
                        // is not reloaded; the exit tracing call still runs before returning.
                        if (item.isSelected()) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // Selection moves in the presenter's list before notifyDataSetChanged so
                        // the redraw highlights the new tab; then the sort type is set and the
                        // list reloads from the loading state.
                        getPresenter().resetSortTabSelect(item);
                        notifyDataSetChanged();
                        //设置type
                        getPresenter().setSortType(item.getId());
                        onRefreshStart();
                        getPresenter().loadData();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        };

        llSortTab.setAdapter(tabAdapter);
    }

    /**
     * Maps a tab title to a tracking value: two fixed titles give "hot" and "PriceAscending", and
     * any other name, including an unknown one, gives "PriceDescending". A null name throws
     * NullPointerException.
     */
    public String getSortTrackerValue(String name) {

        if (name.equals("\u70ed\u5ea6\u6700\u9ad8")) return "hot";
        else if (name.equals("\u4ef7\u683c\u5347\u5e8f")) return "PriceAscending";
        else return "PriceDescending";
    }

    /**
     * Hides the chip row and shows loading; the success and empty callbacks show the row again
     * only when at least one condition is selected.
     */
    public void onRefreshStart() {
        mConditionRv.setVisibility(View.GONE);
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    private void initConditionResultAdapter() {
        mAdapter = new CarConditionResultAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClick(this);
        // When the list asks for more items, the footer is set to loading and the presenter
        // fetches the next page, answered through onMoreSuccess or onMoreFailure. The null check
        // covers a call arriving after the views were unbound.
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                if (null != mRv) {
                    mRv.setLoading();
                }
                getPresenter().next();
            }
        });

    }

    private void initSelectAdapter() {
        mSelectAdapter = new CarSelectConditionAdapter(getPresenter().getSelectConditions());
        // Chips run horizontally, and this fragment is the remove listener, so removing a chip
        // reaches remove().
        mConditionRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mSelectAdapter.setListener(this);
        mConditionRv.setAdapter(mSelectAdapter);
    }

    /**
     * Replaces the empty view's text with the no-result message; it is skipped when the layout or
     * its empty view is absent.
     */
    private void initEmptyView() {
        if (null != mMsv) {
            View emptyView = mMsv.getEmptyView();
            if (emptyView != null) {
                TextView textView = emptyView.findViewById(com.dorrorel.lib.R.id.tv);
                textView.setText(getString(com.dorrorel.activity.R.string.text_car_result_empty));
            }
        }

    }

    /**
     * Wired to the failure layout by the view binding; reruns the current query from the loading
     * state.
     */
    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View v) {
        onRefreshStart();
        getPresenter().loadData();
    }


    /**
     * Shows loading, then hands the removed condition to the presenter along with this fragment as
     * the interactor.
     */
    @Override
    public void remove(CarCondition carCondition) {
        onRefreshStart();
        getPresenter().removeSelects(carCondition, this);
    }

    /**
     * Tapping a row opens that series' info page by its id and name.
     */
    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View v, int position, CarConditionSeries entity) {
        ImagePathsKt.toCarSeriesInfo(getContext(),entity.getId(),entity.getName());

    }

    @Override
    public void onCarClick(View v, CarConditionSeries entity) {
        // Opens the sub-series list only when the series has one; a null list makes the tap do
        // nothing, while an empty list still opens it.
        List<CarSubSeries> subSeries = entity.getSubSeries();
        if (null != subSeries) {
            CarListFragment.open(this, entity.getId(), subSeries);
        }
    }

    /**
     * A failed load puts 0 in the title, shows the failure state (its layout is tied to retry) and
     * shows the message in a snackbar.
     */
    @Override
    public void onRefreshFailure(String message) {
        setTitle(getString(com.dorrorel.activity.R.string.text_car_result_title, 0));
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void onRefreshSuccess(List<CarConditionSeries> entities, int totalCount, boolean hasNext) {
        // For 25 matches the title is formatted with 25. The chip row reappears only if a
        // condition is selected, the list jumps back to the top, and paging is enabled only when
        // hasNext is true.
        setTitle(getString(com.dorrorel.activity.R.string.text_car_result_title, totalCount));
        mConditionRv.setVisibility(getPresenter().getSelectConditions().size() > 0 ? View.VISIBLE : View.GONE);
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        mAdapter.update(entities);
        if (null != mRv) {
            mRv.scrollToPosition(0);
            mRv.setLoadMoreEnable(hasNext);

        }
    }

    /**
     * No results puts 0 in the title and shows the empty state; mAdapter is not cleared here.
     */
    @Override
    public void onEmpty() {
        mConditionRv.setVisibility(getPresenter().getSelectConditions().size() > 0 ? View.VISIBLE : View.GONE);
        setTitle(getString(com.dorrorel.activity.R.string.text_car_result_title, 0));
        mMsv.setState(MultiStateLayout.STATE_EMPTY);
    }

    @Override
    public void onMoreSuccess(List<CarConditionSeries> entities, boolean hasNext) {

        // Appends the page, returns the footer to idle and turns paging off when hasNext is false,
        // as on the last page.
        mAdapter.addMore(entities);
        mRv.setIdle();
        mRv.setLoadMoreEnable(hasNext);
    }

    @Override
    public void onMoreFailure(String message) {
        // The footer switches to its failure state while the rows already loaded stay in place.
        mRv.setFailure();
        UIUtils.showFailSnackBar(mCl, message);
    }

    /**
     * A non-empty list shows the chip row and an empty one hides it; after a removal, the row
     * scrolls to the index equal to the list size.
     */
    @Override
    public void updateSelects(List<CarCondition> carConditions, boolean isRemove) {
        mConditionRv.setVisibility(carConditions.size() > 0 ? View.VISIBLE : View.GONE);
        if (null != mSelectAdapter) {
            mSelectAdapter.update(carConditions);
        }
        if (isRemove) {
            mConditionRv.smoothScrollToPosition(carConditions.size());
        }
    }

    /**
     * Opens the condition page with the current conditions and request, so the user edits from the
     * last selection.
     */
    private void toCarConditionFragment() {
        //打开筛选页面 选择条件完成之后 直接重载数据
        //带着上次选择的进入
        MoreConditionFragment.openForResult(this, REQUEST_MORE_CONDITION_CODE, getPresenter().getSelectConditions(), getPresenter().getCarConditionReq(), true);

    }

    /**
     * Only RESULT_OK from the condition page is handled: the returned conditions replace the
     * current ones, the price is updated, and the list reloads from the loading state. Cancelled
     * results and other request codes change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_MORE_CONDITION_CODE:
                    //更新选择的条件
                    getPresenter().setSelectConditions(data.getParcelableArrayListExtra(KEY_SELECT_CONDITION), this);
                    getPresenter().setReqPrice(data.getStringExtra(KEY_REQUEST_PRICE));
                    onRefreshStart();
                    getPresenter().loadData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Back also returns the conditions and finishes the activity before returning false.
     */
    @Override
    public boolean onBackPressedSupport() {
        setResult();
        return false;
    }

    /**
     * These lifecycle hooks report to the fragment-session tracer, wrapping the super call with
     * begin and end markers where the tracer offers both.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.newcar.CarConditionResultNewFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.newcar.CarConditionResultNewFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.newcar.CarConditionResultNewFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.newcar.CarConditionResultNewFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
