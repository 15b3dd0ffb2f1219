/*
 * Shows a two-pane car condition picker: a left catalogue list, a right list of condition groups,
 * a horizontal strip of chosen conditions and a button showing the result count. Launch arguments
 * are handed to the presenter in onViewCreated, and the presenter then reports back through the
 * interactor callbacks (onRefreshSuccess, updateSelects, onResultNumSuccess and others) that
 * refresh the adapters. Tapping the left list scrolls the right list to the same index, and
 * dragging the right list clears the left highlight. The brand page and the result page are opened
 * for a result, and the selections they return go back to the presenter in onActivityResult. The
 * count button either returns the selections to the caller or opens the result page, depending on
 * the is_result_page argument.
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
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.adapter.CarSelectConditionAdapter;
import com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition.BrandConditionFragment;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.ConditionHelper;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.MoreConditionInteractor;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.MoreConditionPresenter;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.MoreConditionSelectListener;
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
public class MoreConditionFragment extends BaseFragment<MoreConditionPresenter>
        implements MoreConditionInteractor, MoreConditionSelectListener, CarSelectConditionAdapter.ConditionRemoveListener, ISwipeDisableListener {

    /**
     * Request code for the result page; onActivityResult compares against it to pass the returned
     * selections to setResultSelectConditions.
     */
    private static final int CONDITION_RESULT_REQUEST_CODE = 10001;

    /**
     * Values stored under KEY_FROM_TYPE and passed to the presenter. The first openForResult
     * writes FROM_TYPE_RESULT or -1, the second writes whatever the caller passes, and open writes
     * nothing, so getInt yields 0.
     */
    public static final int FROM_TYPE_FIND = 1;//找车页面
    public static final int FROM_TYPE_NEW_ENERGY = 2;//新能源
    public static final int FROM_TYPE_SEARCH = 3;//搜索
    public static final int FROM_TYPE_RESULT = 4;//结果页
    /**
     * Request code for the brand page, kept apart from CONDITION_RESULT_REQUEST_CODE so
     * onActivityResult can route each reply to its own presenter setter.
     */
    private static final int REQUEST_CAR_BRAND_CODE = 10002;

    public NBSTraceUnit _nbs_trace;

    @BindView(com.dorrorel.activity.R.id.rec_left)
    RecyclerView recLeft;
    @BindView(com.dorrorel.activity.R.id.rec_right)
    RecyclerView recRight;
    @BindView(com.dorrorel.activity.R.id.rv_condition)
    RecyclerView mConditionRv;
    @BindView(R.id.multi_state_view)
    MultiStateLayout mMsv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.activity.R.id.tv_number)
    TextView tvNum;

    /**
     * Kept as a field so a tap on the left list can call scrollToPositionWithOffset on the right
     * list.
     */
    private LinearLayoutManager conditionRightManager;
    private MoreConditionRightAdapter mRightAdapter;
    private CarConditionSuvAdapter mAdapterSuv;
    /**
     * The button, list, adapter and dialog of the SUV bottom sheet are all created together once
     * in initSuvView and reused on later openings.
     */
    private Button mSuvBtn;
    private RecyclerView mSuvRv;
    private BottomSheetDialog mSuvDialog;
    /**
     * Set from the is_result_page argument; onNumClick uses it to choose between returning a
     * result and opening the result page.
     */
    private boolean isFromResultPage;
    private MoreConditionLeftAdapter mLeftAdapter;
    private CarSelectConditionAdapter mSelectAdapter;

    public static final String KEY_FROM_TYPE = "key_from_type";

    /**
     * Only req_type is put, so onViewCreated hands the presenter a null selection list and a null
     * request, because Bundle getters return null for missing keys.
     */
    public static void open(ContextHelper helper, int reqType) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", reqType);
        FragmentContainerActivity.open(helper, MoreConditionFragment.class.getName(), bundle);
    }

    /**
     * Opens with the current selections and request. No req_type is put, which matches
     * onViewCreated skipping setReqType when is_result_page is true.
     */
    public static void openForResult(ContextHelper helper, int requestCode, List<CarCondition> selects, CarConditionReq req, boolean isResultPage) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("select_condition", (ArrayList<? extends Parcelable>) selects);
        bundle.putParcelable("car_condition_req", req);
        bundle.putBoolean("is_result_page", isResultPage);
        bundle.putInt(KEY_FROM_TYPE,isResultPage?FROM_TYPE_RESULT:-1);
        FragmentContainerActivity.openForResult(helper, requestCode, MoreConditionFragment.class.getName(), bundle, 1);
    }

    /**
     * Opens with a request type and selections but no request object, so setReq receives null in
     * onViewCreated.
     */
    public static void openForResult(ContextHelper helper, int requestCode, int reqType, List<CarCondition> selects, int fromType) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", reqType);
        bundle.putParcelableArrayList("select_condition", (ArrayList<? extends Parcelable>) selects);
        bundle.putInt(KEY_FROM_TYPE,fromType);
        FragmentContainerActivity.openForResult(helper, requestCode, MoreConditionFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        // Needed for onCreateOptionsMenu to run, which supplies the reset menu item.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.dorrorel.activity.ui.newcar.MoreConditionFragment",container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_more_condition, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.dorrorel.activity.ui.newcar.MoreConditionFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(com.dorrorel.activity.R.string.text_car_condition));

        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        // The presenter must get the selections, request, type and from-type before the load calls
        // below, since those calls run afterwards on the same presenter state.
        if (getArguments() != null) {
            isFromResultPage = getArguments().getBoolean("is_result_page");
            getPresenter().setSelects(getArguments().getParcelableArrayList("select_condition"));
            getPresenter().setReq((CarConditionReq) getArguments().getParcelable("car_condition_req"));
            if(!isFromResultPage) {
                getPresenter().setReqType(getArguments().getInt("req_type"));
            }
            getPresenter().setFromType(getArguments().getInt(KEY_FROM_TYPE));
        }
        // onStartRequestNum shows the searching text first, so the count button has something to
        // show until loadNumber answers through onResultNumSuccess or onResultNumFailure.
        getPresenter().loadCache();
        onStartRequestNum();
        getPresenter().loadNumber();
        getPresenter().loadData();
        initLeftRecyclerView();
        initRightRecyclerView();
        initSelectAdapter();

    }

    /**
     * The strip is built on the presenter's own selection list, so isConditionEmpty can read its
     * item count before updateSelects is ever called.
     */
    private void initSelectAdapter() {
        mSelectAdapter = new CarSelectConditionAdapter(getPresenter().getSelectConditions());
        mConditionRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mSelectAdapter.setListener(this);
        mConditionRv.setAdapter(mSelectAdapter);
    }

    /**
     * A tap highlights the catalogue entry and scrolls the right list so the group at the same
     * index sits at the top; this relies on both lists using matching indexes. setReset(true)
     * records that the selection came from a tap.
     */
    private void initLeftRecyclerView() {
        mLeftAdapter = new MoreConditionLeftAdapter(getActivity());
        recLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        recLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClick(new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object item) {
                mLeftAdapter.selectItem(position);
                conditionRightManager.scrollToPositionWithOffset(position, 0);
                if (mLeftAdapter != null) {
                    mLeftAdapter.setReset(true);
                }
            }
        });
    }

    /**
     * Once the user drags the right list it no longer lines up with the tapped catalogue entry, so
     * the left highlight is cleared at the start of each drag.
     */
    private void initRightRecyclerView() {
        mRightAdapter = new MoreConditionRightAdapter(MoreConditionFragment.this);
        conditionRightManager = new LinearLayoutManager(getActivity());
        recRight.setLayoutManager(conditionRightManager);
        recRight.setAdapter(mRightAdapter);
        recRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mLeftAdapter != null) {
                        mLeftAdapter.resetSelectedStatus();
                    }
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_mine_car_list_edit, menu);
    }

    /**
     * The edit menu item is reused as the reset action; its title is replaced each time the menu
     * is prepared.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(com.dorrorel.activity.R.id.action_edit).setTitle(getString(com.dorrorel.activity.R.string.text_car_condition_reset));
    }

    /**
     * Home finishes the host activity and returns early. The edit item clears the presenter's
     * selections and then the right adapter's price choice, and then falls through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item,this);
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null) getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }

        if (item.getItemId() == com.dorrorel.activity.R.id.action_edit) {
            getPresenter().resetSelects(this);
            removePriceSelects();
        }

        boolean superRet = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return superRet;
    }

    /**
     * When the cache has loaded, its content stays on screen and only the snackbar reports the
     * error; otherwise the failure state is shown, and its layout_failure view triggers retry.
     */
    @Override
    public void onRefreshFailure(String message) {
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        UIUtils.showFailSnackBar(mCl, message);
    }

    /**
     * The strip visibility is set from the adapter count, the content state replaces loading or
     * failure, both lists are filled, and the presenter is then asked for price data with this
     * fragment as callback.
     */
    @Override
    public void onRefreshSuccess(List<Conditions> lists, List<CatalogueItem> catalogues) {
        isConditionEmpty();
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        mLeftAdapter.replaceAll(catalogues);
        mRightAdapter.replaceAll(lists);
        getPresenter().getPriceData(this);
    }

    /**
     * The list passed in is not used here; the right list is only redrawn from the data its
     * adapter already holds.
     */
    @Override
    public void updateRight(List<Conditions> lists) {
        mRightAdapter.notifyDataSetChanged();
    }

    /**
     * The count is formatted into the string resource, and the button gets its active colours.
     */
    @Override
    public void onResultNumSuccess(int num) {
        tvNum.setText(getResources().getString(com.dorrorel.activity.R.string.text_condition_result_number, num));
        NumStatus(true);
    }

    /**
     * Switches the count button between active colours when a count is known and grey colours
     * after a failed request.
     */
    private void NumStatus(boolean available) {
        if (available) {
            tvNum.setBackgroundColor(getResources().getColor(com.dorrorel.activity.R.color.color_button_result_check_pressed));
            tvNum.setTextColor(getResources().getColor(com.dorrorel.activity.R.color.color_text_white));
        } else {
            tvNum.setBackgroundColor(getResources().getColor(com.dorrorel.activity.R.color.color_E6E8EB));
            tvNum.setTextColor(getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary));
        }
    }

    /**
     * The failure message takes the place of the count, on grey colours.
     */
    @Override
    public void onResultNumFailure(String message) {
        NumStatus(false);
        tvNum.setText(message);
    }

    @Override
    public void updateSelects(List<CarCondition> selects) {
        mConditionRv.setVisibility(selects.size() > 0 ? View.VISIBLE : View.GONE);
        mSelectAdapter.update(selects);
    }

    /**
     * Like updateSelects, then scrolls the strip to the position equal to the list size, toward
     * its end.
     */
    @Override
    public void updateSelectsToPosition(List<CarCondition> selects) {
        mConditionRv.setVisibility(selects.size() > 0 ? View.VISIBLE : View.GONE);
        mSelectAdapter.update(selects);
        mConditionRv.smoothScrollToPosition(selects.size());
    }

    /**
     * Both lists go back to the top and the first catalogue entry is highlighted, so the two panes
     * line up again.
     */
    @Override
    public void toTop() {
        recRight.smoothScrollToPosition(0);
        recLeft.smoothScrollToPosition(0);
        mLeftAdapter.selectItem(0);
    }

    @Override
    public void resetSuvSelect() {
        if (mAdapterSuv != null) {
            mAdapterSuv.resetSuvSelect();
        }
    }

    @Override
    public void removePriceSelects() {
        if (mRightAdapter != null) {
            mRightAdapter.resetPrice();
        }
    }

    @Override
    public void refreshPriceView(CarCondition selectData) {
        if (mRightAdapter != null) {
            mRightAdapter.refreshPrice(selectData);
        }
    }

    @Override
    public void onStartRequestNum() {
        tvNum.setText(getResources().getString(com.dorrorel.activity.R.string.text_car_condition_searching));
    }

    @Override
    public void onSelectClick(final ConditionItem data) {
        getPresenter().setSelectData(data, this);
    }

    /**
     * The first call builds the sheet with sub-conditions whose selected state the presenter sets;
     * later calls replace the adapter data. If the sheet is already showing, the method returns
     * without binding a new click listener. The button clears the old SUV choices, stores the new
     * ones, marks the parent item selected when at least one sub-condition is chosen, redraws the
     * right list and closes the sheet.
     */
    @Override
    public void showSuvDialog(final ConditionItem data, int position) {
        if (mSuvDialog == null) {
            initSuvView(getPresenter().setSuvSelectedStatus(data.getSubConditions()));
        } else {
            if (mAdapterSuv != null) {
                mAdapterSuv.replaceAll(getPresenter().setSuvSelectedStatus(data.getSubConditions()));
            }
        }
        if (mSuvDialog.isShowing()) {
            return;
        }
        mSuvBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view,this);
                getPresenter().clearSuvSelectData(mAdapterSuv.getData());
                getPresenter().setSuvSelect(mAdapterSuv.getSuvSelectsData(), MoreConditionFragment.this);
                data.setSelected(mAdapterSuv.getSuvSelectsData().size() > 0 );
                mRightAdapter.notifyDataSetChanged();
                mSuvDialog.dismiss();
                mAdapterSuv.updateSuvSelectStatus();

                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mSuvDialog.show();
    }

    /**
     * The brand page gets the current selections and request; its reply arrives under
     * REQUEST_CAR_BRAND_CODE.
     */
    @Override
    public void onBrandClick() {
        BrandConditionFragment.openForResult(this, REQUEST_CAR_BRAND_CODE, getPresenter().getSelectConditions(),getPresenter().getCarConditionReq());

    }

    /**
     * The searching text is shown first, then the presenter stores the price request string and
     * updates the price selection with this fragment as callback.
     */
    @Override
    public void onPriceClick(String priceReq, boolean isSelect, CarCondition carCondition) {
        onStartRequestNum();
        getPresenter().setPriceRequest(priceReq);
        getPresenter().updatePriceConditionSelect(isSelect, carCondition, this);
    }

    /**
     * Builds the sheet only once and only while attached to an activity; sub-conditions are laid
     * out in a grid of three columns.
     */
    private void initSuvView(List<SubConditionItem> suvData) {
        if (mSuvDialog != null || getActivity() == null)
            return;
        mSuvDialog = new BottomSheetDialog(getActivity());
        View suvView = LayoutInflater.from(getActivity()).inflate(com.dorrorel.activity.R.layout.layout_car_condition_suv, null, false);
        mSuvRv = suvView.findViewById(com.dorrorel.activity.R.id.rv_suv);
        mSuvRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mSuvBtn = suvView.findViewById(com.dorrorel.activity.R.id.btn);
        mAdapterSuv = new CarConditionSuvAdapter(suvData);
        mSuvRv.setAdapter(mAdapterSuv);
        mSuvDialog.setContentView(suvView);
    }

    /**
     * Called by the strip adapter when a chip is removed; the presenter removes it and calls back
     * with the new list.
     */
    @Override
    public void remove(CarCondition condition) {
        getPresenter().removeSelects(condition, this);
    }

    /**
     * The strip is hidden when its adapter has no items and shown otherwise.
     */
    private void isConditionEmpty() {
        if (mSelectAdapter.getItemCount() == 0) {
            mConditionRv.setVisibility(View.GONE);
        } else {
            mConditionRv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the layout back into the loading state and reloads the data; the result arrives in
     * onRefreshSuccess or onRefreshFailure.
     */
    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(android.view.View v) {
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        getPresenter().loadData();
    }

    /**
     * Tracking is sent first. In result-page mode the selections and request price go back in a
     * RESULT_OK intent and the page finishes; otherwise the result page opens with the request
     * column, price and selections.
     */
    @OnClick(com.dorrorel.activity.R.id.tv_number)
    public void onNumClick(android.view.View view) {
        tracker();
        if(isFromResultPage){
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("select_condition", (ArrayList<? extends Parcelable>) getPresenter().getSelectConditions());
            intent.putExtra("req_price",getPresenter().getCarConditionReq().price);
            getActivity().setResult(Activity.RESULT_OK,intent);
            finish();
        }else {
            CarConditionResultNewFragment.openForResult(MoreConditionFragment.this, CONDITION_RESULT_REQUEST_CODE, getPresenter().getCarConditionReq().column,getPresenter().getCarConditionReq().price, getPresenter().getSelectConditions());
        }
    }

    /**
     * Only RESULT_OK replies are handled. Both pages return their list under select_condition, and
     * the request code decides which presenter setter receives it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAR_BRAND_CODE) {
                getPresenter().setBrandSelectConditions(data.getParcelableArrayListExtra("select_condition"), this);
            } else if (requestCode == CONDITION_RESULT_REQUEST_CODE) {
                getPresenter().setResultSelectConditions(data.getParcelableArrayListExtra("select_condition"), this);
            }
        }
    }

    /**
     * Builds a fresh request from the current selections through ConditionHelper, only to read its
     * fields for the tracking call.
     */
    private void tracker() {
        CarConditionReq req = new CarConditionReq();
        ConditionHelper.bulidReq(getPresenter().getSelectConditions(), req);
        TrackUtilKt.moreConditionTrack(req.level, req.nation, req.producer, req.displacement, req.door, req.chair, req.working,
                req.drive, req.energy, req.endurance_mileage, req.transmission, req.frame, req.config);
    }

    /**
     * Each lifecycle override calls the tracing session hooks around its super call.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.dorrorel.activity.ui.newcar.MoreConditionFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.dorrorel.activity.ui.newcar.MoreConditionFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dorrorel.activity.ui.newcar.MoreConditionFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dorrorel.activity.ui.newcar.MoreConditionFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
