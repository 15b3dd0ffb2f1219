/*
 * Shows one message thread with another user: it loads pages of messages, lets the user pull in
 * older ones, and sends, resends, copies and deletes messages. onViewCreated builds the header,
 * the bottom input panel and the list, then load sends a signed read request whose CallBack fills
 * the adapter. mRefresh and mOffset together decide whether a response replaces the list (first
 * load or click-to-refresh, at offset 0) or is prepended as an older page. For older pages the
 * offset advances by LIMIT and is rolled back when a page is empty or fails. Outgoing text arrives
 * as a MessageDetailEvent on the bus and is shown at once as an in-progress row; the send itself
 * is stored in mRunnable and posted when onActivityResult reports a successful validation. After a
 * pause, or on a push event, the fragment asks how many messages are new and appends that many.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemLongClick;

import com.android.volley.VolleyError;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.MessageDetailModel;
import com.dorrorel.activity.model.MessageNumberModel;
import com.dorrorel.activity.model.SimpleModel;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.PersonalCenterOtherActivity;
import com.dorrorel.activity.ui.ValidatorActivity;
import com.dorrorel.activity.ui.adapter.MessageDetailAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.helper.MessageDetailBottom;
import com.dorrorel.activity.ui.helper.MessageDetailHeader;
import com.dorrorel.activity.ui.helper.MessageDetailSendHelper;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.FinishListener;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;
import com.dorrorel.activity.widget.xlistview.XListView;

import java.util.List;
import java.util.Locale;

public class MessageDetailFragment extends BaseFragment implements
		KeyboardRelativeLayout.KeyBoardStateChangeListener,
		BackPressedListener, FinishListener, XListView.IXListViewListener,
		MessageDetailSendHelper.Listener, MessageDetailAdapter.Listener {

	public static final String TAG = MessageDetailFragment.class
			.getSimpleName();
	/**
	 * Argument keys written by newInstance and read back in onCreate.
	 */
	public static final String EXTRA_UID = "uid";

	public static final String EXTRA_NAME = "name";
	public static final String EXTRA_MESSAGE_ID = "msgid";
	/**
	 * 请求message数据的长度
	 */
	private static final int LIMIT = 20;
	/**
	 * Each view field is set by the view injector's inject and cleared by its reset.
	 */
	@InjectView(R.id.keyboard_layout)
	KeyboardRelativeLayout mKeyboardLayout;

	@InjectView(R.id.layout_click_to_refresh)
	FrameLayout mLayoutClickToRefresh;

	@InjectView(R.id.x_list_view)
	XListView mXListView;
	@InjectView(R.id.progress_bar)
	ProgressBar mProgressBar;
	@InjectView(R.id.layout_snack)
	FrameLayout mLayoutSnack;
	@InjectView(R.id.frame_mask)
	FrameLayout mFrameMask;

	/**
	 * Id of the other user in the thread; used by the send helper and when opening that user's
	 * personal center.
	 */
	private int mUid;

	private String mName;

	/**
	 * Thread id sent as msgid on every read request and as the new-message id when counting new
	 * messages.
	 */
	private int mMessageId;

	private MessageDetailBottom mBottom;

	private AlertDialog mAlertDialog;

	/**
	 * Set once the user confirms leaving in the warning dialog, so onFinish stops intercepting the
	 * finish.
	 */
	private boolean mExit;

	/**
	 * True while a full reload is pending: fillAdapter then replaces the adapter instead of
	 * prepending. CallBack uses it to choose between showing the list and showing the retry
	 * layout. Every CallBack outcome resets it to false.
	 */
	private boolean mRefresh;

	/**
	 * Set in onPause so the next onResume fetches messages that arrived meanwhile; it is false on
	 * the first resume, so nothing extra loads then.
	 */
	private boolean mPaused;

	/**
	 * Offset of the oldest loaded page: 0 for the newest page, plus LIMIT for each pull-down.
	 * Example: after two pulls it is 40; if the second pull returns no messages it falls back to
	 * 20, so the next pull asks for 40 again.
	 */
	private int mOffset;

	private MessageDetailAdapter mAdapter;

	private SnackUtil mSnackUtil;

	private DiskCache mDiskCache;

	/**
	 * Makes sure the MessageListFragment event is posted only after the first successful full load
	 * of this instance.
	 */
	private boolean mNotified;

	private MessageDetailSendHelper mSendHelper;

	/**
	 * Message waiting on validation; onCancel cancels its send through the helper and then clears
	 * it.
	 */
	private MessageDetailModel.Message mMessage;

	/**
	 * Deferred send for mMessage, posted once on validation success and then dropped so it cannot
	 * run twice.
	 */
	private Runnable mRunnable;

	/**
	 * getArguments is read without a null check in onCreate, so the fragment must be built here.
	 */
	public static MessageDetailFragment newInstance(int uid, int messageId,
			String name) {
		MessageDetailFragment fragment = new MessageDetailFragment();
		Bundle args = new Bundle();
		args.putInt(EXTRA_UID, uid);
		args.putInt(EXTRA_MESSAGE_ID, messageId);
		args.putString(EXTRA_NAME, name);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUid = getArguments().getInt(EXTRA_UID);
		mMessageId = getArguments().getInt(EXTRA_MESSAGE_ID);
		mName = getArguments().getString(EXTRA_NAME);

		// Opened here and closed in onDestroy; read requests use it as their cache store.
		mDiskCache = DiskCacheHelper.getDiskCache(getActivity());

		// ADJUST_RESIZE makes the window resize rather than pan when the soft keyboard opens.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Registered only while resumed, so bus events such as sends and pushes are handled only
		// in that window.
		BusProvider.getInstance().register(this);

		// Skipped on the first resume, when the full load from onViewCreated already brings the
		// latest messages.
		if (mPaused) {
			loadNewMessageNumber();
			mPaused = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		BusProvider.getInstance().unregister(this);
		mPaused = true;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return setContentView(R.layout.fragment_message_detail, inflater,
				container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The list and the retry layout stay hidden until CallBack reveals one of them when the
		// first read finishes.
		mLayoutClickToRefresh.setVisibility(View.GONE);
		mFrameMask.setVisibility(View.GONE);
		mXListView.setVisibility(View.GONE);

		mXListView.setXListViewListener(this);

		mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(),
				mLayoutSnack, R.layout.layout_snack);

		mKeyboardLayout.setOnKeyboardStateChangeListener(this);

		new MessageDetailHeader(findViewById(R.id.view_top),
				(BaseActivity) getActivity(), mName);

		mBottom = new MessageDetailBottom(findViewById(R.id.layout_bottom),
				(BaseActivity) getActivity());
		mBottom.setSnackUtil(mSnackUtil);
		mBottom.setFrameMask(mFrameMask);

		// The first load is a full refresh at offset 0.
		mRefresh = true;
		load();
	}

	@Override
	public void onDestroyView() {
		// Cancels the snackbar and in-flight requests tagged with this fragment before the views
		// go away, so their callbacks are not delivered afterwards.
		SnackHelper.getInstance().destroy(this);
		cancelAllRequests(this);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		DiskCacheHelper.closeDiskCache(mDiskCache);
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles the outcome of the validation started by sendMessage. Success posts the pending
		// send once, and failure shows the error and then cancels as a user cancel would.
		ValidatorActivity.onValidateResult(requestCode, data,
				new ValidatorActivity.ValidatorListener() {
					@Override
					public void onSuccess(int flag) {
						// The runnable is cleared after posting, so a repeated success does
						// nothing.
						if (null != mRunnable) {
							post(mRunnable);
							mRunnable = null;
						}
					}

					@Override
					public void onFailure(String msg) {
						error(mSnackUtil, msg);
						onCancel();
					}

					@Override
					public void onCancel() {
						// mSendHelper exists only after the first sendMessage call.
						if(null != mSendHelper) {
							mSendHelper.cancel(mMessage);
						}
						mMessage = null;
					}
				});
	}

	@Override
	public boolean onBackPressed() {
		// Returning true consumes the back press; false lets the activity handle it. The face
		// panel is closed first; otherwise only an open input view is closed.
		if (mBottom.mFaceView != null && mBottom.isFaceVisible()) {
			mBottom.hideFaceView(false);
			mBottom.closeInputTable();
			mBottom.isShowFace = true;
			return true;
		} else if (mBottom.mViewInput != null
				&& mBottom.mViewInput.getVisibility() == View.VISIBLE) {
			mBottom.closeInputTable();
			mBottom.isShowFace = true;
			return true;
		}
		return false;
	}

	@Override
	public boolean onFinish() {
		// Warns only when unsent text remains and the user has not already chosen to exit;
		// returning true stops the finish.
		if (!mExit && !TextUtils.isEmpty(mBottom.mEditable)) {
			buildWarning();
			return true;
		}
		return false;
	}

	/**
	 * 处理刷新、发送和推送事件
	 *
	 * @param event event
	 */
	public void onEvent(MessageDetailEvent event) {
		if (event.action == MessageDetailEvent.ACTION_REFRESH) {
			clickToRefresh();
		} else if (event.action == MessageDetailEvent.ACTION_SEND) {
			// The local copy of the outgoing message is marked as the user's own and in progress,
			// so it can appear before the server confirms it.
			MessageDetailModel.Message message = new MessageDetailModel.Message();
			message.setSelf(true);
			message.setName(mName);
			message.setContent(event.data
					.getString(MessageDetailEvent.KEY_DATA));
			message.setProgressing(true);
			message.setIconUrl(LoginUtil.getInstance(getActivity()).getIcon());
			message.setMillis(System.currentTimeMillis());
			sendMessage(message);
			// Before the first read response there is no adapter, so the message is sent but not
			// shown.
			if (mAdapter != null) {
				// ALWAYS_SCROLL keeps the list at the bottom so the new row is visible.
				mXListView.setTranscriptMode(XListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				mAdapter.add(message);
			}
		} else if (event.action == MessageDetailEvent.ACTION_PUSH) {
			loadNewMessageNumber();
		}
	}

	private void sendMessage(final MessageDetailModel.Message message) {
		// Created lazily once and reused for all later sends and retries.
		if(null == mSendHelper) {
			mSendHelper = new MessageDetailSendHelper(getActivity(),mSnackUtil,mUid,mName);
			mSendHelper.setListener(this);
		}
		mRunnable = new Runnable() {
			@Override
			public void run() {
				mSendHelper.send(message);
			}
		};
		// Pairing mMessage with mRunnable lets a cancelled validation cancel exactly this message.
		mMessage = message;
		// check starts the validation whose result comes back through onActivityResult.
		ValidatorActivity.check(this);
	}

	@OnClick(R.id.layout_click_to_refresh)
	public void clickToRefresh() {
		// Cancels in-flight reads so a page for the old offset cannot arrive after the offset is
		// reset to 0.
		cancelAllRequests(this);
		fadeGone(false, mLayoutClickToRefresh);
		fadeGone(true, mProgressBar);
		mRefresh = true;
		mOffset = 0;
		load();
	}

	@OnClick(R.id.frame_mask)
	public void closeInputTable() {
		if (mBottom != null) {
			mBottom.closeInputTable();
		}
	}

	@OnItemLongClick(R.id.x_list_view)
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Always opens the copy/delete menu and consumes the long press.
		copy((MessageDetailModel.Message) adapterView
				.getItemAtPosition(position));
		return true;
	}

	@Override
	public void onKeyBoardChangListener(int state) {
		// state 3: keyboard shown
		boolean display = state == 3;

		// The bottom panel is told about every change; the keyboard counts as shown only for state
		// 3.
		mBottom.setKeyboardVisible(display);

		// When the keyboard hides while the face flag is set, the whole input table closes too.
		if (!display && mBottom.isShowFace) {
			mBottom.closeInputTable();
		}
	}

	/**
	 * The dialog is built once and reused; the isShowing check keeps a repeated call from showing
	 * it twice.
	 */
	private void buildWarning() {
		if (mAlertDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(R.string.text_publish_message_warning);

			builder.setPositiveButton(R.string.text_comment_exit,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Setting mExit before finish makes onFinish return false, so the
							// finish goes through.
							mExit = true;
							getActivity().finish();
						}
					})
					.setNegativeButton(R.string.text_comment_edit_continue,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									mBottom.openInputTable();
								}
							});
			mAlertDialog = builder.create();
		}
		if (!mAlertDialog.isShowing()) {
			mAlertDialog.show();
		}
	}

	@SuppressLint("NewApi")
	private void fillAdapter(MessageDetailModel data) {
		// A new adapter replaces the list on a full refresh or when none exists yet, and the list
		// jumps to its last row.
		if (mRefresh || mAdapter == null) {
			mAdapter = new MessageDetailAdapter(data != null ? data
					.getMessages() : null);
			mAdapter.setListener(this);
			mXListView.setAdapter(mAdapter);
			mXListView.setSelection(mAdapter.getCount() - 1);

		} else {
			// save index and top position
			View secondChild = mXListView.getChildAt(1);
			// Keeps the pixel top of the second visible child, or 0 when fewer than two children
			// are laid out.
			int top = (secondChild == null) ? 0 : secondChild.getTop();
			mAdapter.addAllToHead(data != null ? data.getMessages() : null);
			// restore index and top position
			mXListView.setSelectionFromTop(
					data != null && data.getMessages() != null ? data
							.getMessages().size() + 1 : 0, top);
		}
	}

	private void load() {
		SimpleRequest request = buildRequest();
		executeRequest(request, this);
	}

	private SimpleRequest buildRequest() {
		SimpleRequest request = new SimpleRequest<>(
				buildUrl(LoginUtil.getInstance(getActivity()).getUid(),
						mMessageId, mOffset, LIMIT), new CallBack(
						CallBack.ID_READ), MessageDetailModel.class);
		request.withCookie(LoginUtil.getInstance(getActivity()).getCookie())
				.setShouldSign(true);
		// Only the offset-0 page is cached, and cached data may be delivered, so a failed first
		// load can still fill the list through onErrorWithCache.
		request.setShouldCache(mOffset == 0);
		request.setShouldDeliverCache(true);
		request.setDiskCache(mDiskCache);
		return request;
	}

	private String buildUrl(String uid, int messageId, int offset, int limit) {
		// Example: uid "7", thread 5, offset 20 and limit 20 give the query
		// uid=7&msgid=5&offset=20&limit=20.
		return String
				.format(Locale.getDefault(),
						"http://my.carforum.example/app/6/getMsgContentByIdSign.php?uid="
								+ "%1$s&msgid=%2$d&offset=%3$d&limit=%4$d", uid,
						messageId, offset, limit);
	}

	@Override
	public void onRefresh() {
		// A pull-down asks for the next older page: the offset moves forward by LIMIT, and
		// mRefresh false makes the response prepend.
		cancelAllRequests(this);
		fadeGone(false, mProgressBar);
		mOffset = mOffset + LIMIT;
		mRefresh = false;
		load();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onNotify() {
		// Before the first read response there is no adapter, so the call does nothing.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void retry(final MessageDetailModel.Message message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.text_re_send_message)
				.setPositiveButton(R.string.text_confirm,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// DISABLED keeps the scroll position while the row's state changes
								// for the resend.
								mXListView
										.setTranscriptMode(XListView.TRANSCRIPT_MODE_DISABLED);
								sendMessage(message);
								mAdapter.retry(message);
							}
						}).setNegativeButton(R.string.text_cancel, null);
		AlertDialog dialog = builder.create();
		dialog.show();
		// findViewById on the dialog works only after show has created its content views.
		TextView txtMsg = (TextView) dialog.findViewById(android.R.id.message);
		txtMsg.setGravity(Gravity.CENTER);
	}

	public void copy(final MessageDetailModel.Message message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		String[] items = new String[] { getString(R.string.text_copy),
				getString(R.string.text_delete) };
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 copies the content. Any other item removes the message from the list
				// first and then asks the server to delete it.
				if (which == 0) {
					TextUtil.copy(getActivity(), message.getName(),
							message.getContent());
				} else {
					mXListView
							.setTranscriptMode(XListView.TRANSCRIPT_MODE_DISABLED);
					mAdapter.delete(message);
					deleteMessage(message.getId(), message.getName());
				}
			}
		});
		builder.create().show();
	}

	@Override
	public void openPersonalCenter(boolean self) {
		final Intent intent = new Intent(getActivity(),
				PersonalCenterOtherActivity.class);
		final Bundle bundle = new Bundle();
		// With self true, both extras take the logged-in user's uid; otherwise they hold the
		// thread partner's id and name.
		bundle.putString(
				"uid",
				self ? LoginUtil.getInstance(getActivity()).getUid() : String.valueOf(mUid));
		bundle.putString(
				"name",
				self ? LoginUtil.getInstance(getActivity()).getUid() : mName);
		intent.putExtras(bundle);
		startActivity(intent, 1);
	}

	private void deleteMessage(String id, String name) {
		// The name and id are URI-encoded so spaces or ampersands cannot break the query; action
		// is fixed at "1".
		String url = String
				.format("http://my.carforum.example/app/6/deleteMsgByIdSign.php?uid="
								+ "%1$s&uName=%2$s&mid=%3$s&action=%4$s",
						LoginUtil.getInstance(getActivity()).getUid(), Uri.encode(name),
						Uri.encode(id), "1");

		SimpleRequest request = new SimpleRequest<>(url,
				new CallBack(CallBack.ID_DELETE), SimpleModel.class);
		request.withCookie(LoginUtil.getInstance(getActivity()).getCookie());
		request.setShouldSign(true);
		executeRequest(request, this);
	}

	/**
	 * Serves both read pages and deletes, telling them apart by id; every outcome ends with
	 * mRefresh false.
	 */
	private class CallBack extends RequestCallBack<BaseModel> {

		public static final int ID_READ = 0x01;

		public static final int ID_DELETE = 0x02;

		public CallBack(int id) {
			super(id);
		}

		@Override
		public void onResponse(BaseModel response) {
			if (id == ID_READ) {
				MessageDetailModel data = (MessageDetailModel) response;

				// Full load: swap the progress bar for the list and fill it from scratch.
				if (mRefresh) {
					fadeGone(false, mProgressBar);
					fadeGone(true, mXListView);
					mXListView
							.setTranscriptMode(XListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
					fillAdapter(data);
					if (!mNotified) {
						BusProvider.getInstance().post(
								new MessageListFragment.MessageEvent());
						mNotified = true;
					}
					// Posted on every full load, unlike the one-time list event above.
					BusProvider
							.getInstance()
							.post(new PersonalCenterFragment.PersonalEvent(
									1,
									null));
				} else {
					// Older page: prepend only when it holds messages. An empty page undoes the
					// offset step so the next pull asks for the same page again.
					if (data != null && data.getMessages() != null
							&& data.getMessages().size() != 0) {
						mXListView
								.setTranscriptMode(XListView.TRANSCRIPT_MODE_DISABLED);
						fillAdapter(data);
					} else {
						mOffset = mOffset - LIMIT;
					}
					mXListView.stopRefresh();
				}
			}

			mRefresh = false;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			mSnackUtil.show(error);
			if (id == ID_READ) {
				fadeGone(false, mProgressBar);
				if (mRefresh) {
					fadeGone(true, mLayoutClickToRefresh);
				} else {
					mOffset = mOffset - LIMIT;
				}
			}
			mXListView.stopRefresh();
			mRefresh = false;
		}

		@Override
		public void onErrorWithCache(VolleyError error, BaseModel data) {
			mSnackUtil.show(error);
			if (id == ID_READ) {
				fadeGone(false, mProgressBar);
				if (!mRefresh) {
					mOffset = mOffset - LIMIT;
				}
				if (mAdapter == null) {
					mXListView
							.setTranscriptMode(XListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
					fillAdapter((MessageDetailModel) data);
					fadeGone(true, mXListView);
				}
			}
			mXListView.stopRefresh();
			mRefresh = false;
		}

	}

	/**
	 * First of two uncached steps: it asks for the count of new messages, and NumberCallBack then
	 * fetches that many.
	 */
	private void loadNewMessageNumber() {
		SimpleRequest request = new SimpleRequest<>("http://my.carforum.example/app/6/getMsgNumById.php", new NumberCallBack(NumberCallBack.ID_NUMBER), MessageNumberModel.class);
		request.withParam(ARG.ARG_UID,LoginUtil.getInstance(getActivity()).getUid())
				.withParam(ARG.ARG_NEW_MESSAGE_ID,String.valueOf(mMessageId))
				.withCookie(LoginUtil.getInstance(getActivity()).getCookie());
		request.setShouldDeliverCache(false);
		request.setShouldCache(false);
		executeRequest(request,this);
	}

	private class NumberCallBack extends RequestCallBack<BaseModel> {

		public static final int ID_NUMBER = 1;
		public static final int ID_MESSAGE = 2;

		public NumberCallBack(int id) {
			super(id);
		}

		@Override
		public void onResponse(BaseModel response) {
			if(response instanceof MessageNumberModel) {
				MessageNumberModel numberModel = (MessageNumberModel)response;
				int number = numberModel.getNumber();
				// A non-zero count n fetches n messages from offset 0. Example: a count of 3
				// requests offset=0&limit=3, and those messages are appended.
				if(number != 0) {
					SimpleRequest request = new SimpleRequest<>(
							buildUrl(LoginUtil.getInstance(getActivity()).getUid(),
									mMessageId, 0, number), new NumberCallBack(ID_MESSAGE), MessageDetailModel.class);
					request.withCookie(LoginUtil.getInstance(getActivity()).getCookie())
							.setShouldSign(true);
					request.setShouldDeliverCache(false);
					request.setShouldCache(false);
					executeRequest(request, MessageDetailFragment.this);
				}
			}else if(response instanceof MessageDetailModel && null != mAdapter){
				MessageDetailModel detailModel = (MessageDetailModel)response;
				List<MessageDetailModel.Message> messages = detailModel.getMessages();
				if(null != messages) {
					// DISABLED keeps appended rows from forcing a scroll.
					mXListView.setTranscriptMode(XListView.TRANSCRIPT_MODE_DISABLED);
					mAdapter.addAll(messages);
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
		}
	}

	/**
	 * Bus payload handled by onEvent; for ACTION_SEND the bundle must carry the text under
	 * KEY_DATA.
	 */
	public static class MessageDetailEvent {

		public static final int ACTION_REFRESH = 0x01;

		public static final int ACTION_SEND = 0x02;

		public static final int ACTION_PUSH = 0x03;

		public static final String KEY_DATA = "data";

		int action;

		Bundle data;

		public MessageDetailEvent(int action, Bundle data) {
			this.action = action;
			this.data = data;
		}
	}


	/**
	 * Parameter names for the new-message count request; only ARG_UID and ARG_NEW_MESSAGE_ID are
	 * used in this class.
	 */
	private interface ARG {

		public String ARG_LIMIT = "limit";

		int LIMIT = 20;

		public String ARG_NEW_MESSAGE_ID = "msgId";

		public String ARG_UID = "uid";

		public String ARG_OFFSET = "offset";
	}

}
