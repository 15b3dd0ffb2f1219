/*
 * Drives the car-use home screen: a header with city, weather and plate-restriction info, a
 * looping pager of the user's saved cars, a row of shortcut labels, and a tabbed pager of child
 * list pages under a pull-to-refresh layout. setup() builds the tabs and refresh wiring and asks
 * CityMemory for the current city, whose id goes to the presenter's getInfo. The presenter answers
 * through onGetWeatherSuccess or onGetWeatherFail, which fill the header and the car pager. The
 * same fetch, plus an EventUseCarListNotify broadcast to the child lists, repeats on
 * pull-to-refresh, city change, login, account switch and car edit or delete. EventBus events
 * arrive only between onStart and onStop, and a shared isClicked flag blocks repeat navigation
 * clicks until the page is shown again.
 */
package com.dorrorel.activity.ui.usecar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calradex.lib.tracker.lifecycle.ITrackerIgnore;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.pub.view.SnackLayoutSupplier;
import com.dorrorel.activity.ui.topic.homelist.TopicHomeListNewFragment;
import com.dorrorel.activity.ui.usecar.event.EventUseCarCityNotify;
import com.dorrorel.activity.ui.usecar.event.EventUseCarEditDone;
import com.dorrorel.activity.ui.usecar.event.EventUseCarListNotify;
import com.dorrorel.activity.ui.usecar.event.EventUseMineListDeleteNotify;
import com.dorrorel.activity.ui.usecar.presenter.UseCarHomePresenter;
import com.dorrorel.activity.util.FixedPosExtentionKt;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.AESUtils;
import com.dorrorel.basic.utils.DESUtils;
import com.dorrorel.comp.account.AccountBindFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.chat.utils.IMHandleUtil;
import com.dorrorel.comp.geo.GeoProvinceFragment;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.ChatPathsKt;
import com.dorrorel.comp.views.scroll.HeaderScrollView;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.navigate.BaseUIBottomItemFragment;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.SPManager;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.StatusBarUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.FixedPosListItem;
import com.dorrorel.data.entity.TopicHomeItem;
import com.dorrorel.data.entity.UseCarHomeEntity;
import com.dorrorel.data.entity.UseCarMyLoveEntity;
import com.dorrorel.holder.view.ViewCustomizeLabel;
import com.dorrorel.lib.encryption.MD5UtilKt;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.refresh.AppBarRefreshLayout;
import com.dorrorel.lib.widgets.view.vp.LoopViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(UseCarHomePresenter.class)
public class UseCarHomeFragment extends BaseUIBottomItemFragment<UseCarHomeFragment, UseCarHomePresenter>
        implements Cache<TopicHomeItem>,
        Refresh<TopicHomeItem>, SnackLayoutSupplier, ITrackerIgnore,
        ViewCustomizeLabel.LabelClickListener {
    /**
     * Bundle keys written by the open methods below; KEY_FROM and KEY_TITLE are set only by the
     * four-argument open.
     */
    public static final String KEY_THID = "thid";
    public static final String KEY_FROM = "sensor_from";
    public static final String KEY_TITLE = "sensor_title";
    /**
     * Request code for the phone-binding screen; its result comes back through onActivityResult,
     * which then retries checkLoginAndJumpWebView.
     */
    private static final int REQUEST_CODE_BIND_PHONE = 2002;
    public NBSTraceUnit _nbs_trace;
    /**
     * Debounce flag shared by the label, add-car, manage-cars and city clicks. Each handler
     * returns early while it is true, and only onResume and onSupportVisible clear it, so at most
     * one of these navigations starts per visit to the page.
     */
    public boolean isClicked;
    @BindView(R.id.prl)
    AppBarRefreshLayout mPrl;
    @BindView(com.dorrorel.data.R.id.loading)
    ProgressBar mLoading;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.comp.newcommunity.R.id.scroll_view)
    HeaderScrollView mScrollView;

    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;

    @BindView(R.id.tv_use_car_weather)
    TextView mTvUseCarWeather;
    @BindView(R.id.tv_use_car_weather_type)
    TextView mTvUseCarWeatherType;
    @BindView(R.id.view_dot)
    View mViewDot;
    @BindView(R.id.number_restriction)
    LinearLayout mNumRestrictionView;
    @BindView(R.id.rl_use_car_weather)
    RelativeLayout mRlUseCarWeather;
    @BindView(R.id.tv_use_car_title)
    TextView mRlUseCarTitle;
    @BindView(R.id.tv_use_car_city)
    TextView mTvUseCarCity;
    @BindView(R.id.tv_use_car_weather_unit)
    TextView mRlUseCarWeatherUnit;
    @BindView(R.id.rl_weather)
    RelativeLayout mRlWeather;

    @BindView(R.id.layout_manage_cars)
    RelativeLayout mLayoutManage;
    @BindView(R.id.vp_indicator_use_car)
    ViewPagerIndicator mVpi;
    @BindView(R.id.loop_vp_use_car)
    ViewPager mLoopVpUseCar;
    @BindView(R.id.btn_add_car)
    LinearLayout mBtnAddCar;
    @BindView(R.id.btn_add_car_icon)
    ImageView mBtnAddCarIcon;
    @BindView(R.id.btn_add_car_text)
    TextView mBtnAddCarText;

    @BindView(R.id.fl_message)
    FrameLayout mFlMessage;
    @BindView(R.id.badge_message)
    TextView mMsgUnread;
    @BindView(R.id.badge_point)
    TextView mTvMsgPoint;


    private LocalNavAdapter mAdapter;
    @BindView(R.id.stl)
    SmartTabLayout mStl;
    /**
     * Fixed tab index value; the shown code never reads it.
     */
    private int INSURANCE_POSITION = 2;
    @BindView(com.dorrorel.holder.R.id.vp)
    ViewPager mVp;
    private TopicHomeItem mHomeInfo;
    @BindView(R.id.topic_progress)
    ProgressBar mProgress;
    /**
     * Kept as a numeric string because onResume parses it with Integer.parseInt. A non-numeric
     * value would throw there.
     */
    private String mThid = "0";
    /**
     * Stays 0 until CityMemory reports a city. A refresh before that calls the presenter with 0.
     */
    private Long cityId = 0L;
    private CityMemory mCityMemory;
    /**
     * Set to true when onResume sees a city change and back to false by onEventChangeStatus; the
     * shown code never reads it.
     */
    private boolean change = false;
    @BindView(com.dorrorel.comp.club.R.id.view_label)
    ViewCustomizeLabel mLabelView;
    /**
     * Read by checkLoginAndJumpWebView and getTargetUrl, which dereference it, so it must be
     * non-null before either runs. onActivityResult checks it first.
     */
    private FixedPosListItem mCurrentLabelInfo;
    /**
     * Created on the first response that has saved cars, then reused and refilled with update() on
     * later responses.
     */
    private MyLoveCarInfoVpAdapter navAdapter;
    /**
     * onActivityResult acts on a login or bind-phone result only while this is true, then clears
     * it.
     */
    private boolean mClickFromWebView = false;


    /**
     * Opens this fragment inside FragmentContainerActivity, passing only the thread id in the
     * arguments bundle.
     */
    public static void open(ContextHelper contextHelper, String thid) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_THID, thid);
        FragmentContainerActivity.open(contextHelper, UseCarHomeFragment.class.getName(), bundle, 1);

    }

    /**
     * Same as the two-argument open, but also stores the tracking source and title under KEY_FROM
     * and KEY_TITLE.
     */
    public static void open(ContextHelper contextHelper, String thid, String title, String from) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_THID, thid);
        bundle.putString(KEY_FROM, from);
        bundle.putString(KEY_TITLE, title);
        FragmentContainerActivity.open(contextHelper, UseCarHomeFragment.class.getName(), bundle, 1);
    }

    /**
     * Like open, but through openForResult, so the caller gets a result under requestCode when the
     * container activity finishes.
     */
    public static void openForResult(ContextHelper contextHelper, int requestCode, String thid) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_THID, thid);
        FragmentContainerActivity.openForResult(contextHelper, requestCode, UseCarHomeFragment.class.getName(), bundle, 1);
    }

    /**
     * Between the tracing start and end calls, enables the options menu so onCreateOptionsMenu and
     * onPrepareOptionsMenu run, and attaches the presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.usecar.UseCarHomeFragment", container);
        // The view must be inflated and bound before setup(), which reads the bound fields such as
        // mRlTitleBar and mVp.
        final View view = setContentView(R.layout.fragment_user_car_home, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.usecar.UseCarHomeFragment");
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.usecar.UseCarHomeFragment", this);
        super.onStart();
        // Registering here and unregistering in onStop means the @Subscribe handlers below, all on
        // the main thread, run only while the fragment is started. Events posted while it is
        // stopped are missed.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.usecar.UseCarHomeFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each time the page becomes visible, the debounce flag is cleared. A logged-out user also has
     * the car pager, its indicator and the manage button hidden.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isClicked = false;
        if (!LoginUtil.getInstance().checkLogin()) {
            mLoopVpUseCar.setVisibility(View.GONE);
            mVpi.setVisibility(View.GONE);
            mLayoutManage.setVisibility(View.GONE);
        }
    }

    /**
     * True only after data has loaded. onPrepareOptionsMenu enables the share item from it, and it
     * is reset whenever a new fetch starts or the view is destroyed.
     */
    private boolean isSuccess;

    @Override
    public void onDestroyView() {
        // Reset before the view goes away so a recreated view does not enable sharing before fresh
        // data arrives.
        isSuccess = false;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_topic_home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar up arrow closes the host screen. Every other item falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * Runs again after each invalidateOptionsMenu call. Share is enabled only when loading
     * succeeded and the loaded item carries share info; a menu without the share item is left
     * alone.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem shareItem = menu.findItem(R.id.menu_share);
        if (shareItem == null) {
            return;
        }
        shareItem.setEnabled(isSuccess && mHomeInfo != null && mHomeInfo.getShareInfo() != null);
    }

    /**
     * Handles a tap on a shortcut label. Null items and repeat taps are ignored, and the tap is
     * tracked with its index, type, channel id, URL and title before toFixedPosExtention navigates
     * to the label's target.
     */
    @Override
    public void onLabelClick(FixedPosListItem fixedPosListItem, View view, int pos) {
        if (fixedPosListItem == null) {
            return;
        }
        if (isClicked) {
            return;
        }
        isClicked = true;
        TrackCommonUtilsKt.zhugeTrackEvent("operation_click",
                AssembleMapUtil.Companion.get().init()
                        .add("page_name", getAppTrackName())
                        .add("operation_category", "dimond_spot")
                        .add("operation_index", pos)
                        .add("operation_position", "user_car_top")
                        .add("operation_content_category", fixedPosListItem.getType())
                        .add("operation_content_id", fixedPosListItem.getChannelId())
                        .add("operation_url", fixedPosListItem.getUrl())
                        .add("operation_content_name", fixedPosListItem.getTitle())
                        .build());
        TrackCommonUtilsKt.trackAppClickWithProperty(view, "金刚位-" + fixedPosListItem.getTitle(), fixedPosListItem.toString());

        FixedPosExtentionKt.toFixedPosExtention(this, fixedPosListItem);

    }


    /**
     * checkOrLogin returns false when the user is not logged in, and only the event is tracked. A
     * logged-in user without a phone number is sent to the bind screen, whose result re-enters
     * this method through onActivityResult. Otherwise the web view opens with the URL built from
     * the phone number and the current label's type.
     */
    private void checkLoginAndJumpWebView() {
        if (checkOrLogin()) {
            //绑定手机号
            String phoneNum = LoginUtil.getInstance().getTelephone();
            if (TextExtensionKt.isEmpty(phoneNum)) {
                TrackUtilKt.trackCzbEvent("tobindPhoneFragment");
                Bundle bundle = new Bundle();
                bundle.putString("type_verify_code", "1");
                AccountBindFragment.openForResult(this, bundle, REQUEST_CODE_BIND_PHONE);
            } else {
                TrackUtilKt.trackCzbEvent("toCzhWebview");
                CarServiceWebViewFragment.openFromType(this, getTargetUrl(phoneNum), mCurrentLabelInfo.getLabelType());
            }
        } else {
            TrackUtilKt.trackCzbEvent("toLoginFragment");
        }
    }

    /**
     * Starts from the label's URL and appends the phone number in a form chosen by label type.
     * Type 6 appends the AES/ECB Base64 ciphertext, 4 the plain number, and 5 the DES/CBC
     * ciphertext percent-encoded by Uri.encode. Type 7 appends a query string. Any other type
     * returns the URL unchanged.
     */
    private String getTargetUrl(String phoneNum) {
        String k = "YOUR_AES_KEY";
        String targetUrl = "";
        targetUrl = mCurrentLabelInfo.getUrl();
        if (mCurrentLabelInfo.getLabelType() == 6) {
            String secText = AESUtils.encryptAES2Base64String(phoneNum, k, "AES/ECB/PKCS5Padding", "");
            targetUrl = targetUrl + secText;
        } else if (mCurrentLabelInfo.getLabelType() == 4) {
            String desText = phoneNum;
            targetUrl = targetUrl + desText;
        } else if (mCurrentLabelInfo.getLabelType() == 5) {
            try {
                String dk = "YOUR_DES_KEY";
                String desTransformation = "DES/CBC/PKCS5Padding";
                String iv = "YOUR_DES_IV";
                String desText = DESUtils.encode(dk, desTransformation, iv, phoneNum);
                // DES output may contain characters such as + or / that are not safe in a URL, so
                // it is percent-encoded before it is appended.
                String encodeDesText = Uri.encode(desText);
                targetUrl = targetUrl + encodeDesText;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mCurrentLabelInfo.getLabelType() == 7) {
            String salt = "YOUR_SIGN_SALT";
            String uid = LoginUtil.getInstance().getUid();
            // Unix time in whole seconds: a clock of 12,345,678 ms gives "12345".
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // The sign covers uid, phone and timestamp joined by "|" together with the salt, so
            // the receiver can rebuild the same string from the query values and its own salt to
            // check it.
            String temp = uid + "|" + phoneNum + "|" + timestamp + "|" + salt;
            String sign = MD5UtilKt.MD5(temp, true);
            targetUrl = targetUrl + "?userId=" + uid + "&mobile=" + phoneNum + "&timestamp=" + timestamp + "&sign=" + sign;
        }
        return targetUrl;
    }


    /**
     * Updates the message badge. With the im_num_show preference at 1 it shows the count, capped
     * so that 7 shows "7" and 150 shows "99+". Any other preference value shows only a dot. A
     * count of zero or less hides both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMsgNumEvent(NavigationActivity.ChatMsgNumEvent event) {
        if (event.count > 0) {
            if (SharePreferenceUtil.getIntValue(XcarKt.sGetApplicationContext(), "im_num_show", 0) == 1) {
                mMsgUnread.setVisibility(View.VISIBLE);
                mTvMsgPoint.setVisibility(View.GONE);
                String count = event.count + "";
                if (event.count > 99) {
                    count = "99+";
                }
                mMsgUnread.setText(count);
            } else {
                mMsgUnread.setVisibility(View.GONE);
                mTvMsgPoint.setVisibility(View.VISIBLE);
            }
        } else {
            mMsgUnread.setVisibility(View.GONE);
            mTvMsgPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once per created view from onCreateView. It sizes the title bar, wires scrolling and
     * refresh, builds the tab pager, loads the city and hooks the message button.
     */
    private void setup() {
        ViewGroup.LayoutParams params = mRlTitleBar.getLayoutParams();
        // Title bar height is the status bar height plus 56dp, so its content sits below the
        // status bar.
        params.height = StatusBarUtil.getStatusBarHeight(getContext()) + DimenExtensionKt.dp2px(56);
        mRlTitleBar.setLayoutParams(params);

        // Tells the header scroll view which inner view scrolls. If the current tab's fragment
        // implements UserCarListener, its RecyclerView is used; otherwise, including when that
        // page has not been created yet and getFragment returns null, the ViewPager itself is
        // used.
        mScrollView.setCurrentScrollableContainer(() -> mAdapter.getFragment(mVp.getCurrentItem()) instanceof UserCarListener ? ((UserCarListener) mAdapter.getFragment(mVp.getCurrentItem())).getContainer() : mVp);

        // Pull-to-refresh is allowed only when the header scroll view is at the very top (scrollY
        // 0), so pulling down inside scrolled content does not trigger a refresh.
        mScrollView.setOnScrollListener((scrollY, oldScrollY) -> {
            if (scrollY == 0) {
                mPrl.setRefreshEnable(true);
            } else {
                mPrl.setRefreshEnable(false);
            }
        });
        mMsv.setState(MultiStateLayout.STATE_LOADING, false);

        // The three resource arrays are indexed by the same tab position in
        // LocalNavAdapter.getItem, so they must have at least as many entries as the titles array,
        // which sets the tab count.
        final String[] titleList = getContext().getResources().getStringArray(R.array.use_car_page_item);
        final int[] typeList = getContext().getResources().getIntArray(R.array.use_car_page_item_id);
        final String[] pageTrackList = getContext().getResources().getStringArray(R.array.use_car_page_item_track);
        mAdapter = new LocalNavAdapter(getChildFragmentManager(), titleList, typeList, pageTrackList);
        mVp.setAdapter(mAdapter);
        // Keeps two pages on each side alive, so moving between the first tabs does not destroy
        // and recreate the child fragments.
        mVp.setOffscreenPageLimit(2);
        mStl.setViewPager(mVp);

        // A pull-to-refresh tells the child lists to reload, refetches header data for the current
        // city, and marks the page as not loaded until the presenter answers.
        mPrl.setOnRefreshListener(() ->
        {
            EventBus.getDefault().post(new EventUseCarListNotify());
            getPresenter().getInfo(cityId);
            isSuccess = false;
        });


        // Clears the loaded flag and re-prepares the menu so the share item starts disabled for
        // this new view.
        isSuccess = false;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        // Collects the tab TextViews in creation order, so index n is the tab for page n when
        // onPageSelected restyles them.
        List<TextView> mTvTitle = new ArrayList<>();
        // The custom tab provider must be set before setViewPager, which builds the tabs. The
        // second setViewPager call below rebuilds them with this layout; the call in the pager
        // block above used the default tabs.
        mStl.setCustomTabView((container, position, adapter) -> {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_articles_tab, container,
                    false);
            TextView textView = view.findViewById(com.dorrorel.lib.R.id.tv);
            textView.setText(mAdapter.getPageTitle(position));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = DimenExtensionKt.dp2px(16);
            textView.setLayoutParams(lp);
            mTvTitle.add(textView);
            return view;
        });

        mStl.setViewPager(mVp);
        mStl.setOnTabClickListener(position -> {
        });

        mStl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                UIUtilsKt.setSmartTabSelected(mTvTitle, position, 18, 16);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first tab. The posted runnable below repeats this after layout and applies
        // the selected style to tab 0, because onPageSelected does not fire for the initial page.
        mVp.setCurrentItem(0);
        ViewCompat.setElevation(mProgress, 100);

        mCityMemory = new CityMemory();
        // Asynchronously resolves the remembered city. A null result leaves cityId at 0 with no
        // fetch. Otherwise it shows the city name, stores the id and starts both the header fetch
        // and the child list reload.
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity cityInfoItem) {
                if (cityInfoItem == null) {
                    return;
                }
                // The view may already be unbound when the asynchronous callback arrives, so the
                // city label is null-checked.
                if (mTvUseCarCity != null) {
                    mTvUseCarCity.setText(cityInfoItem.getName());
                }
                cityId = cityInfoItem.getCityId();
                getPresenter().getInfo(cityId);
                EventBus.getDefault().post(new EventUseCarListNotify());

            }
        });
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                mVp.setCurrentItem(0);
                UIUtilsKt.setSmartTabSelected(mTvTitle, 0, 18, 16);
            }
        });

        mFlMessage.setOnClickListener(v -> {
            TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init().add("button_name", "询价记录")
                    .add("operation_position", "query_record")
                    .add("page_name", AppTracker.INSTANCE.getScreenName())
                    .build(), "operation_click");
            // checkOrLogin returns true when IM is already logged in, and the chat list opens at
            // once below. Otherwise the listener's onSuccess opens it after login completes. Both
            // paths clear the show_unread_pop preference.
            boolean imLogin = IMHandleUtil.INSTANCE.checkOrLogin(new IMHandleUtil.IMLoginListener() {
                @Override
                public void onSuccess() {
                    ChatPathsKt.toChatMain(getContext());
                    TrackCommonUtilsKt.trackAppClick(null, "home_im_list_click_4");
                    SPManager.put(getContext(), "show_unread_pop", false);
                }

                @Override
                public void onFail() {

                }
            });
            if (imLogin) {
                TrackCommonUtilsKt.trackAppClick(null, "home_im_list_click_4");
                ChatPathsKt.toChatMain(getContext());
                SPManager.put(getContext(), "show_unread_pop", false);
            }
        });
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.usecar.UseCarHomeFragment");
        super.onResume();
        // Clears the click debounce so the page's buttons work again after returning from a screen
        // they opened.
        isClicked = false;
        viewScreen();
        if (getChildFragmentManager().getFragments() != null) {
            // Any TopicHomeListNewFragment child whose uid differs from the numeric value of mThid
            // is told to retry loading.
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof TopicHomeListNewFragment) {
                    TopicHomeListNewFragment topicHomeListFragment = (TopicHomeListNewFragment) fragment;
                    if (topicHomeListFragment.getUid() != Integer.parseInt(mThid)) {
                        topicHomeListFragment.retry();
                    }
                }
            }
        }
        // Checks whether the remembered city changed while this page was away. Only an actual
        // change with a non-null city updates the label, stores the id, refetches header data and
        // reloads the child lists.
        mCityMemory.isChange(new CityMemory.Listener() {
            @Override
            public void onChange(boolean isChange, final CurrentCity value) {
                if (value == null || !isChange) return;
                change = true;
                if (mTvUseCarCity != null) {
                    mTvUseCarCity.setText(value.getName());
                }
                cityId = value.getCityId();
                getPresenter().getInfo(value.getCityId());
                EventBus.getDefault().post(new EventUseCarListNotify());
            }
        });

        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.usecar.UseCarHomeFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    /**
     * Shows cached or fresh topic data. It stops the refresh spinner, switches to content, sets
     * the title, stores the item for the share check, and re-prepares the menu so share can become
     * enabled.
     */
    @Override
    public void onCacheSuccess(TopicHomeItem topicHomeItem) {
        mPrl.stopRefresh();
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        isSuccess = true;
        setTitle(getString(R.string.text_xbb_hot_topic) + topicHomeItem.getTitle() + getString(R.string.text_xbb_hot_topic));
        mHomeInfo = topicHomeItem;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Fresh data takes the same path as cached data.
     */
    @Override
    public void onRefreshSuccess(TopicHomeItem topicHomeItem) {
        mPrl.stopRefresh();
        isSuccess = true;
        onCacheSuccess(topicHomeItem);
    }

    /**
     * The snackbars and the failure state are shown only when the presenter has not already shown
     * cached content. With a cache the user keeps the cached page and only the share item is
     * disabled.
     */
    @Override
    public void onRefreshFailure(String msg) {
        mPrl.stopRefresh();
        if (!getPresenter().isCacheSuccess()) {
            UIUtils.showSuccessSnackBar(mCl, msg);
        }
        isSuccess = false;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, msg);
        }
    }

    /**
     * Switches the multi-state layout to loading only when its current state equals 2; other
     * states are left as they are.
     */
    @Override
    public void onRefreshStart() {
        if (mMsv.getState() == 2)
            mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    /**
     * Debounced. When the user is logged in, tracks the click and opens the driver edit screen
     * with no existing car; otherwise checkOrLogin handles the login step and nothing opens.
     */
    @OnClick(R.id.btn_add_car)
    public void onAddUseCar() {
        if (isClicked) {
            return;
        }
        isClicked = true;
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            TrackUtilKt.trackAppClick("usesCarHome_addNewCar");
            UseCarDriverEditFragmentKt.openDriverEditFragment(this, null);
        }
    }

    /**
     * Debounced; opens the saved-car list, whose deletions come back as
     * EventUseMineListDeleteNotify.
     */
    @OnClick(R.id.layout_manage_cars)
    public void onManageCarListClick() {
        if (isClicked) {
            return;
        }
        isClicked = true;

        TrackUtilKt.trackAppClick("useCarHome_manageMyCar");
        UseCarMineListFragment.open(this);
    }

    /**
     * Retry button in the failure state; autoRefresh runs the normal pull-to-refresh path.
     */
    @OnClick(R.id.btn_retry)
    public void retry(View view) {
        mPrl.autoRefresh();
    }

    /**
     * Debounced; opens the province and city picker. A city change is noticed later by onResume or
     * by EventUseCarCityNotify.
     */
    @OnClick(R.id.tv_use_car_city)
    public void tocity(View view) {
        if (isClicked) {
            return;
        }
        isClicked = true;

        TrackUtilKt.trackAppClick("useCarHome_City");
        GeoProvinceFragment.openAsSlideForUpdateCity(this);
    }


    /**
     * Only successful results are handled, and only while mClickFromWebView is set with a label
     * selected. Both the 1014 result (tracked as loginSuccess) and the bind-phone result re-run
     * checkLoginAndJumpWebView, which then either asks for binding again or opens the web view.
     * The flag is cleared after a handled result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (mCurrentLabelInfo == null || !mClickFromWebView) {
            return;
        }
        if (requestCode == 1014) {
            TrackUtilKt.trackCzbEvent("loginSuccess");
            checkLoginAndJumpWebView();
        } else if (requestCode == REQUEST_CODE_BIND_PHONE) {
            TrackUtilKt.trackCzbEvent("bindPhoneSuccess");
            checkLoginAndJumpWebView();
        }
        mClickFromWebView = false;
    }

    @Override
    public CoordinatorLayout getSnackLayout() {
        return mCl;
    }


    /**
     * Feeds the looping car pager with one UseCarMyLoveFragment per saved car. It also supplies
     * the extra page before the first position and after the last, which LoopViewPager uses to
     * wrap around.
     */
    public class MyLoveCarInfoVpAdapter extends LoopViewPager.LoopPagerAdapter<UseCarMyLoveEntity> {
        private final List<UseCarMyLoveEntity> items = new ArrayList<>();
        /**
         * Fragments cached by tag through weak references, so a page still alive is reused and one
         * that was collected is rebuilt.
         */
        private Map<String, WeakReference<Fragment>> holder = new HashMap<>();

        public MyLoveCarInfoVpAdapter(FragmentManager fm, List<UseCarMyLoveEntity> supportCities) {
            super(fm);
            items.addAll(supportCities);
        }

        /**
         * Replaces the cars. A null or empty list empties the adapter but returns before
         * notifyDataSetChanged, so the pager is not told of that change.
         */
        public void update(List<UseCarMyLoveEntity> tabs) {
            items.clear();
            if (tabs == null || tabs.isEmpty()) {
                return;
            }
            items.addAll(tabs);
            notifyDataSetChanged();
        }

        public List<UseCarMyLoveEntity> getItems() {
            return items;
        }

        @Override
        public int getRealCount() {
            return items.size();
        }

        @Override
        public Fragment getFragment(int position) {
            return instantiateFragment(position, items.get(position));
        }

        @Override
        public Fragment getPreFragment(UseCarMyLoveEntity useCarMyLoveEntity) {
            // The page before the first uses position -1, so its tag differs from a real page's.
            return instantiateFragment(-1, useCarMyLoveEntity);
        }

        @Override
        public Fragment getSuffixFragment(UseCarMyLoveEntity useCarMyLoveEntity) {
            // The page after the last uses position getRealCount(), one past the last real index:
            // with 3 cars it is 3.
            return instantiateFragment(getRealCount(), useCarMyLoveEntity);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        /**
         * Both extra-item methods index the list directly, so they throw when items is empty.
         */
        @Override
        public UseCarMyLoveEntity getPreItem() {
            return items.get(0);
        }

        @Override
        public UseCarMyLoveEntity getSuffixItem() {
            return items.get(getRealCount() - 1);
        }

        /**
         * Looks up the fragment by its tag. A new UseCarMyLoveFragment is created and cached only
         * when no live one exists, so the same position and car give the same fragment while it
         * stays reachable.
         */
        private Fragment instantiateFragment(int position, UseCarMyLoveEntity response) {
            final String tag = createTag(position);
            WeakReference<Fragment> fragmentRef = holder.get(tag);
            if (fragmentRef == null || fragmentRef.get() == null) {
                UseCarMyLoveFragment fragment = UseCarMyLoveFragment.newInstance(response);
                fragmentRef = new WeakReference<>((Fragment) fragment);
                holder.put(tag, fragmentRef);
            }

            return fragmentRef.get();
        }

        @Override
        public int getCount() {
            return getRealCount();
        }

        /**
         * The tag is the position, a colon and the car's toString(). For example position 0 with
         * car text "A" gives "0:A", and with 3 cars the suffix page gives "3:" followed by the
         * last car. Tags therefore change when a car's text changes.
         */
        private String createTag(int position) {
            return new StringBuilder().append(position).append(":").append(position == -1 ? getPreItem() : position == getRealCount() ? getSuffixItem() : items.get(position)).toString();
        }
        /**
         * Returning POSITION_NONE makes ViewPager drop and recreate every page on
         * notifyDataSetChanged, so updated car data is always redrawn.
         */
        @Override
        public int getItemPosition( Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }


    /**
     * Tab adapter for the lower pager. Each page is a UseCarPageItemFragment built from the type,
     * title and tracking name at that position.
     */
    private class LocalNavAdapter extends NavAdapter {
        private String[] mTitles;
        /**
         * Latest fragment created for each position. getFragment returns null for a position whose
         * page has not been created yet.
         */
        private SparseArray<Fragment> mFragments;
        private int[] mTypes;
        private final String[] mTracks;

        LocalNavAdapter(FragmentManager fragmentManager, String[] titels, int[] typeList, String[] pageTrackList) {
            super(fragmentManager);
            mTitles = titels;
            mFragments = new SparseArray<>();
            mTypes = typeList;
            mTracks = pageTrackList;
        }

        /**
         * Creates a new fragment on every call and overwrites the stored one, so getFragment
         * returns the most recently created instance for that position.
         */
        @Override
        public Fragment getItem(int position) {
            UseCarPageItemFragment newUseCarPageItemFragment = UseCarPageItemFragmentKt.newUseCarPageItemFragment(mTypes[position], mTitles[position], mTracks[position]);
            mFragments.put(position, newUseCarPageItemFragment);
            return newUseCarPageItemFragment;
        }

        public boolean canGetFragment() {
            return mFragments != null;
        }

        public Fragment getFragment(int position) {
            return mFragments.get(position);
        }

        private SparseArray<Fragment> getFragments() {
            return mFragments;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * Empty marker event; onEventChangeStatus reacts to it.
     */
    public static class EventChangeEditStatus {
    }

    /**
     * Implemented by a tab's fragment to give the header scroll view its RecyclerView as the
     * scrolling container.
     */
    public interface UserCarListener {
        RecyclerView getContainer();
    }

    private boolean checkOrLogin() {
        return LoginUtil.getInstance(XcarKt.sGetApplicationContext()).checkOrLogin(this);
    }

    /**
     * Car edits and deletions trigger a full refresh one second later through postDelay: the
     * pull-to-refresh animation, the child list reload and a header refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEditSuccess(EventUseCarEditDone eventDriver) {
        postDelay(new UIRunnableImpl() {

            @Override
            public void uiRun() {
                mPrl.autoRefresh();
                EventBus.getDefault().post(new EventUseCarListNotify());
                getPresenter().getInfo(cityId);
            }
        }, 1000);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDelSuccess(EventUseMineListDeleteNotify deleteNotify) {
        postDelay(new UIRunnableImpl() {

            @Override
            public void uiRun() {
                mPrl.autoRefresh();
                EventBus.getDefault().post(new EventUseCarListNotify());
                getPresenter().getInfo(cityId);
            }
        }, 1000);

    }

    /**
     * Re-reads the remembered city with a new CityMemory, replacing the one onResume checks. A
     * null city is ignored; otherwise the label, cityId, header data and child lists are all
     * updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChange(EventUseCarCityNotify eventUseCarCityNotify) {
        mCityMemory = new CityMemory();
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity cityInfoItem) {
                if (cityInfoItem == null) {
                    return;
                }
                mTvUseCarCity.setText(cityInfoItem.getName());
                cityId = cityInfoItem.getCityId();
                getPresenter().getInfo(cityId);
                EventBus.getDefault().post(new EventUseCarListNotify());
            }
        });
    }


    /**
     * A login posts to the UI queue, then refetches header data and reloads the lists, because
     * saved cars depend on the logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLoginIn(LoginUtil.LoginInEvent loginInEvent) {
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                EventBus.getDefault().post(new EventUseCarListNotify());
                getPresenter().getInfo(cityId);
                isSuccess = false;
            }
        });
    }

    /**
     * Account switches refetch in the same way as a login, since the saved cars belong to the new
     * account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLoginSwitchAccount(LoginUtil.SwitchAccountEvent switchAccountEvent) {
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                EventBus.getDefault().post(new EventUseCarListNotify());
                getPresenter().getInfo(cityId);
                isSuccess = false;
            }
        });
    }

    /**
     * On logout only the car pager, its indicator and the manage button are hidden. No refetch is
     * started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLoginOutAccount(LoginUtil.LoginOutEvent loginOutEvent) {
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                mLayoutManage.setVisibility(View.GONE);
                mLoopVpUseCar.setVisibility(View.GONE);
                mVpi.setVisibility(View.GONE);
            }
        });
    }


    private void viewScreen() {
    }

    /**
     * Called when the header fetch fails. The weather block stays visible only if the failed id
     * equals the remembered city's id; otherwise the plain title is shown. The manage button and
     * indicator are hidden if the car pager is already hidden, and when no weather text is
     * showing, the header falls back to the title alone.
     */
    public void onGetWeatherFail(Long cityId, String errorMsg) {
        mPrl.stopRefresh();
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        mLoading.setVisibility(View.GONE);
        if (cityId != mCityMemory.getCityId()) {
            showHeaderWeatherInfo(false);
        } else {
            showHeaderWeatherInfo(true);
        }
        if (mLoopVpUseCar.getVisibility() == View.GONE) {
            mLayoutManage.setVisibility(View.GONE);
            mVpi.setVisibility(View.GONE);
        }
        if (mTvUseCarWeather.getVisibility() == View.GONE) {
            mRlUseCarTitle.setVisibility(View.VISIBLE);
            mTvUseCarWeather.setVisibility(View.GONE);
            mTvUseCarWeatherType.setVisibility(View.GONE);
            mRlUseCarWeatherUnit.setVisibility(View.GONE);
            mTvUseCarCity.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles between the weather block and the plain title; exactly one of the two is visible.
     */
    private void showHeaderWeatherInfo(boolean isShow) {
        mRlWeather.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mRlUseCarTitle.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the page from a successful header response: the shortcut labels, the weather or the
     * title fallback, the plate-restriction row, and the car pager with its add and manage
     * buttons, styled by login state and car count.
     */
    public void onGetWeatherSuccess(UseCarHomeEntity response) {
        showHeaderWeatherInfo(true);
        mLoading.setVisibility(View.GONE);
        mPrl.stopRefresh();
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        mLabelView.setData(response.getLabelList(), this);

        if (response.getWeather() != null) {
            mRlUseCarTitle.setVisibility(View.GONE);
            mTvUseCarWeather.setVisibility(View.VISIBLE);
            mTvUseCarWeatherType.setVisibility(View.VISIBLE);
            mRlUseCarWeatherUnit.setVisibility(View.VISIBLE);
            mTvUseCarCity.setVisibility(View.VISIBLE);
            // Shows the temperatures as "high/low", and the next line shows the day's weather text
            // and car-washing advice separated by " · ".
            mTvUseCarWeather.setText(String.format("%s/%s", response.getWeather().getHigh(), response.getWeather().getLow()));
            mTvUseCarWeatherType.setText(String.format("%s · %s", response.getWeather().getTextDay(), response.getWeather().getCarWashing()));
        } else {
            mRlUseCarTitle.setVisibility(View.VISIBLE);
            mTvUseCarWeather.setVisibility(View.GONE);
            mTvUseCarWeatherType.setVisibility(View.GONE);
            mRlUseCarWeatherUnit.setVisibility(View.GONE);
            mTvUseCarCity.setVisibility(View.GONE);
        }
        // Restriction type 1 with an empty number shows a single "不限行" label. With numbers, it
        // shows a "今日限行" label followed by one chip per number. Type 3 shows the restriction text
        // itself as one label. Any other type, or type 3 with empty text, hides the row and its
        // dot.
        if (response.getRestrictionsType() == 1) {
            if (TextUtils.isEmpty(response.getRestrictionsNumber())) {
                mNumRestrictionView.setVisibility(View.VISIBLE);
                // The row is cleared before each rebuild so repeated responses do not stack
                // duplicate labels.
                mNumRestrictionView.removeAllViews();
                TextView labelView = new TextView(getContext());
                labelView.setText("不限行");
                //居中显示
                labelView.setGravity(Gravity.CENTER);
                //字体大小
                labelView.setTextSize(12);
                labelView.setTextColor(Color.parseColor("#4F5466"));
                mViewDot.setVisibility(View.VISIBLE);
                mNumRestrictionView.addView(labelView);
                // The LinearLayout.LayoutParams cast is done only after addView, because the
                // parent creates the params at that point; a new TextView has none before it is
                // added.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) labelView.getLayoutParams();
                //右边距
                params.rightMargin = DimenExtensionKt.dp2px(2);
                //宽和高
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER_VERTICAL;
                labelView.setLayoutParams(params);
            } else {
                mNumRestrictionView.setVisibility(View.VISIBLE);
                mNumRestrictionView.removeAllViews();
                // Numbers are split on "、". For example "1、6" gives a label plus chips "1" and
                // "6". Splitting a non-empty string always yields at least one element, so the
                // length check that follows always passes.
                String[] strings = response.getRestrictionsNumber().split("、");
                if (strings.length > 0) {
                    TextView labelView = new TextView(getContext());
                    labelView.setText("今日限行");
                    //居中显示
                    labelView.setGravity(Gravity.CENTER);
                    //字体大小
                    labelView.setTextSize(12);
                    labelView.setTextColor(Color.parseColor("#4F5466"));
                    mViewDot.setVisibility(View.VISIBLE);
                    mNumRestrictionView.addView(labelView);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) labelView.getLayoutParams();
                    //右边距
                    params.rightMargin = DimenExtensionKt.dp2px(0.5);
                    //宽和高
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.CENTER_VERTICAL;
                    labelView.setLayoutParams(params);
                    for (int i = 0; i < strings.length; i++) {
                        TextView numberView = new TextView(getContext());
                        numberView.setText(strings[i]);
                        //居中显示
                        numberView.setGravity(Gravity.CENTER);
                        numberView.setBackgroundColor(Color.parseColor("#F6F6F6"));
                        //字体大小
                        numberView.setTextSize(12);
                        numberView.setTextColor(Color.parseColor("#4F5466"));
                        // The vertical padding of -6 and the left margin of 8 below are raw
                        // pixels, not dp, so their size varies with screen density.
                        numberView.setPadding(DimenExtensionKt.dp2px(2), -6, DimenExtensionKt.dp2px(2), -6);
                        mNumRestrictionView.addView(numberView);
                        LinearLayout.LayoutParams numberParams = (LinearLayout.LayoutParams) numberView.getLayoutParams();
                        numberParams.leftMargin = 8;
                        //宽和高
                        numberParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        numberParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        numberParams.gravity = Gravity.CENTER_VERTICAL;
                        numberView.setLayoutParams(numberParams);
                    }
                }
            }
        } else if (response.getRestrictionsType() == 3) {
            if (!TextUtils.isEmpty(response.getRestrictionsNumber())) {
                mNumRestrictionView.setVisibility(View.VISIBLE);
                mNumRestrictionView.removeAllViews();
                TextView labelView = new TextView(getContext());
                labelView.setText(response.getRestrictionsNumber());
                //居中显示
                labelView.setGravity(Gravity.CENTER);
                //字体大小
                labelView.setTextSize(12);
                labelView.setTextColor(Color.parseColor("#4F5466"));
                mViewDot.setVisibility(View.VISIBLE);
                mNumRestrictionView.addView(labelView);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) labelView.getLayoutParams();
                //右边距
                params.rightMargin = DimenExtensionKt.dp2px(0.5);
                //宽和高
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER_VERTICAL;
                labelView.setLayoutParams(params);

            } else {
                mViewDot.setVisibility(View.GONE);
                mNumRestrictionView.setVisibility(View.GONE);
            }
        } else {
            mViewDot.setVisibility(View.GONE);
            mNumRestrictionView.setVisibility(View.GONE);
        }


        boolean isLogin = LoginUtil.getInstance().checkLogin();
        if (isLogin) {
            // A null car list or a count of 0 counts as no saved cars: the add button gets the
            // filled style and the car pager, indicator and manage button are hidden.
            if (response.getCarList() == null || response.getCarList().getCount() == 0) {
                mBtnAddCar.setBackgroundResource(R.drawable.bg_corner_radius_4dp_style_2);
                mBtnAddCarIcon.setBackgroundResource(R.drawable.ic_common_add_white_one);
                mBtnAddCarText.setTextColor(Color.WHITE);
                mLayoutManage.setVisibility(View.GONE);
                mLoopVpUseCar.setVisibility(View.GONE);
                mVpi.setVisibility(View.GONE);
            } else {
                // The page indicator shows only when there is more than one car.
                if (response.getCarList().getCount() == 1) {
                    mVpi.setVisibility(View.GONE);
                } else {
                    mVpi.setVisibility(View.VISIBLE);
                }
                mBtnAddCar.setBackgroundResource(R.drawable.bg_corner_radius_4dp_style_1);
                mBtnAddCarIcon.setBackgroundResource(R.drawable.ic_common_add_blue_one);
                mBtnAddCarText.setTextColor(Color.parseColor("#0088FF"));
                mLayoutManage.setVisibility(View.VISIBLE);
                mLoopVpUseCar.setVisibility(View.VISIBLE);
                // The adapter is created once and updated afterwards. setAdapter and setViewPager
                // run on every response so the pager and indicator pick up the new list.
                if (navAdapter == null) {
                    navAdapter = new MyLoveCarInfoVpAdapter(getChildFragmentManager(), response.getCarList().getCarList());
                } else {
                    navAdapter.update(response.getCarList().getCarList());
                }
                mLoopVpUseCar.setAdapter(navAdapter);
                mVpi.setViewPager(mLoopVpUseCar);
            }
        } else {
            mBtnAddCar.setBackgroundResource(R.drawable.bg_corner_radius_4dp_style_2);
            mBtnAddCarIcon.setBackgroundResource(R.drawable.ic_common_add_white_one);
            mBtnAddCarText.setTextColor(Color.WHITE);
            mLayoutManage.setVisibility(View.GONE);
            mLoopVpUseCar.setVisibility(View.GONE);
            mVpi.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the city-change flag and, when the host is NavigationActivity, asks it to refresh its
     * recommendation data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeStatus(EventChangeEditStatus eventDoneDriver) {
        change = false;
        if (getActivity() instanceof NavigationActivity) {
            ((NavigationActivity) getActivity()).refreshIndexRecommendData();
        }
    }

    /**
     * Always false, so the tracker applies to this page.
     */
    @Override
    public boolean isIgnored() {
        return false;
    }

    /**
     * Reports visibility changes to the performance tracing session before the normal handling.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
