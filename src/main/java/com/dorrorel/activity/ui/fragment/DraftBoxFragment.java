/*
 * Lists locally saved post and reply drafts, lets the user reopen one for editing, delete one
 * after a long press or delete all, and reports publish results. Drafts come from a DraftLoader
 * that is reloaded on every resume and on each DraftEvent from the bus; onLoadFinished feeds the
 * adapter, and dataEmpty fades between the list and the empty view. A PublishCallBack registered
 * with PublishHandler while the view exists shows a snack for failures and replies, or slides down
 * a crouton for new posts that opens the post when tapped. The bus is registered only between
 * onResume and onPause.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.DraftLoader;
import com.dorrorel.activity.model.PublishPostModel;
import com.dorrorel.activity.service.PublishCallBack;
import com.dorrorel.activity.service.PublishHandler;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.PublishPostActivity;
import com.dorrorel.activity.ui.ReplyPostActivity;
import com.dorrorel.activity.ui.adapter.DraftBoxAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.DraftManager;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.List;

public class DraftBoxFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks<List<PublishPostModel>> {

	public static final String TAG = DraftBoxFragment.class.getSimpleName();
	@InjectView(R.id.text_clear)
	TextView mTextClear;
	@InjectView(R.id.list_view)
	ListView mListView;
	@InjectView(R.id.view_empty)
	LinearLayout mViewEmpty;

	@InjectView(R.id.layout_snack)
	FrameLayout mLayoutSnack;
	/**
	 * Obtained from SnackHelper for this fragment in onViewCreated and released through
	 * SnackHelper.destroy in onDestroyView.
	 */
	private SnackUtil mSnackUtil;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return setContentView(R.layout.fragment_draft_box, inflater, container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
		// Both start hidden; dataEmpty shows the right one once the first load is delivered.
		mTextClear.setVisibility(View.GONE);
		mViewEmpty.setVisibility(View.GONE);
		// setup must run before any showCrouton or hideLongDurationCrouton, because it sets the
		// crouton height used as the hidden offset.
		setup();
		// Kept in a field so the same instance can be removed in onDestroyView.
		mPublishCallBack = new PostCallBack();
		PublishHandler.getInstance(getActivity()).addCallBack(mPublishCallBack);
	}

	@Override
	public void onResume() {
		super.onResume();
		BusProvider.getInstance().register(this);
		// Reloads on every resume, so the list matches the draft store each time the fragment
		// returns to the foreground.
		load();
		// Posts the runnable saved by onSuccess, if any, then drops it so it runs only once.
		post(mMissionCompleteRunnable);
		mMissionCompleteRunnable = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the register in onResume, so DraftEvents are handled only while resumed.
		BusProvider.getInstance().unregister(this);
	}

	@Override
	public void onDestroyView() {
		// Releases the snack and the publish callback before super tears down the view.
		SnackHelper.getInstance().destroy(this);
		PublishHandler.getInstance(getActivity()).removeCallBack(mPublishCallBack);
		super.onDestroyView();
	}

	@OnClick(R.id.view_back)
	public void back() {
		getActivity().finish();
	}

	private class PostCallBack extends PublishCallBack {

		@Override
		public void onFailed(PublishPostModel model) {
			mSnackUtil.setBackgroundResId(
					UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_success_white));
			mSnackUtil.show(getString(R.string.text_publish_send_failed));
		}

		@Override
		public void onSuccess(PublishPostModel model) {
			// A null model shows nothing.
			if (model != null) {
				// The returned runnable is kept and posted on the next onResume.
				mMissionCompleteRunnable =
						MissionCompleteFragment.show(getChildFragmentManager(), model, isOnSaveInstanceStateCalled());
				if (model.isReply()) {
					// Hides any crouton left from an earlier post before the reply's snack is
					// shown.
					hideLongDurationCrouton();
					mSnackUtil.setBackgroundResId(
							UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white));
					mSnackUtil.show(model.getMessage());
				} else {
					mCroutonTextView.setText(model.getMessage());
					// The model rides in the crouton's tag; onCroutonClicked reads it back to open
					// the post.
					mCrouton.setTag(model);
					showCrouton();
				}
			}
		}

	}

	/**
	 * Created on the first onLoadFinished and reused afterwards; null until then.
	 */
	private DraftBoxAdapter mAdapter;
	/**
	 * Set by onSuccess and consumed by onResume.
	 */
	private Runnable mMissionCompleteRunnable;
	private PostCallBack mPublishCallBack;

	@OnClick(R.id.text_clear)
	public void clear() {
		// Only logs the tap; nothing is deleted until the dialog from buildClearWarning is
		// confirmed.
		MobclickAgent.onEvent(getActivity(), "caogaoqingkong");
		buildClearWarning();
	}

	@OnItemClick(R.id.list_view)
	public void onItemClick(int position) {
		// Rows that do not hold a PublishPostModel are ignored by the instanceof check.
		Object object = mListView.getItemAtPosition(position);
		if (object instanceof PublishPostModel) {
			// Reply drafts open ReplyPostActivity and other drafts open PublishPostActivity; both
			// receive "_draft" as true and the model under "_draft_data".
			if (((PublishPostModel) object).isReply()) {
				// 回帖草稿
				Intent replyIntent = new Intent(getActivity(), ReplyPostActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("_draft", true);
				bundle.putSerializable("_draft_data", (PublishPostModel) object);
				replyIntent.putExtras(bundle);
				startActivity(replyIntent, 2);
			} else {
				// 发帖草稿
				Intent it = new Intent(getActivity(), PublishPostActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("_draft", true);
				bundle.putSerializable("_draft_data", (PublishPostModel) object);
				it.putExtras(bundle);
				startActivity(it, 2);
			}
		}
	}

	@OnItemLongClick(R.id.list_view)
	public boolean onItemLongClick(int position) {
		Object object = mListView.getItemAtPosition(position);
		if (object instanceof PublishPostModel) {
			buildDeleteWarning((PublishPostModel) object);
		}
		// Returns true even for rows that hold no model, so every long press is consumed.
		return true;
	}

	/**
	 * Uses the fragment's hashCode as the loader id. A started loader is replaced by
	 * restartLoader, which builds a new DraftLoader through onCreateLoader; otherwise initLoader
	 * creates or reuses one. forceLoad then triggers a fresh read in both cases, since a reused
	 * loader would otherwise only redeliver its last result.
	 */
	private void load() {
		Loader<List<PublishPostModel>> loader = getLoaderManager().getLoader(hashCode());
		if (loader != null && loader.isStarted()) {
			loader = getLoaderManager().restartLoader(hashCode(), null, this);
		} else {
			loader = getLoaderManager().initLoader(hashCode(), null, this);
		}
		loader.forceLoad();
	}

	@Override
	public Loader<List<PublishPostModel>> onCreateLoader(int id, Bundle args) {
		return new DraftLoader(getActivity());
	}

	@Override
	public void onLoadFinished(Loader<List<PublishPostModel>> loader, List<PublishPostModel> data) {
		fillAdapter(data);
	}

	@Override
	public void onLoaderReset(Loader<List<PublishPostModel>> loader) {
	}

	/**
	 * The first delivery creates the adapter and attaches it to the list; later deliveries update
	 * that same adapter in place.
	 */
	private void fillAdapter(List<PublishPostModel> data) {
		if (mAdapter == null) {
			mAdapter = new DraftBoxAdapter(data);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.update(data);
		}
		dataEmpty();
	}

	private void dataEmpty() {
		// A null adapter counts as empty, covering calls before the first load.
		if (mAdapter == null || mAdapter.getCount() == 0) {
			// With zero drafts the empty view gets true and the list and clear button get false;
			// with one or more drafts the flags swap.
			fadeGone(true, mViewEmpty);
			fadeGone(false, mListView, mTextClear);
		} else {
			fadeGone(false, mViewEmpty);
			fadeGone(true, mListView, mTextClear);
		}
	}

	/**
	 * Carries no data; any instance posted on the bus triggers a reload.
	 */
	public static class DraftEvent {}

	/**
	 * Bus handler, reached only between onResume and onPause.
	 */
	public void onEvent(DraftEvent event) {
		if (event != null) {
			load();
		}
	}

	/**
	 * 删除单条草稿警告
	 */
	public void buildDeleteWarning(final PublishPostModel model) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.text_warning_delete_draft);
		builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Removes the draft from the adapter and the store, then dataEmpty switches to the
				// empty view if it was the last one.
				mAdapter.remove(model);
				DraftManager.delete(model);
				dataEmpty();
			}
		}).setNegativeButton(R.string.text_cancel, null);
		final AlertDialog dialog = builder.create();
		dialog.show();
		// The message TextView is looked up after show, when the dialog's content has been built,
		// so it can be centered.
		TextView message = (TextView) dialog.findViewById(android.R.id.message);
		message.setGravity(Gravity.CENTER);
	}

	/**
	 * 删除所有草稿警告
	 */
	public void buildClearWarning() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.text_clear_all_drafts);
		builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Deletes every draft the adapter currently holds from the store, then empties the
				// adapter and shows the empty view.
				DraftManager.deleteAll(mAdapter.getData());
				mAdapter.clear();
				dataEmpty();
			}
		}).setNegativeButton(R.string.text_cancel, null);
		final AlertDialog dialog = builder.create();
		dialog.show();
		TextView message = (TextView) dialog.findViewById(android.R.id.message);
		message.setGravity(Gravity.CENTER);
	}

	@InjectView(R.id.layout_crouton_long_duration)
	View mCrouton;
	@InjectView(R.id.crouton_text)
	TextView mCroutonTextView;
	/**
	 * Crouton height in pixels from snack_height; the crouton is hidden by shifting it up by this
	 * amount.
	 */
	private int mCroutonHeight;

	private void setup() {
		mCroutonHeight = getResources().getDimensionPixelSize(R.dimen.snack_height);
		// Starts the crouton shifted fully above its resting place.
		ViewHelper.setTranslationY(mCrouton, -mCroutonHeight);
	}

	private void showCrouton() {
		// Resets to the hidden offset first, so the slide always starts from above, even if the
		// crouton was already showing.
		ViewHelper.setTranslationY(mCrouton, -mCroutonHeight);
		ViewPropertyAnimator.animate(mCrouton)
							.translationY(0)
							.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
							.setInterpolator(new AccelerateDecelerateInterpolator())
							.start();
	}

	@OnClick(R.id.image_close)
	void hideLongDurationCrouton() {
		// Starts from the fully shown position and slides up by mCroutonHeight.
		ViewHelper.setTranslationY(mCrouton, 0);
		ViewPropertyAnimator.animate(mCrouton)
							.translationY(-mCroutonHeight)
							.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
							.setInterpolator(new AccelerateDecelerateInterpolator())
							.start();
	}

	@OnClick(R.id.layout_crouton_long_duration)
	public void onCroutonClicked(View v) {
		// Reads the model set in onSuccess, hides the crouton and opens PostDetailActivity with
		// the post id and title.
		PublishPostModel model = (PublishPostModel) v.getTag();
		hideLongDurationCrouton();
		Intent postIntent = new Intent(getActivity(), PostDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong("_post_id", model.getPostId());
		bundle.putString("_post_title", model.getTitle());
		postIntent.putExtras(bundle);
		startActivity(postIntent, 1);
	}
}
