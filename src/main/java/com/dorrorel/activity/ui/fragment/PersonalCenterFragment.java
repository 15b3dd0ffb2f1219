package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.jaldanex.helpers.event.CommObserver;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.job.AccountManagerJob;
import com.dorrorel.activity.job.util.UnConcernedJobUtil;
import com.dorrorel.activity.loader.CacheLoader;
import com.dorrorel.activity.loader.DraftLoader;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.FriendNewsModel;
import com.dorrorel.activity.model.MessageNumModel;
import com.dorrorel.activity.model.PublishPostModel;
import com.dorrorel.activity.model.ToolsModel;
import com.dorrorel.activity.model.UserInfoModel;
import com.dorrorel.activity.model.UserModel;
import com.dorrorel.activity.rentalcar.RentCarActivity;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.ChargingPileActivity;
import com.dorrorel.activity.ui.ConfigActivity;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.ImageGalleryActivity;
import com.dorrorel.activity.ui.LoginActivity;
import com.dorrorel.activity.ui.MissionListActivity;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.PersonalCenterOtherActivity;
import com.dorrorel.activity.ui.PersonalDetailActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.ShopIntegrationActivity;
import com.dorrorel.activity.ui.ValidatorActivity;
import com.dorrorel.activity.ui.WebViewActivity;
import com.dorrorel.activity.ui.adapter.PersonalAdapter;
import com.dorrorel.activity.ui.adapter.ToolsAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.helper.ActivityHelper;
import com.dorrorel.activity.ui.user.MyFavoriteFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.UserCenterSurprise;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.encryp.EncryptUtil;
import com.dorrorel.activity.utils.preferences.PersonalMsgUtil;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.personal.PersonalHeaderDataView;
import com.dorrorel.activity.widget.personal.PersonalHeaderUserView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener, PullRefreshLayout.OnRefreshListener,
        PersonalHeaderUserView.UserViewClickListener, PersonalHeaderDataView.PersonalClickListener,
        LoaderManager.LoaderCallbacks<BaseModel>, ToolsAdapter.ToolsClickListener, CustomLoadMoreListView.OnLoadMoreListener {

    /**
     * Request code shared by the shop, sign-in and mission screens; an OK result reloads the user
     * info.
     */
    public static final int REQUEST_CODE_TO_SHOP = 11;
    public static final String TAG = "PersonalCenterFragment";

    public static final int RESULT_CODE_FROM_DETAIL = 1;
    public static final int RESULT_CODE_FROM_NOTIFY = 2;
    public static final int RESULT_CODE_FROM_REPLY = 3;
    public static final int RESULT_CODE_FROM_FOLLOW = 4;
    public static final int RESULT_CODE_FROM_ESSAY = 5;
    @InjectView(R.id.list_view)
    CustomLoadMoreListView mListView;
    @InjectView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @InjectView(R.id.pull_refresh_header)
    CustomRefreshHeader mRefreshHeader;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.view_line)
    View mViewLine;
    private Handler mHandler = new Handler();
    private Button mButton;
    private PersonalHeaderUserView mUserView;
    private PersonalHeaderDataView mDataView;
    private int mNotificationNumber;
    private int mReplyNumber;
    private int mFollowNumber;
    private int mTotalNumber;
    private boolean isRefresh;
    private int mOffset;
    private PersonalAdapter mPersonalApdater;

    private UserInfoModel mUserInfoModel;
    private FriendNewsModel mFriendNewsModel;
    private View mHeaderView;
    private boolean mFinal;
    private SnackUtil mSnackUtil;
    private PersonalChangeListener mPersonalChangeListener;
    private boolean mNumberUpdated;
    private ToolsAdapter mToolsAdapter;
    private RecyclerView mRecyclerView;

    private DiskCache mDiskCache;

    /**
     * Page size for friend news; offsets advance in steps of this.
     */
    public static final int LIMIT = 20;

    public static final int CACHE_USER_INFO = 0;

    public static final int TYPE_NEWS = 1;
    public static final int TYPE_POST = 2;

    public static final String KEY_FRIEND_INFO = "friend_info";

    private boolean mNeedRefresh = true;
    private SwipeRunnable mSwipeRunnable;
    /**
     * Posted only after ValidatorActivity reports success. The url is passed as a template with
     * three positional placeholders that this class does not fill.
     */
    private Runnable mShopRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(getActivity(), ShopIntegrationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("url", "http://mall.autoportal.example/interface/app/getMallUrl.php?uid=%1$s&encryptedChar=%2$s&callBackUrl=%3$s");
            startActivityForResult(intent, REQUEST_CODE_TO_SHOP, RESULT_CODE_FROM_DETAIL);
        }
    };

    private static final int ACTION_MY_FAVORITE = 1;
    private static final int ACTION_MY_MESSAGE = 2;
    private static final int ACTION_MY_NOTIFY = 3;
    private static final int ACTION_MY_REPLY = 4;
    private static final int ACTION_MY_POST = 5;
    private static final int ACTION_MY_FANS = 6;
    private static final int ACTION_MY_FOLLOWS = 7;
    private static final int ACTION_MY_DRAFT = 8;
    private static final int ACTION_SIGN_IN = 9;
    private static final int ACTION_MY_MISSTION = 11;

    /**
     * -1 means no deferred action; see resumeAction.
     */
    private int mActionId = -1;

    private boolean isCacheInit;

    public static PersonalCenterFragment newInstance(Bundle args) {
        PersonalCenterFragment personalCenterFragment = new PersonalCenterFragment();
        personalCenterFragment.setArguments(args);
        return personalCenterFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A true result means another screen may be opening. The login setup and refresh below
        // then run without the pull animation.
        boolean catchAction = resumeAction();

        // Runs once per login: onLoginIn sets the flag, and it is cleared here and in onLogout.
        if (mNeedRefresh) {
            if (isLogin()) {
                initLogin(catchAction ? false : true);
                loadCache();
                refreshData(catchAction ? false : true);
            }
            mNeedRefresh = false;
        }
        loadDraft();

        if (mToolsAdapter != null) {
            mToolsAdapter.updateNumber(0, PersonalMsgUtil.getInstance(getActivity()).getData());
        }

        // Set by ACTION_NUMBER_UPDATED and cleared by any user response, so the user is reloaded
        // on every resume until one arrives.
        if (mNumberUpdated)
            loadUser();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = setContentView(inflater.inflate(R.layout.fragment_personal_center, container, false));
        UserCenterSurprise.getInstance().registerSurpriseIconLoad(mSurpriseIconLoad);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

        initData();
        initView();
    }

    private void initData() {
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
    }

    @SuppressLint("InflateParams")
    private void initView() {
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_personal_header, null);
        mRecyclerView = (RecyclerView) mHeaderView.findViewById(R.id.recycler_view);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mToolsAdapter = new ToolsAdapter(this, getActivity());
        mRecyclerView.setAdapter(mToolsAdapter);

        // The grid's height is set explicitly from the row count, not measured.
        int rowCount = mToolsAdapter.getRowCount();
        ensureRecyclerViewHeight(rowCount);

        initUserData(mHeaderView);
        initUserView(mHeaderView);
        initLoginButton(mHeaderView);
        mListView.addHeaderView(mHeaderView);

        mRefreshLayout.setOnRefreshListener(this);

        if (isLogin()) {
            mRefreshLayout.enableRefresh();
        } else {
            mRefreshLayout.disEnableRefresh(false);
        }

        mListView.setLoadMoreEnable(false);
        int bottomPadding = getResources().getDimensionPixelSize(R.dimen.bottom_indicator_accurate_height);
        mListView.setPadding(mListView.getPaddingLeft(), mListView.getPaddingTop(), mListView.getPaddingRight(), bottomPadding);

        mPersonalApdater = new PersonalAdapter(getActivity(), null);
        mListView.setAdapter(mPersonalApdater);
        mListView.setOnLoadMoreListener(this);

        mRefreshHeader.init(buildTag());
    }

    private void initUserView(View view) {
        mUserView = (PersonalHeaderUserView) view.findViewById(R.id.user_view);
        mUserView.setUserClickLitener(this);
        mUserView.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
    }


    private void initUserData(View view) {
        mDataView = (PersonalHeaderDataView) view.findViewById(R.id.user_data);
        mDataView.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
        mDataView.hideOther();
        mDataView.setPersonalClickListener(this);
    }

    private void initLoginButton(View view) {
        mButton = (Button) view.findViewById(R.id.bt_login_or_regiest);
        mButton.setOnClickListener(this);
        mButton.setVisibility(isLogin() ? View.GONE : View.VISIBLE);
    }

    /**
     * Every source that can still call into the views is stopped here before super. That covers
     * the surprise observer, refresh animations, the delayed refresh, requests, the snack bar and
     * the user-cache loader (id 0).
     */
    @Override
    public void onDestroyView() {
        UserCenterSurprise.getInstance().unRegisterSurpriseIconLoad(mSurpriseIconLoad);
        mRefreshHeader.cancel();
        mRefreshLayout.cancel();
        removeRunnable();
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
        getLoaderManager().destroyLoader(0);
        super.onDestroyView();
    }

    private void removeRunnable() {
        if (mHandler != null && mSwipeRunnable != null) {
            mHandler.removeCallbacks(mSwipeRunnable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1013 is the request code used by onAddToolsClicked. The tool grid is rebuilt whatever
        // the result.
        if (requestCode == 1013) {
            updateSubscribeTools();
        }

        // REQUEST_CODE_TO_SHOP is shared by the shop, sign-in and mission screens, and an OK
        // result reloads the user info. Other results with data fall through to the count handling
        // and the validator check below.
        if (requestCode == REQUEST_CODE_TO_SHOP && resultCode == Activity.RESULT_OK) {
            onLocalRefresh();
        } else if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                boolean isChange = data.getExtras().getBoolean("change_flag");
                // The RESULT_CODE_* constants serve here as request codes, matched against the
                // codes passed to startActivityForResult.
                switch (requestCode) {
                    case RESULT_CODE_FROM_DETAIL:
                        if (isChange)
                            animateToRefresh();
                        break;
                    case RESULT_CODE_FROM_NOTIFY:
                        if (isChange) {
                            if (mToolsAdapter != null)
                                mToolsAdapter.updateNumber(1, 0);
                            mTotalNumber -= mNotificationNumber;
                            if (null != mPersonalChangeListener)
                                mPersonalChangeListener.messageNum(mTotalNumber);
                        }
                        break;
                    case RESULT_CODE_FROM_REPLY:
                        if (isChange) {
                            if (mToolsAdapter != null)
                                mToolsAdapter.updateNumber(2, 0);
                            mTotalNumber -= mReplyNumber;
                            if (null != mPersonalChangeListener)
                                mPersonalChangeListener.messageNum(mTotalNumber);
                        }
                        break;
                    case RESULT_CODE_FROM_FOLLOW:
                        if (isChange) {
                            mDataView.clearFans();
                            mTotalNumber -= mFollowNumber;
                            mFollowNumber = -1;
                            if (null != mPersonalChangeListener)
                                mPersonalChangeListener.messageNum(mTotalNumber);
                        }
                        break;
                    case RESULT_CODE_FROM_ESSAY:
                        if (isChange) {
                            mTotalNumber -= PersonalMsgUtil.getInstance(getActivity()).getData();
                            PersonalMsgUtil.getInstance(getActivity()).clearData();
                            if (mToolsAdapter != null)
                                mToolsAdapter.updateNumber(0, PersonalMsgUtil.getInstance(getActivity()).getData());
                            if (isLogin())
                                mTotalNumber -= PersonalMsgUtil.getInstance(getActivity()).getData();
                            else
                                mTotalNumber = PersonalMsgUtil.getInstance(getActivity()).getData();
                            if (null != mPersonalChangeListener)
                                mPersonalChangeListener.messageNum(mTotalNumber);
                        }
                        break;
                }
            }
            // Runs for any returned data, whatever the result code. The shop page opens only when
            // validation succeeds.
            ValidatorActivity.onValidateResult(requestCode, data, new ValidatorActivity.ValidatorListener() {
                @Override
                public void onSuccess(int id) {
                    post(mShopRunnable);
                }

                @Override
                public void onFailure(String error) {
                    error(mSnackUtil, error);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Shows the login button, hides the user views, clears tool counts and replaces the friend
     * list with an empty adapter.
     */
    private void loginOut() {
        if (mFriendNewsModel != null) {
            mFriendNewsModel = null;
        }
        mButton.setVisibility(View.VISIBLE);
        mUserView.setVisibility(View.GONE);
        mDataView.setVisibility(View.GONE);
        if (mToolsAdapter != null)
            mToolsAdapter.clearNumber();
        mRefreshLayout.disEnableRefresh(false);
        mUserView.clear();
        clearFriendNews();
    }

    private boolean isLogin() {
        return LoginUtil.getInstance(getActivity()).checkLogin();
    }

    /**
     * The adapter is replaced so no list from a previous user remains. With isAutoRefresh false
     * the refresh starts at once, without the pull animation.
     */
    private void initLogin(boolean isAutoRefresh) {
        mButton.setVisibility(View.GONE);
        mUserView.setVisibility(View.VISIBLE);
        mDataView.setVisibility(View.VISIBLE);
        mRefreshLayout.enableRefresh();
        mPersonalApdater = new PersonalAdapter(getActivity(), null);
        mListView.setAdapter(mPersonalApdater);

        LoginUtil util = LoginUtil.getInstance(getActivity());
        mUserView.setUserName(util.getUname());
        mUserView.setUserHeader(util.getGender() == 1, util.getIcon());
        mUserView.setGender(util.getGender());

        if (isAutoRefresh) {
            animateToRefresh();
        } else {
            onRefresh();
        }
    }

    @Override
    public void checkFans() {
        //我的粉丝
        MobclickAgent.onEvent(getActivity(), "wodefensi");
        myFans();
    }

    @Override
    public void checkConcern() {
        //我的关注
        MobclickAgent.onEvent(getActivity(), "wodeguanzhu");
        myFollows();
    }

    @Override
    public void checkPost() {
        //我的帖子
        MobclickAgent.onEvent(getActivity(), "wodetiezi");
        myPost();
    }

    // Loads the cached user info under the user request's cache key.
    private void loadCache() {
        // Building the request only to get its cache key also cancels any user request still in
        // flight. It also ends the list's load-more state when isRefresh is set. In onResume this
        // runs right after initLogin, which may already have started a load.
        String key = buildUserRequest().buildCacheKey();
        Bundle args = new Bundle();
        args.putString("key", key);
        Loader<BaseModel> loader = getLoaderManager().restartLoader(CACHE_USER_INFO, args, this);
        loader.forceLoad();
    }

    private void loadCacheComplete(UserInfoModel userInfoModel) {
        isCacheInit = true;
        if (userInfoModel != null) {
            mUserView.setUserData(userInfoModel);
            mDataView.setUserData(userInfoModel);
        }
    }

    /**
     * Until the cached user info has been delivered, the refresh is put off by 100 ms once. The
     * delayed run does not check isCacheInit again.
     */
    public void refreshData(boolean animate) {
        if (isCacheInit) {
            if (animate) {
                mRefreshLayout.autoRefresh();
            } else {
                onRefresh();
            }
        } else {
            // Only the latest delayed refresh is kept in the field, and only that one is removed
            // in onDestroyView.
            mSwipeRunnable = new SwipeRunnable(animate);
            mHandler.postDelayed(mSwipeRunnable, 100);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.bt_login_or_regiest:
                //登录跳转到登陆界面
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent, RESULT_CODE_FROM_DETAIL);
                break;
        }
    }

    @OnClick(R.id.text_setting)
    public void config() {
        MobclickAgent.onEvent(getActivity(), "shezhi");
        Intent intent = new Intent(getActivity(), ConfigActivity.class);
        startActivity(intent, RESULT_CODE_FROM_DETAIL);
    }

    private void checkNews(FriendNewsModel.Model model) {
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("surl", model.getNewsWebLink());
        bundle.putInt("newsid", model.getId());
        bundle.putInt("type", -1);
        bundle.putString("newLink", model.getNewsLink());
        bundle.putBoolean("page_type", false);
        // Favorites are enabled only for links containing "getNewsDetails"; a null link disables
        // them.
        bundle.putBoolean("_favorite_enable", model.getNewsLink() != null && model.getNewsLink().contains("getNewsDetails"));
        intent.putExtras(bundle);
        startActivity(intent, RESULT_CODE_FROM_DETAIL);
    }

    private void checkPost(FriendNewsModel.Model model) {
        Intent intent = new Intent(getActivity(), PostDetailActivity.class);
        Bundle args = new Bundle();
        args.putLong("_post_id", model.getId());
        args.putString("_post_title", "");
        intent.putExtras(args);
        startActivity(intent, RESULT_CODE_FROM_DETAIL);
    }

    @Override
    public void onRefresh() {
        // isRefresh marks a full reload. On success the user load then chains the message count
        // and friend news from offset 0, and the friend news replaces the adapter instead of
        // appending.
        isRefresh = true;
        mOffset = 0;
        mListView.setSelection(0);
        UserCenterSurprise.getInstance().updateSurpriseIcon(getActivity());
        loadUser();
    }

    @Override
    public void onRefreshComplete() {

    }

    public void animateToRefresh() {
        if (mRefreshLayout != null)
            mRefreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore() {

        if (mRefreshLayout != null) {
            mRefreshLayout.stopRefresh();
        }
        isRefresh = false;
        // Moves to the next page: the first page is offset 0, the next is 20. loadFriendNewsError
        // takes LIMIT back off, so a retry asks for the same page.
        mOffset += LIMIT;
        mListView.loadMoreNormal();
        loadFriendNews(mOffset);
    }


    /**
     * Details open only after a user load has succeeded in this session. Before that the tap is
     * only logged.
     */
    @Override
    public void checkUser() {
        MobclickAgent.onEvent(getActivity(), "chakangerenziliao");
        if (mUserInfoModel != null) {
            Intent intent = new Intent(getActivity(), PersonalDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("uname", LoginUtil.getInstance(getActivity()).getUname());
            bundle.putSerializable("data", mUserInfoModel);
            bundle.putInt("from_type", 1);
            intent.putExtras(bundle);
            startActivityForResult(intent, RESULT_CODE_FROM_DETAIL, RESULT_CODE_FROM_DETAIL);
            Logger.i("个人资料刷新成功,进入个人资料");
        } else {
            Logger.i("个人资料尚未刷新成功,不进入");
        }
    }

    @Override
    public void checkPic() {
        //我的大头像
        //查看到大图的地址
        MobclickAgent.onEvent(getActivity(), "wodetouxiang");
        String icon = LoginUtil.getInstance(getActivity()).get().getIcon();
        if (!TextUtils.isEmpty(icon)) {
            ArrayList<String> list = new ArrayList<>();
            list.add(icon);
            Intent intent = new Intent(getActivity(), ImageGalleryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("pic_fragment", 4);
            bundle.putStringArrayList("images", list);
            intent.putExtras(bundle);
            startActivity(intent, RESULT_CODE_FROM_DETAIL);
        }
    }

    @Override
    public Loader<BaseModel> onCreateLoader(int id, Bundle args) {
        final String key = args.getString("key");
        CacheLoader cacheLoader = new CacheLoader(getActivity(), UserInfoModel.class);
        cacheLoader.setKey(key);
        cacheLoader.setDiskCache(mDiskCache);
        return cacheLoader;
    }

    @Override
    public void onLoadFinished(Loader<BaseModel> loader, BaseModel data) {
        loadCacheComplete((UserInfoModel) data);
    }

    @Override
    public void onLoaderReset(Loader<BaseModel> loader) {
    }

    /**
     * The bus registration lasts from onCreate to onDestroy, so events can arrive while no view
     * exists; hence the null checks. Actions 2 to 6 expect a non-null data Bundle.
     */
    public void onEvent(PersonalEvent event) {
        if (event != null) {
            switch (event.action) {
                case PersonalEvent.ACTION_REFRESH_MESSAGE_NUMBER:
                    loadMessage();
                    break;
                case PersonalEvent.ACTION_USER_HEADER:
                    checkOther((FriendNewsModel.Model) event.data.getSerializable(KEY_FRIEND_INFO));
                    break;
                case PersonalEvent.ACTION_FRIEND_CONTENT:
                    checkFriendDetail((FriendNewsModel.Model) event.data.getSerializable(KEY_FRIEND_INFO));
                    break;
                case PersonalEvent.ACTION_CREDITS_CHANGED:
                    if (mUserView != null) {
                        mUserView.setCredits(event.data.getInt(PersonalEvent.DATA));
                    }
                    break;
                case PersonalEvent.ACTION_DRAFT:
                    if (mToolsAdapter != null) {
                        mToolsAdapter.updateNumber(4, event.data.getInt(PersonalEvent.DATA));
                    }
                    break;
                case PersonalEvent.ACTION_SIGNED_IN:
                    if (mToolsAdapter != null) {
                        mToolsAdapter.updateNumber(6, 0);
                    }
                    break;
                case PersonalEvent.ACTION_NUMBER_UPDATED:
                    mNumberUpdated = true;
                    break;
            }
        }
    }

    private void checkEassy() {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("class_name", RecommendEssayFragment.class.getName());
        startActivityForResult(intent, RESULT_CODE_FROM_ESSAY, RESULT_CODE_FROM_DETAIL);
    }

    private void checkOther(FriendNewsModel.Model model) {
        if (model != null) {
            Intent intent = new Intent(getActivity(), PersonalCenterOtherActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", model.getFriendName());
            bundle.putString("uid", String.valueOf(model.getFriendUid()));
            intent.putExtras(bundle);
            startActivity(intent, RESULT_CODE_FROM_DETAIL);
        }
    }

    /**
     * Type 1 opens the news page and type 2 the post. Any other type opens the friend's profile.
     */
    private void checkFriendDetail(FriendNewsModel.Model model) {
        if (model != null) {
            switch (model.getType()) {
                case TYPE_NEWS:
                    checkNews(model);
                    break;
                case TYPE_POST:
                    checkPost(model);
                    break;
                default:
                    checkOther(model);
                    break;
            }
        }
    }

    //    app里面执行完操作后执行，修改栏目上数字的变化
    public void setPersonalChangeListener(PersonalChangeListener personalChangeListener) {
        mPersonalChangeListener = personalChangeListener;
    }

    // Reloads the user info, also after returning from the shop page.
    public void onLocalRefresh() {
        loadUser();
    }

    private void myNotify() {
        if (!checkLogin()) {
            mActionId = ACTION_MY_NOTIFY;
        } else {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("class_name", PersonalNotifyFragment.class.getName());
            startActivityForResult(intent, RESULT_CODE_FROM_NOTIFY, RESULT_CODE_FROM_DETAIL);
        }
    }

    private void myReply() {
        if (!checkLogin()) {
            mActionId = ACTION_MY_REPLY;
        } else {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("class_name", PersonalReplyFragment.class.getName());
            startActivityForResult(intent, RESULT_CODE_FROM_REPLY, RESULT_CODE_FROM_DETAIL);
        }
    }

    private void myFans() {
        if (!checkLogin()) {
            mActionId = ACTION_MY_FANS;
        } else {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("class_name", PersonalFansFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putInt("from_type", 1);
            bundle.putString("uid", LoginUtil.getInstance(getActivity()).get().getUid());
            bundle.putInt("number", mFollowNumber);
            intent.putExtras(bundle);
            startActivityForResult(intent, RESULT_CODE_FROM_FOLLOW, RESULT_CODE_FROM_DETAIL);
        }
    }

    private void myFollows() {
        if (!checkLogin()) {
            mActionId = ACTION_MY_FOLLOWS;
        } else {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("class_name", PersonalFansFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putInt("from_type", 2);
            bundle.putString("uid", LoginUtil.getInstance(getActivity()).get().getUid());
            intent.putExtras(bundle);
            startActivity(intent, RESULT_CODE_FROM_DETAIL);
        }
    }

    private void myPost() {
        if (!checkLogin()) {
            mActionId = ACTION_MY_POST;
        } else {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("class_name", PersonalPostFragment.class.getName());
            startActivity(intent, RESULT_CODE_FROM_DETAIL);
        }
    }

    private void myFavorite() {
        if (!checkLogin()) {
            mActionId = ACTION_MY_FAVORITE;
        } else {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("class_name", MyFavoriteFragment.class.getName());
            startActivity(intent, RESULT_CODE_FROM_DETAIL);
        }
    }

    private void myMessage() {
        if (!checkLogin()) {
            mActionId = ACTION_MY_MESSAGE;
        } else {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("class_name", MessageListFragment.class.getName());
            startActivity(intent, RESULT_CODE_FROM_DETAIL);
        }
    }

    private void myDraft() {
        if (!checkLogin()) {
            mActionId = ACTION_MY_DRAFT;
        } else {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("class_name", DraftBoxFragment.class.getName());
            startActivity(intent, RESULT_CODE_FROM_DETAIL);
        }
    }

    /**
     * Unlike isLogin, this tests only for a stored uid. When there is none it opens the login
     * screen and returns false, and callers then save their action id for resumeAction.
     */
    private boolean checkLogin() {
        String uid = LoginUtil.getInstance(getActivity()).getUid();
        if (TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent, RESULT_CODE_FROM_DETAIL);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Replays the action that checkLogin deferred while no uid was stored, now that a uid exists.
     * It returns false only when a uid is present and nothing was pending; with no uid it returns
     * true. The pending id is always cleared, so an action is dropped if the user came back
     * without logging in.
     */
    private boolean resumeAction() {
        boolean result = true;
        String uid = LoginUtil.getInstance(getActivity()).getUid();
        if (!TextUtils.isEmpty(uid)) {
            switch (mActionId) {
                case ACTION_MY_FAVORITE:
                    myFavorite();
                    break;
                case ACTION_MY_MESSAGE:
                    myMessage();
                    break;
                case ACTION_MY_NOTIFY:
                    myNotify();
                    break;
                case ACTION_MY_REPLY:
                    myReply();
                    break;
                case ACTION_MY_POST:
                    myPost();
                    break;
                case ACTION_MY_FANS:
                    myFans();
                    break;
                case ACTION_MY_FOLLOWS:
                    myFollows();
                    break;
                case ACTION_MY_DRAFT:
                    myDraft();
                    break;
                case ACTION_SIGN_IN:
                    signIn();
                    break;
                case ACTION_MY_MISSTION:
                    MissionListActivity.open(this);
                    break;
                default:
                    result = false;
            }
        }
        mActionId = -1;
        return result;
    }

    private void loadDraft() {
        // The loader id is this fragment's hashCode, which keeps it apart from loader 0
        // (CACHE_USER_INFO). A started loader is restarted so forceLoad rereads the drafts on
        // every resume.
        Loader loader = getLoaderManager().getLoader(hashCode());
        if (loader != null && loader.isStarted()) {
            loader = getLoaderManager().restartLoader(hashCode(), null, new DraftCallBack());
        } else {
            loader = getLoaderManager().initLoader(hashCode(), null, new DraftCallBack());
        }
        loader.forceLoad();
    }

    @Override
    protected void theme() {
        super.theme();
        findViewById(R.id.refresh_layout).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
        findViewById(R.id.layout_top).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_title, R.drawable.drawable_of_title_white));
        mViewLine.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        ((TextView) (findViewById(R.id.text_title))).setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));

        mHeaderView.findViewById(R.id.image_horizontal_bar).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_personal_horizontal_bar, R.drawable.bg_personal_horizontal_bar_white));
        mHeaderView.findViewById(R.id.layout_header).setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_me_menu_header, R.drawable.bg_me_menu_header_white));

        ((PersonalHeaderUserView) mHeaderView.findViewById(R.id.user_view)).setTheme();
        ((PersonalHeaderDataView) mHeaderView.findViewById(R.id.user_data)).setTheme();

        if (mToolsAdapter != null)
            mToolsAdapter.notifyDataSetChanged();

        mRefreshHeader.updateTheme(getActivity());
        if (mPersonalApdater != null)
            mPersonalApdater.notifyDataSetChanged();
    }

    private void clearFriendNews() {
        mPersonalApdater = new PersonalAdapter(getActivity(), null);
        mListView.setAdapter(mPersonalApdater);
        mListView.setLoadMoreEnable(false);
    }

    private void signIn() {
        if (!checkLogin()) {
            mActionId = ACTION_SIGN_IN;
        } else {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("class_name", SignInFragment.class.getName());
            startActivityForResult(intent, REQUEST_CODE_TO_SHOP, RESULT_CODE_FROM_DETAIL);
        }
    }

    /**
     * The id picks which handler a response goes to, and a response of another model type is
     * ignored. Failed message-count requests are silent.
     */
    class RequestBack extends RequestCallBack<BaseModel> {
        public static final int USER_CALL_BACK = 0X01;
        public static final int MSG_CALL_BACK = 0X02;
        public static final int FRIEND_CALL_BACK = 0X03;

        private int id;

        public RequestBack(int id) {
            super(id);
            this.id = id;
        }

        @Override
        public void onResponse(BaseModel response) {
            switch (id) {
                case USER_CALL_BACK:
                    if (response instanceof UserInfoModel)
                        loadUserSucceed((UserInfoModel) response);
                    break;
                case MSG_CALL_BACK:
                    if (response instanceof MessageNumModel)
                        loadMessageSuccess((MessageNumModel) response);
                    break;
                case FRIEND_CALL_BACK:
                    if (response instanceof FriendNewsModel)
                        loadFriendNewsSucceed((FriendNewsModel) response);
                    break;
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            switch (id) {
                case USER_CALL_BACK:
                    mSnackUtil.show(error);
                    loadUserError();
                    break;
                case MSG_CALL_BACK:

                    break;
                case FRIEND_CALL_BACK:
                    mSnackUtil.show(error);
                    loadFriendNewsError();
                    break;
            }
        }
    }

    private void loadUser() {
        executeRequest(buildUserRequest(), this);
    }

    private SimpleRequest mUserRequest;

    /**
     * At most one user request is in flight: the previous one is cancelled before a new one is
     * built.
     */
    private BaseRequest buildUserRequest() {
        String uid = LoginUtil.getInstance(getActivity()).getUid();
        if (mUserRequest != null && !mUserRequest.isCanceled()) {
            mUserRequest.cancel();
        }
        if (isRefresh) {//上拉刷新结束,收起上拉
            mListView.loadMoreComplete();
        }
        mUserRequest = new SimpleRequest<>("http://my.autoportal.example/app/6/getUserInfo.php",
                new RequestBack(RequestBack.USER_CALL_BACK), UserInfoModel.class);
        // The uid is sent as both myuid and uid, and the token is taken over "uid_uid". For
        // example, uid 42 gives token("42_42").
        mUserRequest.withParam(UserArg.ARG_MYUID, uid)
                .withParam(UserArg.ARG_UID, uid)
                .withParam(UserArg.ARG_ENCRYPT, EncryptUtil.token(uid + "_" + uid))
                .withParam(UserArg.ARG_VER, MyApplication.versionName);
        // The response is written to mDiskCache under this request's key but not delivered from
        // the cache. The cached copy is read through the loader started in loadCache.
        mUserRequest.setShouldCache(true);
        mUserRequest.setShouldDeliverCache(false);
        mUserRequest.setDiskCache(mDiskCache);
        return mUserRequest;
    }

    /**
     * Message counts are never cached. The uid goes in the query string and the login cookie is
     * attached.
     */
    private void loadMessage() {
        if (mMsgRequest != null && !mMsgRequest.isCanceled()) {
            mMsgRequest.cancel();
        }
        mMsgRequest = new SimpleRequest<>(buildUrl(),
                new RequestBack(RequestBack.MSG_CALL_BACK), MessageNumModel.class);
        mMsgRequest.withCookie(LoginUtil.getInstance(getActivity()).getCookie());
        mMsgRequest.setShouldDeliverCache(false);
        mMsgRequest.setShouldCache(false);
        executeRequest(mMsgRequest, this);
    }

    private SimpleRequest mMsgRequest;

    private String buildUrl() {
        return String.format("http://my.autoportal.example/app/6/getMsgNum.php?uid=%1$s", LoginUtil.getInstance(getActivity()).getUid());
    }


    private void loadFriendNews(int offset) {
        if (mFriendNewsRequest != null && !mFriendNewsRequest.isCanceled()) {
            mFriendNewsRequest.cancel();
        }
        mFriendNewsRequest = new SimpleRequest<>("http://my.autoportal.example/app/6/getFriendNews.php",
                new RequestBack(RequestBack.FRIEND_CALL_BACK), FriendNewsModel.class);
        mFriendNewsRequest.withParam(FriendArg.ARG_UID, LoginUtil.getInstance(getActivity()).getUid())
                .withParam(FriendArg.ARG_OFFSET, String.valueOf(offset))
                .withParam(FriendArg.ARG_LIMIT, String.valueOf(LIMIT))
                .withCookie(LoginUtil.getInstance(getActivity()).getCookie());
        mFriendNewsRequest.setShouldDeliverCache(false);
        executeRequest(mFriendNewsRequest, this);
    }

    private SimpleRequest mFriendNewsRequest;

    public static class FriendArg {
        public static final String ARG_UID = "uid";
        public static final String ARG_OFFSET = "offset";
        public static final String ARG_LIMIT = "limit";
    }

    public static class UserArg {
        public static final String ARG_MYUID = "myuid";
        public static final String ARG_UID = "uid";
        public static final String ARG_ENCRYPT = "encryptedChar";
        public static final String ARG_VER = "ver";
    }

    /**
     * mNumberUpdated is cleared for any user response, including a null model.
     */
    private void loadUserSucceed(UserInfoModel model) {
        if (model != null) {
            mUserInfoModel = model;
            mUserView.setUserData(model);
            mDataView.setUserData(model);
            updateUserData(model);
            if (null != mPersonalChangeListener)
                mPersonalChangeListener.updateUser();
            // Message counts and friend news are fetched only on a full refresh. Reloads from
            // onLocalRefresh, onResume or a bind-phone event update only the user views.
            if (isRefresh) {
                loadMessage();
                loadFriendNews(mOffset);
            }
        } else {//刷新状态结束
            mRefreshLayout.stopRefresh();
        }
        mNumberUpdated = false;
    }

    /**
     * Only a full refresh stops the spinner and marks the adapter as failed. Other failed user
     * loads only show the snack. The footer is changed only when friend news is already listed.
     */
    private void loadUserError() {
        if (isRefresh) {
            if (mFriendNewsModel != null && mFriendNewsModel.getModels().size() != 0) {
                if (mFinal) {
                    mListView.loadMoreNothing();
                } else {
                    mListView.loadMoreFailed();
                }
            }

            isRefresh = false;
            mRefreshLayout.stopRefresh();
            if (mPersonalApdater != null) {
                mPersonalApdater.error(true);
            }
        }
    }

    private void loadMessageSuccess(MessageNumModel model) {
        if (model != null) {
            updateNumber(model);
            mDataView.setFansView(model.getFollowNum());
            mReplyNumber = model.getReplyNum();
            mNotificationNumber = model.getNoticeNum();
            mFollowNumber = model.getFollowNum();
            int messageNumber = model.getMsgNum();

            // Example: 2 replies, 1 notice, 3 follows, 4 messages and 5 stored essays give 15. The
            // handlers in onActivityResult subtract a part of this total as it is cleared.
            mTotalNumber = mReplyNumber + mNotificationNumber + mFollowNumber + messageNumber + PersonalMsgUtil.getInstance(getActivity()).getData();
            if (null != mPersonalChangeListener)
                mPersonalChangeListener.messageNum(mTotalNumber);
        }
    }

    private void loadFriendNewsSucceed(FriendNewsModel model) {
        if (model != null) {
            if (isRefresh) {
                mFriendNewsModel = model;
                mRefreshLayout.stopRefresh();
                mRefreshHeader.recordRefreshTime();
                mPersonalApdater = new PersonalAdapter(getActivity(), model);
                mListView.setAdapter(mPersonalApdater);
                // An empty first page leaves the load-more state unchanged.
                int size = model.getModels().size();
                if (size != 0) {
                    if (model.isLast()) {
                        setLoadMoreNothing();
                        mFinal = true;
                    } else {
                        mFinal = false;
                        mListView.setLoadMoreEnable(true);
                    }
                }
            } else {
                // On the last page the models are null-checked before appending. A non-last page
                // is appended without that check.
                if (model.isLast()) {
                    if (model.getModels() != null) {
                        mPersonalApdater.addAll(model.getModels());
                    }
                    mListView.loadMoreNothing();
                    mFinal = true;
                } else {
                    mPersonalApdater.addAll(model.getModels());
                    mListView.loadMoreNormal();
                }
                mListView.loadMoreComplete();
            }
        }
        // Reached for every friend-news response, including a null model. It assumes the adapter
        // exists, which initView guarantees.
        mPersonalApdater.error(false);
        isRefresh = false;
    }

    private void loadFriendNewsError() {
        if (isRefresh) {
            isRefresh = false;
            mRefreshLayout.stopRefresh();
        } else {
            mOffset -= LIMIT;
            mListView.loadMoreFailed();
        }

        if (mPersonalApdater != null) {
            mPersonalApdater.error(true);
        }
    }

    /**
     * The fresh profile is copied into the stored login and an account job is queued in the
     * background.
     */
    private void updateUserData(UserInfoModel model) {
        LoginUtil.getInstance(getActivity()).setUname(model.getUsername());
        LoginUtil.getInstance(getActivity()).setUicon(model.getImg());
        LoginUtil.getInstance(getActivity()).setGender(model.getGender());
        LoginUtil.getInstance(getActivity()).setTelephone(model.getTelephone());
        UnConcernedJobUtil.getInstance().addJobInBackground(new AccountManagerJob(getActivity(), 4,
                UserModel.build()));
    }

    /**
     * The "nothing more" footer is set now and again 500 ms later. The delayed run is skipped once
     * the injector's reset has nulled the list.
     */
    private void setLoadMoreNothing() {
        mListView.loadMoreNothing();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListView != null) {
                    mListView.loadMoreNothing();
                }
            }
        }, 500);
    }

    public void onLoginIn() {
        mNeedRefresh = true;
        if (mRefreshHeader != null) {
            mRefreshHeader.init(buildTag());
        }
    }

    /**
     * The refresh header keeps its last refresh time per uid. onLoginIn re-inits it so a new user
     * does not see the previous user's time.
     */
    @NotNull
    private String buildTag() {
        return TAG + ":" + LoginUtil.getInstance(getActivity()).getUid();
    }

    /**
     * Clearing mNeedRefresh stops the next resume from reloading. mUserInfoModel is nulled so
     * checkUser will not open details for the old user.
     */
    public void onLogout() {
        mNeedRefresh = false;
        mRefreshLayout.stopRefresh();
        cancelAllRequests(this);
        loginOut();

        mUserInfoModel = null;
    }

    /**
     * Counts are fetched only when logged in, but the stored essay count is always shown on slot
     * 0.
     */
    public void onMessage() {
        if (isLogin())
            loadMessage();
        if (mToolsAdapter != null)
            mToolsAdapter.updateNumber(0, PersonalMsgUtil.getInstance(getActivity()).getData());
    }

    @Override
    public void onRecommendClicked() {
        //精彩文章栏目测试事件
        MobclickAgent.onEvent(getActivity(), "jingcaiwenzhang");
        checkEassy();
    }

    @Override
    public void onReplyClicked() {
        //收道的回复栏目测试事件
        MobclickAgent.onEvent(getActivity(), "shoudaodehuifu");
        myReply();
    }

    @Override
    public void onMessageClicked() {
        //我的私信栏目测试事件
        MobclickAgent.onEvent(getActivity(), "wodesixin");
        myMessage();
    }

    @Override
    public void onNotificationClicked() {
        //系统通知栏目测试事件
        MobclickAgent.onEvent(getActivity(), "xitongtongzhi");
        myNotify();
    }

    @Override
    public void onDraftClicked() {
        //草稿箱事件
        MobclickAgent.onEvent(getActivity(), "caogao");
        myDraft();
    }

    @Override
    public void onMyCollectionClicked() {
        //我的收藏栏目测试事件
        MobclickAgent.onEvent(getActivity(), "geren-wodeshoucang");
        myFavorite();
    }

    @Override
    public void onSignClicked() {
        //签到栏目统计事件
        MobclickAgent.onEvent(getActivity(), "qiandao");
        signIn();
    }

    @Override
    public void onSimpleCalculateClicked(ToolsModel tool) {
        umengClick4Tools(tool);
        Bundle args = new Bundle();
        args.putInt("_tab", 0);
        Intent intent = ActivityHelper.createIntent(getActivity(), CalculatorFragment.class.getName(), args);
        startActivity(intent, RESULT_CODE_FROM_DETAIL);
    }

    @Override
    public void onLoanCalculateClicked(ToolsModel tool) {
        umengClick4Tools(tool);
        Bundle args = new Bundle();
        args.putInt("_tab", 1);
        Intent intent = ActivityHelper.createIntent(getActivity(), CalculatorFragment.class.getName(), args);
        startActivity(intent, RESULT_CODE_FROM_DETAIL);
    }

    @Override
    public void onAddToolsClicked() {
        Intent intent = ActivityHelper.createIntent(getActivity(), ToolsEditingFragment.class.getName());
        startActivityForResult(intent, 1013, RESULT_CODE_FROM_DETAIL);
    }

    @Override
    public void onRentalCarClicked(ToolsModel tools) {
        umengClick4Tools(tools);
        Bundle args = new Bundle();
        args.putString("_title", tools.getName());
        args.putString("_url", tools.getUrl());
        Intent intent = new Intent(getActivity(), RentCarActivity.class);
        intent.putExtras(args);
        startActivity(intent, RESULT_CODE_FROM_DETAIL);
    }

    @Override
    public void onShopClicked(ToolsModel tools) {
        //商城积分统计事件
        MobclickAgent.onEvent(getActivity(), "jifenshangcheng");
        shopOpen();
    }

    @Override
    public void onMissionClicked(ToolsModel toolsModel) {
        MobclickAgent.onEvent(getActivity(), "renwuzhuanqu");
        if (!checkLogin()) {
            mActionId = ACTION_MY_MISSTION;
        } else {
            MissionListActivity.openForResult(this, REQUEST_CODE_TO_SHOP);
        }
    }

    @Override
    public void onChargingPileClicked(ToolsModel toolsModel) {
        MobclickAgent.onEvent(getActivity(), "chongdianzhuang");
        ChargingPileActivity.open(this);
    }

    private void shopOpen() {
        ValidatorActivity.check(this);
    }

    @Override
    public void onWebToolsClicked(ToolsModel tools) {
        umengClick4Tools(tools);
        Bundle extras = new Bundle();
        extras.putString("_title", tools.getName());
        extras.putString("_url", tools.getUrl());
        Intent intent = ActivityHelper.createIntent(getActivity(), ToolsWebViewFragment.class.getName(), extras);
        startActivity(intent, RESULT_CODE_FROM_DETAIL);
    }

    @Override
    public void onSurpriseClicked(ToolsModel tools) {
        MobclickAgent.onEvent(getActivity(), "jingxijingxi");

        // Nothing happens unless a surprise matches this tool. The surprise view is closed and the
        // statistics url, if any, is hit before the page opens.
        UserCenterSurprise.SurpriseMode sm = UserCenterSurprise.getInstance().getSurpriseModeByToolsModel(tools);
        if (sm != null) {
            UserCenterSurprise.getInstance().closeSurpriseView();
            String statisticsUrl = sm.getStatisticsUrl();
            if (!TextUtil.isEmpty(statisticsUrl)) {
                RequestUtil.statistics(statisticsUrl);
            }
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            Bundle args = new Bundle();
            args.putInt("from_type", 6);
            args.putString("url", sm.getLink());
            args.putString("img_url", sm.getIcon());
            args.putString("target_url", sm.getLink());
            args.putString("wenxin_friend", sm.getShareTitle() + getActivity().getResources().getString(R.string.text_surprise_share_title_dex));
            args.putString("title", sm.getShareTitle());
            intent.putExtras(args);
            startActivity(intent, RESULT_CODE_FROM_DETAIL);
        }
    }

    private void umengClick4Tools(ToolsModel tool) {
        if (tool != null && tool.getUmengClick() != null) {
            MobclickAgent.onEvent(getActivity(), tool.getUmengClick());
        }
    }

    private CommObserver mSurpriseIconLoad = new CommObserver() {
        @Override
        public void doSomething(Serializable obj) {
            if (obj instanceof UserCenterSurprise.SurpriseImageLoadComplete) {
                if (mToolsAdapter == null) {
                    return;
                }
                // If the surprise tool is already in the grid, only a redraw is needed. Otherwise
                // the tools are rebuilt, and the grid and header are resized because the row count
                // may change.
                if (mToolsAdapter.hasAddSurprise()) {
                    mToolsAdapter.notifyDataSetChanged();
                } else {
                    mToolsAdapter.update();
                    ensureHeaderMetrics(mToolsAdapter.getRowCount());
                }
            }
        }
    };

    private void updateSubscribeTools() {
        if (mToolsAdapter != null) {
            mToolsAdapter.update();
            ensureHeaderMetrics(mToolsAdapter.getRowCount());
        }
    }

    /**
     * The list header is sized as the grid height plus the current header layout height. That
     * height is 0 if the header has not been laid out yet.
     */
    private void ensureHeaderMetrics(int rowCount) {
        int recyclerViewHeight = ensureRecyclerViewHeight(rowCount);

        View headerLayout = mHeaderView.findViewById(R.id.layout_header);

        int headerHeight = headerLayout.getHeight();
        ViewGroup.LayoutParams headerLayoutParams = mHeaderView.getLayoutParams();
        if (headerLayoutParams == null) {
            headerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        headerLayoutParams.height = recyclerViewHeight + headerHeight;
        mHeaderView.setLayoutParams(headerLayoutParams);
    }

    /**
     * Row height is a quarter of the screen width less 12, times the row count, plus 4 per gap
     * between rows, plus 2. For example, width 1080 and 2 rows give (1068 / 4) * 2 + 4 + 2 = 540.
     * With 0 rows the result is -2, which LayoutParams reads as WRAP_CONTENT.
     */
    private int ensureRecyclerViewHeight(int rowCount) {
        int recyclerViewHeight = (int) ((UiUtils.getScreenWidth(getActivity()) - 12) / 4f * rowCount) + (rowCount - 1) * 4;
        recyclerViewHeight += 2;

        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = recyclerViewHeight;
        mRecyclerView.setLayoutParams(layoutParams);
        return recyclerViewHeight;
    }

    // Sets the unread counts on the tool icons, then refreshes the grid once.
    private void updateNumber(MessageNumModel model) {
        // The counts are written without redrawing, then the grid is redrawn once.
        if (model != null && mToolsAdapter != null) {
            mToolsAdapter.updateNumberWithoutUpdateUI(3, model.getMsgNum())
                    .updateNumberWithoutUpdateUI(1, model.getNoticeNum())
                    .updateNumberWithoutUpdateUI(2, model.getReplyNum())
                    .updateNumberWithoutUpdateUI(6, model.getRegistrationStatus())
                    .notifyDataSetChanged();
        }
    }

    public interface PersonalChangeListener {
        void messageNum(int num);

        void updateUser();
    }


    /**
     * Bus event carrying one of the ACTION_ codes and an optional Bundle. Counts and credits go
     * under DATA and friend items under KEY_FRIEND_INFO.
     */
    public static class PersonalEvent {
        public static final String DATA = "data";
        public static final int ACTION_REFRESH_MESSAGE_NUMBER = 1;
        public static final int ACTION_USER_HEADER = 2;
        public static final int ACTION_FRIEND_CONTENT = 3;
        public static final int ACTION_CREDITS_CHANGED = 4;
        public static final int ACTION_DRAFT = 5;
        public static final int ACTION_SIGNED_IN = 6;
        public static final int ACTION_NUMBER_UPDATED = 7;

        int action;
        Bundle data;

        public PersonalEvent(int action, Bundle data) {
            this.action = action;
            this.data = data;
        }
    }


    public void onEvent(BindPhoneFragment.BindPhoneToPersonEvent event) {
        loadUser();
    }


    /**
     * Shows the number of saved drafts on tool slot 4; a null list changes nothing.
     */
    private class DraftCallBack implements LoaderManager.LoaderCallbacks<List<PublishPostModel>> {

        @Override
        public Loader<List<PublishPostModel>> onCreateLoader(int id, Bundle args) {
            return new DraftLoader(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<List<PublishPostModel>> loader, List<PublishPostModel> data) {
            if (data != null && mToolsAdapter != null) {
                mToolsAdapter.updateNumber(4, data.size());
            }
        }

        @Override
        public void onLoaderReset(Loader<List<PublishPostModel>> loader) {

        }
    }

    /**
     * Checks mRefreshLayout because the delayed run can outlive the views released by the
     * injector's reset.
     */
    class SwipeRunnable implements Runnable {
        private boolean animate;

        private SwipeRunnable(boolean animate) {
            this.animate = animate;
        }

        @Override
        public void run() {
            if (mRefreshLayout != null) {
                if (animate) {
                    mRefreshLayout.autoRefresh();
                } else {
                    onRefresh();
                }
            }
        }
    }
}
