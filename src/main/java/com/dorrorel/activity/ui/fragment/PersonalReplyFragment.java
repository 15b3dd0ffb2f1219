/*
 * Shows a user's replies in a pull-to-refresh list, paging LIMIT rows at a time from a network
 * request keyed by the login uid. On view creation a cache loader fills the list from the
 * disk-cached first page, then a refresh sends the network request. CallBack routes the results
 * into loadSucceed or loadError, which share mOffset, isRefresh and isFinal to decide whether to
 * replace the adapter or append to it. Row actions arrive as PersonalEvent objects on the bus
 * while resumed and open a reply screen, an inline CommentInputFragment, a detail screen or a user
 * page. Whether any refresh succeeded is returned to the host activity as its result.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.CacheLoader;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.NewsCommentModel;
import com.dorrorel.activity.model.PersonalReplyModel;
import com.dorrorel.activity.model.PublishPostModel;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.service.PublishCallBack;
import com.dorrorel.activity.service.PublishHandler;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.PersonalCenterOtherActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.ReplyPostActivity;
import com.dorrorel.activity.ui.adapter.PersonalReplyAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;
import com.dorrorel.activity.widget.pulltorefresh.SwipeRefreshListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class PersonalReplyFragment extends BaseFragment implements BackPressedListener
        , SwipeRefreshListView.RefreshListener, LoaderManager.LoaderCallbacks<BaseModel>
        ,CommentInputFragment.CommentStatusListener,SwipeRefreshListView.HeaderChangeListener {
    public static final String TAG = PersonalReplyFragment.class.getSimpleName();
    /**
     * Extra name under which setResult reports isSucceed to the host activity.
     */
    public static final String KEY_CHANGE_FLAG = "change_flag";
    /**
     * Request parameter names; buildRequest sends uid, offset and limit with every page request.
     */
    public static final String ARG_LIMIT = "limit";
    public static final String ARG_UID = "uid";
    public static final String ARG_OFFSET = "offset";
    /**
     * Bound by the companion injector; these fields are null before inject and after reset.
     */
    @InjectView(R.id.swipe_list_view)
    SwipeRefreshListView mSwipeListView;
    @InjectView(R.id.layout_pull_to_refresh)
    FrameLayout mLayoutPullToRefresh;
    @InjectView(R.id.text_empty)
    TextView mTextEmpty;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.layout_detail)
    KeyboardRelativeLayout mLayoutDetail;

    /**
     * Child fragment for writing a comment; initFragment either finds it or adds it hidden, so a
     * re-created view does not add a second one.
     */
    private CommentInputFragment mCommentInputFragment;
    /**
     * Runs the delayed refresh and the delayed no-more footer; all of its pending posts are
     * removed in onDestroyView.
     */
    private Handler mHandler = new Handler();
    /**
     * Latest built request; buildRequest cancels it if still pending before building a new one, so
     * a newer page request replaces an older one.
     */
    private SimpleRequest mSimpleRequest;
    /**
     * Offset of the last requested page. It is 0 after a successful refresh, raised by LIMIT
     * before each load-more, and lowered by LIMIT when that load fails.
     */
    private int mOffset;
    /**
     * Page size; a page with fewer rows than this marks the end of the list through isFinal.
     */
    public static final int LIMIT = 20;
    private PersonalReplyAdapter mPersonalReplyAdapter;
    private boolean isRefresh;//是否下拉刷新
    /**
     * Once set by a successful refresh it stays true; setResult sends it back under
     * KEY_CHANGE_FLAG.
     */
    private boolean isSucceed;//是否有成功操作
    /**
     * True when the last page had fewer than LIMIT rows; loadError uses it to restore the footer
     * after a failed refresh.
     */
    private boolean isFinal;
    private SnackUtil mSnackUtil;
    /**
     * Model last passed to fillAdapter. It stays null until the cache or a refresh delivers one,
     * and loadError checks it to tell whether anything is on screen.
     */
    private PersonalReplyModel mPersonalReplyModel;
    /**
     * Themed snackbar backgrounds, resolved once in onViewCreated and chosen per message for error
     * or success.
     */
    private int mErrorResId;
    private int mSucceedResId;

    /**
     * The bundle is stored as the arguments unchanged; this class does not read the ARG_ keys back
     * from it.
     */
    public static PersonalReplyFragment newInstance(Bundle bundle) {
        PersonalReplyFragment fragment = new PersonalReplyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public PersonalReplyFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_reply, container, false);
        return setContentView(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The snackbar and disk cache must exist before loadCache and refreshData below, because
        // buildRequest, onCreateLoader and the result callbacks use them.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
        mSwipeListView.setRefreshListener(this);
        mSwipeListView.setHeaderChangeListener(this);
        mSwipeListView.init(TAG);
        mLayoutPullToRefresh.setVisibility(View.GONE);
        mErrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSucceedResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        // Cache first, then network. loadCache fills the list from the stored first page, and
        // refreshData starts the list's refresh animation; the network request itself is sent from
        // onRefresh.
        loadCache();
        refreshData();
        initFragment();

        // Registered with the shared PublishHandler here and paired with removeCallBack in
        // onDestroyView.
        mPostCallBack = new PostCallBack();
        PublishHandler.getInstance(getActivity()).addCallBack(mPostCallBack);
        mSwipeListView.setBackgroundColor(Color.TRANSPARENT);
    }

    private void initFragment(){
        // Reuses the input fragment the child manager already holds; only a new one is added. The
        // new one is hidden and committed allowing state loss, so the commit does not throw if
        // state was already saved.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        mCommentInputFragment=(CommentInputFragment) getChildFragmentManager().findFragmentById(R.id.fragment_input_container);
        if (mCommentInputFragment == null) {
            mCommentInputFragment=CommentInputFragment.newInstance(null);
            ft.add(R.id.fragment_input_container,mCommentInputFragment)
                    .hide(mCommentInputFragment)
                    .commitAllowingStateLoss();
        }
        // Set in both cases, so comment send results reach onResponse and onErrorResponse here.
        mCommentInputFragment.setCommentStatusListener(this);
        mLayoutDetail.setOnKeyboardStateChangeListener(new KeyboardRelativeLayout.KeyBoardStateChangeListener() {
            @Override
            public void onKeyBoardChangListener(int state) {
                switch (state) {
                    // keyboard hidden
                    case 2:
                        if (!mCommentInputFragment.isShowing()) {
                            mCommentInputFragment.hideFragment();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Called by reply for rows of type 1 and 4; the bundle carries the comment target fields built
     * there.
     */
    public void showInputFragment(Bundle bundle){
        mCommentInputFragment.showFragment(bundle);
    }

    /**
     * Id of the cache loader; loadCache restarts it and onDestroyView destroys it.
     */
    public static final int CACHE_LOADER_ID = 2;

    @Override
    public void onResume() {
        super.onResume();
        // PersonalEvent messages are handled only between this registration and onPause.
        BusProvider.getInstance().register(this);
        // A mission-complete runnable stored by PostCallBack.onSuccess is handed to post once and
        // then cleared, so the next resume does not repeat it.
        post(mMissionCompleteRunnable);
        mMissionCompleteRunnable = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }


    /**
     * 执行网络请求
     *
     * @param offset 偏移量
     */
    private void loadData(int offset) {
        BaseRequest request = buildRequest(offset);
        executeRequest(request,this);
    }

    private void loadCache() {
        // Builds the offset-0 request only to get its cache key; that request is not executed
        // here. buildRequest also cancels any pending page request.
        BaseRequest request = buildRequest(0);
        String key = request.buildCacheKey();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        // restartLoader replaces any earlier cache load, and forceLoad starts it at once; the
        // result arrives in onLoadFinished.
        Loader<BaseModel> loader = getLoaderManager().restartLoader(CACHE_LOADER_ID, bundle, this);
        loader.forceLoad();
    }

    private BaseRequest buildRequest(int offset) {
        // Every page request carries uid, offset and LIMIT plus the login cookie.
        if (mSimpleRequest != null && !mSimpleRequest.isCanceled()) {
            mSimpleRequest.cancel();
        }
        mSimpleRequest = new SimpleRequest<>("http://my.example/app/6/getReplyList.php", new CallBack(CallBack.CALL_BACK_NOTITY), PersonalReplyModel.class);
        mSimpleRequest.withParam(ARG_UID, String.valueOf(LoginUtil.getInstance(getActivity()).get().getUid()))
                .withParam(ARG_OFFSET, String.valueOf(offset))
                .withParam(ARG_LIMIT, String.valueOf(LIMIT));
        mSimpleRequest.withCookie(LoginUtil.getInstance(getActivity()).getCookie());
        // Only offset 0 is written to the disk cache, which is the same key loadCache reads. For
        // example, offset 40 is fetched but not stored. Cached copies are not delivered through
        // this request, because the loader handles the cache path.
        mSimpleRequest.setShouldCache(offset==0);
        mSimpleRequest.setDiskCache(mDiskCache);
        mSimpleRequest.setShouldDeliverCache(false);
        return mSimpleRequest;
    }

    /**
     * Back button: the result is set before finishing so the caller receives isSucceed.
     */
    @OnClick(R.id.layout_back)
    public void onClick() {
        setResult();
        getActivity().finish();
    }

    @Override
    public void onRefresh() {
        // isRefresh sends the response to the replace path of loadSucceed or loadError; the empty
        // text and error layer are hidden while loading.
        isRefresh = true;
        fadeGone(false, mTextEmpty,mLayoutPullToRefresh);
        loadData(0);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The offset advances before the request: with pages of 20, the second page asks for
        // offset 20 and the third for 40. loadError reverses the step on failure, so a retry asks
        // for the same offset.
        mOffset += LIMIT;
        loadData(mOffset);
    }

    @Override
    public void onDestroyView() {
        // Stops list work, pending handler posts, requests, the publish callback and the cache
        // loader before super, while the views are still bound.
        mSwipeListView.cancel();
        mHandler.removeCallbacksAndMessages(null);
        cancelAllRequests(this);
        PublishHandler.getInstance(getActivity()).removeCallBack(mPostCallBack);
        getLoaderManager().destroyLoader(CACHE_LOADER_ID);

        super.onDestroyView();
    }
    private boolean isCacheInit;//缓存是否初始完成

    /**
     * Delayed form of refreshData's animation, used while the cache load has not finished.
     */
    private Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeListView.animateToRefresh();
        }
    };
    private DiskCache mDiskCache;

    /**
     * 请求网络
     */
    private void refreshData() {
        // With the cache already shown the refresh animation starts at once; otherwise it is
        // posted 100 ms later.
        if (isCacheInit) {
            mSwipeListView.animateToRefresh();
        } else {
            mHandler.postDelayed(mRefreshRunnable, 100);
        }
    }

    /**
     * 缓存加载完成
     *
     * @param replyModel 数据
     */
    private void loadCacheComplete(PersonalReplyModel replyModel) {
        // Marks the cache step done even when no cached page exists and data is null, so later
        // refreshData calls animate at once.
        isCacheInit = true;
        fillAdapter(replyModel);
    }

    /**
     * 填充Adapter
     *
     * @param replyModel 数据
     */
    private void fillAdapter(PersonalReplyModel replyModel) {
        // Always replaces the adapter, so it serves the cache and refresh results, not load-more
        // pages.
        mPersonalReplyModel = replyModel;
        mPersonalReplyAdapter = new PersonalReplyAdapter(getActivity(), replyModel);
        mSwipeListView.setAdapter(mPersonalReplyAdapter);
        // Load-more is enabled only when the adapter reports rows, and the size check below
        // refines that. For example, 0 rows show the empty text, 12 rows set isFinal and show the
        // no-more footer, and 20 rows keep load-more on.
        mSwipeListView.setLoadMoreEnable(mPersonalReplyAdapter.getCount() != 0);
        if (replyModel != null) {
            int size = replyModel.getReplyModels().size();
            this.isFinal = size < LIMIT;
            if (size == 0) {
                fadeGone(true, mTextEmpty);
            } else {
                fadeGone(false, mTextEmpty);
                if (isFinal) {
                    setLoadMoreNothing();
                } else {
                    mSwipeListView.setLoadMoreEnable(true);
                }
            }
        }
    }

    private Runnable mMoreRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeListView.setLoadMoreNothing();
        }
    };

    private void setLoadMoreNothing() {
        // Calls the hiding variant first, then posts the plain no-more call 500 ms later through
        // mMoreRunnable.
        mSwipeListView.setLoadMoreNothingWhitHide();
        mHandler.postDelayed(mMoreRunnable, 500);
    }


    /**
     * Routes page request results: a response goes to loadSucceed, and an error goes to loadError
     * plus a snackbar built from the error. buildRequest always tags it CALL_BACK_NOTITY.
     */
    class CallBack extends RequestCallBack<PersonalReplyModel> {
        public static final int CALL_BACK_NOTITY = 1;

        public CallBack(int tag) {
            super(tag);
        }

        @Override
        public void onResponse(PersonalReplyModel response) {
            loadSucceed(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            loadError();
            mSnackUtil.show(error);
        }
    }

    @Override
    public Loader<BaseModel> onCreateLoader(int id, Bundle bundle) {
        // Builds a CacheLoader for the key that loadCache put in the bundle, reading
        // PersonalReplyModel from the shared disk cache.
        String key = bundle.getString("key");
        CacheLoader cacheLoader = new CacheLoader(getActivity(), PersonalReplyModel.class);
        cacheLoader.setKey(key);
        cacheLoader.setDiskCache(mDiskCache);
        return cacheLoader;
    }

    @Override
    public void onLoadFinished(Loader<BaseModel> loader, BaseModel data) {
        // Cast to the class the loader was created for; a null result still counts as a finished
        // cache load.
        loadCacheComplete((PersonalReplyModel) data);
    }

    @Override
    public void onLoaderReset(Loader<BaseModel> loader) {

    }

    @Override
    public void onResponse(NewsCommentModel response) {
        // Result of sending a comment from the input fragment. Status 1 shows the success text on
        // the success background, any other status shows the server message, and a null response
        // shows the generic failure text.
        if(response!=null){
            if(response.getStatus()==1){
                mSnackUtil.setBackgroundResId(mSucceedResId);
                mSnackUtil.show(getString(R.string.text_comment_send_succed));
            }else{
                mSnackUtil.setBackgroundResId(mErrorResId);
                mSnackUtil.show(response.getMsg());
            }
        }else{
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(getString(R.string.text_comment_send_faild));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Failure while sending a comment; the snackbar builds its text from the error.
        mSnackUtil.setBackgroundResId(mErrorResId);
        mSnackUtil.show(error);
    }

    @Override
    public void onHeaderChanged(int value) {
        // Moves the error layer and empty text by the header's offset, keeping them aligned with
        // the pulled list.
        mLayoutPullToRefresh.setTranslationY(value);
        mTextEmpty.setTranslationY(value);
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open comment input and consumes the press. Otherwise it records the
        // result and returns false, leaving the press to the caller.
        if(mCommentInputFragment!=null&&mCommentInputFragment.isShowing()){
            mCommentInputFragment.hideFragment();
            return true;
        }else{
            setResult();
            return false;
        }
    }

    private PostCallBack mPostCallBack;
    private Runnable mMissionCompleteRunnable;

    /**
     * Receives publish results from PublishHandler. A failure shows the model's message on the
     * error background; a success also opens the mission-complete screen. A null model shows
     * nothing.
     */
    private class PostCallBack extends PublishCallBack {

        @Override
        public void onFailed(PublishPostModel model) {
            if (model != null) {
                mSnackUtil.setBackgroundResId(mErrorResId);
                mSnackUtil.show(model.getMessage());
            }
        }

        @Override
        public void onSuccess(PublishPostModel model) {
            if (model != null) {
                //更新任务状态，并显示任务完成界面
                mMissionCompleteRunnable = MissionCompleteFragment.show(getChildFragmentManager(), model
                        , isOnSaveInstanceStateCalled());

                mSnackUtil.setBackgroundResId(mSucceedResId);
                mSnackUtil.show(model.getMessage());
            }

        }
    }

    /**
     * 加载成功
     * @param replyModel
     */
    private void loadSucceed(PersonalReplyModel replyModel) {
        // Refresh path: reset the offset, mark success, end the refresh, hide the error layer and
        // replace the list.
        if (isRefresh) {
            mOffset = 0;
            isSucceed=true;
            mSwipeListView.setRefreshComplete(true);
            fadeGone(false,mLayoutPullToRefresh);
            fillAdapter(replyModel);
        }else {
            // Load-more path: an empty page shows no-more, and a non-empty page is appended; for
            // example, 7 rows are appended and also set isFinal. A null model counts as a failed
            // load.
            if(replyModel!=null){
                int size = replyModel.getReplyModels().size();
                this.isFinal =size < LIMIT;
                if (size == 0) {
                    mSwipeListView.setLoadMoreNothing();
                } else {
                    mPersonalReplyAdapter.addAll(replyModel.getReplyModels());
                    mSwipeListView.setLoadMoreComplete();
                }
            }else{
                mSwipeListView.setLoadMoreFailed();
            }
        }
        // Cleared on both paths, so the next result defaults to load-more until onRefresh sets it
        // again.
        isRefresh = false;
    }

    /**
     * 加载失败
     */
    private void loadError() {
        // On a failed refresh with nothing loaded, the error layer shows. Otherwise the existing
        // list stays, the empty text shows for an empty list, and the footer returns to the state
        // isFinal records.
        if (isRefresh) {
            if(mPersonalReplyModel==null){
                fadeGone(true,mLayoutPullToRefresh);
            }else{
                if(mPersonalReplyModel.getReplyModels().size()==0){
                    fadeGone(true,mTextEmpty);
                }
                if(isFinal){
                    mSwipeListView.setLoadMoreNothing();
                }else {
                    mSwipeListView.setLoadMoreEnable(true);
                }
            }
            mSwipeListView.setRefreshComplete();
        }else {
            // On a failed load-more the offset steps back by LIMIT, for example from 40 to 20, so
            // the next load-more asks for 40 again.
            mOffset -= LIMIT;
            mSwipeListView.setLoadMoreFailed();
        }
        isRefresh = false;
    }

    /**
     * Bus message from list rows: action selects one of the three handlers in onEvent, and data
     * must hold the row's ReplyModel under "model".
     */
    public static class PersonalEvent {
        public static final int ACTION_REPLY = 1;
        public static final int ACTION_CHECK_DETAIL = 2;
        public static final int ACTION_CHECK_USER = 3;
        int action;
        Bundle data;

        public PersonalEvent(int action, Bundle data) {
            this.action = action;
            this.data = data;
        }
    }

    /**
     * The row model is read before the switch, for every action. Unknown actions are ignored, and
     * the reply action also logs an analytics event before calling reply.
     */
    public void onEvent(PersonalEvent event) {
        if(event!=null){
            PersonalReplyModel.ReplyModel replyModel = (PersonalReplyModel.ReplyModel) event.data
                    .getSerializable("model");
            switch (event.action){
                case PersonalEvent.ACTION_REPLY:
                    MobclickAgent.onEvent(getActivity() ,"huifu");
                    reply(replyModel);
                    break;
                case PersonalEvent.ACTION_CHECK_DETAIL:
                    checkDetail(replyModel);
                    break;
                case PersonalEvent.ACTION_CHECK_USER:
                    checkUser(replyModel);
                    break;
            }
        }
    }

    /**
     * 检查用户
     * @param replyModel
     */
    private void checkUser(PersonalReplyModel.ReplyModel replyModel){
        // Opens the user page with name and uid extras, the uid as a string; it is started with 1,
        // as checkDetail does, while reply uses 2.
        Intent intent = new Intent(getActivity(), PersonalCenterOtherActivity.class);
        Bundle data = new Bundle();
        data.putString("name", replyModel.getuName());
        data.putString("uid", String.valueOf(replyModel.getuId()));
        intent.putExtras(data);
        startActivity(intent,1);
    }

    private void reply(PersonalReplyModel.ReplyModel replyModel){
        // Types 2 and 3 open the reply screen with the post id, quoted id, quoted user name and
        // post title as strings. Types 1 and 4 open the inline input with a recomm action and the
        // original comment. Other types do nothing.
        switch (replyModel.getType()){
            case 2:
            case 3:
                Intent intent = new Intent(getActivity(),ReplyPostActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("_post_id", String.valueOf(replyModel.getId()));
                bundle.putString("_quote_id",String.valueOf(replyModel.getQuote_id()));
                bundle.putString("_quote_name",replyModel.getuName());
                bundle.putString("_post_title",replyModel.getPublishTitle());
                intent.putExtras(bundle);
                startActivity(intent, 2);
                break;
            case 1:
            case 4:
                Bundle commentBundle = new Bundle();
                commentBundle.putString("action", "recomm");
                commentBundle.putInt("newsid",replyModel.getId());
                commentBundle.putString("surl",replyModel.getWebLink());
                commentBundle.putString("cmid","");
                commentBundle.putString("parent_id",String.valueOf(replyModel.getQuote_id()));
                commentBundle.putString("parent_uname",replyModel.getuName());
                commentBundle.putString("parent_uid",String.valueOf(replyModel.getuId()));
                commentBundle.putString("orgi_comment",replyModel.getReplyContent());
                showInputFragment(commentBundle);
                break;
            default:
                break;
        }

    }

    private void checkDetail(PersonalReplyModel.ReplyModel replyModel){
        // Types 2 and 3 open the post detail at the row's page and quote id, and type 1 opens the
        // news detail with its links. Type 4 and any other type do nothing here, unlike in reply.
        switch (replyModel.getType()){
            case 2:
            case 3:
                Intent intent = new Intent(getActivity(),PostDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putLong("_post_id",replyModel.getId());
                bundle.putString("_post_title", replyModel.getPublishTitle());
                bundle.putInt("page",replyModel.getPage());
                bundle.putInt("pid",replyModel.getQuote_id());
                intent.putExtras(bundle);
                startActivity(intent, 1);
                break;
            case 1:
                Intent newsIntent = new Intent(getActivity(), NewsDetailActivity.class);
                Bundle newsBundle = new Bundle();
                newsBundle.putString("surl",replyModel.getWebLink());
                newsBundle.putInt("newsid",replyModel.getId());
                newsBundle.putInt("type",-1);
                newsBundle.putString("newLink",replyModel.getNewsLink());
                newsBundle.putBoolean("page_type",false);
                newsBundle.putBoolean("_favorite_enable", "http://a.example/interface/6.0/getNewsDetails.php?newsid=%1$s&put_time=%2$s".contains("getNewsDetails"));
                newsIntent.putExtras(newsBundle);
                startActivity(newsIntent,1);
                break;
            default:
                break;
        }

    }

    private void setResult(){
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putBoolean(KEY_CHANGE_FLAG,isSucceed);
        intent.putExtras(data);
        // -1 is Activity.RESULT_OK. The result is always sent, with KEY_CHANGE_FLAG telling the
        // caller whether a refresh succeeded while this fragment was alive.
        getActivity().setResult(-1,intent);
    }
}
