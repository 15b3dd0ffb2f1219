/*
 * Shows a paged, pull-to-refresh list of comments for one item id, and lets a logged-in user post
 * a top-level comment, reply to a comment or praise one. setup reads the id, web link and an
 * Executor from the arguments, hands the Executor to CommentListPresenter, loads the cache and
 * starts a refresh 400 ms later. The presenter reports back through the Cache, Refresh, More and
 * ReplyListener callbacks. Sending starts in onSend, which checks the text and may first require
 * an attitude vote before asking the presenter to comment. With an XAttitudeDetailCommentExecutor,
 * the comment count and vote type are returned to the host activity on back or finish.
 */
package com.dorrorel.activity.ui.articles;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.adapter.CommentListAdapter;
import com.dorrorel.activity.ui.articles.presenter.CommentListPresenter;
import com.dorrorel.activity.ui.articles.presenter.executor.Executor;
import com.dorrorel.activity.ui.articles.presenter.executor.XAttitudeDetailCommentExecutor;
import com.dorrorel.activity.ui.articles.view.XAttitudeVoteDialog;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.images.AuthorImagesFragment;
import com.dorrorel.activity.ui.pub.holder.CommentListHolder;
import com.dorrorel.activity.ui.pub.presenter.executor.ReplyListener;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.user.MissionCenterFragment;
import com.dorrorel.activity.ui.xbb.presenter.XBBDetailCommentExecutor;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.views.floating.MissionCompleteWindow;
import com.dorrorel.comp.views.reply.ParticipateView;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.More;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.AttitudeVote;
import com.dorrorel.data.entity.Comment;
import com.dorrorel.data.entity.CommentList;
import com.dorrorel.data.entity.MissionComplete;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import nucleus5.factory.RequiresPresenter;

/**
 * The presenter is created from this annotation. Loading, paging, voting and posting are delegated
 * to it, while this fragment renders results and holds the posting state.
 */
@RequiresPresenter(CommentListPresenter.class)
public class CommentListFragment extends BaseFragment<CommentListPresenter> implements Cache<CommentList>,
        Refresh<CommentList>, More<CommentList>, CommentListHolder.CommentListListener, ParticipateView.Listener,
        ReplyListener<Comment>, ParticipateView.StateChangeListener, XAttitudeVoteDialog.AttitudeClickListener {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.view_bottom)
    FrameLayout mViewBottom;


    @BindView(R.id.prl)
    PullRefreshLayout mPrl;
    @BindView(R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.ptv)
    ParticipateView mPtv;
    @BindView(R.id.msv)
    MultiStateLayout mMsv;
    @BindView(R.id.fl_reply)
    View mBtnReply;

    /**
     * Argument keys written by open and openForResult and read again in setup, onSend, the vote
     * clicks and the refresh and paging listeners.
     */
    private static final String KEY_EXECUTOR = "executor";
    private static final String KEY_ID = "id";
    private static final String KEY_WEB_LINK = "web_link";
    //正反馈类型 - 不投票
    private static final int NO_ATTITUDE = 0;
    //正反馈类型 - 正方
    private static final int POSITIVE_TYPE = 1;
    //正反馈类型 - 反方
    private static final int OPPOSITION_TYPE = 2;
    //总百分比
    private static final int TOTAL_PERCENT = 100;

    //判断本次发布操作是直接评论，还是二级回复
    private boolean mDirectlyReply = true;
    //被回复对象
    private Comment mParentComment;

    private CommentListAdapter mAdapter;

    /**
     * Read from the arguments in setup. Its concrete type switches behaviour:
     * XAttitudeDetailCommentExecutor enables voting, comment counting and the activity result, and
     * XBBDetailCommentExecutor adds a tracking call on send.
     */
    private Executor mExecutor;
    /**
     * Created lazily by showProgress and reused for later sends.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Created on the first completed mission in onSuccess, and cancelled on back and in dispose.
     */
    private MissionCompleteWindow mPw;

    //投票弹窗
    private XAttitudeVoteDialog mDialog;

    //防止在发布逻辑中多次点击
    private boolean isSendClick = false;

    //判断是否为正反馈评论
    private boolean isXAttitude = false;

    /**
     * Packs the id, executor and web link into the arguments and hosts this fragment in
     * FragmentContainerActivity. The executor travels in a Bundle, so it must be Parcelable.
     */
    public static void open(ContextHelper helper, long id, String webLink, Executor executor) {
        Bundle args = new Bundle();
        args.putLong(KEY_ID, id);
        args.putParcelable(KEY_EXECUTOR, executor);
        args.putString(KEY_WEB_LINK, webLink);
        FragmentContainerActivity.open(helper, CommentListFragment.class.getName(), args, 1);
    }

    /**
     * Same as open, but started for a result with requestCode, so the caller can receive the
     * comment_count and vote_attitude extras set by setResultData.
     */
    public static void openForResult(ContextHelper helper, long id, String webLink,
                                     int requestCode, Executor executor) {
        Bundle args = new Bundle();
        args.putLong(KEY_ID, id);
        args.putParcelable(KEY_EXECUTOR, executor);
        args.putString(KEY_WEB_LINK, webLink);
        FragmentContainerActivity.openForResult(helper, requestCode, CommentListFragment.class.getName(), args, 1);
    }

    public CommentListFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the home (back arrow) item.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dorrorel.activity.ui.articles.CommentListFragment",container);
        View view = setContentView(R.layout.fragment_comment_list, inflater, container);
        // setup uses the bound views, so it must run after the layout has been set.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorrorel.activity.ui.articles.CommentListFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.activity.ui.articles.CommentListFragment");
        super.onResume();
        // Resume and pause are forwarded to the input view. The null check covers views that are
        // not bound.
        if (mPtv != null) mPtv.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.activity.ui.articles.CommentListFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
        if (mPtv != null) mPtv.onPause();
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the views are still bound while they are released.
        dispose();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        boolean result;
        int itemId = item.getItemId();
        // The home arrow goes through this class's finish, which writes the result before closing.
        if (itemId == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else {
            result =  super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return result;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // The input view may consume back first, then an open mission window. Only when neither
        // does is the result set and false returned, so default back handling proceeds.
        if (null != mPtv && mPtv.onBackPressed()) return true;
        if (MissionCenterFragment.cancel(mPw)) return true;
        setResultData();
        return false;
    }

    @Override
    public void finish() {
        setResultData();
        super.finish();
    }

    /**
     * 返回数据
     */
    private void setResultData() {
        // Only the attitude executor produces a result; with other executors the activity result
        // is left untouched. getType carries the vote type, where 0 means no vote yet.
        if (mExecutor instanceof XAttitudeDetailCommentExecutor) {
            Intent intent = new Intent();
            intent.putExtra("comment_count", ((XAttitudeDetailCommentExecutor) mExecutor).getCommentCount());
            intent.putExtra("vote_attitude", ((XAttitudeDetailCommentExecutor) mExecutor).getType());
            if (null != getActivity()) {
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
        }
    }

    @Override
    public void onCacheSuccess(CommentList data) {
        // Cached data is shown as content, and the bottom bar is enabled.
        if (mMsv.getState() != MultiStateLayout.STATE_CONTENT) mMsv.setState(MultiStateLayout.STATE_CONTENT);
        enableBottom(true);
        adapt(data);
    }

    @Override
    public void onMoreSuccess(CommentList data) {
        add(data);
    }

    @Override
    public void onMoreFailure(String msg) {
        // Marks the paging footer as failed. The items already loaded stay in the list.
        mRv.setFailure();
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override
    public void onMoreFinal(boolean empty) {
        // An empty page ends paging. For example, after the last page empty is true, so load-more
        // is disabled and the footer is not reset to idle.
        mRv.setLoadMoreEnable(!empty);
        if (!empty) mRv.setIdle();
    }

    @Override
    public void onRefreshSuccess(CommentList data) {
        // Fresh data is rendered through the same path as cached data, then the spinner is
        // stopped.
        onCacheSuccess(data);
        mPrl.stopRefresh();
        // When the refresh returned no items and there is no adapter or it holds nothing, the
        // input opens through reply to prompt a first comment. Hot comments are not checked here.
        if ((data.getItems() == null || data.getItems().size() <= 0) && (mAdapter == null || mAdapter.getCount() <= 0)) {
            reply(mBtnReply);
        }
    }

    @Override
    public void onRefreshFailure(String msg) {
        // If cached content is already visible it is kept and only the snackbar appears; otherwise
        // the whole layout switches to the failure state.
        if (!getPresenter().isCacheSuccess()) mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, msg);
        mPrl.stopRefresh();
    }

    @Override
    public void onRefreshStart() {
        // The loading state is shown only when nothing was shown from the cache.
        if (!getPresenter().isCacheSuccess()) mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @OnClick(R.id.tv_retry)
    public void retry(View view) {
        mPrl.autoRefresh();
    }

    @OnClick(R.id.fl_reply)
    public void reply(View view) {
        // Login is checked again when the runnable runs, because the runnable may run later, after
        // the login flow. If the user is still logged out, nothing happens.
        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                //判断用户是否已登录账号
                if (checkLogin()) {
                    mDirectlyReply = true;
                    mPtv.setHint(getString(R.string.text_publish_comment));
                    mPtv.open();
                }
            }
        };

        // checkOrLogin returning true means the user is logged in, so the input opens at once.
        // Otherwise the view goes to click and the runnable is posted.
        if (checkOrLogin()) {
            runnable.run();
        } else {
            click(view);
            post(runnable);
        }
    }

    @Override
    public void onUserClicked(long uid, String name) {
        // Navigation happens only when click() returns true.
        if (click()) HomePageFragment.open(CommentListFragment.this, String.valueOf(uid), name);
    }

    @Override
    public void onImageClicked(String src) {
        if (click()) AuthorImagesFragment.open(CommentListFragment.this, src, null);
    }

    @Override
    public void onPraiseClicked(final View view, final Comment comment, int position) {
        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (checkLogin()) {
                    // Optimistic update before the request, so the list changes at once. For
                    // example, a count of 4 shows 5 immediately.
                    comment.setPraised(true);
                    comment.setPraiseCount(comment.getPraiseCount() + 1);
                    mAdapter.notifyDataSetChanged();
                    //记录正反馈的父评论点赞类型
                    if (mExecutor instanceof XAttitudeDetailCommentExecutor) {
                        ((XAttitudeDetailCommentExecutor) mExecutor).setParentType(comment.getType());
                    }
                    // The parent type is recorded on the attitude executor before this request is
                    // sent.
                    getPresenter().addPraise(getArguments().getLong(KEY_ID), comment.getId());
                }
            }
        };

        if (checkOrLogin()) {
            runnable.run();
        } else {
            click(view);
            post(runnable);
        }
    }

    @Override
    public void onReply(final View view, final Comment comment) {
        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (checkLogin()) {
                    // Switches to reply mode and remembers the target, so onSend uses the comment
                    // call that takes mParentComment.
                    mDirectlyReply = false;
                    mParentComment = comment;
                    mPtv.setHint(getString(R.string.text_comment_user_mask, comment.getUserName()));
                    mPtv.open();
                }
            }
        };

        if (checkOrLogin()) {
            runnable.run();
        } else {
            click(view);
            post(runnable);
        }
    }

    @Override
    public void onSend(CharSequence content) {
        //消息如果为空或超出长度则不发送
        /**
         * 此处防止在发布逻辑中多次点击，所以在多个判断中，将变量置为false
         */
        if(isSendClick) return;
        // The guard is set before any check. Each early return resets it, except the vote path,
        // where voteSuccess or voteFailed resets it. After the request, onSuccess or onFailure
        // resets it.
        isSendClick = true;

        if (mPtv.isOpened()) mPtv.close();
        // Content that is only whitespace counts as empty.
        if (TextExtensionKt.isEmpty(TextExtensionKt.trim(content))) {
            UIUtils.showFailSnackBar(mCl,getString(R.string.text_message_is_empty));
            isSendClick = false;
            return;
        }
        if (mPtv.isExceed()) {
            UIUtils.showFailSnackBar(mCl,getString(R.string.text_message_exceed));
            isSendClick = false;
            return;
        }

        // A top-level comment with the attitude executor and no vote yet (type 0) is held back.
        // The vote dialog opens, and sending resumes in voteSuccess. Replies skip the vote.
        if(mDirectlyReply && ((mExecutor instanceof XAttitudeDetailCommentExecutor &&
                ((XAttitudeDetailCommentExecutor) mExecutor).getType() == NO_ATTITUDE))) {
            showVoteDialog();
            return;
        }

        // showProgress clears the message, so the sending text has to be set after it.
        showProgress();
        mProgressDialog.setMessage(getString(R.string.text_sending));

        if(mExecutor instanceof XBBDetailCommentExecutor)
            TrackUtilKt.trackXbbComment(null, getArguments().getLong(KEY_ID) + "", null);

        // Content is trimmed before sending. The parent comment is added only in reply mode.
        if (mDirectlyReply) {
            if (getArguments() != null)
                getPresenter().comment(getArguments().getLong(KEY_ID),
                        content.toString().trim(), getArguments().getString(KEY_WEB_LINK));
        } else {
            if (getArguments() != null)
                getPresenter().comment(getArguments().getLong(KEY_ID),
                        content.toString().trim(), getArguments().getString(KEY_WEB_LINK), mParentComment);
        }
    }

    /**
     * 请求结果的回调会在此处先做处理，因为要保证在结果返回后再走先前的发布流程。
     * 无论正反馈投票成功或者失败，都将isSendClick置为false
     * 投票成功后，记录本地变量，将用户的投票类型记录，之后走评论的发布流程。
     * @param attitude 投票结果的类型
     * @param vote 接口结果数据对象
     */
    public void voteSuccess(int attitude, AttitudeVote vote) {
        // The guard is cleared first so the re-entrant onSend is not blocked. Storing the type
        // makes the vote check in onSend pass, so the text still in the input is sent.
        isSendClick = false;
        if(mExecutor instanceof XAttitudeDetailCommentExecutor)
            ((XAttitudeDetailCommentExecutor) mExecutor).setType(attitude);
        onSend(mPtv.getText());
    }

    public void voteFailed(String msg) {
        isSendClick = false;
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override
    public void onPositiveClick() {
        // Vote requests go to the presenter. The outcome arrives in voteSuccess or voteFailed.
        getPresenter().vote(getArguments().getLong(KEY_ID), POSITIVE_TYPE);
    }

    @Override
    public void onOppositeClick() {
        getPresenter().vote(getArguments().getLong(KEY_ID), OPPOSITION_TYPE);
    }

    private void showVoteDialog() {
        if (mPtv.isOpened())
            mPtv.close(false);

        // The dialog is created once, with this fragment as its listener, and reused.
        if(mDialog == null) {
            mDialog = new XAttitudeVoteDialog(getContext());
            mDialog.setListener(this);
        }

        if(!mDialog.isShowing())
            mDialog.show();

        //返回已点过正反馈的用户占比情况，右侧为反方
        int compareRate = (mExecutor == null ? 0 : ((XAttitudeDetailCommentExecutor) mExecutor).getOppositePercent());
        mDialog.setData(TOTAL_PERCENT - compareRate, compareRate);

    }

    @Override
    public void onStateChanged(int state) {
        // The bottom bar hides while the input is open or the keyboard is visible, and shows again
        // otherwise.
        checkBottomEnable();
    }

    @Override
    public void onFailure(String msg, Comment comment, Object identity) {
        // The guard is cleared so the user can send again after a failure.
        isSendClick = false;

        hideProgress();
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override
    public void onSuccess(String msg, Comment comment, Object identity) {
        isSendClick = false;

        //用来记录用户评论成功
        if(mExecutor instanceof  XAttitudeDetailCommentExecutor)
            ((XAttitudeDetailCommentExecutor) mExecutor).addCommentCount();

        hideProgress();
        UIUtils.showSuccessSnackBar(mCl,msg);
        mPtv.clearText();
        // The new comment is inserted into the existing adapter. If the list was never filled, for
        // example because it was empty, a new adapter is built from this single comment.
        if (mAdapter != null) mAdapter.insert(comment);
        else {
            mAdapter = new CommentListAdapter(comment);
            mRv.setAdapter(mAdapter);
        }
        if (mMsv.getState() != MultiStateLayout.STATE_CONTENT) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
        // identity may carry a MissionComplete. The window appears only when the mission is
        // reported as completed.
        if (identity instanceof MissionComplete) {
            MissionComplete mc = (MissionComplete) identity;
            if (mc.isMissionCompleted()) {
                if (mPw == null) mPw = new MissionCompleteWindow(getContext());
                mPw.show(getContentView(), mc.getAward(), mc.getDescription());
            }
        }
        // Scrolls to the newest comment. If there is no adapter the position is -1, which
        // scrollToPosition ignores.
        scrollToPosition(getNewestPosition());
    }

    @Override
    public void onClipComplete() {
        UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_clip_complete));
    }

    /**
     * Item clicks are ignored. Clicks are handled through the specific listener methods.
     */
    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object item) {

    }

    private void setup() {
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        allowTitle(false);

        // Pulling on the empty or failure view also triggers a refresh.
        mPrl.registerViewForScroll(mMsv.getEmptyView());
        mPrl.registerViewForScroll(mMsv.getFailureView());

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));

        // The executor must reach the presenter before loadCache, so cached comments can show
        // before the network refresh.
        mExecutor = getArguments().getParcelable(KEY_EXECUTOR);
        getPresenter().setExecutor(mExecutor);
        getPresenter().loadCache(getArguments().getLong(KEY_ID));

        // Fixed once here and passed to the adapter when it is first created.
        isXAttitude = (mExecutor instanceof XAttitudeDetailCommentExecutor);

        mPrl.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the paging footer before the first page is reloaded.
                mRv.setIdle();
                getPresenter().load(getArguments().getLong(KEY_ID));
            }
        });
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // Any running refresh is stopped before the next page is requested, so the two
                // loads do not run together.
                if (mPrl != null) {
                    mPrl.stopRefresh();
                    getPresenter().nextPage(getArguments().getLong(KEY_ID));
                }
            }
        });

        // First network refresh, started 400 ms after setup.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                mPrl.autoRefresh();
            }
        }, 400L);

        mPtv.setListener(this);
        // The input starts closed, and state changes drive checkBottomEnable.
        mPtv.close(false);
        mPtv.setStateChangeListener(this);
    }

    private void enableBottom(boolean enable) {
        if (null != mViewBottom) {
            mViewBottom.setVisibility(enable ? View.VISIBLE : View.GONE);
            // The bottom margin matches the bar height while the bar is visible and is 0
            // otherwise, so the list is not covered. The cast requires mCl to sit in a
            // RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCl.getLayoutParams();
            params.bottomMargin = enable ?
                    getResources().getDimensionPixelSize(R.dimen.view_bottom_height) : 0;
            mCl.setLayoutParams(params);
        }
    }

    private void adapt(CommentList data) {
        // An empty result switches to the empty state and leaves any adapter as it is.
        if (checkEmpty(data)) return;
        if (mAdapter == null) {
            mAdapter = new CommentListAdapter(data, isXAttitude);
            mAdapter.setOnItemClick(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(data);
        }
    }

    private void add(CommentList data) {
        // Appends the next page to the adapter created by adapt.
        mAdapter.add(data);
    }

    private boolean checkEmpty(CommentList data) {
        // Empty only when both the hot list and the normal list are null or empty. For example, 2
        // hot comments and no items is not empty.
        if (((data.getHot() == null || data.getHot().isEmpty()) &&
                (data.getItems() == null || data.getItems().isEmpty()))) {
            empty();
            return true;
        }
        return false;
    }

    private void empty() {
        mMsv.setState(MultiStateLayout.STATE_EMPTY);
    }

    private void dispose() {
        // Releases the input view, progress dialog, refresh spinner and mission window when the
        // view is destroyed.
        mPtv.dispose();

        hideProgress();
        mPrl.stopRefresh();

        MissionCenterFragment.cancel(mPw);
    }

    private void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }
        mProgressDialog.setMessage(null);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // Cancelled only while showing, so repeated calls from dispose and the callbacks do
            // nothing.
            mProgressDialog.cancel();
        }
    }

    private boolean checkOrLogin() {
        // Receives this fragment, unlike checkLogin, which only queries the login state.
        return LoginUtil.getInstance().checkOrLogin(this);
    }

    private boolean checkLogin() {
        return LoginUtil.getInstance().checkLogin();
    }

    private void checkBottomEnable() {
        // A missing input view also hides the bar.
        if (mPtv == null || mPtv.isOpened() || mPtv.isKeyboardVisible()) {
            enableBottom(false);
        } else {
            enableBottom(true);
        }
    }

    private void scrollToPosition(int position) {
        if (position != -1) {
            mRv.scrollToPosition(position);
        }
    }

    private int getNewestPosition() {
        // -1 means there is no adapter yet.
        if (mAdapter != null) {
            return mAdapter.getNewestPosition();
        }
        return -1;
    }

	@Override
    public void onStart() {
        // NBS tracing hooks bracket the lifecycle call, as in the other overrides.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.activity.ui.articles.CommentListFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.activity.ui.articles.CommentListFragment");
	}

	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports the visibility change to NBS tracing before the base handling.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
	}
}
