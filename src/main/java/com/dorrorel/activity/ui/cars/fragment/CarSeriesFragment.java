/*
 * Shows the detail screen for one car series: it loads the series info for the current city
 * through the presenter, fills a collapsing header and a bottom ask-price bar, and builds a tab
 * pager of car-list pages from the first series entry. onCreate opens a database session and reads
 * the arguments. onCreateView registers for result events and runs setup, which starts the first
 * load once the city is known. Both onCacheSuccess and onRefreshSuccess store the data in mInfo
 * and pass it through adapt. The comparison list mContrastList is one shared list reference: this
 * fragment, the TabAdapter and every tab page all hold it, and the badge count is taken from it.
 * The isClicked flag blocks repeated navigation until onResume clears it.
 */
package com.dorrorel.activity.ui.cars.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.CarMaintainceHomeFragment;
import com.dorrorel.activity.ui.cars.CarNewsFragment;
import com.dorrorel.activity.ui.cars.CarSeriesActivity;
import com.dorrorel.activity.ui.cars.CarSeriesCutPriceFragment;
import com.dorrorel.activity.ui.cars.CarShortVideoFragment;
import com.dorrorel.activity.ui.cars.CompareResultFragment;
import com.dorrorel.activity.ui.cars.DealerListFragment;
import com.dorrorel.activity.ui.cars.adapter.CarAddOtherInfoListener;
import com.dorrorel.activity.ui.cars.presenter.CarSeriesPresenter;
import com.dorrorel.activity.ui.cars.util.CarContrastUtil;
import com.dorrorel.activity.ui.cars.util.CarFavoriteResult;
import com.dorrorel.activity.ui.cars.util.HistoryUtil;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.activity.ui.newcar.CalculatorFragmentNew;
import com.dorrorel.activity.ui.newcar.CarInfoFragment;
import com.dorrorel.activity.ui.newcar.CarPublicPraiseFragement;
import com.dorrorel.activity.ui.newcar.CarSeriesVideoFragment;
import com.dorrorel.activity.ui.newcar.ContrastFragment;
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.LoginRegisterSelectActivity;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.account.utils.sensor.AccountSensorUtilKt;
import com.dorrorel.comp.chat.utils.IMHandleUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.CarContrast;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.CarsPathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.comp.share.EmptyShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherFavoriteListener;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.core.view.RatioImageView;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.data.entity.CarSeriesInfo;
import com.dorrorel.data.entity.LoanItem;
import com.dorrorel.data.entity.SecondHandCar;
import com.dorrorel.data.entity.ShareInfo;
import com.dorrorel.holder.utils.NumberUtils;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.CompatCoordinatorLayout;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Car-series screen for the series held in mId. It is the view of CarSeriesPresenter, the
 * CarListListener of every tab page, and both the share listener and the favorite listener of the
 * mFav panel.
 */
@Deprecated
@RequiresPresenter(CarSeriesPresenter.class)
public class CarSeriesFragment extends BaseFragment<CarSeriesPresenter> implements
        Refresh<CarSeriesInfo>, Cache<CarSeriesInfo>, CarSeriesCarsFragment.CarListListener,
        FurtherShareActionListener, FurtherFavoriteListener, CarAddOtherInfoListener {
    /**
     * Argument keys: onCreate reads the id, the name and the gift URL, and both open overloads
     * write them.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_GIFT = "gift";
    public static final String KEY_TYPE = "type";

    /**
     * onStart and onStop are forwarded to this layout, and its collapse and expand callbacks
     * switch the toolbar icon, the title and the menu items.
     */
    @BindView(R.id.ccl)
    CompatCoordinatorLayout mCcl;
    /**
     * Switches between the loading, content and failure states as load results arrive.
     */
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.collapsing_layout)
    RelativeLayout mCollapsingLayout;
    /**
     * Holds one CarSeriesCarsFragment per tab. When there are no tabs, adapt changes its top
     * margin and elevation.
     */
    @BindView(com.dorrorel.holder.R.id.vp)
    NoneSwipeViewPager mVp;
    @BindView(R.id.stl)
    SmartTabLayout mStl;
    /**
     * Panel for the share and favorite actions. Back closes it first, and onShareCalled and
     * onFavoriteClicked also close it.
     */
    @BindView(R.id.fav)
    FurtherActionView mFav;
    @BindView(R.id.fake_tool_bar)
    Toolbar mFakeToolBar;

    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(R.id.tv_car_series_name)
    TextView mTvCarSeriesName;
    @BindView(R.id.tv_level_and_displacement)
    TextView mTvLevelAndDisplacement;
    @BindView(R.id.tv_forums)
    TextView mTvForums;
    @BindView(R.id.tv_guide_price)
    TextView mTvGuidePrice;
    @BindView(R.id.view_ad)
    LinearLayout mViewAd;
    @BindView(com.dorrorel.holder.R.id.tv_ad)
    TextView mTvAd;
    @BindView(R.id.tv_image_count)
    TextView mTvImageCount;
    @BindView(R.id.view_space)
    View mViewSpace;
    @BindView(R.id.fake_view)
    View mFakeView;

    /**
     * The favorite icon and the progress bar below swap visibility while a favorite request is
     * running.
     */
    @BindView(R.id.iv_favorite)
    RatioImageView mIvFavorite;
    @BindView(R.id.pb_favorite)
    ProgressBar mPbFavorite;
    /**
     * Badge showing how many cars are in the comparison list. It is kept hidden while the count is
     * zero.
     */
    @BindView(R.id.tv_contrast_count)
    TextView mTvContrastCount;
    /**
     * Both ask-price buttons are enabled from the series sale type in adaptHeaderAndBottom.
     */
    @BindView(R.id.btn_ask_price)
    Button mBtnAskPrice;
    @BindView(R.id.btn_ask_price_bottom)
    Button mBtnAskPriceBottom;
    /**
     * Stays hidden from setup until the first data arrives through adapt.
     */
    @BindView(R.id.view_bottom)
    View mViewBottom;
    //添加车型信息
    @BindView(R.id.view_add_other_car_info)
    LinearLayout mAddOtherCarInfo;

    /**
     * Created once in onCreate and used for comparison inserts and deletes, history inserts and
     * the comparison load in onResume.
     */
    private DaoSession mDaoSession;

    /**
     * Series id from the arguments. It stays 0 when no arguments are given.
     */
    private long mId;
    private String mName;

    /**
     * Null until the first cache or refresh success. Click handlers that read it expect a load to
     * have finished.
     */
    private CarSeriesInfo mInfo;

    /**
     * Assigned in onContrastListLoaded and shared by reference with TabAdapter and the tab pages.
     * Comparison checks and CarResult events add to it, and unchecks remove from it.
     */
    private List<CarContrast> mContrastList;

    /**
     * Current favorite state. A toggle request sends its negation, and a success, a loaded series
     * or a favorite event overwrites it.
     */
    private boolean mFavorite;

    private TabAdapter mAdapter;

    /**
     * Created in setup and disposed in onDestroyView. It supplies the city id for loads and
     * reports city changes on resume.
     */
    private CityMemory mCityMemory;
    /**
     * Empty string when the argument is missing. A non-empty value opens the gift dialog during
     * setup.
     */
    private String mGiftUrl;
    private Dialog mGiftDialog;

    /**
     * Created on first use by showAddOtherCarInfo.
     */
    private CarCountDownTimer carCountDownTimer;

    /**
     * Guard against repeated navigation. Handlers return early while it is true and set it before
     * they navigate, and onResume clears it so the screen reacts again after returning.
     */
    private boolean isClicked;
    /**
     * True while the header is collapsed. onPrepareOptionsMenu uses it to choose which of the two
     * all-car menu items is visible.
     */
    private boolean isAllCarShow;

    /**
     * Packs the series id and name and asks CarSeriesActivity to host this fragment class. The
     * trailing 1 is passed through as given.
     */
    public static void open(ContextHelper helper, long seriesId, String seriesName) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, seriesId);
        bundle.putString(KEY_NAME, seriesName);
        CarSeriesActivity.open(helper, CarSeriesFragment.class.getName(), bundle, 1);
    }

    /**
     * Same as the two-argument open, with a gift URL added. A non-empty URL makes setup show the
     * gift dialog.
     */
    public static void open(ContextHelper helper, long seriesId, String seriesName, String gift) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, seriesId);
        bundle.putString(KEY_NAME, seriesName);
        bundle.putString(KEY_GIFT, gift);
        CarSeriesActivity.open(helper, CarSeriesFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected
        // would not be invoked for this fragment.
        setHasOptionsMenu(true);
        // The session is opened here, where getContext is already available, so it exists before
        // setup triggers any load.
        setupSession();
        if (getArguments() != null) {
            mId = getArguments().getLong(KEY_ID);
            mName = getArguments().getString(KEY_NAME);
            // The empty default keeps mGiftUrl non-null whenever arguments exist, which the
            // emptiness check in setup relies on.
            mGiftUrl = getArguments().getString(KEY_GIFT, "");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_all_car, menu);
        // The main all-car item uses a custom action view, so clicks on it do not reach
        // onOptionsItemSelected. A listener on its inner layout calls toAllCar instead.
        RelativeLayout layout = (RelativeLayout) menu.findItem(R.id.menu_all_car_info_main).getActionView()
                .findViewById(R.id.rl_all_car);
        if (layout != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toAllCar();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration for CarResult and CarFavoriteResult events, which are delivered to the two
        // @Subscribe methods. Both are unregistered in onDestroyView.
        CarResult.register(this);
        CarFavoriteResult.register(this);
        View view = setContentView(R.layout.fragment_car_series, inflater, container);
        // setup runs after setContentView so the bound views exist.
        setup();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mCcl.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mCcl.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the navigation guard so clicks work again after coming back from a screen opened
        // by this one.
        this.isClicked = false;
        viewScreen();
        // Asks the presenter to load the comparison list from the session on every resume, so
        // changes made on other screens are picked up.
        getPresenter().loadContrastList(mDaoSession);
        // When the remembered city has changed since the last check, the series is reloaded for
        // the new city.
        mCityMemory.isChange(new CityMemory.Listener() {
            @Override
            public void onChange(boolean isChange, CurrentCity city) {
                if (isChange) {
                    retry();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposes the city memory before the result buses are unregistered and the base class
        // tears the view down.
        dispose();
        CarResult.unregister(this);
        CarFavoriteResult.unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressedSupport() {
        // When the panel is open, back closes it and the event is consumed. Otherwise false lets
        // the default back handling run.
        if (mFav.isShowing()) {
            mFav.close();
            return true;
        }
        return false;
    }

    @Override
    public void onCacheSuccess(CarSeriesInfo data) {
        // Cached data takes the same path as fresh data, so the screen can show content before the
        // network refresh finishes.
        mInfo = data;
        adapt(data);
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void onRefreshSuccess(CarSeriesInfo data) {
        mInfo = data;
        adapt(data);
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void onRefreshFailure(String message) {
        // A failure message is shown only when no cached data was delivered. When cached content
        // exists, it stays on screen and the failure is silent.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, message);
        }
    }

    @Override
    public void onRefreshStart() {
        // Switches to the loading state only when the current state equals 2. Any other state is
        // left unchanged.
        if (mMsv.getState() == 2) {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
        }
    }

    @OnClick({R.id.btn_ask_price, R.id.btn_ask_price_bottom})
    public void askPrice(View view) {
        click(view);
        String type;
        // The view id selects the source tag sent to AskPriceFragment and the tracking labels. The
        // top button gives "serdetail" and the bottom one "serdetail_float". Any other id falls
        // back to the top tag without tracking.
        switch (view.getId()) {
            case R.id.btn_ask_price:
                type = "serdetail";
                AppUtil.clickEvent("7xundijia", "车系页（顶部）");
                TrackUtilKt.appClickTrack("series", this.mId, "serdetail", view, this.getClass());
                break;
            case R.id.btn_ask_price_bottom:
                type = "serdetail_float";
                AppUtil.clickEvent("7xundijia", "车系页（底部固定）");
                TrackUtilKt.appClickTrack("series", this.mId, "serdetail_float", view, this.getClass());
                break;
            default:
                type = "serdetail";
        }
        // The series name fills both name arguments. The province, city id and city name come from
        // the current city memory.
        AskPriceFragment.open(
                this,
                type,
                mId,
                mInfo.getName(),
                mCityMemory.getProvinceId(),
                mCityMemory.getCityId(),
                mCityMemory.getCityName(),
                mInfo.getName()
        );
    }

    /**
     * When the user is logged in, it records tracking, shows the progress bar and asks the
     * presenter for the opposite of mFavorite. addOrRemoveFavoriteSuccess or
     * addOrRemoveFavoriteFailure then restores the icon. When the user is not logged in, it opens
     * the login screen instead.
     */
    public void addOrRemoveFavorite() {
        LoginUtil loginUtil = LoginUtil.getInstance();
        if (loginUtil.checkLogin()) {
            TrackUtilKt.favoriteOrCancelTrack(!this.mFavorite, "series", String.valueOf(this.mId), "");
            addOrRemoveFavoriteStart();
            getPresenter().addOrRemoveFavorite(mId, !mFavorite);
        } else {
            LoginRegisterSelectActivity.open(this);
            // The posted runnable checks the login again. It retries the toggle only if the user
            // is logged in by the time it runs; otherwise nothing happens.
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (loginUtil.checkLogin()) {
                        addOrRemoveFavorite();
                    }
                }
            });
        }
    }

    @OnClick(R.id.iv_contrast)
    public void contrast(View view) {
        click(view);
        AppUtil.clickEvent("7jinduibi", "车系");
        ContrastFragment.open(this);
    }

    @OnClick(R.id.share)
    public void share(View view) {
        clickEvent("分享");
        // This only opens the share action of the panel. The actual share runs in onShareCalled
        // once a channel is chosen.
        mFav.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
    }

    @OnClick(R.id.btn_retry)
    public void retry(View view) {
        retry();
    }

    /**
     * Reloads the series with the city id currently held by the city memory.
     */
    private void retry() {
        getPresenter().load(mId, mCityMemory.getCityId());
    }

    @OnClick(R.id.tv_configuration)
    public void configuration(View view) {
        clickEvent("配置");
        // Only the first series-info entry provides tabs. Its children across every category are
        // collected as the cars to compare.
        List<CarSeriesInfo.Tab> tabs = mInfo.getSeriesInfo().get(0).getTabs();
        List<Car> cars = null;
        if (tabs != null) {
            cars = new ArrayList<>();
            for (CarSeriesInfo.Tab tab : tabs) {
                String name = tab.getName();
                // Tabs with an empty name, and the tab whose name equals the literal on this line,
                // are skipped here. dealers and depreciation do not skip them.
                if (TextExtensionKt.isEmpty(name) || "全部在售".equals(name)) {
                    continue;
                }
                List<CarSeriesInfo.Category> data = tab.getData();
                if (data != null) {
                    for (CarSeriesInfo.Category category : data) {
                        if (category.getChildren() != null) {
                            cars.addAll(category.getChildren());
                        }
                    }
                }
            }
        }
        // cars is null when there are no tabs and empty when no category had children. Both cases
        // show the no-cars message and open nothing.
        if (cars == null || cars.isEmpty()) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_no_cars));
        } else {
            click(view);
            // The collected cars are copied into an id array in list order. For example, cars with
            // ids 11 and 12 give {11, 12}.
            long[] carIds = new long[cars.size()];
            for (int i = 0; i < carIds.length; i++) {
                carIds[i] = cars.get(i).getId();
            }
            CompareResultFragment.open(this, mId, carIds, 1);
        }
    }

    @OnClick({com.dorrorel.comp.db.R.id.sdv, R.id.message_series})
    public void images(View view) {
        click(view);
        // The header image and the image entry open the same screen and differ only in their event
        // label.
        if (view.getId() == com.dorrorel.comp.db.R.id.sdv) {
            clickEvent("头图");
        } else {
            clickEvent("图片");
        }
        CarPublicPraiseFragement.open(this);
    }

    @OnClick(R.id.tv_dealers)
    public void dealers(View view) {
        // The cars are collected here only to check that at least one exists. DealerListFragment
        // receives just the series id and name.
        List<CarSeriesInfo.Tab> tabs = mInfo.getSeriesInfo().get(0).getTabs();
        List<Car> cars = null;
        if (tabs != null) {
            cars = new ArrayList<>();
            for (CarSeriesInfo.Tab tab : tabs) {
                List<CarSeriesInfo.Category> data = tab.getData();
                if (data != null) {
                    for (CarSeriesInfo.Category category : data) {
                        if (category.getChildren() != null) {
                            cars.addAll(category.getChildren());
                        }
                    }
                }
            }
        }
        if (cars != null && cars.size() > 0) {
            click(view);
            DealerListFragment.open(this, mId, mInfo.getName());
        } else {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_no_cars));
        }
        // The event is recorded whether or not the dealer list was opened.
        clickEvent("经销商");
    }

    @OnClick(R.id.tv_depreciation)
    public void depreciation(View view) {
        // The same collection as in dealers, used only as a gate before opening the price-cut
        // list.
        List<CarSeriesInfo.Tab> tabs = mInfo.getSeriesInfo().get(0).getTabs();
        List<Car> cars = null;
        if (tabs != null) {
            cars = new ArrayList<>();
            for (CarSeriesInfo.Tab tab : tabs) {
                List<CarSeriesInfo.Category> data = tab.getData();
                if (data != null) {
                    for (CarSeriesInfo.Category category : data) {
                        if (category.getChildren() != null) {
                            cars.addAll(category.getChildren());
                        }
                    }
                }
            }
        }

        if (cars != null && cars.size() > 0) {
            click(view);
            CarSeriesCutPriceFragment.open(this, mId, mInfo.getName());
        } else {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_no_cars));
        }
        clickEvent("降价");
    }

    @OnClick(R.id.message_news)
    public void articles(View view) {
        click(view);
        clickEvent("资讯");
        // The series id is narrowed to int for this call.
        CarNewsFragment.open(this, (int) mId, mInfo.getName());
    }

    @OnClick(R.id.tv_videos)
    public void videos(View view) {
        click(view);
        clickEvent("视频");
        CarSeriesVideoFragment.Companion.open(this, mId, mInfo.getName(), 0);
    }

    @OnClick(R.id.tv_forums)
    public void forum(View view) {
        click(view);
        clickEvent("论坛");
        AppUtil.clickEvent("7jinluntan", "车系页");
        // tv_forums is visible only when isForumEnable is true, because adapt sets its visibility.
        // The forum id is narrowed to int.
        PostListActivity.open(this, (int) mInfo.getForumId());
    }

    @OnClick(R.id.tv_keep_car)
    public void toKeepCar(View view) {
        click(view);
        clickEvent("养车");
        CarMaintainceHomeFragment.open(this, mId, mName);
    }

    /**
     * Judge whether the forum is enabled.
     *
     * @return {@code true}, if the forum is enabled.
     */
    public boolean isForumEnable() {
        // A forum counts as available only when data is loaded and its forum id is positive.
        return mInfo != null && mInfo.getForumId() > 0;
    }

    @OnClick(R.id.view_ad)
    public void advertisement(View view) {
        click(view);
        // The tag is the advertisement stored in adaptHeaderAndBottom. Type 1 opens an article,
        // type 2 opens a forum post, and any other type opens the link in a web view with its
        // share data.
        CarSeriesInfo.Advertisement advertisement = (CarSeriesInfo.Advertisement) view.getTag();
        int type = advertisement.getType();
        if (type == 1) {
            ArticlePathsKt.toArticleDetail(this, advertisement.getId());
        } else if (type == 2) {
            PostDetailPathsKt.toPostDetail(getContext(), advertisement.getId());
        } else {
            // 车系页文字链
            AppUtil.clickEvent("7guanggao", "车系页图片下方文字链");
            WebViewFragment.open(this, advertisement.getLink(), advertisement.getTitle(), advertisement.getShareImage(), advertisement.getShareLink());
        }
    }

    @Override
    public void onAddContrastClicked(SmartRecyclerAdapter adapter, CarSeriesInfo.InnerCar car,
                                     boolean checked, View view) {
        // A checked car is stored as a comparison row stamped with the current time, added to the
        // shared list, and the add-more hint is shown. An unchecked car is deleted, and the row
        // returned by delete is removed from the list through its equals method.
        if (checked) {
            CarContrast carContrast = CarContrastUtil.Companion.insert(
                    mDaoSession,
                    car.getId(),
                    car.getSeriesId(),
                    car.getYear(),
                    car.getSeriesName(),
                    car.getName(),
                    car.getImageUrl(),
                    car.getPrice(),
                    car.getSaleType(),
                    System.currentTimeMillis(),
                    true
            );
            mContrastList.add(carContrast);
            showAddOtherCarInfo();
        } else {
            CarContrast carContrast = CarContrastUtil.Companion.delete(mDaoSession, car);
            mContrastList.remove(carContrast);
        }
        // The badge is refreshed after both adding and removing, from the list size.
        changeContrastCount(mContrastList.size());
    }

    @Override
    public void onCalculatorClicked(SmartRecyclerAdapter adapter, CarSeriesInfo.InnerCar car) {
        // The guard blocks a second open before onResume resets it.
        if (isClicked) {
            return;
        }
        isClicked = true;
        // The price is the number taken from the digits of the local price text. The name joins
        // year and series without a space, then adds a space and the car name. For example,
        // "2020", "X" and "Y" give "2020X Y".
        final double price = NumberUtils.extractDigitsFromString(car.getLocalPrice());
        final String name = car.getYear() + car.getSeriesName() + " " + car.getName();
        if (car.getPowerType() != 3 && !car.getDisplacement().contains("-")) {
            car.getDisplacement();
        }
        CalculatorFragmentNew.Companion.open(this, car.getId(), price, name);
    }

    @Override
    public void onShortVideoClicked(View view, CarSeriesInfo.InnerCar car) {
        if (isClicked) {
            return;
        }
        isClicked = true;
        CarShortVideoFragment.Companion.open(this, car.getSeriesId(), car.getId(), car.getFullDisplayName());
    }

    @Override
    public void onAskPriceClicked(SmartRecyclerAdapter adapter, CarSeriesInfo.InnerCar car, View view) {
        if (isClicked) {
            return;
        }
        isClicked = true;
        AppUtil.clickEvent("7xundijia", "车系页（车型）");
        TrackUtilKt.appClickTrack("series", this.mId, "serdetail_carlist", view, this.getClass());

        // Cars on sale go to a dealer lookup. Otherwise, a used car with a non-empty URL opens
        // that page. Otherwise, the ask-price form opens, provided the city memory exists.
        if (car.getIsSaleOn()) {
            IMHandleUtil.INSTANCE.getDealer(getContext(), getActivity().getFragmentManager(), car.getSeriesId(), car.getId(), 0, "");
        } else if (car != null && car.getIsUsedCar() && !TextUtils.isEmpty(car.getUsedCarUrl())) {
            WebViewFragment.open(this, car.getUsedCarUrl());
            TrackUtilKt.trackAppClick("二手车", null, "askPrice_dealer");
        } else if (car != null && mCityMemory != null) {
            AskPriceFragment.open(
                    this,
                    "serdetail_carlist",
                    car.getSeriesId(),
                    car.getId(),
                    car.getFullDisplayName(),
                    mCityMemory.getProvinceId(),
                    mCityMemory.getCityId(),
                    mCityMemory.getCityName(),
                    car.getSeriesName()
            );
            TrackUtilKt.trackAppClick("询底价", null, "askPrice_dealer");
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object item) {
        // Opens the car detail only when click() returns true and the item is an InnerCar. Other
        // item types are ignored.
        if (click()) {
            if (item instanceof CarSeriesInfo.InnerCar) {
                CarSeriesInfo.InnerCar car = (CarSeriesInfo.InnerCar) item;
                TrackUtilKt.appClickTrack("car", car.getId(), null, view, this.getClass());
                CarInfoFragment.open(this, car.getId(), "车系");
            }
        }
    }

    @Override
    public void onCarSeriesClicked(SmartRecyclerAdapter adapter, View view, CarSeries item) {
        if (isClicked) {
            return;
        }
        isClicked = true;
        TrackUtilKt.appClickTrack("series", item.getId(), null, view, this.getClass());
        // Opens another instance of this screen for the clicked series.
        open(this, item.getId(), item.getName());
    }

    @Override
    public void onCarAdClicked(SmartRecyclerAdapter adapter, View view, BaseFeedEntity item) {
        if (item != null) {
            if (isClicked) {
                return;
            }
            isClicked = true;
            // Feed navigation needs the host activity to be a ContextHelper. With any other host
            // the click only sets the guard.
            if (getActivity() instanceof ContextHelper) {
                FeedExtensionKt.toFeedDetail((ContextHelper) getActivity(), item);
            }
        }
    }

    @Override
    public void onFavoriteClicked(View view) {
        // The panel is closed before the toggle starts, so the progress bar on the icon is
        // visible.
        mFav.close();
        addOrRemoveFavorite();
    }

    @Override
    public boolean isFavorite() {
        return mFavorite;
    }

    public void addOrRemoveFavoriteFailure(String message) {
        // The favorite state is left unchanged on failure; only the icon and progress bar are
        // restored.
        UIUtils.showFailSnackBar(mCl, message);
        addOrRemoveFavoriteComplete();
    }

    public void addOrRemoveFavoriteSuccess(String message, boolean favorite) {
        UIUtils.showSuccessSnackBar(mCl, message);
        mIvFavorite.setSelected(favorite);
        addOrRemoveFavoriteComplete();
        // mFavorite is updated after the icon, so the next toggle asks for the opposite of this
        // result.
        mFavorite = favorite;
    }

    private void addOrRemoveFavoriteStart() {
        mIvFavorite.setVisibility(View.INVISIBLE);
        mPbFavorite.setVisibility(View.VISIBLE);
    }

    private void addOrRemoveFavoriteComplete() {
        mIvFavorite.setVisibility(View.VISIBLE);
        mPbFavorite.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onShareCalled(int channel) {
        // Reports the outcome of the chosen share as a success or failure snackbar.
        EmptyShareActionListener listener = new EmptyShareActionListener() {
            @Override
            public void onResult(boolean isSuccess, String message) {
                if (isSuccess) {
                    UIUtils.showSuccessSnackBar(mCl, message);
                } else {
                    UIUtils.showFailSnackBar(mCl, message);
                }
            }
        };
        String channelStr;
        // Channel 1 shares as a mini program when the share info asks for it, and as a normal
        // message otherwise. Channels 2 to 5 each use their own share method. Any other value
        // copies the web link. The label chosen in each branch is sent to both trackers below.
        if (channel == 1) {
            ShareInfo shareInfo = mInfo.getShareInfo();
            if (shareInfo != null && shareInfo.isMiniApp()) {
                ShareUtil.shareWeChatProgram(1,
                        mInfo.getName(), getString(R.string.text_share_car_series_mask,
                                mInfo.getGuidePrice()), mInfo.getWebLink(),
                        mInfo.getImageUrl(), shareInfo.getPath(), shareInfo.getUserName(), listener);
                channelStr = "wechat_app";
            } else {
                ShareUtil.shareWeChat(1, mInfo.getName(), getString(R.string.text_share_car_series_mask,
                        mInfo.getGuidePrice()), mInfo.getWebLink(),
                        mInfo.getShareImageUrl(), listener);
                channelStr = "wechat";
            }
        } else if (channel == 2) {
            // Channel 2 uses the same formatted text, built from name and guide price, as both
            // title and description.
            ShareUtil.shareMoment(1,
                    getString(R.string.text_share_moment_car_series_mask, mInfo.getName(), mInfo.getGuidePrice()),
                    getString(R.string.text_share_moment_car_series_mask, mInfo.getName(), mInfo.getGuidePrice()),
                    mInfo.getWebLink(), mInfo.getShareImageUrl(), listener);
            channelStr = "moments";
        } else if (channel == 3) {
            ShareUtil.shareQQ(1, mInfo.getName(),
                    getString(R.string.text_share_car_series_mask, mInfo.getGuidePrice()), mInfo.getWebLink(),
                    mInfo.getShareImageUrl(), listener);
            channelStr = "qq";
        } else if (channel == 4) {
            ShareUtil.shareQZone(1, mInfo.getName(), getString(R.string.text_share_car_series_mask,
                    mInfo.getGuidePrice()), mInfo.getWebLink(), mInfo.getShareImageUrl(), listener);
            channelStr = "qqzone";
        } else if (channel == 5) {
            // Channel 5 builds one string with the name, guide price and link embedded, plus the
            // share image.
            ShareUtil.shareWeibo(1,
                    getString(R.string.text_https_share_weibo_car_series_mask, mInfo.getName(),
                            mInfo.getGuidePrice(), mInfo.getWebLink()), mInfo.getShareImageUrl(), listener);
            channelStr = "webo";
        } else {
            //复制链接
            ShareUtil.shareLink(mInfo.getWebLink(), listener);
            channelStr = "copy";
        }
        AccountSensorUtilKt.trackShare("", channelStr, "series", String.valueOf(mId), "-1");
        TrackUtilKt.shareTrack("", channelStr, "series", String.valueOf(mId), "-1");
        mFav.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen. The plain all-car item calls toAllCar and then still falls
        // through to the base handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_all_car_info) {
            toAllCar();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares the navigation guard with the list callbacks and passes the series id and name to the
     * all-car detail path.
     */
    private void toAllCar() {
        if (isClicked) {
            return;
        }
        isClicked = true;
        clickEvent("全车详解");
        CarsPathsKt.toCarsDetail(getContext(), mId, mName);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_all_car_info);
        MenuItem itemMain = menu.findItem(R.id.menu_all_car_info_main);

        // Both all-car items stay hidden until loaded data reports whole info. After that, the
        // collapsed header shows the plain item and the expanded header shows the main item with
        // its custom view.
        if (mInfo != null && mInfo.getIsWholeInfo()) {
            item.setVisible(isAllCarShow);
            itemMain.setVisible(!isAllCarShow);
        } else {
            item.setVisible(false);
            itemMain.setVisible(false);
        }
    }

    private void viewScreen() {
    }

    @Override
    public Map<String, ?> getTrackProperties(Context activity) {
        // viewId comes from the arguments, defaulting to 0. The base class properties are added
        // afterwards, so a viewId there would replace this one.
        Map<String, Object> map = new HashMap<>();
        if (getArguments() != null) {
            map.put("viewId", String.valueOf(getArguments().getLong(KEY_ID, 0)));
        }
        Map<String, ?> props = super.getTrackProperties(activity);
        if (props != null) {
            map.putAll(props);
        }
        return map;
    }

    private void adapt(CarSeriesInfo data) {
        // Sets the title, shows the forum entry if enabled and reveals the bottom bar. Then it
        // records history, fills the header, lays out the pager and builds the tabs.
        setTitle(data.getName());
        mTvForums.setVisibility(isForumEnable() ? View.VISIBLE : View.GONE);
        mViewBottom.setVisibility(View.VISIBLE);
        // Runs on every cache and refresh success, so one open can write history twice.
        HistoryUtil.Companion.insert(mDaoSession, mId, data);
        adaptHeaderAndBottom(data);
        // Reads mInfo rather than data; both callers assign mInfo = data just before calling.
        List<CarSeriesInfo.Tab> tabs = mInfo.getSeriesInfo().get(0).getTabs();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mVp.getLayoutParams();
        // With no tabs, one empty tab is appended to the data's own list, or to a new list, so the
        // pager still has a page. The tab strip is hidden, the pager is raised to elevation 100,
        // and it is pulled up by 54 dp when recommended series exist, or 44 dp otherwise.
        if (tabs == null || tabs.size() == 0) {
            if (tabs == null) {
                tabs = new ArrayList<>();
            }
            tabs.add(CarSeriesInfo.Tab.emptyTab());
            mViewSpace.setVisibility(View.INVISIBLE);
            mStl.setVisibility(View.INVISIBLE);
            mFakeView.setBackgroundColor(getColor(getContext(), R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
            ViewCompat.setElevation(mVp, 100);
            if (data.getRecommendCarSeries() != null && data.getRecommendCarSeries().size() != 0) {
                layoutParams.topMargin = DimenExtensionKt.dp2px(-54);
            } else {
                layoutParams.topMargin = DimenExtensionKt.dp2px(-44);
            }
        } else {
            // With tabs present, the strip and spacer are shown, elevation is 0 and the top margin
            // is reset, undoing any earlier no-tab layout.
            mViewSpace.setVisibility(View.VISIBLE);
            mStl.setVisibility(View.VISIBLE);
            mFakeView.setBackgroundColor(getColor(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
            ViewCompat.setElevation(mVp, 0);
            layoutParams.topMargin = 0;
        }
        // The listener is replaced on each adapt. Every page switch pushes the current comparison
        // list into the pages so their check marks follow changes made on other tabs.
        mStl.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (mAdapter != null && mContrastList != null) {
                    mAdapter.updateContrastList(mContrastList);
                }
            }
        });
        mVp.setLayoutParams(layoutParams);
        // The use-car list is passed in the second-hand slot of adaptVp.
        adaptVp(tabs, data.getRecommendCarSeries(), data.getAdInfo(), data.getUseCarList(), data.getLoanItem());
    }

    private void adaptHeaderAndBottom(CarSeriesInfo data) {
        mSdv.setImageURI(data.getImageUrl());
        mTvCarSeriesName.setText(data.getName());
        mTvGuidePrice.setText(getString(R.string.text_series_guide_price, data.getGuidePrice()));
        mTvImageCount.setText(getString(R.string.text_image_count_mask, data.getImageCount()));
        mTvLevelAndDisplacement.setText(data.getLevel() + " " + data.getDisplacement());

        // The icon and mFavorite are both taken from the loaded data, overriding any earlier
        // toggle result.
        mIvFavorite.setSelected(data.isFavorite());
        mFavorite = data.isFavorite();

        // The advertisement object is stored as the view tag so that advertisement can read it
        // back on click. Without one, the row is hidden.
        CarSeriesInfo.Advertisement advertisement = data.getAdvertisement();
        if (advertisement != null) {
            mViewAd.setVisibility(View.VISIBLE);
            mTvAd.setText(advertisement.getTitle());
            mViewAd.setTag(advertisement);
        } else {
            mViewAd.setVisibility(View.GONE);
        }
        mBtnAskPrice.setEnabled(SaleTypeUtil.isAskPriceEnable(data.getSaleType()));
        mBtnAskPriceBottom.setEnabled(SaleTypeUtil.isAskPriceEnable(data.getSaleType()));
    }

    private void adaptVp(List<CarSeriesInfo.Tab> tabs, List<CarSeries> recommend, BaseFeedEntity adInfo, List<SecondHandCar> secondHandCar, LoanItem loanItem) {
        if (tabs != null) {
            // The offscreen limit equals the tab count, so once created, every tab page is
            // retained rather than destroyed when off screen.
            mVp.setOffscreenPageLimit(tabs.size());
            if (mAdapter == null) {
                // The first load creates the adapter with the shared comparison list. Later loads
                // call update, which takes no second-hand list, so the one from the first load
                // stays.
                this.mAdapter = new TabAdapter(getChildFragmentManager(), tabs, recommend, adInfo, secondHandCar, this, mContrastList, loanItem);
                mVp.setAdapter(mAdapter);
                mStl.setViewPager(mVp);
            } else {
                mAdapter.update(tabs, recommend, adInfo, loanItem);
                mStl.setViewPager(mVp);
            }
            // Runs after setViewPager, which rebuilds the tab views, so the typeface reset applies
            // to the current tabs.
            fixTab();
        }
    }

    private void changeContrastCount(int count) {
        // For example, a count of 0 hides the badge but keeps its space, 5 shows "5", and 120
        // shows the capped text resource.
        if (count > 0) {
            if (count > 99) {
                mTvContrastCount.setText(R.string.text_ninety_nine_limit);
            } else {
                mTvContrastCount.setText(String.valueOf(count));
            }
            mTvContrastCount.setVisibility(View.VISIBLE);
        } else {
            mTvContrastCount.setVisibility(View.INVISIBLE);
        }
    }

    private void dispose() {
        mCityMemory.dispose();
    }

    private void setup() {
        // The overlay back icon is used first because the header starts expanded.
        allowBack(true, ThemeUtil.getResourcesId(getContext(), R.attr.ic_back_overlay_selector, R.drawable.ic_back_overlay_selector));
        setTitle(mName);
        // Starts with the icon visible and the progress bar hidden.
        addOrRemoveFavoriteComplete();
        mViewBottom.setVisibility(View.GONE);
        mCcl.setCollapsingListener(new CompatCoordinatorLayout.CollapsingListener() {
            @Override
            public void onExpand() {
                // Expanded: overlay back icon, no title, main all-car item. Invalidating the menu
                // reruns onPrepareOptionsMenu with the new isAllCarShow.
                allowBack(true, getResourcesId(getContext(), R.attr.ic_back_overlay_selector, R.drawable.ic_back_overlay_selector));
                allowTitle(false);
                isAllCarShow = false;
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }

            @Override
            public void onCollapse() {
                // Collapsed: normal back icon, title shown, plain all-car item.
                allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
                allowTitle(true);
                isAllCarShow = true;
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        });
        mFav.setFavoriteEnable(true);
        mFav.setFavoriteListener(this);
        mFav.setShareActionListener(this);
        // Clicks on the favorite icon go through AppUtil.clicks. The subscription is added to the
        // base class disposables.
        addDisposable(AppUtil.clicks(mIvFavorite, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addOrRemoveFavorite();
            }
        }));
        mMsv.setState(MultiStateLayout.STATE_LOADING, false);
        if (!TextExtensionKt.isEmpty(mGiftUrl)) {
            showGiftDialog();
        }

        (mCityMemory = new CityMemory()).get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity city) {
                getPresenter().load(mId, city == null ? null : city.getCityId());
            }
        });
    }

    private void showGiftDialog() {
        // A dialog that is still showing is dismissed before a new one is built.
        if (mGiftDialog != null && mGiftDialog.isShowing()) {
            mGiftDialog.dismiss();
            mGiftDialog = null;
        }

        // Without a context no dialog is built.
        if (getContext() == null) {
            return;
        }
        mGiftDialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.text_series_gift_title)
                .setPositiveButton(R.string.text_series_gift_own, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WebViewFragment.open(CarSeriesFragment.this, mGiftUrl);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.text_series_gift_abandon, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        // Touching outside does not close it; one of the two buttons or back does.
        mGiftDialog.setCanceledOnTouchOutside(false);
        mGiftDialog.show();
    }

    private void setupSession() {
        // Opens a session only once; later calls keep the existing one.
        if (mDaoSession == null) {
            mDaoSession = new DaoMaster(AppSQLiteOpenHelper.getHelper(getContext()).getWritableDatabase()).newSession();
        }
    }

    /**
     * For each tab view that is a TextView, the typeface is reset to the default.
     */
    private void fixTab() {
        if (mAdapter != null) {
            int count = mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                View view = mStl.getTabAt(i);
                if (view instanceof TextView) {
                    ((TextView) view).setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }

    @Override
    public long[] getCurrentCarSeriesCarContrast() {
        // Returns the ids of comparison rows that belong to this series. For example, with rows
        // (series 7, id 3) and (series 9, id 4) and mId 7, the result is {3}. When none match, or
        // the list is null or empty, the result is {-1}.
        long[] result = null;
        long seriesId = mId;
        if (mContrastList != null && mContrastList.size() > 0) {
            int size = mContrastList.size();
            List<Long> ids = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                CarContrast contrast = mContrastList.get(i);
                if (contrast != null && contrast.getSeriesId() == seriesId) {
                    ids.add(contrast.getId());
                }
            }
            int s = ids.size();
            if (s > 0) {
                Long[] is = new Long[s];
                ids.toArray(is);
                result = new long[s];
                for (int j = 0; j < s; j++) {
                    result[j] = is[j];
                }
            } else {
                result = new long[]{-1};
            }
        } else {
            result = new long[]{-1};
        }
        return result;
    }

    //定时隐藏添加车型信息
    public class CarCountDownTimer extends CountDownTimer {

        /**
         * Timer that hides the add-more hint when it finishes. showAddOtherCarInfo creates it with
         * 2000 ms total and a 1000 ms tick.
         */
        CarCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Checks for null because the bound view can be gone by the time the timer ends.
            if (mAddOtherCarInfo != null) {
                mAddOtherCarInfo.setVisibility(View.GONE);
            }
        }
    }

    //显示添加车型信息
    @Override
    public void showAddOtherCarInfo() {
        // Only the call that makes the hint visible sets it and attaches the click listener. Later
        // calls while it is shown only start the timer again.
        if (mAddOtherCarInfo.getVisibility() != View.VISIBLE) {
            mAddOtherCarInfo.setVisibility(View.VISIBLE);
            mAddOtherCarInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the brand picker with 2 as the first int argument, plus the comparison
                    // ids for this series. onResultReceived handles only results whose path source
                    // is 2.
                    CarBrandsSlideFragment.open(CarSeriesFragment.this, 2, 0, getCurrentCarSeriesCarContrast(), mId);
                }
            });
        }
        if (carCountDownTimer == null) {
            carCountDownTimer = new CarCountDownTimer(2000, 1000);
        }
        carCountDownTimer.start();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultReceived(CarResult result) {
        if (result == null) {
            return;
        }
        // Only results coming from the picker opened by the hint, path source 2, are stored. They
        // are inserted under the series id from the result and counted in the badge.
        if (result.getPathSource() == 2) {
            long seriesId = result.getSeriesId();
            Car car = result.getResult();
            if (car != null) {
                CarContrast carContrast = CarContrastUtil.Companion.insert(
                        mDaoSession,
                        car.getId(),
                        seriesId,
                        car.getYear(),
                        car.getSeriesName(),
                        car.getName(),
                        car.getImageUrl(),
                        car.getPrice(),
                        car.getSaleType(),
                        System.currentTimeMillis(),
                        true
                );
                mContrastList.add(carContrast);
                changeContrastCount(mContrastList.size());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteResultReceived(CarFavoriteResult result) {
        if (result == null) {
            return;
        }
        boolean isFavorite = result.isFavorite();
        // Keeps the favorite state in sync with changes from other screens. The icon is updated
        // only while the view is bound.
        mFavorite = isFavorite;
        if (mIvFavorite != null) {
            mIvFavorite.setSelected(isFavorite);
        }
    }

    /**
     * Pager adapter that creates one CarSeriesCarsFragment per tab. Every page gets the same
     * recommendation, ad, second-hand and loan data, the same listener and the same comparison
     * list.
     */
    public static class TabAdapter extends NavAdapter {
        private List<CarSeriesInfo.Tab> mTabs;
        private List<CarSeries> mRecommend;
        private BaseFeedEntity mAdInfo;
        private List<SecondHandCar> mSecondHandCar;
        private CarSeriesCarsFragment.CarListListener mListener;
        private List<CarContrast> mContrastList;
        private LoanItem mLoanItem;

        TabAdapter(FragmentManager fm, List<CarSeriesInfo.Tab> tabs, List<CarSeries> recommend, BaseFeedEntity adInfo,
                   List<SecondHandCar> secondHandCar, CarSeriesCarsFragment.CarListListener listener,
                   List<CarContrast> contrastList, LoanItem loanItem) {
            super(fm);
            this.mTabs = tabs;
            this.mRecommend = recommend;
            this.mAdInfo = adInfo;
            this.mListener = listener;
            this.mContrastList = contrastList;
            this.mSecondHandCar = secondHandCar;
            this.mLoanItem = loanItem;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new page from the tab at that position.
            CarSeriesCarsFragment fragment = CarSeriesCarsFragment.newInstance(mTabs.get(position), mRecommend, mAdInfo, mSecondHandCar, mLoanItem);
            fragment.setListener(mListener);
            fragment.setContrastList(mContrastList);
            return fragment;
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).getName();
        }

        @Override
        public int getItemPosition(Object object) {
            //设置成POSITION_NONE，每次调用notifyDataSetChanged()方法时，
            //viewpager会全部刷新fragment
            return POSITION_NONE;
        }

        /**
         * Replaces the tab data and notifies the pager. Because getItemPosition returns
         * POSITION_NONE, the existing pages are rebuilt from the new data.
         */
        public void update(List<CarSeriesInfo.Tab> tabs, List<CarSeries> recommend, BaseFeedEntity adInfo,
                           LoanItem loanItem) {
            this.mTabs = tabs;
            this.mRecommend = recommend;
            this.mAdInfo = adInfo;
            this.mLoanItem = loanItem;
            notifyDataSetChanged();
        }

        /**
         * Stores the new list for pages created later, and sets it on each existing page that is a
         * CarSeriesCarsFragment.
         */
        void updateContrastList(List<CarContrast> contrastList) {
            this.mContrastList = contrastList;
            int count = getCount();
            for (int i = 0; i < count; i++) {
                Fragment fragment = getPage(i);
                if (fragment instanceof CarSeriesCarsFragment) {
                    CarSeriesCarsFragment carsFragment = (CarSeriesCarsFragment) fragment;
                    carsFragment.setContrastList(contrastList);
                }
            }
        }
    }


    /**
     * Clicks on recommended series take no action in this fragment.
     */
    @Override
    public void onRecommendCarSeriesClicked(View view, int position, CarSeries item) {
    }

    /**
     * Clicks on second-hand cars take no action in this fragment.
     */
    @Override
    public void onSecondHandCarClicked(View view, int position, SecondHandCar item) {
    }

    /**
     * Replaces the shared list, passes it to the existing adapter pages and refreshes the badge
     * from its size.
     */
    public void onContrastListLoaded(List<CarContrast> contrastList) {
        this.mContrastList = contrastList;
        if (mAdapter != null) {
            mAdapter.updateContrastList(contrastList);
        }
        changeContrastCount(mContrastList.size());
    }

    /**
     * Every feature click on this screen is logged under one fixed event category, with the given
     * name as the label.
     */
    private void clickEvent(String eventName) {
        AppUtil.clickEvent("7chexigongneng", eventName);
    }
}
