/*
 * Shows one forum post as a vertical pager of web pages, with reply, favorite, share and
 * page-picker controls. onViewCreated disables the action buttons and calls loadData; loadSuccess
 * then builds one URL per page, installs the pager adapter and the page picker, and enables the
 * buttons. Reply and favorite need a logged-in user: without one they park the action in mActionId
 * and open login, and resumeAction replays it on the next onResume. Reply publish results arrive
 * through a PublishHandler callback and show in a sliding banner. Favorite and share results show
 * in the snack bar.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.MissionFavoriteResultModel;
import com.dorrorel.activity.model.PostDetailModel;
import com.dorrorel.activity.model.PublishPostModel;
import com.dorrorel.activity.push.PushReceiver;
import com.dorrorel.activity.request.MissionFavoriteRequest;
import com.dorrorel.activity.request.PostDetailRequest;
import com.dorrorel.activity.request.analyst.BoolAnalyst;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.service.PublishCallBack;
import com.dorrorel.activity.service.PublishHandler;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.LoginActivity;
import com.dorrorel.activity.ui.ReplyPostActivity;
import com.dorrorel.activity.ui.adapter.PostDetailPagerAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.ThemeUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.preferences.SettingsUtil;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.weibo.WeiboResponseActivity;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.DialogManager;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;

/**
 * Also acts as the page picker's listener, the share panel's callback target and the Weibo
 * response listener, so those components report page jumps and share results back here.
 */
public class PostDetailFragment extends BaseFragment implements BackPressedListener,
        PostDetailPagePickerFragment.OnPageSelectedListener,
        ShareFragment.ShareInterface, WeiboResponseActivity.ResponseListener{

    public static final String TAG = "PostDetailFragment";

    /**
     * Argument keys read in onCreate and buildStatisticsUrl; EXTRA_POST_ID, EXTRA_POST_TITLE and
     * EXTRA_FORUM_NAME are reused as extras for the reply screen, where the id is sent as a String
     * rather than a long.
     */
    public static final String EXTRA_POST_ID = "_post_id";
    public static final String EXTRA_FORUM_NAME = "_forum_name";
    public static final String EXTRA_POST_PAGE = "page";
    public static final String EXTRA_POST_PID = "pid";
    public static final String EXTRA_POST_TITLE = "_post_title";
    public static final String EXTRA_POST_URL = "_post_url";
    public static final String KEY_ELITE = "key_choice";
    public static final String KEY_SHARE_URL = "key_share_url";
    public static final String KEY_OPEN_BY_PUSH = "OPEN_BY_PUSH";

    private static final String PARAM_DEVICE_TYPE = "deviceType=android";//设备类型
    /**
     * Query parts appended by buildStatisticsUrl; PARAM_DEVICE_TYPE already carries its value,
     * while the others get "=" and a value appended.
     */
    private static final String PARAM_THEME_TYPE = "themeType";
    private static final String PARAM_POST_ID = "tid";
    private static final String PARAM_VERSION = "version";

    /**
     * Theme names sent to the server: theme 1 from ThemeUtil maps to white, any other value to
     * black.
     */
    public static final String THEME_TYPE_WHITE = "white";
    public static final String THEME_TYPE_BLACK = "black";

    /**
     * Action parked in mActionId while the login screen is open; -1 means none.
     */
    public static final int ACTION_REPLY = 1;
    public static final int ACTION_FAVORITE = 2;

    /**
     * Values of mFavoriteAction while a favorite request is in flight; -1 means no request.
     */
    public static final int FAVORITE_ACTION_ADD = 1;
    public static final int FAVORITE_ACTION_DEL = 2;

    private long mPostId;
    private String mForumName;
    private String mPostTitle;
    private String mChoiceTitle;
    /**
     * Set after the first successful load, so only the first pager adapter built receives the
     * statistics URL.
     */
    private boolean mInitialized;
    private boolean mElite;
    private boolean mOpenByPush;
    private String mShareImageUrl;
    /**
     * Work returned by MissionCompleteFragment.show; onResume posts whatever is stored and clears
     * it, so it runs at most once.
     */
    private Runnable mMissionCompleteRunnable;

    private int mActionId;
    /**
     * 1-based page to jump to after loading, next to the pid to locate; both are -1 when absent,
     * and changing view type clears the page target.
     */
    private int mLocatePageNumber;
    private int mLocatePid;
    /**
     * Height of the result banner in pixels; the banner sits translated up by this amount when
     * hidden. It stays 0 until setupLongDurationCrouton runs.
     */
    private int mCroutonHeight;

    @InjectView(R.id.text_page_number)
    TextView mTextPageNumber;

    @InjectView(R.id.vertical_view_pager)
    VerticalViewPager mVerticalViewPager;
    private PostDetailPagerAdapter mVerticalViewPagerAdapter;

    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @InjectView(R.id.view_bottom)
    View mViewBottom;

    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;

    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    @InjectView(R.id.view_favorite)
    FrameLayout mViewFavorite;

    @InjectView(R.id.image_favorite)
    ImageView mImageFavorite;

    @InjectView(R.id.progress_favorite)
    ProgressBar mProgressFavorite;

    @InjectView(R.id.view_reply)
    LinearLayout mViewReply;

    @InjectView(R.id.text_more)
    TextView mTextMore;

    @InjectView(R.id.layout_crouton_long_duration)
    View mLongDurationCroutonView;

    @InjectView(R.id.crouton_text)
    TextView mLongDurationTextView;

    @InjectView(R.id.image_close)
    ImageView mLongDurationClose;

    @InjectView(R.id.image_arrow)
    ImageView mLongDurationArrow;


    private ShareFragment mShareFragment;
    private PostDetailPagePickerFragment mPageFragment;

    private String mTargetUrl;
    private String mImgShare;
    /**
     * Current 1-based page; mTotalPageNumber stays 0 until the first load and is at least 1 after
     * it.
     */
    private int mPageNumber = 1;
    private int mTotalPageNumber;
    private int mPostType = 0; //0为全部，1为只看楼主

    /**
     * Latest post-detail request, kept so loadData can cancel it before issuing another.
     */
    private PostDetailRequest mDetailRequest;

    private PublishCallBack mPublishCallBack;
    private SnackUtil mSnackUtil;

    private Handler mHandler = new Handler();
    /**
     * Banner auto-hide: posted 1500 ms after a success banner finishes sliding in, and removed by
     * a manual hide and in onDestroyView so it cannot touch released views.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            hideLongDurationCrouton();
        }
    };

    public static PostDetailFragment newInstance(Bundle arguments) {
        PostDetailFragment fragment = new PostDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing page and pid arguments default to -1, meaning no jump target; without any
        // arguments the post id stays 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPostId = arguments.getLong(EXTRA_POST_ID);
            mForumName = arguments.getString(EXTRA_FORUM_NAME);
            mLocatePageNumber = arguments.getInt(EXTRA_POST_PAGE, -1);
            mLocatePid = arguments.getInt(EXTRA_POST_PID, -1);
            mElite = arguments.getBoolean(KEY_ELITE, false);
            mOpenByPush = arguments.getBoolean(KEY_OPEN_BY_PUSH,false);
            mShareImageUrl = arguments.getString(KEY_SHARE_URL);
            // When opened from a notification, records the visit; back navigation later opens the
            // main screen instead of finishing.
            if(mOpenByPush)
            {
                PushReceiver.changeMainPageNumber(getActivity());
                MobclickAgent.onEvent(getActivity(), "PUSHjinruxiangqingye");
            }
            if (mElite) {
                mChoiceTitle = arguments.getString(EXTRA_POST_TITLE, "");
            }
        }
        // The publish callback is registered here and again on every onResume; onPause and
        // onDestroy remove it.
        mPublishCallBack = new PostCallBack();
        PublishHandler.getInstance(getActivity()).addCallBack(mPublishCallBack);
    }

    @Override
    public void onResume() {
        super.onResume();
        PublishHandler.getInstance(getActivity()).addCallBack(mPublishCallBack);
        resumeAction();
        post(mMissionCompleteRunnable);
        mMissionCompleteRunnable = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        PublishHandler.getInstance(getActivity()).removeCallBack(mPublishCallBack);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_post_detail, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The snack bar must exist before loadData, because a load failure reports through it;
        // setupView runs first so the buttons stay disabled until data arrives.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        setupView();
        setupMore();
        loadData();
        setupLongDurationCrouton();
        checkShowFlowMode();
    }

    @Override
    public void onDestroyView() {
        // Pending auto-hide and network requests are dropped here so no callback reaches the views
        // after they are released.
        SnackHelper.getInstance().destroy(this);
        mHandler.removeCallbacks(mRunnable);
        cancelAllRequests(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PublishHandler.getInstance(getActivity()).removeCallBack(mPublishCallBack);
    }

    /**
     * Only reply publishes drive the banner; any successful publish still goes through
     * MissionCompleteFragment.show.
     */
    private class PostCallBack extends PublishCallBack {

        @Override
        public void onFailed(PublishPostModel model) {
            if (model != null && model.isReply()) {
                // The model is stored as the banner's tag so croutonClicked can open the draft box
                // for a failed reply; a failure banner stays until the user closes it.
                mLongDurationCroutonView.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(),
                        R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white));
                mLongDurationTextView.setText(model.getMessage());
                mLongDurationCroutonView.setTag(model);
                showLongDurationCrouton(false);
            }
        }

        @Override
        public void onSuccess(PublishPostModel model) {
            if (model != null) {
                mMissionCompleteRunnable = MissionCompleteFragment.show(getChildFragmentManager(),
                        model, isOnSaveInstanceStateCalled());
                if (model.isReply()) {
                    mLongDurationCroutonView.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(),
                            R.attr.drawable_of_success, R.drawable.drawable_of_success_white));
                    // Success banners hide the close and arrow icons and hide themselves after
                    // 1500 ms; the bus event asks the personal centre to update its counts.
                    mLongDurationClose.setVisibility(View.GONE);
                    mLongDurationArrow.setVisibility(View.GONE);
                    mLongDurationTextView.setText(model.getMessage());
                    mLongDurationCroutonView.setTag(model);
                    showLongDurationCrouton(true);
                    BusProvider.getInstance().post(new PersonalCenterFragment.PersonalEvent(PersonalCenterFragment.PersonalEvent.ACTION_NUMBER_UPDATED, null));
                }
            }
        }
    }

    @OnClick(R.id.view_back)
    public void back() {
        if(mOpenByPush)
        {
            ((BaseActivity) getActivity()).openExtraMainActivity();
        }
        else
        {
            getActivity().finish();
        }

    }

    @OnClick(R.id.view_reply)
    public void reply() {
        MobclickAgent.onEvent(getActivity(), "fabiaohuifu");
        // With no user id, the reply is parked in mActionId and login opens; resumeAction calls
        // reply again on return, and this time it posts replyRunnable.
        if (TextUtils.isEmpty(LoginUtil.getInstance(getActivity()).getUid())) {
            mActionId = ACTION_REPLY;
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent, 1);
        } else {
            post(replyRunnable());
        }
    }

    /**
     * Returns the step that opens the reply screen with the post id, title and forum name; its
     * request code 2 differs from the 1 used for the login screen.
     */
    protected Runnable replyRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getActivity(), ReplyPostActivity.class);
                Bundle arguments = new Bundle();
                arguments.putString(EXTRA_POST_ID, String.valueOf(mPostId));
                arguments.putString(EXTRA_POST_TITLE, mPostTitle);
                arguments.putString(EXTRA_FORUM_NAME, mForumName);
                intent.putExtras(arguments);
                startActivity(intent, 2);
            }
        };
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupView() {
        // State before data arrives: retry hidden, page label set to 1/1 but invisible, and
        // favorite, reply and more disabled until CallBack enables them.
        mLayoutClickToRefresh.setVisibility(View.GONE);
        invalidatePageNumber(1, 1);
        mTextPageNumber.setVisibility(View.INVISIBLE);
        mViewFavorite.setEnabled(false);
        mProgressFavorite.setVisibility(View.GONE);
        mViewReply.setEnabled(false);
        mTextMore.setEnabled(false);
    }

    /**
     * Also writes mPageNumber, so every label update changes the current page. A total of 10000 or
     * more switches the label to the smaller text size so it fits.
     */
    private void invalidatePageNumber(int page, int total) {
        mPageNumber = page;
        mTextPageNumber.setText(getString(R.string.text_pager_number_mask_post_detail,
                String.valueOf(page), String.valueOf(total)
        ));
        if (total >= 10000) {
            mTextPageNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.text_size_of_page_number_small));
        }
    }

    /**
     * URL of one page for the web view, formatted from post id, 1-based page, view type and theme
     * name, in that order.
     */
    private String buildUrl(int page) {
        String themeType = ThemeUtil.getInstance(getActivity()).getTheme() == 1?
                THEME_TYPE_WHITE : THEME_TYPE_BLACK;
        return String.format(Apis.COMMUNITY_POST_WEB_URL, String.valueOf(mPostId),String.valueOf(page), String.valueOf(mPostType), themeType);
    }

    /**
     * Returns null without arguments, and EXTRA_POST_URL unchanged when TextUtil.isEmpty holds for
     * it. Otherwise it appends query parts: with post id 42 and the white theme, "page" becomes
     * "page?&tid=42&deviceType=android&themeType=white&version=" plus the app's version name. A
     * URL that already contains "?" or "tid" skips the matching step.
     */
    private String buildStatisticsUrl() {
        Bundle bundle = getArguments();
        String url = null;
        if (bundle != null) {
            url = bundle.getString(EXTRA_POST_URL);
            if (!TextUtil.isEmpty(url)) {
                if ((url != null) && (!url.contains("?"))) {
                    url += "?";
                }

                if ((url != null) && (!url.contains(PARAM_POST_ID))) {
                    url += "&" + PARAM_POST_ID + "=" + mPostId;
                }
                String themeType = ThemeUtil.getInstance(getActivity()).getTheme() == 1?
                        THEME_TYPE_WHITE : THEME_TYPE_BLACK;
                String deviceType = PARAM_DEVICE_TYPE;
                String theme = PARAM_THEME_TYPE + "=" + themeType;// 主题类型
                String version = PARAM_VERSION + "=" + MyApplication.versionName;
                url += "&" + deviceType + "&" + theme + "&" + version;
            }
        }
        return url;
    }

    private void setupMore() {
        // The share panel is added hidden into fragment_container_more through the manager this
        // fragment belongs to; only more() shows it.
        FragmentManager manager = getFragmentManager();
        mShareFragment = ShareFragment.newInstance(17, mPostId);
        manager.beginTransaction()
                .replace(R.id.fragment_container_more, mShareFragment, "ShareFragment")
                .hide(mShareFragment)
                .commit();
    }

    @OnClick(R.id.text_more)
    public void more() {
        MobclickAgent.onEvent(getActivity(), "gengduo");
        if (mShareFragment != null && mShareFragment.isHidden()) {
            Bundle arguments = new Bundle();
            // 区别对待精华帖、帖子详情
            arguments.putInt("share_type", 2);
            if (mElite) {
                if (!TextUtil.isEmpty(mChoiceTitle)) {
                    arguments.putString("share_title", mChoiceTitle);
                    arguments.putString("share_weixin_friend_title", mChoiceTitle
                            + getResources().getString(R.string.text_surprise_share_title_dex));
                } else {
                    arguments.putString("share_title", mPostTitle);
                    arguments.putString("share_weixin_friend_title", mPostTitle
                            + getResources().getString(R.string.text_surprise_share_title_dex));
                }
            } else {
                arguments.putString("share_title", mPostTitle);
                arguments.putString("share_weixin_friend_title", mPostTitle
                        + getResources().getString(R.string.text_surprise_share_title_dex));
            }
            arguments.putString("share_target_url", mTargetUrl);
            arguments.putString("share_img_url", TextUtil.isEmpty(mShareImageUrl) ? mImgShare : mShareImageUrl);
            mShareFragment.setData(this, arguments);
            mShareFragment.showFragment();
        } else if (mShareFragment != null) {
            mShareFragment.hideFragment();
        }
    }

    private void setupPages() {
        // Runs from loadSuccess, so the picker is created only once and committed allowing state
        // loss, which avoids an exception if the response lands after state was saved.
        if (mPageFragment == null) {
            FragmentManager manager = getFragmentManager();
            mPageFragment = PostDetailPagePickerFragment.newInstance(null);
            manager.beginTransaction()
                    .replace(R.id.fragment_container_page, mPageFragment, "PostDetailPageFragment")
                    .hide(mPageFragment)
                    .commitAllowingStateLoss();
            mPageFragment.setPageSelectedListener(PostDetailFragment.this);
        }
    }

    private void openPages() {
        // Does nothing before the first successful load, since the picker exists only after
        // setupPages.
        if (mPageFragment != null) {
            mPageFragment.setData(mTotalPageNumber, mPageNumber);
            mPageFragment.show(getFragmentManager());
        }
    }

    @OnClick(R.id.text_page_number)
    public void clickPageNumber() {
        MobclickAgent.onEvent(getActivity(), "yemapicker");
        openPages();
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void clickToRefresh() {
        loadData();
    }

    @OnCheckedChanged({R.id.radio_all, R.id.radio_author_only})
    public void changeViewType(CompoundButton view, boolean isChecked) {
        if (view.getId() == R.id.radio_all && isChecked) {
            MobclickAgent.onEvent(getActivity(), "quanbuneirong");
            mPostType = 0;
            mPageNumber = 1;
            mLocatePageNumber = -1;
            invalidatePageNumber(mPageNumber, mTotalPageNumber);
            loadData();
        } else if (view.getId() == R.id.radio_author_only && isChecked) {
            MobclickAgent.onEvent(getActivity(), "zhikanlouzhu");
            mPostType = 1;
            mPageNumber = 1;
            mLocatePageNumber = -1;
            invalidatePageNumber(mPageNumber, mTotalPageNumber);
            loadData();
        }
    }

    private void loadData() {
        mProgressBar.setVisibility(View.VISIBLE);
        mVerticalViewPager.setVisibility(View.GONE);
        mLayoutClickToRefresh.setVisibility(View.GONE);

        // Cancelling the previous request means a late response from an earlier view type or retry
        // is not delivered, since Volley skips responses of cancelled requests.
        if (mDetailRequest != null && !mDetailRequest.isCanceled()) {
            mDetailRequest.cancel();
        }
        mDetailRequest = buildRequest();
        executeRequest(mDetailRequest, this);
    }

    private PostDetailRequest buildRequest() {
        PostDetailRequest request = new PostDetailRequest(buildUrl(), new CallBack(CallBack.ID_POST_DETAIL));
        // Caching is off, so each load asks the server for the current favorite state and page
        // count.
        request.setShouldCache(false);
        return request;
    }
    
    protected String buildUrl() {
        String cityId = "";
        // City id comes from the located city, else from the one stored in preferences, else stays
        // an empty string; the user id is passed as LoginUtil returns it.
        CityModel cityFromPreferences = MyLocationProvider.getInstance().getLocatedCity();
        if (cityFromPreferences == null) {
            cityFromPreferences = MyLocationProvider.getInstance().getLocationFromPreferences();
        }
        if (cityFromPreferences != null) {
            cityId = cityFromPreferences.getCityId();
        }
        return String.format(Apis.COMMUNITY_POST_DETAIL_URL,
                String.valueOf(mPostId), String.valueOf(mPostType),LoginUtil.getInstance(getActivity()).getUid(), cityId);
    }

    @Override
    public void showSuccess(String text) {
        // Share outcomes show in the snack bar with the themed success or error background.
        int resId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        mSnackUtil.setBackgroundResId(resId);
        mSnackUtil.show(text);
    }

    @Override
    public void showFail(String text) {
        int resId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSnackUtil.setBackgroundResId(resId);
        mSnackUtil.show(text);
    }

    @Override
    public void onResponse(boolean isSuccess, String message) {
        // Only success is reported; a failed response shows nothing.
        if (isSuccess) {
            success(mSnackUtil, message);
        }
    }

    /**
     * Dispatches on its id; buildRequest creates it with ID_POST_DETAIL, the only id it handles.
     */
    private class CallBack extends RequestCallBack<BaseModel> {
        public static final int ID_POST_DETAIL = 1;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(BaseModel response) {
            if (getId() == ID_POST_DETAIL) {
                // The buttons disabled in setupView are enabled only after a successful load; the
                // cast relies on this request producing a PostDetailModel.
                loadSuccess((PostDetailModel) response);
                mViewFavorite.setEnabled(true);
                mViewReply.setEnabled(true);
                mTextMore.setEnabled(true);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (getId() == ID_POST_DETAIL) {
                loadFailed(error);
            }
        }
    }

    private void loadSuccess(PostDetailModel model) {
        mForumName = model.getForumName();
        mPostTitle = model.getTitle();
        mProgressBar.setVisibility(View.GONE);
        mVerticalViewPager.setVisibility(View.VISIBLE);
        mTotalPageNumber = model.getPageCount();
        // A page count below 1 is raised to 1, so the pager always has a page. For 3 pages the
        // adapter gets buildUrl(1), buildUrl(2) and buildUrl(3); each load builds a new adapter.
        if (mTotalPageNumber < 1) {
            mTotalPageNumber = 1;
        }
        invalidatePageNumber(mPageNumber, mTotalPageNumber);
        invalidateFavorite(model.isFavorite());
        mTextPageNumber.setVisibility(View.VISIBLE);
        mTargetUrl = model.getWebLink();
        // The first picture, when present, is the fallback share image used by more().
        if(model.getPictures() != null && model.getPictures().size() > 0)
            mImgShare = model.getPictures().get(0);
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < mTotalPageNumber; i++) {
            urls.add(buildUrl(i + 1));
        }
        mVerticalViewPager.setFadingEdgeLength(0);
        mVerticalViewPagerAdapter =
                new PostDetailPagerAdapter(getChildFragmentManager(), urls, mPostId, mPostTitle, model);
        mVerticalViewPagerAdapter.setForumName(mForumName);
        if (!mInitialized) {
            mVerticalViewPagerAdapter.setStatisticsUrl(buildStatisticsUrl());
            mInitialized = true;
        }

        mVerticalViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BusProvider.getInstance().post(new PostDetailWebViewFragment.PageEvent(mPageNumber + 1, mPageNumber - 1, mPageNumber));
                mVerticalViewPagerAdapter.setCurrentItem(position);
                mViewBottom.invalidate();
                // Pager positions are 0-based and labels 1-based: position 2 shows page 3.
                invalidatePageNumber(position + 1, mTotalPageNumber);
            }
        });
        mVerticalViewPager.setAdapter(mVerticalViewPagerAdapter);
        setupPages();
        // A jump happens when either target was given; the page is turned into a 0-based pager
        // index without animation, and the adapter also receives the pid to locate.
        if (mLocatePid != -1 || mLocatePageNumber != -1) {
            mVerticalViewPagerAdapter.setLocatePageNumber(mLocatePageNumber, mLocatePid);
            mVerticalViewPager.setCurrentItem(mLocatePageNumber - 1, false);
        }
    }

    private void loadFailed(VolleyError error) {
        // Leaves the pager hidden and shows the retry layout, whose click calls loadData again.
        mProgressBar.setVisibility(View.GONE);
        mLayoutClickToRefresh.setVisibility(View.VISIBLE);
        mSnackUtil.show(error);
    }

    @Override
    public void onPageSelected(int page) {
        // Called by the page picker with a 1-based page; it updates the label, then jumps the
        // pager without animation.
        invalidatePageNumber(page, mTotalPageNumber);
        mVerticalViewPager.setCurrentItem(page - 1, false);
    }

    @Override
    public boolean onBackPressed() {
        // The share panel, the page picker and the current web page are each asked in turn,
        // whatever the earlier ones returned. If none consumed the press and the post came from a
        // push, the main screen opens and the press counts as handled; otherwise false lets the
        // host handle it.
        boolean result = false;
        if (mShareFragment != null && mShareFragment.onBackPressed()) {
            result = true;
        } if (mPageFragment != null && mPageFragment.onBackPressed()) {
            result = true;
        } if (mVerticalViewPagerAdapter != null) {
            PostDetailWebViewFragment obtain = mVerticalViewPagerAdapter.obtain(mVerticalViewPager
                    .getCurrentItem());
            if (obtain != null && obtain.onBackPressed()) {
                result = true;
            }
        }
        if(mOpenByPush && !result)
        {
            ((BaseActivity) getActivity()).openExtraMainActivity();
            result = true;
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the share panel first, then to the default handling.
        if (mShareFragment != null) {
            mShareFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick(R.id.layout_crouton_long_duration)
    public void croutonClicked(View v) {
        // Any click hides the banner; only a tagged model that was not successful opens the draft
        // box, so a success banner just closes.
        PublishPostModel model = (PublishPostModel) v.getTag();
        hideLongDurationCrouton();
        if (model != null && !model.isSuccess()) {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("class_name", DraftBoxFragment.class.getName());
            startActivity(intent);
        }
    }

    private void showLongDurationCrouton(final boolean autoHide) {
        // Snaps the banner to -mCroutonHeight, then slides it to 0 over the platform's short
        // animation time; the 1500 ms hide is posted at the end of the slide only when autoHide is
        // set.
        ViewHelper.setTranslationY(mLongDurationCroutonView, -mCroutonHeight);
        ViewPropertyAnimator
                .animate(mLongDurationCroutonView)
                .translationY(0)
                .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (autoHide) {
                            mHandler.postDelayed(mRunnable, 1500);
                        }
                    }
                })
                .start();
    }

    @OnClick(R.id.image_close)
    void hideLongDurationCrouton() {
        // Cancels a pending auto-hide first so it cannot fire later, and clears the listener so
        // sliding out schedules no further hide; the null check covers calls after reset has
        // cleared the views.
        mHandler.removeCallbacks(mRunnable);
        if (mLongDurationCroutonView != null) {
            ViewHelper.setTranslationY(mLongDurationCroutonView, 0);
            ViewPropertyAnimator.animate(mLongDurationCroutonView)
                    .translationY(-mCroutonHeight)
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(null)
                    .start();
        }
    }

    private void setupLongDurationCrouton() {
        // Must run before any show, otherwise the slide distance is 0 and the banner appears
        // without motion.
        mCroutonHeight = getResources().getDimensionPixelSize(R.dimen.snack_height);
        ViewHelper.setTranslationY(mLongDurationCroutonView, -mCroutonHeight);
    }

    private void checkShowFlowMode() {
        final SettingsUtil setDataUtils = SettingsUtil.getInstance();

        // The prompt appears only on a mobile connection while flow mode is off and isShowFlowMode
        // is false; either button records setShowFlowModeAble(true), and confirming also switches
        // the share panel's image mode.
        if (!setDataUtils.isShowFlowMode() && !setDataUtils.isFlowMode() && NetUtils.isMobile()) {
            AlertDialog dialog = DialogManager.getDialog(getActivity(),
                    getString(R.string.text_flow_mode_show_message),
                    getString(R.string.text_flow_mode_confirm),
                    getString(R.string.text_flow_mode_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setDataUtils.setShowFlowModeAble(true);
                            mShareFragment.onImageModeChange(true);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setDataUtils.setShowFlowModeAble(true);
                        }
                    }, null);
            dialog.show();
        }
    }

    @OnClick(R.id.view_favorite)
    public void addOrRemoveFavorite() {
        MobclickAgent.onEvent(getActivity(), "tiezishoucang");
        if (!checkLogin()) {
            mActionId = ACTION_FAVORITE;
        } else {
            boolean action = !mImageFavorite.isSelected();//true,add;false,del
            // Stored so favoriteComplete can choose the message and whether to show the mission
            // dialog.
            mFavoriteAction = action? FAVORITE_ACTION_ADD : FAVORITE_ACTION_DEL;

            MissionFavoriteRequest request = new MissionFavoriteRequest(Request.Method.POST, "https://api.example/interface/app/getFavoritePost.php", new FavoriteCallBack());
            request.withParam("uid", LoginUtil.getInstance(getActivity()).getUid())
                    .withParam("ver", MyApplication.versionName)
                    .withParam("action", action? "add" : "del")
                    .withParam("postId", String.valueOf(mPostId))
                    .withCookie(LoginUtil.getInstance(getActivity()).getCookie());
            // BoolAnalyst parses the reply into a MissionFavoriteResultModel; both caching and
            // delivery of cached responses are turned off.
            request.setAnalyst(new BoolAnalyst<>(MissionFavoriteResultModel.class));
            request.setShouldCache(false);
            request.setShouldDeliverCache(false);
            executeRequest(request, this);
            fadeGone(true, mProgressFavorite);
            fadeGone(false, mImageFavorite);
            mViewFavorite.setEnabled(false);
        }
    }

    private class FavoriteCallBack extends RequestCallBack<MissionFavoriteResultModel> {

        @Override
        public void onResponse(MissionFavoriteResultModel response) {
            if (response != null) {
                favoriteComplete(response);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error,
                    R.drawable.drawable_of_net_error_white));
            mSnackUtil.show(error);
            favoriteError();
        }
    }

    private int mFavoriteAction = -1;
    /**
     * Only a successful add shows the mission dialog; an unsuccessful result shows the server's
     * message and leaves the icon alone. In each case the spinner and icon are swapped back, the
     * button is enabled and mFavoriteAction returns to -1.
     */
    private void favoriteComplete(MissionFavoriteResultModel model) {
        if (model != null) {
            if (model.isSucceed()) {
                int resId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
                if (mFavoriteAction == FAVORITE_ACTION_ADD) {
                    mSnackUtil.setBackgroundResId(resId);
                    mSnackUtil.show(R.string.text_add_favorite_success);
                    invalidateFavorite(true);
                    boolean onSaveInstanceStateCalled = isOnSaveInstanceStateCalled();
                    mMissionCompleteRunnable = MissionCompleteFragment.show(getChildFragmentManager(),
                            model, onSaveInstanceStateCalled);
                } else {
                    mSnackUtil.setBackgroundResId(resId);
                    mSnackUtil.show(R.string.text_remove_favorite_success);
                    invalidateFavorite(false);
                }
            } else {
                int resId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
                mSnackUtil.setBackgroundResId(resId);
                mSnackUtil.show(model.getMessage());
            }
        }
        fadeGone(false, mProgressFavorite);
        fadeGone(true, mImageFavorite);
        mViewFavorite.setEnabled(true);
        mFavoriteAction = -1;
    }

    /**
     * The same restore steps as the end of favoriteComplete, without touching the icon.
     */
    private void favoriteError() {
        fadeGone(false, mProgressFavorite);
        fadeGone(true, mImageFavorite);
        mViewFavorite.setEnabled(true);
        mFavoriteAction = -1;
    }

    /**
     * The icon's selected state is the only record of the favorite state; addOrRemoveFavorite
     * reads it back to choose add or delete.
     */
    private void invalidateFavorite(boolean isFavorite) {
        mImageFavorite.setSelected(isFavorite);
    }

    /**
     * Replays the parked action only if a user id now exists; mActionId is reset to -1 either way,
     * so a cancelled login drops the action. For a favorite it re-fetches the post so
     * ExtraCallBack can check the user's current state before adding.
     */
    private void resumeAction() {
        boolean hasLogin = false;
        if (!TextUtils.isEmpty(LoginUtil.getInstance(getActivity()).getUid())) {
            hasLogin = true;
        }
        if (hasLogin) {
            if (mActionId == ACTION_FAVORITE) {
                PostDetailRequest request = new PostDetailRequest(buildUrl(), new ExtraCallBack(ExtraCallBack.ID_POST_DETAIL));
                request.setShouldCache(false);
                executeRequest(request, this);
            } else if (mActionId == ACTION_REPLY) {
                reply();
            }
        }
        mActionId = -1;
    }

    /**
     * Opens the login screen as a side effect when no user id is stored; callers simply return and
     * wait for resumeAction.
     */
    private boolean checkLogin() {
        boolean hasLogin = true;
        String uid = LoginUtil.getInstance(getActivity()).getUid();
        if (TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent, 1);
            hasLogin = false;
        }
        return hasLogin;
    }

    private class ExtraCallBack extends RequestCallBack<BaseModel> {
        public static final int ID_POST_DETAIL = 1;

        public ExtraCallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(BaseModel response) {
            // If the post is already a favorite, shows the add-success message and enables the
            // buttons. Otherwise it clears the icon, so addOrRemoveFavorite reads it as unselected
            // and sends an add.
            if (id == ID_POST_DETAIL && response instanceof PostDetailModel) {
                PostDetailModel model = (PostDetailModel) response;
                if (model.isFavorite()) {
                    mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(),
                            R.attr.drawable_of_success, R.drawable.drawable_of_success_white));
                    mSnackUtil.show(R.string.text_add_favorite_success);
                    invalidateFavorite(true);
                    mViewFavorite.setEnabled(true);
                    mViewReply.setEnabled(true);
                    mTextMore.setEnabled(true);
                } else {
                    invalidateFavorite(false);
                    addOrRemoveFavorite();
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // A failed re-fetch only shows the error; the parked favorite is not retried, since
            // resumeAction has already cleared mActionId.
            mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error,
                    R.drawable.drawable_of_net_error_white));
            mSnackUtil.show(error);
        }
    }

}
