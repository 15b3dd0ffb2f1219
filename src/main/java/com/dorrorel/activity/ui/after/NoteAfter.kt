/*
 * Chooses layouts by AfterChange.isBeforeVersion() and builds the publish center's tabs. The
 * caller fills a SparseArray with publicFragmentListChange first, then reads titles and fragments
 * by tab position with the two lookup functions, whose position orders match. isSelfMedia only
 * affects which fragments are built; the title and fragment lookups take it but do not read it.
 * The remaining functions each return one of two layout resources.
 */
package com.dorrorel.activity.ui.after

import android.util.SparseArray
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.personal.homepagelist.HomePagePublishListFragment
import com.dorrorel.activity.ui.personal.homepagelist.note.HomePageNoteFragment
import com.dorrorel.activity.ui.personal.homepagelist.shortvideo.HomePageShortVideoFragment
import com.dorrorel.activity.ui.personal.publish.MyPublishFragment
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.after.AfterChange

object NoteAfter {
    //我的发布 改变 // 外国变量
    @LayoutRes
    fun topNavBarChange() =
        if (AfterChange.isBeforeVersion()) R.layout.fragment_personal_my_publish else R.layout.fragment_personal_my_publish_after

    //外国 发布中心列表tap 标题文字改变
    fun publicFragmentListTabTextChange(position: Int,isSelfMedia:Boolean): String =
        when (position) {
            // Positions 0 to 4 get fixed titles, and any other position falls back to the
            // text_post string resource.
            0 -> "全部帖子"
            1 -> "主题帖子"
            2 -> "笔记"
            3 -> "短视频"
            4 -> "爱咖号"
            else -> sGetApplicationContext().getString(R.string.text_post)
        }

    //发布中心列表tap 加载 fragment 不同
    fun publicFragmentListTabFragment(
        position: Int,
        mFragments: SparseArray<Fragment>,
        isSelfMedia:Boolean
    ): Fragment =
        when (position) {
            // Positions follow the same order as the titles, and an unknown position reads the
            // post list again.
            0 -> mFragments[MyPublishFragment.INDEX_POST]
            1 -> mFragments[MyPublishFragment.INDEX_COMMUNITY]
            2 -> mFragments[MyPublishFragment.INDEX_NOTE]
            3 -> mFragments[MyPublishFragment.INDEX_SHORT_VIDEO]
            // INDEX_SELF_MEDIA is only filled when publicFragmentListChange ran with isSelfMedia
            // true, so position 4 needs that earlier call.
            4 -> mFragments[MyPublishFragment.INDEX_SELF_MEDIA]
            else -> mFragments[MyPublishFragment.INDEX_POST]
        }

    //发布中心列表 创建各 tab 的 fragment
    fun publicFragmentListChange(
        mFragments: SparseArray<Fragment>,
        isSelfMedia:Boolean
    ): SparseArray<Fragment> {
        // The three HomePagePublishListFragment entries differ only in the second argument: 1
        // here, 6 for community and 2 for self-media.
        mFragments.put(
            MyPublishFragment.INDEX_POST,
            HomePagePublishListFragment.newInstance(
                LoginUtil.getInstance().uidLong,
                1
            )
        )
        mFragments.put(
            MyPublishFragment.INDEX_COMMUNITY,
            HomePagePublishListFragment.newInstance(
                LoginUtil.getInstance().uidLong,
                6
            )
        )
        // The note and short video fragments take the uid narrowed with toInt, which keeps only
        // its low 32 bits.
        mFragments.put(
            MyPublishFragment.INDEX_NOTE,
            HomePageNoteFragment.newInstance(LoginUtil.getInstance(sGetApplicationContext()).uidLong.toInt(), 3)
        )
        mFragments.put(
            MyPublishFragment.INDEX_SHORT_VIDEO,
            HomePageShortVideoFragment.newInstance(LoginUtil.getInstance(sGetApplicationContext()).uidLong.toInt(), 3)
        )
        // put replaces any fragment already stored under the same key, so calling this again
        // rebuilds every entry except self-media, which is only written when isSelfMedia is true.
        if (isSelfMedia) {
            mFragments.put(
                MyPublishFragment.INDEX_SELF_MEDIA,
                HomePagePublishListFragment.newInstance(
                    LoginUtil.getInstance().uidLong,
                    2
                )
            )
        }
        // Returns the same array it was given, now filled, rather than a copy.
        return mFragments
    }

    //我的收藏 改变 // 外国变量
    @LayoutRes
    fun topNavBarFavoritehange() =
        if (AfterChange.isBeforeVersion()) R.layout.fragment_my_favorite else R.layout.fragment_my_favorite_after

    //浏览历史 改变 // 外国变量
    @LayoutRes
    fun topNavBarHistoryhange() =
        if (AfterChange.isBeforeVersion()) R.layout.fragment_history_index else R.layout.fragment_history_index_after

    //历史浏览tap 改变 // 外国变量
    @LayoutRes
    fun topNavBarHistoryTabhange() =
        if (AfterChange.isBeforeVersion()) R.layout.layout_smart_tab else R.layout.layout_smart_tab_after
}
