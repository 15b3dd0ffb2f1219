/*
 * Shows the user's list of cars saved for comparison, lets them check cars to compare, add cars,
 * and delete cars in an edit mode. The presenter loads data and reports back through the
 * interactor callbacks, which build or refresh a single ContrastAdapter; every later action goes
 * through that adapter. Check state and new entries are written through a DaoSession opened in
 * setup, which runs in onCreateView before onViewCreated starts the first load. Car picks arrive
 * as CarResult events, received only between onCreateView and onDestroyView. Edit mode changes the
 * bottom buttons, the menu, back handling and swipe-back together.
 */
package com.dorrorel.activity.ui.cars;

import android.app.Activity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.Interactor.ContrastInteractor;
import com.dorrorel.activity.ui.cars.adapter.ContrastAdapter;
import com.dorrorel.activity.ui.cars.comparecar.NewCompareResultFragment;
import com.dorrorel.activity.ui.cars.findcars.hotcar.ContrastRecommend;
import com.dorrorel.activity.ui.cars.fragment.CarInfoFragment;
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
import org.jetbrains.annotations.NotNull;

@RequiresPresenter(ContrastPresenter.class)
@NBSInstrumented
public class ContrastFragment extends BaseFragment<ContrastPresenter>
        implements ContrastAdapter.OnContrastListener<CarContrast>,
        ContrastAdapter.OnItemPreviousChangeListener, ContrastInteractor {

    /**
     * Performance tracing handle; the lifecycle methods below call the matching tracing hooks
     * around their super calls.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.cl)
    public CoordinatorLayout mCl;

    @BindView(com.dorrorel.lib.R.id.msv)
    public MultiStateLayout mMsv;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    public RecyclerView mRv;
    @BindView(com.dorrorel.activity.R.id.layout_add_contrast)
    public View mLayoutAddContrast;
    @BindView(com.dorrorel.activity.R.id.btn_add_contrast)
    public Button mBtnAddContrast;
    @BindView(com.dorrorel.activity.R.id.btn_delete)
    public Button mBtnDelete;
    @BindView(com.dorrorel.activity.R.id.btn_start_contrast)
    public Button mBtnStartContrast;
    @BindView(com.dorrorel.comp.club.R.id.ll_delete)
    public LinearLayout mLlDelete;

    /**
     * Kept so onDestroyView can dismiss a confirmation dialog that is still showing.
     */
    public AlertDialog deleteDialog;

    /**
     * Set only in onLoadSuccess, which also creates the adapter if it is null, so when this is
     * true the adapter is non-null; onResume relies on that.
     */
    public boolean recommendLoaded = false;

    public ContrastAdapter adapter;
    public DaoSession daoSession;

    /**
     * Guards toCarInfo against opening the detail screen twice; cleared again in onResume.
     */
    public boolean carInfoOpened = false;

    /**
     * Opens this fragment inside the shared container activity with no arguments.
     */
    public static void open(ContextHelper contextHelper) {
        FragmentContainerActivity.open(contextHelper, ContrastFragment.class.getName(), null, 1);
    }

    /**
     * Shows the empty state both when there is no adapter yet and when the adapter reports
     * everything empty; otherwise it shows the content.
     */
    public final void updateStateView() {
        if (adapter != null && !adapter.isAllEmpty()) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        } else {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        }
    }

    @OnClick(com.dorrorel.activity.R.id.btn_start_contrast)
    public void contrast(final View v) {
        if (adapter != null) {
            click(v);

            List<CarContrast> items = adapter.getCheckedItems();
            if (null != items) {
                long[] ids = new long[items.size()];
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = items.get(i).getId();
                    sb.append(items.get(i).getId()).append("_");
                }
                if (sb.length() > 0) {
                    TrackCommonUtilsKt.trackAppClickWithId(v, "start_compare_car", sb.substring(0, sb.length() - 1));
                }
                NewCompareResultFragment.Companion.open(this, ids);
            }
        }
    }

    /**
     * Requires a non-null adapter; the start-edit menu item is visible only when the adapter
     * exists and is not empty. Back navigation and swipe-back are locked until exitEditMode undoes
     * both.
     */
    public final void enterEditMode() {
        Activity activity = getActivity();
        adapter.startEdit();

        if (activity != null)
            activity.invalidateOptionsMenu();

        updateButtons();

        // Back presses are still caught by onBackPressedSupport, which leaves edit mode instead of
        // leaving the screen.
        allowBack(false);
        if (activity instanceof ISwipeBackSupport) {
            ((ISwipeBackSupport) activity).lock();
        }
    }

    @Override
    public void doAdd(View view) {
        // The click guard drops repeated taps. The current item ids are passed so the picker knows
        // what is already in the list, and the 2 passed here is the same path-source value that
        // onResultReceived accepts.
        if (click()) {
            CarBrandsSlideFragment.open(this, 2, 0, ((ContrastAdapter) mRv.getAdapter()).getItemIds());
        }
    }


    @OnClick(com.dorrorel.activity.R.id.btn_delete)
    public void doDelete(View view) {
        final List<CarContrast> deleteItems = adapter.getDeleteItems();
        UIRunnableImpl deleteTask = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                trackCompareRemove(deleteItems);
                getPresenter().delete(deleteItems);
                adapter.delete();
                exitEditMode();
            }
        };

        // Only deleting every item needs confirmation; a partial delete is posted at once.
        if (deleteItems.size() == adapter.getCount()) {
            if (getContext() != null) {
                deleteDialog = new AlertDialog.Builder(getContext())
                        .setMessage(com.dorrorel.activity.R.string.text_delete_all_contrast_confirm)
                        .setPositiveButton(com.dorrorel.activity.R.string.text_confirm, (dialog, which) -> post(deleteTask))
                        .setNegativeButton(com.dorrorel.activity.R.string.text_cancel, null)
                        .create();
                deleteDialog.show();
            }
        } else {
            post(deleteTask);
        }
    }

    @OnClick(com.dorrorel.activity.R.id.btn_clear_delete)
    public void doClearDelete(View view) {
        final List<CarContrast> allDeleteItems = adapter.getAllDeleteItems();
        if (allDeleteItems != null && !allDeleteItems.isEmpty()) {
            UIRunnableImpl deleteTask = new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    trackCompareRemove(allDeleteItems);
                    getPresenter().delete(allDeleteItems);
                    adapter.deleteAll();
                    exitEditMode();
                }
            };
            if (allDeleteItems.size() == adapter.getCount()) {
                if (getContext() != null) {
                    deleteDialog = new AlertDialog.Builder(getContext())
                            .setMessage(com.dorrorel.activity.R.string.text_delete_all_contrast_confirm)
                            .setPositiveButton(com.dorrorel.activity.R.string.text_confirm, (dialog, which) -> post(deleteTask))
                            .setNegativeButton(com.dorrorel.activity.R.string.text_cancel, (dialog, which) -> {
                                // Cancelling this dialog also calls cancelDeleteAllItems on the
                                // adapter, which doDelete's dialog does not do.
                                if (adapter != null) adapter.cancelDeleteAllItems();
                            })
                            .create();
                    deleteDialog.show();
                }
            } else {
                post(deleteTask);
            }
        }
    }

    @Override
    public void recommendSuccess(ArrayList<CarContrast> result) {
        if (adapter != null) {
            adapter.recommendSuccess(result, 1);
        }
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void recommendFailure() {
        // On failure the adapter is told which section failed, so that section can offer a retry
        // through onFailureClick.
        if (adapter != null) {
            adapter.recommendFailure(1);
        }
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void favoriteSuccess(@NotNull ArrayList<CarContrast> result) {
        if (adapter != null) {
            adapter.recommendSuccess(result, 2);
        }
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void favoriteFailure() {
        // Favorite section failed, type 2.
        if (adapter != null) {
            adapter.recommendFailure(2);
        }
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void historySuccess(ArrayList<CarContrast> result) {
        if (adapter != null) {
            adapter.recommendSuccess(result, 3);
        }
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void historyFailure(@NotNull String msg) {
        // History section failed, type 3; the message is not shown.
        if (adapter != null) {
            adapter.recommendFailure(3);
        }
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void onFailureClick(int type) {
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        if (type == 1) {
            getPresenter().startRecommend();
        } else if (type == 2) {
            getPresenter().startFavorite();
        } else {
            getPresenter().startHistory();
        }
    }

    @Override
    public void onRecommendClick() {
        if (getPresenter().isRecommendSuccess()) {
            adapter.updateRecommendData(1);
        } else {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
            getPresenter().startRecommend();
        }
    }

    @Override
    public void onFavoriteClick() {
        if (getPresenter().isFavoriteSuccess()) {
            adapter.updateRecommendData(2);
        } else {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
            getPresenter().startFavorite();
        }
    }

    @Override
    public void onHistoryClick() {
        if (getPresenter().isHistorySuccess()) {
            adapter.updateRecommendData(3);
        } else {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
            getPresenter().startHistory();
        }
    }


    @Override
    public void onContrastLoad(@NotNull List<? extends CarContrast> carContrasts) {
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        if (adapter == null) {
            adapter = new ContrastAdapter(new ArrayList<>(carContrasts), 1, null, false);
            adapter.setOnItemClick(this);
            adapter.setOnItemPreviousChangeListener(ContrastFragment.this);
            mRv.setAdapter(adapter);
        } else {
            adapter.update(new ArrayList<>(carContrasts));
        }
        updateStateView();
        updateButtons();
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onLoadSuccess(@NotNull ContrastRecommend contrastRecommend) {
        recommendLoaded = true;
        if (adapter == null) {

            adapter = new ContrastAdapter(contrastRecommend.getDataCarList(), 1,
                    contrastRecommend.getNetCarList(), contrastRecommend.isLoadFailure());
            adapter.setOnItemClick(this);
            adapter.setOnItemPreviousChangeListener(ContrastFragment.this);
            mRv.setAdapter(adapter);
        }

        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        updateStateView();
        updateButtons();
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();


        if (contrastRecommend.isLoadFailure() && null != getContext()) {
            UIUtils.showFailSnackBar(mCl, getContext().getString(com.dorrorel.activity.R.string.text_net_error));
        }


    }

    @Override
    public void onLoadFailure(@NotNull String message) {
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void loadHistoryEmpty() {
        if (adapter != null) {
            // An empty history is treated as a successful history load with no rows.
            adapter.recommendSuccess(new ArrayList<>(), 3);
        }
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(SmartRecyclerAdapter recyclerAdapter, View v, int position, CarContrast data) {
        if (adapter != null) {
            if (adapter.isInEditMode()) {
                adapter.addOrRemoveDeleteItem(position);
                updateButtons();
            } else {
                if (position != 0) {
                    adapter.setNeedRevert(false);
                    adapter.checked(position);
                    data.__setDaoSession(daoSession);
                    data.updateCheckState();

                    List<CarContrast> items = adapter.getCheckedItems();
                    if (items != null && items.size() > 10) {
                        adapter.checkedItemsLimitStatus();
                    }
                    updateButtons();
                } else {
                    doAdd(null);
                }
            }
        }
    }

    @Override
    public void onItemPreviousStatusChange(SmartRecyclerAdapter adapter, @NonNull CarContrast data) {
        // Same persistence step as onItemClick, for check changes the adapter makes on its own;
        // the buttons are refreshed so the compare button's enabled state stays right.
        data.__setDaoSession(daoSession);
        data.updateCheckState();
        updateButtons();
    }

    @Override
    public boolean onBackPressedSupport() {
        if (adapter != null && adapter.isInEditMode()) {
            exitEditMode();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(ContrastFragment.class.getName());
        super.onCreate(savedInstanceState);

        // Needed for the fragment's menu callbacks to run; the menu drives entering and leaving
        // edit mode.
        setHasOptionsMenu(true);
        injectorPresenter();

        NBSFragmentSession.fragmentOnCreateEnd(ContrastFragment.class.getName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so setup has already created the DaoSession before any load
        // callback can use it.
        getPresenter().startLoad();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Both edit items stay hidden while there is no adapter or it is empty. Otherwise exactly
        // one shows: start when not editing, exit while editing.
        boolean visible = adapter == null || adapter.isEmpty();

        MenuItem startEdit = menu.findItem(com.dorrorel.activity.R.id.action_start_edit_mode);
        MenuItem exitEdit = menu.findItem(com.dorrorel.activity.R.id.action_exit_edit_mode);

        if (visible) {
            startEdit.setVisible(false);
            exitEdit.setVisible(false);
        } else if (adapter != null) {
            boolean isEdit = adapter.isInEditMode();
            startEdit.setVisible(!isEdit);
            exitEdit.setVisible(isEdit);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dorrorel.activity.R.menu.menu_contrast, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every return path calls the matching exit hook, so each enter is closed exactly once.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        // Home finishes the host activity only when one is attached; without an activity the item
        // falls through to super.
        if (id == android.R.id.home && getActivity() != null) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (id == com.dorrorel.activity.R.id.action_start_edit_mode) {
            enterEditMode();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (id == com.dorrorel.activity.R.id.action_exit_edit_mode) {
            exitEditMode();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }

        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(ContrastFragment.class.getName(), "com.dorrorel.activity.ui.cars.ContrastFragment", container);
        // Registers for CarResult events before the view is built; onDestroyView unregisters, so
        // the subscriber lives as long as the view.
        CarResult.register(this);

        View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_contrast, inflater, container);

        setup();

        NBSFragmentSession.fragmentOnCreateViewEnd(ContrastFragment.class.getName(), "com.dorrorel.activity.ui.cars.ContrastFragment");
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Dismisses an open confirmation dialog so it does not outlive the view, then unregisters
        // the event subscriber.
        if (null != deleteDialog && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        CarResult.unregister(this);
        super.onDestroyView();
    }

    public final void setup() {
        // Sets the back icon through a theme lookup with the same drawable as the fallback.
        // exitEditMode later sets the icon from the ic_back_selector attribute instead.
        allowBack(true, ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.drawable.ic_common_back_shadow_black,
                com.dorrorel.activity.R.drawable.ic_common_back_shadow_black));
        setTitle(com.dorrorel.activity.R.string.text_contrast);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Opens a writable database and a DaoSession kept for the fragment's inserts and
        // check-state updates.
        AppSQLiteOpenHelper helper = AppSQLiteOpenHelper.getHelper(getContext());
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    @Override
    public void addRecommendContrast(CarContrast carContrast) {
        if (adapter != null) {
            if (!adapter.contains(carContrast)) {
                CarContrast entity = CarContrastUtil.Companion.insert(daoSession, carContrast.getId(), carContrast.getSeriesId(), carContrast.getYear(), carContrast.getSeriesName(), carContrast.getName(), carContrast.getImageUrl(), carContrast.getPrice(), carContrast.getSaleType(), System.currentTimeMillis(), true);
                trackCompareAdd(entity.getId());
                adapter.add(entity);
            }
            List<CarContrast> items = adapter.getCheckedItems();
            if (items != null && items.size() > 10) {
                adapter.checkedItemsLimitStatus();
            }
            updateButtons();
            // Called without a null check on the activity, unlike the other menu refreshes.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void toCarInfo(CarContrast carContrast) {
        // Ignores repeat taps until onResume resets the flag after returning from the detail
        // screen.
        if (carInfoOpened) return;
        carInfoOpened = true;

        CarInfoFragment.open(this, carContrast.getId());
    }

    /**
     * Reverses enterEditMode: it exits edit in the adapter, refreshes the menu, empty state and
     * buttons, restores back navigation, and unlocks swipe-back.
     */
    public final void exitEditMode() {
        Activity activity = getActivity();
        adapter.exitEdit();
        if (activity != null)
            activity.invalidateOptionsMenu();

        updateStateView();
        updateButtons();

        allowBack(true,
                ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                        com.dorrorel.activity.R.drawable.ic_back_selector));

        if (activity instanceof ISwipeBackSupport) {
            ((ISwipeBackSupport) activity).unlock();
        }
    }

    /**
     * Inserts the car with the current time unless there is no adapter or it already contains the
     * car. Tracking uses the car's own id here, while addRecommendContrast uses the stored
     * entity's id.
     */
    public final void addCarToContrast(@NonNull Car car) {
        if (null != adapter && !adapter.contains(car)) {
            CarContrast carContrast = CarContrastUtil.Companion.insert(daoSession, car.getId(), car.getSeriesId(), car.getYear(), car.getSeriesName(), car.getName(), car.getImageUrl(), car.getPrice(), car.getSaleType(), System.currentTimeMillis(), true);
            adapter.add(carContrast);
            trackCompareAdd(car.getId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultReceived(CarResult result) {
        if (result == null) {
            return;
        }
        if (result.getPathSource() == 2) {
            // Read before the car is added: the menu only needs a refresh when the list goes from
            // empty or missing to non-empty, since that is when the edit items become visible.
            boolean needInvalidOptionsMenu = adapter == null || adapter.isEmpty();

            AppUtil.clickEvent("7jiaduibi", "对比库");//add click statistics

            // 处理车系车型返回的数据
            Car car = result.getResult();

            // A positive series id from the result replaces the car's own series id before
            // insertion.
            if (null != car && result.getSeriesId() > 0) {
                car.setSeriesId(result.getSeriesId());
            }

            if (adapter != null) {
                adapter.setNeedRevert(false);
            }

            addCarToContrast(car);

            updateStateView();

            if (needInvalidOptionsMenu && getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    /**
     * In edit mode, delete is enabled only when something is marked and the delete row replaces
     * the compare button. Outside edit mode, compare is enabled from 2 checked cars upward: with 1
     * checked it stays disabled, and with 2 it is enabled.
     */
    public final void updateButtons() {
        if (adapter != null) {
            if (adapter.isInEditMode()) {
                List<CarContrast> deleteItems = adapter.getDeleteItems();

                mBtnDelete.setEnabled(!deleteItems.isEmpty());

                mBtnStartContrast.setVisibility(View.GONE);
                mLlDelete.setVisibility(View.VISIBLE);
            } else {
                mBtnStartContrast.setEnabled(adapter.getCheckedItemSize() >= 2);

                mBtnStartContrast.setVisibility(View.VISIBLE);
                mLlDelete.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(ContrastFragment.class.getName(), "com.dorrorel.activity.ui.cars.ContrastFragment");
        super.onResume();
        // Resets the shared click guard so the first tap after returning is not swallowed.
        ClickUtilsKt.resetClickTime();
        carInfoOpened = false;
        // Reloads after the first full load but skips the reload while in edit mode. The adapter
        // is non-null here whenever recommendLoaded is true.
        if (recommendLoaded && !adapter.isInEditMode()) {
            getPresenter().load();
        }

        NBSFragmentSession.fragmentSessionResumeEnd(ContrastFragment.class.getName(), "com.dorrorel.activity.ui.cars.ContrastFragment");
    }

    public final void trackCompareAdd(Long carId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action_id", carId);
        TrackCommonUtilsKt.trackEvent("compare_add", params);
    }

    /**
     * Sends one event for the whole batch, with the ids joined by underscores and the trailing one
     * dropped: ids 5 and 9 give "5_9". Null or empty lists send nothing.
     */
    public final void trackCompareRemove(List<CarContrast> deleteItems) {
        if (deleteItems != null && deleteItems.size() != 0) {
            HashMap<String, Object> params = new HashMap<>();
            StringBuilder builder = new StringBuilder();
            for (CarContrast carContrast : deleteItems) {
                builder.append(carContrast.getId()).append("_");
            }

            params.put("action_id", builder.toString().substring(0, builder.length() - 1));
            TrackCommonUtilsKt.trackEvent("compare_remove", params);
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(ContrastFragment.class.getName(), "com.dorrorel.activity.ui.cars.ContrastFragment");
        super.onStart();

        NBSFragmentSession.fragmentStartEnd(ContrastFragment.class.getName(), "com.dorrorel.activity.ui.cars.ContrastFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        // Reports visibility to the tracing session before the pause reaches super.
        NBSFragmentSession.getInstance().fragmentSessionPause(ContrastFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwards the visibility hint to tracing before the fragment handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, ContrastFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
