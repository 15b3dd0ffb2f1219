/*
 * Shows a user's contact lists as three swipeable ContactFragment pages (关注, 粉丝, 推荐) under a
 * custom-styled SmartTabLayout. onCreate reads the user and starting page from the intent, then
 * builds the pager adapter and custom tab views and links tabs to the ViewPager.
 * setSmartTabSelected restyles the tab views whenever the selected page changes. The tab views
 * must exist before they are styled, so the order of steps in onCreate matters.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityActivityUserContactBinding
import com.dorrorel.comp.newcommunity.databinding.NewCommunityTabUserCenterBinding
import com.dorrorel.comp.newcommunity.publish.fragment.ContactFragment
import com.dorrorel.comp.newcommunity.publish.presenter.UserCenterPresenter
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.StatusBarUtil

import nucleus5.factory.RequiresPresenter

import org.jetbrains.anko.bundleOf

@RequiresPresenter(UserCenterPresenter::class)
class UserContactActivity : AbsActivity<UserCenterPresenter>() {
    /**
     * Starting page index from the intent; the listener and setSmartTabSelected parameters of the
     * same name shadow it.
     */
    private var position = 0
    private var uid: Long = -1
    private var uname: String = ""
    private var isSelf = false
    private lateinit var binding: NewCommunityActivityUserContactBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        StatusBarUtil.setLightStatusBar(this, true, false)
        binding = NewCommunityActivityUserContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        position = intent.getIntExtra("position", 0)
        // When no uid extra is given, the logged-in user's uid is used, so isSelf is then true.
        uid = intent.getLongExtra("uid", LoginUtil.getInstance().uidLong)
        uname = intent.getStringExtra("uname").toString()
        isSelf = uid == LoginUtil.getInstance().uidLong
        binding.tvName.text = uname
        // The three pages share the same uid argument and differ only in "position" 0, 1 or 2,
        // which matches each page's tab index.
        val adapter = FragmentPagerItemAdapter(
            supportFragmentManager,
            FragmentPagerItems.with(this)
                .add("关注", ContactFragment::class.java, bundleOf("uid" to uid, "position" to 0))
                .add("粉丝", ContactFragment::class.java, bundleOf("uid" to uid, "position" to 1))
                .add("推荐", ContactFragment::class.java, bundleOf("uid" to uid, "position" to 2))
                .create()
        )
        // Each tab view must contain tv_tab and v_tab, because setSmartTabSelected looks up both
        // by id.
        binding.tabLayout.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(group: ViewGroup, position: Int, adapter: PagerAdapter): RelativeLayout {
                val binding = NewCommunityTabUserCenterBinding.inflate(layoutInflater, group, false)
                binding.tvTab.text = adapter.getPageTitle(position)
                return binding.root
            }
        })
        binding.tabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                setSmartTabSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // A limit of 2 keeps both neighbours of any page alive, so none of the three fragments is
        // torn down while swiping.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = adapter
        // SmartTabLayout creates its tab views here, so no tab styling can happen before this
        // call.
        binding.tabLayout.setViewPager(binding.viewPager)
        // currentItem is still 0 here, so tab 0 is styled first. The next line then fires
        // onPageSelected only if position differs. For example, position 1 restyles tab 1 through
        // the listener, while position 0 relies on this call alone.
        setSmartTabSelected(binding.viewPager.currentItem)
        binding.viewPager.currentItem = position
        binding.ivBack.setOnClick {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Day and night return the same style, so the screen looks the same in both modes.
     */
    override fun getDayTheme(): Int {
        return R.style.AppTheme
    }

    override fun getNightTheme(): Int {
        return R.style.AppTheme
    }

    /**
     * Walks tabs from index 0 until getTabAt returns null, which happens past the last child. The
     * selected tab turns dark and bold with its indicator shown. The others turn grey and normal,
     * and their indicators are hidden with INVISIBLE so they still take up space.
     */
    private fun setSmartTabSelected(position: Int) {
        var i = 0
        while (binding.tabLayout.getTabAt(i) != null) {
            if (position == i) {
                binding.tabLayout.getTabAt(i)
                    .findViewById<TextView>(R.id.tv_tab).setTextColor(Color.parseColor("#222224"))
                binding.tabLayout.getTabAt(i)
                    .findViewById<TextView>(R.id.tv_tab).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.tabLayout.getTabAt(i).findViewById<View>(R.id.v_tab).visibility = View.VISIBLE
            } else {
                binding.tabLayout.getTabAt(i)
                    .findViewById<TextView>(R.id.tv_tab).setTextColor(Color.parseColor("#999999"))
                binding.tabLayout.getTabAt(i)
                    .findViewById<TextView>(R.id.tv_tab).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.tabLayout.getTabAt(i).findViewById<View>(R.id.v_tab).visibility = View.INVISIBLE
            }
            i++
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
