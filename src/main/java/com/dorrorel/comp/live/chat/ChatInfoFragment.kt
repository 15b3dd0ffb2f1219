/*
 * A screen with two tabs, an intro page and a chat room, for a LiveDetailInfo passed in through
 * the fragment's arguments by openChatInfo. onViewCreated reads that argument. Only when it is
 * present does it set up the pager and tab strip, and make the reply text post an
 * EventClickTextReply on the EventBus. EventPtvChangeState events, delivered on the main thread,
 * hide or show that same reply text. The tab shown first depends on the info's playing flag.
 */
package com.dorrorel.comp.live.chat

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.chat.presenter.ChatInfoPresenter
import com.dorrorel.comp.live.detail.event.EventClickTextReply
import com.dorrorel.comp.live.detail.event.EventPtvChangeState
import com.dorrorel.core.AbsFragment
import com.dorrorel.data.entity.LiveDetailInfo
import com.dorrorel.lib.widgets.view.vp.HackyViewPager
import com.dorrorel.lib.widgets.view.vp.NavAdapter
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dorrorel.comp.navigator.ContextHelper

@RequiresPresenter(ChatInfoPresenter::class)
class ChatInfoFragment : AbsFragment<ChatInfoPresenter>() {
    private var liveData: LiveDetailInfo? = null
    override fun isIgnored(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_chat_info, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the key that openChatInfo writes; the result is null when the fragment was built
        // without it.
        liveData = arguments?.getParcelable(CHATINFO_LIVE_DATA)
        setSwipeBackEnable(false)
        // Returning here leaves the view without a pager or click listener, and it is what makes
        // liveData!! in initVp safe to reach.
        if (null == liveData) return
        setSwipeBackEnable(false)
        initVp()
        requireView().findViewById<TextView>(R.id.text_reply).setOnClickListener {
            EventBus.getDefault().post(EventClickTextReply())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeState(data: EventPtvChangeState) {
        ptvStateChange(data.changeState())
    }

    private fun ptvStateChange(ptvState: Int) {
        // A state of 1 hides the reply text; any other value, such as 0 or 2, shows it.
        if (ptvState == 1) {
            requireView().findViewById<TextView>(R.id.text_reply).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.text_reply).visibility = View.VISIBLE
        }

    }

    private fun initVp() {
        val mTitles = arrayOf(
                getString(R.string.text_chat_intro),
                getString(R.string.text_chat_room)
        )
        requireView().findViewById<HackyViewPager>(R.id.vp).adapter = ChatPageAdapter(childFragmentManager, mTitles, liveData!!)
        // With only two pages, a limit of 2 keeps both page fragments alive while switching tabs.
        requireView().findViewById<HackyViewPager>(R.id.vp).offscreenPageLimit = 2
        requireView().findViewById<SmartTabLayout>(R.id.stl).setViewPager(requireView().findViewById<HackyViewPager>(R.id.vp))
        // playing == 0 opens the intro tab. Any other value opens the chat room tab, and so does a
        // null info, because null == 0 is false.
        if (liveData?.info?.playing == 0) {
          requireView().findViewById<HackyViewPager>(R.id.vp).currentItem = 0
        } else {
          requireView().findViewById<HackyViewPager>(R.id.vp).currentItem = 1
        }
    }

    private class ChatPageAdapter(
            fm: FragmentManager,
            private val mTitles: Array<String>,
            private val liveData: LiveDetailInfo
    ) : NavAdapter(fm) {

        private var pageFragments: SparseArray<Fragment>? = null

        /**
         * The field always starts null, so this always creates the map, and canGetFragment is true
         * from construction on.
         */
        init {
            if (pageFragments == null) {
                pageFragments = SparseArray()
            }
        }

        /**
         * Position 0 gives the intro page and every other position gives the chat room. If info is
         * null, the room id passed is the string "null". Each created fragment is stored by
         * position so getFragment can return it later.
         */
        override fun getItem(position: Int): Fragment {
            val fragment: SwipeBackFragment
            if (position == 0) {
                fragment = ChatIntroFragmentNewInstance(liveData)
            } else {
                fragment = chatRoomFragmentNewInstance(liveData.info?.rid.toString())
            }
            pageFragments!!.put(position, fragment)
            return fragment
        }

        fun canGetFragment(): Boolean {
            return pageFragments != null
        }

        /**
         * Returns null for a position getItem has not created yet.
         */
        fun getFragment(position: Int): Fragment? {
            return pageFragments!!.get(position)
        }

        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }
    }
}

const val CHATINFO_LIVE_DATA = "live_data"

/**
 * Puts liveData into the arguments under CHATINFO_LIVE_DATA, which onViewCreated needs in order to
 * build the tabs.
 */
fun openChatInfo(helper: ContextHelper, liveData: LiveDetailInfo): ChatInfoFragment {
    val args = Bundle()
    args.putParcelable(CHATINFO_LIVE_DATA, liveData)
    return ChatInfoFragment().apply {
        arguments = args
    }
}
