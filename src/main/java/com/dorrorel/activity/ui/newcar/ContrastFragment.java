/*
 * Fragment that shows the user's saved comparison cars in a RecyclerView backed by a local
 * database session, lets them tick cars to compare, add more and delete entries. The presenter
 * loads data after the view is created and reports back through the ContrastInteractor callbacks.
 * The first callback builds the ContrastAdapter, so methods that run earlier find mAdapter null.
 * Cars chosen in the brand picker come back as CarResult events. Recommendation, favourite and
 * history lists share one adapter and are told apart by the tags 1, 2 and 3. Edit mode swaps the
 * start-comparison button for a delete bar and locks back navigation until it ends.
 */
package com.dorrorel.activity.ui.newcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.Interactor.ContrastInteractor;
import com.dorrorel.activity.ui.cars.adapter.ContrastAdapter;
import com.dorrorel.activity.ui.cars.comparecar.NewCompareResultFragment;
import com.dorrorel.activity.ui.cars.findcars.hotcar.ContrastRecommend;
import com.dorrorel.activity.ui.cars.presenter.ContrastPresenter;
import com.dorrorel.activity.ui.cars.util.CarContrastUtil;
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.CarContrast;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.ISwipeBackSupport;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.Car;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(ContrastPresenter.class)
public class ContrastFragment extends BaseFragment<ContrastPresenter>
    implements ContrastAdapter.OnContrastListener<CarContrast>,
    ContrastAdapter.OnItemPreviousChangeListener, ContrastInteractor {

    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.activity.R.id.layout_add_contrast)
    View mLayoutAddContrast;
    @BindView(R.id.btn_add_contrast)
    Button mBtnAddContrast;
    @BindView(R.id.btn_start_contrast)
    Button mBtnStartContrast;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(com.dorrorel.comp.club.R.id.ll_delete)
    LinearLayout mLlDelete;
    /**
     * Set true by onLoadSuccess; onResume reloads only after that first load and only when edit
     * mode is off, so a refresh never replaces the list while deletions are being picked.
     */
    private boolean isInit = false;
    private ContrastAdapter mAdapter;
    private DaoSession mDaoSession;
    private AlertDialog mAlertDialog;
    /**
     * Blocks a second car-detail open from repeated taps; onResume clears it when the user comes
     * back to this screen.
     */
    private boolean isClicked = false;


    /**
     * Shows this fragment inside the shared container activity, with no argument bundle.
     */
    public static void open(ContextHelper helper) {
        FragmentContainerActivity.open(helper, ContrastFragment.class.getName(), null,
            1);
    }

    @Override
    public void onCreate(@Nullable Bundle b) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(b);
        setHasOptionsMenu(true);
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.newcar.ContrastFragment", container);
        // Subscribes to CarResult events for as long as the view exists; onDestroyView
        // unregisters, so onResultReceived only runs while the views it touches are alive.
        CarResult.register(this);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_contrast, inflater, container);
        // Runs after the layout is inflated because it configures mRv; it also opens the DAO
        // session that later inserts and check-state updates use.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.newcar.ContrastFragment");
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load happens once the view exists; later refreshes come from onResume once
        // isInit is set.
        getPresenter().startLoad();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.newcar.ContrastFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.newcar.ContrastFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.newcar.ContrastFragment");
        super.onResume();
        // Clears both click throttles so buttons and list items respond right away after returning
        // from another screen.
        ClickUtilsKt.resetClickTime();
        isClicked = false;
        if (isInit && !mAdapter.isInEditMode()) {
            getPresenter().load();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.newcar.ContrastFragment");
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Dismisses an open confirmation dialog before the view goes away, so the dialog's window
        // is not leaked.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        CarResult.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dorrorel.activity.R.menu.menu_contrast, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // A null adapter counts as empty. Example: before the first load both edit actions are
        // hidden; with items present and edit mode on, only the exit action shows.
        boolean isEmpty = mAdapter == null || mAdapter.isEmpty();
        final MenuItem actionStart = menu.findItem(com.dorrorel.activity.R.id.action_start_edit_mode);
        final MenuItem actionExit = menu.findItem(com.dorrorel.activity.R.id.action_exit_edit_mode);
        if (isEmpty) {
            actionStart.setVisible(false);
            actionExit.setVisible(false);
        } else {
            final boolean isEditMode = mAdapter != null && mAdapter.isInEditMode();
            actionStart.setVisible(!isEditMode);
            actionExit.setVisible(isEditMode);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every return path below first calls the matching exit method, so each selection is
        // closed off exactly once.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);

        final int itemId = item.getItemId();

        if (itemId == android.R.id.home && getActivity() != null) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        if (itemId == com.dorrorel.activity.R.id.action_start_edit_mode) {
            startEdit();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        if (itemId == com.dorrorel.activity.R.id.action_exit_edit_mode) {
            exitEdit();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean optionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return optionsItemSelected;
    }

    @Override
    public void doAdd(View view) {
        // click() throttles repeated taps, and a throttled tap opens nothing.
        if (!click())
            return;
        // Sends the ids already in the list to the brand picker. onResultReceived only handles
        // results whose path source is 2, the same value passed here.
        CarBrandsSlideFragment.open(this, 2,
            0, ((ContrastAdapter) (mRv.getAdapter())).getItemIds());
    }

    @Override
    public void addRecommendContrast(CarContrast contrast) {
        if (mAdapter != null) {
            if (!mAdapter.contains(contrast)) {
                // Saves the recommended car to the database with the current time and the flag
                // true, then adds the returned row, not the original object, so the adapter holds
                // the persisted record.
                CarContrast carContrast = CarContrastUtil.Companion.insert(mDaoSession, contrast.getId(), contrast.getSeriesId(),
                    contrast.getYear(), contrast.getSeriesName(), contrast.getName(),
                    contrast.getImageUrl(), contrast.getPrice(),contrast.getSaleType(),
                    System.currentTimeMillis(), true);
                addCarTrack(carContrast.getId());
                mAdapter.add(carContrast);
            }
            // more than 10 checked cars puts the adapter into its limit state
            List<CarContrast> checkedItems = mAdapter.getCheckedItems();
            if (checkedItems != null && checkedItems.size() > 10) {
                mAdapter.checkedItemsLimitStatus();
            }
            // Refreshes the buttons and the menu because the list may have gone from empty to
            // non-empty.
            requestBtnState();
            getActivity().invalidateOptionsMenu();
        }
    }

    private void removeCarTrack(List<CarContrast> items) {
        // The early return also keeps the substring below from running on an empty builder, which
        // would give an end index of -1.
        if (items == null || items.size() == 0)
            return;

        HashMap<String, Object> map = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        for (CarContrast item : items) {
            builder.append(item.getId()).append("_");
        }
        // Drops the trailing separator. Example: ids 3 and 7 build "3_7_" and are sent as "3_7".
        map.put("action_id", builder.toString().substring(0, builder.length() - 1));
        TrackCommonUtilsKt.trackEvent("compare_remove", map);
    }


    private void addCarTrack(Long carId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action_id", carId);
        TrackCommonUtilsKt.trackEvent("compare_add", map);
    }

    @Override
    public void toCarInfo(CarContrast data) {
        if (isClicked) return;
        isClicked = true;
        // The flag stays set until onResume, so only the first tap opens the detail screen.
        CarInfoFragment.open(this, data.getId());
    }


    @OnClick(R.id.btn_delete)
    public void doDelete(View view) {
        // Relies on mAdapter already existing, which holds once edit mode has been entered.
        final List<CarContrast> deleteItems = mAdapter.getDeleteItems();
        // Order matters: tracking and presenter deletion use deleteItems before the adapter drops
        // them, and exitEdit then rebuilds the buttons and empty state from the updated adapter.
        UIRunnableImpl runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                removeCarTrack(deleteItems);
                getPresenter().delete(deleteItems);
                mAdapter.delete();
                exitEdit();
            }
        };
        // A confirmation is asked only when every item is selected. If no context is available in
        // that case, nothing is deleted.
        if (deleteItems.size() == mAdapter.getCount()) {
            if (getContext() != null) {
                mAlertDialog = new AlertDialog.Builder(getContext())
                    .setMessage(com.dorrorel.activity.R.string.text_delete_all_contrast_confirm)
                    .setPositiveButton(com.dorrorel.activity.R.string.text_confirm, (dialog, which) -> post(runnable))
                    .setNegativeButton(com.dorrorel.activity.R.string.text_cancel, null)
                    .create();
                mAlertDialog.show();
            }
        } else {
            post(runnable);
        }
    }

    @OnClick(R.id.btn_clear_delete)
    public void doClearDelete(View view) {
        // Unlike doDelete, this takes every deletable item and returns early when there are none.
        final List<CarContrast> deleteItems = mAdapter.getAllDeleteItems();
        if(deleteItems == null) return;
        if(deleteItems.isEmpty()) return;
        UIRunnableImpl runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                removeCarTrack(deleteItems);
                getPresenter().delete(deleteItems);
                mAdapter.deleteAll();
                exitEdit();
            }
        };

        if (deleteItems.size() == mAdapter.getCount()) {
            if (getContext() != null) {
                mAlertDialog = new AlertDialog.Builder(getContext())
                        .setMessage(com.dorrorel.activity.R.string.text_delete_all_contrast_confirm)
                        .setPositiveButton(com.dorrorel.activity.R.string.text_confirm, (dialog, which) -> post(runnable))
                        .setNegativeButton(com.dorrorel.activity.R.string.text_cancel, (dialog, which) -> {
                            // Cancelling resets the select-all state so the list does not stay
                            // marked for deletion.
                            if(mAdapter != null){
                                mAdapter.cancelDeleteAllItems();
                            }
                        })
                        .create();
                mAlertDialog.show();
            }
        } else {
            post(runnable);
        }
    }

    @OnClick(R.id.btn_start_contrast)
    public void contrast(View view) {
        if (null == mAdapter) {
            return;
        }
        // The result of the throttle check is ignored here, so the comparison still opens.
        click(view);
        List<CarContrast> checkList = mAdapter.getCheckedItems();
        if (null != checkList) {
            // Collects the checked ids both as an array for the result screen and as an
            // underscore-joined string for tracking. Example: checked ids 12 and 34 give "12_34".
            // An empty list skips tracking but still opens the result screen with no ids.
            final int len = checkList.size();
            final long[] ids = new long[len];
            StringBuffer carIds = new StringBuffer();
            for (int i = 0; i < len; i++) {
                ids[i] = checkList.get(i).getId();
                carIds.append(checkList.get(i).getId()).append("_");
            }
            if (carIds.length() > 0) {
                TrackCommonUtilsKt.trackAppClickWithId(view, "start_compare_car", carIds.substring(0, carIds.length() - 1));
            }
            NewCompareResultFragment.Companion.open(this, ids);
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position,
                            CarContrast item) {
        if (mAdapter == null) {
            return;
        }
        // In edit mode a tap toggles the row for deletion. Otherwise row 0 acts as the add entry
        // and any other row toggles its check.
        if (mAdapter.isInEditMode()) {
            mAdapter.addOrRemoveDeleteItem(position);
            requestBtnState();
        } else if (position == 0) {
            doAdd(null);
        } else {
            mAdapter.setNeedRevert(false);
            mAdapter.checked(position);
            // The item gets the DAO session before updateCheckState so its new check state can be
            // written through that session.
            item.__setDaoSession(mDaoSession);
            item.updateCheckState();
            final List<CarContrast> checkedItems = mAdapter.getCheckedItems();
            // Example: an eleventh checked item passes the size > 10 test and puts the adapter
            // into its limit state.
            if (checkedItems != null && checkedItems.size() > 10) {
                mAdapter.checkedItemsLimitStatus();
            }
            requestBtnState();
        }
    }

    @Override
    public void onItemPreviousStatusChange(SmartRecyclerAdapter adapter, CarContrast item) {
        // Persists a check state that the adapter changed on its own, then re-evaluates the start
        // button.
        item.__setDaoSession(mDaoSession);
        item.updateCheckState();
        requestBtnState();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press so it only leaves edit mode; otherwise normal
        // back handling goes on.
        if (mAdapter != null && mAdapter.isInEditMode()) {
            exitEdit();
            return true;
        }
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultReceived(CarResult result) {
        if (null == result) {
            return;
        }
        if (result.getPathSource() == 2) {
            // Recorded before inserting so the menu is rebuilt only when the list goes from empty
            // to non-empty.
            boolean before = mAdapter == null || mAdapter.isEmpty();
            AppUtil.clickEvent("7jiaduibi", "对比库");
            Car data = result.getResult();
            // The series id from the result replaces the car's own only when it is positive.
            if (null != data && result.getSeriesId() > 0) {
                data.setSeriesId(result.getSeriesId());
            }
            if (mAdapter != null) {
                mAdapter.setNeedRevert(false);
            }
            insertOrIgnore(data);
            requestRvState();
            if (before && getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    private void setup() {
        allowBack(true, ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.drawable.ic_common_back_shadow_black, com.dorrorel.activity.R.drawable.ic_common_back_shadow_black));
        setTitle(com.dorrorel.activity.R.string.text_contrast);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Opens a writable database and keeps one DAO session for the fragment's inserts and item
        // updates.
        DaoMaster daoMaster = new DaoMaster(AppSQLiteOpenHelper.getHelper(getContext()).getWritableDatabase());
        mDaoSession = daoMaster.newSession();
    }

    private void requestRvState() {
        // The content state is chosen whenever the adapter holds anything at all, as judged by
        // isAllEmpty; a missing adapter counts as empty.
        if (mAdapter != null && (!mAdapter.isAllEmpty())) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        } else {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        }
    }

    private void requestBtnState() {
        // In edit mode, delete is enabled only when at least one row is selected. Otherwise
        // comparison needs at least two checked cars: one checked leaves the button disabled, two
        // enables it. With no adapter nothing changes.
        if (mAdapter != null && mAdapter.isInEditMode()) {
            final List<CarContrast> deleteItems = mAdapter.getDeleteItems();
            mBtnDelete.setEnabled(!deleteItems.isEmpty());
            mBtnStartContrast.setVisibility(View.GONE);
            mLlDelete.setVisibility(View.VISIBLE);
        } else if (mAdapter != null) {
            mBtnStartContrast.setEnabled(mAdapter.getCheckedItemSize() >= 2);
            mBtnStartContrast.setVisibility(View.VISIBLE);
            mLlDelete.setVisibility(View.GONE);
        }
    }

    private void startEdit() {
        FragmentActivity activity = getActivity();
        // Assumes the adapter exists; the start-edit action is only visible when the list is
        // non-empty.
        mAdapter.startEdit();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        requestBtnState();
        // Hides the back arrow and locks swipe-back so that leaving edit mode is done through the
        // menu or the back key, which onBackPressedSupport turns into exitEdit.
        allowBack(false);
        if (activity instanceof ISwipeBackSupport) {
            ((ISwipeBackSupport) activity).lock();
        }
    }

    private void exitEdit() {
        FragmentActivity activity = getActivity();
        mAdapter.exitEdit();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        // The empty state is re-checked because a delete may have just emptied the list.
        requestRvState();
        requestBtnState();
        // Restores the back arrow, using the themed selector resource rather than the shadow icon
        // that setup uses.
        allowBack(true, ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        if (activity instanceof ISwipeBackSupport) {
            ((ISwipeBackSupport) activity).unlock();
        }
    }

    private void insertOrIgnore(Car car) {
        // Only cars not already in the adapter are written to the database and tracked, so
        // repeated results do not create duplicate rows.
        if (mAdapter != null && !mAdapter.contains(car)) {
            CarContrast data = CarContrastUtil.Companion.insert(mDaoSession, car.getId(), car.getSeriesId(),
                car.getYear(), car.getSeriesName(), car.getName(), car.getImageUrl(),
                car.getPrice(), car.getSaleType(), System.currentTimeMillis(), true);
            mAdapter.add(data);
            addCarTrack(car.getId());
        }
    }


    @Override
    public void recommendSuccess(ArrayList<CarContrast> data) {
        if (mAdapter != null) {
            // Tag 1 is the recommendation list; favourites use 2 and history 3, the same mapping
            // onFailureClick uses.
            mAdapter.recommendSuccess(data, 1);
        }
        // Each list callback leaves the content state on screen, ending the loading state set by
        // the click handlers below.
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void recommendFailure() {
        if (mAdapter != null) {
            // A failed fetch is handed to the adapter under the same tag, so onFailureClick can
            // later retry that list.
            mAdapter.recommendFailure(1);
        }
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void favoriteSuccess(ArrayList<CarContrast> data) {
        if (mAdapter != null) {
            mAdapter.recommendSuccess(data, 2);
        }
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void favoriteFailure() {
        if (mAdapter != null) {
            mAdapter.recommendFailure(2);
        }
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void historySuccess(ArrayList<CarContrast> data) {
        if (mAdapter != null) {
            mAdapter.recommendSuccess(data, 3);
        }
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void historyFailure(String msg) {
        if (mAdapter != null) {
            mAdapter.recommendFailure(3);
        }
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void loadHistoryEmpty() {
        if (mAdapter != null) {
            // An empty history is treated as a successful load with no rows rather than as a
            // failure.
            mAdapter.recommendSuccess(new ArrayList<>(), 3);
        }
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void onLoadSuccess(ContrastRecommend contrastRecommend) {
        // Marks the first load done so onResume may reload later.
        isInit = true;
        if (null == mAdapter) {
            // The adapter is built only once; later calls leave the existing one in place and just
            // refresh states and the menu.
            mAdapter = new ContrastAdapter(contrastRecommend.getDataCarList(), 1,
                contrastRecommend.getNetCarList(), contrastRecommend.isLoadFailure());
            mAdapter.setOnItemClick(this);
            mAdapter.setOnItemPreviousChangeListener(this);
            mRv.setAdapter(mAdapter);
        }
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        requestRvState();
        requestBtnState();
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        // A partial network failure still shows the local list but reports it with a snackbar.
        if (contrastRecommend.isLoadFailure() && getContext() != null) {
            UIUtils.showFailSnackBar(mCl, getContext().getString(com.dorrorel.activity.R.string.text_net_error));
        }
    }

    @Override
    public void onRecommendClick() {
        // Reuses data already fetched by the presenter; only when none is available does it show
        // loading and fetch again.
        if (getPresenter().isRecommendSuccess()) {
            mAdapter.updateRecommendData(1);
        } else {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
            getPresenter().startRecommend();
        }
    }

    @Override
    public void onFavoriteClick() {
        if (getPresenter().isFavoriteSuccess()) {
            mAdapter.updateRecommendData(2);
        } else {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
            getPresenter().startFavorite();
        }
    }

    @Override
    public void onHistoryClick() {
        if (getPresenter().isHistorySuccess()) {
            mAdapter.updateRecommendData(3);
        } else {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
            getPresenter().startHistory();
        }
    }

    @Override
    public void onFailureClick(int tag) {
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        // Any tag other than 1 or 2 retries the history list.
        if (tag == 1) {
            getPresenter().startRecommend();
        } else if (tag == 2) {
            getPresenter().startFavorite();
        } else {
            getPresenter().startHistory();
        }
    }

    @Override
    public void onContrastLoad(List<? extends CarContrast> contrasts) {
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        if (null == mAdapter) {
            // The contrasts are wrapped in a new ArrayList before being handed to the adapter.
            // Later loads update the existing adapter instead of replacing it, so its mode and
            // listeners are kept.
            mAdapter = new ContrastAdapter(new ArrayList<>(contrasts), 1, null, false);
            mAdapter.setOnItemClick(this);
            mAdapter.setOnItemPreviousChangeListener(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(new ArrayList<>(contrasts));
        }
        requestRvState();
        requestBtnState();
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onLoadFailure(String msg) {
        // Only reports the error; the current list and screen state stay as they are.
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override
    public void onPause() {
        // Records the pause for the tracing session before the base class handles it.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes the visibility change to the tracing session before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
