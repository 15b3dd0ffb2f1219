/*
 * Supplies the fragments and tab titles of a forum's post pager, built from a DigestItem list that
 * starts with four fixed tabs: all, note, short video and essence. getItem picks the fragment
 * class by comparing each tab's name with the note literal and the short-video string, so a server
 * tab that reuses either name gets that fragment instead of a post list. The other methods walk
 * every position through getPage and forward scroll, pull-refresh, sort and follow changes to the
 * fragment types that support them. Only NewPostListPagerFragment receives sort and follow
 * changes.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.newpostlist.NewPostListNoteFragment
import com.dorrorel.activity.ui.discovery.newpostlist.entity.DigestItem
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.NewPostListPagerFragment
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.NewPostListPagerShortVideoFragment
import com.dorrorel.activity.ui.discovery.util.CodeContract
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.holder.ForumShortVideoHorizontalHolder

class NewPostListAdapter : NavAdapter {
    private val title = ArrayList<DigestItem>()
    private var mForumId: Int? = null
    private var mContext: Context? = null
    /**
     * mSortBy and mEnablePullRefresh are read only when getItem creates a
     * NewPostListPagerFragment. Pages that already exist change their sort through updateSortBy.
     */
    private var mSortBy: Int = 1
    private var mEnablePullRefresh = true

    private var mListener2: ForumShortVideoHorizontalHolder.SVideoClickListener? = null

    constructor(fm: FragmentManager) : super(fm)

    /**
     * getItem's post-list branch uses mForumId!!, and only this constructor sets mForumId.
     */
    constructor(context: Context, fm: FragmentManager, forumId: Int, enablePullRefresh: Boolean) : this(fm) {
        mContext = context
        mForumId = forumId
        mEnablePullRefresh = enablePullRefresh
        buildDefData()

    }

    fun setShortVideoClick2(l2: ForumShortVideoHorizontalHolder.SVideoClickListener?) {
        mListener2 = l2
    }


    private fun buildDefData() {
        val di = DigestItem()
        di.digestId = 1
        di.digestNam = mContext?.getString(R.string.text_forum_sort_all)
        title.add(di)

        val diNote = DigestItem()
        // The note tab has no digestId and a literal name, which getItem matches exactly to pick
        // NewPostListNoteFragment.
        diNote.digestNam = "笔记"
        title.add(diNote)

        val diSVideo = DigestItem()
        diSVideo.digestNam = mContext?.getString(R.string.text_short_video)
        title.add(diSVideo)

        val ds = DigestItem()
        ds.digestId = 2
        ds.digestNam = mContext?.getString(R.string.text_forum_sort_essence)
        title.add(ds)
    }

    override fun getItem(position: Int): Fragment {
        return when {
            title[position].digestNam == mContext?.getString(R.string.text_short_video) -> {
                NewPostListPagerShortVideoFragment.newInstance(mForumId ?: 0)
            }
            title[position].digestNam == "笔记" -> NewPostListNoteFragment.newInstance(mForumId ?: 0)
            else -> {
                // Every other tab, including all, essence and server tabs, becomes a post list
                // filtered by its digestId; for example, essence passes digestId 2. The
                // short-video click listener is forwarded only to these pages.
                NewPostListPagerFragment.newInstance(mForumId!!.toLong(), mSortBy, title[position].digestId, mEnablePullRefresh, title[position].digestNam)
                        .apply {
                            setShortVideoClick2(mListener2)
                        }
            }
        }
    }

    override fun getCount(): Int {
        return title.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return title[position].digestNam
    }

    /**
     * Returns the page at this position only when it is one of the three known fragment types,
     * otherwise null.
     */
    fun getItemFragment(position: Int): Fragment? {
        val item = getPage(position)
        if (item is NewPostListPagerFragment) {
            return item
        }
        if (item is NewPostListPagerShortVideoFragment) {
            return item
        }
        if (item is NewPostListNoteFragment) {
            return item
        }
        return null
    }

    /**
     * An empty list is ignored and the current tabs stay. Otherwise the four defaults are rebuilt
     * and the new items are appended after them, so three items give a count of 7.
     */
    fun update(data: List<DigestItem>) {
        if (data.isNotEmpty()) {
            title.clear()
            buildDefData()
            title.addAll(data)
        }
    }

    /**
     * Stores the new sort for pages created later and pushes it into each existing post-list page.
     */
    fun updateSortBy(@CodeContract.SortBy sortBy: Int) {
        mSortBy = sortBy
        val count = count
        for (i in 0 until count) {
            val page = getPage(i)
            if (page is NewPostListPagerFragment) {
                page.updateSortBy(sortBy)
            }
        }
    }

    fun notifyFragmentScrollTop() {
        val count = count
        for (i in 0 until count) {
            val page = getPage(i)
            if (page is NewPostListPagerShortVideoFragment) {
                page.scrollTop()
            }
            if (page is NewPostListPagerFragment) {
                page.scrollTop()
            }
            if (page is NewPostListNoteFragment) {
                page.scrollTop()
            }
        }
    }

    fun notifyFragmentPullRefreshEnable(enable: Boolean) {
        val count = count
        for (i in 0 until count) {
            val page = getPage(i)
            if (page is NewPostListPagerShortVideoFragment) {
                page.enablePullRefresh(enable)
            }
            if (page is NewPostListPagerFragment) {
                page.enablePullRefresh(enable)
            }
            if (page is NewPostListNoteFragment){
                page.enablePullRefresh(enable)
            }
        }
    }

    /**
     * Maps a tab index to a sort type; for example, POST_VOTE_INDEX (3) gives 4. Any index not
     * listed, including SHORT_VIDEO_INDEX, falls back to 1.
     */
    @CodeContract.SortType
    private fun getSortType(position: Int): Int {
        return when (position) {
            POST_ALL_INDEX -> 1
            POST_ESSENCE_INDEX -> 2
            POST_VOTE_INDEX -> 4
            POST_ACTIVITY_INDEX -> 5
            POST_QA_INDEX -> 6
            else -> 1
        }
    }

    fun hasFragment(): Boolean {
        return count > 0
    }

    /**
     * Applies the new follow state for userId to each post-list page, then clears that user's
     * loading status there.
     */
    fun updateFollowStatus(userId: Long, state: Int) {
        val count = count
        for (i in 0 until count) {
            val page = getPage(i)
            if (page is NewPostListPagerFragment) {
                page.updateFollowStatus(userId, state)
                page.restoreLoadingStatus(userId)
            }
        }
    }

    fun restoreLoadingStatus(userId: Long) {
        val count = count
        for (i in 0 until count) {
            val page = getPage(i)
            if (page is NewPostListPagerFragment) {
                page.restoreLoadingStatus(userId)
            }
        }
    }

    fun setLoadingStatus(userId: Long) {
        val count = count
        for (i in 0 until count) {
            val page = getPage(i)
            if (page is NewPostListPagerFragment) {
                page.setLoadingStatus(userId)
            }
        }
    }

    companion object {
        const val POST_ALL_INDEX = 0
        const val SHORT_VIDEO_INDEX = 1
        const val POST_ESSENCE_INDEX = 2
        const val POST_VOTE_INDEX = 3
        const val POST_ACTIVITY_INDEX = 4
        private var POST_QA_INDEX = 5
    }
}
