/*
 * Shows a side-by-side comparison of several cars. A horizontal header list shows one column per
 * car, a section list shows row titles, and a content grid shows the values; the three lists are
 * kept in step by scroll listeners and a touch-forwarding mask. The presenter loads data and calls
 * back through onLoadStart, onCacheLoaded, onDataLoaded, onLoadEnd, onLoadEmpty and onLoadError.
 * Those callbacks rebuild the adapters, and the All/Difference radio buttons switch them between
 * showing every row and showing only differing rows. A right-hand drawer hosts the add-car picker,
 * and a pop-up section table jumps both lists to a chosen section. Adapter backups are parcelled
 * on save and re-applied on restore.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.kennyc.view.MultiStateView;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarCompareCarModel;
import com.dorrorel.activity.model.CarCompareDisplayModel;
import com.dorrorel.activity.model.CarModel;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.LowestPriceActivity;
import com.dorrorel.activity.ui.adapter.CarCompareContentAdapter;
import com.dorrorel.activity.ui.adapter.CarCompareSectionAdapter;
import com.dorrorel.activity.ui.adapter.CarCompareTopAdapter;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.persenter.CarCompareResultPresenter;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.cache.Cache;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.PresenterFactory;
import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(CarCompareResultPresenter.class)
public class CarCompareResultFragment extends BaseFragment<CarCompareResultPresenter>
        implements CarCompareTopAdapter.ItemListener, CarCompareResultAddFragment.Listener,
        CarCompareSectionTableFragment.OnSectionSelectedListener, BackPressedListener {

    public static final String KEY_CAR_IDS = "car_ids";
    private static final String KEY_CHECKED_ID = "checked_id";
    private static final String KEY_CONTENT_POSITION = "content_backup";
    private static final String KEY_SECTION_POSITION = "section_backup";
    private static final String KEY_SIFT_ABILITY = "sift_state";
    private static final String KEY_SIFT_VISIBILITY = "sift_visibility";
    private static final String KEY_VIEW_STATE = "view_state";

    /**
     * The fragment class name goes into the "class_name" extra and the car ids into KEY_CAR_IDS,
     * so the container activity can host this fragment with its initial list of cars.
     */
    public static void open(BaseActivity context, ArrayList<String> ids) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("class_name", CarCompareResultFragment.class.getName());
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_CAR_IDS, ids);
        intent.putExtras(args);
        context.startActivity(intent, 1);
    }

    private DiskCache mDiskCache;
    private int mItemWidth;
    private SnackUtil mSnackUtil;

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;
    @InjectView(R.id.view_title)
    View mVTitle;
    @InjectView(R.id.view_section)
    View mVSection;
    @InjectView(R.id.text_section)
    TextView mTvSection;
    @InjectView(R.id.frame_section_mask)
    FrameLayout mFvSectionMask;
    @InjectView(R.id.fragment_container_section)
    FrameLayout mFvContainerSection;
    @InjectView(R.id.msv)
    MultiStateView mMsv;
    @InjectView(R.id.rb_all)
    RadioButton mRbAll;
    @InjectView(R.id.rb_difference)
    RadioButton mRbDifference;
    @InjectView(R.id.rg_selection)
    RadioGroup mRgSelection;
    @InjectView(R.id.recycler_view_top)
    RecyclerView mRvTop;
    @InjectView(R.id.rv_content)
    RecyclerView mRvContent;
    @InjectView(R.id.rv_section)
    RecyclerView mRvSection;
    @InjectView(R.id.horizontal_scroll_view)
    HorizontalScrollView mHorizontalScrollView;
    @InjectView(R.id.btn_left)
    Button mBtnLeft;
    @InjectView(R.id.btn_right)
    Button mBtnRight;
    @InjectView(R.id.button_back)
    Button mBtnBack;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    /**
     * Replaces the base factory with a wrapper that simply delegates createPresenter to the
     * factory obtained from the superclass.
     */
    @Override
    public void injectorPresenter() {
        final PresenterFactory<CarCompareResultPresenter> factory = super.getPresenterFactory();
        setPresenterFactory(new PresenterFactory<CarCompareResultPresenter>() {
            @Override
            public CarCompareResultPresenter createPresenter() {
                return factory.createPresenter();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the user rotate the screen. setup then sizes the columns differently in each
        // orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        // Opened here and closed in onDestroy, so the cache handed out by getDiskCache is valid
        // only between those two callbacks.
        mDiskCache = DiskCacheHelper.getDiskCache(getContext(), Cache.CAR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DiskCacheHelper.closeDiskCache(mDiskCache);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(R.layout.fragment_compare_result, inflater, container);
        // Requires mLayoutSnack to be injected already, which setContentView is expected to have
        // done.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getContext(), mLayoutSnack, R.layout.layout_snack);
        setup();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Halts any fling in the header and section lists so they do not keep scrolling the linked
        // lists while the fragment is paused.
        mRvTop.stopScroll();
        mRvSection.stopScroll();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and data are forwarded to the presenter; resultCode is not passed
        // on.
        getPresenter().onActivityResult(requestCode, data);
    }

    /**
     * Each column is the screen width minus the fixed title column, split into 2 columns in
     * portrait or 4 in landscape. For example, with a 1080 px screen and a 200 px title column, a
     * column is 440 px in portrait and 220 px in landscape.
     */
    public void setup() {
        boolean isPortrait = isPortrait();
        mItemWidth = (int) ((UiUtils.getScreenWidth(getActivity()) - getResources().getDimensionPixelSize(R.dimen.compare_title_width)) / (isPortrait ? 2f : 4f));

        mVTitle.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        mBtnBack.setVisibility(isPortrait ? View.INVISIBLE : View.VISIBLE);//关闭按钮
        // The section button stays invisible until onCacheLoaded or onDataLoaded has installed
        // data for the section table.
        mVSection.setVisibility(View.INVISIBLE);

        setupTopRv();
        setupSectionAndContentRv();
        setupDrawerLayout();

        mFvContainerSection.setVisibility(View.GONE);
        mFvSectionMask.setVisibility(View.GONE);
    }

    private void setupTopRv() {
        // When a horizontal scroll of the header row comes to rest, the arrow buttons are
        // re-evaluated against the new visible range.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public void onScrollStateChanged(int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    setupButtons();
                }
            }
        };//可左右滚动
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTop.setLayoutManager(manager);
        // Mirrors each horizontal scroll of the header row onto the scroll view so the content
        // columns move with their car headers.
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mHorizontalScrollView.scrollBy(dx, dy);
            }
        };
        Object tag = mRvTop.getTag();
        if (tag instanceof RecyclerView.OnScrollListener) {
            //noinspection SuspiciousMethodCalls
            mRvTop.removeOnScrollListener((RecyclerView.OnScrollListener) tag);
        }
        mRvTop.addOnScrollListener(onScrollListener);
    }

    private void setupSectionAndContentRv() {
        LayoutManager layoutManager = new LayoutManager(getContext());
        mRvSection.setLayoutManager(new LayoutManager(getActivity()));
        mRvContent.setLayoutManager(layoutManager);

        // The sync listener is kept in mRvSection's tag so that repeated setup calls attach it
        // only once to both lists. Its running totals therefore survive when the layout managers
        // are replaced.
        SyncScrollListener syncScrollListener = (SyncScrollListener) mRvSection.getTag();
        if (syncScrollListener == null) {
            syncScrollListener = new SyncScrollListener();
            mRvSection.addOnScrollListener(syncScrollListener);
            mRvContent.addOnScrollListener(syncScrollListener);

            mRvSection.setTag(syncScrollListener);
        }
    }

    /**
     * Hides the left arrow when the first item is fully visible, when no item is fully visible, or
     * when every car fits on screen. The fit limit is 2 items in portrait and 4 in landscape. For
     * example, in landscape with 6 items, first fully visible 1 and last 4, both arrows show; once
     * the last fully visible item reaches 5, the right arrow hides.
     */
    private void setupButtons() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRvTop.getLayoutManager();
        int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        int itemCount = linearLayoutManager.getItemCount();

        if (firstCompletelyVisibleItemPosition == 0 || firstCompletelyVisibleItemPosition == RecyclerView.NO_POSITION || (itemCount <= 2 && isPortrait()) || (itemCount <= 4 && !isPortrait())) {
            mBtnLeft.setVisibility(View.INVISIBLE);
        } else {
            mBtnLeft.setVisibility(View.VISIBLE);
        }

        if (lastCompletelyVisibleItemPosition >= itemCount - 1 || (itemCount <= 2 && isPortrait()) || (itemCount <= 4 && !isPortrait())) {
            mBtnRight.setVisibility(View.INVISIBLE);
        } else {
            mBtnRight.setVisibility(View.VISIBLE);
        }
    }

    private void setupDrawerLayout() {
        //根据参数调整布局宽度，根据屏幕宽度调整
        ViewGroup.LayoutParams layoutParams = mDrawerRight.getLayoutParams();
        if (layoutParams == null) layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The drawer takes five sixths of the screen width, for example 900 px on a 1080 px
        // screen.
        layoutParams.width = (int) (UiUtils.getScreenWidth(getActivity()) * (5f / 6f));
        mDrawerRight.setLayoutParams(layoutParams);
        //调整背景蒙版，关闭手势
        mDrawerLayout.setScrimColor(UiUtils.getColor(getActivity(), R.color.color_dim_transparent));
        // Locked closed so it cannot be swiped open; onAddClicked unlocks it just before opening,
        // and the listener below re-locks it after every close.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //抽屉关闭后重新锁定
        Object tag = mDrawerLayout.getTag();
        // The tag guards against adding a second drawer listener when setup runs again.
        if (!(tag instanceof DrawerLayout.SimpleDrawerListener)) {
            DrawerLayout.SimpleDrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerClosed(View drawerView) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            };
            mDrawerLayout.addDrawerListener(drawerListener);
            mDrawerLayout.setTag(drawerListener);
        }
        //关闭抽屉
        mDrawerLayout.closeDrawers();
    }

    public void onLoadStart() {
        if (mMsv.getViewState() != MultiStateView.VIEW_STATE_LOADING) mMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    public void onLoadEnd() {
        if (mMsv.getViewState() != MultiStateView.VIEW_STATE_CONTENT) mMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        validateRadioButtonsState();
    }

    public void onLoadError(String message) {
        if (mMsv.getViewState() != MultiStateView.VIEW_STATE_ERROR) mMsv.setViewState(MultiStateView.VIEW_STATE_ERROR);
        error(mSnackUtil, message);
    }

    /**
     * Adapters are cleared only when leaving a non-content state. If the view is already showing
     * content, the existing lists are left untouched.
     */
    public void onLoadEmpty() {
        if (mMsv.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
            mMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            clearTop();
            mRvContent.setAdapter(null);
        }
        validateRadioButtonsState();
    }

    private void clearTop() {
        CarCompareTopAdapter adapter = (CarCompareTopAdapter) mRvTop.getAdapter();
        if (adapter != null) adapter.clear();
    }

    private void notifyTop() {
        RecyclerView.Adapter adapter = mRvTop.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike onDataLoaded, this also re-checks the radio buttons, because cached data may arrive
     * without a following onLoadEnd.
     */
    public void onCacheLoaded(CarCompareDisplayModel data) {
        adaptTopRv(data);
        adaptSectionAndContentRv(data);
        setupButtons();

        validateRadioButtonsState();
        mVSection.setVisibility(View.VISIBLE);
    }

    public void onDataLoaded(CarCompareDisplayModel data) {
        adaptTopRv(data);
        adaptSectionAndContentRv(data);
        setupButtons();
        mVSection.setVisibility(View.VISIBLE);
    }

    public void onAddFavoriteSuccess() {
        success(mSnackUtil, R.string.text_add_favorite_success);
        notifyTop();
    }

    public void onRemoveFavoriteSuccess() {
        success(mSnackUtil, R.string.text_remove_favorite_success);
        notifyTop();
    }

    public void onAddOrRemoveFavoriteFailure(String message) {
        error(mSnackUtil, message);
    }

    /**
     * On the first load a new adapter is created and given the column width and this fragment as
     * listener. Later loads replace its cars in place. If the count grew from a non-zero value,
     * the header scrolls to the new last car, for example from 2 to 3 cars it scrolls to position
     * 2.
     */
    private void adaptTopRv(CarCompareDisplayModel data) {
        CarCompareTopAdapter adapter = (CarCompareTopAdapter) mRvTop.getAdapter();
        int oldCount;
        int newCount;

        if (adapter == null) {
            adapter = createTopAdapter(data);
            adapter.setItemWidth(mItemWidth);
            adapter.setItemListener(this);

            mRvTop.setAdapter(adapter);
        } else {
            oldCount = adapter.getItemCountWithoutExtra();
            adapter.replace(data.getCars());
            newCount = adapter.getItemCountWithoutExtra();

            if (oldCount != 0 && newCount > oldCount) {
                mRvTop.scrollToPosition(newCount - 1);
            }
        }
    }

    private void adaptSectionAndContentRv(CarCompareDisplayModel data) {
        // The All button being checked means all rows are shown; that flag is passed to both
        // adapters so the row sets match.
        boolean isSame = mRbAll.isChecked();

        adaptSection(data, isSame);
        adaptContent(data, isSame);
    }

    private void adaptSection(CarCompareDisplayModel data, boolean isSame) {
        // A fresh section adapter is built on every load rather than updated in place.
        CarCompareSectionAdapter sectionAdapter = new CarCompareSectionAdapter(data);
        sectionAdapter.same(isSame);

        mRvSection.setAdapter(sectionAdapter);
    }

    private void adaptContent(CarCompareDisplayModel data, boolean isSame) {
        ViewGroup.LayoutParams layoutParams = mRvContent.getLayoutParams();
        if (layoutParams == null) layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The content width is the column width times the header's full item count, for example 4
        // items at 440 px gives 1760 px, so content columns line up under the header cells. It
        // must run after adaptTopRv so the count is current.
        layoutParams.width = mItemWidth * mRvTop.getLayoutManager().getItemCount();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mRvContent.setLayoutParams(layoutParams);

        CarCompareContentAdapter contentAdapter = createContentAdapter(data);
        contentAdapter.setItemWidth(mItemWidth);
        contentAdapter.same(isSame);

        mRvContent.setAdapter(contentAdapter);
    }

    /**
     * Protected so a subclass can supply its own adapters. A null model yields a header adapter
     * built from null cars.
     */
    protected CarCompareTopAdapter createTopAdapter(CarCompareDisplayModel data) {
        return new CarCompareTopAdapter(data == null ? null : data.getCars());
    }

    protected CarCompareContentAdapter createContentAdapter(CarCompareDisplayModel data) {
        return new CarCompareContentAdapter(data);
    }

    public boolean isPortrait() {
        final int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onItemDeleted(int position) {
        umengClick(getDeleteEvent());
        // The section adapter's backup model goes to the presenter along with the position, so the
        // deletion applies to the data currently displayed.
        getPresenter().delete(this, position, ((CarCompareSectionAdapter) mRvSection.getAdapter()).getBackup());
    }

    @Override
    public void onAddClicked() {
        umengClick("chexingduibitianjiachexing");
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        final String tag = CarCompareResultAddFragment.TAG;
        // The picker fragment is reused by tag if present, otherwise added into the right-hand
        // drawer container. commitAllowingStateLoss lets the transaction go through even after
        // state has been saved.
        CarCompareResultAddFragment f = (CarCompareResultAddFragment) fm.findFragmentByTag(tag);
        if (f == null) {
            f = new CarCompareResultAddFragment();
            ft.add(R.id.fragment_container_right, f, tag);
        } else if (f.isAdded()) {
            ft.show(f);
        }
        f.setListener(this);
        ft.commitAllowingStateLoss();

        // Passes the cars currently compared so the picker knows which ones are already selected.
        List<CarModel> data = ((CarCompareTopAdapter) mRvTop.getAdapter()).getBackup();
        f.setSelectedCarModel(data);

        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(Gravity.END);
    }

    /**
     * With no adapter or at most one car, a difference view has nothing to compare, so All is
     * forced and Difference disabled. The section button is enabled only when at least one car is
     * present.
     */
    public void validateRadioButtonsState() {
        CarCompareTopAdapter adapter = (CarCompareTopAdapter) mRvTop.getAdapter();
        if (adapter == null || adapter.getItemCountWithoutExtra() <= 1) {
            mRgSelection.check(mRbAll.getId());
            mRbDifference.setEnabled(false);
        } else {
            mRbDifference.setEnabled(true);
        }

        mVSection.setEnabled(adapter != null && adapter.getItemCountWithoutExtra() > 0);
    }

    @Override
    public void onItemFavorite(CarCompareCarModel data) {
        umengClick(getFavoriteEvent());
        getPresenter().addOrRemoveFavorite(this, data);
    }

    @Override
    public void onAskPrice(CarCompareCarModel data) {//询问低价
        umengClick(getAskPriceEvent());
        LowestPriceActivity.start(this, String.valueOf(data.getCarId()), data.getCarName(), String.valueOf(data.getSeriesId()), data.getSeriesName(), getAskPriceSubmitEvent());
    }

    /**
     * The transparent mask passes each touch to both the header and section lists and consumes it,
     * so one gesture drives both lists. Their scroll listeners then move the scroll view and the
     * content grid.
     */
    @OnTouch(R.id.frame_mask)
    public boolean onMoveEvent(View view, MotionEvent motionEvent) {
        if (mRvTop != null) mRvTop.dispatchTouchEvent(motionEvent);
        if (mRvSection != null) mRvSection.dispatchTouchEvent(motionEvent);
        return true;
    }

    @OnCheckedChanged({R.id.rb_all, R.id.rb_difference})
    void onCheckChanged(CompoundButton button, boolean checked) {
        // Calls with checked false come from the button being cleared and are ignored, so each
        // switch applies once.
        if (checked) same(button == mRbAll);//false才是对比
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void reload() {
        getPresenter().refresh(this);
    }

    /**
     * The section and content adapters' backup models are parcelled under separate keys, together
     * with the checked radio id, the multi-state view state and the section button's state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RecyclerView.Adapter adapter;

        adapter = mRvSection.getAdapter();
        if (adapter instanceof CarCompareSectionAdapter) {
            CarCompareDisplayModel backup = ((CarCompareSectionAdapter) adapter).getBackup();
            if (backup != null) outState.putParcelable(KEY_SECTION_POSITION, backup);
        }

        adapter = mRvContent.getAdapter();
        if (adapter instanceof CarCompareContentAdapter) {
            CarCompareDisplayModel backup = ((CarCompareContentAdapter) adapter).getBackup();
            if (backup != null) outState.putParcelable(KEY_CONTENT_POSITION, backup);
        }

        outState.putInt(KEY_CHECKED_ID, mRgSelection.getCheckedRadioButtonId());
        outState.putInt(KEY_VIEW_STATE, mMsv.getViewState());
        outState.putBoolean(KEY_SIFT_ABILITY, mVSection.isEnabled());
        outState.putInt(KEY_SIFT_VISIBILITY, mVSection.getVisibility());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) return;

        // State is re-applied only once the presenter reports it is prepared. The section backup
        // feeds both the header and section lists, and the content list is rebuilt only if its
        // backup was saved.
        if (getPresenter().isPrepared()) {
            boolean same = mRbAll.isChecked();

            CarCompareDisplayModel sectionData = savedInstanceState.getParcelable(KEY_SECTION_POSITION);
            adaptTopRv(sectionData);
            adaptSection(sectionData, same);

            CarCompareDisplayModel contentData = savedInstanceState.getParcelable(KEY_CONTENT_POSITION);
            if (contentData != null) adaptContent(contentData, same);

            mRgSelection.check(savedInstanceState.getInt(KEY_CHECKED_ID));
            mVSection.setVisibility(savedInstanceState.getInt(KEY_SIFT_VISIBILITY));

            setupButtons();

            if (mDrawerLayout.isDrawerOpen(Gravity.END)) mDrawerLayout.closeDrawer(Gravity.END);

            // onLoadEnd switches to content and re-validates the radio buttons. Validation may
            // override the restored check when one car or fewer remains. The saved view state is
            // set afterwards so it is what finally remains.
            onLoadEnd();
            mMsv.setViewState(savedInstanceState.getInt(KEY_VIEW_STATE));
        }
    }

    /**
     * Applies the All/Difference flag to whichever of the two adapters exist.
     */
    public void same(boolean isSame) {
        CarCompareSectionAdapter sectionAdapter = (CarCompareSectionAdapter) mRvSection.getAdapter();
        if (sectionAdapter != null) sectionAdapter.same(isSame);

        CarCompareContentAdapter contentAdapter = (CarCompareContentAdapter) mRvContent.getAdapter();
        if (contentAdapter != null) contentAdapter.same(isSame);
    }

    @Override
    public void onSectionSelected(String title, int position) {
        CarCompareSectionAdapter adapter = (CarCompareSectionAdapter) mRvSection.getAdapter();
        if (adapter != null) {
            List<SectionHeader> sections = adapter.getSections();
            // Positions past the end of the section list are ignored, but the table is closed in
            // every case.
            if (position <= sections.size() - 1) {
                int sectionPosition = sections.get(position).getSectionPosition();
                // Both lists jump to the same adapter position so titles and values stay aligned.
                mRvSection.scrollToPosition(sectionPosition);
                mRvContent.scrollToPosition(sectionPosition);
            }
        }
        closeSectionTable();
    }

    /**
     * With the drawer open, the child found under the "CarBrandFragment" tag first gets to handle
     * back. The drawer closes only if it does not consume the event, and back is consumed either
     * way. Otherwise an open section table is closed, and false lets the host handle back.
     */
    @Override
    public boolean onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            Fragment briefChooseFragment = getFragmentManager().findFragmentByTag("CarBrandFragment");
            if (!(briefChooseFragment instanceof BackPressedListener) || !((BackPressedListener) briefChooseFragment).onBackPressed())
                closeDrawer();
            return true;
        } else if (mVSection.isSelected()) {
            closeSectionTable();
            return true;
        }
        return false;
    }

    @OnClick({R.id.view_back, R.id.button_back})
    public void back(View view) {
        if (view.getId() == R.id.button_back) {
            umengClick("chexingduibifanhui");
        }
        getActivity().finish();
    }

    /**
     * Bound to both arrows and branches on the clicked view. Left scrolls to the item before the
     * first fully visible one, clamped at 0, for example 3 to 2 or 0 to 0. Right scrolls to one
     * past the last fully visible item, for example 3 to 4.
     */
    @OnClick({R.id.btn_left, R.id.btn_right})
    public void moveLeft(View view) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRvTop.getLayoutManager();
        int itemCount = linearLayoutManager.getItemCount();
        if (view == mBtnLeft) {
            int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            mRvTop.smoothScrollToPosition(firstCompletelyVisibleItemPosition - 1 >= 0 ? firstCompletelyVisibleItemPosition - 1 : 0);
        } else {
            int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            if (lastCompletelyVisibleItemPosition != itemCount) mRvTop.smoothScrollToPosition(lastCompletelyVisibleItemPosition + 1);
        }
    }

    /**
     * After the presenter is told to add the car, all three lists return to the start so the
     * reloaded comparison is seen from its first column and row.
     */
    @Override
    public void onSelected(CarModel data) {
        getPresenter().add(data.getCarId());
        closeDrawer();

        mRvTop.scrollToPosition(0);
        mRvSection.scrollToPosition(0);
        mRvContent.scrollToPosition(0);
    }

    @Override
    public void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.END);
    }

    @OnClick(R.id.view_section)
    public void chooseSection(View view) {
        // The section button's selected state marks whether the table is open, so a click toggles
        // it. onBackPressed reads the same state.
        if (view.isSelected()) {
            closeSectionTable();
        } else {
            umengClick(getSiftEvent());
            openSectionTable();
        }
    }

    private void openSectionTable() {
        setupSectionTable();
        CarCompareSectionTableFragment.show(mFvContainerSection, mFvSectionMask, mVSection, mTvSection);
    }

    @OnClick(R.id.frame_section_mask)
    public void closeSectionTable() {
        CarCompareSectionTableFragment.hide(mFvContainerSection, mFvSectionMask, mVSection, mTvSection);
    }

    /**
     * Assumes a section adapter is installed, which holds once data has loaded and the section
     * button became visible. The table opens at the section list's first visible row.
     */
    private CarCompareSectionTableFragment setupSectionTable() {
        CarCompareSectionAdapter adapter = (CarCompareSectionAdapter) mRvSection.getAdapter();
        List<SectionHeader> sections = adapter.getSections();

        LayoutManager layoutManager = (LayoutManager) mRvSection.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();

        CarCompareSectionTableFragment f = CarCompareSectionTableFragment.setup(getContext(), getFragmentManager(), sections, position);
        f.setOnSectionSelectedListener(this);
        return f;
    }

    public DiskCache getDiskCache() {
        return mDiskCache;
    }

    /**
     * The event-name getters are protected hooks for the names passed to umengClick, so a subclass
     * can report under different names.
     */
    @NonNull
    protected String getSiftEvent() {
        return "chexingduibishupingyeshaixuan";
    }

    @NonNull
    protected String getDeleteEvent() {
        return "chexingduibichazi";
    }

    @NonNull
    protected String getFavoriteEvent() {
        return "chexingduibishoucang";
    }

    @NonNull
    protected String getAskPriceEvent() {
        return "chexingduibiwendijia";
    }

    @NonNull
    protected String getAskPriceSubmitEvent() {
        return "chexingduibi_wendijia_tijiao";
    }

    /**
     * Keeps the content grid at the same offset as the section list. Section scrolls accumulate in
     * totalX/totalY and content scrolls in sectionX/sectionY, and any gap is applied to the
     * content list.
     */
    private class SyncScrollListener extends RecyclerView.OnScrollListener {
        int totalX, totalY;
        int sectionX, sectionY;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView == mRvSection) {
                totalX += dx;
                totalY += dy;
            } else {
                sectionX += dx;
                sectionY += dy;
            }
            // Example: the section list scrolls 30 px down, so totalY is 30 and y is 30, and the
            // content list is scrolled by 30. That scroll comes back here, sectionY becomes 30 and
            // y becomes 0, so the loop stops. A direct 10 px scroll of the content list alone
            // gives y = -10 and is undone.
            int x = totalX - sectionX;
            int y = totalY - sectionY;
            if (x != 0 || y != 0) mRvContent.scrollBy(x, y);
        }
    }
}
