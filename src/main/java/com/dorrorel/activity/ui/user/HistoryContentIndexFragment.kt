/*
 * Shows five filter labels (all, post, article, video, short video) and, under them, one child
 * history list per label inside fl_history_content. Tapping a label highlights it and switches the
 * child: the child is created and added under its tag on first use, and reused on later taps.
 * mDisplayTag remembers which child is on screen, so that the next switch can find it by tag and
 * hide it. The tag is saved with the instance state so it still points at the right child after
 * the fragment is recreated.
 */
package com.dorrorel.activity.ui.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorrorel.activity.R
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.ActivityUtils
import nucleus5.presenter.Presenter

class HistoryContentIndexFragment : AbsFragment<Presenter<Any>>() {
    /**
     * Tag of the child fragment currently shown. changeFragment reads it to find the fragment to
     * hide, then replaces it with the new tag.
     */
    private var mDisplayTag = ""

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_DISPLAY_TAG, mDisplayTag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(R.layout.fragment_history_content_index, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be restored before the changeFragment call below. The child fragment manager
        // brings back its children after recreation. For example, with "tag_video" saved, the
        // restored video child is found as the old fragment and hidden when "all" is shown.
        savedInstanceState?.getString(KEY_DISPLAY_TAG)?.let { mDisplayTag = it }
        requireView().findViewById<TextView>(R.id.tv_all).setOnClickListener {
            changeFragment(TAG_HISTORY_ALL)
        }
        requireView().findViewById<TextView>(R.id.tv_post).setOnClickListener {
            changeFragment(TAG_HISTORY_POST)
        }
        requireView().findViewById<TextView>(R.id.tv_article).setOnClickListener {
            changeFragment(TAG_HISTORY_ARTICLE)
        }
        requireView().findViewById<TextView>(R.id.tv_video).setOnClickListener {
            changeFragment(TAG_HISTORY_VIDEO)
        }
        requireView().findViewById<TextView>(R.id.tv_short_video).setOnClickListener {
            changeFragment(TAG_HISTORY_SHORT_VIDEO)
        }
        // Every view creation starts on the "all" label, even if a different tag was restored.
        changeFragment(TAG_HISTORY_ALL)
    }

    /**
     * Posts the tab-status event, repaints the labels, then hides the child under mDisplayTag and
     * shows or adds the child under tag.
     */
    private fun changeFragment(tag: String) {
        HistoryIndexFragment.ChangeTabStatusEvent.post(false, false)
        changeTab(tag)
        val fm = childFragmentManager
        val oldFragment = fm.findFragmentByTag(mDisplayTag)
        val fragment = fm.findFragmentByTag(tag)
        // No child has this tag yet, so this is the first visit to this label. The new fragment is
        // added under the tag so later taps find and reuse it, keeping its state.
        if (fragment == null) {
            // 添加
            ActivityUtils.addFragmentAndHideOldToActivity(
                fm,
                historyContentNewInstance(tag),
                R.id.fl_history_content,
                tag,
                oldFragment
            )
        } else {
            // 隐藏旧的，显示新的
            ActivityUtils.showFragmentAndHideOldToActivity(fm, fragment, oldFragment)
        }
        // Updated only after the transaction is issued, so the next switch hides this child.
        mDisplayTag = tag
    }

    /**
     * Each label gets the highlight colors when its tag constant equals tag and the default colors
     * otherwise. Nothing is repainted while the fragment has no context.
     */
    private fun changeTab(tag: String) {
        context?.let { c ->
            // 选中的标签高亮，其余恢复默认
            requireView().findViewById<TextView>(R.id.tv_all)
                .setBackgroundColor(ContextCompat.getColor(c, if (TAG_HISTORY_ALL == tag) R.color.color_blue_normal else R.color.color_xbb_head_label_not_select))
            requireView().findViewById<TextView>(R.id.tv_all)
                .setTextColor(ContextCompat.getColor(c, if (TAG_HISTORY_ALL == tag) R.color.white else R.color.color_text_primary))
            requireView().findViewById<TextView>(R.id.tv_post)
                .setBackgroundColor(ContextCompat.getColor(c, if (TAG_HISTORY_POST == tag) R.color.color_blue_normal else R.color.color_xbb_head_label_not_select))
            requireView().findViewById<TextView>(R.id.tv_post)
                .setTextColor(ContextCompat.getColor(c, if (TAG_HISTORY_POST == tag) R.color.white else R.color.color_text_primary))
            requireView().findViewById<TextView>(R.id.tv_article)
                .setBackgroundColor(ContextCompat.getColor(c, if (TAG_HISTORY_ARTICLE == tag) R.color.color_blue_normal else R.color.color_xbb_head_label_not_select))
            requireView().findViewById<TextView>(R.id.tv_article)
                .setTextColor(ContextCompat.getColor(c, if (TAG_HISTORY_ARTICLE == tag) R.color.white else R.color.color_text_primary))
            requireView().findViewById<TextView>(R.id.tv_video)
                .setBackgroundColor(ContextCompat.getColor(c, if (TAG_HISTORY_VIDEO == tag) R.color.color_blue_normal else R.color.color_xbb_head_label_not_select))
            requireView().findViewById<TextView>(R.id.tv_video)
                .setTextColor(ContextCompat.getColor(c, if (TAG_HISTORY_VIDEO == tag) R.color.white else R.color.color_text_primary))
            requireView().findViewById<TextView>(R.id.tv_short_video)
                .setBackgroundColor(ContextCompat.getColor(c, if (TAG_HISTORY_SHORT_VIDEO == tag) R.color.color_blue_normal else R.color.color_xbb_head_label_not_select))
            requireView().findViewById<TextView>(R.id.tv_short_video)
                .setTextColor(ContextCompat.getColor(c, if (TAG_HISTORY_SHORT_VIDEO == tag) R.color.white else R.color.color_text_primary))
        }
    }

    /**
     * Sends the same fixed title for every tracking call, whichever label is selected.
     */
    override fun getTrackProperties(context: Context): Map<String, *>? {
        return hashMapOf("title" to "detailTab")
    }
}

/**
 * Each tag is used both as the child fragment-manager tag and as the argument to
 * historyContentNewInstance. The tags must stay distinct, or two labels would share one child.
 */
val TAG_HISTORY_ALL = "tag_all"
val TAG_HISTORY_POST = "tag_post"
val TAG_HISTORY_ARTICLE = "tag_article"
val TAG_HISTORY_VIDEO = "tag_video"
val TAG_HISTORY_SHORT_VIDEO = "tag_short_video"

/**
 * Bundle key under which mDisplayTag survives recreation.
 */
private const val KEY_DISPLAY_TAG = "history_display_tag"

fun historyContentIndexNewInstance(): HistoryContentIndexFragment = HistoryContentIndexFragment()
