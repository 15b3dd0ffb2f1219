/*
 * Hosts a car-series screen: a tab strip over a ViewPager of eight child tabs, a right-side drawer
 * whose content the tabs supply, a hidden share panel and a snackbar area. onCreate reads the
 * series arguments; onViewCreated configures the drawer, the share panel and the pager, whose
 * adapter hands each new tab this fragment as listener and records it in mFragmentArray so page
 * selection, drawer and back-press events reach the current tab. The chosen city lives in the
 * process-wide SeriesUtil singleton; onStart, the city-change dialog and setLastLocationModel
 * update it before notifying the news and sales tabs. When the summary tab reports its data, the
 * share button is enabled and a statistics request is sent.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldanex.helpers.OSVersionUtils;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.series.CarSeriesDiscountFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.SystemUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.cache.Cache;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelper;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelperInjector;
import com.dorrorel.activity.utils.drawer.DrawerOpenedListener;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.utils.request.SpecialOfferInStorageBuilder;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.weibo.WeiboResponseActivity;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.PagerSelectListener;
import com.dorrorel.activity.widget.PagerSlidingTabStrip;
import com.dorrorel.activity.widget.SelectedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class CarSeriesFragment extends BaseFragment
        implements DrawerLayout.DrawerListener, BackPressedListener,
        CarSeriesAllFragment.ImageClickListener, ShareFragment.ShareInterface,
        CarSeriesActivity.SeriesInterface, DrawerLayoutHelper, WeiboResponseActivity.ResponseListener {
    /**
     * Tab positions used by getItem and onPageSelected; they match the order of TITLES. The eighth
     * tab, position 7, has no constant.
     */
    private static final int INDEX_SUMMARY = 0;//综合
    private static final int INDEX_DISCOUNT = 1;//降价
    private static final int INDEX_PARAMS = 2;//配置
    private static final int INDEX_IMAGE = 3;//图片
    private static final int INDEX_SALE = 4;//经销商
    private static final int INDEX_FORUM = 5;//论坛
    private static final int INDEX_NEWS = 6;//新闻
    /**
     * getCount returns this array's length, so there are eight pages and the title order fixes the
     * page order.
     */
    public static final String[] TITLES = {"综合", "降价", "配置", "图片", "经销商", "论坛", "资讯", "视频"};
    public static final String FROM_TYPE = "type";
    public static final String ARG_SERIES_ID = "_series_id";
    public static final String ARG_SERIES_NAME = "_series_name";
    public static final String TAG = "CarSeriesFragment";
    public static final String KEY_POSITION = "position";
    /**
     * FROM_TYPE value that makes the pager open on the image tab and passes "initialize" to that
     * tab.
     */
    public static final int VALUE_TYPE_SEARCH = 1;

    private int mSeriesId;
    private String mSeriesName;
    private int mFromType;
    @InjectView(R.id.view_btn)
    View mViewBtn;
    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;
    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.text_city)
    TextView mTextCity;
    @InjectView(R.id.text_more)
    TextView mTextMore;

    private AlertDialog mAlertDialog;
    private ShareFragment mShareFragment;
    private Fragment mFragmentRight;
    /**
     * Position-to-fragment map filled by getItem; onPageSelected reads it to find the current tab,
     * and the forum case reads it to reuse and link fragments.
     */
    private SparseArray<Fragment> mFragmentArray = new SparseArray<>();
    /**
     * Target of drawer open/close forwarding; seeded with the summary tab when it is created, then
     * replaced on every page selection.
     */
    private Fragment mCurrentFragment;
    private SnackUtil mSnackUtil;
    private CarSeriesDiscountFragment mDiscountFragment;
    private CarSeriesNewsFragment mNewsFragment;
    private CarSeriesSalesAgencyFragment mSalesFragment;

    /**
     * Share values stay null until the summary tab calls onDataLoaded; the more button is disabled
     * until then.
     */
    private String mTargetUrl;
    private String mImgShare;
    private String mPrice;
    /**
     * Opened in onCreate and closed in onDestroy.
     */
    private DiskCache mDiskCache;


    /**
     * The bundle should carry ARG_SERIES_ID, ARG_SERIES_NAME and FROM_TYPE; onCreate and getItem
     * both read it, and missing ints read as 0.
     */
    public static CarSeriesFragment newInstance(Bundle bundle) {
        CarSeriesFragment fragment = new CarSeriesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced without a check, so the fragment must be created through
        // newInstance or another path that sets arguments.
        mSeriesId = getArguments().getInt(ARG_SERIES_ID);
        mSeriesName = getArguments().getString(ARG_SERIES_NAME);
        mFromType = getArguments().getInt(FROM_TYPE);

        // Seeds the shared city from the stored location before any tab exists, so tabs and
        // inStorage read it; it stays null when no location has been stored.
        SeriesUtil.getInstance().setCityModel(MyLocationProvider.getInstance().getLocationFromPreferences());
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity(), Cache.CAR);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Compares the stored location with the shared one to pick up a city change made elsewhere
        // while this fragment was stopped.
        CityModel model = MyLocationProvider.getInstance().getLocationFromPreferences();
        CityModel lastCityModel = SeriesUtil.getInstance().getCityModel();
        //如果城市没有初始化 或者为null 或者相同，不做处理；
        if (lastCityModel == null || model == null || lastCityModel.equals(model)) {
            return;
        }
        //否则更新城市
        SeriesUtil.getInstance().setCityModel(model);
        // Only tabs the adapter has already created are notified.
        if (mNewsFragment != null)
            mNewsFragment.onCityChangeConfirmed(model);
        if (mSalesFragment != null) {
            mSalesFragment.onCityChangeConfirmed(model);
        }
        mTextCity.setText(SeriesUtil.getInstance().getCityModel().getCityName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the two onEvent handlers run only
        // while the view exists.
        BusProvider.getInstance().register(this);
        return setContentView(R.layout.fragment_car_series, inflater, container);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The snack helper is keyed on this fragment and released in onDestroyView.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

        //默认不选城市
        mTextCity.setVisibility(View.GONE);
        mTextMore.setEnabled(false);//初始不启用

        // The drawer is configured before the adapter is set, since the tabs created by the
        // adapter receive this fragment as their drawer helper.
        setupDrawer();
        setupMore();

        // With eight pages, a limit of 7 on each side puts every page in range, so all tabs are
        // created at setup and none is destroyed while swiping; this keeps the fragment references
        // set in getItem live.
        mViewPager.setOffscreenPageLimit(7);
        mViewPager.setAdapter(new PagerAdapter(getChildFragmentManager()));
        mPagerSlidingTabStrip.setViewPager(mViewPager);

        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Logs an analytics event per tab; position 7 logs none.
                switch (position) {
                    case INDEX_SUMMARY:
                        MobclickAgent.onEvent(getActivity(), "zonghe");
                        break;
                    case INDEX_DISCOUNT:
                        MobclickAgent.onEvent(getActivity(), "chexi-jiangjia");
                        break;
                    case INDEX_PARAMS:
                        MobclickAgent.onEvent(getActivity(), "peizhibiaoqian");
                        break;
                    case INDEX_IMAGE:
                        MobclickAgent.onEvent(getActivity(), "tupian");
                        break;
                    case INDEX_SALE:
                        MobclickAgent.onEvent(getActivity(), "jingxiaoshang");
                        break;
                    case INDEX_FORUM:
                        MobclickAgent.onEvent(getActivity(), "chexi-luntan");
                        break;
                    case INDEX_NEWS:
                        MobclickAgent.onEvent(getActivity(), "zixun");
                        break;
                }
                // Looks up the fragment for the new page and forwards the selection through
                // whichever of the two listener interfaces it implements.
                mCurrentFragment = mFragmentArray.get(position);
                if (mCurrentFragment instanceof SelectedListener)
                    ((SelectedListener) mCurrentFragment).onSelected();

                if (mCurrentFragment instanceof PagerSelectListener)
                    ((PagerSelectListener) mCurrentFragment).onSelect(position);

                // The image tab gets the narrower drawer; every other tab gets a full-width one.
                if (mCurrentFragment instanceof CarSeriesImageFragment) {
                    invalidateDrawerWidth(false);
                } else {
                    invalidateDrawerWidth(true);
                }
                // Every tab but news passes false for the city label; the news tab leaves it as it
                // was, so there its visibility follows CityVisibilityChangeEvent.
                if (position != INDEX_NEWS) {
                    fadeGone(false, mTextCity);
                }

                // The summary tab is the only one that passes true for mViewBtn.
                fadeGone(position == INDEX_SUMMARY, mViewBtn);
            }
        });

        // Opening from search starts on the image tab and narrows the drawer straight away, as the
        // image tab does when selected.
        if (mFromType == VALUE_TYPE_SEARCH) {
            mViewPager.setCurrentItem(INDEX_IMAGE);
            invalidateDrawerWidth(false);
        }
    }


    @Override
    public void onDestroyView() {
        // Snack helper and bus subscription are released before super, and pending requests tagged
        // with this fragment are cancelled after it.
        SnackHelper.getInstance().destroy(this);
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
        cancelAllRequests(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DiskCacheHelper.closeDiskCache(mDiskCache);
    }

    @OnClick(R.id.view_back)
    public void back() {
        getActivity().finish();
    }

    @OnClick(R.id.text_city)
    public void selectCity() {
        // Only posts a bus event; the city picker is handled by whoever subscribes to
        // SelectCityEvent.
        BusProvider.getInstance().post(new CarSeriesNewsFragment.SelectCityEvent());
    }


    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (mCurrentFragment instanceof DrawerOpenedListener)
            ((DrawerOpenedListener) mCurrentFragment).onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Relocking on close means the drawer cannot be swiped open and opens only through
        // displayDrawerLayout.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (mCurrentFragment instanceof CarSeriesSalesAgencyFragment)
            ((CarSeriesSalesAgencyFragment) mCurrentFragment).onDrawerClosed();
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Back is offered first to the drawer's content fragment, then to the share panel, then used
     * to close an open end drawer; false lets the host handle it.
     */
    @Override
    public boolean onBackPressed() {
        if (mFragmentRight instanceof BackPressedListener
                && ((BackPressedListener) mFragmentRight).onBackPressed()) {
            return true;
        }

        if (mShareFragment != null && mShareFragment.onBackPressed()) {
            return true;
        }

        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawers();
            return true;
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mShareFragment != null)
            mShareFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showSuccess(String text) {
        // Uses the themed drawable when the theme defines the attribute, otherwise the white
        // fallback; showFail follows the same pattern.
        int resId = UiUtils.getThemedResourceId(getActivity(),
                R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        mSnackUtil.setBackgroundResId(resId);
        mSnackUtil.show(text);
    }

    @Override
    public void showFail(String text) {
        int resId = UiUtils.getThemedResourceId(getActivity(),
                R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSnackUtil.setBackgroundResId(resId);
        mSnackUtil.show(text);
    }

    @Override
    public void displayDrawerLayout(Fragment fragment, String tag, int gravity) {
        // Swaps the drawer content, then unlocks and opens; onDrawerClosed locks it again.
        showOrAddFragment(fragment, fragment.isAdded(), tag);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(gravity);
    }

    @Override
    public void closeDrawerLayout(int gravity) {
        mDrawerLayout.closeDrawer(gravity);
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    @Override
    public View getDrawer() {
        return mDrawerRight;
    }

    /**
     * Starts locked closed, sets the scrim and this fragment as listener, and sizes the drawer to
     * about five sixths of the screen width.
     */
    private void setupDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // getColor with a Theme argument exists only from API 23, so older releases use the
        // single-argument form.
        if (OSVersionUtils.hasM())
            mDrawerLayout.setScrimColor(getResources()
                    .getColor(R.color.color_dim_transparent, getActivity().getTheme()));
        else
            mDrawerLayout.setScrimColor(getResources().getColor(R.color.color_dim_transparent));
        mDrawerLayout.setDrawerListener(this);
        ViewGroup.LayoutParams layoutParams = mDrawerRight.getLayoutParams();
        // When the drawer has no layout params yet, MATCH_PARENT params are created and only their
        // width is then overwritten.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Screen width times 1/1.2; for example a 1080 px wide screen gives about 900 px, and the
        // cast drops any fraction.
        layoutParams.width = (int) (UiUtils.getScreenWidth(getActivity()) * (1 / 1.2f));
        mDrawerRight.setLayoutParams(layoutParams);
    }

    @Override
    public void invalidateDrawerWidth(boolean fullScreen) {
        ViewGroup.LayoutParams layoutParams = mDrawerRight.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // fullScreen true uses the whole screen width; false uses the same five-sixths width as
        // setupDrawer.
        layoutParams.width = fullScreen ? UiUtils.getScreenWidth(getActivity()) :
                (int) (UiUtils.getScreenWidth(getActivity()) * (1 / 1.2f));
        mDrawerRight.setLayoutParams(layoutParams);
    }

    /**
     * Keeps one visible drawer content fragment in fragment_container_right: a different fragment
     * hides the current one and is added or shown, while passing the current one again commits an
     * empty transaction.
     */
    public void showOrAddFragment(Fragment fragment, boolean isAdd, String tag) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (mFragmentRight == null) {
            // On the first call the caller's isAdd decides whether to add; later calls check
            // fragment.isAdded directly.
            if (!isAdd)
                ft.add(R.id.fragment_container_right, fragment, tag);
            mFragmentRight = fragment;
        } else if (mFragmentRight != fragment) {
            ft.hide(mFragmentRight);
            if (!fragment.isAdded()) { // 先判断是否被add过
                ft.add(R.id.fragment_container_right, fragment, tag);
            } else {
                ft.show(fragment);
            }
            mFragmentRight = fragment;
        }
        ft.commit();
    }

    @Override
    public void onImageClick() {
        MobclickAgent.onEvent(getActivity(), "chexidaotu");
        // Switches to the image tab with a smooth scroll; the page-change listener then does the
        // usual selection work.
        mPagerSlidingTabStrip.setCurrentItem(INDEX_IMAGE, true);
    }

    private void setupMore() {
        // The share panel goes through this fragment's own fragment manager rather than the child
        // one, and replace removes anything already in fragment_container_more before adding it
        // hidden.
        FragmentManager fm = getFragmentManager();
        mShareFragment = ShareFragment.newInstance(null);
        fm.beginTransaction().replace(R.id.fragment_container_more, mShareFragment, "ShareFragment")
                .hide(mShareFragment).commit();
    }

    @OnClick(R.id.text_more)
    public void more() {
        MobclickAgent.onEvent(getActivity(), "gengduo");
        // Toggles the panel: when hidden it is filled with the current series name and share
        // values and shown, otherwise it is hidden.
        if (mShareFragment != null && mShareFragment.isHidden()) {
            Bundle bundle = new Bundle();
            bundle.putInt("share_type", 5);
            bundle.putString("share_title", mSeriesName);
            bundle.putString("share_target_url", mTargetUrl);
            bundle.putString("share_img_url", mImgShare);
            bundle.putString("share_price", mPrice);
            mShareFragment.setData(this, bundle);
            mShareFragment.showFragment();
        } else if (mShareFragment != null) {
            mShareFragment.hideFragment();
        }
    }


    @Override
    public void warning(final CityModel cityModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.text_warning_change_city))
                .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyLocationProvider instance = MyLocationProvider.getInstance();
                        instance.setData(cityModel);
                        instance.saveLocationToPreferences(cityModel);
                        // invalidateCity already notifies news and sales unless they are on
                        // screen, so the calls below notify them again in that case.
                        invalidateCity(cityModel);
                        if (mSalesFragment != null) {
                            mSalesFragment.onCityChangeConfirmed(cityModel);
                        }
                        if (mNewsFragment != null)
                            mNewsFragment.onCityChangeConfirmed(cityModel);
                        if (mDiscountFragment != null)
                            mDiscountFragment.warningConfirm();
                    }
                }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyLocationProvider.getInstance().setChangeWarningCanceled();
                if (mSalesFragment != null)
                    mSalesFragment.onCityChangeCanceled(cityModel);
                if (mNewsFragment != null)
                    mNewsFragment.onCityChangeCanceled(cityModel);
                if (mDiscountFragment != null)
                    mDiscountFragment.warningCancel();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mSalesFragment != null)
                    mSalesFragment.onCityChangeCanceled(cityModel);
                if (mNewsFragment != null)
                    mNewsFragment.onCityChangeCanceled(cityModel);
                if (mDiscountFragment != null)
                    mDiscountFragment.warningCancel();
            }
        });
        // A dialog still showing is dismissed first, so repeated warnings never stack.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    /**
     * Stores the city for all tabs and updates the label. News is skipped while the news tab is
     * current, and sales is skipped while the sales tab is current.
     */
    private void invalidateCity(CityModel cityModel) {
        SeriesUtil.getInstance().setCityModel(cityModel);
        mTextCity.setText(SeriesUtil.getInstance().getCityModel().getCityName());
        if (mNewsFragment != null && mViewPager.getCurrentItem() != INDEX_NEWS) {
            mNewsFragment.onCityChangeConfirmed(cityModel);
        }
        if (mSalesFragment != null && mViewPager.getCurrentItem() != INDEX_SALE) {
            mSalesFragment.onCityChangeConfirmed(cityModel);
        }
    }

    @Override
    public void setLastLocationModel(CityModel model) {
        // Same update as a confirmed change, but without saving the location or notifying the
        // discount tab.
        invalidateCity(model);
    }

    /**
     * Creates the tab fragments on demand and receives the summary tab's loaded data.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter
            implements CarSeriesAllFragment.DataLoadedListener {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // This is the outer fragment's own arguments bundle, so KEY_POSITION is overwritten on
            // every call and ends up holding the last position created.
            Bundle arguments = getArguments();
            arguments.putInt(KEY_POSITION, position);
            switch (position) {
                case INDEX_SUMMARY:
                    fragment = CarSeriesAllFragment.newInstance(arguments);
                    ((CarSeriesAllFragment) fragment).setImageClickListener(CarSeriesFragment.this);
                    ((CarSeriesAllFragment) fragment).setDataLoadedListener(this);
                    // The first page shows without a selection callback, so the summary tab is set
                    // as current here.
                    mCurrentFragment = fragment;
                    break;
                case INDEX_DISCOUNT:
                    fragment = CarSeriesDiscountFragment.newInstance(position, mSeriesId);
                    mDiscountFragment = (CarSeriesDiscountFragment) fragment;
                    mDiscountFragment.setSeriesListener(CarSeriesFragment.this);
                    break;
                case INDEX_PARAMS:
                    fragment = CarSeriesParamsFragment.newInstance(mSeriesId);
                    break;
                case INDEX_IMAGE:
                    if (mFromType == VALUE_TYPE_SEARCH) {
                        arguments.putBoolean("initialize", true);
                    }
                    fragment = CarSeriesImageFragment.newInstance(arguments);
                    ((CarSeriesImageFragment) fragment).setSeriesListener(CarSeriesFragment.this);
                    break;
                case INDEX_SALE:
                    fragment = CarSeriesSalesAgencyFragment.newInstance(arguments);
                    ((CarSeriesSalesAgencyFragment) fragment).setSeriesListener(CarSeriesFragment.this);
                    mSalesFragment = (CarSeriesSalesAgencyFragment) fragment;
                    break;
                case INDEX_FORUM:
                    // An existing forum fragment is reused; it is linked to the summary tab, which
                    // exists by then because page 0 is created before page 5 at setup.
                    fragment = mFragmentArray.get(position);
                    if (fragment == null)
                        fragment = CarSeriesCommunityFragment.newInstance(arguments);
                    CarSeriesCommunityFragment communityFragment = (CarSeriesCommunityFragment) fragment;
                    Fragment fragmentAt = mFragmentArray.get(INDEX_SUMMARY);
                    if (fragmentAt instanceof CarSeriesAllFragment) {
                        ((CarSeriesAllFragment) fragmentAt).setClubReadyListener(communityFragment);
                    }
                    break;
                case INDEX_NEWS:
                    fragment = CarSeriesNewsFragment.newInstance(arguments);
                    mNewsFragment = (CarSeriesNewsFragment) fragment;
                    mNewsFragment.setSeriesListener(CarSeriesFragment.this);
                    break;
                // The last title's page, built from the series id alone.
                case 7:
                    fragment = XTVListFragment.getInstance(false, mSeriesId);
                    break;
            }
            if (fragment instanceof DrawerLayoutHelperInjector) {
                ((DrawerLayoutHelperInjector) fragment).setDrawerLayoutHelper(CarSeriesFragment.this);
            }
            // Stores the page so selection and the forum case can find it; a recreated page
            // replaces the old entry.
            mFragmentArray.put(position, fragment);

            if (fragment instanceof DrawerLayoutHelperInjector) {
                ((DrawerLayoutHelperInjector) fragment).setDrawerLayoutHelper(CarSeriesFragment.this);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public void onDataLoaded(String imageUrl, String webLink, String price) {
            mTextMore.setEnabled(true);
            mTargetUrl = webLink;
            mImgShare = imageUrl;
            mPrice = price;
            inStorage();
        }
    }


    private void inStorage() {
        // Logs the detail-view event, then sends the load-success record.
        MobclickAgent.onEvent(getActivity(), "chexixiangqing");
        inStorage(false, false);
    }

    /**
     * Builds one statistics request: uid only when logged in, city id "0" when no shared city is
     * set, series id as text. Example: no city and series 123 give city "0" and series "123".
     * favorite true marks it a collect record, otherwise a load record.
     */
    private void inStorage(boolean favorite, boolean add) {
        SpecialOfferInStorageBuilder builder = RequestUtil.createBuilder();
        LoginUtil util = LoginUtil.getInstance(getActivity());
        if (util.checkLogin()) {
            builder.withUid(util.getUid());
        }
        builder.withDeviceId(SystemUtil.getDeviceId(getActivity()))
                .withInStorage().withCityId(SeriesUtil.getInstance().getCityModel() == null ?
                "0" :
                SeriesUtil.getInstance().getCityModel().getCityId())
                .withSeriesId(mSeriesId == 0 ? "0" : String.valueOf(mSeriesId));
        if (favorite) {
            buildFavorite(builder, add);
        } else {
            buildLoadSuccess(builder);
        }

        RequestUtil.execute(builder);
    }

    private SpecialOfferInStorageBuilder buildFavorite(SpecialOfferInStorageBuilder builder, boolean add) {
        // Data type 3 with collect action 0 when adding and 1 when removing.
        builder.withDataType(3).withCollectAction(add ? 0 : 1);
        return builder;
    }

    private SpecialOfferInStorageBuilder buildLoadSuccess(SpecialOfferInStorageBuilder builder) {
        // Data type 4 marks a successful load.
        builder.withDataType(4);
        return builder;
    }

    public void onEvent(CityNameChangeEvent event) {
        // Bus handlers; the null check covers events arriving after reset has cleared the label.
        if (event != null && mTextCity != null)
            mTextCity.setText(event.name);
    }

    public void onEvent(CityVisibilityChangeEvent event) {
        if (event != null && mTextCity != null) {
            fadeGone(event.visible, mTextCity);
        }
    }

    @Override
    public void onResponse(boolean ok, String msg) {
        // Only a successful response shows a snack; failures show nothing.
        if (ok)
            success(mSnackUtil, msg);
    }

    public static class CityNameChangeEvent {
        /**
         * Read directly by this fragment's onEvent handler.
         */
        private String name;

        public CityNameChangeEvent(String name) {
            this.name = name;
        }

    }

    public static class CityVisibilityChangeEvent {
        /**
         * Read directly by this fragment's onEvent handler.
         */
        private boolean visible;

        public CityVisibilityChangeEvent(boolean visible) {
            this.visible = visible;
        }
    }

    public interface OnCityChangedListener {
        void onCityChangeConfirmed(CityModel cityModel);

        void onCityChangeCanceled(CityModel cityModel);
    }

    /**
     * Holds the single city shared by every tab and by inStorage. The nested Holder is initialized
     * on the first getInstance, creating exactly one instance; the field itself is read and
     * written without locking.
     */
    public static class SeriesUtil {
        private SeriesUtil() {
        }

        public static SeriesUtil getInstance() {
            return Holder.INSTANCE;
        }

        public static class Holder {
            public final static SeriesUtil INSTANCE = new SeriesUtil();
        }

        private CityModel mCityModel;

        public CityModel getCityModel() {
            return mCityModel;
        }

        public void setCityModel(CityModel cityModel) {
            mCityModel = cityModel;
        }
    }

}
