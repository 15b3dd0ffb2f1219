/*
 * Shows one topic and its replies in a pull-to-refresh list, and lets the user praise, reply,
 * share or copy the topic's link, or open linked content. The topic id arrives in the arguments
 * under KEY_ID. A pull or onAutoRefresh calls the presenter's load, and the presenter reports back
 * through onLoadComplete, onLoadError and the reply callbacks, which feed the TopicAdapter and set
 * the list footer. Replies are kept per @Type (TYPE_HOT or TYPE_NEWEST), and each type has its own
 * enabled, failed and final flags in the adapter. Sending a reply takes two steps: onCvSend stores
 * the text and runs ValidatorActivity.check, and only the validation result in onActivityResult
 * passes the stored text and quote fields to the presenter.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.calradex.library.widget.PopupMenu;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.TopicModel;
import com.dorrorel.activity.model.TopicReplyModel;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.PersonalCenterOtherActivity;
import com.dorrorel.activity.ui.PlayerActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.ShopIntegrationActivity;
import com.dorrorel.activity.ui.TopicActivity;
import com.dorrorel.activity.ui.ValidatorActivity;
import com.dorrorel.activity.ui.WebViewActivity;
import com.dorrorel.activity.ui.adapter.TopicAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.helper.ActivityHelper;
import com.dorrorel.activity.ui.persenter.TopicFragmentPresenter;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.KeyboardWatcher;
import com.dorrorel.activity.utils.NotificationUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.utils.share.ShareListener;
import com.dorrorel.activity.weibo.ShareActivity;
import com.dorrorel.activity.weibo.ShareProxy;
import com.dorrorel.activity.weibo.SimpleShareProxy;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.IconView;
import com.dorrorel.activity.widget.OptionsMenu;
import com.dorrorel.activity.widget.recyclerview.SuperAdapter;
import com.dorrorel.activity.widget.recyclerview.SuperRecyclerView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;
import com.dorrorel.activity.widget.view.CommentView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import nucleus5.factory.PresenterFactory;
import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(TopicFragmentPresenter.class)
public class TopicFragment extends BaseFragment<TopicFragmentPresenter> implements
		PullRefreshLayout.OnRefreshListener, SuperRecyclerView.Listener, TopicAdapter.Listener,
		BackPressedListener, OptionsMenu.ShareListener, OptionsMenu.CopyListener,
		OptionsMenu.CancelListener, CommentView.Listener, KeyboardWatcher.OnKeyboardToggleListener {
	/**
	 * Bundle key under which start stores the topic id and onCreate reads it.
	 */
	public static final String KEY_ID = "id";
	public static final String TAG = "TopicFragment";
	public static final int TYPE_HOT = 1;
	public static final int TYPE_NEWEST = 2;
	@InjectView(R.id.pull_refresh_layout)
	PullRefreshLayout mPullRefreshLayout;
	@InjectView(R.id.rv)
	SuperRecyclerView mRv;
	@InjectView(R.id.options_menu)
	OptionsMenu mOptionsMenu;
	@InjectView(R.id.pull_refresh_header)
	CustomRefreshHeader mRefreshHeader;
	@InjectView(R.id.popup_options)
	PopupMenu mPopupOptions;
	@InjectView(R.id.iv_praise)
	IconView mIvPraise;
	@InjectView(R.id.rl_bottom)
	View mVBottom;

	@InjectView(R.id.layout_pull_to_refresh)
	View mViewRefresh;
	@InjectView(R.id.comment_view)
	CommentView mCommentView;
	@InjectView(R.id.layout_snack)
	FrameLayout mLayoutSnack;
	/**
	 * Stays null until the first onLoadComplete creates it. Later loads reuse it, and onLoadError
	 * checks for null to decide whether to show the refresh placeholder.
	 */
	private TopicAdapter mTopicAdapter;
	private SnackUtil mSnackUtil;
	/**
	 * Stays 0 if the fragment has no arguments. It is also the id of the send-progress
	 * notification.
	 */
	private int mTopicId;
	/**
	 * Set by showShareOptions and read by onShare(int), so the share popup must have been shown
	 * before a social option can use it.
	 */
	private ShareProxy mProxy;
	/**
	 * Holds the host activity cast in onAttach, so a host that does not implement ShareListener
	 * fails with ClassCastException. It is cleared in onDetach.
	 */
	private ShareListener mShareListener;
	private KeyboardWatcher mKeyboardWatcher;

	// comment
	private Integer mTopicIndexId;
	/**
	 * Set together by prepareReplyData, and all null for a plain reply to the topic. Along with
	 * mContent from onCvSend, they are held until the validator result arrives and then sent as
	 * one reply.
	 */
	private Integer mQuoteUserId;
	private String mQuoteUserName;
	private Integer mQuoteId;
	private String mQuoteContent;
	private String mContent;

	/**
	 * Packs the id under KEY_ID and builds an intent for TopicActivity that names this fragment's
	 * class. The host activity's startActivity is then called with 1 as the second argument.
	 */
	public static void start(final BaseActivity activity, int id) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_ID, id);
		Intent intent = ActivityHelper.createIntent(activity, TopicActivity.class, TopicFragment.class.getName(),
				bundle);
		activity.startActivity(intent, 1);
	}

	/**
	 * Same as the activity overload, but the context comes from the calling fragment.
	 */
	public static void start(final BaseFragment activity, int id) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_ID, id);
		Intent intent = ActivityHelper.createIntent(activity.getContext(), TopicActivity.class,
				TopicFragment.class.getName(), bundle);
		activity.startActivity(intent, 1);
	}

	@Override
	public void injectorPresenter() {
		// The inherited factory is captured first, so the replacement factory only delegates
		// createPresenter to it.
		final PresenterFactory<TopicFragmentPresenter> delegate = super.getPresenterFactory();
		setPresenterFactory(new PresenterFactory<TopicFragmentPresenter>() {
			@Override
			public TopicFragmentPresenter createPresenter() {
				return delegate.createPresenter();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments, mTopicId keeps its default of 0.
		if (args != null) {
			mTopicId = args.getInt(KEY_ID);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// prepareView and the snack bar use mLayoutSnack, mRv and the other bound views, so they
		// run only after the layout is set.
		View view = setContentView(R.layout.fragment_topic, inflater, container);
		mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getContext(), mLayoutSnack, R.layout.layout_snack);
		prepareView();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Cancels any reply notification for this topic and releases the snack bar registered for
		// this fragment. It also stops the keyboard watcher that prepareView created.
		NotificationUtil.getInstance().cancelNotification(mTopicId);
		SnackHelper.getInstance().destroy(this);
		mKeyboardWatcher.destroy();
		super.onDestroyView();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mShareListener = (ShareListener) getActivity();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mShareListener = null;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed to onValidateResult together with its request code. Its onSuccess
		// is where a stored reply is actually sent.
		ValidatorActivity.onValidateResult(requestCode, data, new ValidatorActivity.ValidatorListener() {
			@Override
			public void onSuccess(int flag) {
				// Sending still requires checkPhone to pass; if it fails, nothing is sent. The
				// send button is disabled first so the same text cannot go out twice. onReplyError
				// and onReplySuccess enable it again.
				if (LoginUtil.getInstance(MyApplication.getContext()).checkPhone()) {
					mCommentView.setSendEnable(false);
					getPresenter()
							.reply(TopicFragment.this, mTopicId, mContent, mTopicIndexId, mQuoteUserId,
									mQuoteUserName, mQuoteId, mQuoteContent);
				}
			}

			@Override
			public void onFailure(String message) {
				error(mSnackUtil, message);
			}

			@Override
			public void onCancel() {

			}
		});

		/** 绑定手机返回 */
		if (requestCode == 1020 && resultCode == Activity.RESULT_OK) {
			BusProvider.getInstance().post(new BindPhoneFragment.BindPhoneToPersonEvent());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes an open comment box when the fragment pauses, so it does not stay open in the
		// background.
		if (mCommentView.isShowing()) {
			mCommentView.dismiss();
		}
	}


	public void prepareView() {
		mPullRefreshLayout.setOnRefreshListener(this);
		mPullRefreshLayout.registerViewForScroll(mViewRefresh);
		mRefreshHeader.init(TAG);
		mRv.setLayoutManager(new LinearLayoutManager(getContext()));
		// Load-more starts off and is enabled per type by the reply callbacks and onTypeChange.
		mRv.setLoadMoreEnable(false);
		mRv.setListener(this);

		// The bottom bar stays hidden until ensureViews shows it after the first successful load.
		mVBottom.setVisibility(View.GONE);

		mOptionsMenu.setShareListener(this);
		mOptionsMenu.setCopyListener(this);
		mOptionsMenu.setCancelListener(this);
		mCommentView.setListener(this);
		mKeyboardWatcher = new KeyboardWatcher(getActivity());
		mKeyboardWatcher.setListener(this);
	}


	public void onAutoRefresh() {
		mPullRefreshLayout.autoRefresh();
	}

	public void onLoadComplete(TopicModel data) {
		// On the first load the adapter is created, wrapped in a SuperAdapter and set on the list,
		// and the placeholder is hidden. Later loads only swap the model and notify the wrapper.
		// ensureViews runs in both cases.
		mPullRefreshLayout.stopRefresh();
		if (mTopicAdapter == null) {
			mTopicAdapter = new TopicAdapter(data);
			mTopicAdapter.setListener(this);
			mRv.setAdapter(new SuperAdapter<>(mTopicAdapter));
			mViewRefresh.setVisibility(View.GONE);
		} else {
			mTopicAdapter.setTopicModel(data);
			mRv.getAdapter().notifyDataSetChanged();
		}
		ensureViews(data);
	}

	public void onLoadError(String info) {
		// The placeholder appears only if nothing has ever loaded. Otherwise the existing content
		// stays, and only the snack bar reports the error.
		if (mTopicAdapter == null) {
			mViewRefresh.setVisibility(View.VISIBLE);
		}
		mPullRefreshLayout.stopRefresh();
		error(mSnackUtil, info);
	}

	public void onReplyLoaded(@Type int type, int total,
							  @NonNull List<TopicReplyModel> items) {
		// Replaces this type's items and total and keeps load-more on. onReplyLoadedAndDisableMore
		// does the same but turns load-more off.
		mTopicAdapter.update(type, items, total);
		mTopicAdapter.setEnabled(type, true);

		mPullRefreshLayout.stopRefresh();
		mRv.setComplete();
	}

	public void onReplyLoadedAndDisableMore(@Type int type, int total,
											@NonNull List<TopicReplyModel> items) {
		mTopicAdapter.update(type, items, total);
		mTopicAdapter.setEnabled(type, false);

		mPullRefreshLayout.stopRefresh();
		mRv.setLoadMoreEnable(false);
	}

	public void onLoadReplyEmpty(@Type int type) {
		// getWrappedAdapter returns the adapter that onLoadComplete wrapped, which is the same
		// object as mTopicAdapter. The type is marked disabled so that onTypeChange also keeps
		// load-more off for it later.
		TopicAdapter adapter = (TopicAdapter) mRv.getWrappedAdapter();
		adapter.update(type, null);
		mTopicAdapter.setEnabled(type, false);

		mRv.setLoadMoreEnable(false);
	}

	public void onLoadReplyMoreLoaded(@Type int type,
									  @NonNull List<TopicReplyModel> items) {
		TopicAdapter adapter = (TopicAdapter) mRv.getWrappedAdapter();
		adapter.addItems(type, items);
	}

	public void onLoadReplyMoreError(@Type int type, String message) {
		// The failed flag is stored per type so that onTypeChange can show the failed footer again
		// when the user switches back.
		mTopicAdapter.setFailed(type, true);
		mRv.setFailed();
		error(mSnackUtil, message);
	}

	public void onLoadReplyFinal(@Type int type, boolean isFinal) {
		// The footer and the type's final flag are set together, so switching types later restores
		// the right footer.
		if (isFinal) {
			mRv.setFinal();
		} else {
			mRv.setComplete();
		}
		TopicAdapter adapter = (TopicAdapter) mRv.getWrappedAdapter();
		adapter.setFinal(type, isFinal);
	}

	@Override
	public void onRefresh() {
		// The placeholder is made invisible while loading. onLoadError makes it visible again if
		// no adapter exists yet.
		mViewRefresh.setVisibility(View.INVISIBLE);
		getPresenter().load();
	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	public void onLoad() {
		// A load-more request fetches the next page. Its results come back through
		// onLoadReplyMoreLoaded, onLoadReplyMoreError and onLoadReplyFinal.
		getPresenter().nextPage();
	}

	@Override
	public void onTypeChange(@Type int type) {
		// The footer is rebuilt from the newly selected type's flags. For example, if TYPE_HOT
		// failed and TYPE_NEWEST is final, switching to TYPE_NEWEST shows the final footer and
		// switching back shows the failed one. A disabled type turns load-more off whatever its
		// other flags say.
		if (mTopicAdapter.isEnable(type)) {
			if (mTopicAdapter.isFailed(type)) {
				mRv.setFailed();
			} else if (mTopicAdapter.isFinal(type)) {
				mRv.setFinal();
			} else {
				mRv.setComplete();
			}
		} else {
			mRv.setLoadMoreEnable(false);
		}

		// Any type other than TYPE_HOT reports the second event key.
		if (type == TYPE_HOT) {
			umengClick("huatizuireliebiao");
		} else {
			umengClick("huatizuixinliebiao");
		}

		getPresenter().loadReply(type);
	}

	@Override
	public void onPlay(String videoId) {
		Intent intent = new Intent(getContext(), PlayerActivity.class);
		intent.putExtra("video_id", videoId);
		// The video id goes in the "video_id" extra, with 3 as the request code.
		startActivity(intent, 3);
	}

	@OnClick(R.id.iv_praise)
	public void praise() {
		// Order matters: first the request, then the local toggle via onPraised, then the icon is
		// redrawn from the updated model.
		onPraise();
		mTopicAdapter.onPraised();
		TopicModel model = mTopicAdapter.getTopicModel();
		TopicAdapter.ensurePraise(getContext(), mIvPraise, model.isPraised(), model.getPraiseCount());
		mRv.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void onPraise() {
		// Sends praise with 1, the topic id and a null third argument, then redraws the bottom
		// icon from the adapter's current model.
		getPresenter().praise(1, mTopicId, null);
		TopicModel model = mTopicAdapter.getTopicModel();
		TopicAdapter.ensurePraise(getContext(), mIvPraise, model.isPraised(), model.getPraiseCount());
	}

	@Override
	public void onPraise(int id) {
		// Sends praise with 2, the topic id and the given id.
		getPresenter().praise(2, mTopicId, id);
	}

	@Override
	@OnClick(R.id.iv_reply)
	public void onReply() {
		// Clears every quote field, so the reply goes to the topic itself under the general hint.
		prepareReplyData(null, null, null, null, null);
		mCommentView.setHint(getString(R.string.text_i_have_some_to_say));
		mCommentView.show();
	}

	@Override
	public void onReply(Integer topicIndexId, Integer quoteUserId, String quoteUserName, Integer quoteId,
						String quoteContent) {
		prepareReplyData(topicIndexId, quoteUserId, quoteUserName, quoteId,
				quoteContent);
		// The hint is formatted with the quoted user's name. The quote fields keep these values
		// until the next onReply call.
		mCommentView.setHint(getString(R.string.text_reply_mask, quoteUserName));
		mCommentView.show();
	}

	private void prepareReplyData(Integer topicIndexId, Integer quoteUserId, String quoteUserName,
								  Integer quoteId, String quoteContent) {
		mQuoteId = quoteId;
		mTopicIndexId = topicIndexId;
		mQuoteUserId = quoteUserId;
		mQuoteUserName = quoteUserName;
		mQuoteContent = quoteContent;
	}

	@Override
	public void onShare(String title, String content, String url, String imgUrl) {
		umengClick("huatifenxiangyemian");
		showShareOptions(title, content, url, imgUrl);
	}

	public void showShareOptions(String title, String content, String url, String imgUrl) {
		// Builds the share proxy, including a formatted text made from the title and url, then
		// opens the popup. The proxy is used later by onShare(int).
		mProxy = new SimpleShareProxy(title, content, url, imgUrl, getString(R.string.text_weibo_content_mask, title, url));
		mPopupOptions.show();
	}

	@Override
	public void onShare(int socialType) {
		// The success and failure messages are shown through postDelay with 400L. The popup is
		// dismissed right after share is called, without waiting for the callback.
		mShareListener.share(socialType, mProxy, new ShareActivity.SimpleCallBack() {
			@Override
			public void onSuccess(final String message) {
				postDelay(new Runnable() {
					@Override
					public void run() {
						success(mSnackUtil, message);
					}
				}, 400L);
			}

			@Override
			public void onFailure(final String message) {
				postDelay(new Runnable() {
					@Override
					public void run() {
						error(mSnackUtil, message);
					}
				}, 400L);
			}

			@Override
			public void onCancel(String message) {

			}
		});
		mPopupOptions.dismiss();
	}

	@OnClick(R.id.view_back)
	public void back() {
		getActivity().finish();
	}

	@OnClick(R.id.iv_share)
	public void share() {
		umengClick("huaztifenxiangdibu");
		// If there is no model, nothing happens. The share title is the share-title prefix joined
		// directly to the topic title.
		TopicModel model = mTopicAdapter.getTopicModel();
		if (model != null) {
			showShareOptions(model.getShareTitle() + model.getTitle(),
					model.getShareContent(),
					model.getShareUrl(),
					model.getImageUrl());
		}
	}

	@Override
	public void onUserClicked(int userId, String name) {
		PersonalCenterOtherActivity.startActivity(this, String.valueOf(userId), name);
	}

	@Override
	public void onImageClicked(List<String> images, int position) {
		ImageGalleryFragment.simpleImages(this, images, position);
	}

	@Override
	public void onHyperLinkClicked(TopicModel.HyperLink model) {
		// Type 1 opens news detail with the link passed as two arguments, 2 opens post detail, 3
		// opens a web view, and 4 opens the shop with request 1020. Other types open nothing, but
		// the statistics URL is reported for every type.
		int type = model.getType();
		if (type == 1) {
			NewsDetailActivity.start((BaseActivity) getActivity(), model.getId(), model.getPublicTime(), model.getLink(),
					model.getLink(), 2);
		} else if (type == 2) {
			PostDetailActivity.open(this,
					model.getId(),
					model.getTitle(),
					model.getLink(),
					model.getPage());
		} else if (type == 3) {
			WebViewActivity.open(this,
					2,
					model.getTitle(),
					model.getContent(),
					model.getLink(),
					model.getLink(),
					model.getImageUrl()
			);
		} else if (type == 4) {
			ShopIntegrationActivity.openShop(this, 1020, model.getLink());
		}
		RequestUtil.statistics(model.getStatisticsUrl());
	}

	@Override
	public boolean onBackPressed() {
		// The share popup takes priority over the comment box. Returning false lets the host
		// handle back as usual.
		if (mPopupOptions.isShowing()) {
			mPopupOptions.dismiss();
			return true;
		} else if (mCommentView.isShowing()) {
			mCommentView.dismiss();
			return true;
		}
		return false;
	}

	@Override
	public void onCopy() {
		TopicModel model = mTopicAdapter.getTopicModel();
		// Copying fails when there is no model or its share url is empty. The popup closes through
		// onCancel either way.
		if (model == null || TextUtil.isEmpty(model.getShareUrl())) {
			error(mSnackUtil, R.string.text_copy_news_link_fail);
		} else {
			String content = model.getShareUrl();
			TextUtil.copy(getContext(), "分享文案", content);
			success(mSnackUtil, R.string.text_copy_news_link_success);
		}
		onCancel();
	}

	@Override
	public void onCancel() {
		mPopupOptions.dismiss();
	}

	@Override
	public void onCvCancel() {
		mCommentView.dismiss();
	}

	@Override
	public void onCvSend(CharSequence content) {
		// Only stores the text. Sending waits until the validator result arrives in
		// onActivityResult.
		mContent = content.toString();
		ValidatorActivity.check(this);
	}

	@Override
	public boolean onCvTextExceed() {
		// Shows the too-long error and returns true to CommentView.
		error(mSnackUtil, R.string.text_comment_comment_too_much);
		return true;
	}

	private void ensureViews(TopicModel model) {
		TopicAdapter.ensurePraise(getContext(), mIvPraise, model.isPraised(), model.getPraiseCount());
		// Sets the praise icon from the model, shows the bottom bar and records the refresh time.
		// Once the model is praised, the icon is disabled and selected so it cannot be tapped
		// again; nothing here enables it again if a later model is not praised.
		if (mVBottom.getVisibility() != View.VISIBLE) {
			mVBottom.setVisibility(View.VISIBLE);
		}
		mRefreshHeader.recordRefreshTime();
		if (model.isPraised()) {
			mIvPraise.setEnabled(false);
			mIvPraise.setSelected(true);
		}
	}

	@Override
	public void onKeyboardShown(int keyboardSize) {

	}

	@Override
	public void onKeyboardClosed() {
		// Closing the keyboard also closes the comment box, except while its face view is showing.
		if (mCommentView.isShowing() && !mCommentView.isFaceViewShowing()) {
			mCommentView.dismiss();
		}
	}

	public void onReplyStart() {
		// The notification uses mTopicId as its id, which is the id onReplyError, onReplySuccess
		// and onDestroyView cancel.
		NotificationUtil.getInstance()
				.updateNotification(getString(R.string.text_comment_sending),
						R.drawable.ic_notify_arrow,
						mTopicId);
	}

	public void onReplyError(String message) {
		error(mSnackUtil, message);
		mCommentView.setSendEnable(true);
		NotificationUtil.getInstance().cancelNotification(mTopicId);
	}

	public void onReplySuccess(TopicReplyModel item, String message) {
		// The new reply is added only to the TYPE_NEWEST list, and the reply count goes up by one.
		// The input is cleared only on success, so after an error the text is still there to send
		// again.
		mTopicAdapter.addItem(TYPE_NEWEST, item);
		mTopicAdapter.replyCountIncrease();
		mRv.getAdapter().notifyDataSetChanged();
		mCommentView.setSendEnable(true);
		mCommentView.resetContent();
		success(mSnackUtil, message);
		NotificationUtil.getInstance().cancelNotification(mTopicId);
	}

	@IntDef({TYPE_HOT, TYPE_NEWEST})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type {
	}
}
