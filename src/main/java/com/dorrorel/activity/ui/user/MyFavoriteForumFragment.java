/*
 * Shows the user's favorite forums in a swipeable list driven by MyFavoriteForumPresenter, which
 * reports back through the Refresh, More and Cache callbacks below. Cached and refreshed results
 * both go through updateAdapter, which builds the adapter once and later replaces its data, while
 * further pages are appended by add. Refresh and load-more cancel each other's pending request so
 * only one runs at a time. The parent screen drives edit mode, select-all and batch delete through
 * onSelect, onSelectAll and onDelete, and this fragment reports status changes back as
 * EventFavouriteStatus events.
 */
package com.dorrorel.activity.ui.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.user.Event.EventFavouriteStatus;
import com.dorrorel.activity.ui.user.adapter.FavoriteBaseAdapter;
import com.dorrorel.activity.ui.user.adapter.MyFavoriteForumAdapter;
import com.dorrorel.activity.ui.user.presenter.MyFavoriteForumPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.FavoriteForum;
import com.dorrorel.data.entity.FavoriteForumEntity;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;

@RequiresPresenter(MyFavoriteForumPresenter.class)
public class MyFavoriteForumFragment extends FavoriteBaseFragment<MyFavoriteForumFragment, MyFavoriteForumPresenter>
		implements Refresh<FavoriteForumEntity>, More<FavoriteForumEntity>, Cache<FavoriteForumEntity>, FavoriteBaseAdapter.SwipeListener {
	private MyFavoriteForumAdapter mAdapter;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		injectorPresenter();
	}

	@Override
	protected void setup() {
		super.setup();
		// The first load passes true, while retry, pull-to-refresh and post-delete reloads go
		// through load(false).
		getPresenter().load(true);
	}

	@Override
	protected void loadMore(int lastVisiblePosition) {
		// Fires only when the last adapter row is visible and more pages remain; with 20 rows that
		// means lastVisiblePosition 19. A running pull-to-refresh is cancelled first so the two
		// requests do not run together.
		if (mAdapter != null &&
				lastVisiblePosition == mAdapter.getItemCount() - 1
				&& isLoadMoreEnable) {
			mState = 1;
			mAdapter.setLoading();

			if (mRefreshLayout.isRefresh()) {
				getPresenter().cancelRequest();
				mRefreshLayout.stopRefresh();
			}
			getPresenter().loadNextPage();
		}
	}

	@Override
	protected void refresh() {
		// A pending next-page request is cancelled and the footer reset to idle before the full
		// reload starts, mirroring what loadMore does to a running refresh.
		if (getPresenter().isLoadMore()) {
			getPresenter().cancelRequest();
			mState = 3;
			if (mAdapter != null)
				mAdapter.setIdle();
		}
		getPresenter().load(false);
	}

	@OnClick(R.id.layout_failure)
	public void retryClick(View v) {
		mRefreshLayout.autoRefresh();
	}

	/**
	 * 删除某一具体item
	 */
	@Override
	public void onItemDeleteClicked(final int position) {
		// The row leaves the adapter as soon as the user confirms, before the delete request; a
		// null from remove sends no request. dataEmpty then switches to the empty state if that
		// was the last row.
		showClearAlert(new OnDelSingleListener() {
			@Override
			public void onDelete() {
				FavoriteForum forum = (FavoriteForum) mAdapter.remove(position);
				if (forum != null) {
					getPresenter().delete(String.valueOf(forum.getId()));
				}
				dataEmpty();
			}
		});
	}

	@Override
	public void onItemClick(View v, Object item) {
		// While the list is in edit mode a tap only calls setListStatus and never opens the forum.
		if (mAdapter.getListEditable()) {
			setListStatus(mAdapter);
			return;
		}
		if (item instanceof FavoriteForum) {
			click(v);
			FavoriteForum forum = (FavoriteForum) item;
			PostSensorUtil.postAppClickTrack(getContext(), v, String.valueOf(forum.getId()));
			PostListActivity.open(this, forum.getId(), forum.getName());
		}
	}

	@Override
	public void onLoadMoreClick() {
		// Reuses loadMore with the current last visible row, so the same end-of-list and
		// more-pages checks apply; other layout managers are ignored.
		RecyclerView.LayoutManager lm = mRv.getLayoutManager();
		if (lm instanceof LinearLayoutManager) {
			loadMore(((LinearLayoutManager) lm).findLastVisibleItemPosition());
		}
	}

	@Override
	public void onCacheSuccess(FavoriteForumEntity forums) {
		updateAdapter(forums);
	}

	@Override
	public void onRefreshSuccess(FavoriteForumEntity forums) {
		mRefreshLayout.stopRefresh();
		setInitialized();
		onCacheSuccess(forums);
	}

	@Override
	public void onRefreshFailure(String message) {
		mRefreshLayout.stopRefresh();
		// With cached data already shown, the list stays and only the snackbar reports the error;
		// otherwise the failure layout appears, whose click retries through retryClick.
		if (!getPresenter().isCacheSuccess()) {
			mMsv.setState(MultiStateLayout.STATE_FAILURE);
		}
		UIUtils.showFailSnackBar(mCl, message);

	}

	@Override
	public void onRefreshStart() {
		// Without cached content the state is switched back to content, which also clears a
		// failure layout left by an earlier refresh.
		if (!getPresenter().isCacheSuccess()) {
			mMsv.setState(MultiStateLayout.STATE_CONTENT);
		}
	}

	@Override
	public void onMoreSuccess(FavoriteForumEntity model) {
		mState = 3;
		add(model);
	}

	@Override
	public void onMoreFailure(String message) {
		UIUtils.showFailSnackBar(mCl, message);
		if (mAdapter != null)
			mAdapter.setFailure();
	}

	@Override
	public void onMoreFinal(boolean isFinal) {
		// Once the presenter reports the final page, loadMore stops requesting.
		isLoadMoreEnable = !isFinal;
	}

	private void updateAdapter(FavoriteForumEntity forums) {
		// On the first result the adapter is created, wrapped by the swipe manager and attached,
		// and its editable flag is applied only once, guarded by setInitAdapter. Later results
		// replace the data and scroll back to the top.
		if (mAdapter == null) {
			mAdapter = new MyFavoriteForumAdapter(forums.getForumList(), forums.isFinal());
			mAdapter.setListener(this);
			mWrappedAdapter = mRvSwipeManager.createWrappedAdapter(mAdapter);
			mRv.setAdapter(mWrappedAdapter);

			mRvSwipeManager.attachRecyclerView(mRv);
			if (!isInitAdapter()) {
				mAdapter.setEditable(isCanEdit());
				setInitAdapter(true);
			}
		} else {
			mAdapter.update(forums.getForumList(), forums.isFinal());
			mRv.scrollToPosition(0);
		}
		if (isCanEdit()) {
			// Status 1 makes the parent show its edit bar with delete disabled.
			EventBus.getDefault().post(new EventFavouriteStatus(1));
		}

		setBaseAdapter(mAdapter);
		dataEmpty();
	}

	private void add(FavoriteForumEntity forums) {
		mAdapter.addData(forums.getForumList(), forums.isFinal());
	}

	private void dataEmpty() {
		if (mAdapter == null || mAdapter.getItemCount() == 0) {
			mMsv.setState(MultiStateLayout.STATE_EMPTY);
		} else {
			mMsv.setState(MultiStateLayout.STATE_CONTENT);
		}
	}

	/**
	 * 是否可编辑状态
	 */
	@Override
	public void onSelect(boolean editable) {
		super.onSelect(editable);
		if (mRefreshLayout != null) {
			mRefreshLayout.setRefreshEnable(!editable);
		}
		if (mAdapter != null) {
			mAdapter.setEditable(editable);
		}
	}

	/**
	 * 是否是全选状态
	 */
	@Override
	public void onSelectAll(boolean selectAll) {
		if (mAdapter != null) {
			mAdapter.setSelectAll(selectAll);
			setListStatus(mAdapter);
		}
	}

	/**
	 * 批量删除
	 */
	@Override
	public void onDelete() {
		List<FavoriteForum> deleteList = new ArrayList<>();
		StringBuffer ids = new StringBuffer();
		// Only selected rows with a non-zero id are collected, so rows with id 0 are never sent
		// for deletion.
		List<FavoriteForum> forums = (List<FavoriteForum>) mAdapter.getData();
		for (FavoriteForum favoriteForum : forums) {
			if (favoriteForum.isSelect() && favoriteForum.getId() != 0) {
				deleteList.add(favoriteForum);
				ids.append(favoriteForum.getId() + "_");
			}
		}
		// Ids are joined with "_" and the trailing separator is dropped, e.g. 12 and 34 give
		// "12_34". Nothing is sent when no id was appended.
		if (ids.length() == 0) {
			return;
		}
		String postIds = ids.substring(0, ids.length() - 1);
		((MyFavoriteForumPresenter) getPresenter()).deleteMulti(postIds, deleteList);
	}

	/**
	 * 数据源是否非空
	 */
	@Override
	public boolean isEditable() {
		// True only when the adapter holds at least one item; the parent hides its edit bar
		// otherwise.
		if (mAdapter != null && mAdapter.mData != null && mAdapter.mData.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 多选删除成功
	 */
	public void onDeleteMultiSuccess(List<FavoriteForum> values) {
		mAdapter.onDelete(values);
		UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_del_success));
		EventBus.getDefault().post(new EventFavouriteStatus(3));
		// The list is reloaded when no rows remain or when the first remaining row has id 0.
		if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0 || mAdapter.getItem(0).getId() == 0) {
			getPresenter().load(false);
		}
	}

	/**
	 * 单个删除(左滑删除)成功
	 */
	public void onDeleteSuccess() {
		// Status 3 makes the parent leave edit mode, as after a batch delete.
		EventBus.getDefault().post(new EventFavouriteStatus(3));
		UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_del_success));
	}

	@Override
	public void onSupportInvisible() {
		super.onSupportInvisible();
		// Sends a page_view tracking event with this tab's page name and the current referer each
		// time the page becomes invisible.
		TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
						.add("page_name", "我的收藏-论坛")
						.add("refer_page_name", AppTracker.INSTANCE.getReferer())
						.build(),
				"page_view");
	}
}
