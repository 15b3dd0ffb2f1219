/*
 * Hosts the guided interest flow in a pager that cannot be swiped. The fromType argument decides
 * the pages: 0 shows welcome, interest and select, and any other value shows only interest and
 * select. Child pages move through the flow by calling goNext, back and finishHome, and the select
 * page reads levelId from here. Finishing the flow also writes a preference flag. openHomeInterest
 * opens this fragment inside a container activity.
 */
@file:JvmName("UserInterestHomeFragmentKt")

package com.dorrorel.activity.ui.articles.userinterest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorrorel.activity.R
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager
import nucleus5.presenter.Presenter
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * @Description: IM-用户兴趣引导（欢迎、兴趣、选车）
 */
class UserInterestHomeFragment : AbsFragment<Presenter<Any>>() {
    /**
     * Starts at 0 and changes only through setLevelId, which stores null as 0.
     */
    private var mLevelId = 0
    private var titles: Array<String> = arrayOf("interest", "select")
    private var mAdapter: InterestAdapter? = null

    val levelId: Int
        get() = mLevelId

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mRootView = inflater.inflate(R.layout.fragment_home_user_interest, container, false)
        return setContentViewKt(mRootView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Missing arguments and a missing key both come out as 0, so the welcome page is included
        // by default.
        titles = if ((arguments?.getInt("fromType", 0) ?: 0) == 0) {
            arrayOf("wel","interest", "select")
        } else {
            arrayOf("interest", "select")
        }
        mAdapter = InterestAdapter(childFragmentManager, titles)
        requireView().findViewById<NoneSwipeViewPager>(R.id.nsvp).adapter = mAdapter
        requireView().findViewById<NoneSwipeViewPager>(R.id.nsvp).currentItem = 0
    }

    fun setLevelId(tagId: Int?) {
        mLevelId = tagId ?: 0
    }

    fun goNext() {
        requireView().findViewById<NoneSwipeViewPager>(R.id.nsvp).currentItem = requireView().findViewById<NoneSwipeViewPager>(R.id.nsvp).currentItem+1
    }

    fun finishHome() {
        finish()
    }

    override fun finish() {
        super.finish()
        // The flag is written only when a context is still attached after super.finish; skip and
        // back-from-first-page both come through here.
        context?.let { SharePreferenceUtil.setValue(it, "show_user_tag_flag",11) }
    }

    fun back(){
        // On any page after the first, this steps back one page; on the first page it closes the
        // whole flow.
        if (requireView().findViewById<NoneSwipeViewPager>(R.id.nsvp).currentItem>=1){
            requireView().findViewById<NoneSwipeViewPager>(R.id.nsvp).currentItem = requireView().findViewById<NoneSwipeViewPager>(R.id.nsvp).currentItem-1
        }else{
           finish()
        }
    }

    /**
     * Chooses page classes by how many titles there are, not by their text. Two titles map 0 to
     * interest and 1 to select; three titles map 0 to welcome, 1 to interest and 2 to select. Any
     * other position falls back to the welcome page.
     */
    class InterestAdapter(fm: FragmentManager, private val mTitles: Array<String>) : NavAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            if (mTitles.size == 2) {
                return when (position) {
                    0 -> UserChatInterestFragment()
                    1 -> UserChatSelectFragment()
                    else -> {
                        UserChatWelcomeFragment()
                    }
                }
            }

            return when (position) {
                0 -> UserChatWelcomeFragment()
                1 -> UserChatInterestFragment()
                2 -> UserChatSelectFragment()
                else -> {
                    UserChatWelcomeFragment()
                }
            }

        }

        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
    }
}

fun openHomeInterest(helper: ContextHelper, fromType: Int) {
    val bundle = Bundle()
    bundle.putInt("fromType", fromType)
    // The bundle carries fromType for initView to read when the page is set up.
    FragmentContainerActivity.open(helper, UserInterestHomeFragment::class.java.name, FragmentContainerActivity::class.java, bundle, 1)

}
