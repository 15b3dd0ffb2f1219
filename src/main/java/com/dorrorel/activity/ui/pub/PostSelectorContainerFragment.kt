/*
 * Hosts a tabbed picker with a search box: a ViewPager whose tab titles come from the launch
 * arguments and a stored preference, plus a child PostAutoCompleteFragment in flContainer that
 * shows suggestions for the typed keyword. Typing schedules a delayed suggestion load through one
 * reused UIRunnableImpl, while a tab change reloads at once; both pass the encoded keyword, the
 * current type and mCityId. The fragment finishes when a forum or car result arrives on the
 * EventBus, and the top-level functions at the end start the host activity with the bundle keys
 * that onCreate reads.
 */
@file:JvmName("PostSelectorContainerFragmentKt")

package com.dorrorel.activity.ui.pub

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.forum.FindForumFragment
import com.dorrorel.activity.ui.pub.adapter.PostSelectorContainerAdapter
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.R
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.ActivityUtils
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.lib.widgets.view.vp.SimpleTextWatcherAdapter
import nucleus5.presenter.Presenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dorrorel.comp.navigator.ContextHelper

/**
 * Implements AssociativeResultListener so the child suggestion fragment can show or hide the
 * result panel through showAssociative and hideAssociative.
 */
class PostSelectorContainerFragment : BaseFragment<Presenter<*>>(), PostAutoCompleteFragment
.AssociativeResultListener {
    private val mEtSvContent: EditText by bindView(R.id.et_sv_search)
    private var mUiRunnable: UIRunnableImpl? = null
    // 1-based type; it picks the first page when it is in 1..3 and is sent with every suggestion
    // load.
    private var mFromType = 1
    private var isShortVideo: Boolean = false
    private var isNewPublish: Boolean = false
    // Used for loads until CityMemory reports a city, and again whenever the reported city is
    // null.
    private var mCityId: Long = 475L
    private var cityMemory: CityMemory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Falls back to 1 both when arguments are null and when "fromType" is absent.
        mFromType = arguments?.getInt("fromType", 1) ?: 1
        isShortVideo = arguments?.getBoolean("is_short_video") ?: false
        isNewPublish = arguments?.getBoolean("is_new_publish") ?: false
        // Registration is what lets onReceiveForum and onReceiveCarBrand receive events.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = setContentViewKt(com.dorrorel.activity.R.layout.fragment_post_selector_container, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun showAssociative() {
        if (requireView().findViewById<FrameLayout>(com.dorrorel.activity.R.id.post_search_fragment_result_info).visibility != View.VISIBLE) {
            requireView().findViewById<FrameLayout>(com.dorrorel.activity.R.id.post_search_fragment_result_info).visibility = View.VISIBLE
        }
    }

    override fun hideAssociative() {
        if (requireView().findViewById<FrameLayout>(com.dorrorel.activity.R.id.post_search_fragment_result_info).visibility == View.VISIBLE) {
            // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
            requireView().findViewById<FrameLayout>(com.dorrorel.activity.R.id.post_search_fragment_result_info).visibility = View.GONE
        }
    }

    // The runnable is built on the first call and reused afterwards; each call clears its expired
    // flag and posts it again 500 ms later. It reads the keyword when it runs, not when posted, so
    // it uses the text as it stands after the delay.
    private fun postRequest() {
        if (null == mUiRunnable) {
            mUiRunnable = object : UIRunnableImpl() {
                override fun uiRun() {
                    // Percent-encodes the cleaned text; for example "a/b" becomes "a b" in
                    // editInput and then "a%20b" here.
                    val keyword = Uri.encode(editInput)
                    // Does nothing when flContainer is empty or holds a fragment of another type.
                    getFragment()?.let {
                        it.setListener(this@PostSelectorContainerFragment)
                        it.loadAssociavite(keyword, mFromType, mCityId)
                    }
                }
            }
        }
        mUiRunnable?.also { it.setExpired(false) }
        postDelay(mUiRunnable, 500)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveForum(event: FindForumFragment.FindForumEvent) {
        // Either kind of result ends the picker.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCarBrand(carData: CarResult) {
        finish()
    }

    // Trimmed input with back and forward slashes replaced by spaces
    private val editInput: String
        get() {
            // The "\\\\" regex matches a single backslash. Trimming drops spaces and control
            // characters at both ends before and after the replacements, so " x/ " gives "x".
            return mEtSvContent.text.toString().trim { it <= ' ' }.replace("\\\\".toRegex(), " ").replace("/".toRegex(), " ").trim { it <= ' ' }
        }

    private fun checkEditIsEmpty(): Boolean = editInput.isEmpty()

    private fun setup() {
        // title is a getter, so it is worked out again from the flags and the preference each time
        // it is read.
        val adapter = PostSelectorContainerAdapter(childFragmentManager, title)
        // With at most three tabs, a limit of 3 keeps every page alive while switching.
        requireView().findViewById<ViewPager>(com.dorrorel.activity.R.id.vp).offscreenPageLimit = 3
        requireView().findViewById<ViewPager>(com.dorrorel.activity.R.id.vp).adapter = adapter
        // Types 1..3 map to pages 0..2; any other value leaves the pager on page 0.
        if (mFromType in 1..3) {
            requireView().findViewById<ViewPager>(com.dorrorel.activity.R.id.vp).currentItem = mFromType - 1
        }
        requireView().findViewById<SmartTabLayout>(com.dorrorel.activity.R.id.stl).setViewPager(requireView().findViewById<ViewPager>(com.dorrorel.activity.R.id.vp))

        val fm = childFragmentManager
        // Reuses a fragment already in flContainer, such as one restored by the fragment manager,
        // so a second one is not added; the new instance is added only when the container is
        // empty.
        val fragment = fm.findFragmentById(R.id.flContainer)
        val postAutoFragment = PostAutoCompleteFragment.newInstance()
        postAutoFragment.setListener(this)
        ActivityUtils.addFragmentToActivity(fm, fragment ?: postAutoFragment, R.id.flContainer)

        requireView().findViewById<ImageView>(com.dorrorel.activity.R.id.iv_back).setOnClickListener { finish() }

        mEtSvContent.addTextChangedListener(object : SimpleTextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                doSearch()
            }
        })
        mEtSvContent.addTextChangedListener(object : SimpleTextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                doSearch()
            }
        })
        mEtSvContent.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                doSearch()
                KeyboardUtils.hideSoftInput(mEtSvContent)
                return@OnEditorActionListener true
            }
            false
        })

        // SmartTabLayout relays the pager's page changes to this listener.
        requireView().findViewById<SmartTabLayout>(com.dorrorel.activity.R.id.stl).setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The 1-based page number becomes the type used by later loads, and the car series
                // tab is always type 3. This tab change reloads at once, without the delay.
                mFromType = if (title[position] == "车系") 3 else position + 1

                val keyword = Uri.encode(editInput)
                getFragment()?.let {
                    it.setListener(this@PostSelectorContainerFragment)
                    it.loadAssociavite(keyword, mFromType, mCityId)
                }
            }
        })

        cityMemory = CityMemory()
        // Until onSuccess runs, loads use the default mCityId.
        cityMemory!!.get(object : CityMemory.Listener() {
            override fun onSuccess(city: CurrentCity?) {
                super.onSuccess(city)
                mCityId = city?.cityId ?: 475L
            }
        })
    }

    // The pending runnable goes to removeUIRunnable before postRequest posts it again with a new
    // 500 ms delay.
    private fun doSearch() {
        mUiRunnable?.let { removeUIRunnable(it) }
        postRequest()
    }

    // Checked in order: isShortVideo, then isNewPublish, then the "show_huati" preference, where 1
    // adds "话题". Example: with both flags false and the preference 0 the tabs are "论坛" and "车系",
    // so page 1 is "车系" and onPageSelected sets type 3.
    private val title: Array<String>
        get() = if (isShortVideo) {
            if(SharePreferenceUtil.getIntValue(sGetApplicationContext(), "show_huati", 0) == 1) arrayOf("论坛", "话题") else arrayOf("论坛")
        } else if(isNewPublish){
            arrayOf("论坛")
        }else if(SharePreferenceUtil.getIntValue(sGetApplicationContext(), "show_huati", 0) == 1) {
            arrayOf("论坛", "话题", "车系")
        } else arrayOf("论坛", "车系")

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button is handled only when a toolbar exists; otherwise the superclass decides.
        if (toolBar != null && item.itemId == android.R.id.home) {
            finish()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    // Holds id, name and type; the no-argument constructor leaves them at 0, 0 and "".
    class PostSelectorEvent {
        var type: Int = 0
        var id: Long = 0
        var name: String = ""

        constructor() {}
        constructor(id: Long, name: String, type: Int) {
            this.name = name
            this.id = id
            this.type = type
        }
    }

    private fun getFragment():PostAutoCompleteFragment?{
        val fm = childFragmentManager.findFragmentById(R.id.flContainer)
        // as? returns null instead of throwing when the container is empty or holds another type.
        return fm as? PostAutoCompleteFragment
    }

}

/**
 * Sets only "fromType", so onCreate reads both is_short_video and is_new_publish as false.
 */
fun openPostSelectorContainer(helper: ContextHelper, type: Int) {
    val bundle = Bundle()
    bundle.putInt("fromType", type)
    PostSelectorContainerActivity.open(helper, bundle)
}

fun openPostSelectorContainer(helper: ContextHelper, type: Int, isShortVideo: Boolean) {
    val bundle = Bundle()
    bundle.putInt("fromType", type)
    bundle.putBoolean("is_short_video", isShortVideo)
    PostSelectorContainerActivity.open(helper, bundle)
}

/**
 * Sets no "fromType", so onCreate uses type 1 and the pager opens on its first page.
 */
fun openPostSelectorContainer(helper: ContextHelper, isNewPublish: Boolean) {
    val bundle = Bundle()
    bundle.putBoolean("is_new_publish", isNewPublish)
    PostSelectorContainerActivity.open(helper, bundle)
}
