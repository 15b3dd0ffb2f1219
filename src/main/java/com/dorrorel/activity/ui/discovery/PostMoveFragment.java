/*
 * Screen for moving a forum post to another forum. The user picks a target forum and a reason on
 * two other screens, then submits the move to the presenter. Those choices come back as EventBus
 * events handled on the main thread, which update mToFid, mReason, mCustomReason and mSendNotice
 * and the labels on screen. The fragment registers in onCreate and unregisters in onDestroy, so
 * results posted while it is stopped but not destroyed still arrive. Submitting checks that a
 * target and a reason are set and shows a non-cancelable progress dialog. The presenter then
 * answers through onPostSuccess or onPostFailure, both of which close the dialog.
 */
package com.dorrorel.activity.ui.discovery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.discovery.event.PostMoveEvent;
import com.dorrorel.activity.ui.discovery.interactor.PostMoveInteractor;
import com.dorrorel.activity.ui.discovery.presenter.PostMovePresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.ToastDialog;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.PostMoveForumInfos;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description 帖子移动
 */

@RequiresPresenter(PostMovePresenter.class)
public class PostMoveFragment extends BaseFragment<PostMovePresenter> implements PostMoveInteractor {
    /**
     * Bundle keys under which open stores the forum id and the post id, read back in onCreate.
     */
    private static final String KEY_FORUMID = "key_forumid";
    
    private static final String KEY_ID = "key_id";
    @BindView(R.id.rl_target)
    RelativeLayout mRlTarget;
    @BindView(R.id.rl_reason)
    RelativeLayout mRlReason;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.tv_target)
    TextView mTvTarget;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    /**
     * Source forum and post ids from the arguments; they stay 0 when the fragment has no
     * arguments.
     */
    private long mFid;
    private long mTId;
    private String mReason;
    /**
     * Stays NO_SEND_NOTICE until a MoveSendNoticeCheckedChangedEvent replaces it.
     */
    private int mSendNotice = NO_SEND_NOTICE;
    /**
     * Target forum id; it is 0 until a target is chosen, and submit rejects any value of 0 or
     * below.
     */
    private int mToFid;
    /**
     * Text typed for the custom-reason option; it is reset to an empty string whenever a preset
     * reason is selected.
     */
    private String mCustomReason;
    private ToastDialog mDialog;
    //是否向楼主发送通知
    public static final int IS_SEND_NOTICE = 1;
    public static final int NO_SEND_NOTICE = 2;

    /**
     * Packs the post id and forum id into a bundle and has the container activity host this
     * fragment by class name.
     */
    public static void open(ContextHelper cxt, long id, long forumId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        bundle.putLong(KEY_FORUMID, forumId);
        FragmentContainerActivity.open(cxt, PostMoveFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // EventBus throws if a subscriber registers twice, so registration happens only when this
        // instance is not already registered.
        if (! EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            // getLong returns 0 for a missing key.
            mFid = getArguments().getLong(KEY_FORUMID);
            mTId = getArguments().getLong(KEY_ID);
        }

        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());}

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home arrow finishes the hosting activity. Each return path makes its own exit call
        // so that every enter is paired with an exit.
        if (item.getItemId() == android.R.id.home && getActivity() != null) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean flags = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return flags;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.discovery.PostMoveFragment", container);
        View ft = setContentView(R.layout.fragment_post_move, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.discovery.PostMoveFragment");
        return ft;
    }

    private void setUp() {
        setHasOptionsMenu(true);
        setTitle(XcarKt.sGetApplicationContext().getString(R.string.text_post_move));
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
    }

    @OnClick(R.id.rl_reason)
    public void onRlReasonClick(View view) {
        // Passes the current reason, notice flag and custom text to the reason screen.
        PostMoveReasonFragment.open(this, mReason, mSendNotice, mCustomReason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReasonReceiveEvent(PostMoveEvent.MoveReasonSelectEvent event) {
        mReason = event.getReason();
        mCustomReason = "";
        // A preset reason is shown as is. For the custom option the label is cleared, because the
        // typed text arrives separately in a MoveReasonCustomEvent.
        if (! XcarKt.sGetApplicationContext().getString(R.string.text_forum_move_custom).equals(mReason))
            mTvReason.setText(mReason);
        else mTvReason.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetReceiveEvent(PostMoveEvent.MoveTargetSelectEvent event) {
        PostMoveForumInfos forumInfos = event.getInfos();
        mTvTarget.setText(forumInfos.getForumName());
        // This id is what submit validates and sends as the destination.
        mToFid = forumInfos.getFid();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendNoticeReceiveEvent(PostMoveEvent.MoveSendNoticeCheckedChangedEvent event) {
        mSendNotice = event.getNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomReasonReceiveEvent(PostMoveEvent.MoveReasonCustomEvent event) {
        // mReason holds the custom option's text here, while the label and mCustomReason hold what
        // the user typed.
        mReason = event.getReason();
        mCustomReason = event.getCustomReason();
        mTvReason.setText(mCustomReason);
    }

    @OnClick(R.id.rl_target)
    public void onRlTarget(View view) {
        PostMoveTargetFragment.open(this);
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClick(View view) {
        // Checks run in order: target first, then reason, and each failure shows a snackbar and
        // returns before any dialog or request.
        if (mToFid <= 0) {
            UIUtils.showFailSnackBar(mCl, XcarKt.sGetApplicationContext().getString(R.string.text_forum_move_target_empty));
            return;
        }
        // A reason counts as missing when it is empty, or when it is the custom option with no
        // typed text. For example, mReason set to the custom option with mCustomReason "" fails
        // here.
        if (TextUtils.isEmpty(mReason) || (XcarKt.sGetApplicationContext().getString(R.string.text_forum_move_custom).equals(mReason) && TextUtils.isEmpty(mCustomReason))) {
            UIUtils.showFailSnackBar(mCl, XcarKt.sGetApplicationContext().getString(R.string.text_forum_move_reason_empty));
            return;
        }
        showDialog(XcarKt.sGetApplicationContext().getString(R.string.text_forum_move_dialog_message));
        // For the custom option the typed text is sent instead of the option label. The long ids
        // are narrowed to int for the presenter call.
        getPresenter().onMovePost((int) mFid, (int) mTId, XcarKt.sGetApplicationContext().getString(R.string.text_forum_move_custom).equals(mReason) ? mCustomReason
                : mReason, mSendNotice, mToFid);
    }

    @Override
    public void onPostSuccess(int fid, int tid, String message) {
        hideDialog();
        // The success event is posted before finish so that subscribers learn of the move as this
        // screen closes.
        EventBus.getDefault().post(new PostMoveEvent.MoveSuccessEvent(fid, tid, message));
        finish();
    }

    @Override
    public void onPostFailure(String errorInfo) {
        hideDialog();
        UIUtils.showFailSnackBar(mCl, errorInfo);
    }

    /**
     * Any visible dialog is hidden first. The dialog is then created once and reused, so its
     * message is set only at creation, and later calls with different text keep the first message.
     */
    private void showDialog(String text) {
        hideDialog();
        if (mDialog == null && getContext() != null) {
            mDialog = new ToastDialog(getContext());
            mDialog.setProgress(true);
            mDialog.setMessage(text);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
        }
        mDialog.show();
    }

    private void hideDialog() {
        // Only a dialog that exists and is showing is cancelled, so this can be called before any
        // dialog was created.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }
    public NBSTraceUnit _nbs_trace;

/**
 * Each lifecycle override wraps the super call in instrumentation session calls that take this
 * class's name.
 */
@Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

@Override
    public void onResume() {
NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.discovery.PostMoveFragment");
        super.onResume();
                NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.discovery.PostMoveFragment");
            }

@Override
    public void onStart() {
NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.discovery.PostMoveFragment", this);
        super.onStart();
                            NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.discovery.PostMoveFragment");
                        }

@Override
                        public void setUserVisibleHint(boolean isVisibleToUser) {
                            NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
                            super.setUserVisibleHint(isVisibleToUser);
                        }
}
