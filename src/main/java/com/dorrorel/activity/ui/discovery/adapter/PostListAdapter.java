/*
 * Supplies the tabs of a forum post pager. The title list holds one DigestItem per tab and always
 * begins with the "all" entry (digest id 1) and the "essence" entry (digest id 2). getItem builds
 * a SeriesPostListFragment for the forum with the tab's digest id and the pull-refresh flag. The
 * update methods loop over every tab, cast each page from getPage to PostListPagerFragment, and
 * skip tabs whose page is null.
 */
package com.dorrorel.activity.ui.discovery.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.seriesforum.SeriesPostListFragment;
import com.dorrorel.activity.ui.discovery.PostListPagerFragment;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.DigestItem;
import com.dorrorel.activity.view.vp.NavAdapter;

import java.util.ArrayList;
import java.util.List;

public class PostListAdapter extends NavAdapter {
    /**
     * Tab indexes that getSortType maps to sort type values.
     */
    private static final int POST_ALL_INDEX = 0;// 全部
    private static final int POST_ESSENCE_INDEX = 1;// 精华
    private static final int POST_VOTE_INDEX = 2;// 投票
    private static final int POST_ACTIVITY_INDEX = 3;// 活动
    private static final int POST_QA_INDEX = 4;// 问答

    private Context mContext;
    private List<DigestItem> title = new ArrayList<>();
    private int mForumId;
    private String mForumName;
    private boolean mEnablePullRefresh = true;

    /**
     * The forum id, forum name and pull-refresh flag are passed to every page; the two default
     * tabs exist as soon as construction ends.
     */
    public PostListAdapter(Context context, FragmentManager fm, int forumId, String forumName, boolean enablePullRefresh) {
        super(fm);
        mContext = context;
        mForumId = forumId;
        mForumName = forumName;
        mEnablePullRefresh = enablePullRefresh;
        bulidDefData();
    }

    /**
     * Appends the two default tabs, so callers clear the list first to avoid duplicating them.
     */
    private void bulidDefData() {
        DigestItem allItem = new DigestItem();
        allItem.setDigestId(1);
        allItem.setDigestNam(mContext.getString(R.string.text_forum_sort_all));
        title.add(allItem);
        DigestItem essenceItem = new DigestItem();
        essenceItem.setDigestId(2);
        essenceItem.setDigestNam(mContext.getString(R.string.text_forum_sort_essence));
        title.add(essenceItem);
    }

    @Override
    public Fragment getItem(int position) {
        return SeriesPostListFragment.Companion.newInstance(mForumId, mForumName, title.get(position).getDigestId(), mEnablePullRefresh);
    }

    @Override
    public int getCount() {
        return title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position).getDigestNam();
    }

    public PostListPagerFragment getItemFragment(int position) {
        return (PostListPagerFragment) getPage(position);
    }

    /**
     * Passes the new sort id to each existing page.
     */
    public void updateSortBy(int sortById) {
        for (int i = 0; i < getCount(); i++) {
            PostListPagerFragment fragment = (PostListPagerFragment) getPage(i);
            if (fragment != null) {
                fragment.updateSortBy(sortById);
            }
        }
    }

    public boolean hasFragment() {
        return getCount() > 0;
    }


    /**
     * After a follow status changes, the same post's loading status is also restored on each page.
     */
    public void updateFollowStatus(long postId, int followStatus) {
        for (int i = 0; i < getCount(); i++) {
            PostListPagerFragment fragment = (PostListPagerFragment) getPage(i);
            if (fragment != null) {
                fragment.updateFollowStatus(postId, followStatus);
                fragment.restoreLoadingStatus(postId);
            }
        }
    }

    public void restoreLoadingStatus(long postId) {
        for (int i = 0; i < getCount(); i++) {
            PostListPagerFragment fragment = (PostListPagerFragment) getPage(i);
            if (fragment != null) {
                fragment.restoreLoadingStatus(postId);
            }
        }
    }
    public void setLoadingStatus(long postId) {
        for (int i = 0; i < getCount(); i++) {
            PostListPagerFragment fragment = (PostListPagerFragment) getPage(i);
            if (fragment != null) {
                fragment.setLoadingStatus(postId);
            }
        }
    }
    public void update(List<DigestItem> digestList) {
        // An empty list keeps the current tabs. Otherwise the tabs are rebuilt as the two defaults
        // followed by the given digests; for example, 3 digests give 5 tabs.
        if (!digestList.isEmpty()) {
            title.clear();
            bulidDefData();
            title.addAll(digestList);
        }
    }

    /**
     * Maps a tab index to a sort type: 0→1, 1→2, 2→4, 3→5, 4→6, and any other index falls back to
     * 1.
     */
    private int getSortType(int sortTypeId) {
        if (sortTypeId == POST_ALL_INDEX) {
            return 1;
        } else if (sortTypeId == POST_ESSENCE_INDEX) {
            return 2;
        } else if (sortTypeId == POST_VOTE_INDEX) {
            return 4;
        } else if (sortTypeId == POST_ACTIVITY_INDEX) {
            return 5;
        } else if (sortTypeId == POST_QA_INDEX) {
            return 6;
        }
        return 1;
    }
}
