/*
 * Shows the logged-in user's message list and lets them open, reply to, follow from, delete and
 * clear its items. A nucleus presenter delivers data through the Cache, Refresh and More
 * callbacks. The first data creates the adapter, which is wrapped for swiping, and later data
 * replaces or appends to it. Further pages load when scrolling stops on the last row, with mState
 * tracking loading, failed and idle. Replies go through one of two inputs: mPtv sends quote
 * replies through the presenter, and mParticipateImageView sends text-and-image post replies as a
 * Draft to PostCommentService. Results, login changes and follow changes arrive as bus events
 * registered in onCreate.
 */
package com.dorrorel.activity.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calradex.lib.tracker.Tracker;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.dorrorel.activity.R;
import com.dorrorel.activity.service.PostCommentService;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment;
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.images.AuthorImagesFragment;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment;
import com.dorrorel.activity.ui.user.Event.FollowEvent;
import com.dorrorel.activity.ui.user.adapter.MessageCenterAdapter;
import com.dorrorel.activity.ui.user.presenter.MessageCenterPresenter;
import com.dorrorel.activity.ui.user.util.AttentionSensorUtil;
import com.dorrorel.activity.ui.user.util.DeleteSensorUtil;
import com.dorrorel.activity.ui.user.util.EmptySensorUtil;
import com.dorrorel.activity.ui.user.util.HomePageSensorUtil;
import com.dorrorel.activity.ui.xbb.XBBLightArticlePreviewActivity;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.ToastDialog;
import com.dorrorel.activity.view.TopRecommendToast;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.ClubPathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.comp.theme.IThemeListener;
import com.dorrorel.comp.views.ParticipateImageView;
import com.dorrorel.comp.views.floating.MissionCompleteWindow;
import com.dorrorel.comp.views.reply.ParticipateView;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.CommentReply;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.MessageCenterList;
import com.dorrorel.data.entity.MessageCenterListItem;
import com.dorrorel.data.entity.PersonalCenterMsgNumber;
import com.dorrorel.lib.media.MediaBox;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;
import com.dorrorel.lib.widgets.view.vp.SimpleTextWatcherAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nucleus creates the presenter for this fragment. The fragment implements the list data
 * callbacks, the adapter's click callbacks, both reply inputs' listeners and the parent's
 * clear-all contract.
 */
@RequiresPresenter(MessageCenterPresenter.class)
public class MessageCenterFragment extends LazyFragment<MessageCenterPresenter> implements Cache<MessageCenterList>, Refresh<MessageCenterList>, More<MessageCenterList>, MessageCenterAdapter.MessageCenterAdapterListener, ParticipateView.Listener, ParticipateView.StateChangeListener, MessageIndexFragment.Clear, IThemeListener, ParticipateImageView.PhotoClickListener {
    /**
     * Request code for opening the system notification page; onActivityResult refreshes the unread
     * count when that page returns RESULT_OK.
     */
    private static final int REQUEST_FROM_MSG_LIST = 10000;
    /**
     * Sent as action_source when the parent's clear action is tracked in onClear.
     */
    private static final String TRACKER = "msg_letter_delet";
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;
    /**
     * Switches between the empty, failure and content states; checkEmpty, onCacheSuccess and the
     * refresh callbacks choose the state.
     */
    @BindView(com.dorrorel.holder.R.id.multi_state_view)
    MultiStateLayout mMsv;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    /**
     * Its built-in load-more is turned off in onCreateView; paging is driven by the scroll
     * listener and onLoadMoreClick instead.
     */
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRecyclerView;
    @BindView(R.id.iv_login)
    ImageView mIvLogin;
    /**
     * Login prompt overlay. When it is visible the user is treated as logged out, and
     * onSysMsgClick ignores taps.
     */
    @BindView(R.id.rl_login)
    RelativeLayout mRlLogin;
    @BindView(R.id.btn_login)
    TextView mTvLogin;
    @BindView(R.id.tv_sys_number)
    TextView mTvNum;
    @BindView(com.dorrorel.lib.R.id.tv)
    TextView mTvSysMsg;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.rl_sys_msg)
    RelativeLayout mRlSysMsg;
    @BindView(R.id.toast)
    TopRecommendToast mToast;
    /**
     * Text-only reply input used for quote replies; its sends arrive in onSend(CharSequence).
     */
    @BindView(R.id.ptv)
    ParticipateView mPtv;
    /**
     * Text-plus-image reply input used for post (type 4) replies; it is wired in initNewReplyView.
     */
    @BindView(R.id.post_detail_ptv_reply)
    ParticipateImageView mParticipateImageView;

    // 1: loading more, 2: load more failed, 3: idle
    private int mState = 3;
    /**
     * Set only by onMoreFinal, so it stays false until the presenter reports a non-final page; the
     * scroll listener and onLoad both require it.
     */
    private boolean isLoadMoreEnable;

    /**
     * Null until the first cache or refresh success. onLoad, onMoreSuccess, onDeleteClick and
     * onClubAllowSuccess use it without a null check, so they rely on a list having been shown.
     */
    private MessageCenterAdapter mAdapter;
    private ToastDialog mProgressDialog;
    /**
     * Mission-complete popup, created lazily and reused by both reply result paths;
     * onBackPressedSupport hands it to MissionCenterFragment.cancel.
     */
    private MissionCompleteWindow mPw;
    private AlertDialog mDialog;
    /**
     * Message targeted by the mPtv reply; onSend passes it to the presenter, so it must be set
     * before the input opens.
     */
    private MessageCenterListItem mReplyItem;
    /**
     * Compared with replyType in onReplySuccess, alongside type 2, to decide whether a mission
     * popup may replace the success snackbar.
     */
    private int TYPE_XBB_REPLY = 1;
    private LoginUtil mLoginUtil;

    /**
     * One-shot gate for span clicks. onResume arms it and onSpanClickListener consumes it, so only
     * the first span tap per resume navigates.
     */
    private boolean isClickable = false;
    /**
     * Loading dialog for clear-all. onDeleteSuccess and onDeleteFailure react to it only while it
     * is showing.
     */
    private MessageDeleteDialog mClearLoadingDialog;
    /**
     * Number of leading items that fillBadge marks with a badge; clearBadge resets it to 0.
     */
    private int msgCount = 0;
    /**
     * Forwarded to the presenter only in onCreate, so setFromType has effect only when called
     * before the fragment is created.
     */
    private int mFromType = 0;

    /**
     * Takes effect at the next fillBadge, that is on the next cache or refresh success.
     */
    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectorPresenter();
        PublishService.getBus().register(this);
        PostCommentService.getBus().register(this);
        EventBus.getDefault().register(this);

        getPresenter().setListType(mFromType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bound views are used immediately after this call, so the layout must be set first.
        View contentView = setContentView(R.layout.fragment_homepage_msg_list, inflater, container);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Registering the empty and failure views lets the pull gesture still trigger a refresh
        // when one of them replaces the list.
        mRefreshLayout.registerViewForScroll(mMsv.getEmptyView());
        mRefreshLayout.registerViewForScroll(mMsv.getFailureView());
        mRecyclerView.setLoadMoreEnable(false);
        mLoginUtil = LoginUtil.getInstance(getContext());
        mRecyclerView.addItemDecoration(new MsgItemDecoration());
        // Change animations are off so that notifyItemChanged, used for follow and club status,
        // redraws a row in place without a change animation.
        final GeneralItemAnimator animator = new SwipeDismissItemAnimator();
        animator.setSupportsChangeAnimations(false);
        mRecyclerView.setItemAnimator(animator);
        final RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        // Created here but attached only in onCacheSuccess, once the adapter it wraps exists.
        mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);
        setupKeyboardAndInput();
        // A pull refresh cancels any in-flight page load and resets mState to idle (3), so the
        // next page request is not blocked. It then refreshes with false, whereas the initial load
        // below passes true.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TrackUtilKt.refreshOrLoadTrack("系统通知", "2");
                refreshTracker();
                if (getPresenter().isLoadingMore()) {
                    getPresenter().cancelLoadNet();
                    mState = 3;
                }
                getPresenter().onRefresh(false);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (!isLoadMoreEnable) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mState != 1) {
                    if (mAdapter == null) {
                        return;
                    }
                    final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm instanceof LinearLayoutManager) {
                        final LinearLayoutManager manager = (LinearLayoutManager) lm;
                        int lastVisiblePosition = manager.findLastVisibleItemPosition();
                        onLoad(lastVisiblePosition);
                    }
                }
            }
        });
        initNewReplyView();
        // The first load starts at view creation, independent of lazyLoad.
        getPresenter().onRefresh(true);
        return contentView;
    }

    private void initNewReplyView() {
        mParticipateImageView.setPhotoClickListener(this);
        // close(false) starts the image input collapsed; setupKeyboardAndInput does the same for
        // mPtv.
        mParticipateImageView.close(false);
        mParticipateImageView.setListener(new ParticipateImageView.Listener() {
            @Override
            public void onSend(CharSequence content) {
                mParticipateImageView.close();
                if (PublishService.mRunning) {
                    UIUtils.showFailSnackBar(mCl, getString(R.string.text_publishing));
                    return;
                }
                if (mParticipateImageView.isExceed()) {
                    UIUtils.showFailSnackBar(mCl, getString(R.string.self_media_text_content_is_too_many));
                    return;
                }
                if (!(TextUtils.isEmpty(content) && mListMedia.isEmpty())) {
                    sendReply();
                }
            }
        });
        mParticipateImageView.setTextWatcher(new SimpleTextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                mParticipateImageView.isEnable();

            }
        });
    }

    /**
     * State 1 is set on the draft before PostCommentService starts; the outcome returns as
     * PostCommentService.ReplyEvent to receiveResult at the end of the class.
     */
    private void sendReply() {
        Draft draft = build();
        draft.setState(1);
        PostCommentService.start(getContext(), draft);
    }

    /**
     * Targets postId and floorId, which onReplyClick sets for type 4 items. Text becomes a
     * paragraph only if it is non-blank after trimming: "  hi " gives "hi", while "   " gives
     * none. At most one image paragraph is added, from the first picked media.
     */
    private Draft build() {
        Draft draft = new Draft();
        draft.setId(postId);
        draft.setFloorId(floorId);
        List<Paragraph> paragraphs = new ArrayList<>();
        String input = mParticipateImageView.getText().toString();
        if (!TextUtils.isEmpty(input)) {
            input = input.trim();
            if (input.length() > 0) {
                Paragraph para = Paragraph.createTextParagraph();
                para.setContent(input);
                paragraphs.add(para);
            }
        }
        if (!mListMedia.isEmpty()) {
            Paragraph para = Paragraph.createImageParagraph();
            para.setDisplayPath(mListMedia.get(0).getPath());
            paragraphs.add(para);
        }
        draft.setParagraphs(paragraphs);
        return draft;
    }

    /**
     * Written per reply in onReplyClick type 4 and read only by build, so a reply always goes to
     * the last row whose reply button was tapped.
     */
    private int postId = 0;
    private int floorId = 0;

    /**
     * Picked images. The list is replaced on a pick result and cleared when the preview removes
     * the image or a PostCommentService reply succeeds.
     */
    private List<Media> mListMedia = new ArrayList<>();

    @Override
    public void onSelectImage(View v) {
        jumpToPhotoBox();
    }

    private void jumpToPhotoBox() {
        // Opens the picker for a single item, with GIFs and camera allowed and cropping off; the
        // selection comes back through onActivityResult.
        MediaBox.create()
                .mediaType(0)
                .single()
                .gif(true)
                .camera(true)
                .crop(false)
                .startMediaBox(this, new MediaBox.MediaBoxPermissionCallBack() {
                    @Override
                    public void onPermissionDeny(String message) {
                        mClickableUtil.resume();
                    }
                });
    }

    @Override
    public void toBigImage(View v) {
        Context context = getContext();
        if (context != null) {
            Intent intent = MediaBox
                    .create()
                    .preview()
                    .gif(MediaBox.gif(this))
                    .data(mListMedia)
                    .position(1)
                    .buildArgs();

            intent.setClass(context, XBBLightArticlePreviewActivity.class);
            startActivityForResult(intent, 11112, 2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms span clicks each time the fragment resumes.
        isClickable = true;
    }

    private void onLoad(int last) {
        // Loads only when the last visible position is the final adapter row; with 21 rows, that
        // is position 20. The footer is set to loading, and any running pull refresh is cancelled
        // and stopped so the two requests do not overlap.
        if (last == mAdapter.getItemCount() - 1) {
            if (isLoadMoreEnable) {
                mState = 1;
                mAdapter.setLoading();
                if (mRefreshLayout != null && mRefreshLayout.isRefresh()) {
                    getPresenter().cancelLoadNet();
                    mRefreshLayout.stopRefresh();
                }
                getPresenter().onLoadMore();
            }
        }
    }

    public void showRefreshCount(int count) {
        // The count is formatted into the string resource and shown in the top toast.
        String message = getString(R.string.text_msg_list_receive_new, count);
        mToast.showToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FROM_MSG_LIST && resultCode == Activity.RESULT_OK) {
            if (LoginUtil.getInstance(getContext()).checkLogin()) {
                getPresenter().refreshMsgNumber();
            }
        }
        // The notification page may return no data, so processing stops here without touching the
        // media.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        List<Media> result = MediaBox.getData(bundle);
        if (result != null) {
            int size = result.size();
            if (size > 0 && !MediaBox.checkPreview(requestCode)) {
                mListMedia.clear();
                mListMedia.addAll(result);
                Media media = result.get(0);
                if (mParticipateImageView != null) {
                    mParticipateImageView.setImage(media.getPath());
                    mParticipateImageView.setEditHeight(getContext().getResources().getDimensionPixelSize(R.dimen.post_participate_tv_has_image_height), true);
                    mParticipateImageView.isEnable();
                }
            }

            if (size == 0 && MediaBox.checkPreview(requestCode)) {
                mListMedia.clear();
                mParticipateImageView.deletePic();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (!mLoginUtil.checkLogin()) {
            mRlLogin.setVisibility(View.VISIBLE);
            return;
        }
        mRlLogin.setVisibility(View.GONE);
        if (mRefreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onSupportVisible() {
        // Lets the parent re-read whether its clear action should be enabled.
        super.onSupportVisible();
        refreshStatus();
    }

    @OnClick(R.id.btn_retry)
    void onRetry(View view) {
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        if (mPtv != null) {
            mPtv.dispose();
        }
        if (mToast != null) {
            mToast.destroyView();
        }
        EventBus.getDefault().unregister(this);
        PublishService.getBus().unregister(this);
        PostCommentService.getBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressedSupport() {
        if (mPtv != null) {
            if (mPtv.onBackPressed()) {
                return true;
            }
        }
        return MissionCenterFragment.cancel(mPw);
    }

    public void onDeleteFailure(String msg) {
        // An empty message falls back to the generic network error. The snackbar appears only on
        // the clear-all path, where the loading dialog is showing; a single-item delete shows no
        // dialog and produces no message here.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.text_net_error);
        }
        if (mClearLoadingDialog != null && mClearLoadingDialog.getDialog().isShowing()) {
            mClearLoadingDialog.dismiss();
            final String finalMsg = msg;
            UIUtils.showFailSnackBar(mCl, finalMsg);
        }
    }

    public void onDeleteSuccess(final int type, final String message) {
        // On the clear-all path, the dialog dismissal and the success snackbar are delayed 2500
        // ms. The dialog is checked again inside the runnable because it may have closed by then.
        if (mClearLoadingDialog != null && mClearLoadingDialog.getDialog().isShowing()) {
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (mClearLoadingDialog != null && mClearLoadingDialog.getDialog() != null) {
                        if (mClearLoadingDialog.getDialog().isShowing()) {
                            mClearLoadingDialog.dismiss();
                        }
                    }
                    UIUtils.showSuccessSnackBar(mCl, message);
                }
            }, 2500);
        }
        // Type 2 is the clear-all call made in showClearAlert, so the whole local list is dropped.
        // A single delete has already removed its row in onDeleteClick, and checkEmpty switches to
        // the empty page if that was the last row.
        if (type == 2) {
            mAdapter.clearList();
        }
        checkEmpty();
    }

    public void closePtv() {
        if (mPtv != null && mPtv.isOpened()) {
            mPtv.close();
        }
    }

    private AlertDialog mCancelFocusDialog;

    /**
     * Any earlier confirmation is dismissed first. Confirming shows the row's spinner and
     * unfollows with action 2 (onFocusClick uses 1 to follow); cancelling hides the spinner.
     */
    private void showCancelFocusDialog(RelativeLayout mRlFanFollowProgress, MessageCenterListItem data, int position) {
        if (mCancelFocusDialog != null && mCancelFocusDialog.isShowing()) {
            mCancelFocusDialog.dismiss();
            mCancelFocusDialog = null;
        }
        if (getContext() == null) {
            return;
        }
        mCancelFocusDialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.text_xbb_focus_cancel)
                .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mRlFanFollowProgress.setVisibility(View.VISIBLE);
                        getPresenter().onFollow(position, 2, data.getUid());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mRlFanFollowProgress.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                })
                .create();
        mCancelFocusDialog.show();
    }

    @OnClick(R.id.rl_sys_msg)
    void onSysMsgClick(View v) {
        // Ignored while the login overlay is up.
        if (mRlLogin.getVisibility() == View.VISIBLE) return;
        click(v);
        XcarNotifyFragment.openForResult(this, REQUEST_FROM_MSG_LIST);
    }

    @OnClick(R.id.btn_login)
    void onLoginClick(View v) {
        // checkOrLogin returning true means the user is already logged in, so the runnable runs
        // now; otherwise it is posted. The runnable re-checks login before hiding the overlay and
        // loading.
        click(v);
        final UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mLoginUtil.checkLogin()) {
                    mRlLogin.setVisibility(View.GONE);
                    lazyLoad();
                }
            }
        };
        if (mLoginUtil.checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerSwitchAccount(LoginUtil.SwitchAccountEvent event) {
        // After 300 ms, any running refresh is stopped, the list reloads with true and goes
        // through lazyLoad for the new account, and the quote input text is cleared.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                mRefreshLayout.stopRefresh();
                getPresenter().onRefresh(true);
                lazyLoad();
                if (mPtv != null) {
                    mPtv.clearText();
                }
            }
        }, 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLoginOut(LoginUtil.LoginOutEvent event) {
        // The overlay is shown and the navigation unread count is reset by passing an empty count
        // object.
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                mRlLogin.setVisibility(View.VISIBLE);
                NavigationActivity.showMessageCount(new PersonalCenterMsgNumber());
                if (mPtv != null) {
                    mPtv.clearText();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLoginIn(LoginUtil.LoginInEvent event) {
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                mRlLogin.setVisibility(View.GONE);
                lazyLoad();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveResult(PublishService.ReplyEvent event) {
        // On success the snackbar appears, and if a mission was completed, the lazily created
        // popup is shown on top with the award and description.
        if (event.isSuccess) {
            UIUtils.showSuccessSnackBar(mCl, event.message);
            if (event.isMissionCompleted) {
                if (mPw == null) {
                    mPw = new MissionCompleteWindow(getContext());
                }
                mPw.show(getContentView(), event.award, event.description);
            }
        } else {
            UIUtils.showFailSnackBar(mCl, event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followChangedEvent(FollowEvent.FollowChangedEvent event) {
        // Applies follow changes made elsewhere by uid; nothing happens before the adapter exists.
        long uid = event.getUid();
        int followStatus = event.getFollowStatus();
        if (mAdapter != null) {
            mAdapter.updateFollowStatus(uid, followStatus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveDraftEvent(PublishService.SaveDraftEvent event) {
        UIUtils.showFailSnackBar(mCl, event.getMsg());
    }

    @Override
    public void onClear(View view) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("action_source", TRACKER);
        Tracker.INSTANCE.trackView(view, properties);
        EmptySensorUtil.informTracker();
        showClearAlert();
    }

    @Override
    public boolean isClearEnable() {
        return mAdapter != null && mAdapter.getItemCount() > 0;
    }


    public void clearPtv() {
        if (mPtv != null) {
            mPtv.clearText();
        }
    }

    /**
     * Any earlier confirmation is cancelled first. Confirming requires a network. It calls
     * deleteMessage with id -1 and type 2, which onDeleteSuccess treats as clear-all, reuses one
     * loading dialog, and clears badges immediately, before the server answers.
     */
    private void showClearAlert() {
        cancelDialog();
        if (getContext() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.text_sure_to_clear_msg_list)
                .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!NetworkUtils.isConnected()) {
                            UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error));
                            return;
                        }
                        getPresenter().deleteMessage(-1, 1, 2);
                        if (mClearLoadingDialog == null) {
                            mClearLoadingDialog = MessageDeleteDialog.newInstance();
                        }
                        mClearLoadingDialog.show(getFragmentManager(), "clear_dialog");
                        clearBadge();
                    }
                })
                .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Cancels and drops the clear confirmation only if it is still showing.
     */
    private void cancelDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
            mDialog = null;
        }
    }

    /**
     * The empty state is the empty page and content the list. The options menu is rebuilt so the clear action
     * reflects the new count.
     */
    private void checkEmpty() {
        mMsv.setState(mAdapter.getItemCount() == 0 ? MultiStateLayout.STATE_EMPTY : MultiStateLayout.STATE_CONTENT);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onRefreshStart() {
        if (!getPresenter().isCacheSuccess() && mMsv != null) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onCacheSuccess(MessageCenterList message) {
        fillBadge(message.getMsgList());
        if (mAdapter == null) {
            mAdapter = new MessageCenterAdapter(message.getMsgList(), message.isFinal());
            // The wrapped adapter goes to the RecyclerView, while mAdapter is kept for all data
            // operations.
            RecyclerView.Adapter mWrappedAdapter = mRecyclerViewSwipeManager.createWrappedAdapter(mAdapter);      // wrap for swiping
            mAdapter.setListener(this);
            mRecyclerView.setAdapter(mWrappedAdapter);
            mRecyclerViewSwipeManager.attachRecyclerView(mRecyclerView);
        } else {
            mAdapter.update(message.getMsgList(), message.isFinal());
            mRecyclerView.scrollToPosition(0);
        }

        if (mAdapter.getItemCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
        refreshStatus();
    }

    /**
     * Marks items from index 0 until index msgCount. With msgCount 3 and 10 items, indices 0 to 2
     * are badged; with 2 items, both are badged; with msgCount 0, the loop breaks at once.
     */
    private void fillBadge(List<MessageCenterListItem> data) {
        for (int i = 0; i < data.size(); i++) {
            if (i == msgCount) {
                break;
            }
            data.get(i).setShowBadge(true);
        }
    }

    /**
     * msgCount is reset only when the adapter exists, so later cache or refresh successes add no
     * new badges.
     */
    private void clearBadge() {
        if (mAdapter != null) {
            mAdapter.clearBadge();
            msgCount = 0;
        }
    }

    /**
     * Empties the list but shows the content state rather than the empty page.
     */
    public void clearCache() {
        if (mAdapter != null) {
            mAdapter.clearList();
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onMoreSuccess(MessageCenterList message) {
        mState = 3;
        mAdapter.addData(message.getMsgList(), message.isFinal());
    }

    @Override
    public void onMoreFailure(String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
        mState = 2;
        mAdapter.setFailure();
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        isLoadMoreEnable = !isFinal;
    }

    @Override
    public void onRefreshSuccess(MessageCenterList message) {
        mRefreshLayout.stopRefresh();
        onCacheSuccess(message);
        if (LoginUtil.getInstance(getContext()).checkLogin()) {
            getPresenter().refreshMsgNumber();
        }
    }

    /**
     * With a cached list already shown, a failed refresh keeps it (empty if empty, content otherwise).
     * Only when nothing was cached does the page switch to the failure state.
     */
    @Override
    public void onRefreshFailure(String msg) {
        mRefreshLayout.stopRefresh();
        if (getPresenter().isCacheSuccess()) {
            if (mAdapter.getItemCount() == 0) {
                mMsv.setState(MultiStateLayout.STATE_EMPTY);
            } else {
                mMsv.setState(MultiStateLayout.STATE_CONTENT);
            }
        } else {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        UIUtils.showFailSnackBar(mCl, msg);
    }

    /**
     * Writes the server's follow state into the row at position and redraws it.
     */
    public void onFocusSuccess(FollowResponse response, int position) {
        if (mAdapter != null) {
            mAdapter.getItem(position).setFollowStatus(response.getState());
            mAdapter.notifyItemChanged(position);
        }
        UIUtils.showSuccessSnackBar(mCl, response.getMessage());
    }

    public void onShowRefreshMsgNumber(PersonalCenterMsgNumber messageCenterList) {
        NavigationActivity.showMessageCount(messageCenterList);
    }

    public void onFocusFailed(String msg, int position) {
        // Falls back to the network error text when offline or when the message is empty, then
        // rebinds the row from its unchanged data.
        final String string;
        if (!NetworkUtils.isConnected() || TextUtils.isEmpty(msg)) {
            string = getString(R.string.text_net_error);
        } else {
            string = msg;
        }
        UIUtils.showFailSnackBar(mCl, string);
        mAdapter.notifyItemChanged(position);
    }

    private void showProgress() {
        // Created once and not cancelable by the user; hideProgress dismisses it on either reply
        // outcome.
        if (getContext() != null && mProgressDialog == null) {
            mProgressDialog = new ToastDialog(getContext());
            mProgressDialog.setProgress(true);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onStateChanged(int state) {

    }

    /**
     * The fragment receives mPtv's sends and state changes, and the input starts closed.
     */
    private void setupKeyboardAndInput() {
        mPtv.setListener(this);
        mPtv.setStateChangeListener(this);
        mPtv.close(false);
    }

    @Override
    public void onSend(CharSequence inputText) {
        if (mPtv.isOpened()) {
            mPtv.close();
        }

        if (TextExtensionKt.isEmpty(TextExtensionKt.trim(inputText))) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_message_is_empty));
            return;
        }

        if (mPtv.isExceed()) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_message_exceed));
            return;
        }

        showProgress();
        mProgressDialog.setMessage(getString(R.string.text_sending));
        getPresenter().reply(mReplyItem, inputText.toString().trim(), mPtv.getDelayParams());
    }

    public void reply() {
        // Opens mPtv for a plain comment with default delay params; the login check works as in
        // onLoginClick.
        final UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mLoginUtil.checkLogin()) {
                    mPtv.setHint(getString(R.string.text_publish_comment));
                    mPtv.setDelayParams(getPresenter().createDelayParams());
                    mPtv.open();
                }
            }
        };
        if (mLoginUtil.checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * Opens mPtv with a hint naming the user; the delay params carry the reply id, uid, username
     * and content of the quoted message.
     */
    private void quoteReply(final long replyId, final long uid, final String username, final String content) {
        final UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mLoginUtil.checkLogin()) {
                    mPtv.setHint(getString(R.string.text_reply_somebody_mask, username));
                    TrackUtilKt.trackAppClick("messagePage_reply");
                    mPtv.setDelayParams(getPresenter().createDelayParams(replyId, uid, username, content));
                    mPtv.open();
                }
            }
        };
        if (mLoginUtil.checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * Uses the same params as quoteReply but the generic comment hint; onReplyClick uses it for
     * items that are already quotes.
     */
    private void isQuoteReply(final long replyId, final long uid, final String username, final String content) {
        final UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mLoginUtil.checkLogin()) {
                    mPtv.setHint(getString(R.string.text_publish_comment));
                    TrackUtilKt.trackAppClick("messagePage_reply");
                    mPtv.setDelayParams(getPresenter().createDelayParams(replyId, uid, username, content));
                    mPtv.open();
                }
            }
        };
        if (mLoginUtil.checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public void onReplySuccess(int replyType, String message, CommentReply result) {
        // The input text and delay params are cleared before the result is shown, so the next open
        // starts fresh.
        mPtv.clearText();
        mPtv.setDelayParams(null);
        hideProgress();
        // For reply types 2 and 1 (TYPE_XBB_REPLY), a completed mission shows the popup instead of
        // the snackbar; every other type shows only the snackbar.
        if (replyType == 2 || replyType == TYPE_XBB_REPLY) {
            if (result != null && result.isMissionCompleted()) {
                if (mPw == null) {
                    mPw = new MissionCompleteWindow(getContext());
                }
                mPw.show(getContentView(), result.getAward(), result.getDescription());
            } else {
                UIUtils.showSuccessSnackBar(mCl, message);
            }
        } else {
            UIUtils.showSuccessSnackBar(mCl, message);
        }
    }

    public void onReplyFailure(String message) {
        // Same message fallback as onFocusFailed; the progress dialog is hidden first.
        hideProgress();
        final String string;
        if (!NetworkUtils.isConnected() || TextUtils.isEmpty(message)) {
            string = getString(R.string.text_net_error);
        } else {
            string = message;
        }
        UIUtils.showFailSnackBar(mCl, string);
    }

    private class MsgItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every row, including the first, gets a 10 dp gap above it.
            outRect.top = DimenExtensionKt.dp2px(10);
        }
    }

    private RecyclerViewSwipeManager mRecyclerViewSwipeManager;

    @Override
    public void onItemClick(View view, MessageCenterListItem data, int position) {
        // -1 marks the list header item
        if (data.getType() == -1) {
            return;
        }
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            return;
        }
        if (data.getIsDel()) {
            ToastUtil.toastShortMessage("您所浏览的内容已删除");
            return;
        }
        if (data.getCommentIsDel()) {
            ToastUtil.toastShortMessage("您所浏览的内容已删除");
            return;
        }
        int type = data.getType();
        if (type != 1) {
            click(view);
        }
        clearBadge();
        TrackUtilKt.trackAppClick("messagePage_detail");
        switch (type) {
            case 2:
                ArticlePathsKt.toArticleDetail(this, data.getNewsId());
                break;
            case 3:
                XTVInfoVideoListFragment.open(this, data.getXtvId());
                break;
            case 4:
                PostSensorUtil.bbsPostAppClickTrack(getContext(), view, String.valueOf(data.getTid()));
                // Special 12 opens the travel post page; other posts open with their page and web
                // link.
                if (data.getSpecial() == 12) {
                    PostDetailPathsKt.toTravelPostDetail(getContext(), data.getTid());
                } else {
                    PostDetailPathsKt.toPostDetail(getContext(), data.getTid(), data.getPage(), data.getWebLink());
                }
                break;
            case 5:
                HomePageSensorUtil.appClickTrack(getContext(), view, String.valueOf(data.getUid()));
                HomePageFragment.open(this, String.valueOf(data.getUid()), data.getUsername());
                break;
            case 6:
                ArticleXAttitudeDetailFragment.open(this, data.getXid());
                break;
            case 7:
                // Type 7 opens the logged-in user's own friend list, using the LoginUtil uid
                // parsed as an int.
                LoginUtil loginUtil = LoginUtil.getInstance(XcarKt.sGetApplicationContext());
                MyFriendFragmentKt.myFriendFragmentOpen(this, Integer.parseInt(loginUtil.getUid()), 1);
                break;
            case 23:
                ClubPathsKt.toClubDetails(getContext(), data.getQid());
                break;
            case 21:
                ShortVideoDetailsFragment.Companion.open(this, (int) data.getsVid());
                break;
        }
    }

    @Override
    public void onReplyClick(View view, MessageCenterListItem data, int position) {
        if (data.isQuote()) {
            mReplyItem = data;
            isQuoteReply(data.getReplyId(), data.getUid(), data.getUsername(), data.getContent());
        } else {
            switch (data.getType()) {
                case 4:
                    click(view);
                    postId = data.getTid();
                    floorId = data.getReplyId();
                    replyNew(data.getUsername());

                    break;
                case 1:
                case 2:
                case 3:
                case 6:
                case 21:
                    this.mReplyItem = data;
                    quoteReply(data.getReplyId(), data.getUid(), data.getUsername(), data.getContent());
                    break;

            }
        }
    }

    private void replyNew(String userName) {
        // Opens the image input with a hint naming the user; the login check works as in reply.
        final UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mLoginUtil.checkLogin()) {
                    mParticipateImageView.setHint(getString(R.string.self_media_text_reply_somebody_mask, userName));
                    mParticipateImageView.open();
                }
            }
        };
        if (mLoginUtil.checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    @Override
    public void onHeadClick(View view, MessageCenterListItem data, int position) {
        if (data.getIsDel()) {
            return;
        }
        if (data.getCommentIsDel()) {
            return;
        }
        click(view);
        TrackUtilKt.trackAppClick("messagePage_user");
        HomePageFragment.open(this, String.valueOf(data.getUid()), data.getUsername());
    }

    @Override
    public void onFocusClick(RelativeLayout mRlFanFollowProgress, View view, MessageCenterListItem data, int position) {
        if (!NetworkUtils.isConnected()) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error));
            return;
        }
        if (data == null) {
            return;
        }
        if (!mLoginUtil.checkLogin()) {
            return;
        }
        if (!data.getFollowStatus()) {
            AttentionSensorUtil.attentionTrack(String.valueOf(data.getUid()), SOURCE_URL_INFORMLIST);
            attentionTracker(String.valueOf(data.getUid()), "attention");
            mRlFanFollowProgress.setVisibility(View.VISIBLE);
            getPresenter().onFollow(position, 1, data.getUid());
        } else {
            AttentionSensorUtil.cancelAttentionTrack(String.valueOf(data.getUid()), "系统通知");
            attentionTracker(String.valueOf(data.getUid()), "cancel_attention");
            showCancelFocusDialog(mRlFanFollowProgress, data, position);
        }
    }

    private static final String ATTENTION_REASON_NORMAL = "normal";
    private static final String SOURCE_URL_INFORMLIST = "infromlist";

    @Override
    public void onDeleteClick(View v, MessageCenterListItem data, int position) {
        DeleteSensorUtil.tracker("系统通知", String.valueOf(data.getId()), "");
        if (!NetworkUtils.isConnected()) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error));
            return;
        }
        getPresenter().deleteMessage(data.getId(), 1, 1);
        mAdapter.delete(data);
        if (mAdapter.getItem(0) != null && mAdapter.getItem(0).getType() == -1) {
            mAdapter.removeFirstPosition();
        }

    }

    /**
     * Returns 0 before the first data arrives.
     */
    public int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    @Override
    public void onBigPicClick(View view, MessageCenterListItem data, int position) {
        click(view);
        AuthorImagesFragment.open(this, data.getImageList(), data.getImageList().get(0));
    }

    @Override
    public void onLoadMoreClick() {
        final RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            final LinearLayoutManager manager = (LinearLayoutManager) lm;
            int lastVisiblePosition = manager.findLastVisibleItemPosition();
            onLoad(lastVisiblePosition);
        }
    }

    @Override
    public void onSpanClickListener(View v, int index, String content) {
        // Navigates only for non-empty content, and at most once until the next onResume re-arms
        // isClickable.
        if (isClickable) {
            isClickable = false;
            if (!TextUtils.isEmpty(content)) {
                NavigationUtil.navigateToActivity(this, content);
            }
        }
    }

    @Override
    public void onParseUri(View v, String link) {
        // Only personal-page deep links are handled. Their params query parameter holds JSON with
        // uid and uname; malformed JSON is printed and the tap is otherwise ignored.
        click(v);
        if (link.contains("appxcar://m.dorrorel.com.cn.personal")) {
            String params = Uri.parse(link).normalizeScheme().getQueryParameter("params");
            try {
                JSONObject jsonObject = new JSONObject(params);
                HomePageSensorUtil.appClickTrack(getContext(), v, jsonObject.getString("uid"));
                HomePageFragment.open(this, jsonObject.getString("uid"), jsonObject.getString("uname"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Map<String, ?> getTrackProperties(@NonNull Context context) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("title", context.getString(R.string.text_message_center_list_sensor));
        return properties;
    }

    /**
     * The event name is type ("attention" or "cancel_attention"), sent with the uid and fixed
     * reason and source values.
     */
    private void attentionTracker(String uid, String type) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("attention_UID", uid);
        properties.put("attention_reason", ATTENTION_REASON_NORMAL);
        properties.put("action_source", SOURCE_URL_INFORMLIST);
        Tracker.INSTANCE.trackEvent(type, properties);
    }

    private void refreshTracker() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("action_source", "bbslist");
        Tracker.INSTANCE.trackEvent("refresh", properties);
    }

    /**
     * Only a MessageIndexFragment parent is told to re-evaluate its clear action.
     */
    private void refreshStatus() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) return;
        if (parentFragment instanceof MessageIndexFragment) {
            ((MessageIndexFragment) getParentFragment()).refreshItemClearStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveResult(PostCommentService.ReplyEvent event) {
        if (event.isSuccess) {
            UIUtils.showSuccessSnackBar(mCl, event.message);
            if (mParticipateImageView != null) {
                mParticipateImageView.clearText();
                mListMedia.clear();
                mParticipateImageView.setSendingOver(false);
            }
        } else {
            mParticipateImageView.setSendingOver(true);
            UIUtils.showFailSnackBar(mCl, event.message);
        }
    }

    @Override
    public void onClubClick(View view, boolean isAdd, MessageCenterListItem data, int position) {
        TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
                .add("page_name", AppTracker.INSTANCE.getScreenName())
                .add("button_name", isAdd ? "添加" : "忽略")
                .build(), "club_msg_manage");
        getPresenter().onClubAction(isAdd, data.getQuid(), data.getQid(), position, (int) data.getId());
    }

    public void onClubAllowSuccess(boolean isAdd, int position, String msg) {
        // qstatus 1 marks the request as added and 2 as ignored, and the row is redrawn.
        this.mAdapter.getItem(position).setQstatus(isAdd ? 1 : 2);
        this.mAdapter.notifyItemChanged(position);
    }

    /**
     * Must be called before onCreate, because onCreate is the only place mFromType reaches the
     * presenter.
     */
    public void setFromType(int type) {
        this.mFromType = type;
    }

    @Override
    protected boolean needPageView() {
        return true;
    }
}
