/*
 * Shows a brand-picker screen that lists car brands grouped by letter, with a horizontal strip of
 * the chosen conditions and a button showing how many results match. The fragment passes user
 * actions to BrandConditionPresenter: brand taps, chip removal, reset and retry. The presenter
 * calls back through the BrandConditionInteractor methods to refresh the list, the strip and the
 * count. The screen takes the starting selections and request from its arguments, and hands the
 * final selections back to the caller as an activity result.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition;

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
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.adapter.CarSelectConditionAdapter;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.ConditionHelper;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.CarConditionReq;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.views.FancyIndexer;
import com.dorrorel.data.entity.CarBrand;
import com.dorrorel.data.entity.CarBrands;
import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(BrandConditionPresenter.class)
public class BrandConditionFragment extends BaseFragment<BrandConditionPresenter>
        implements BrandConditionInteractor,
        OnItemClickListener<Object>,
        CarSelectConditionAdapter.ConditionRemoveListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * These view fields are filled by BrandConditionFragment_ViewBinding when the view is bound,
     * and that class sets them back to null on unbind.
     */
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.multi_state_view)
    MultiStateLayout mMsv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.activity.R.id.rv_condition)
    RecyclerView mConditionRv;
    @BindView(com.dorrorel.activity.R.id.tv_num)
    TextView tvNum;
    @BindView(com.dorrorel.activity.R.id.indexer)
    FancyIndexer mIndexer;
    /**
     * Stays null until the first onRefreshSuccess, so updateData checks for null before using it.
     */
    private CarBrandsAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private CarSelectConditionAdapter mSelectAdapter;

    /**
     * The selects list is cast to ArrayList, so callers must pass an ArrayList at runtime. The
     * keys used here are the same ones onViewCreated reads back.
     */
    public static void openForResult(ContextHelper h, int requestCode, List<CarCondition> selects, CarConditionReq req) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("select_condition", (ArrayList<? extends Parcelable>) selects);
        bundle.putParcelable("car_condition_req", req);
        FragmentContainerActivity.openForResult(h, requestCode, BrandConditionFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // setHasOptionsMenu(true) is what makes the framework call onCreateOptionsMenu and
        // onPrepareOptionsMenu below.
        injectorPresenter();
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition.BrandConditionFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_brand_condition, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition.BrandConditionFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(com.dorrorel.activity.R.string.text_search_filter_brand));
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        // The arguments reach the presenter before initSelectAdapter runs, so the chip strip is
        // built from the presenter's selections after they are set.
        if (getArguments() != null) {
            getPresenter().setSelects(getArguments().getParcelableArrayList("select_condition"));
            getPresenter().setReq((CarConditionReq) getArguments().getParcelable("car_condition_req"));
        }
        // The layout manager is kept in a field because the letter indexer and toTop scroll
        // through it directly.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(linearLayoutManager);
        initSelectAdapter();
        // Cached brands are requested before the network load. onRefreshFailure later checks
        // isCacheSuccess, so a failed load does not cover up cached content.
        getPresenter().loadCache();
        getPresenter().loadData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_mine_car_list_edit, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Reuses the edit menu resource and only renames its item to the reset label.
        MenuItem item = menu.findItem(com.dorrorel.activity.R.id.action_edit);
        item.setTitle(getString(com.dorrorel.activity.R.string.text_car_condition_reset));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home closes the hosting activity and returns true without calling super. Every return
        // path calls onOptionsItemSelectedExit so the tracing enter and exit calls stay paired.
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == com.dorrorel.activity.R.id.action_edit) {
            // 重置
            getPresenter().resetSelects(this);
        }

        boolean onOptionsItemSelectedt = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelectedt;
    }

    /**
     * 初始化筛选结果
     */
    private void initSelectAdapter() {
        mSelectAdapter = new CarSelectConditionAdapter(getPresenter().getSelectConditions());
        mConditionRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mSelectAdapter.setListener(this);
        mConditionRv.setAdapter(mSelectAdapter);
    }


    @Override
    public void onRefreshSuccess(List<CarBrands.Letter> data) {
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        // The first successful load creates the adapter and attaches the click listener. Later
        // loads only replace the data, so the listener is not attached twice.
        if (mAdapter == null) {
            mAdapter = new CarBrandsAdapter(data);
            mRv.setAdapter(mAdapter);
            mAdapter.setOnItemClick(this);
        } else {
            mAdapter.update(data);
        }
        // The listener is replaced on every refresh. It does a linear search of the adapter's
        // section headers. For example, touching B with headers A and B scrolls B's section
        // position to the top with zero offset. A letter with no header does nothing.
        mIndexer.setOnTouchLetterChangedListener(new FancyIndexer.OnTouchLetterChangedListener() {
            @Override
            public void onTouchLetterChanged(String letter) {
                if (mAdapter.getHeaders() == null || mAdapter.getHeaders().isEmpty()) {
                    return;
                }
                for (int i = 0; i < mAdapter.getHeaders().size(); i++) {
                    SectionHeader header = mAdapter.getHeaders().get(i);
                    if (header != null && header.text().equals(letter)) {
                        linearLayoutManager.scrollToPositionWithOffset(header.getSectionPosition(), 0);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void updateSelects(List<CarCondition> data) {
        // The strip is hidden when no condition is selected and shown when at least one is.
        mConditionRv.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        mSelectAdapter.update(data);
    }

    @Override
    public void onResultNumSuccess(int num) {
        // The count is formatted into the result-number string, and the button is styled as
        // active.
        tvNum.setText(getResources().getString(com.dorrorel.activity.R.string.text_condition_result_number, num));
        NumStatus(true);
    }

    /**
     * true gives the pressed background with white text, and false gives the disabled background
     * with secondary text. Only the count callbacks call this.
     */
    private void NumStatus(boolean isSelect) {
        if (isSelect) {
            tvNum.setBackgroundColor(getResources().getColor(com.dorrorel.activity.R.color.color_button_result_check_pressed));
            tvNum.setTextColor(getResources().getColor(com.dorrorel.activity.R.color.color_text_white));
        } else {
            tvNum.setBackgroundColor(getResources().getColor(com.dorrorel.activity.R.color.color_button_disabled_80));
            tvNum.setTextColor(getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary));
        }
    }

    @Override
    public void onResultNumFailure(String msg) {
        // The failure message takes the place of the count, and the button looks disabled.
        tvNum.setText(msg);
        NumStatus(false);
    }

    @Override
    public void updateData(List<CarBrands.Letter> data) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateSelectsToPosition(List<CarCondition> data) {
        // Same as updateSelects, then it also smooth-scrolls the strip toward the end of the list.
        mConditionRv.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        mSelectAdapter.update(data);
        mConditionRv.smoothScrollToPosition(data.size());
    }

    @Override
    public void toTop() {
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void onRefreshFailure(String msg) {
        // The failure page is shown only when no cached data loaded. Otherwise the cached list
        // stays visible and just the snackbar appears.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object item) {
        // Every clicked item is cast to CarBrand. The selected flag is flipped and only that row
        // is redrawn before the presenter is told, so the row changes at once.
        CarBrand data = (CarBrand) item;
        data.isSelected = !data.isSelected;
        mAdapter.notifyItemChanged(position);
        getPresenter().setSelectBrand(data, this);
    }

    @Override
    public void remove(CarCondition data) {
        getPresenter().removeSelects(data, this);
    }

    /**
     * 查看
     */
    @OnClick(com.dorrorel.activity.R.id.tv_num)
    public void onNumClick(View view) {
        // Tracking runs first, while the selections are still available. They are then returned
        // under the same select_condition key the caller passed in, with RESULT_OK.
        tracker();
        Intent data = new Intent();
        data.putParcelableArrayListExtra("select_condition", (ArrayList<? extends Parcelable>) getPresenter().getSelectConditions());
        getActivity().setResult(Activity.RESULT_OK, data);
        finish();
    }

    @OnClick(com.dorrorel.activity.R.id.layout_failure)
    public void retry(View view) {
        // Shows the loading state before reloading, so the failure page does not stay up while the
        // request runs.
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        getPresenter().loadData();
    }

    private void tracker() {
        // The tracking content is built from the current selections and a newly constructed
        // CarConditionReq.
        CarConditionReq req = new CarConditionReq();
        TrackUtilKt.trackAppClickWithContent("CarSelectionBrand",
                ConditionHelper.bulidBrandTrack(getPresenter().getSelectConditions(), req));
    }

    @Override
    public void onPause() {
        // Each lifecycle override below only surrounds the super call with the matching NBS
        // session begin, end or pause call, in the order shown.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();

    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition.BrandConditionFragment");
        super.onResume();

        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition.BrandConditionFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition.BrandConditionFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition.BrandConditionFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
