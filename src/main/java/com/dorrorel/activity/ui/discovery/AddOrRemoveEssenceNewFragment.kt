/*
 * Shows a tabbed picker of essence categories for one post and submits the chosen category. The
 * presenter loads the categories and calls onCategoriesLoadComplete, which builds one child
 * EssenceCategoryFragment per tab. Those children report choices through EventBus, and this
 * fragment then pushes the current category and recommend flag back to every child. Submitting
 * sends the post id, category and recommend flag to the presenter. On success it sets an OK result
 * with the server message and closes. mCategories must be set before AddEssenceAdapter is built,
 * and events arrive only between onStart and onStop.
 */
package com.dorrorel.activity.ui.discovery

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.base.util.Refresh
import com.dorrorel.activity.ui.discovery.presenter.AddOrRemoveEssencePresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.MultiStateView
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.event.AddEssenceEvent
import com.dorrorel.core.event.EssenceChooseCategoryEvent
import com.dorrorel.core.event.EssenceRecommendEvent
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.setSmartTabSelected
import com.dorrorel.data.entity.EssenceCategoryEntity
import com.dorrorel.data.entity.EssenceEntity
import com.dorrorel.lib.R

import kotlin.jvm.JvmStatic

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter is supplied by the nucleus annotation; Refresh gives the loading and failure state
 * callbacks.
 */
@RequiresPresenter(AddOrRemoveEssencePresenter::class)
class AddOrRemoveEssenceNewFragment : BaseFragment<AddOrRemoveEssencePresenter>(),
    Refresh<EssenceEntity> {
    private val mMsv: MultiStateView by bindView(R.id.msv)
    private val mCl: CoordinatorLayout by bindView(com.dorrorel.holder.R.id.cl)
    private val mTab: SmartTabLayout by bindView(com.dorrorel.activity.R.id.tab)
    private val mVp: ViewPager by bindView(com.dorrorel.holder.R.id.vp)
    private val mSubmit: TextView by bindView(com.dorrorel.activity.R.id.btn_submit)
    /**
     * Assigned in onCategoriesLoadComplete; the adapter's init and getCount dereference it with
     * !!.
     */
    private var mCategories: List<EssenceCategoryEntity>? = null
    private var mAdapter: AddEssenceAdapter? = null
    /**
     * Null means no category is chosen; only onReceiveCategory changes it.
     */
    private var mCategory: EssenceCategoryEntity? = null
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Keyed by tab index 0 until the category count, filled once by AddEssenceAdapter's init and
     * reused to broadcast selection and recommend changes.
     */
    private var mFragments = SparseArray<Fragment>()
    /**
     * Sent with each submit and used as the first part of the tracking string.
     */
    private var recommendType = 0 //0为不推荐，1为推荐

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected receives the home button.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    private fun setUp() {
        // Throws if the fragment was created without arguments; open() always supplies the post
        // id.
        presenter.load(arguments!!.getLong(KEY_ID))
        mSubmit.setOnClickListener {
            // Submitting is blocked until a category is chosen.
            if (mCategory == null) {
                UIUtils.showFailSnackBar(
                    mCl,
                    getString(com.dorrorel.activity.R.string.text_please_choose_essence_category)
                )
            } else {
                // The dialog stays up until onAddOrRemoveSuccess or onAddOrRemoveFailure cancels
                // it.
                showProgress()
                presenter.addOrRemove(
                    arguments!!.getLong(KEY_ID),
                    mCategory!!.id,
                    true,
                    false,
                    0,
                    recommendType
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(
            com.dorrorel.activity.R.layout.fragment_add_or_remove_essence_new,
            inflater,
            container
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish(); return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRefreshStart() {
        mMsv.setState(MultiStateLayout.STATE_LOADING)
    }

    override fun onRefreshFailure(message: String) {
        UIUtils.showFailSnackBar(mCl, message)
        mMsv.setState(MultiStateLayout.STATE_FAILURE)
    }

    /**
     * Does nothing; the content state is set in onCategoriesLoadComplete.
     */
    override fun onRefreshSuccess(data: EssenceEntity) {}

    fun onCategoriesLoadComplete(categories: List<EssenceCategoryEntity>) {
        mMsv.setState(MultiStateLayout.STATE_CONTENT)
        mCategories = categories
        // Must come after mCategories is assigned, because the adapter's init reads mCategories!!.
        mAdapter = AddEssenceAdapter(childFragmentManager)
        mVp.adapter = mAdapter
        // Keeps up to four pages on each side of the current one retained.
        mVp.offscreenPageLimit = 4
        val tvTitles = ArrayList<TextView>()
        // Set before setViewPager so the provider builds each tab; every title TextView is
        // collected into tvTitles, and its index is the page position that setSmartTabSelected
        // uses.
        mTab.setCustomTabView(SmartTabLayout.TabProvider { container, position, adapter ->
            val customView =
                LayoutInflater.from(context).inflate(
                    com.dorrorel.activity.R.layout.layout_articles_tab,
                    container, false
                )
            val tv = customView.findViewById<TextView>(R.id.tv)
            tv.textSize = 16f
            tv.text = mAdapter?.getPageTitle(position)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = dp2px(18)
            tv.layoutParams = layoutParams
            tvTitles.add(tv)
            customView
        })
        mTab.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Restyles the titles for the new position with the sizes 22f and 16f, the same
                // call used for page 0 below.
                setSmartTabSelected(tvTitles, position, 22f, 16f)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mTab.setViewPager(mVp)
        // ViewPager does not call onPageSelected for the initial page, so page 0 is selected and
        // styled after the tabs have been laid out.
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                mVp.currentItem = 0
                setSmartTabSelected(tvTitles, 0, 22f, 16f)
            }
        })
    }

    fun onAddOrRemoveFailure(message: String) {
        UIUtils.showFailSnackBar(mCl, message)
        // The screen stays open so the user can submit again.
        cancelDialog()
    }

    fun onAddOrRemoveSuccess(message: String) {
        cancelDialog()
        // Built as recommend flag, user id, then post id, so a recommended submit by uid 42 for
        // post 100 gives "1_42_100".
        var trackStr = ""
        trackStr += if (recommendType == 0) "0_" else "1_"
        trackStr += LoginUtil.getInstance().uid.toString() + "_"
        trackStr += arguments!!.getLong(KEY_ID, 0).toString() + ""
        trackAppClick(trackStr, null, "submit_essence")
        // The event goes out before the screen closes.
        AddEssenceEvent.post(message)
        val resultIntent = Intent()
        resultIntent.putExtra("message", message)
        // The caller reads the server message from the "message" extra.
        activity!!.setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun cancelDialog() {
        // The dialog is created lazily on the first submit, so it can still be null here.
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing)
                mProgressDialog!!.cancel()
        }
    }

    private fun showProgress() {
        if (mProgressDialog == null)
            mProgressDialog = ProgressDialog(context)
        mProgressDialog!!.show()
    }

    override fun onStart() {
        super.onStart()
        // Events are received only while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecommendEvent(event: EssenceRecommendEvent) {
        // Before categories load, mFragments is empty and the loop does nothing.
        recommendType = if (event.isOpen) 1 else 0
        for (i in 0 until mFragments.size()) {
            // The cast holds because the adapter's init is the only place that fills mFragments.
            val fragment = mFragments.get(i) as EssenceCategoryFragment
            fragment.setRecommendSwitch(event.isOpen)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCategory(event: EssenceChooseCategoryEvent) {
        // Acts as a toggle: tapping the chosen category again clears it, and another category
        // replaces it. For example, choosing id 5 twice leaves mCategory null.
        mCategory = if (mCategory == null) {
            event.category
        } else {
            if (event.category.id == mCategory!!.id) {
                null
            } else
                event.category
        }

        // The submit text uses the 4D-prefixed colour when nothing is chosen and the full colour
        // otherwise.
        if (mCategory == null) {
            mSubmit.setTextColor(resources.getColor(com.dorrorel.activity.R.color.color_4D0077FF))
        } else {
            mSubmit.setTextColor(resources.getColor(com.dorrorel.activity.R.color.color_0077FF))
        }

        // Every page receives the same selection, so at most one category shows as chosen across
        // all tabs.
        for (i in 0 until mFragments.size()) {
            val fragment = mFragments.get(i) as EssenceCategoryFragment
            fragment.setCategory(mCategory)
        }
    }

    private inner class AddEssenceAdapter internal constructor(fm: FragmentManager) :
        NavAdapter(fm) {

        /**
         * All pages are created up front with the current mCategory, which is null on the first
         * load.
         */
        init {
            for ((index, category) in mCategories!!.withIndex()) {
                mFragments.put(index, EssenceCategoryFragment.newInstance(mCategory, category))
            }
        }

        override fun getItem(position: Int): Fragment {
            // Returns the prebuilt page rather than creating a new one, so each position maps to
            // one fragment that the broadcasts in onRecommendEvent and onReceiveCategory can
            // reach.
            return mFragments.get(position)
        }

        override fun getCount(): Int {
            return mCategories!!.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Gives each tab its category name for the custom tab view.
            return mCategories?.get(position)?.name
        }
    }

    companion object {

        private const val KEY_ID = "post_id"
        private const val KEY_MESSAGE = "message"

        @JvmStatic
        fun open(helper: ContextHelper, postId: Long) {
            // The post id stored under KEY_ID is read back in setUp and in onAddOrRemoveSuccess.
            val bundle = Bundle()
            bundle.putLong(KEY_ID, postId)
            FragmentContainerActivity.open(
                helper,
                AddOrRemoveEssenceNewFragment::class.java.name,
                bundle,
                1
            )
        }
    }
}
