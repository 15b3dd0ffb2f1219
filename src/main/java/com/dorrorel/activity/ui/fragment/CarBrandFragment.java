/*
 * Shows an alphabetised car-brand list with a side letter index and opens a brand's series page in
 * a right-hand drawer. Once the view exists, a loader reads the brand set from the disk cache;
 * when it finishes, any cached data fills the adapter and a network request is sent, and CallBack
 * feeds that response into the same adapter. When the fragment was opened from the main screen it
 * also fetches a special offer. The adapter shows that offer, and it can be swapped for another
 * one through a separate cancellable request that drives a spinning progress view. The series page
 * is a single CarSubBrandFragment that is created on first use and reused afterwards; it is hidden
 * and shown with this fragment and receives back presses.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.jaldanex.net.CommFailedResult;
import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.nocacherequest.NoCacheRequestPresenterImpl;
import com.jaldanex.netrequest.nocacherequest.NoCacheRequestView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarBrandModel;
import com.dorrorel.activity.model.CarBrandSetModel;
import com.dorrorel.activity.model.CarHotBrandModel;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.ProvinceModel;
import com.dorrorel.activity.model.SpecialOfferModel;
import com.dorrorel.activity.request.CarBrandRequest;
import com.dorrorel.activity.request.analyst.SimpleAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.AudiCollegeActivity;
import com.dorrorel.activity.ui.cars.CarInfoActivity;
import com.dorrorel.activity.ui.LowestPriceActivity;
import com.dorrorel.activity.ui.MainExtraActivity;
import com.dorrorel.activity.ui.NewCarMarketActivity;
import com.dorrorel.activity.ui.PayAttentionActivity;
import com.dorrorel.activity.ui.adapter.CarBrandAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.brand.CarBrandDiscountActivity;
import com.dorrorel.activity.utils.PhoneUtils;
import com.dorrorel.activity.utils.SystemUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.LetterCataView;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class CarBrandFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<CarBrandSetModel>,
        LetterCataView.LetterListener, BackPressedListener, DrawerLayout.DrawerListener, CarBrandAdapter.Listener {
    /**
     * Also the prefix of the per-instance network request tag built in onCreate.
     */
    public static final String TAG = "CarBrandFragment";
    /**
     * Boolean argument read into mOriginMain; when true, the list gets bottom padding and special
     * offers are loaded.
     */
    public static final String KEY_FROM_MAIN = "_from_main";
    public static final String KEY_FULL_SCREEN = "_full_screen";

    @InjectView(R.id.layout_car_brand)
    View mLayoutCarBrand;
    @InjectView(R.id.amazing_list_view)
    AmazingListView mAmazingListView;
    @InjectView(R.id.text_float)
    TextView mTextFloat;
    @InjectView(R.id.letter_cata_view)
    LetterCataView mLetterCataView;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    /**
     * Null until the first fillAdapter call; several methods test it to tell whether any brand
     * data is on screen yet.
     */
    protected CarBrandAdapter mAdapter;
    protected DiskCache mDiskCache;
    protected CarBrandRequest mRequest;
    /**
     * Presenter for the replace-offer request. It is kept so the previous request can be cancelled
     * by mNetRequestTag before a new one starts and when the view is destroyed.
     */
    private NoCacheRequestPresenterImpl mNetRequest;
    private String mNetRequestTag;
    protected SnackUtil mSnackUtil;

    /**
     * The single series page, created by the first openSubBrand and reused for every later brand.
     */
    protected Fragment mCurrentFragment;

    //车型从主页进入
    protected boolean mOriginMain;
    //专场
    private SpecialOfferModel mSpeicalModel;
    //右侧滑抽屉
    protected DrawerLayout mDrawerLayout;
    /**
     * Both drawer fields stay null unless the host activity is a MainExtraActivity.
     */
    protected View mDrawerRight;
    /**
     * Hot-brand list kept from a special-offer response whose list was non-empty, and copied onto
     * each replacement offer.
     */
    private ArrayList<CarHotBrandModel> mCarhotBrandModels;

    /**
     * One rotation animator shared by all replace-offer requests; onRefreshSpecial points it at
     * the tapped holder's progress view.
     */
    private ObjectAnimator mProgressAnimator;

    /**
     * Passes the bundle as arguments so that onCreate can read KEY_FROM_MAIN.
     */
    public static CarBrandFragment newInstance(Bundle bundle) {
        CarBrandFragment fragment = new CarBrandFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments may be null, in which case mOriginMain keeps its default of false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOriginMain = bundle.getBoolean(KEY_FROM_MAIN);
        }

        // The same disk cache is handed to the cache loader and to every brand request.
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
        // hashCode makes the tag differ between instances, so cancelRequest only touches this
        // fragment's requests.
        mNetRequestTag = TAG + hashCode();

        // Created with no target. It turns 0 to 360 degrees in 600 ms at a linear rate, and with
        // an effectively endless repeat count it spins steadily until end or cancel is called.
        mProgressAnimator = ObjectAnimator.ofFloat(null, "rotation", 0f, 360f);
        mProgressAnimator.setRepeatCount(Integer.MAX_VALUE);
        mProgressAnimator.setDuration(600);
        mProgressAnimator.setInterpolator(new LinearInterpolator());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_brand, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The snack bar must exist before loadCache, because onError can run once the network
        // request that follows the cache load fails.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack,
                R.layout.layout_snack);

        // Order matters: setupViews hides the float letter and the refresh layout, setupDrawer
        // must run before an item click can open the drawer, and loadCache starts the
        // cache-then-network chain.
        setupViews();
        setupDrawer();
        loadCache();
    }

    @Override
    public void onDestroyView() {
        // Tear-down steps: release the snack bar, cancel pending requests tied to this fragment,
        // destroy the brand loader so it cannot deliver into dead views, cancel the replace-offer
        // request and stop the spinner.
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();

        cancelAllRequests(this);
        getLoaderManager().destroyLoader(CallBack.ID_BRANDS);

        if (mNetRequest != null)
            mNetRequest.cancelRequest(mNetRequestTag);

        if (mProgressAnimator.isRunning())
            mProgressAnimator.cancel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Favourites are checked each time the fragment is shown or hidden; the letter index is
        // rebuilt only when the adapter reports a change.
        notifyMyFavorite();
        // 显示或隐藏子品牌车系页
        showOrHideFragment(hidden);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when there is no series page or that page does not handle back, so the
        // caller processes the press itself.
        return mCurrentFragment instanceof BackPressedListener
                && ((BackPressedListener) mCurrentFragment).onBackPressed();
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void clickToRefresh() {
        // Replaces the refresh prompt with the progress bar and runs the network load again; when
        // the fragment came from main, load also requests the special offer again.
        fadeGone(true, mProgressBar);
        fadeGone(false, mLayoutClickToRefresh);
        load();
    }

    @OnItemClick(R.id.amazing_list_view)
    public void onItemClick(int position) {
        // The item is looked up by list position and only CarBrandModel items react. Brand ids -2
        // and -3 each log their own analytics event before the page opens.
        Object item = mAmazingListView.getItemAtPosition(position);
        if (item instanceof CarBrandModel) {
            int brandId = ((CarBrandModel) item).getBrandId();
            // Divider items are not clickable
            if (brandId == -6)
                return;

            if (brandId == -2) {
                MobclickAgent.onEvent(getActivity(), "remenche");
            } else if (brandId == -3) {
                MobclickAgent.onEvent(getActivity(), "chexi-wodeshoucang");
            }
            openSubBrand((CarBrandModel) item);
        }
    }

    /**
     * Opens the series page for a brand in the right drawer. With no page yet, a
     * CarSubBrandFragment carrying the brand under "_brand" is added to fragment_container_right;
     * otherwise the existing page is told to open the new brand and is shown.
     * commitAllowingStateLoss lets this run even after state is saved. The drawer is handed to the
     * page, unlocked on the end side and opened; onDrawerClosed locks it again.
     */
    public void openSubBrand(CarBrandModel model) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (mCurrentFragment == null) {
            // 没有实例化过页面,新建并添加
            Bundle bundle = new Bundle();
            bundle.putSerializable("_brand", model);
            mCurrentFragment = CarSubBrandFragment.newInstance(bundle);
            ft.add(R.id.fragment_container_right, mCurrentFragment,
                    "CarSubBrandFragment");
        } else {
            // 更换品牌并显示
            ((CarSubBrandFragment) mCurrentFragment).open(model);
            ft.show(mCurrentFragment);
        }
        ft.commitAllowingStateLoss();
        // 设置右侧滑抽屉
        ((CarSubBrandFragment) mCurrentFragment).setFrameDrawer(mDrawerLayout, mDrawerRight);
        // 打开车系页
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
        mDrawerLayout.openDrawer(mDrawerRight);
    }

    /**
     * Hides or shows the series page along with this fragment; does nothing before a brand has
     * been opened.
     */
    private void showOrHideFragment(boolean hidden) {
        if (mCurrentFragment != null) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (hidden) {
                ft.hide(mCurrentFragment);
            } else {
                ft.show(mCurrentFragment);
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Only a MainExtraActivity host supplies the drawer. It gets a dim scrim and this fragment as
     * listener, and the right panel is made as wide as the screen, with new layout params created
     * when it has none.
     */
    public void setupDrawer() {
        Activity parent = getActivity();
        if (parent instanceof MainExtraActivity) {
            mDrawerLayout = (DrawerLayout) parent.findViewById(R.id.drawer_layout);
            mDrawerRight = parent.findViewById(R.id.drawer_right);

            mDrawerLayout.setScrimColor(UiUtils.getColor(getActivity(), R.color.color_dim_transparent));
            mDrawerLayout.setDrawerListener(this);

            ViewGroup.LayoutParams lp = mDrawerRight.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            lp.width = UiUtils.getScreenWidth(getActivity());
            mDrawerRight.setLayoutParams(lp);
        }
    }


    private void setupViews() {
        mTextFloat.setVisibility(View.GONE);
        mLayoutClickToRefresh.setVisibility(View.GONE);
        // From main, bottom padding equal to the bottom indicator height keeps the end of the list
        // from sitting under that indicator.
        if (mOriginMain) {
            int height = getResources().getDimensionPixelSize(R.dimen.bottom_indicator_accurate_height);
            mFrameLayout.setPadding(0, 0, 0, height);
        }
    }

    /**
     * Called with cached data from the loader and with fresh data from CallBack, so it creates the
     * adapter once and updates it afterwards. The special-offer constructor or update is chosen
     * only by whether an offer has arrived yet. Both the progress bar and the refresh prompt are
     * hidden because data is now present.
     */
    protected void fillAdapter(CarBrandSetModel entity) {
        SpecialOfferModel model = mSpeicalModel;
        boolean isSpecical = model != null;

        fadeGone(false, mProgressBar);
        fadeGone(false, mLayoutClickToRefresh);

        if (mAdapter == null) {
            if (isSpecical) {
                mAdapter = new CarBrandAdapter(getActivity(), entity, model, mOriginMain);
            } else {
                mAdapter = new CarBrandAdapter(getActivity(), entity, mOriginMain);
            }
            mAdapter.setListener(this);
            mAmazingListView.setAdapter(mAdapter);
            // The pinned header is set here only for the first adapter; theme() replaces it later.
            View pinnerView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.layout_pinner_grey, mAmazingListView, false);
            mAmazingListView.setPinnedHeaderView(pinnerView);
        } else {
            if (isSpecical) {
                mAdapter.update(entity, model);
            } else {
                mAdapter.update(entity);
            }
        }

        // Sections are rebuilt after every fill, since the set of brand letters may change.
        updateSections();
    }

    /**
     * Feeds the adapter's section names to the letter index, sized by calculateLetterView. The
     * "special" section keeps its slot but gets an empty label, so slot indices still match
     * adapter sections. For example, ["special","A","B"] becomes ["","A","B"], and touching the
     * first slot still selects section 0. With no sections nothing changes.
     */
    private void updateSections() {
        // Update sections
        String[] sections = mAdapter.getSections();
        if (sections != null && sections.length > 0) {
            int height = calculateLetterView();

            ArrayList<String> sectionList = new ArrayList<>(Arrays.asList(sections));
            // Replace the special offer section with empty
            int index = sectionList.indexOf("special");
            if (index != -1) {
                sectionList.remove(index);
                sectionList.add(index, "");
            }

            mLetterCataView.setCataLetter(sectionList, height, -1, -1);
            mLetterCataView.setLetterListener(this);
        }
    }

    /**
     * notifyStar returning true means the favourites changed, so the index letters are rebuilt to
     * match.
     */
    public void notifyMyFavorite() {
        if (mAdapter != null) {
            if (mAdapter.notifyStar()) {
                updateSections();
            }
        }
    }

    /**
     * Height left for the letter index: screen height minus the status bar, minus twice the
     * slide-letter margin and twice the city item height. Each compound subtraction of a float
     * truncates to int. With 1920 px, a 60 px status bar, a 20.25 px margin and a 48 px item:
     * 1860, then 1860 - 40.5 = 1819.5, kept as 1819, then 1819 - 96 = 1723.
     */
    private int calculateLetterView() {
        int screenHeight = UiUtils.getScreenHeight(getActivity());
        screenHeight -= UiUtils.getStateBarHeight(getActivity());

        screenHeight -= getResources()
                .getDimension(R.dimen.size_margin_top_and_bottom_slide_letter) * 2;
        screenHeight -= getResources().getDimension(R.dimen.height_item_city) * 2;
        return screenHeight;
    }

    /**
     * The error is shown and the refresh prompt offered only when nothing is displayed yet; if
     * cached data already filled the adapter, a failed refresh just hides the progress bar.
     */
    protected void onError(VolleyError error) {
        fadeGone(false, mProgressBar);

        if (mAdapter == null) {
            mSnackUtil.show(error);
            fadeGone(true, mLayoutClickToRefresh);
        }
    }

    /**
     * Cancels an unfinished brand request first, so repeated calls from the loader or the refresh
     * button leave at most one in flight.
     */
    private void load() {
        // If current request has not been canceled
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        // Build new request
        mRequest = buildRequest();
        // Send request by Volley
        executeRequest(mRequest, this);
        // Load speicial offer
        if (mOriginMain) {
            loadSpecialOffer();
        }
    }

    /**
     * Reads the cache under the same key a brand request would use. forceLoad starts the read
     * right away, and its completion in onLoadFinished triggers the network load.
     */
    private void loadCache() {
        String url = buildRequest().buildCacheKey();

        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        Loader<CarBrandSetModel> loader = getLoaderManager().initLoader(
                CallBack.ID_BRANDS, bundle, this);

        loader.forceLoad();
    }

    /**
     * Each call builds a new request with disk caching on and a CallBack using ID_BRANDS, so its
     * results go to fillAdapter or onError.
     */
    private CarBrandRequest buildRequest() {
        String url = "http://api.example/interface/app/getBrands.php";
        CarBrandRequest request = new CarBrandRequest(url, new CallBack(CallBack.ID_BRANDS));
        request.setShouldCache(true);
        request.setDiskCache(mDiskCache);
        return request;
    }

    /**
     * Fetches the special offer. uid is added only for a logged-in user, cityId and provinceId
     * only when a location is stored, and deviceId always. The response replaces mSpeicalModel
     * and, when its brand list is non-empty, keeps that list for later replacements. It is pushed
     * to the adapter if one exists; otherwise the next fillAdapter picks it up.
     */
    private void loadSpecialOffer() {
        String url = "http://api.example/interface/app/getSpecialSale.php";
        GsonRequest<SpecialOfferModel> request = new GsonRequest<SpecialOfferModel>(url,
                new RequestCallBack<SpecialOfferModel>() {
                    @Override
                    public void onResponse(SpecialOfferModel response) {
                        mSpeicalModel = response;
                        if (null != mSpeicalModel.getBrandList() &&
                                mSpeicalModel.getBrandList().size() > 0) {
                            mCarhotBrandModels = mSpeicalModel.getBrandList();
                        }
                        if (null != mAdapter) {
                            mAdapter.notifySpecialOffer(mSpeicalModel);
                        }
                    }

                }).setAnalyst(new SimpleAnalyst<SpecialOfferModel>(SpecialOfferModel.class));
        LoginUtil lu = LoginUtil.getInstance(getActivity());
        if (lu.checkLogin()) {
            request.withParam("uid", lu.getUid());
        }

        CityModel cm = MyLocationProvider.getInstance().getLocationFromPreferences();
        if (cm != null) {
            request.withParam("cityId", cm.getCityId());
            ProvinceModel pm = cm.getProvince();
            if (pm != null) {
                request.withParam("provinceId", pm.getProvinceId());
            }
        }
        request.withParam("deviceId", SystemUtil.getDeviceId(getActivity()));
        executeRequest(request, this);
    }

    @Override
    public Loader<CarBrandSetModel> onCreateLoader(int id, Bundle args) {
        // Only one loader id is used, so id is not checked; args carry the cache key under "url".
        BrandsCacheLoader loader = new BrandsCacheLoader(getActivity());
        loader.setData(args);
        loader.setDiskCache(mDiskCache);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<CarBrandSetModel> loader, CarBrandSetModel data) {
        int id = loader.getId();
        // data is null on a cache miss; the network load below runs in either case.
        if (id == CallBack.ID_BRANDS) {
            if (data != null) {
                fillAdapter(data);
            }
            // Fetch fresh data once the cache has been loaded
            load();
        }
    }

    @Override
    public void onLoaderReset(Loader<CarBrandSetModel> loader) {
        // Do nothing...
    }

    /**
     * Request callback for the brand list; ID_BRANDS doubles as the loader id.
     */
    class CallBack extends RequestCallBack<CarBrandSetModel> {
        public static final int ID_BRANDS = 1;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(CarBrandSetModel response) {
            fillAdapter(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            onError(error);
        }
    }

    @Override
    public void onLetterSelected(int index, String letter) {
        // Ignores touches before data arrives. An empty letter, such as the blanked special-offer
        // slot, hides the float label but still scrolls to its section.
        if (mAdapter != null && mAmazingListView != null) {
            if (!TextUtil.isEmpty(letter)) {
                mTextFloat.setText(letter);
                mTextFloat.setVisibility(View.VISIBLE);
            } else {
                mTextFloat.setVisibility(View.INVISIBLE);
            }

            // Index slots map one to one onto adapter sections, which is why updateSections keeps
            // the blanked slot instead of removing it.
            int position = mAdapter.getPositionForSection(index);
            mAmazingListView.setSelection(position);
        }
    }

    @Override
    public void onTouchEnd() {
        // Set to GONE once the finger lifts, unlike the INVISIBLE used for an empty letter during
        // a touch.
        mTextFloat.setVisibility(View.GONE);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        //do nothing
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        //do nothing
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Relocks both sides after closing, so the right drawer opens only through openSubBrand
        // and the left one cannot be swiped open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                mDrawerRight);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.START);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        //do nothing
    }

    /**
     * Reapplies theme-dependent backgrounds, colours and images, inflates a new pinned header so
     * it takes the current theme, and rebinds the rows through notifyDataSetChanged when an
     * adapter exists.
     */
    @Override
    protected void theme() {
        mLayoutCarBrand.setBackgroundResource(
                UiUtils.getThemedResourceId(getActivity(),
                        R.attr.drawable_of_content, R.drawable.drawable_of_content_white));

        if (mLetterCataView != null) {
            mLetterCataView.updateTheme(getActivity(), UiUtils.getThemedDrawable(
                    getActivity(), R.attr.bg_slide_indicator_city));
        }

        mTextFloat.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(),
                R.attr.bg_text_indicator_city, R.drawable.bg_text_indicator_city));
        mTextFloat.setTextColor(UiUtils.getThemedResourceColor(getActivity(),
                R.attr.color_ffffff, R.color.color_ffffff));

        ImageView imageView = (ImageView) findViewById(R.id.image_click_to_refresh);
        imageView.setImageResource(UiUtils.getThemedResourceId(getActivity(),
                R.attr.ic_click_to_refresh, R.drawable.ic_click_to_refresh_white));

        TextView textView = (TextView) findViewById(R.id.text_click_to_refresh);
        textView.setTextColor(UiUtils.getThemedResourceColor(getActivity(),
                R.attr.text_color_of_hint, R.color.color_858a95));

        View pinnerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_pinner_grey, mAmazingListView, false);
        mAmazingListView.setPinnedHeaderView(pinnerView);

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAskPrice(SpecialOfferModel model) {
        // Starts the lowest-price page with the offer's car, series, dealer, city and province ids
        // passed as strings, plus a fixed event name for the submit action.
        MobclickAgent.onEvent(getActivity(), "jinritehuiwenzuidijia");
        Intent intent = new Intent(getActivity(), LowestPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", 0);
        bundle.putString("car_id", String.valueOf(model.getCarId()));
        bundle.putString("name", model.getSeriesName() + " " + model.getCarName());
        bundle.putString("series_id", String.valueOf(model.getSeriesId()));
        bundle.putString("series_name", model.getSeriesName());
        bundle.putString("sale_id", String.valueOf(model.getDealerId()));
        bundle.putString("submit_umeng", "jinritehuiwenzuidijiatijiao");
        bundle.putString("city_id", String.valueOf(model.getCityId()));
        bundle.putString("provice_id", String.valueOf(model.getProvinceId()));
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @Override
    public void onDial(String phone, boolean isFormNetService) {
        MobclickAgent.onEvent(getActivity(), "jinritehuibodadianhua");
        PhoneUtils.showPhoneDialog(getActivity(), phone, isFormNetService);
    }

    @Override
    public void onAdvertOpen(CarBrandModel brandModel) {
        // Opens the advert page with the model's link and, when the model has a statistics URL,
        // reports the visit to it.
        MobclickAgent.onEvent(getActivity(), "aodixueyuan");
        // 打开广告页
        Intent intent = new Intent(getActivity(), AudiCollegeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.text_title_audi_college));
        bundle.putString("url", brandModel.getAdLink());
        intent.putExtras(bundle);
        startActivity(intent, 1);

        String statisticsUrl = brandModel.getStatisticsUrl();
        if (!TextUtil.isEmpty(statisticsUrl)) {
            RequestUtil.statistics(statisticsUrl);
        }
    }

    @Override
    public void onCarInfoOpen(SpecialOfferModel model) {
        // Opens car details using the offer's car id, series id and series name.
        MobclickAgent.onEvent(getActivity(), "jinritehui");
        // 打开车型详情页
        Intent intent = new Intent(getActivity(), CarInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("_car_id", model.getCarId());
        bundle.putInt("_series_id", model.getSeriesId());
        bundle.putString("_series_name", model.getSeriesName());

        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @Override
    public void onRefreshSpecial(final CarBrandAdapter.SpecialHolder holder, final SpecialOfferModel model) {
        // Requests a different special offer in place of the shown one. Any earlier replace
        // request is cancelled first, and the shared spinner is moved to this holder's progress
        // view. Without a login or a stored location, uid, cityId or provinceId go into the query
        // as empty strings; saleId comes from the shown offer.
        if (mNetRequest != null)
            mNetRequest.cancelRequest(mNetRequestTag);

        mProgressAnimator.setTarget(holder.mRefreshPb);
        // 换一个特惠信息
        mNetRequest = new NoCacheRequestPresenterImpl(new NoCacheRequestView() {
            @Override
            public void showProgress() { // 显示进度
                // Starts the spinner only when it is idle, so a repeated showProgress does not
                // restart it.
                if (!mProgressAnimator.isRunning())
                    mProgressAnimator.start();
            }

            @Override
            public void hideProgress() { // 隐藏进度
                mProgressAnimator.end();
            }

            @Override
            public void showRequestFail(NetFailedResult result) { // 请求失败
                mProgressAnimator.end();
                // Only communication failures that carry a VolleyError are shown; other failure
                // types just stop the spinner.
                if (result instanceof CommFailedResult) {
                    VolleyError ve = ((CommFailedResult) result).getVolleyError();
                    if (ve != null) {
                        mSnackUtil.show(ve);
                    }
                }
            }

            @Override
            public void showRequestSuccess(NetResult result) { // 请求成功
                mProgressAnimator.end();
                if (result instanceof SpecialOfferModel) {
                    mSpeicalModel = (SpecialOfferModel) result;
                    // The replacement receives the saved hot-brand list before
                    // refreshSpecialOffer, so it keeps the list from the earlier offer response.
                    if (null != mCarhotBrandModels) {
                        mSpeicalModel.setBrandList(mCarhotBrandModels);
                    }
                    if (mAdapter != null) {
                        mAdapter.refreshSpecialOffer(mSpeicalModel);
                    }
                }
            }
        });

        String uid = "";
        if (LoginUtil.getInstance(getActivity()).checkLogin()) {
            uid = LoginUtil.getInstance(getActivity()).getUid();
        }
        String cityId = "";
        String provinceId = "";
        CityModel cm = MyLocationProvider.getInstance().getLocationFromPreferences();
        if (cm != null) {
            cityId = cm.getCityId();
            ProvinceModel pm = cm.getProvince();
            if (pm != null) {
                provinceId = pm.getProvinceId();
            }
        }
        String url = String.format("http://api.example/interface/app/getReplaceSale.php?uid=%1$s&deviceId=%2$s&cityId=%3$s&provinceId=%4$s&saleId=%5$s",
                uid, SystemUtil.getDeviceId(getActivity()), cityId, provinceId,
                String.valueOf(model.getSaleId()));

        mNetRequest.doRequest(url, null, mNetRequestTag,
                new SpecialOfferModel());
    }

    @Override
    public void onDiscountClicked() {
        MobclickAgent.onEvent(getActivity(), "pinpaixuanche-youhuipaihangbang");
        CarBrandDiscountActivity.start((BaseActivity) getActivity());
    }

    @Override
    public void onNewCarMarketOpen() {
        MobclickAgent.onEvent(getActivity(), "pinpaixuanche-xincheshangshi");
        Intent intent = new Intent(getActivity(), NewCarMarketActivity.class);
        startActivity(intent, 1);
    }

    @Override
    public void onNoticeRankClick() {
        MobclickAgent.onEvent(getActivity(), "pinpaixuanche-guanzhupaihangbang");
        PayAttentionActivity.open(this);
    }

    @Override
    public void onClickHotCarBrand(CarHotBrandModel carHotBrandModel) {
        // Builds a minimal CarBrandModel with only icon, name and id, and opens it as a list item
        // would be opened, but without onItemClick's analytics events.
        CarBrandModel brandModel = new CarBrandModel();
        brandModel.setIconUrl(carHotBrandModel.getBrandIcon());
        brandModel.setName(carHotBrandModel.getBrandName());
        brandModel.setBrandId(carHotBrandModel.getBrandId());
        openSubBrand(brandModel);
    }

    /**
     * Clears focus from the letter views of the index bar.
     */
    public void onPageSelected() {
        // A missing index bar counts as zero children, so nothing happens before the views exist;
        // only TextView children that hold focus are cleared.
        final int childCount = mLetterCataView == null ? 0 : mLetterCataView.getChildCount();
        if (childCount > 0) for (int i = 0; i < childCount; i++) {
            View view = mLetterCataView.getChildAt(i);
            if (view instanceof TextView) {
                if (view.hasFocus()) {
                    view.clearFocus();
                }
            }
        }
    }
}
