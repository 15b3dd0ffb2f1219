/*
 * Shows one debate topic with a support side and an opposing side, lets the user vote for a side,
 * read and post comments, praise or reply to a featured debater comment, and share the topic. The
 * presenter loads the topic by the id taken from the arguments and reports back through
 * onLoadSuccess or onLoadFailure, which fill the header, the vote bars and the comment list. Votes
 * go through the presenter and return in voteSuccess or voteFailed; comments go through the
 * ParticipateView input and return in onCommentSuccess or onCommentFailure. Shared flags such as
 * mDirectlyComment, isSendClick and isCommentVote carry state between these callbacks, so a
 * top-level comment sent without an attitude first opens the vote dialog and is resent once the
 * vote succeeds.
 */
package com.dorrorel.activity.ui.articles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calradex.lib.tracker.Tracker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.adapter.ArticleXAttitudeDetailAdapter;
import com.dorrorel.activity.ui.articles.interactor.ArticleXAttitudeDetailInteractor;
import com.dorrorel.activity.ui.articles.presenter.ArticleXAttitudeDetailPresenter;
import com.dorrorel.activity.ui.articles.presenter.executor.XAttitudeDetailCommentExecutor;
import com.dorrorel.activity.ui.articles.view.XAttitudeVoteDialog;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.ToastDialog;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.account.utils.sensor.AccountSensorUtilKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.share.picture.DrawSharePicUtil;
import com.dorrorel.comp.share.picture.PicShareInteractor;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.comp.views.reply.ParticipateView;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.AttitudeVote;
import com.dorrorel.data.entity.Comment;
import com.dorrorel.data.entity.PicShareInfo;
import com.dorrorel.data.entity.ShareInfo;
import com.dorrorel.data.entity.XAttitudeDetail;
import com.dorrorel.data.entity.XAttitudeDetailDebaterInfo;
import com.dorrorel.data.entity.XAttitudeDetailInfo;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import io.reactivex.functions.Consumer;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import nucleus5.factory.RequiresPresenter;

/**
 * The presenter is created through the RequiresPresenter annotation, and the fragment acts as its
 * view. It also serves as listener for the comment input, the vote dialog, the share panel and the
 * poster builder.
 */
@RequiresPresenter(ArticleXAttitudeDetailPresenter.class)
public class ArticleXAttitudeDetailFragment extends BaseFragment<ArticleXAttitudeDetailPresenter>
        implements ArticleXAttitudeDetailInteractor, ParticipateView.Listener,
        ParticipateView.StateChangeListener, XAttitudeVoteDialog.AttitudeClickListener,
        ShareActionListener,FurtherShareActionListener, PicShareInteractor {
    /**
     * Request code passed to CommentListFragment; onActivityResult acts only on results carrying
     * this code.
     */
    private static final int COMMENT_REQUEST_CODE = 10001;
    /**
     * Intent extra read in onActivityResult for the attitude chosen on the comment list screen.
     */
    public static final String VOTE_ATTITUDE = "vote_attitude";
    /**
     * Intent extra read in onActivityResult for the comment count after the comment list screen
     * closes.
     */
    public static final String COMMENT_COUNT = "comment_count";
    /**
     * Argument key for the topic id, read in setup, onSend and getTrackProperties.
     */
    public static final String KEY_ID = "id";
    private static final int PRAISE_TYPE = 1;
    /**
     * Attitude value meaning the user has not picked a side; onSend compares against it before a
     * top-level comment.
     */
    private static final int NO_ATTITUDE = 0;
    /**
     * Width in dp, used as the bottom margin of mCl while content is shown and subtracted from the
     * screen width to get the total width of both vote bars.
     */
    private static final int PADDING_WIDTH = 48;
    /**
     * Opposing percent is subtracted from this to get the supporting percent shown in the vote
     * dialog.
     */
    private static final int TOTAL_PERCENT = 100;
    private static final int POSITIVE_TYPE = 1;//积极，支持
    private static final int OPPOSITION_TYPE = 2;//消极，反对
    public NBSTraceUnit _nbs_trace;
    /**
     * Topic id from the arguments; stays 0 if no arguments were given.
     */
    private long mId;
    /**
     * True while the input holds a top-level comment, false while it holds a reply to another
     * comment.
     */
    private boolean mDirectlyComment = true;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ptv)
    ParticipateView mPtv;
    private XAttitudeDetailInfo mDetailInfo;
    private XAttitudeDetail mXAttitudeDetail;
    /**
     * Set when a vote starts from the vote dialog, so voteSuccess knows to resend the text still
     * held in the input.
     */
    private boolean isCommentVote = false;

    @BindView(R.id.bottom)
    RelativeLayout mBottom;
    @BindView(R.id.view_comment)
    RelativeLayout mRlTotalComment;
    @BindView(R.id.text_reply)
    TextView mTextReply;
    @BindView(R.id.msv)
    MultiStateLayout mMsv;
    private ToastDialog mProgressDialog;
    @BindView(R.id.sdv)
    SimpleDraweeView mSdvImage;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_positive_attitude)
    TextView mTvPosiAttitude;
    @BindView(R.id.tv_opposition_attitude)
    TextView mTvOppoAttitude;
    @BindView(R.id.tv_positive_content)
    TextView mTvPositiveContent;
    @BindView(R.id.tv_opposite_content)
    TextView mTvOppositeContent;
    @BindView(R.id.tv_positive_count)
    TextView mTvPosiCount;
    @BindView(R.id.tv_opposition_count)
    TextView mTvOppoCount;
    @BindView(R.id.rl_positive_progress)
    RelativeLayout mRlPosiPro;
    @BindView(R.id.rl_opposition_progress)
    RelativeLayout mRlOppoPro;

    @BindView(R.id.iv_show_attitude)
    ImageView mIvAttitude;
    @BindView(R.id.ll_content)
    LinearLayout mLlAttitudeContent;

    @BindView(R.id.tv_detail_praise_count)
    TextView mTvPraiseCount;
    @BindView(R.id.view_detail_praise)
    RelativeLayout mViewPraise;
    @BindView(R.id.view_detail_comment)
    RelativeLayout mViewComment;
    @BindView(R.id.tv_detail_comment_count)
    TextView mTvHeaderCommentCount;
    @BindView(R.id.iv_detail_praise)
    ImageView mIvPraise;
    @BindView(R.id.rl_debater_content)
    RelativeLayout mRlDebaterContent;
    @BindView(R.id.tv_debater_content)
    TextView mTvDebaterContent;
    @BindView(R.id.sdv_icon)
    SimpleDraweeView mSdvIcon;
    @BindView(R.id.image_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_debater_name)
    TextView mTvDebaterName;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.fav)
    FurtherActionView mFav;
    @BindView(R.id.loading_sdv)
    SimpleDraweeView mLoadingSdv;

    /**
     * Guards onSend against a second send while one is in progress; every exit path of a send
     * clears it.
     */
    private boolean isSendClick = false;
    private XAttitudeVoteDialog mVoteDialog;
    private ArticleXAttitudeDetailAdapter mAdapter;
    private XAttitudeDetailCommentExecutor mAttitudeExecutor;
    private XAttitudeDetailDebaterInfo mDebaterInfo;
    /**
     * Opposing share of the votes as a whole percent, set by calculatorVoteProgress and passed to
     * the vote dialog and the comment list executor.
     */
    private int mOppositePercent;

    /**
     * Id of the comment being replied to, recorded by quoteComment.
     */
    private long mParentCommentId;
    /**
     * Set when the reply targets the debater header comment, so onCommentSuccess also increments
     * that header's comment count.
     */
    private boolean isDebaterCommentClick = false;
    private int selection = 0;
    /**
     * Minimum pixel width of each vote bar, set to 100 dp in setup.
     */
    private int progressMinWidth;
    /**
     * Created on the first poster share and disposed in onDestroyView.
     */
    private DrawSharePicUtil mDrawSharePicUtil=null;

    /**
     * Puts the topic id under KEY_ID and starts the hosting activity with that bundle.
     */
    public static void open(ContextHelper contextHelper, long id) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        ArticleXAttitudeDetailActivity.open(contextHelper, bundle);
    }

    /**
     * Builds the same bundle under KEY_ID and starts the hosting activity in the same way as open.
     */
    public static void openForResult(ContextHelper contextHelper, long id) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        ArticleXAttitudeDetailActivity.open(contextHelper, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // NBS tracing calls bracket each lifecycle callback and do not change the fragment's
        // behavior.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Presenter injection runs before anything else touches getPresenter.
        injectorPresenter();
        // Needed so onCreateOptionsMenu is called and the further-action menu item appears.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment", container);
        View contentView = setContentView(R.layout.fragment_article_attitude_detail, inflater, container);
        // setup runs after setContentView because it reads the bound views and starts the first
        // load.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment");
        return contentView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment");
        super.onResume();
        // Forwards resume and pause to the input view; the null check covers callbacks that arrive
        // with no bound view.
        if (mPtv != null) {
            mPtv.onResume();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        if (mPtv != null) {
            mPtv.onPause();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_xattitude, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        // The menu item toggles the share panel, closing it when open and otherwise opening it on
        // the share action.
        if (id == R.id.action_further_action) {
            if (mFav.isShowing()) {
                mFav.close();
            } else {
                mFav.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
            }
            // The instrumentation exit call must run before every return, so each branch repeats
            // it.
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (id == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void finish() {
        // Setting RESULT_OK before finishing lets the screen that opened this one see a result;
        // the activity check skips it if the fragment is detached.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    private void setup() {
        setTitle(getString(R.string.text_attitude_detail_title));
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        // Nested scrolling is turned off so the list scrolls together with the surrounding layout.
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setNestedScrollingEnabled(false);
        mIvAttitude.setSelected(true);
        mFav.setShareActionListener(this);
        // The share panel is limited to sharing and poster creation; favorite and report are
        // switched off.
        mFav.setFavoriteEnable(false);
        mFav.setReportEnable(false);
        mFav.setCreatePosterEnable(true);
        progressMinWidth = DimenExtensionKt.dp2px(100);

        // Listeners are wired before the load starts, so callbacks from the input and keyboard are
        // in place when content arrives.
        setupKeyboardAndInput();
        setupListeners();

        // The executor must exist before onLoadSuccess, because fillDetailInfo and
        // calculatorVoteProgress write into it.
        mAttitudeExecutor = new XAttitudeDetailCommentExecutor();
        if (getArguments() != null) {
            mId = getArguments().getLong(KEY_ID);
        }
        mLoadingSdv.setActualImageResource(ThemeUtil.getResourcesId(getContext(), R.attr.ic_xbb_detail_place_holder, R.drawable.ic_xbb_detail_place_holder));
        // The first load uses mId, which stays 0 when the arguments are missing.
        getPresenter().load(mId);
    }

    @Override
    public void onDestroyView() {
        // Teardown hides the progress dialog before dropping it and cancels a showing vote dialog,
        // so no dialog outlives the view.
        hideProgress();
        mProgressDialog = null;
        if (mVoteDialog != null && mVoteDialog.isShowing()) {
            mVoteDialog.cancel();
        }
        mVoteDialog = null;
        if (mPtv != null) {
            mPtv.dispose();
        }
        // Cancelling the panel animation stops its listener from touching the view after it is
        // gone.
        if (mLlAttitudeContent != null && mLlAttitudeContent.animate() != null) {
            mLlAttitudeContent.animate().cancel();
        }
        if(mDrawSharePicUtil != null){
            mDrawSharePicUtil.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only a successful result from the comment list screen, and only once the topic
        // has loaded.
        if (requestCode == COMMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK && mAttitudeExecutor != null && mDetailInfo != null) {
            if (data == null) return;
            // The update is queued through post and runs as a UI task instead of inside the result
            // callback.
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    // Each extra falls back to the current value when missing, so an empty intent
                    // leaves count and attitude unchanged.
                    int count = data.getIntExtra(COMMENT_COUNT, mDetailInfo.getCommentCount());
                    int attitude = data.getIntExtra(VOTE_ATTITUDE, mDetailInfo.getAttitude());
                    mDetailInfo.setAttitude(attitude);
                    mDetailInfo.setCommentCount(count);
                    // Any nonzero attitude marks the user as a supporter, which makes
                    // adjustVoteProgressStatus disable both vote bars.
                    mDetailInfo.setSupport(attitude == 0 ? 0 : 1);
                    adjustVoteProgressStatus();
                    adjustBottomCount();
                }
            });

        }
    }

    @OnClick({R.id.tv_debater_name, R.id.sdv_icon})
    public void toPersonalInfo(View view) {
        // Does nothing until the debater header is loaded; opens the debater's home page by uid
        // and user name.
        if (mDebaterInfo != null) {
            click(view);
            HomePageFragment.open(this, String.valueOf(mDebaterInfo.getUid()), mDebaterInfo.getUserName());
        }
    }

    @OnClick(R.id.tv_error_retry)
    public void onRetryClick(View view) {
        getPresenter().load(mId);
    }


    /**
     * Tapping a vote bar votes right away; addVote blocks further taps until the presenter
     * answers.
     */
    @OnClick(R.id.rl_positive_progress)
    public void onPositiveClick(View view) {
        addVote(POSITIVE_TYPE);
    }

    @OnClick(R.id.rl_opposition_progress)
    public void onOppositionClick(View view) {
        addVote(OPPOSITION_TYPE);
    }


    @OnClick(R.id.view_detail_praise)
    public void onPraiseClick(View view) {
        // Clicks are blocked at once so repeated taps cannot send several praises while login is
        // checked.
        mViewPraise.setClickable(false);
        LoginUtil util = LoginUtil.getInstance();
        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // Login is checked again inside the runnable because it may run later, after a
                // login attempt started by checkOrLogin.
                if (util.checkLogin()) {
                    if (mDebaterInfo != null) {
                        mDebaterInfo.setLike(1);
                        // The shown count is the stored count plus one, while the stored praise
                        // count itself is left unchanged; for example a stored 41 is shown as 42.
                        mTvPraiseCount.setText(AppUtil.formatNumber(mDebaterInfo.getPraiseCount() + 1));
                        mIvPraise.setSelected(mDebaterInfo.isLike());
                        mTvPraiseCount.setEnabled(mDebaterInfo.isLike());
                        // Once liked, the praise view stays unclickable because the icon is now
                        // selected.
                        mViewPraise.setClickable(!mIvPraise.isSelected());
                        getPresenter().addPraise(mId, mDebaterInfo.getCommentId(), mDebaterInfo.getType());

                    }
                } else {
                    // Without a login the praise view becomes clickable again so the user can
                    // retry.
                    mViewPraise.setClickable(true);
                }
            }
        };
        // When checkOrLogin reports a login the runnable runs now; otherwise it is posted and
        // makes its own check.
        if (util.checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    @OnClick(R.id.view_detail_comment)
    public void onCommentClick(View view) {
        mViewComment.setClickable(false);
        LoginUtil util = LoginUtil.getInstance();
        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // The comment view is re-enabled first, so it is tappable again whether or not the
                // login succeeded.
                mViewComment.setClickable(true);
                if (util.checkLogin()) {
                    // These flags mark the coming send as a reply to the debater comment, so
                    // onCommentSuccess updates the header count.
                    isDebaterCommentClick = true;
                    mDirectlyComment = false;
                    if (mDebaterInfo != null) {
                        quoteComment(mDebaterInfo.getCommentId(), mDebaterInfo.getUid(),
                                mDebaterInfo.getUserName(), mDebaterInfo.getContent(), mDebaterInfo.getType());
                    }

                }
            }
        };
        if (util.checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    @OnClick(R.id.iv_show_attitude)
    public void showAttitude(View view) {
        // Cancelling first lets rapid taps reverse the slide from wherever it currently is.
        mLlAttitudeContent.animate().cancel();
        if (mLlAttitudeContent.getVisibility() != View.VISIBLE) {
            mIvAttitude.setSelected(true);
            // Showing starts 800 px above its place and becomes visible as the slide begins.
            mLlAttitudeContent.setTranslationY(-800);
            mLlAttitudeContent.animate().translationY(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mLlAttitudeContent.setVisibility(View.VISIBLE);
                }
            }).start();
        } else {
            mIvAttitude.setSelected(false);
            // Hiding slides up by 800 px and sets GONE only when the slide ends, so the panel
            // stays visible while it moves.
            mLlAttitudeContent.animate().translationY(-800).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mLlAttitudeContent.setVisibility(View.GONE);
                }
            }).start();
        }
    }

    @Override
    public void onClipComplete() {
        UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_clip_complete));
    }

    @Override
    public void onProgress(int progress) {
        // Progress updates go straight to the bar; the values come from the caller.
        mProgressBar.setProgress(progress);
    }

    @Override
    public void onLoadFailure(String msg) {
        // A failure only replaces the screen while no content is shown, so a failed reload keeps
        // content already on screen.
        if (mMsv.getState() != MultiStateLayout.STATE_CONTENT) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, msg);
        }
        // Margin is recalculated after every load result because it depends on the layout state.
        adjustCl();
    }


    @Override
    public void onLoadSuccess(XAttitudeDetail xAttitudeDetail) {
        // Kept for onShareCalled, which reads its share info.
        mXAttitudeDetail = xAttitudeDetail;
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        // Order matters: fillDetailInfo sets mDetailInfo, which adjustBottomCount reads
        // afterwards.
        fillDetailInfo(xAttitudeDetail);
        fillDebaterInfo(xAttitudeDetail);
        fillCommentAdapter(xAttitudeDetail.getCommentList(), xAttitudeDetail.getDetailInfo());//填充网络请求到的评论列表的数据
        adjustBottomCount();
        adjustCl();
    }

    @Override
    public void voteSuccess(int type, AttitudeVote mAttitudeVote) {
        // isSendClick is cleared before any resend, because onSend returns at once while it is
        // set.
        isSendClick = false;
        // Both bars are disabled after a vote; their clickable state is left as addVote set it.
        setRlProgressDisable();
        mDetailInfo.setAttitude(type);
        mAttitudeExecutor.setType(type);
        // Bars and percent are recalculated from the counts returned by the vote, not from the
        // loaded detail.
        calculatorVoteProgress(mAttitudeVote.getPositiveSide(), mAttitudeVote.getNegativeSide());
        // A vote started from the dialog resends the text still held in the input as the pending
        // comment.
        if (isCommentVote) {
            onSend(mPtv.getText());
        }
        isCommentVote = false;
    }

    @Override
    public void voteFailed(String message) {
        isSendClick = false;
        isCommentVote = false;
        // Clicks blocked by addVote are restored so the user can vote again.
        setRlProgressClickable(true);
        UIUtils.showFailSnackBar(mCl, message);
    }

    //评论
    @Override
    public void comment() {
        // Opens the input for a top-level comment once the user is logged in and the topic has
        // loaded.
        LoginUtil util = LoginUtil.getInstance();
        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (util.checkLogin() && mDetailInfo != null) {
                    mDirectlyComment = true;//点击评论按钮
                    mPtv.setHint(getString(R.string.text_publish_comment));
                    // The presenter builds the parameters for a top-level comment; onSend passes
                    // them back to it.
                    mPtv.setDelayParams(getPresenter().commentParams(mId, mDetailInfo.getWebLink()));
                    mPtv.open();
                }
            }
        };
        if (util.checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    //评论失败
    @Override
    public void onCommentFailure(String errorMsg) {
        // Clearing the flags lets the user send again and keeps a failed reply from affecting the
        // next comment.
        isSendClick = false;
        hideProgress();
        UIUtils.showFailSnackBar(mCl, errorMsg);
        if (!mDirectlyComment) {//回复评论
            String eventLabel = String.valueOf(mParentCommentId);
        }
        isDebaterCommentClick = false;
    }

    @Override
    public void onCommentSuccess(Comment comment, String ftstr) {
        isSendClick = false;
        // Input text and its parameters are cleared, so the next comment starts fresh.
        mPtv.clearText();
        mPtv.setDelayParams(null);
        // The stored count is incremented locally instead of reloaded; adjustBottomCount then
        // shows it.
        mDetailInfo.setCommentCount(mDetailInfo.getCommentCount() + 1);
        hideProgress();
        UIUtils.showSuccessSnackBar(mCl, ftstr);
        // The new comment is added to the adapter before dataEmpty, so a previously empty list
        // becomes visible.
        mAdapter.insertComment(comment);
        if (isDebaterCommentClick) {
            // Only when the reply targeted the debater header does that header's count grow, for
            // example 7 to 8.
            int commentCount = mDebaterInfo.getCommentCount();
            mDebaterInfo.setCommentCount(commentCount + 1);
            mTvHeaderCommentCount.setText(AppUtil.formatNumber(mDebaterInfo.getCommentCount()));
        }
        isDebaterCommentClick = false;
        dataEmpty();
        adjustBottomCount();
        if (!mDirectlyComment) {
            String eventLabel = String.valueOf(mParentCommentId);
        }
    }

    @Override
    public void quoteComment(long parentCommentId, long parentUserId, String parentUserName,
                             String parentContent, int type) {
        // Opens the input as a reply to the given comment after a login check; mDetailInfo must
        // already be loaded for its web link.
        LoginUtil util = LoginUtil.getInstance();
        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (util.checkLogin()) {
                    mDirectlyComment = false;
                    mPtv.setHint(getString(R.string.text_reply_somebody_mask, parentUserName));
                    // The parent id is stored for onCommentSuccess and onCommentFailure.
                    mParentCommentId = parentCommentId;
                    // The presenter builds reply parameters from the parent's id, user, content
                    // and type.
                    mPtv.setDelayParams(getPresenter().quoteCommentParams(mId, mDetailInfo.getWebLink(),
                            parentUserId, parentUserName, parentCommentId,
                            parentContent, type));
                    mPtv.open();
                }
            }
        };
        if (util.checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    @Override
    public void addPraise(View view, long commentId, int type) {
        // Praise from a list row goes straight to the presenter with the row's comment id and
        // type; no local count is changed here.
        getPresenter().addPraise(mId, commentId, type);
    }

    @Override
    public void toCommentList() {
        // Nothing opens before the topic loads.
        if (mDetailInfo == null) return;
        if (mAttitudeExecutor == null) {
            mAttitudeExecutor = new XAttitudeDetailCommentExecutor();
        }
        // The executor is refreshed with the current attitude, count and percent before it is
        // passed to the comment list screen.
        mAttitudeExecutor.setType(mDetailInfo.getAttitude());
        mAttitudeExecutor.setCommentCount(mDetailInfo.getCommentCount());
        mAttitudeExecutor.setOppositePercent(mOppositePercent);
        // The comment list screen returns through onActivityResult with COMMENT_REQUEST_CODE.
        CommentListFragment.openForResult(this, mId,
                mDetailInfo.getWebLink(), COMMENT_REQUEST_CODE, mAttitudeExecutor);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is consumed only when the input view handles it; with no input view the default
        // back handling runs.
        return mPtv != null && mPtv.onBackPressed();
    }

    @Override
    public void onSend(CharSequence sequence) {
        // A second call while a send is in progress is ignored.
        if (isSendClick) {
            return;
        } else {
            isSendClick = true;
        }
        // The input is closed before validation, so the user sees the error message.
        if (mPtv.isOpened()) {
            mPtv.close();
        }
        // Text made only of spaces counts as empty and is not sent.
        if (TextExtensionKt.isEmpty(TextExtensionKt.trim(sequence))) {
            UIUtils.showFailSnackBar(mCl,
                    getString(R.string.text_message_is_empty));
            isSendClick = false;
            return;
        }
        // The input view decides when the text is too long; such text is not sent.
        if (mPtv.isExceed()) {
            UIUtils.showFailSnackBar(mCl,
                    getString(R.string.text_message_exceed));
            isSendClick = false;
            return;
        }

        // A top-level comment needs an attitude. The send stops here and the vote dialog opens,
        // and isSendClick is cleared. If the vote made from the dialog succeeds, voteSuccess
        // resends the text held in the input.
        if (mDirectlyComment && mDetailInfo.getAttitude() == NO_ATTITUDE) {// 没立场就弹出窗修改立场 再提交评论
            isSendClick = false;
            showVoteDialog();
            return;
        }

        // A tracking event is logged with the id from the arguments, defaulting to 0.
        if (getArguments() != null) {
            commentClick(getArguments().getLong(KEY_ID, 0L));
        }
        // The progress dialog stays up until onCommentSuccess or onCommentFailure hides it.
        showProgress();
        mProgressDialog.setMessage(getString(R.string.text_sending));
        // The trimmed text, the current attitude and the parameters stored on the input are passed
        // to the presenter.
        getPresenter().comment(mDirectlyComment, sequence.toString().trim(), mDetailInfo.getAttitude(), mPtv.getDelayParams());

    }

    private void commentClick(long args){
        // Builds the properties for the comment tracking event with fixed labels and the topic id.
        Map<String,Object> maps= new HashMap<>();
        maps.put("comment_type","X_position");
        maps.put("commentId",args);
        maps.put("action_source","Xstanddetail");
        Tracker.INSTANCE.trackEvent("comment",maps);
    }

    @Override
    public void onStateChanged(int state) {
        // Opening or closing the input changes whether the bottom bar should show.
        checkBottomEnable();
    }

    @Override
    public void onPositiveClick() {
        // Dialog votes go through commentVote, which marks the vote so the pending comment is
        // resent afterwards.
        commentVote(POSITIVE_TYPE);

    }

    @Override
    public void onOppositeClick() {
        commentVote(OPPOSITION_TYPE);
    }

    private void addVote(int positionType) {
        // Bar taps are blocked until voteSuccess or voteFailed.
        setRlProgressClickable(false);
        getPresenter().vote(mId, positionType);
    }

    private void fillDetailInfo(XAttitudeDetail detail) {
        // A missing detail leaves mDetailInfo null and the header views untouched.
        mDetailInfo = detail.getDetailInfo();
        if (mDetailInfo != null) {
            mSdvImage.setImageURI(mDetailInfo.getImage());
            mTvTitle.setText(mDetailInfo.getTitle());
            mTvContent.setText(mDetailInfo.getContent());
            mTvPosiAttitude.setText(mDetailInfo.getPositiveTitle());
            mTvOppoAttitude.setText(mDetailInfo.getNegativeTitle());
            mTvPositiveContent.setText(mDetailInfo.getPositiveSideDesc());
            mTvOppositeContent.setText(mDetailInfo.getNegativeSideDesc());
            // Bars are enabled only when the user has not yet supported a side.
            adjustVoteProgressStatus();
            // The executor is kept in step with the loaded attitude and count for later use by the
            // comment list.
            mAttitudeExecutor.setType(mDetailInfo.getAttitude());
            mAttitudeExecutor.setCommentCount(mDetailInfo.getCommentCount());
            calculatorVoteProgress(mDetailInfo.getPositiveSide(), mDetailInfo.getNegativeSide());
        }
    }

    private void fillDebaterInfo(XAttitudeDetail detail) {
        // A missing debater hides the whole header block.
        mDebaterInfo = detail.getDebaterInfo();//填充头部布局
        if (mDebaterInfo != null) {
            mRlDebaterContent.setVisibility(View.VISIBLE);
            mSdvIcon.setImageURI(mDebaterInfo.getIcon());
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not move.
            mIvVip.setVisibility(mDebaterInfo.isVip() ? View.VISIBLE : View.INVISIBLE);
            mTvDebaterName.setText(mDebaterInfo.getUserName());
            mTvDebaterContent.setText(mDebaterInfo.getContent());

            mTvPraiseCount.setText(AppUtil.formatNumber(mDebaterInfo.getPraiseCount()));
            mIvPraise.setSelected(mDebaterInfo.isLike());
            // Praise count text and icon reflect the like state, and the praise view is clickable
            // only before a like.
            mTvPraiseCount.setEnabled(mDebaterInfo.isLike());
            mViewPraise.setClickable(!mDebaterInfo.isLike());
            mTvHeaderCommentCount.setText(AppUtil.formatNumber(mDebaterInfo.getCommentCount()));
        } else {
            mRlDebaterContent.setVisibility(View.GONE);
        }
    }

    private void fillCommentAdapter(List<Comment> list, XAttitudeDetailInfo detailInfo) {
        // The adapter is created on the first load and updated on later loads; with no detail the
        // comment count falls back to 0.
        if (mAdapter == null) {
            mAdapter = new ArticleXAttitudeDetailAdapter(this, list, detailInfo != null ? detailInfo.getCommentCount() : 0);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(list, detailInfo != null ? detailInfo.getCommentCount() : 0);
        }
        dataEmpty();
    }

    private void dataEmpty() {
        // Hides the list when the adapter has no items; mAdapter must already exist, so this runs
        // only after fillCommentAdapter.
        if (mAdapter.getItemCount() == 0) {
            mRv.setVisibility(View.GONE);
        } else {
            mRv.setVisibility(View.VISIBLE);
        }
    }

    private void commentVote(int type) {
        isCommentVote = true;
        getPresenter().vote(mId, type);
    }

    private void setupListeners() {
        // Click streams are registered through addDisposable; the reply text opens the comment
        // input and the total view opens the comment list.
        addDisposable(AppUtil.clicks(mTextReply, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                comment();
            }
        }),

                AppUtil.clicks(mRlTotalComment, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toCommentList();
                    }
                }));
    }

    private void adjustVoteProgressStatus() {
        // The null check covers calls with no bound views; supporters see both bars disabled and
        // unclickable.
        if (mRlOppoPro != null && mRlPosiPro != null) {
            mRlOppoPro.setEnabled(!mDetailInfo.isSupport());
            mRlPosiPro.setEnabled(!mDetailInfo.isSupport());
            mRlOppoPro.setClickable(!mDetailInfo.isSupport());
            mRlPosiPro.setClickable(!mDetailInfo.isSupport());
        }
    }

    private void adjustBottomCount() {
        // With no detail the count is 0, and a count of 0 hides the badge instead of showing zero.
        int count = mDetailInfo != null ? mDetailInfo.getCommentCount() : 0;
        if (count == 0) {
            mTvTotalCount.setVisibility(View.GONE);
        } else {
            mTvTotalCount.setText(AppUtil.formatNumber(count));
            mTvTotalCount.setVisibility(View.VISIBLE);
        }
    }

    private void adjustCl() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCl.getLayoutParams();
        // Content adds a 48 dp bottom margin for the bottom bar; the failure and loading states
        // use no margin.
        layoutParams.bottomMargin = mMsv.getState() == MultiStateLayout.STATE_CONTENT ? DimenExtensionKt.dp2px(PADDING_WIDTH) : 0;
        mCl.setLayoutParams(layoutParams);
    }

    private void showVoteDialog() {
        // The input is closed before the dialog appears.
        if (mPtv.isOpened()) {
            mPtv.close(false);
        }
        // The dialog is created once and reused; its data is refreshed on every call, even when it
        // is already showing.
        if (mVoteDialog == null) {
            if (getContext() != null) {
                ThemeUtil.getTheme(getContext());
            }
            mVoteDialog = new XAttitudeVoteDialog(getContext(), R.style.XAttitudeVoteDialog_Day);
            mVoteDialog.setListener(this);
        }
        if (!mVoteDialog.isShowing()) {
            mVoteDialog.show();
        }
        // Passes support then opposition percent; with mOppositePercent 25 that is 75 and 25.
        mVoteDialog.setData(TOTAL_PERCENT - mOppositePercent, mOppositePercent);

    }

    private void calculatorVoteProgress(int positiveSide, int negativeSide) {
        mTvPosiCount.setText(AppUtil.formatNumber(positiveSide));
        mTvOppoCount.setText(AppUtil.formatNumber(negativeSide));
        // Total of both vote counts, used to get the opposing fraction.
        float totalSide = (float) negativeSide + (float) positiveSide * 1;
        // Both bars share the screen width minus 48 dp. Example: 30 support and 10 opposing give
        // 0.25; on a 1080 px screen at density 3 the total is 1080 minus 144, so 936.
        int totalProgressWidth = ContextExtensionKt.getScreenWidth(XcarKt.sGetApplicationContext()) - DimenExtensionKt.dp2px(PADDING_WIDTH);
        float persent = 0f;
        if (totalSide != 0) {
            persent = (float) negativeSide / totalSide;
        } else {
            persent = 0.5f;
        }
        mOppositePercent = getOppositePercent(persent);
        mAttitudeExecutor.setOppositePercent(mOppositePercent);
        // Continuing the example: opposing 234 px and support 702 px.
        int oppoWidth = (int) (totalProgressWidth * persent);
        int posiWidth = totalProgressWidth - oppoWidth;

        //当其中一个pro宽度小于最小宽度时，调整pro的宽度为最小宽度
        if (oppoWidth < progressMinWidth) {
            oppoWidth = progressMinWidth;
            posiWidth = totalProgressWidth - oppoWidth;
        } else if (posiWidth < progressMinWidth) {
            posiWidth = progressMinWidth;
            oppoWidth = totalProgressWidth - posiWidth;
        }

        ViewGroup.LayoutParams oppoProLp = mRlOppoPro.getLayoutParams();
        oppoProLp.width = oppoWidth;
        // Height is kept from the current view, so only the width changes.
        oppoProLp.height = mRlOppoPro.getHeight();
        mRlOppoPro.setLayoutParams(oppoProLp);

        ViewGroup.LayoutParams posiProLp = mRlPosiPro.getLayoutParams();
        posiProLp.width = posiWidth;
        posiProLp.height = mRlPosiPro.getHeight();
        mRlPosiPro.setLayoutParams(posiProLp);
    }

    private int getOppositePercent(double oppoPercent) {
        // Formats the fraction as a percent with Locale.ROOT, so it ends with a percent sign; for
        // 0.25 the text is 25%.
        NumberFormat numberFormat = NumberFormat.getPercentInstance(Locale.ROOT);
        numberFormat.setMinimumIntegerDigits(0);
        String result = numberFormat.format(oppoPercent);
        // Drops the trailing percent sign and parses the rest, so 0.25 gives 25.
        return Integer.parseInt(result.substring(0, result.length() - 1));
    }

    /**
     * Only the enabled state changes here; clickability is set separately by
     * setRlProgressClickable.
     */
    private void setRlProgressDisable() {
        mRlOppoPro.setEnabled(false);
        mRlPosiPro.setEnabled(false);
    }

    private void setRlProgressClickable(boolean enable) {
        mRlOppoPro.setClickable(enable);
        mRlPosiPro.setClickable(enable);
    }

    private void showProgress() {
        // Returns without a dialog while the fragment has no context.
        if (getContext() == null) return;
        // The dialog is created once, shows a progress indicator and cannot be dismissed by the
        // user.
        if (mProgressDialog == null) {
            mProgressDialog = new ToastDialog(getContext());
            mProgressDialog.setProgress(true);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    private void hideProgress() {
        // Safe to call at any time; it only dismisses a dialog that is showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void setupKeyboardAndInput() {
        if (getActivity() == null) return;
        // Keyboard changes recalculate bottom bar visibility, in the same way as input state
        // changes.
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                checkBottomEnable();
            }
        });
        mPtv.setListener(this);
        mPtv.setStateChangeListener(this);
        // The input starts closed, so the bottom bar is the first thing the user sees.
        mPtv.close(false);
    }

    private void checkBottomEnable() {
        // The bottom bar shows only while the input is closed and the keyboard is hidden; with no
        // activity it stays hidden.
        if (mPtv != null && !mPtv.isOpened() && getActivity() != null &&
                !KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(getActivity())) {
            enableBottom(true);
        } else {
            enableBottom(false);
        }
    }

    private void enableBottom(boolean enable) {
        // The null check covers calls arriving with no bound view.
        if (mBottom == null) return;
        mBottom.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResult(boolean share, String channel) {
        // The share result shows a success message with the channel text.
        UIUtils.showSuccessSnackBar(mCl, channel);
    }

    @Override
    public void onCancel() {
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_share_cancel));
    }

    /**
     * 分享
     * @param shareType 分享渠道类型
     */
    @Override
    public void onShareCalled(int shareType) {
        // Nothing is shared until the topic has loaded; the panel stays open in that case.
        if(mXAttitudeDetail==null){
            return;
        }
        ShareInfo shareInfo = mXAttitudeDetail.getShareInfo();
        if(shareInfo!=null) {
            final String title = shareInfo.getTitle();
            final String shareLink = shareInfo.getWebLink();
            final String content = shareInfo.getContent();
            final String picture = shareInfo.getImageUrl();
            // Channel label for tracking starts as wechat, and each branch that needs a different
            // label replaces it.
            String channel="wechat";
            // Type 6 copies the link, type 8 draws a poster, and types 1 to 5 share through the
            // matching ShareUtil method.
            if (shareType == 6) {
                channel="copy";
                ShareUtil.shareLink(shareLink, this);
            } else if (shareType == 8) {
                // A poster needs a cover image; without one a short message is shown and the
                // method returns without tracking or closing the panel.
                if (picture == null || picture.isEmpty()) {
                    ToastUtil.toastShortMessage("您分享的内容暂无图片，试试其他分享功能吧");
                    return;
                }
                PicShareInfo mPicShareInfo = new PicShareInfo();
                mPicShareInfo.setCoverPic(picture);
                mPicShareInfo.setTitle(title);
                mPicShareInfo.setDescribe(content);
                mPicShareInfo.setShareLink(shareLink);
                // The poster builder is created once and reused; its result comes back through
                // onPicCreateSuccess or onPicCreateFailure.
                if(mDrawSharePicUtil == null) {
                    mDrawSharePicUtil= new DrawSharePicUtil(getContext(), this);
                }
                mDrawSharePicUtil.createSharePic(mPicShareInfo, 2003);
            } else if (shareType == 1) {
                ShareUtil.shareWeChat(1, title, content, shareLink, picture, this);
            } else if (shareType == 2) {
                channel="moments";
                ShareUtil.shareMoment(1, title, null, shareLink, picture, this);
            } else if (shareType == 3) {
                channel="qq";
                ShareUtil.shareQQ(1, title, content, shareLink, picture, this);
            } else if (shareType == 4) {
                channel="qqzone";
                ShareUtil.shareQZone(1, title, content, shareLink, picture, this);
            } else if (shareType == 5) {
                channel="webo";
                ShareUtil.shareWeibo(1, XcarKt.sGetApplicationContext().getString(R.string.text_share_xbb_reply_title, title, shareLink)
                        + getString(R.string.text_https_share_post_weibo), picture, this);
            }
            // Share tracking is sent to both trackers with the same channel label and topic id.
            AccountSensorUtilKt.trackShare("",channel,"X立场",String.valueOf(mId),"-1");
            TrackUtilKt.shareTrack("",channel,"X立场",String.valueOf(mId),"-1");
        }
        // The panel is closed whenever the topic has loaded, even if it had no share info.
        mFav.close();
    }

    @Override
    public Map<String, ?> getTrackProperties(final Context context) {
        // Adds the topic id as viewId, then merges the parent's properties, which replace viewId
        // if the parent also sets that key.
        final HashMap<String, Object> properties = new HashMap<>();
        if (getArguments() != null) {
            properties.put("viewId", String.valueOf(getArguments().getLong(KEY_ID, 0L)));
        }
        Map<String, ?> pageDynamicProperties = super.getTrackProperties(context);
        if (pageDynamicProperties != null) {
            properties.putAll(pageDynamicProperties);
        }
        return properties;
    }

    @Override
    public void onPicCreateStart() {

    }

    @Override
    public void onPicCreateSuccess(String path) {
        // The finished poster path opens the poster page, and the share panel then closes.
        AppPathsKt.toSharePoster(getContext(),path);
        mFav.close();
    }

    @Override
    public void onPicCreateFailure(String message) {
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Instrumentation is told about visibility before the parent handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
