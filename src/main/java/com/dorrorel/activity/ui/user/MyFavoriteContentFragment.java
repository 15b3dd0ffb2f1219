/*
 * Shows the user's favourited content in a swipeable RecyclerView, fed by a presenter that reports
 * cached, refreshed and paged results through the Cache, Refresh and More callbacks. The first
 * result builds the adapter and wraps it with the swipe manager. Later full loads replace the
 * adapter's data, and page results append to it. Taps on items route by the item's type and xbb
 * type to detail screens, guarded by a shared isClicked flag that onResume resets. Single deletes
 * go through a confirmation dialog; bulk deletes join the selected items into one key string for
 * the presenter.
 */
package com.dorrorel.activity.ui.user;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.images.AuthorImagesFragment;
import com.dorrorel.activity.ui.images.CommentImagesFragment;
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment;
import com.dorrorel.activity.ui.user.Event.EventFavouriteStatus;
import com.dorrorel.activity.ui.user.adapter.MyFavoriteContentAdapter;
import com.dorrorel.activity.ui.user.presenter.MyFavoriteContentPresenter;
import com.dorrorel.activity.ui.user.util.HomePageSensorUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.LivePathsKt;
import com.dorrorel.comp.navigator.groups.SelfMediaPathsKt;
import com.dorrorel.comp.navigator.groups.VideoDetailPathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.data.entity.FavoriteContent;
import com.dorrorel.data.entity.FavoriteContents;
import com.dorrorel.data.entity.FavoriteXbbInfo;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@RequiresPresenter(MyFavoriteContentPresenter.class)
public class MyFavoriteContentFragment extends FavoriteBaseFragment<MyFavoriteContentFragment, MyFavoriteContentPresenter>
        implements Refresh<FavoriteContents>, More<FavoriteContents>, Cache<FavoriteContents>,
        MyFavoriteContentAdapter.OnSwipeListener<FavoriteContent> {
    private MyFavoriteContentAdapter mAdapter;

    /**
     * Set once a click handler starts navigating, so a second tap cannot open a second screen;
     * branches that end up navigating nowhere set it back to false.
     */
    private boolean isClicked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectorPresenter();
    }

    @Override
    protected void setup() {
        super.setup();
        getPresenter().load(true);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        // Cleared before the base onResume runs, so returning from any opened screen re-enables
        // clicks.
        isClicked = false;
        super.onResume();
    }

    @Override
    protected void loadMore(final int position) {
        // Pages only when the given position is the adapter's last item and the presenter has not
        // reported the final page; e.g. with 21 items only position 20 triggers it.
        if (mAdapter != null && position == mAdapter.getItemCount() - 1 && isLoadMoreEnable) {
            mState = 1;
            mAdapter.setLoading();
            // A running refresh is cancelled and its spinner stopped, so its response does not
            // land alongside the next page.
            if (mRefreshLayout.isRefresh()) {
                getPresenter().cancelRequest();
                mRefreshLayout.stopRefresh();
            }
            getPresenter().loadNextPage();
        }
    }

    @Override
    protected void refresh() {
        // A pending page request is cancelled and the adapter's loading row set idle before the
        // full reload starts.
        if (getPresenter().isLoadMore()) {
            getPresenter().cancelRequest();
            mState = 3;
            if (mAdapter != null) {
                mAdapter.setIdle();
            }
        }
        getPresenter().load(false);
    }

    @OnClick(R.id.layout_failure)
    public void retryClick(View v) {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onItemDeleteClicked(final int position) {
        showClearAlert(new OnDelSingleListener() {
            @Override
            public void onDelete() {
                // Removing the row first updates the list at once; the server delete key is built
                // only when a row came back.
                FavoriteContent remove = mAdapter.remove(position);
                cancelFavoriteSensor(remove);
                if (remove != null) {
                    String typeId;
                    // Items with xbb type 24 are deleted under type 3 instead of their own type,
                    // e.g. id 88 gives "3:88"; others use their own type, such as "2:88".
                    if (remove.getXbbType() == 24) {
                        typeId = "3" + ":" + remove.getId();
                    } else {
                        typeId = remove.getType() + ":" + remove.getId();
                    }
                    getPresenter().delete(typeId);
                }
                // Re-checked so that deleting the last row switches the layout to its empty state.
                dataEmpty();
            }
        });
    }

    @Override
    public void onItemClick(View view, FavoriteContent item) {
        // In edit mode a tap only refreshes the selection status and never navigates.
        if (mAdapter.getListEditable()) {
            setListStatus(mAdapter);
            return;
        }
        // Quoted items that are not deleted, have state 2, and whose xbb info showstatus is not 2
        // ignore taps.
        if (item.isQuote() && !item.isDel() && item.getState() == 2 && item.getXbbInfo().getShowstatus() != 2) {
            return;
        }
        if (TextUtils.isEmpty(item.getId())) {
            return;
        }
        if (isClicked) {
            return;
        }
        // Set before dispatch; each branch that returns without navigating resets it, including
        // the final else for unknown types.
        isClicked = true;
        int state = item.getState();
        int type = item.getType();
        if (type == 1) {
            if (item.isDel()) {
                isClicked = false;
                return;
            }

            // Type 1 items open the comment image viewer or the article detail, depending on
            // isImages.
            if (item.isImages()) {
                CommentImagesFragment.open(this, Long.parseLong(item.getId()), null, 1, true);
            } else {
                ArticlePathsKt.toArticleDetail(getContext(), Long.parseLong(item.getId()));
            }
        } else if (type == 2) {
            if (item.isDel()) {
                isClicked = false;
                return;
            }
            // Posts with special 12 open the travel post detail; all other posts are tracked as
            // clicks and then open the normal post detail.
            if (item.getSpecial() == 12) {
                PostDetailPathsKt.toTravelPostDetail(getContext(), Long.parseLong(item.getId()));
            } else {
                PostSensorUtil.bbsPostAppClickTrack(getContext(), view, String.valueOf(item.getId()));
                PostDetailPathsKt.toPostDetail(getContext(), Long.parseLong(item.getId()));
            }
        } else if (type == 4) {
            if (item.isDel()) {
                isClicked = false;
                return;
            }
            VideoDetailPathsKt.toVideoDetail(getContext(), Long.parseLong(item.getId()),
                    4, false);
        } else if (type == 17) {
            // For xbb type 24 the footprint and detail use the quoted xbb info's id instead of the
            // item's own id.
            if (item.getXbbType() == 24) {
                FootprintManager.INSTANCE.put(17, item.getXbbInfo().getId());
                SelfMediaPathsKt.toSelfMediaDetail(this, item.getXbbInfo().getId());
            } else {
                FootprintManager.INSTANCE.put(17, item.getId());
                SelfMediaPathsKt.toSelfMediaDetail(this, Long.parseLong(item.getId()));
            }
        } else if (type == 18) {
            // Type 18 has no deleted check and always opens the image viewer, passing 15.
            CommentImagesFragment.open(this, Long.parseLong(item.getId()), null, 15, true);
        } else if (type == 19) {
            if (item.isDel()) {
                isClicked = false;
                return;
            }
            VideoDetailPathsKt.toVideoDetail(getContext(), Long.parseLong(item.getId()),
                    19, false);
        } else if (type == 21) {
            if (item.isDel()) {
                isClicked = false;
                return;
            }
            // Short video ids are parsed as int, while the other branches parse long.
            ShortVideoDetailsFragment.Companion.open(this, Integer.parseInt(item.getId()));
        } else {
            isClicked = false;
        }
    }

    @Override
    public void toUserHomePage(View view, FavoriteContent item) {
        // Shares the same guard as item clicks, so an avatar tap and an item tap cannot both
        // navigate.
        if (isClicked) {
            return;
        }
        isClicked = true;
        //点击useravatar  热点区域
        HomePageSensorUtil.appClickTrack(getContext(), view, String.valueOf(item.getUid()));
        HomePageFragment.open(this, String.valueOf(item.getUid()), item.getUsername());
    }

    @Override
    public void toOriginalData(View view, FavoriteContent item) {
        FavoriteXbbInfo xbbInfo = item.getXbbInfo();
        int xbbType = item.getXbbType();
        int state = item.getState();
        // States 1 and 3 return before the guard is touched, leaving isClicked unchanged.
        if (state == 3 || state == 1) {
            return;
        }

        if (isClicked) {
            return;
        }
        isClicked = true;
        // Each of these xbb types opens a post detail for the quoted xbb info's id.
        if (xbbType == 1 || xbbType == 8
                || xbbType == 6 || xbbType == 4
                || xbbType == 10 || xbbType == 9
                || xbbType == 5 || xbbType == 17
                || xbbType == 18 || xbbType == 19) {
            //点击原博区域跳转 注意判断 被原博删除时
            PostSensorUtil.bbsPostAppClickTrack(getContext(), view, String.valueOf(xbbInfo.getId()));
            PostDetailPathsKt.toPostDetail(getContext(), xbbInfo.getId());
        } else if (xbbType == 11 || xbbType == 16) {
            //视频详情
            if(xbbInfo!=null)VideoDetailPathsKt.toVideoDetail(getContext(), (int)xbbInfo.getId(),
                    4, false);
        } else if (xbbType == 7 || xbbType == 15) {
            ArticlePathsKt.toArticleDetail(getContext(), xbbInfo.getId());
        } else if(xbbType == 22) {
            LivePathsKt.toLiveDetail(getContext(), (int)xbbInfo.getId());
        }else if (xbbType == 13|| xbbType == 14|| xbbType == 20){
            ArticleXAttitudeDetailFragment.open(this,xbbInfo.getId());
        }else {
            // Unrecognised xbb types free the guard again.
            isClicked = false;
        }
    }

    @Override
    public void onParseUri(View view, String uri) {
        // Only URIs containing the personal-page prefix are handled; the "params" query value is
        // parsed as JSON holding uid and uname.
        if (uri.contains("appxcar://m.dorrorel.com.cn.personal")) {
            if (isClicked) {
                return;
            }
            isClicked = true;
            String params = Uri.parse(uri).normalizeScheme().getQueryParameter("params");
            try {
                JSONObject jsonObject = new JSONObject(params);
                //点击usercontent 和提问区域
                HomePageSensorUtil.appClickTrack(getContext(), view, jsonObject.getString("uid"));
                HomePageFragment.open(this, jsonObject.getString("uid"), jsonObject.getString("uname"));
            } catch (JSONException e) {
                // After a parse failure isClicked stays true until the next onResume.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onScaleImages(View view, List<String> imgList) {
        if (isClicked) {
            return;
        }
        isClicked = true;
        // The viewer opens at the first image of the list.
        AuthorImagesFragment.open(this, imgList, imgList.get(0));
    }

    @Override
    public void onLoadMoreClick() {
        RecyclerView.LayoutManager layoutManager = mRv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // Reuses loadMore with the last visible position, so the tap pages only when the last
            // row is on screen.
            loadMore(((LinearLayoutManager) layoutManager).findLastVisibleItemPosition());
        }
    }

    @Override
    public void onCacheSuccess(FavoriteContents data) {
        // Cached and refreshed data take the same path into the adapter.
        updateAdapter(data);
    }

    @Override
    public void onMoreSuccess(FavoriteContents data) {
        mState = 3;
        add(data);
    }

    @Override
    public void onMoreFailure(String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
        if (mAdapter != null) {
            mAdapter.setFailure();
        }
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        // A final page from the presenter disables further paging in loadMore.
        isLoadMoreEnable = !isFinal;
    }

    @Override
    public void onRefreshSuccess(FavoriteContents data) {
        // The spinner is stopped and the fragment marked initialised before the data is shown
        // through onCacheSuccess.
        mRefreshLayout.stopRefresh();
        setInitialized();
        onCacheSuccess(data);
    }

    @Override
    public void onRefreshFailure(String msg) {
        mRefreshLayout.stopRefresh();
        // The failure state is shown only when no cached data was displayed; otherwise the cached
        // list stays and only a snack bar appears.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        UIUtils.showFailSnackBar(mCl, msg);

    }

    @Override
    public void onRefreshStart() {
        // Without cached data the content state is shown while the first load runs.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    /**
     * The first call builds the adapter, registers this fragment as its listener, wraps it with
     * the swipe manager and attaches it; the editable flag is applied only while isInitAdapter is
     * false. Later calls replace the data and scroll back to the top.
     */
    private void updateAdapter(FavoriteContents data) {
        if (mAdapter == null) {
            mAdapter = new MyFavoriteContentAdapter(data.getDataList(), data.isFinal());
            mAdapter.setListener(this);
            mWrappedAdapter = mRvSwipeManager.createWrappedAdapter(mAdapter);
            mRv.setAdapter(mWrappedAdapter);
            mRvSwipeManager.attachRecyclerView(mRv);
            if (!isInitAdapter()) {
                mAdapter.setEditable(isCanEdit());
                setInitAdapter(true);
            }
        } else {
            mAdapter.update(data.getDataList(), data.isFinal());
            if (mRv != null) {
                mRv.scrollToPosition(0);
            }
        }
        // When editing is possible, an EventFavouriteStatus(1) is posted on the default EventBus.
        if (isCanEdit()) {
            EventBus.getDefault().post(new EventFavouriteStatus(1));
        }
        // The base class is handed the adapter after every update.
        setBaseAdapter(mAdapter);
        dataEmpty();
    }

    private void add(FavoriteContents data) {
        // Requires mAdapter to exist, which an earlier cache or refresh result sets up.
        mAdapter.addData(data.getDataList(), data.isFinal());
    }

    private void dataEmpty() {
        if (mAdapter != null && mAdapter.getItemCount() != 0) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        } else {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        }
    }

    /**
     * Tracks the favourite cancellation: types 1, 2 and 4 get fixed labels; other items are
     * labelled by xbb type 3, 2 or 12, falling back to the dynamic label.
     */
    private void cancelFavoriteSensor(FavoriteContent item){
        String type;
        if (item.getType() == 1){
            //文章
           type = "文章";
        }else if (item.getType() == 2){
            type = "帖子";
        }else if (item.getType() == 4){
            type = "video";
        }else {
            int xbbType = item.getXbbType();
            if (xbbType == 3){
                type = "xbb_complex";
            }else if (xbbType == 2){
                type = "xbb_video";
            }else if (xbbType == 12){
                type = "xbb_light";
            }else {
                type = "xbb_dynamic";
            }
        }
        TrackUtilKt.favoriteOrCancelTrack(false,type,item.getId(),"myfavorite");
    }

    @Override
    public void onSelect(boolean state) {
        super.onSelect(state);
        if (mRefreshLayout != null) {
            // While selection mode is on, pull-to-refresh is disabled so the list is not reloaded
            // under a selection.
            mRefreshLayout.setRefreshEnable(!state);
        }
        if (mAdapter != null) {
            mAdapter.setEditable(state);
        }
    }

    @Override
    public void onSelectAll(boolean select) {
        if (mAdapter != null) {
            mAdapter.setSelectAll(select);
            setListStatus(mAdapter);
        }
    }

    @Override
    public boolean isEditable() {
        // Editing is offered only when the adapter holds at least one item.
        return mAdapter != null && mAdapter.mData != null && mAdapter.mData.size() > 0;
    }

    @Override
    public void onDelete() {
        List<FavoriteContent> deleteList = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (FavoriteContent content : mAdapter.getData()) {
            // Selected items with a null or "0" id are skipped; keys are joined with underscores,
            // e.g. article id 5 and xbb-24 id 9 give "1:5_3:9_".
            if (content.isSelect() && content.getId() != null && !content.getId().trim().equals("0")) {
                deleteList.add(content);
                if (content.getXbbType() == 24) {
                    sb.append("3" + ":" + content.getId() + "_");
                } else {
                    sb.append(content.getType() + ":" + content.getId() + "_");
                }
            }
        }
        // With nothing selected, no request is sent.
        if (sb.length() == 0) {
            return;
        }
        // Drops the trailing underscore, turning "1:5_3:9_" into "1:5_3:9".
        getPresenter().deleteMulti(sb.substring(0, sb.length() - 1), deleteList);
    }

    public void onDeleteMultiSuccess(List<FavoriteContent> data) {
        mAdapter.onDelete(data);
        UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_del_success));
        EventBus.getDefault().post(new EventFavouriteStatus(3));
        // A full reload runs when the list is now empty or its first item has a null or "0" id.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0 || mAdapter.getItem(0).getId() == null || mAdapter.getItem(0).getId().equals("0")) {
            getPresenter().load(false);
        }
    }

    /**
     * The row was already removed in onItemDeleteClicked, so only the status event and the snack
     * bar remain.
     */
    public void onDeleteSuccess() {
        EventBus.getDefault().post(new EventFavouriteStatus(3));
        UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_del_success));
    }
}
