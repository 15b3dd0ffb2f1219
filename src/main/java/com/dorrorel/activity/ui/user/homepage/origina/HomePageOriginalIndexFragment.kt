/*
 * Shows a user's original content under four text tabs and swaps the matching child fragment into
 * R.id.fl, hiding the previous one. Each tab click recolors the tabs, then reuses the child found
 * by tag or creates one; mDisplayTag records which tag is visible. Most inputs are top-level
 * variables that HomePageOriginalIndexNewInstance fills before the fragment is built, so all
 * instances share them. A TabStatusEvent arriving through EventBus between onViewCreated and
 * onDestroyView updates the media-user flag and returns to the all-original tab.
 */
package com.dorrorel.activity.ui.user.homepage.origina

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.personal.DeleteOldPersonal
import com.dorrorel.activity.ui.personal.homepagelist.shortvideo.HomePageShortVideoFragment
import com.dorrorel.activity.ui.pub.view.SnackLayoutSupplier
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherActionViewSupplier
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.ActivityUtils
import kotlinx.android.synthetic.main.fragment_home_original_index.*
import nucleus5.presenter.Presenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@DeleteOldPersonal
class HomePageOriginalIndexFragment : AbsFragment<Presenter<Any>>(), FurtherActionViewSupplier, SnackLayoutSupplier {
    /**
     * Returns the layout that initSnackLayout copied from the parent, or null if the parent
     * supplies none.
     */
    override fun getSnackLayout(): CoordinatorLayout? = mCl

    override fun get(): FurtherActionView? = mFavMenu

    /**
     * Tag of the child being shown. It is saved under KEY_DISPLAY_TAG so that after recreation the
     * restored child is still hidden on the next switch.
     */
    private var mDisplayTag = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = setContentViewKt(R.layout.fragment_home_original_index, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.getString(KEY_DISPLAY_TAG)?.let { mDisplayTag = it }
        // Paired with unregister in onDestroyView, so events reach this fragment only while its
        // view exists.
        EventBus.getDefault().register(this)
        initSnackLayout()
        showTabStatus()
        // Listeners set mType before changeFragment because a new list child is built from its
        // current value. The short-video tab leaves mType alone, since its child needs only the
        // uid.
        tv_all_original.setOnClickListener {
            mType = TYPE_ALL_ORIGINAL
            changeFragment(TAG_ALL_ORIGINAL)
        }
        tv_self_media.setOnClickListener {
            HomePageFragment.isOriginalClicked = false
            mType = TYPE_SELF_MEDIAL
            changeFragment(TAG_SELF_MEDIA)
        }

        tv_video.setOnClickListener {
            HomePageFragment.isOriginalClicked = false
            mType = TYPE_VIDEO
            changeFragment(TAG_VIDEO)
        }
        tv_short_video.setOnClickListener {
            HomePageFragment.isOriginalClicked = false
            changeFragment(TAG_SHORT_VIDEO)
        }
        // Only mIndex equal to TYPE_SHORT_VIDEO (4) opens short video. Any other value, including
        // 0 from a null index, opens all original. performClick runs the listener, so mType and
        // the colors are set too.
        if (mIndex == TYPE_SHORT_VIDEO){
            tv_short_video.performClick()
        } else {
            tv_all_original.performClick()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_DISPLAY_TAG, mDisplayTag)
    }

    private fun initSnackLayout() {
        val fragment = parentFragment
        if (fragment is SnackLayoutSupplier) {
            mCl = fragment.getSnackLayout()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun showTabStatus() {
        tv_self_media.visibility = if (isMediaUser) View.VISIBLE else View.GONE
    }

    /**
     * For example, the first switch from all_original to video finds no "video" child, so a list
     * fragment with mType 3 is added under that tag and the old child is hidden. A later click on
     * all_original just shows the existing child, which keeps the type it was built with.
     */
    private fun changeFragment(tag: String) {
        changeTab(tag)
        val manager = childFragmentManager
        val old = manager.findFragmentByTag(mDisplayTag)
        val new = manager.findFragmentByTag(tag)
        if (new == null) {
            ActivityUtils.addFragmentAndHideOldToActivity(manager, if (tag == TAG_SHORT_VIDEO) HomePageShortVideoFragment.newInstance(mUid) else HomePageOriginalListFragment.newInstance(mUid, mType, isMediaUser), R.id.fl, tag, old)
        } else {
            ActivityUtils.showFragmentAndHideOldToActivity(manager, new, old)
        }
        mDisplayTag = tag
    }

    /**
     * Highlights the tab for tag and dims the other three; an unknown tag leaves all colors
     * unchanged.
     */
    private fun changeTab(tag: String) {
        if (tag == TAG_ALL_ORIGINAL) {
            tv_all_original.setTextColor(resources.getColor(R.color.color_tab_text_selected))
            tv_self_media.setTextColor(resources.getColor(R.color.color_text_secondary_dark))
            tv_video.setTextColor(resources.getColor(R.color.color_text_secondary_dark))
            tv_short_video.setTextColor(resources.getColor(R.color.color_text_secondary_dark))
        } else if (tag == TAG_SELF_MEDIA) {
            tv_all_original.setTextColor(resources.getColor(R.color.color_text_secondary_dark))
            tv_self_media.setTextColor(resources.getColor(R.color.color_tab_text_selected))
            tv_video.setTextColor(resources.getColor(R.color.color_text_secondary_dark))
            tv_short_video.setTextColor(resources.getColor(R.color.color_text_secondary_dark))
        } else if (tag == TAG_VIDEO) {
            tv_all_original.setTextColor(resources.getColor(R.color.color_text_secondary_dark))
            tv_self_media.setTextColor(resources.getColor(R.color.color_text_secondary_dark))
            tv_video.setTextColor(resources.getColor(R.color.color_tab_text_selected))
            tv_short_video.setTextColor(resources.getColor(R.color.color_text_secondary_dark))
        } else if (tag == TAG_SHORT_VIDEO) {
            tv_all_original.setTextColor(resources.getColor(R.color.color_text_secondary_dark))
            tv_self_media.setTextColor(resources.getColor(R.color.color_text_secondary_dark))
            tv_video.setTextColor(resources.getColor(R.color.color_text_secondary_dark))
            tv_short_video.setTextColor(resources.getColor(R.color.color_tab_text_selected))
        }
    }

    /**
     * Runs on the main thread because it touches views. It acts only when the media status
     * changes. It first jumps to the all-original tab, so a self-media tab that is about to be
     * hidden is not left selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun TabStatusEvent(event: TabStatusEvent) {
        if (isMediaUser != event.isMediaUser) {
            isMediaUser = event.isMediaUser
            tv_all_original.performClick()
            showTabStatus()
        }
    }

    class TabStatusEvent {
        var isMediaUser: Boolean = false

        companion object {
            @JvmStatic
            fun post(isMediaUser: Boolean) {
                val event = TabStatusEvent()
                event.isMediaUser = isMediaUser
                EventBus.getDefault().post(event)
            }
        }
    }

    /**
     * The super entries are copied over content_type, so they win on a key clash, and null values
     * are dropped. For example, super {content_type=x, a=null} gives {content_type=x}.
     */
    override fun getTrackProperties(context: Context): Map<String, *>? {
        val properties = HashMap<String, Any>()
        properties["content_type"] = "personalPage_original"
        val superProperties = super.getTrackProperties(context)
        if (superProperties != null) {
            val it = superProperties.iterator()
            while (it.hasNext()) {
                val next = it.next()
                val value = next.value
                if (value != null) {
                    properties[next.key] = value
                }
            }
        }
        return properties
    }

    override fun getTrackName(context: Context): String? = "personalPage"
}

/**
 * Writes the shared top-level state that the fragment reads, so a later call overwrites it for
 * instances already alive. A null index becomes 0, which opens the all-original tab.
 */
fun HomePageOriginalIndexNewInstance(uId: Int, mediaUser: Boolean, favMenu: FurtherActionView, index: Int?): HomePageOriginalIndexFragment {
    mUid = uId
    isMediaUser = mediaUser
    mFavMenu = favMenu
    mIndex = index ?: 0
    return HomePageOriginalIndexFragment()
}

//数据类型   1-全部、2-自媒体、3-视频、4-短视频
const val TYPE_ALL_ORIGINAL = 1
const val TYPE_SELF_MEDIAL = 2
const val TYPE_VIDEO = 3
const val TYPE_SHORT_VIDEO = 4

/**
 * Shared by all instances. It holds the type of the last non-short-video tab clicked in any
 * instance.
 */
var mType = TYPE_ALL_ORIGINAL
const val TAG_ALL_ORIGINAL = "all_original"
const val TAG_SELF_MEDIA = "self_media"
const val TAG_VIDEO = "video"
const val TAG_SHORT_VIDEO = "short_video"
private const val KEY_DISPLAY_TAG = "display_tag"
var mCl: CoordinatorLayout? = null
var mFavMenu: FurtherActionView? = null
var mUid = 0
var isMediaUser = false
var mIndex = 1
