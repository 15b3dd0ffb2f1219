/*
 * Shows a tag picker that fills its list from cached tag data once the view exists, lets the user
 * toggle tags, and on the next button sends the chosen tag ids through its presenter. Outcomes
 * come back through UserTagInteractor callbacks. These switch the MultiStateLayout or store a
 * numeric value under SHOW_USER_TAG_FLAG in shared preferences and close the screen, and a
 * successful report also posts a refresh event. Skipping stores its own value and closes. Back
 * presses are consumed, so the screen is left only through these paths; openUserTag launches it
 * inside FragmentContainerActivity.
 */
@file:JvmName("UserTagFragmentKt")

package com.dorrorel.activity.ui.articles.usertag

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.event.UserTagRefreshEvent
import com.dorrorel.activity.ui.articles.usertag.entity.UserTagItemResp
import com.dorrorel.activity.ui.articles.usertag.entity.UserTagResp
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@RequiresPresenter(UserTagPresenter::class)
class UserTagFragment : BaseFragment<UserTagPresenter>(), UserTagInteractor,
    UserTagAdapter.UserTagClickListener {
    private val mMsl: MultiStateLayout by bindView(R.id.msl)
    private val mRvTag: RecyclerView by bindView(R.id.rv_tag)
    private val mTvNext: TextView by bindView(R.id.tv_next)
    private val mTvJump: TextView by bindView(R.id.tv_jump)
    private val mCl: CoordinatorLayout by bindView(R.id.cl)

    /**
     * Starts with no data; rows appear only after onTagListSuccess refreshes it.
     */
    private val mAdapter = UserTagAdapter(null, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? SwipeBackActivity)?.setSwipeBackEnable(false)
        // Stored as soon as the screen is created; skip, report success and report failure later
        // overwrite it with their own values.
        SharePreferenceUtil.setValue(
            sGetApplicationContext(),
            SHOW_USER_TAG_FLAG,
            4
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(R.layout.fragment_user_tag, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Only cached data is read here; if it is null, nothing is loaded until the failure view's
        // retry calls presenter.getTagList.
        UserTagUtils.getUserTagData()?.let { onTagListSuccess(it) }
    }

    private fun initView() {
        //设置列表
        val decoration = SpacingDecoration(0, dp2px(16), true)
        mRvTag.addItemDecoration(decoration)
        mRvTag.layoutManager = LinearLayoutManager(context)
        mRvTag.adapter = mAdapter
        //点击事件
        mTvNext.setOnClick {
            // getIds runs first because it fills mTrackIds and mTrackTitles, which the tracking
            // call then reads.
            presenter.reportTag(getIds())
            trackAppClick(
                mTvNext,
                "interest_click",
                null,
                mTrackTitles.toString(),
                null,
                mTrackIds.toString()
            )
        }
        mMsl.failureView.setOnClick {
            mMsl.setState(MultiStateLayout.STATE_LOADING)
            presenter.getTagList()
        }
        mTvJump.setOnClick {
            trackAppClick(mTvJump, "interest_skip")
            SharePreferenceUtil.setValue(
                sGetApplicationContext(),
                SHOW_USER_TAG_FLAG,
                8
            )
            delayFinish()
        }
    }

    private val mSeparator = ","
    private val mTrackSep = "_"
    /**
     * These builders are fields that getIds appends to and never clears, so each press of next
     * adds to what earlier presses left.
     */
    private var mTrackIds = StringBuilder()
    private var mTrackTitles = StringBuilder()

    /**
     * Walks the adapter's items in order. For selected ids 3 and 7 named A and B, it returns "3,7"
     * and leaves "3_7" and "A_B" in the tracking builders. The trailing separator is dropped, and
     * with nothing selected it returns an empty string.
     */
    private fun getIds(): String {
        val desc = StringBuffer()
        mAdapter.data?.forEach {
            if (it.isSelected) {
                desc.append(it.tagId).append(mSeparator)
                mTrackIds.append(it.tagId).append(mTrackSep)
                mTrackTitles.append(it.tagName).append(mTrackSep)
            }
        }
        if (desc.isNotEmpty()) {
            desc.deleteCharAt(desc.lastIndex)
        }
        if (mTrackIds.isNotEmpty()) {
            mTrackIds.deleteCharAt(mTrackIds.lastIndex)
        }
        if (mTrackTitles.isNotEmpty()) {
            mTrackTitles.deleteCharAt(mTrackTitles.lastIndex)
        }
        return desc.toString()
    }

    /**
     * The flag is flipped on the adapter's own item object, so only that row is rebound before the
     * next button is re-evaluated.
     */
    override fun onTagClick(view: View, data: UserTagItemResp, position: Int) {
        trackAppClick(view, "UserTag_${data.tagName}")
        data.isSelected = !data.isSelected
        mAdapter.notifyItemChanged(position)
        checkNextEnable()
    }

    /**
     * Enables the next button in bold as soon as any item is selected, returning early. Otherwise,
     * including when the data is null, it is disabled and shown in the normal weight.
     */
    private fun checkNextEnable() {
        mAdapter.data?.let { list ->
            list.forEach {
                if (it.isSelected) {
                    mTvNext.isEnabled = true
                    mTvNext.setTypeface(null, Typeface.BOLD)
                    return
                }
            }
        }
        mTvNext.isEnabled = false
        mTvNext.setTypeface(null, Typeface.NORMAL)
    }

    override fun onTagListSuccess(data: UserTagResp) {
        // A null or empty list shows the empty state and leaves the adapter untouched.
        if (data.tagList.isNullOrEmpty()) {
            mMsl.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            mAdapter.refreshData(data.tagList)
            mMsl.setState(MultiStateLayout.STATE_CONTENT)
        }
    }

    override fun onTagListFailure(msg: String) {
        // The failure message is shown in a snackbar, then the failure view offers the retry.
        UIUtils.showSuccessSnackBar(mCl, msg)
        mMsl.setState(MultiStateLayout.STATE_FAILURE)
    }

    override fun onTagReportSuccess() {
        SharePreferenceUtil.setValue(
            sGetApplicationContext(),
            SHOW_USER_TAG_FLAG,
            9
        )
        // Subscribers on the default EventBus are told the tags changed before the screen closes.
        EventBus.getDefault().post(UserTagRefreshEvent())
        delayFinish()
    }

    /**
     * A failed report still closes the screen, storing a different value; the message is not
     * shown.
     */
    override fun onTagReportFailure(msg: String) {
        SharePreferenceUtil.setValue(
            sGetApplicationContext(),
            SHOW_USER_TAG_FLAG,
            10
        )
        delayFinish()
    }

    private fun delayFinish() {
        // finish goes through postDelay with a zero delay instead of being called directly.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                finish()
            }
        }, 0)
    }

    override fun onBackPressedSupport(): Boolean {
        // Returning true consumes every back press.
        return true
    }
}

fun openUserTag(helper: ContextHelper) {
    // Opens the fragment by class name with no arguments.
    FragmentContainerActivity.open(helper, UserTagFragment::class.java.name, null, 2)
}

/**
 * Preference key for the value written on create, skip and report outcomes.
 */
const val SHOW_USER_TAG_FLAG = "show_user_tag_flag"
