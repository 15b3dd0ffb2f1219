/*
 * Shows a private conversation with one user in a RecyclerView and lets the current user send
 * text, emoji and a single picked image, resend failed messages, and copy, delete or report
 * messages. Arguments written by open or openForResult are read in onCreate. onCreateView then
 * calls setup, which passes the user id, name and index to the presenter, starts it, asks for the
 * saved draft and binds an adapter over the presenter's item list. The presenter reports back
 * through the MessageDetailInteractor callbacks, which only notify the adapter, show snackbars or
 * switch the loading state. The input bar, the expression keyboard and the soft keyboard are
 * coordinated through KeyboardResizer, whose lifecycle calls follow the fragment's resume, pause
 * and destroy.
 */
package com.dorrorel.activity.ui.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calradex.lib.keyboardresizer.KeyboardResizer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.images.AuthorImagesFragment;
import com.dorrorel.activity.ui.pub.util.TimeUtils;
import com.dorrorel.activity.ui.user.adapter.MessageDetailAdapter;
import com.dorrorel.activity.ui.user.inter.MessageDetailInteractor;
import com.dorrorel.activity.ui.user.presenter.MessageDetailPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.data.Message;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherReportListener;
import com.dorrorel.comp.views.internal.FurtherReportProvider;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.ReportUtil;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.StatusBarUtil;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.lib.media.MediaBox;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.data.MediaImage;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import nucleus5.factory.RequiresPresenter;

/**
 * getPresenter returns the MessageDetailPresenter named here. The fragment is also the adapter's
 * listener and the report provider and listener of the further-action view, so item taps and each
 * report step come back into this class.
 */
@RequiresPresenter(MessageDetailPresenter.class)
public class MessageDetailFragment extends BaseFragment<MessageDetailPresenter> implements FurtherReportListener, FurtherReportProvider, MessageDetailAdapter.Listener, MessageDetailInteractor, ExpressionKeyboard.EkVisibilityListener {
    /**
     * Argument keys for the bundle built by open and openForResult; only KEY_UID, KEY_NAME and
     * KEY_INDEX_ID are read back, in onCreate.
     */
    public static final String KEY_UID = "uid";
    public static final String KEY_NAME = "name";
    public static final String KEY_FROM = "from";
    public static final String KEY_INDEX_ID = "index_id";
    /**
     * Both opener methods pass FROM_LIST as the last argument to MessageDetailActivity.
     */
    public static final int FROM_LIST = 1;
    public static final int FROM_XCAR_NOTIFY = 3;

    @BindView(R.id.multi_state_view) MultiStateLayout mMultiStateView;
    @BindView(R.id.cl) View mSnackLayout;
    @BindView(R.id.mark2) View mBottom;
    @BindView(R.id.ek) ExpressionKeyboard mEk;

    @BindView(R.id.et) EditText mEt;
    @BindView(R.id.tv_send) TextView mTvSend;
    @BindView(R.id.iv_expression) ImageView mIvExpression;

    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.fav)
    FurtherActionView mFav;

    /**
     * Created at the end of onCreateView; onResume, onPause and onDestroyView all call into it, so
     * they rely on the view having been created first.
     */
    private KeyboardResizer mKeyboardResizer;

    private MessageDetailAdapter mAdapter;
    private int mIndexId;
    private String mUserName;
    private int mUserId;
    /**
     * Kept as fields so onDestroyView can dismiss whichever dialog is still open.
     */
    private MessageOptionsDialog mOptions;
    private Dialog mDialogResend;


    public static void open(ContextHelper helper, int userId, int index, String userName) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_UID, userId);
        bundle.putInt(KEY_INDEX_ID, index);
        bundle.putString(KEY_NAME, userName);
        MessageDetailActivity.open(helper, MessageDetailFragment.class.getName(), bundle, FROM_LIST);
    }

    /**
     * Uses request code 1006, the same number onDeleteSuccess sets as the activity result.
     */
    public static void openForResult(ContextHelper helper, int userId, int index, int from, String userName) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_UID, userId);
        bundle.putInt(KEY_INDEX_ID, index);
        bundle.putInt(KEY_FROM, from);
        bundle.putString(KEY_NAME, userName);
        MessageDetailActivity.openForResult(helper, 1006, MessageDetailFragment.class.getName(), bundle, FROM_LIST);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments the fields keep their defaults, so the presenter is set up with user
        // id 0, index 0 and a null name, and the title is null.
        Bundle args = getArguments();
        if (args != null) {
            mIndexId = args.getInt(KEY_INDEX_ID);
            mUserId = args.getInt(KEY_UID);
            mUserName = args.getString(KEY_NAME);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Left empty, so no items are inflated; the home button is still handled in
     * onOptionsItemSelected because setHasOptionsMenu(true) was called.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.MessageDetailFragment", container);
        // White status bar with the light-status-bar flag, applied only while attached to an
        // activity.
        if (getActivity() != null) {
            StatusBarUtil.setStatusBarColor(getActivity(), R.color.white);
            StatusBarUtil.setLightStatusBar(getActivity(), true, false);
        }
        View view = inflater.inflate(R.layout.fragment_message_detail, container, false);
        setContentView(view);
        // setup reads mRv and mFav and talks to the presenter, so it has to follow the inflation
        // and setContentView call.
        setup();
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));

        setTitle(mUserName);
        // Send starts disabled; onTextChanged enables it once the field holds at least one
        // character.
        mTvSend.setEnabled(false);

        // For user id 100066 a long toast is shown at most once a day. The preference key is
        // today's date formatted yyyy-MM-dd, read with a default of true and set to false after
        // showing, so a second visit on the same day finds false and skips it, while the next
        // day's new key starts at true again.
        if (mUserId == 100066) {
            String date = TimeUtils.timeFormat(System.currentTimeMillis(), "yyyy-MM-dd");
            boolean isFirst = SharePreferenceUtil.getBooleanValue(getActivity(), date, true);
            if (isFirst) {
                ToastUtil.toastLongMessage("客服工作时间为9:00-18:00，给您带来的不便敬请谅解");
                SharePreferenceUtil.setValue(getActivity(), date, false);
            }
        }

        if (getActivity() != null) {
            // Measures the keyboard as root view height minus the bottom of the visible frame.
            // With a 2000 px root and r.bottom at 1200 the height is 800, above 200, so the list
            // scrolls to the last message. A bottom of 1880 gives 120 and is ignored, so bars of
            // that size do not trigger a scroll.
            KeyboardVisibilityEvent.setEventListener(getActivity(), (visible) -> {
                if (visible) {
                    Rect r = new Rect();
                    mSnackLayout.getWindowVisibleDisplayFrame(r);
                    int screenHeight = mSnackLayout.getRootView().getHeight();

                    // r.bottom is the position above soft keypad or device button.
                    // if keypad is shown, the r.bottom is smaller than that before.
                    int keypadHeight = screenHeight - r.bottom;

                    if (keypadHeight > 200) {
                        // keyboard is opened
                        scrollToBottom();
                    }
                }
            });
        }

        mEk.setVisibilityListener(this);
        // Starts the screen with the expression keyboard closed.
        mEk.close();
        mKeyboardResizer = new KeyboardResizer(getActivity(), mEk, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.MessageDetailFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.MessageDetailFragment");
        super.onResume();
        mKeyboardResizer.onResume(getActivity());
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.MessageDetailFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        // save draft
        getPresenter().tryDraft(mEt.getText().toString());
        mKeyboardResizer.onPause(getActivity());
    }

    /**
     * Runs after every edit, so the newest message stays visible while the input grows.
     */
    @OnTextChanged(value = R.id.et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged() {
        scrollToBottom();
    }

    /**
     * Counts whitespace as content, so "   " enables send. onSendClick trims separately and
     * answers that case with the error snackbar.
     */
    @OnTextChanged(value = R.id.et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s) {
        if (s.length() > 0) {
            mTvSend.setEnabled(true);
        } else {
            mTvSend.setEnabled(false);
        }
    }

    /**
     * If the expression keyboard is showing, a tap on the field swaps it for the soft keyboard;
     * otherwise the soft keyboard is simply shown.
     */
    @OnClick(R.id.et)
    void onEditClick(View view) {
        if (mEk.isShowing()) {
            mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
        } else {
            mKeyboardResizer.showSoftInput();
        }
    }

    @OnClick(R.id.tab_pictures)
    void onPickPictures(View view) {
        click(view);
        // Picker for a single non-GIF image with preview and camera. Its result arrives in
        // onActivityResult, where only the first item is sent.
        MediaBox.create()
                .single()
                .gif(false)
                .preview()
                .camera(true)
                .intent(getContext(), MessagePreviewActivity.class)
                .takePhotoMode(2)
                .startMediaBox(this, new MediaBox.MediaBoxPermissionCallBack() {
                    @Override
                    public void onPermissionDeny(String permission) {
                        mClickableUtil.resume();
                        UIUtils.showFailSnackBar(mSnackLayout, permission);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Dismisses both dialogs before the view goes away. mOptions is also cleared so a later
        // options tap builds a fresh dialog.
        if (mDialogResend != null && mDialogResend.isShowing()) {
            mDialogResend.dismiss();
        }
        if (mOptions != null) {
            mOptions.dismiss();
            mOptions = null;
        }
        super.onDestroyView();
        mKeyboardResizer.onDestroy(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a confirmed picker result with data. It sends the first entry as an image,
        // with null text plus its path, width and height, and casts it to MediaImage on the basis
        // of the image-only picker settings.
        if (data != null && MediaBox.checkMediaBox(requestCode) && MediaBox.isConfirmed(data.getExtras())) {
            List<Media> images = MediaBox.getData(data.getExtras());
            if (images != null && !images.isEmpty()) {
                MediaImage image = (MediaImage) images.get(0);
                getPresenter().send(this, null, image.getPath(), image.getWidth(), image.getHeight());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home button closes the screen; every other item falls through to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onPortraitClicked(View view, long userId, String nickname) {
        HomePageFragment.open(this, String.valueOf(userId), nickname);
    }

    /**
     * Cancels any resend prompt still showing, so at most one is up. Confirming resends the same
     * Message object with the flag set to true.
     */
    @Override
    public void onRetry(View view, final Message message) {
        if (mDialogResend != null && mDialogResend.isShowing()) {
            mDialogResend.cancel();
        }

        if (getContext() != null) {
            mDialogResend = new AlertDialog.Builder(getContext())
                    .setMessage(getResources().getString(R.string.text_message_resend))
                    .setPositiveButton(getResources().getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getPresenter().send(MessageDetailFragment.this, message, true);
                        }
                    }).setNegativeButton(getResources().getString(R.string.text_cancel), null).show();

            mDialogResend.show();
        }
    }

    @Override
    public void onScaleImage(View view, String url) {
        AuthorImagesFragment.open(this, url, null);
    }

    @Override
    public void onOptionsClicked(Message message, boolean reportable) {
        // The first dialog flag is true when the message's user id equals the logged-in uid. It is
        // combined with the presenter's reported state and the adapter's reportable flag to decide
        // which options appear.
        mOptions = new MessageOptionsDialog(message.getUserId() == LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUidLong(), getPresenter().isReported(), reportable);
        mOptions.setListener(new MessageOptionsDialog.ClickListener() {
            @Override
            public void onClick(int position) {
                // Positions map to copy (0), delete (1) and report (2). Copy turns the message
                // HTML into plain text first. Report only sets the action on mFav, which then
                // pulls reasons from provideItems and answers through onReportCalled.
                switch (position) {
                    case 0:
                        // copy
                        if (getContext() != null) {
                            TextExtensionKt.clip(TextExtensionKt.fromHtml(message.getMessage()).toString(), getContext(), getContext().getString(R.string.text_clip_complete));
                        }
                        UIUtils.showSuccessSnackBar(mSnackLayout, getString(R.string.text_clip_complete));
                        break;
                    case 1:
                        // delete
                        getPresenter().delete(message);
                        break;
                    case 2:
                        // report
                        mFav.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION);
                        break;
                }
            }
        });
        // The dialog is shown only while a fragment manager is available.
        if (getFragmentManager() != null) {
            mOptions.show(getFragmentManager(), "private_msg_dialog_show");
        }
    }

    @Override
    public void onNavigationUrl(View view, String url) {
        NavigationUtil.navigateToActivity(this, url);
    }

    /**
     * Blank input, whether empty or whitespace only, gives a snackbar and nothing is sent.
     * Otherwise both keyboards are hidden through the dragging branch of onScrollChanged, the list
     * scrolls, the text is sent with no image and zero sizes, and the field is cleared, which
     * disables send again.
     */
    @OnClick(R.id.btn_send)
    public void onSendClick(View view) {
        if (isEditTextEmpty(mEt.getText().toString())) {
            UIUtils.showSuccessSnackBar(mSnackLayout, getString(R.string.text_message_error1));
        } else {
            onScrollChanged(RecyclerView.SCROLL_STATE_DRAGGING);
            scrollToBottom();
            getPresenter().send(this, mEt.getText().toString(), null, 0, 0);
            mEt.setText("");
        }
    }

    @OnClick(R.id.iv_expression)
    public void onExpressionClick(View view) {
        // Focuses the input so the soft keyboard has a target whichever way the toggle goes.
        mEt.requestFocus();
        if (mEk.isShowing()) {
            mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
        } else {
            mKeyboardResizer.showCustomKeyboardWithSoftInputClose();
        }
    }

    /**
     * Removes the message from the adapter and sets result 1006 on the host activity, so a caller
     * that used openForResult can see that something was deleted.
     */
    public void onDeleteSuccess(Message message) {
        mAdapter.delete(message);
        UIUtils.showSuccessSnackBar(mSnackLayout, getString(R.string.text_delete_complete));
        scrollToBottom();
        if (getActivity() != null) {
            getActivity().setResult(1006);
        }
    }

    /**
     * Back first closes an open expression keyboard and consumes the press. Returning false leaves
     * the normal back handling in place.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (mEk.isShowing()) {
            mKeyboardResizer.hideCustomKeyboard();
            return true;
        }
        return false;
    }

    /**
     * When GONE, the ABOVE rule is cleared with anchor 0 and the bar is pinned to the parent
     * bottom. Any other state places the bar above the expression keyboard and drops the bottom
     * alignment. The icon is selected only for VISIBLE, so INVISIBLE moves the bar but leaves the
     * icon unselected.
     */
    @Override
    public void onEkVisibilityChanged(int state) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBottom.getLayoutParams();
        if (state == View.GONE) {
            params.addRule(RelativeLayout.ABOVE, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            params.addRule(RelativeLayout.ABOVE, R.id.ek);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        }
        mBottom.setLayoutParams(params);
        mIvExpression.setSelected(state == View.VISIBLE);
    }

    private boolean isEditTextEmpty(String content) {
        // Null, empty or whitespace-only text counts as empty.
        return content == null || content.trim().equals("");
    }

    /**
     * Dragging hides both keyboards. Coming to rest may load older messages through
     * tryLoadPrevious.
     */
    private void onScrollChanged(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (mEk.isShowing()) {
                mKeyboardResizer.hideCustomKeyboard();
            }
            mKeyboardResizer.hideSoftInput();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            tryLoadPrevious();
        }
    }

    @Override
    public boolean isReported(View view) {
        return false;
    }

    @Override
    public void onReportClicked(View view) {
    }

    public void onReportFailure(final String message) {
        UIUtils.showFailSnackBar(mSnackLayout, message);
    }

    public void onReportSuccess() {
        UIUtils.showSuccessSnackBar(mSnackLayout, getString(R.string.text_report_success));
    }

    /**
     * Report reasons for the further-action view, or null when ReportUtil returns no list.
     */
    @Override
    public String[] provideItems() {
        List<String> contents = ReportUtil.INSTANCE.getReportList(requireContext());
        if (contents != null) {
            return contents.toArray(new String[0]);
        } else {
            return null;
        }
    }

    /**
     * Closes the action view and reports the conversation partner, mUserId, with the chosen reason
     * rather than a single message.
     */
    @Override
    public void onReportCalled(String message) {
        mFav.close();
        getPresenter().report(mUserId, message);
    }

    @Override
    public void onLoadStart() {
        // Paired with onLoadFinish below, which switches back to content.
        mMultiStateView.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onLoadFinish() {
        // Scrolls only when leaving the loading state set by onLoadStart. A finish while already
        // in the content state leaves the scroll position where it is.
        if (mMultiStateView.getState() != MultiStateLayout.STATE_CONTENT) {
            mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
            scrollToBottom();
        }
    }

    @Override
    public void onScrollToBottom() {
        scrollToBottom();
    }

    @Override
    public void onUserUpdated(long userId, String nickname, String portrait) {
        // Only the adapter's user data is updated; the presenter keeps its own copy.
        mAdapter.setUser(userId, nickname, portrait);
    }

    @Override
    public void onItemChanged(int index) {
        // The index callbacks only notify the adapter; the presenter must already have changed the
        // list from getItems before calling them.
        mAdapter.notifyItemChanged(index);
    }

    @Override
    public void onItemRangeInserted(int position, int itemCount) {
        mAdapter.notifyItemRangeInserted(position, itemCount);
    }

    @Override
    public void onItemRemoved(int index) {
        mAdapter.notifyItemRemoved(index);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        mAdapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void onDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDraftLoaded(String draft) {
        if (draft != null) {
            // Restores a non-null draft with expression codes turned into spans sized to the
            // input's text size; this goes through the text watchers, so send is enabled for a
            // non-empty draft.
            mEt.setText(Expressions.parseExpressions(getContext(), draft, (int) mEt.getTextSize()));
        }
    }

    @Override
    public void onMessage(String message) {
        UIUtils.showSuccessSnackBar(mSnackLayout, message);
    }

    private void setup() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                onScrollChanged(newState);
            }
        });
        // The presenter is set up before start and loadDraft, and the adapter is built over the
        // list from getItems. The adapter's user is seeded with the id and name from the
        // arguments, with no portrait until onUserUpdated.
        getPresenter().setup(mUserId, mUserName, mIndexId);
        getPresenter().start();
        getPresenter().loadDraft();
        mAdapter = new MessageDetailAdapter(getPresenter().getItems());
        mAdapter.setUser(mUserId, mUserName, null);
        mAdapter.setListener(this);
        mRv.setAdapter(mAdapter);
        mFav.setReportProvider(this);
        mFav.setReportListener(this);
    }

    /**
     * Asks for older messages only when the first item is visible and the presenter has more. The
     * null check covers scroll events that come after the view is gone.
     */
    private void tryLoadPrevious() {
        if (mRv == null) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            if (getPresenter().hasPrevious())
                getPresenter().loadPrevious();
        }
    }

    private void scrollToBottom() {
        // Posted so it runs after pending layout. It scrolls only when the last item is not fully
        // visible: with 20 items and position 19 fully shown nothing happens, while with 17 as the
        // last complete item it jumps to position 19. A null adapter sends it to position 0.
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                if (lastCompletelyVisibleItemPosition < itemCount - 1) {
                    layoutManager.scrollToPosition(mAdapter == null ? 0 : mAdapter.getItemCount() - 1);
                }
            }
        });
    }

    @Override
    public void onStart() {
        // Tracing calls wrap the start, matching those in the other lifecycle methods.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.MessageDetailFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.MessageDetailFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
    public NBSTraceUnit _nbs_trace;
}
