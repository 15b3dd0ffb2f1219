/*
 * Shows areas and their provinces in a sectioned list with a letter index bar, and lets the user
 * pick a city. The pick is reported through OnAreaSelectListener before an outer drawer, supplied
 * by setFrameDrawer, is closed. On the first resume, data comes from AreaInitLoader when the area
 * database version is below 1, and otherwise from DiscountCityManager; fillAdapter then builds the
 * list and letter bar from it. Row 0 acts as the located city, while other rows are provinces that
 * either pick their only city directly or open a nested right drawer holding a CityFragment.
 * Location events come in through onEventMainThread, and a located city that differs from the
 * stored one raises a confirmation dialog.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.event.LocateEvent;
import com.dorrorel.activity.loader.AreaInitLoader;
import com.dorrorel.activity.loader.BaseAsyncLoader;
import com.dorrorel.activity.model.AreaModel;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.ProvinceModel;
import com.dorrorel.activity.ui.SearchCityActivity;
import com.dorrorel.activity.ui.adapter.ProvinceAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.discount.util.DiscountCityManager;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.utils.preferences.AreaDbUtils;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.LetterCataView;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AreaPickerFragment extends BaseFragment implements
        DrawerLayout.DrawerListener, LoaderManager.LoaderCallbacks<List<AreaModel>>,
        LetterCataView.LetterListener, BackPressedListener {
    /**
     * Argument keys read in onCreate. The full-screen flag drops the left padding in
     * calculateDrawerRight, and the save flag controls whether picks are written to preferences.
     */
    public static final String ARG_FULL_SCREEN = "_full_screen";
    public static final String KEY_SAVE_WHEN_SELECTED = "save_when_selected";
    public static final String TAG = "AreaPickerFragment";
    /**
     * onCreateLoader maps 1 to AreaInitLoader and 2 to LoadLoader; both ids are destroyed in
     * onDestroyView.
     */
    private static final int ID_LOADER_INIT = 1;
    private static final int ID_LOAD_DATA = 2;
    /**
     * Matched in onActivityResult to take the city chosen in SearchCityActivity.
     */
    private static final int REQUEST_SEARCH_CITY = 1001;
    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;
    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.layout_province)
    RelativeLayout mLayoutProvince;
    @InjectView(R.id.amazing_list_view)
    AmazingListView mAmazingListView;
    @InjectView(R.id.text_float)
    TextView mTextFloat;
    @InjectView(R.id.letter_cata_view)
    LetterCataView mLetterCataView;
    /**
     * Also passed to mCityFragment each time a multi-city province opens the right drawer, so
     * picks made there reach the same listener.
     */
    private OnAreaSelectListener mOnAreaSelectListener;
    private CityFragment mCityFragment;
    private ProvinceAdapter mAdapter;
    private boolean mFullScreen;
    /**
     * Set only when onLoadFinished receives non-null data. After the DiscountCityManager path, it
     * stays false, so every later resume loads again.
     */
    private boolean mInitialized;
    /**
     * Host drawer that contains this whole picker, separate from mDrawerLayout, whose right drawer
     * holds the city list. closeOuterDrawer and the drawer callbacks use it without a null check,
     * so setFrameDrawer must run first.
     */
    private DrawerLayout mOutDrawerLayout;
    /**
     * Kept so that an earlier warning still showing is dismissed before a new one is built.
     */
    private AlertDialog mWarning;
    /**
     * Defaults to true. When false, picks and located cities are still reported but not written to
     * preferences.
     */
    private boolean mSaveWhenSelected = true;

    /**
     * Compares the provider's located city with the one stored in preferences. Example: stored A,
     * located B, warning not yet canceled, so the dialog is shown and nothing is saved; stored A,
     * located A, so A is saved again when the flag allows. The dialog is built with the event's
     * city, not with mine.
     */
    public void onLocationSuccess(CityModel city) {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        MyLocationProvider instance = MyLocationProvider.getInstance();
        CityModel mine = instance.getLocatedCity();
        CityModel from = instance.getLocationFromPreferences();
        if (!instance.isChangeWarningCanceled() && mine != null && from != null && !mine.equals(from)) {
            buildChangeCityWarning(city);
        } else if (mine != null && mSaveWhenSelected) {
            instance.saveLocationToPreferences(mine);
        }
    }

    public void onLocationFailed() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    public void onLocationStart() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    public static AreaPickerFragment newInstance(Bundle b) {
        AreaPickerFragment fragment = new AreaPickerFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Sets only the save flag, so mFullScreen stays false and the province list keeps its left
     * padding.
     */
    public static AreaPickerFragment newInstance(boolean saveWhenSelected) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_SAVE_WHEN_SELECTED, saveWhenSelected);
        return newInstance(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the field defaults stand: not full screen, and saving on selection.
        Bundle args = getArguments();
        if (args != null) {
            mFullScreen = args.getBoolean(ARG_FULL_SCREEN, false);
            mSaveWhenSelected = args.getBoolean(KEY_SAVE_WHEN_SELECTED, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mInitialized) {
            // A version below 1 means the area data has not been set up yet, so AreaInitLoader
            // runs. Otherwise the list comes from DiscountCityManager, which onLoadFinished fills
            // after an earlier load.
            if (AreaDbUtils.getInstance(getActivity()).getVersion() < 1) {
                Loader<List<AreaModel>> loader = getLoaderManager().initLoader(ID_LOADER_INIT, null, this);
                // initLoader returns any existing loader with this id instead of creating one, and
                // forceLoad starts its background load explicitly.
                if (loader != null) loader.forceLoad();
            } else {
                loadFromDatabase();
            }
        }
    }

    private void loadFromDatabase() {
        // The list arrives through a callback and goes straight to fillAdapter, without passing
        // through onLoadFinished.
        DiscountCityManager.getInstance().get(new DiscountCityManager.Listener() {
            @Override
            public void onComplete(List<AreaModel> list) {
                fillAdapter(list);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_area_picker, inflater, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tearing down both loaders and the location registration keeps results and events from
        // reaching views that no longer exist.
        getLoaderManager().destroyLoader(ID_LOADER_INIT);
        getLoaderManager().destroyLoader(ID_LOAD_DATA);
        MyLocationProvider.getInstance().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. It sizes the right drawer, makes its scrim transparent, creates the
        // CityFragment once and locks the right drawer closed.
        calculateDrawerRight();
        mDrawerLayout.setDrawerListener(this);
        mDrawerLayout.setScrimColor(UiUtils.getColor(getActivity(), android.R.color.transparent));
        if (mCityFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_SAVE_WHEN_SELECTED, mSaveWhenSelected);
            mCityFragment = CityFragment.newInstance(bundle);
            // CityFragment gets both the inner and outer drawers so that it can close them itself.
            mCityFragment.setDrawerLayout(mDrawerLayout, mOutDrawerLayout);
            if (!mCityFragment.isAdded())
                getFragmentManager().beginTransaction().replace(R.id.fragment_city_right, mCityFragment, "CityFragment").commitAllowingStateLoss();
        }
        // Keeps the city drawer from being swiped open. onItemClicked unlocks it before opening,
        // and onDrawerClosed locks it again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        mTextFloat.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SEARCH_CITY:
                if (resultCode == Activity.RESULT_OK) {
                    // SearchCityActivity returns a serialized CityModel under "_result_data"; it
                    // goes through the same path as a tap in the list.
                    CityModel city = (CityModel) data.getSerializableExtra("_result_data");
                    selectCityAndClose(city);
                }
                break;
        }
    }

    @OnItemClick(R.id.amazing_list_view)
    public void onItemClicked(int position) {
        MyLocationProvider provider = MyLocationProvider.getInstance();
        // Position 0 is the located-city row. After a failed locate, a tap restarts location and
        // refreshes the list; otherwise it picks the located city, and does nothing while none is
        // known yet.
        if (position == 0) {
            if (provider.isLocateFailed()) {
                provider.start();
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
            } else {
                if (provider.getLocatedCity() != null) {
                    selectCityAndClose(provider.getLocatedCity());
                }
            }
        } else {
            // Items that are not ProvinceModel are ignored.
            Object item = mAmazingListView.getItemAtPosition(position);
            if (item instanceof ProvinceModel) {
                ProvinceModel province = (ProvinceModel) item;
                ArrayList<CityModel> cities = province.getCityModels();
                // A province with exactly one city selects it at once and closes the picker. A
                // province with any other count, including zero, goes to the city drawer instead.
                if (cities.size() == 1) {
                    CityModel city = cities.get(0);
                    selectCityAndClose(city);
                } else {
                    mCityFragment.setData(province);
                    mCityFragment.setAreaSelectListener(mOnAreaSelectListener);
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    mDrawerLayout.openDrawer(Gravity.END);
                }
            }
        }
    }

    public void start() {
        // Stops any locate in progress, then registers and starts afresh, so repeated calls do not
        // stack registrations. The chain relies on stop and register returning the provider.
        MyLocationProvider.getInstance().stop().register(this).start();
    }

    public void stop() {
        MyLocationProvider.getInstance().unregister(this).stop();
    }

    @SuppressLint("RtlHardcoded")
    @OnClick({R.id.text_close, R.id.layout_province})
    public void closeOuterDrawer() {
        mOutDrawerLayout.closeDrawer(Gravity.END);
    }

    @OnClick(R.id.btn_search)
    public void search() {
        Intent intent = new Intent(getActivity(), SearchCityActivity.class);
        startActivityForResult(intent, REQUEST_SEARCH_CITY);
        // Called right after starting the activity so that the custom enter animations replace the
        // default transition.
        getActivity().overridePendingTransition(R.anim.activity_in_translate_horizontal_anim_city_search,
                R.anim.activity_in_alpha_anim);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onDrawerOpened(View drawerView) {
        // While the inner city drawer is open, the outer drawer is locked open, so a swipe cannot
        // dismiss both at once.
        mOutDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, Gravity.END);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onDrawerClosed(View drawerView) {
        mOutDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
        // Restores swiping on the outer drawer and locks the inner one closed again, matching the
        // state left by onStart.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    public void setFrameDrawer(DrawerLayout drawer) {
        mOutDrawerLayout = drawer;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public boolean onBackPressed() {
        // Back closes one level at a time: the inner city drawer if it is open, otherwise the
        // outer drawer. It returns true only when the outer drawer was open, so the host handles
        // back in every other case.
        if (mOutDrawerLayout != null && mOutDrawerLayout.isDrawerOpen(Gravity.END)) {
            if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.END)) {
                mDrawerLayout.closeDrawer(Gravity.END);
            } else {
                closeOuterDrawer();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The right drawer is made exactly one screen wide. Unless the picker is full screen, the
     * province list gets a left padding of one sixth of the width; for example, 1080 px gives
     * (int)(1080 / 6.0f) = 180 px.
     */
    private void calculateDrawerRight() {
        int width = UiUtils.getScreenWidth(getActivity());
        ViewGroup.LayoutParams params = mDrawerRight.getLayoutParams();
        if (params == null) params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = width;
        mDrawerRight.setLayoutParams(params);
        mLayoutProvince.setPadding(mFullScreen ? 0 : (int) (width / 6.0f), 0, 0, 0);
    }

    private void selectCityAndClose(CityModel city) {
        // Saving happens before the listener is told, and the outer drawer closes last, even when
        // no listener is set.
        if (mSaveWhenSelected) MyLocationProvider.getInstance().saveLocationToPreferences(city);
        if (mOnAreaSelectListener != null) mOnAreaSelectListener.onAreaSelected(city);
        closeOuterDrawer();
    }

    /**
     * Confirm closes the city drawer through CityFragment, makes the event's city the provider's
     * data, saves it when allowed and reports it. Cancel and back-dismissal share one path: they
     * mark the warning canceled, so onLocationSuccess stops asking, close the inner drawer if open
     * and post WARNING_CANCELED on the bus.
     */
    private void buildChangeCityWarning(CityModel city) {
        if (mWarning != null && mWarning.isShowing()) mWarning.dismiss();
        final MyLocationProvider provider = MyLocationProvider.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final CityModel cityModel = city;
        builder.setMessage(getString(R.string.text_warning_change_city))
                .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCityFragment.close();
                        provider.setData(cityModel);
                        if (mSaveWhenSelected) provider.saveLocationToPreferences(cityModel);
                        if (mOnAreaSelectListener != null) mOnAreaSelectListener.onAreaSelected(cityModel);
                    }
                })
                .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        provider.setChangeWarningCanceled();
                        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.END)) {
                            mDrawerLayout.closeDrawer(Gravity.END);
                        }
                        BusProvider.getInstance().post(new LocateEvent(LocateEvent.LocateState.WARNING_CANCELED));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        provider.setChangeWarningCanceled();
                        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.END)) {
                            mDrawerLayout.closeDrawer(Gravity.END);
                        }
                        BusProvider.getInstance().post(new LocateEvent(LocateEvent.LocateState.WARNING_CANCELED));
                    }
                });
        mWarning = builder.create();
        mWarning.show();
    }

    @Override
    public Loader<List<AreaModel>> onCreateLoader(int id, Bundle args) {
        // Any id other than the two loader ids yields null.
        return id == ID_LOADER_INIT ? new AreaInitLoader(getActivity()) : id == ID_LOAD_DATA ? new LoadLoader(getActivity()) : null;
    }

    @Override
    public void onLoadFinished(Loader<List<AreaModel>> loader, List<AreaModel> data) {
        // Null data is ignored and mInitialized stays false, so the next resume tries again.
        // Non-null data is also handed to DiscountCityManager, which later resumes read from.
        if (data != null) {
            DiscountCityManager.getInstance().setData(data);
            fillAdapter(data);
            mInitialized = true;
        }
    }

    private void fillAdapter(List<AreaModel> data) {
        // Each call replaces the adapter and inflates a new pinned header for the list.
        mAdapter = new ProvinceAdapter(getActivity(), data);
        mAmazingListView.setAdapter(mAdapter);
        View pinner = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pinner_grey, mAmazingListView, false);
        mAmazingListView.setPinnedHeaderView(pinner);
        String[] sections = mAdapter.getSections();
        if (sections != null && sections.length > 0) {
            // The letter bar gets the height left over after the screen chrome, computed in
            // calculateLetterView.
            int height = calculateLetterView();
            // the first section is left out of the letter bar
            List<String> temp = new ArrayList<>(Arrays.asList(sections));
            temp.remove(0);
            // The index passed back to onLetterSelected counts from this shortened list. Example:
            // sections [X, A, B] show as [A, B], and tapping B gives index 1.
            mLetterCataView.setCataLetter(temp, height, -1, -1);
            mLetterCataView.setLetterListener(this);
        }
    }

    private int calculateLetterView() {
        // The bar height is the screen height minus the status bar, two margins and two city rows.
        // Example: 1920 − 60 − 2·20 − 2·100 = 1620 px, with the two dimensions truncated only at
        // the final cast.
        final int screenHeight = UiUtils.getScreenHeight(getActivity());
        int letterViewHeight = (int) (screenHeight - UiUtils.getStateBarHeight(getActivity()));
        letterViewHeight -= (getResources().getDimension(R.dimen.size_margin_top_and_bottom_slide_letter) * 2);
        letterViewHeight -= (getResources().getDimension(R.dimen.height_item_city) * 2);
        return letterViewHeight;
    }

    @Override
    public void onLoaderReset(Loader<List<AreaModel>> loader) {
    }

    @Override
    public void onLetterSelected(int index, String letter) {
        // Adds back the first section left out of the bar. In the example, index 1 becomes section
        // 2, which is B in the adapter's section list.
        index++;
        if (mAdapter != null && mAmazingListView != null) {
            mTextFloat.setText(letter);
            // The floating letter stays visible until onTouchEnd hides it.
            mTextFloat.setVisibility(View.VISIBLE);
            mAmazingListView.setSelection(mAdapter.getPositionForSection(index));
        }
    }

    @Override
    public void onTouchEnd() {
        mTextFloat.setVisibility(View.GONE);
    }

    public void setAreaSelectListener(OnAreaSelectListener listener) {
        mOnAreaSelectListener = listener;
    }

    /**
     * Lets the host refresh the list when the picker is shown.
     */
    public void opened() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void theme() {
        // Each view takes the resource the theme attribute points to, falling back to the named
        // white-theme drawable or color.
        findViewById(R.id.layout_province_list).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
        findViewById(R.id.layout_province_list_top).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_title, R.drawable.drawable_of_title_white));
        ((TextView) findViewById(R.id.text_title)).setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        ((TextView) findViewById(R.id.text_close)).setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_28b1e5, R.color.color_28b1e5));
        findViewById(R.id.text_close).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_click_selector, R.drawable.bg_click_selector));
        findViewById(R.id.divider_layout_province_list).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        findViewById(R.id.divider_layout_province_list_search).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        findViewById(R.id.layout_search).setBackgroundColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_f8f8f8, R.color.color_f8f8f8));
        ((Button) findViewById(R.id.btn_search)).setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_hint, R.color.text_color_of_hint_white));
        findViewById(R.id.btn_search).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_search_city, R.drawable.bg_search_city));
        findViewById(R.id.image_search).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_search, R.drawable.ic_search));

        findViewById(R.id.letter_cata_view).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_slide_indicator_city, R.drawable.bg_slide_indicator_city));
        findViewById(R.id.text_float).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_text_indicator_city, R.drawable.bg_text_indicator_city));
        ((TextView) findViewById(R.id.text_float)).setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));

        int searchPadding = getResources().getDimensionPixelSize(R.dimen.padding_search_padding);
        findViewById(R.id.btn_search).setPadding(searchPadding, 0, searchPadding, 0);
        // The pinned header is inflated again so that it uses the current theme; it replaces the
        // one set in fillAdapter.
        View pinner = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pinner_grey, mAmazingListView, false);
        mAmazingListView.setPinnedHeaderView(pinner);

        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        // The letter bar is themed through its own method, with the current theme's indicator
        // drawable.
        if (mLetterCataView != null) mLetterCataView.updateTheme(getActivity(), UiUtils.getThemedDrawable(getActivity(), R.attr.bg_slide_indicator_city));
    }

    /**
     * Location events are dispatched by state. States without a case, such as WARNING_CANCELED,
     * are ignored.
     */
    public void onEventMainThread(LocateEvent event) {
        LocateEvent.LocateState state = event.getState();
        switch (state) {
            case START:
                onLocationStart();
                break;
            case SUCCESS:
                onLocationSuccess(event.getCity());
                break;
            case FAILED:
                onLocationFailed();
                break;
        }
    }

    /**
     * Receives the chosen city from list taps, search results, the located row and the change-city
     * dialog.
     */
    public interface OnAreaSelectListener {
        void onAreaSelected(CityModel city);
    }

    /**
     * Builds the full area tree from storage: every area gets its provinces, and every province
     * gets its cities. A null result from AreaModel.getAll means no iterations, so null is
     * returned, and onLoadFinished ignores it.
     */
    static class LoadLoader extends BaseAsyncLoader<List<AreaModel>> {
        public LoadLoader(Context context) {
            super(context);
        }

        @Override
        public List<AreaModel> loadInBackground() {
            List<AreaModel> areaModels = AreaModel.getAll();
            int size = areaModels == null ? 0 : areaModels.size();
            for (int i = 0; i < size; i++) {
                AreaModel area = areaModels.get(i);
                List<ProvinceModel> provinces = ProvinceModel.getAll(area);
                // The provinces are copied into a new ArrayList before being set, and the cities
                // below are handled the same way.
                area.setProvinceModels(new ArrayList<>(provinces));
                int provinceSize = provinces.size();
                for (int j = 0; j < provinceSize; j++) {
                    ProvinceModel province = provinces.get(j);
                    List<CityModel> cities = CityModel.getAll(province);
                    province.setCityModels(new ArrayList<>(cities));
                }
            }
            return areaModels;
        }

        @Override
        protected void onReleaseResources(List<AreaModel> data) {
        }
    }
}
