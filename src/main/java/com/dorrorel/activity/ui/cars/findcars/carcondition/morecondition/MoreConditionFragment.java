/*
 * Runs a two-pane car condition picker: a left list of categories, a right list of condition
 * groups, a horizontal strip of the chosen conditions, and a bottom button that shows how many
 * cars match. onViewCreated hands the launch arguments to the presenter and starts the cache,
 * count and list loads. The presenter then reports back through the interactor callbacks, such as
 * onRefreshSuccess, onResultNumSuccess and updateSelects. The presenter keeps the selected
 * conditions and the request. The fragment keeps the adapters and a lazily built SUV bottom sheet.
 * Tapping the count button either returns the selection to the caller or opens the result page,
 * and selections from the brand and result screens come back through onActivityResult.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition;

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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.adapter.CarSelectConditionAdapter;
import com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition.BrandConditionFragment;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.CarConditionResultNewFragment;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.ConditionHelper;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.adapter.CarConditionSuvAdapter;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.adapter.MoreConditionLeftAdapter;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.adapter.MoreConditionRightAdapter;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.CarConditionReq;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.CatalogueItem;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.ConditionItem;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.Conditions;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.SubConditionItem;
import com.dorrorel.activity.ui.discovery.interactor.ISwipeDisableListener;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(MoreConditionPresenter.class)
@NBSInstrumented
public class MoreConditionFragment extends BaseFragment<MoreConditionPresenter> implements MoreConditionInteractor,
        MoreConditionSelectListener, CarSelectConditionAdapter.ConditionRemoveListener, ISwipeDisableListener {

    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.activity.R.id.rec_left)
    public RecyclerView recLeft;
    @BindView(com.dorrorel.activity.R.id.rec_right)
    public RecyclerView recRight;
    @BindView(com.dorrorel.activity.R.id.rv_select_condition)
    public RecyclerView mConditionRv;
    @BindView(R.id.multi_state_view)
    public MultiStateLayout mMsv;
    @BindView(R.id.cl)
    public CoordinatorLayout mCl;
    @BindView(com.dorrorel.activity.R.id.tv_num)
    public TextView tvNum;
    /**
     * Backs the horizontal strip of chosen conditions. initSelectList builds it from the
     * presenter's selected list.
     */
    public CarSelectConditionAdapter selectAdapter;
    /**
     * Left category list. Its positions match the right list one to one, because a tap on the left
     * scrolls the right list to the same index.
     */
    public MoreConditionLeftAdapter leftAdapter;
    public MoreConditionRightAdapter rightAdapter;
    /**
     * Kept as a field so left-list taps can call scrollToPositionWithOffset on the right list.
     */
    public LinearLayoutManager rightLayoutManager;

    /**
     * The SUV bottom sheet and its parts are null until the first showSuvDialog call, which builds
     * them through initSuvDialog; later calls reuse them.
     */
    public BottomSheetDialog suvDialog;
    public RecyclerView suvRecycler;
    public Button suvConfirmButton;
    public CarConditionSuvAdapter suvAdapter;

    /**
     * Read from the is_result_page argument. It decides whether onNumClick returns to the caller
     * or opens the result page, and whether req_type is read. It stays false when the first
     * openForResult overload is used, because that overload never sets it.
     */
    public boolean isResultPage;//是否是结果页面（与参数选择页面区分）


    /**
     * Launches the parameter page. Only req_type and the selections are passed, so no request
     * argument is stored and isResultPage stays false. The cast means the list must really be an
     * ArrayList.
     */
    public static void openForResult(ContextHelper helper, int requestCode, int reqType, List<CarCondition> selectConditions) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", reqType);
        bundle.putParcelableArrayList("select_condition", (ArrayList<? extends Parcelable>) selectConditions);
        FragmentContainerActivity.openForResult(helper, requestCode, MoreConditionFragment.class.getName(), bundle, 1);
    }

    /**
     * Launches with the caller's current request and a result-page flag. No req_type is passed, so
     * if isResultPage is false here, getInt("req_type") yields 0.
     */
    public static void openForResult(ContextHelper helper, int requestCode, List<CarCondition> selectConditions, CarConditionReq conditionReq, boolean isResultPage) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("select_condition", (ArrayList<? extends Parcelable>) selectConditions);
        bundle.putParcelable("car_condition_req", conditionReq);
        bundle.putBoolean("is_result_page", isResultPage);
        FragmentContainerActivity.openForResult(helper, requestCode, MoreConditionFragment.class.getName(), bundle, 1);
    }

    /**
     * Only RESULT_OK replies are handled. 10002 is the brand picker opened in onBrandClick, and
     * 10001 is the result page opened in onNumClick. Both replies hand the returned list to the
     * presenter, which calls back into this fragment; other codes and cancelled results are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10002) {
                getPresenter().setBrandSelectConditions(data.<CarCondition>getParcelableArrayListExtra("select_condition"), this);
            } else if (requestCode == 10001) {//结果页反跳
                getPresenter().setResultSelectConditions(data.<CarCondition>getParcelableArrayListExtra("select_condition"), this);
            }
        }
    }

    @Override
    public void onBrandClick() {
        // The brand picker gets the current selections and request, and its reply arrives in
        // onActivityResult under 10002.
        BrandConditionFragment.openForResult(this, 10002, getPresenter().getSelectConditions(), getPresenter().getCarConditionReq());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(MoreConditionFragment.class.getName());
        super.onCreate(savedInstanceState);
        // The presenter is injected before the view exists, because onViewCreated calls into it
        // straight away. setHasOptionsMenu is needed so that the reset action gets created.
        injectorPresenter();
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(MoreConditionFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MoreConditionFragment.class.getName(), "com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.MoreConditionFragment", container);
        // The layout is inflated through the base class's setContentView; the calls around it only
        // record timing.
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_more_condition, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(MoreConditionFragment.class.getName(), "com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.MoreConditionFragment");
        return view;
    }

    @OnClick(com.dorrorel.activity.R.id.tv_num)
    public void onNumClick(View view) {
        // The analytics event is sent before either branch, so it fires whether the page returns
        // or opens results.
        trackCondition();
        if (isResultPage) {
            Intent intent = new Intent();
            // The caller reads the selections back under select_condition and the price under
            // req_price.
            intent.putParcelableArrayListExtra("select_condition", (ArrayList<? extends Parcelable>) getPresenter().getSelectConditions());
            intent.putExtra("req_price", getPresenter().getCarConditionReq().price);
            getActivity().setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // Column, price and selections are taken from the presenter's current request. The
            // result page's reply comes back as request code 10001.
            CarConditionResultNewFragment.openForResult(this, 10001, getPresenter().getCarConditionReq().column, getPresenter().getCarConditionReq().price, getPresenter().getSelectConditions());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every return path calls the matching exit before returning, so the enter and exit calls
        // stay paired.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            if (null != getActivity())
                getActivity().finish();

            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == com.dorrorel.activity.R.id.action_edit) {
            getPresenter().resetSelects(this);
            removePriceSelects();
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_mine_car_list_edit, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the shared edit item always shows the reset
        // label on this page.
        MenuItem menuItem = menu.findItem(com.dorrorel.activity.R.id.action_edit);
        menuItem.setTitle(getString(com.dorrorel.activity.R.string.text_car_condition_reset));
    }

    @Override
    public void onPriceClick(String price, boolean isSub, CarCondition carCondition) {
        // The searching text is shown first, then the price is stored in the request before the
        // price selection is updated, so the update sees the new price.
        onStartRequestNum();
        getPresenter().setPriceRequest(price);
        getPresenter().updatePriceConditionSelect(isSub, carCondition, this);
    }

    @Override
    public void onRefreshFailure(String error) {
        // The failure screen is shown only when no cached data was loaded, so cached content stays
        // visible. The snackbar appears in both cases.
        if (!getPresenter().isCacheSuccess())
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, error);
    }

    @Override
    public void onRefreshSuccess(List<Conditions> rightData, List<CatalogueItem> leftData) {
        // Strip visibility is set from the adapter's current count before both lists are replaced.
        // Price data is requested only after the right list is filled.
        updateSelectVisibility();
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        leftAdapter.replaceAll(leftData);
        rightAdapter.replaceAll(rightData);
        //获取价格代码
        getPresenter().getPriceData(this);
    }

    @Override
    public void onResultNumFailure(String error) {
        // On failure the button gets the inactive colours and shows the error text in place of a
        // count.
        setResultNumStyle(false);
        tvNum.setText(error);
    }

    @Override
    public void onResultNumSuccess(int number) {
        // The count is formatted into the result string, and the button switches to the active
        // colours.
        tvNum.setText(getResources().getString(com.dorrorel.activity.R.string.text_condition_result_number, number));
        setResultNumStyle(true);
    }

    @Override
    public void onSelectClick(ConditionItem conditionItem) {
        getPresenter().setSelectData(conditionItem, this);
    }

    @Override
    public void onStartRequestNum() {
        // The placeholder stays until onResultNumSuccess or onResultNumFailure replaces it.
        tvNum.setText(getResources().getString(com.dorrorel.activity.R.string.text_car_condition_searching));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(com.dorrorel.activity.R.string.text_car_condition));
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));

        // Arguments reach the presenter before loadCache, loadNumber and loadData, so those loads
        // use the passed selections and request. Without arguments, the presenter keeps whatever
        // state it already had.
        if (getArguments() != null) {
            isResultPage = getArguments().getBoolean("is_result_page");
            getPresenter().setSelects(getArguments().<CarCondition>getParcelableArrayList("select_condition"));
            getPresenter().setReq((CarConditionReq) getArguments().getParcelable("car_condition_req"));
            // req_type is only read on the parameter page; the result-page overload never sets it.
            if (!isResultPage)
                getPresenter().setReqType(getArguments().getInt("req_type"));
        }
        //加载本地缓存数据
        getPresenter().loadCache();
        // The searching text is shown before the count request starts.
        onStartRequestNum();
        getPresenter().loadNumber();

        getPresenter().loadData();

        // The three adapters are built last. The list callbacks such as onRefreshSuccess and
        // updateSelects use them.
        initLeftList();
        initRightList();
        initSelectList();
    }

    @Override
    public void refreshPriceView(CarCondition carCondition) {
        // The right adapter is null until initRightList runs, so price updates that arrive earlier
        // are dropped.
        if (rightAdapter == null)
            return;

        rightAdapter.refreshPrice(carCondition);
    }

    @Override
    public void remove(CarCondition carCondition) {
        // Called from the chosen-condition strip, which has this fragment as its removal listener.
        getPresenter().removeSelects(carCondition, this);
    }

    @Override
    public void removePriceSelects() {
        // Null guard because the reset menu item can run before initRightList.
        if (null == rightAdapter)
            return;

        rightAdapter.resetPrice();
    }

    @Override
    public void resetSuvSelect() {
        // suvAdapter exists only after the SUV sheet has been opened once, so there is nothing to
        // reset before that.
        if (suvAdapter == null) return;

        suvAdapter.resetSuvSelect();
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View view) {
        // Bound to the failure layout's click. The loading state is shown before the reload
        // starts.
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        getPresenter().loadData();
    }

    @Override
    public void showSuvDialog(final ConditionItem conditionItem, int type) {
        // The presenter marks which sub items are already chosen. On the first call that list
        // builds the sheet; on later calls it replaces the existing adapter's data.
        List<SubConditionItem> list = conditionItem.getSubConditions();
        if (suvDialog == null) {
            initSuvDialog(getPresenter().setSuvSelectedStatus(list));
        } else {
            if (suvAdapter != null) {
                List<SubConditionItem> subConditionItems = getPresenter().setSuvSelectedStatus(list);
                suvAdapter.replaceAll(subConditionItems);
            }
        }
        // An open sheet is left alone, so its confirm listener is not replaced mid-use.
        if (suvDialog.isShowing()) return;
        // The listener is set again on every open, so it captures the conditionItem of this call,
        // not an earlier one.
        suvConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The presenter's SUV choices for these items are cleared before the new choices
                // are stored. The parent condition is marked selected when at least one sub item
                // is chosen, for example 2 chosen gives true and 0 gives false.
                getPresenter().clearSuvSelectData(suvAdapter.getData());
                getPresenter().setSuvSelect(suvAdapter.getSuvSelectsData(), MoreConditionFragment.this);
                conditionItem.setSelected(suvAdapter.getSuvSelectsData().size() > 0);
                rightAdapter.notifyDataSetChanged();
                suvDialog.dismiss();
                suvAdapter.updateSuvSelectStatus();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        suvDialog.show();
    }

    @Override
    public void toTop() {
        // Both lists scroll to the top and the first category is highlighted, keeping the two
        // panes matched.
        recRight.smoothScrollToPosition(0);
        recLeft.smoothScrollToPosition(0);
        leftAdapter.selectItem(0);
    }

    @Override
    public void updateRight(List<Conditions> rightData) {
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateSelects(List<CarCondition> list) {
        // The strip is hidden when the list is empty and shown otherwise.
        mConditionRv.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        selectAdapter.update(list);
    }

    @Override
    public void updateSelectsToPosition(List<CarCondition> list) {
        mConditionRv.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        selectAdapter.update(list);
        // Scrolls toward the end of the strip after the update.
        mConditionRv.smoothScrollToPosition(list.size());
    }


    public final void initLeftList() {
        leftAdapter = new MoreConditionLeftAdapter(getActivity());
        recLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        recLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClick(new OnItemClickListener<Object>() {

            @Override
            public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object data) {
                // The tapped index is used directly as the right-list index, so both lists must
                // stay in the same order.
                leftAdapter.selectItem(position);
                //跳转右侧列表
                rightLayoutManager.scrollToPositionWithOffset(position, 0);
                //开启类目选中处理
                if (null != leftAdapter)
                    leftAdapter.setReset(true);
            }
        });
    }

    public final void initRightList() {

        rightAdapter = new MoreConditionRightAdapter(this);
        rightLayoutManager = new LinearLayoutManager(getActivity());
        recRight.setLayoutManager(rightLayoutManager);
        recRight.setAdapter(rightAdapter);

        // Only user drags clear the left highlight. A programmatic scroll, like the one started by
        // a left tap, never enters the dragging state, so the tapped category stays highlighted.
        recRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (null != leftAdapter)
                        leftAdapter.resetSelectedStatus();
                }
            }
        });
    }

    public final void initSelectList() {
        // The strip shows the presenter's selected list, and removals call back into remove()
        // through setListener.
        selectAdapter = new CarSelectConditionAdapter(getPresenter().getSelectConditions());
        mConditionRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        selectAdapter.setListener(this);
        mConditionRv.setAdapter(selectAdapter);

    }

    /**
     * Same visible-or-gone rule as updateSelects, but based on the adapter's item count.
     */
    public final void updateSelectVisibility() {
        if (selectAdapter.getItemCount() == 0) {
            mConditionRv.setVisibility(View.GONE);
        } else {
            mConditionRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MoreConditionFragment.class.getName(), isVisible());
        super.onPause();
    }

    /**
     * Builds a throwaway request from the selected conditions with ConditionHelper.bulidReq and
     * sends thirteen of its fields to analytics; price is not among them.
     */
    public final void trackCondition() {
        CarConditionReq carConditionReq = new CarConditionReq();
        ConditionHelper.bulidReq(getPresenter().getSelectConditions(), carConditionReq);

        TrackUtilKt.moreConditionTrack(
                carConditionReq.level,
                carConditionReq.nation,
                carConditionReq.producer,
                carConditionReq.displacement,
                carConditionReq.door,
                carConditionReq.chair,
                carConditionReq.working,
                carConditionReq.drive,
                carConditionReq.energy,
                carConditionReq.endurance_mileage,
                carConditionReq.transmission,
                carConditionReq.frame,
                carConditionReq.config);
    }

    /**
     * true gives the pressed background with white text; false gives the other background and
     * secondary text colours.
     */
    public final void setResultNumStyle(boolean enabled) {
        if (enabled) {
            tvNum.setBackgroundColor(getResources().getColor(com.dorrorel.activity.R.color.color_button_result_check_pressed));
            tvNum.setTextColor(getResources().getColor(com.dorrorel.activity.R.color.color_text_white));
        } else {
            tvNum.setBackgroundColor(getResources().getColor(com.dorrorel.activity.R.color.color_E6E8EB));
            tvNum.setTextColor(getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary));
        }
    }

    public final void initSuvDialog(List<SubConditionItem> subConditionItems) {
        // The sheet is built once. If the fragment is detached, it returns without building
        // anything.
        if (suvDialog == null) {
            if (getActivity() == null) return;
            suvDialog = new BottomSheetDialog(getActivity());
            View suvView = LayoutInflater.from(getActivity()).inflate(com.dorrorel.activity.R.layout.layout_car_condition_suv, null, false);
            suvRecycler = suvView.findViewById(com.dorrorel.activity.R.id.rv_suv);
            // Sub conditions are laid out in a three-column grid. The confirm button is kept in a
            // field for showSuvDialog.
            suvRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
            suvConfirmButton = suvView.findViewById(com.dorrorel.activity.R.id.btn);
            suvAdapter = new CarConditionSuvAdapter(subConditionItems);
            suvRecycler.setAdapter(suvAdapter);
            suvDialog.setContentView(suvView);
        }
    }

    @Override
    public void onResume() {
        // The tracing calls bracket super.onResume, and the same pattern is used for onStart and
        // onPause.
        NBSFragmentSession.fragmentSessionResumeBegin(MoreConditionFragment.class.getName(), "com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.MoreConditionFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(MoreConditionFragment.class.getName(), "com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.MoreConditionFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MoreConditionFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MoreConditionFragment.class.getName(), "com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.MoreConditionFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MoreConditionFragment.class.getName(), "com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.MoreConditionFragment");
    }
}
