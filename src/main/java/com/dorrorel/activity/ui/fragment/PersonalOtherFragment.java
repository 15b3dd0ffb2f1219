/*
 * Shows a user's profile page: a header with the user's details and follow controls, then two tabs
 * that list that user's posts and replies, with pull-to-refresh and paged load-more. A refresh
 * first fetches the user info; on success it fills the header and then loads page 0 of the current
 * tab. Page results come back through onSucceed, onErrorCache or onError and are routed on the
 * isRefresh and isLoadmore flags. Each tab keeps its own adapter and offset, so switching back to
 * a loaded tab reuses its list. Following and messaging need a login; without one the action is
 * kept in mActionId and replayed from onResume.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.FollowStatusModel;
import com.dorrorel.activity.model.PersonalPostModel;
import com.dorrorel.activity.model.UserInfoModel;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.ImageGalleryActivity;
import com.dorrorel.activity.ui.LoginActivity;
import com.dorrorel.activity.ui.PersonalDetailActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.adapter.PersonalOtherAdapter;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.encryp.EncryptUtil;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.personal.PersonalHeaderDataView;
import com.dorrorel.activity.widget.personal.PersonalHeaderUserView;
import com.dorrorel.activity.widget.pulltorefresh.SwipeRefreshListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;

/**
 * 个人中心---用户页面
 */
public class PersonalOtherFragment extends PersonalBasePostFragment
        implements View.OnClickListener,
        SwipeRefreshListView.RefreshListener,
        PersonalHeaderUserView.UserViewClickListener,
        PersonalHeaderDataView.PersonalOtherClickListener,
        SwipeRefreshListView.HeaderChangeListener {

    public static final String TAG = PersonalOtherFragment.class.getSimpleName();

    /**
     * Argument keys read in onViewCreated; the uid must be present, because isOwn calls
     * equalsIgnoreCase on it while the view is built.
     */
    public static final String KEY_PERSONAL_UID = "uid";
    public static final String KEY_PERSONAL_NAME = "name";

    /**
     * tab类型发贴
     */
    public static final int VALUE_TAB_POST = 1;
    /**
     * tab类型回帖
     */
    public static final int VALUE_TAB_REPLY = 2;

    /**
     * Codes stored in mActionId while the login screen is open, so resumeAction knows what to
     * replay.
     */
    public static final int ACTION_LETTER = 1;
    public static final int ACTION_FOLLOWS = 2;

    @InjectView(R.id.layout_progress)
    RelativeLayout mLayoutProgress;

    @InjectView(R.id.swipe_list_view)
    SwipeRefreshListView mSwipeListView;

    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    @InjectView(R.id.text_title)
    TextView mTextTitle;

    @InjectView(R.id.text_emtry)
    TextView mTextEmpty;

    private TextView mTextPost, mTextReply;
    private TextView mTextPostLine, mTextReplyLine;

    private PersonalHeaderUserView mUserView;
    private PersonalHeaderDataView mDataView;

    private RelativeLayout mPostLayout, mReplyLayout;

    /**
     * One adapter per tab, null until that tab's first page has been filled; a null adapter makes
     * a tab click load the tab from offset 0.
     */
    private PersonalOtherAdapter mPostApdater;
    private PersonalOtherAdapter mReplyApdater;

    private UserInfoModel mUserInfoModel;

    /**
     * Action to replay after login, -1 when nothing is pending; resumeAction resets it to -1 on
     * every resume.
     */
    private int mActionId = -1;
    /**
     * Offset of the next page for each tab: it is stepped by 20 on load-more, stepped back by 20
     * when that load fails, and reset to 0 by a refresh.
     */
    private int mPostOffset, mReplyOffset;
    /**
     * Themed snack backgrounds resolved in initView: the error one for failures and the success
     * one for accepted follow changes.
     */
    private int mErrorResId, mSucceedResId;

    private String mUid, mName;

    private SnackUtil mSnackUtil;

    /**
     * Each request of these two kinds is held so that a new one can cancel a still-pending one of
     * the same kind.
     */
    private SimpleRequest mUserRequest, mChangeFollowRequest;
    /**
     * Mark which kind of page load is in flight, so the shared result handlers can tell a refresh
     * or a next page from a tab's plain first load.
     */
    private boolean isLoadmore, isRefresh;

    /**
     * VALUE_TAB_POST or VALUE_TAB_REPLY; decides which adapter, offset and empty-state text the
     * handlers use.
     */
    private int mCurrentTab;
    /**
     * Set once the cached page has been delivered; refreshData uses it to decide whether to start
     * the refresh animation at once.
     */
    private boolean isCacheInit;


    /**
     * The bundle must be non-null and carry KEY_PERSONAL_UID, since onViewCreated reads it
     * directly.
     */
    public static PersonalOtherFragment newInstance(Bundle arg) {
        final PersonalOtherFragment fragment = new PersonalOtherFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.fragment_personal_other, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The snack bar is created before initView, because the requests that initView starts
        // report through it.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        final Bundle bundle = getArguments();
        mUid = bundle.getString(KEY_PERSONAL_UID);
        mName = bundle.getString(KEY_PERSONAL_NAME);
        // mUid must be set before initView, because isOwn reads it while sizing and labelling the
        // header.
        initView();
    }

    private void initView() {
        mErrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSucceedResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        // The empty text is sized before the header is built so it covers the space below the
        // header.
        initEmptyView();
        // Inflated with the list as parent but not attached, so the list's layout params apply;
        // addHeaderView attaches it afterwards.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_personal_center_other_header, mSwipeListView, false);
        initUserView(view);
        initUserData(view);
        initTabView(view);
        mSwipeListView.addHeaderView(view);
        mSwipeListView.setRefreshListener(this);
        mSwipeListView.setHeaderChangeListener(this);
        // Load-more starts hidden; updateList enables it once a full page of 20 rows arrives.
        mSwipeListView.setLoadMoreNothingWhitHide();
        // An empty placeholder adapter lets the header show before any data; fillAdapter later
        // swaps in the tab's real adapter.
        mSwipeListView.setAdapter(new PersonalOtherAdapter(getActivity(), null));
        // The key passed to init joins TAG and the uid, giving each profile its own key.
        mSwipeListView.init(TAG + ":" + mUid);
        // Cached posts are delivered to loadCacheComplete, which sets isCacheInit; refreshData
        // then starts the network refresh.
        loadCache("other", "post", mUid);
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a follow or message action that was deferred while the user was sent to log in.
        resumeAction();
    }

    private void initTabView(View view) {
        mPostLayout = (RelativeLayout) view.findViewById(R.id.post_layout);
        mReplyLayout = (RelativeLayout) view.findViewById(R.id.reply_layout);
        mTextPost = (TextView) view.findViewById(R.id.text_post);
        mTextReply = (TextView) view.findViewById(R.id.text_reply);
        mTextPostLine = (TextView) view.findViewById(R.id.text_post_line);
        mTextReplyLine = (TextView) view.findViewById(R.id.text_reply_line);
        mPostLayout.setOnClickListener(this);
        mReplyLayout.setOnClickListener(this);
        // Tab labels and the title use different wording for the logged-in user's own profile than
        // for another user's.
        mTextPost.setText(isOwn() ? getString(R.string.text_personal_post_post_tab)
                : getString(R.string.text_personal_other_post_tab));
        mTextReply.setText(isOwn() ? getString(R.string.text_personal_post_reply_tab)
                : getString(R.string.text_personal_other_reply_tab));
        mTextTitle.setText(isOwn() ? getString(R.string.text_personal_myself_title) : getString(R.string.text_personal_detail_other_title));
        // The posts tab is the initial selection, matching the posts cache loaded in initView.
        mCurrentTab = VALUE_TAB_POST;
        mTextPost.setSelected(true);
        mTextPostLine.setVisibility(View.VISIBLE);
    }

    private void initUserView(View view) {
        mUserView = (PersonalHeaderUserView) view.findViewById(R.id.user_view);
        mUserView.setUserClickLitener(this);
        mUserView.setUserName(mName);
    }

    private void initUserData(View view) {
        mDataView = (PersonalHeaderDataView) view.findViewById(R.id.user_data);
        final RelativeLayout personalView = (RelativeLayout) view.findViewById(R.id.layout_personal);
        mDataView.hidePost();
        mDataView.setPersonalOtherClickListener(this);
        // The header height follows the same own-or-other choice as the data view's controls.
        if (isOwn()) {
            mDataView.hideOther();
            invalidateView(personalView, getResources().getDimensionPixelSize(R.dimen.personal_myself_height));
        } else {
            mDataView.showOther();
            invalidateView(personalView, getResources().getDimensionPixelSize(R.dimen.personal_other_height));
        }
    }

    /**
     * Compares against the uid of the session object, ignoring case; mUid must be non-null here.
     */
    private boolean isOwn() {
        return mUid.equalsIgnoreCase(LoginUtil.getInstance(getActivity()).get().getUid());
    }

    private void initEmptyView() {
        // The space left for the empty text is the screen height minus the status bar and title
        // bar; the header height is then taken off as the top margin. For example, 1920 - 72 - 144
        // = 1704, and a 600 px margin gives a height of 1104 placed 600 px down.
        final int height = (int) (UiUtils.getScreenHeight(getActivity()) - UiUtils.getStateBarHeight(getActivity()) - getResources().getDimensionPixelSize(R.dimen.title_height));
        final int margin = getResources().getDimensionPixelSize(isOwn() ? R.dimen.personal_other_myselfe_header_size : R.dimen.personal_other_header_size);
        final int top = height - margin;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTextEmpty.getLayoutParams();
        // New params are built when the view has none yet; the cast requires the parent to be a
        // RelativeLayout.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        params.height = top;
        params.setMargins(0, margin, 0, 0);
        mTextEmpty.setLayoutParams(params);
    }

    /**
     * Sets only the height; the cast requires the view to sit inside a LinearLayout.
     */
    private void invalidateView(View view, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Cancels any user-info request still pending, so only the latest response updates the header.
     */
    private void loadUserData() {
        if (mUserRequest != null && !mUserRequest.isCanceled()) {
            mUserRequest.cancel();
        }
        mUserRequest = new SimpleRequest<UserInfoModel>("http://my.community.example/app/6/getUserInfo.php", new RequestBack(RequestBack.CALL_BACK_USER), UserInfoModel.class);
        // myuid is the logged-in user's id. The token is built from the profile uid, an underscore
        // and that id, in that order.
        mUserRequest.withParam(UserArg.ARG_MYUID, LoginUtil.getInstance(getActivity()).get().getUid())
                .withParam(UserArg.ARG_UID, mUid)
                .withParam(UserArg.ARG_ENCRYPT, EncryptUtil.token(mUid + "_" + LoginUtil.getInstance(getActivity()).get().getUid()))
                .withParam(UserArg.ARG_VER, MyApplication.versionName);
        // Response caching is off for this request.
        mUserRequest.setShouldCache(false);
        executeRequest(mUserRequest, this);
    }

    /**
     * action is 1 when the current follow status is 0 or 2, and 0 after confirming when it is 1 or
     * 3. The progress overlay stays up until loadFollowSucceed or the error callback hides it.
     */
    private void loadFollowData(int action) {
        fadeGone(true, mLayoutProgress);
        if (mChangeFollowRequest != null && !mChangeFollowRequest.isCanceled()) {
            mChangeFollowRequest.cancel();
        }
        mChangeFollowRequest = new SimpleRequest<FollowStatusModel>("http://my.community.example/app/6/setFollow.php", new RequestBack(RequestBack.CALL_BACK_FOLLOW), FollowStatusModel.class);
        mChangeFollowRequest.withParam(FollowArg.ARG_UID, LoginUtil.getInstance(getActivity()).get().getUid())
                .withParam(FollowArg.ARG_FOLLOW_UID, String.valueOf(mUid))
                .withParam(FollowArg.ARG_ACTION, String.valueOf(action))
                .withCookie(LoginUtil.getInstance(getActivity()).getCookie());
        executeRequest(mChangeFollowRequest, this);
    }

    /**
     * Fills both header views and then starts page 0 of the current tab, so a refresh fetches post
     * data only after the user info succeeds.
     */
    private void loadUserSucceed(UserInfoModel model) {
        if (model != null) {
            mUserInfoModel = model;
            mUserView.setUserData(model);
            mDataView.setUserData(model);
            if (isOwn()) {
                // For the own profile, the telephone from the response is stored in the login
                // session.
                LoginUtil.getInstance(getActivity()).setTelephone(model.getTelephone());
            }
            int followStatus = model.getFollowStatus();
            mUserInfoModel.setFollowStatus(followStatus);
            mDataView.setFollowsStatus(followStatus);
            loadPostData(mCurrentTab);
        }
    }

    /**
     * Runs after a failed user-info fetch. Only a pull-to-refresh has state to unwind; outside
     * one, the tabs are just re-enabled.
     */
    private void loadUserError() {
        setTabEnable(true);
        if (isRefresh) {
            isRefresh = false;
            mSwipeListView.setRefreshComplete();
            if (mCurrentTab == VALUE_TAB_POST) {
                // With no adapter the tab never loaded, so the error text is shown. Otherwise the
                // earlier list is restored, and the empty text appears only if that list has no
                // rows.
                if (mPostApdater == null) {
                    mTextEmpty.setText(R.string.text_personal_friend_news_error);
                    fadeGone(true, mTextEmpty);
                } else {
                    mSwipeListView.setAdapter(mPostApdater);
                    if (mPostApdater.getCount() == 0) {
                        if (isSelf()) {
                            mTextEmpty.setText(R.string.text_personal_post_empty);
                        } else {
                            mTextEmpty.setText(R.string.text_personal_other_empty_post);
                        }
                        fadeGone(true, mTextEmpty);
                    }
                }
            } else {
                if (mReplyApdater == null) {
                    mTextEmpty.setText(R.string.text_personal_friend_news_error);
                    fadeGone(true, mTextEmpty);
                } else {
                    mSwipeListView.setAdapter(mReplyApdater);
                    if (mReplyApdater.getCount() == 0) {
                        if (isSelf()) {
                            mTextEmpty.setText(R.string.text_personal_reply_empty);
                        } else {
                            mTextEmpty.setText(R.string.text_personal_other_empty_reply);
                        }
                        fadeGone(true, mTextEmpty);
                    }
                }
            }
        }
    }

    /**
     * Only status 1 takes the success path; any other status shows the server's message on the
     * error background.
     */
    private void loadFollowSucceed(FollowStatusModel model) {
        fadeGone(false, mLayoutProgress);
        if (model != null) {
            int status = model.getStatus();
            if (status == 1) {
                mSnackUtil.setBackgroundResId(mSucceedResId);
                int followStatus = model.getFollowStatus();
                // Follow statuses 0 and 2 show the cancel text and 1 and 3 the follow text; other
                // values show no snack but still update the view and the model.
                switch (followStatus) {
                    case 0:
                        mSnackUtil.show(getString(R.string.text_personal_cancel_succeed));
                        break;
                    case 1:
                        mSnackUtil.show(getString(R.string.text_personal_follow_succeed));
                        break;
                    case 2:
                        mSnackUtil.show(getString(R.string.text_personal_cancel_succeed));
                        break;
                    case 3:
                        mSnackUtil.show(getString(R.string.text_personal_follow_succeed));
                        break;
                }
                // Storing the new status in mUserInfoModel lets the next updateFollow pick the
                // opposite action.
                mDataView.setFollowsStatus(followStatus);
                mUserInfoModel.setFollowStatus(followStatus);
            } else {
                mSnackUtil.setBackgroundResId(mErrorResId);
                mSnackUtil.show(model.getMsg());
            }
        }
    }

    /**
     * Bound to the back area by the view injector; the id check lets only that view finish the
     * activity.
     */
    @OnClick(R.id.layout_back)
    public void back(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * Only items that are post models open the detail screen; any other item at the position does
     * nothing.
     */
    @OnItemClick(R.id.swipe_list_view)
    public void onItemClick(int position) {
        Object model = mSwipeListView.getItemAtPosition(position);
        if (model instanceof PersonalPostModel.PostModel) {
            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("_post_id", ((PersonalPostModel.PostModel) model).getPostId());
            bundle.putString("_post_title", ((PersonalPostModel.PostModel) model).getPostTitle());
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    /**
     * Tabs are disabled while a refresh runs; the success, cache-error and error paths and
     * loadUserError re-enable them.
     */
    private void setTabEnable(boolean enable) {
        mReplyLayout.setEnabled(enable);
        mPostLayout.setEnabled(enable);
    }

    /**
     * Resets both offsets to 0 and starts with the user info; the page load follows from
     * loadUserSucceed.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        mPostOffset = 0;
        mReplyOffset = 0;
        setTabEnable(false);
        loadUserData();
        fadeGone(false, mTextEmpty);
    }

    @Override
    public void onLoadMore() {
        isLoadmore = true;
        if (mCurrentTab == VALUE_TAB_POST) {
            mPostOffset += 20;
            loadData("other", "post", mUid, mPostOffset);
        } else {
            mReplyOffset += 20;
            loadData("other", "reply", mUid, mReplyOffset);
        }
    }

    /**
     * Starts the pull-to-refresh animation, delayed by 100 ms on mHandler while the cache has not
     * yet arrived, so onDestroyView can remove the delayed start.
     */
    public void refreshData() {
        if (isCacheInit) {
            mSwipeListView.animateToRefresh();
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeListView.animateToRefresh();
                }
            }, 100);
        }
    }

    /**
     * Needs the user info to be loaded; the edited model comes back through onActivityResult with
     * request code 1018.
     */
    @Override
    public void checkUser() {//查看用户信息
        MobclickAgent.onEvent(getActivity(), "chakanTAdegerenziliao");
        if (mUserInfoModel != null) {
            final Intent intent = new Intent(getActivity(), PersonalDetailActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putString("uname", mName);
            bundle.putSerializable("data", mUserInfoModel);
            // from_type is 1 for the own profile and 2 for another user.
            bundle.putInt("from_type", isOwn() ? 1 : 2);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1018, 1);
        }
    }

    @Override
    public void checkPic() {
        MobclickAgent.onEvent(getActivity(), "TAdetouxiang");
        // Opens the avatar in the gallery only when the user info has loaded and its image is
        // non-empty.
        if (mUserInfoModel != null) {
            String icon = mUserInfoModel.getImg();
            if (!TextUtils.isEmpty(icon)) {
                ArrayList<String> list = new ArrayList<>();
                list.add(icon);
                Intent intent = new Intent(getActivity(), ImageGalleryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("pic_fragment", 4);
                bundle.putStringArrayList("images", list);
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivity(intent, 1);
            }
        }
    }

    @Override
    public void checkFans() {//查看粉丝
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("class_name", PersonalFansFragment.class.getName());
        Bundle bundle = new Bundle();
        // Fans use from_type 1 and follows use from_type 2, both with the profile uid, on the same
        // container fragment.
        bundle.putInt("from_type", 1);
        bundle.putString("uid", mUid);
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @Override
    public void checkConcern() {
        //查看关注
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("class_name", PersonalFansFragment.class.getName());
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", 2);
        bundle.putString("uid", mUid);
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @Override
    public void sendLetter() {//私信
        MobclickAgent.onEvent(getActivity(), "TAdesixin");
        // checkLogin opens the login screen when nobody is logged in; the action is then kept for
        // resumeAction.
        if (!checkLogin()) {
            mActionId = ACTION_LETTER;
        } else {
            sendMsg();
        }
    }

    private void sendMsg() {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("class_name", PublishMessageFragment.class.getName());
        Bundle bundle = new Bundle();
        // mUid must parse as an int, or Integer.valueOf throws NumberFormatException.
        bundle.putInt("id", Integer.valueOf(mUid));
        bundle.putString("name", mName);
        intent.putExtras(bundle);
        startActivity(intent, 2);
    }

    @Override
    public void updateFollowStatus() {
        if (!checkLogin()) {
            mActionId = ACTION_FOLLOWS;
        } else {
            updateFollow();
        }
    }

    /**
     * Confirmation before the follow is removed: only the positive button sends action 0, and
     * cancel does nothing.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.text_personal_dialog_title))
                .setNegativeButton(getString(R.string.text_cancel), null)
                .setPositiveButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        loadFollowData(0);
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Does nothing until the user info has loaded, since the current follow status comes from it.
     */
    private void updateFollow() {
        if (mUserInfoModel != null) {
            switch (mUserInfoModel.getFollowStatus()) {
                case 0:
                case 2:
                    loadFollowData(1);
                    break;
                case 1:
                case 3:
                    //已关注，确认后取消关注
                    showDialog();
                    break;
            }
        }
    }

    /**
     * Reads the uid from LoginUtil directly; an empty or null uid counts as logged out.
     */
    private boolean checkLogin() {//判断是否登录
        String uid = LoginUtil.getInstance(getActivity()).getUid();
        if (TextUtils.isEmpty(uid)) {
            final Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent, 1);
            return false;
        }
        return true;
    }

    /**
     * Runs on every resume. The pending action fires only if a login now exists, and it is cleared
     * either way, so it fires at most once.
     */
    private void resumeAction() {
        String uid = LoginUtil.getInstance(getActivity()).getUid();
        if (!TextUtils.isEmpty(uid)) {
            switch (mActionId) {
                case ACTION_FOLLOWS:
                    updateFollow();
                    break;
                case ACTION_LETTER:
                    // User info is loaded again because its myuid parameter now carries the newly
                    // logged-in uid.
                    loadUserData();
                    sendMsg();
                    break;
            }
        }
        mActionId = -1;
    }

    /**
     * Clears both tab highlights; onClick then selects the tapped tab.
     */
    private void init() {
        mTextPost.setSelected(false);
        mTextReply.setSelected(false);
        mTextPostLine.setVisibility(View.GONE);
        mTextReplyLine.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        init();
        switch (v.getId()) {
            case R.id.reply_layout: {
                mTextReply.setSelected(true);
                mTextReplyLine.setVisibility(View.VISIBLE);
                mTextEmpty.setVisibility(View.GONE);
                fadeGone(false, mTextEmpty);
                mCurrentTab = VALUE_TAB_REPLY;
                if (mReplyApdater == null) {
                    // isRefresh is cleared so the page result takes the plain fill path in
                    // loadSucceed.
                    isRefresh = false;
                    mSwipeListView.setAdapter(new PersonalOtherAdapter(getActivity(), null));
                    mSwipeListView.setLoadMoreNothingWhitHide();
                    loadData("other", "reply", mUid, 0);
                } else {
                    mSwipeListView.setAdapter(mReplyApdater);
                    // For example, 40 rows enables load-more, while 35 or 0 rows do not.
                    int count = mReplyApdater.getCount();
                    // Load more is offered again only when the tab holds whole pages (a non-zero
                    // multiple of 20 rows).
                    mSwipeListView.setLoadMoreEnable(count > 0 && count % 20 == 0);
                    if (count == 0) {
                        if (isSelf()) {
                            mTextEmpty.setText(R.string.text_personal_reply_empty);
                        } else {
                            mTextEmpty.setText(R.string.text_personal_other_empty_reply);
                        }
                        fadeGone(true, mTextEmpty);
                    }
                }
            }
            break;
            case R.id.post_layout: {
                mTextPost.setSelected(true);
                mTextPostLine.setVisibility(View.VISIBLE);
                mTextEmpty.setVisibility(View.GONE);
                mCurrentTab = VALUE_TAB_POST;
                if (mPostApdater == null) {
                    isRefresh = false;
                    fadeGone(false, mTextEmpty);
                    mSwipeListView.setAdapter(new PersonalOtherAdapter(getActivity(), null));
                    mSwipeListView.setLoadMoreNothingWhitHide();
                    loadData("other", "post", mUid, 0);
                } else {
                    mSwipeListView.setAdapter(mPostApdater);
                    int count = mPostApdater.getCount();
                    mSwipeListView.setLoadMoreEnable(count > 0 && count % 20 == 0);
                    if (count == 0) {
                        if (isSelf()) {
                            mTextEmpty.setText(R.string.text_personal_post_empty);
                        } else {
                            mTextEmpty.setText(R.string.text_personal_other_empty_post);
                        }
                        fadeGone(true, mTextEmpty);
                    }
                }
            }
            break;
        }
    }

    /**
     * Fills the posts tab from cache without recording; isCacheInit lets refreshData skip its
     * delay.
     */
    @Override
    public void loadCacheComplete(PersonalPostModel model) {
        isCacheInit = true;
        if (model != null) {
            fillAdapter(model, false);
        }
    }

    @Override
    public void onSucceed(PersonalPostModel response) {
        setTabEnable(true);
        loadSucceed(response);
    }

    @Override
    public void onErrorCache(VolleyError error, PersonalPostModel data) {
        setTabEnable(true);
        loadErrorCache(error, data);
    }

    @Override
    public void onError(VolleyError error) {
        setTabEnable(true);
        loadError(error);
    }

    /**
     * Replaces the current tab's adapter with a new one built from postModel, and only the reply
     * branch passes record to setRefreshComplete. An empty page shows the own or other empty text;
     * otherwise updateList decides load-more.
     */
    private void fillAdapter(PersonalPostModel postModel, boolean record) {
        mSwipeListView.setLoadMoreNothingWhitHide();
        if (mCurrentTab == VALUE_TAB_POST) {
            mPostApdater = new PersonalOtherAdapter(getActivity(), postModel);
            mSwipeListView.setAdapter(mPostApdater);
            if (postModel != null) {
                int size = postModel.getPostModels().size();
                if (size == 0) {
                    if (isSelf()) {
                        mTextEmpty.setText(R.string.text_personal_post_empty);
                    } else {
                        mTextEmpty.setText(getString(R.string.text_personal_other_empty_post));
                    }
                    fadeGone(true, mTextEmpty);
                } else {
                    updateList(size);
                }
            }
        } else {
            mReplyApdater = new PersonalOtherAdapter(getActivity(), postModel);
            mSwipeListView.setAdapter(mReplyApdater);
            mSwipeListView.setRefreshComplete(record);
            if (postModel != null) {
                int size = postModel.getPostModels().size();
                if (size == 0) {
                    if (isSelf()) {
                        mTextEmpty.setText(R.string.text_personal_reply_empty);
                    } else {
                        mTextEmpty.setText(getString(R.string.text_personal_other_empty_reply));
                    }
                    fadeGone(true, mTextEmpty);
                } else {
                    updateList(size);
                }
            }
        }
    }

    /**
     * Fewer than 20 rows marks the last page. For example, 12 rows shows the no-more footer, while
     * exactly 20 enables loading the next page.
     */
    private void updateList(int size) {
        if (size < 20) {
            setLoadMoreNothing();
        } else {
            mSwipeListView.setLoadMoreEnable(true);
        }
    }

    /**
     * Hides the footer first, then switches it to the no-more state after 500 ms on mHandler.
     */
    private void setLoadMoreNothing() {
        mSwipeListView.setLoadMoreNothingWhitHide();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeListView.setLoadMoreNothing();
            }
        }, 500);
    }

    /**
     * A refresh rebuilds the adapter; a load-more appends the page or marks the end; any other
     * result is a tab's first load and rebuilds too.
     */
    private void loadSucceed(PersonalPostModel response) {
        if (isRefresh) {
            isRefresh = false;
            mSwipeListView.setRefreshComplete(true);
            fillAdapter(response, true);
        } else if (isLoadmore) {
            isLoadmore = false;
            if (response != null) {
                if (response.getPostModels().size() == 0) {
                    mSwipeListView.setLoadMoreNothing();
                } else {
                    notifyPostAdapter(response);
                }
            } else {
                // A null load-more response counts as a failure, so the offset step is undone.
                updaterOffset(mCurrentTab);
                mSwipeListView.setLoadMoreFailed();
            }
        } else {
            fillAdapter(response, true);
        }
    }

    /**
     * Errors here still carry cached data. A refresh keeps the shown list and sets load-more from
     * the cached size, and a first load uses the cache only if the tab has no adapter yet.
     * postModel must be non-null on those two paths.
     */
    private void loadErrorCache(VolleyError error, PersonalPostModel postModel) {
        mSnackUtil.show(error);
        if (isRefresh) {
            isRefresh = false;
            mSwipeListView.setRefreshComplete();
            updateList(postModel.getPostModels().size());
        } else if (isLoadmore) {
            updaterOffset(mCurrentTab);
            mSwipeListView.setLoadMoreFailed();
        } else {
            loadErrorCachePost(mCurrentTab, postModel);
            updateList(postModel.getPostModels().size());
        }
    }

    /**
     * Without cache: a refresh just ends, a load-more undoes its offset step, and a first load
     * shows the error text in the empty view.
     */
    private void loadError(VolleyError error) {
        mSnackUtil.show(error);
        if (isRefresh) {
            isRefresh = false;
            mSwipeListView.setRefreshComplete();
        } else if (isLoadmore) {
            updaterOffset(mCurrentTab);
            mSwipeListView.setLoadMoreFailed();
        } else {
            if (mCurrentTab == VALUE_TAB_REPLY) {
                mTextEmpty.setText(R.string.text_personal_friend_news_error);
                fadeGone(true, mTextEmpty);
            } else {
                mTextEmpty.setText(R.string.text_personal_friend_news_error);
                fadeGone(true, mTextEmpty);
            }
        }
    }

    /**
     * Appends the page to the current tab's adapter; a null adapter is skipped, but the footer is
     * still marked complete.
     */
    private void notifyPostAdapter(PersonalPostModel model) {
        if (mCurrentTab == VALUE_TAB_POST) {
            if (mPostApdater != null) {
                mPostApdater.addAll(model.getPostModels());
            }
        } else {
            if (mReplyApdater != null) {
                mReplyApdater.addAll(model.getPostModels());
            }
        }
        mSwipeListView.setLoadMoreComplete();
    }

    /**
     * Undoes the 20-row step of onLoadMore for the given tab and clears isLoadmore; for example,
     * an offset of 40 goes back to 20.
     */
    private void updaterOffset(int index) {
        if (index == VALUE_TAB_POST) {
            mPostOffset -= 20;
        } else {
            mReplyOffset -= 20;
        }
        isLoadmore = false;
    }

    /**
     * Cache is used only when the tab has no adapter, so a list already on screen is not replaced
     * by cached data.
     */
    private void loadErrorCachePost(int index, PersonalPostModel postModel) {
        if (index == VALUE_TAB_POST) {
            if (mPostApdater == null) {
                fillAdapter(postModel, false);
            }
        } else {
            if (mReplyApdater == null) {
                fillAdapter(postModel, false);
            }
        }
    }

    private void loadPostData(int index) {
        if (index == VALUE_TAB_POST) {
            loadData("other", "post", mUid, 0);
        } else {
            loadData("other", "reply", mUid, 0);
        }
    }

    /**
     * Shifts the empty text down by the reported header height.
     */
    @Override
    public void onHeaderChanged(int height) {
        mTextEmpty.setTranslationY(height);
    }

    /**
     * Cancels the list and removes every pending runnable, including the delayed refresh and
     * no-more updates, before the views go away. It then cancels the requests executed with this
     * fragment and frees the snack bar.
     */
    @Override
    public void onDestroyView() {
        mSwipeListView.cancel();
        mHandler.removeCallbacksAndMessages(null);
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();
    }

    /**
     * True only when both uids are non-empty and equal ignoring case; the uid is read from
     * LoginUtil directly.
     */
    private boolean isSelf() {
        String uid = LoginUtil.getInstance(getActivity()).getUid();
        return !TextUtil.isEmpty(uid) && !TextUtil.isEmpty(mUid) && mUid.equalsIgnoreCase(uid);
    }

    /**
     * Code 1018 is the detail screen opened by checkUser. Its returned model is merged into the
     * held one, or adopted when none is held, and then shown in the header.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1018 && data != null) {
            UserInfoModel result = (UserInfoModel) data.getSerializableExtra("data");
            assert result != null;
            if (mUserInfoModel != null) {
                mUserInfoModel.update(result);
            } else {
                mUserInfoModel = result;
            }
            if (mUserView != null) {
                mUserView.setUserData(mUserInfoModel);
            }
        }
    }

    /**
     * Parameter names sent with the follow request.
     */
    public static class FollowArg {
        public static final String ARG_UID = "uid";
        public static final String ARG_FOLLOW_UID = "followUid";
        public static final String ARG_ACTION = "action";
    }

    /**
     * Parameter names sent with the user-info request.
     */
    public static class UserArg {
        public static final String ARG_UID = "uid";
        public static final String ARG_MYUID = "myuid";
        public static final String ARG_VER = "ver";
        public static final String ARG_ENCRYPT = "encryptedChar";
    }

    /**
     * One callback class serves both requests; the id given at construction picks the handler, and
     * responses of any other type are ignored.
     */
    class RequestBack extends RequestCallBack<BaseModel> {

        public static final int CALL_BACK_USER = 0x01;
        public static final int CALL_BACK_FOLLOW = 0x02;

        private int id;

        public RequestBack(int id) {
            super(id);
            this.id = id;
        }

        @Override
        public void onResponse(BaseModel response) {
            switch (id) {
                case CALL_BACK_USER:
                    if (response instanceof UserInfoModel) {
                        loadUserSucceed((UserInfoModel) response);
                    }
                    break;
                case CALL_BACK_FOLLOW:
                    if (response instanceof FollowStatusModel) {
                        loadFollowSucceed((FollowStatusModel) response);
                    }
                    break;
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(error);
            switch (id) {
                case CALL_BACK_USER:
                    loadUserError();
                    break;
                case CALL_BACK_FOLLOW:
                    fadeGone(false, mLayoutProgress);
                    break;
            }
        }
    }
}
