/*
 * Shows a swipeable full-screen preview of media items and lets the user check or uncheck each
 * page. When the screen closes, the checked list is returned as the activity result. setup seeds
 * the checked items from the launching extras. Each resume asks the presenter to load a bucket
 * (outside preview mode) and to check the current list. onMediasLoaded and onMediasChecked accept
 * media lists and build or refresh the pager. Page changes, check taps and loads all go through
 * invalidateCheckView, which keeps the check mark, page title and done button in step with
 * mCheckedMedias.
 */
package com.dorrorel.lib.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.core.app.AbsSupportActivity;
import com.dorrorel.lib.R;
import com.dorrorel.lib.R2;
import com.dorrorel.lib.media.adapter.MediaBoxPreviewAdapter;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.view.HackyViewPager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(MediaBoxPreviewPresenter.class)
public class MediaBoxPreviewActivity extends AbsSupportActivity<MediaBoxPreviewPresenter> implements
		MediaBoxPreviewItemFragment.Listener<Media> {
	public NBSTraceUnit _nbs_trace;
	@BindView(R2.id.hvp)
	HackyViewPager mHvp;
	@BindView(R2.id.check_view)
	View mCheckView;
	@BindView(R2.id.done_view)
	TextView mDoneView;
	@BindView(R2.id.bottom_view)
	RelativeLayout mBottomView;
	@BindView(R2.id.cl)
	CoordinatorLayout mCl;
	@BindView(R2.id.progress_bar)
	ProgressBar mProgressBar;
	@BindView(R2.id.rl_content)
	RelativeLayout mRlContent;
	@BindView(R2.id.tool_bar)
	Toolbar mToolBar;
	@BindView(R2.id.tool_bar_title)
	TextView mToolBarTitle;

	/**
	 * Created on the first non-empty load and reused afterwards; until then it is null, which
	 * invalidateCheckView treats as nothing to show.
	 */
	private MediaBoxPreviewAdapter mAdapter;
	/**
	 * The bar slide that is running or ran last, kept so that a new tap or onDestroy can cancel
	 * it.
	 */
	private AnimatorSet mAnimators;
	/**
	 * Items the user has checked, seeded from the extras and returned in finish; membership is
	 * tested with equals through indexOf and remove.
	 */
	private List<Media> mCheckedMedias = new ArrayList<>();
	/**
	 * Every subscription made in clicks, disposed together in onDestroy.
	 */
	private List<Disposable> mDisposables = new ArrayList<>();
	/**
	 * Result intent, created with cancel() in the constructor; only the done button calls
	 * confirm() on it before finishing.
	 */
	private MediaBox.MediaBoxIntent mIntent;

	public MediaBoxPreviewActivity() {
		mIntent = MediaBox.create().cancel();
	}

	@Override
	public boolean isButterKnifeEnable() {
		return true;
	}

	@Override
	public Object onContentViewBind(ViewGroup parent, Bundle savedInstanceState) {
		return R.layout.media_activity_media_box_preview;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);

		// The presenter gets the application context rather than the activity before any load is
		// requested in onResume.
		getPresenter().setApplicationContext(getApplicationContext());
		setSwipeBackEnable(false);

		setup();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();

		Bundle bundle = getIntent().getExtras();

		// This runs on every resume, not only the first, so onMediasLoaded must cope with a
		// repeated list. In preview mode no bucket is loaded and the pages come from the checked
		// list itself (see onMediasChecked).
		if (!MediaBox.isPreview(bundle)) {
			getPresenter().load(MediaBox.getBucketId(bundle));
			getPresenter().check(mCheckedMedias);
		} else {
			getPresenter().check(mCheckedMedias);
		}
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override protected void onDestroy() {
		// Cancelling first snaps the bars to their end positions through the cancel listener; then
		// each live subscription is disposed.
		cancelAnimator();
		for (Disposable disposable : mDisposables) {
			if (!disposable.isDisposed()) {
				disposable.dispose();
			}
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		// The toolbar back, done button and empty-load paths all end here, so the checked list is
		// always attached; only the done path has called confirm() beforehand.
		mIntent.data(mCheckedMedias).buildArgs();

		setResult(RESULT_OK, mIntent);

		super.finish();

		// The transition is overridden after super.finish so that it applies to this closing
		// activity.
		overridePendingTransition(MediaBox.getInComingAnim(this), MediaBox.getExitAnim(this));
	}

	/**
	 * A null or empty list closes the screen at once, returning the current checked list.
	 */
	public void onMediasLoaded(List<Media> medias) {
		if (medias == null || medias.isEmpty()) {
			finish();
			return;
		}

		mProgressBar.setVisibility(View.INVISIBLE);
		mRlContent.setVisibility(View.VISIBLE);
		// On the first load the pager opens at the position from the extras; for example, position
		// 3 opens on the fourth item.
		if (mAdapter == null) {
			mAdapter = new MediaBoxPreviewAdapter(getSupportFragmentManager(), medias);
			mHvp.setAdapter(mAdapter);

			int position = MediaBox.getPosition(getIntent().getExtras());
			mHvp.setCurrentItem(position);

			invalidateCheckView(position);
		} else {
			// The current index is kept. If the list shrank below it, the last page is used.
			mAdapter.update(medias);

			// Example: on page 5 with a new list of 3 items, min(5, 2) gives index 2.
			int position = Math.min(mHvp.getCurrentItem(), medias.size() - 1);
			invalidateCheckView(position);
		}
	}

	/**
	 * In preview mode the checked items are themselves the pages, so they are shown through
	 * onMediasLoaded. Otherwise retainAll drops checked items absent from the list; for example,
	 * checked [a, b, c] against [a, c] leaves [a, c].
	 */
	public void onMediasChecked(List<Media> medias) {
		if (MediaBox.isPreview(getIntent().getExtras())) {
			onMediasLoaded(medias);
		} else {
			mCheckedMedias.retainAll(medias);
		}
	}

	/**
	 * Selection and load callbacks from the pages are not used; page changes come from the pager
	 * subscription in clicks.
	 */
	@Override
	public void onSelected(View view, Media media, int position) {

	}

	@Override
	public void onImageLoadSuccess(View view, String path, Media data, int position) {

	}

	@Override
	public void onImageClick(View view, Media media, int position) {
		// Slide the tool bar and the bottom bar out when shown, back in when hidden
		boolean show = mToolBar.getTranslationY() == 0;

		List<Animator> animators = new ArrayList<>();
		// The tool bar moves up by its own height to hide; for example, a height of 56 animates
		// from 0 to -56, and from -56 back to 0 to show.
		ValueAnimator toolBarAnimator = ObjectAnimator.ofInt(show ? 0 : -mToolBar.getHeight(), show ? -mToolBar.getHeight
				() : 0);
		toolBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				Integer value = (Integer) animation.getAnimatedValue();
				mToolBar.setTranslationY(value);
			}
		});
		animators.add(toolBarAnimator);

		// The bottom bar moves down by its height, opposite to the tool bar.
		ValueAnimator animator = ObjectAnimator.ofInt(show ? 0 : mBottomView.getHeight(), show ? mBottomView.getHeight
				() : 0);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				Integer value = (Integer) animation.getAnimatedValue();
				mBottomView.setTranslationY(value);
			}
		});
		animators.add(animator);

		// Each tap builds a new AnimatorSet. A tap during a running slide cancels it before the
		// new one starts.
		if (mAnimators != null) {
			mAnimators.cancel();
		}
		mAnimators = new AnimatorSet();

		mAnimators.playTogether(animators);
		mAnimators.setDuration(200);
		final boolean isShowing = show;
		// On end both bars are set exactly to this tap's target positions.
		mAnimators.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (isShowing) {
					mToolBar.setTranslationY(-mToolBar.getHeight());
					mBottomView.setTranslationY(mBottomView.getHeight());
				} else {
					mToolBar.setTranslationY(0);
					mBottomView.setTranslationY(0);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				onAnimationEnd(animation);
			}
		});
		mAnimators.start();
	}

	private void setup() {
		mToolBar.setContentInsetStartWithNavigation(0);
		mToolBar.setNavigationIcon(R.drawable.media_ic_back);

		Bundle bundle = getIntent().getExtras();

		// Items passed in the extras become the initial checked set; null or empty leaves it
		// empty.
		List<Media> preMedias = MediaBox.getData(bundle);
		if (preMedias != null && !preMedias.isEmpty()) {
			this.mCheckedMedias.addAll(preMedias);
		}

		clicks();
	}

	private void clicks() {
		// Each subscription is added to mDisposables so that onDestroy can release it.
		mDisposables.add(RxViewPager.pageSelections(mHvp).subscribe(new Consumer<Integer>() {
			@Override
			public void accept(Integer position) throws Exception {
				invalidateCheckView(position);
			}
		}));

		mDisposables.add(RxToolbar.navigationClicks(mToolBar).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				finish();
			}
		}));

		mDisposables.add(RxView.clicks(mCheckView).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				checkOrRemove();
			}
		}));

		mDisposables.add(RxView.clicks(mDoneView).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				// confirm() is called on the result intent before finish fills it with the checked
				// list; the toolbar back path skips this call.
				mIntent.confirm();
				finish();
			}
		}));
	}

	private void checkOrRemove() {
		// Toggles the current page's item: checked items are removed with no limit check, while
		// new ones are added only while fewer than the maximum are checked.
		Media media = mAdapter.getMedia(mHvp.getCurrentItem());
		if (mCheckedMedias.indexOf(media) != -1) {
			mCheckedMedias.remove(media);
		} else {
			int maximum = MediaBox.getMaximum(getIntent().getExtras());
			// Example: with a maximum of 9 and 9 already checked, a tenth tap shows the limit
			// message and leaves the list and check mark unchanged.
			if (mCheckedMedias.size() >= maximum) {
				Snackbar.make(mCl, getString(R.string.media_text_picture_chosen_limit, maximum), Snackbar.LENGTH_SHORT).show();
				return;
			}
			mCheckedMedias.add(media);
		}

		invalidateCheckView(mHvp.getCurrentItem());
	}

	/**
	 * Position is zero-based. This returns early before the first load, so page events that arrive
	 * without an adapter are ignored.
	 */
	private void invalidateCheckView(Integer position) {
		if (mAdapter == null) {
			return;
		}

		Media media = mAdapter.getMedia(position);
		mCheckView.setSelected(mCheckedMedias.indexOf(media) != -1);
		// The title shows the one-based page and the total; for example, index 0 of 12 items reads
		// as page 1 of 12.
		mToolBarTitle.setText(getString(R.string.media_text_page_mask, position + 1, mAdapter.getCount()));
		final int checkedCount = mCheckedMedias.size();
		// The done view is enabled only while at least one item is checked, and only then does its
		// text carry the count.
		boolean selectedOne = checkedCount > 0;
		if (mDoneView.isEnabled() != selectedOne) {
			mDoneView.setEnabled(selectedOne);
		}
		if (selectedOne) {
			mDoneView.setText(getString(R.string.media_text_next_step_mask, checkedCount));
		} else {
			mDoneView.setText(R.string.media_text_next_step);
		}
	}

	private void cancelAnimator() {
		if (mAnimators != null) {
			mAnimators.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		// Restart, start and stop wrap the superclass work in tracing calls.
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
