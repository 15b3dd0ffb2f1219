package com.dorrorel.activity.ui.cars

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.view.SimpleDraweeView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.motorcycle.MotoHomeFragment
import com.dorrorel.activity.ui.navigation.NavigationActivity
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toChatMain
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.navigate.BaseUIBottomItemFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.setSmartTabSelected
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.PserCardInfo
import com.dorrorel.holder.utils.setTvLabel
import com.dorrorel.holder.view.favoritecard.FavoriteCarCard
import com.dorrorel.lib.widgets.utils.DoubleClickListener
import nucleus5.presenter.Presenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts three tab pages (car brands, new energy, motorcycle) plus the chat badge, ad image,
 * favorite-car card and robot entry. The view is re-fetched with view!!, so these methods must run
 * only while the view exists.
 */
class FindCarIndexFragment : BaseUIBottomItemFragment<Any, Presenter<Any>>() {

    val cityMemory = CityMemory()
    private var mAdapter: FindCarTabAdapter? = null
    var currentPage = 0
    val mTvTitle = ArrayList<TextView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.layout_find_car_index, inflater, container)
    }

    /**
     * Delivered on the main thread. It receives events only between register in onViewCreated and
     * unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("WrongConstant")
    fun onChatMsgNumEvent(event: NavigationActivity.ChatMsgNumEvent) {
        if (event.count > 0) {
            // A stored value of 1 shows the exact count; any other value shows only a dot.
            if (SharePreferenceUtil.getIntValue(sGetApplicationContext(), "im_num_show", 0) == 1) {
                // 显示数字
                this.view!!.findViewById<TextView>(R.id.badge_message).visibility = View.VISIBLE
                this.view!!.findViewById<TextView>(R.id.badge_point).visibility = View.GONE
                // Counts above 100 are capped in the label, e.g. 150 shows "99+" while 42 shows
                // "42".
                val msgNum = (if (event.count> 100)"99+" else event.count.toString()+"")
                this.view!!.findViewById<TextView>(R.id.badge_message).text = msgNum
            } else {
                this.view!!.findViewById<TextView>(R.id.badge_message).visibility = View.GONE
                this.view!!.findViewById<TextView>(R.id.badge_point).visibility = View.VISIBLE
            }
        } else {
            this.view!!.findViewById<TextView>(R.id.badge_message).visibility = View.GONE
            this.view!!.findViewById<TextView>(R.id.badge_point).visibility = View.GONE
        }
    }

    override fun ignoreExposure(): Boolean {
        return true
    }

    /**
     * The tapped bottom index is ignored; the tap goes to the visible page only if that page
     * implements DoubleClickListener.
     */
    override fun onUIBottomClick(index: Int) {
        (mAdapter?.getItem(view!!.findViewById<ViewPager>(R.id.vp).currentItem) as? DoubleClickListener)?.onDoubleClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<TextView>(R.id.iv_setting).visibility = View.GONE
        EventBus.getDefault().register(this)
        this.view!!.findViewById<TextView>(R.id.tv_search).setOnClickListener(SearchClickListener(this))

        this.view!!.findViewById<FrameLayout>(R.id.fl_message).setOnClickListener {
            (AssembleMapUtil.get().init().add("button_name", "询价记录")
                    .add("operation_position", "query_record").add("page_name", AppTracker.getScreenName()).build()).setZhugeTrack("operation_click")
            // checkOrLogin returning true opens chat at once; otherwise onSuccess opens it after
            // login. Both paths track the click and clear show_unread_pop.
            if (IMHandleUtil.checkOrLogin(object : IMHandleUtil.IMLoginListener {
                        override fun onSuccess() {
                            context?.toChatMain()
                            trackAppClick(null, "home_im_list_click_2")
                            SPManager.put(context!!, "show_unread_pop", false)
                        }

                        override fun onFail() {

                        }
                    })) {
                trackAppClick(null, "home_im_list_click_2")
                context?.toChatMain()
                SPManager.put(context!!, "show_unread_pop", false)
            }
        }
        // Must exist before the tab provider runs, because createTabView reads titles from
        // mAdapter.
        mAdapter = FindCarTabAdapter(childFragmentManager)
        this.view!!.findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // currentPage is read by SearchCityCallback to choose the search type, so it must
            // follow every page change.
            override fun onPageSelected(position: Int) {
                setSmartTabSelected(mTvTitle, position, 18.0f, 16.0f)
                currentPage = position
                // Position 2 is motoIndex in FindCarTabAdapter.
                if (position == 2) {
                    trackAppClick("findMotorcycle")
                }
            }
        })

        this.view!!.findViewById<ViewPager>(R.id.vp).adapter = mAdapter
        // With three pages, a limit of 2 keeps every page alive whichever one is shown.
        this.view!!.findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 2
        // Set before setViewPager, so the tabs built when the pager is attached use this layout.
        this.view!!.findViewById<SmartTabLayout>(R.id.stl).setCustomTabView(object :SmartTabLayout.TabProvider {
            override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter?): View {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_articles_tab, container, false)
                val tv = view.findViewById<TextView>(com.dorrorel.lib.R.id.tv)
                // Titles are appended in creation order, so mTvTitle[position] matches the page
                // position used by setSmartTabSelected.
                mTvTitle.add(tv)
                tv.setTextSize(16.0f);
                tv.setText(this@FindCarIndexFragment.mAdapter?.getPageTitle(position));
                return view
            }
        })
        this.view!!.findViewById<SmartTabLayout>(R.id.stl).setViewPager(this.view!!.findViewById<ViewPager>(R.id.vp))
        // Posted so that page 0 and its 18sp highlight are applied after the tabs exist; other
        // tabs stay at 16sp.
        this.post(object : UIRunnableImpl(){
            override fun uiRun() {
                //延迟设置当前为0
                this@FindCarIndexFragment.view!!.findViewById<ViewPager>(R.id.vp).currentItem = 0
                setSmartTabSelected(mTvTitle, 0, 18.0f, 16.0f)
            }
        })

        this.view!!.findViewById<TextView>(R.id.tv_chat).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showInputDialog()
            }
        })

        this.view!!.findViewById<TextView>(R.id.tv_chat_login).setOnClick {
            if (IMHandleUtil.checkOrLogin(object : IMHandleUtil.IMLoginListener {
                        override fun onSuccess() {
                            context?.toChatMain()
                        }

                        override fun onFail() {

                        }
                    })) {
                context?.toChatMain()
            }
        }

        // Width is the screen minus 32dp and height keeps a 375:75 (5:1) ratio. For example, a
        // 1080px screen at density 3 gives width 984 and height 196.
        context?.let {
            this.view!!.findViewById<SimpleDraweeView>(R.id.sdv_interest).layoutParams.let {
                (it as? LinearLayout.LayoutParams)?.width = getScreenWidth(context!!) - dp2px(32)
                (it as? LinearLayout.LayoutParams)?.height = ((getScreenWidth(context!!) - dp2px(32) * 1.0f) / (375 * 1.0f / 75)).toInt()
            }
        }

    }


    /**
     * Cancel only closes the dialog; confirm goes through InputDialogListener, which opens the
     * chat main screen.
     */
    fun showInputDialog() {

        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle("输入用户名")
            val editText = EditText(it)
            editText.hint = "输入"
            editText.isSingleLine = true
            builder.setView(editText)  // 设置对话框显示的内容
            builder.setNegativeButton("取消", null)
            builder.setPositiveButton("确定", InputDialogListener(editText, this@FindCarIndexFragment));

            val dialog = builder.create()
            dialog.show()

        }
    }

    /**
     * Page fragments are built once in init and reused. An index with no entry falls back to a
     * fresh CarBrandsFragment, and an unknown title falls back to the new-energy title.
     */
    inner class FindCarTabAdapter(fm: FragmentManager) : NavAdapter(fm) {
        /**
         * The three indices below must stay distinct and within 0 until pageCount.
         */
        private val pageCount: Int = 3
        private val newEnergyIndex: Int = 1
        private val carBrandsIndex: Int = 0
        private val motoIndex: Int = 2

        private val mFragments: SparseArray<Fragment> = SparseArray()

        init {
            mFragments.put(carBrandsIndex, CarBrandsFragment.newInstance())
            mFragments.put(newEnergyIndex, FindCarNewEnergyFragment())
            mFragments.put(motoIndex, MotoHomeFragment())
        }

        override fun getCount(): Int {
            return pageCount
        }

        override fun getItem(position: Int): Fragment {
            return mFragments.get(position)?:CarBrandsFragment.newInstance()
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                newEnergyIndex -> sGetApplicationContext().getString(R.string.text_car_brands_new_energy)
                carBrandsIndex -> sGetApplicationContext().getString(R.string.text_search_car)
                motoIndex -> sGetApplicationContext().getString(R.string.text_motor_cycle)
                else -> sGetApplicationContext().getString(R.string.text_car_brands_new_energy)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A null entity or an empty image list hides the ad frame. Otherwise only the first image is
     * shown, and a tap opens the feed detail for b.
     */
    fun setHeadImgClick(b: BaseFeedEntity?) {
        if (b != null && b.imageUrlList != null && !b.imageUrlList!!.isEmpty()) {
            this.view!!.findViewById<FrameLayout>(R.id.frame_ad).visibility = View.VISIBLE
            this.view!!.findViewById<TextView>(R.id.tv_ad_label)
                    .setTvLabel(b.adLogoShow, b.label)
            this.view!!.findViewById<SimpleDraweeView>(R.id.sdv_interest).setImageURI(b.imageUrlList!![0])
            this.view!!.findViewById<SimpleDraweeView>(R.id.sdv_interest).setOnClickListener {
                trackAppClick(it, "find_car_im_like_click")
                toFeedDetail(b)
            }
        } else {
            this.view!!.findViewById<FrameLayout>(R.id.frame_ad).visibility = View.GONE
        }
    }

    /**
     * Each item is given fromType 1 in place before binding, so the caller's objects are changed.
     */
    fun showCarCard(lists: List<PserCardInfo>?) {
        if (lists == null || lists.isEmpty()) {
            this.view!!.findViewById<FavoriteCarCard>(R.id.card_view).visibility = View.GONE
        } else {
            this.view!!.findViewById<FavoriteCarCard>(R.id.card_view).visibility = View.VISIBLE
            lists.forEach {
                it.fromType = 1
            }
            this.view!!.findViewById<FavoriteCarCard>(R.id.card_view).bindData(childFragmentManager, lists)
        }

    }


    /**
     * Each call replaces the click listener, so a tap opens the url from the latest call with show
     * true.
     */
    fun showRobot(show: Boolean, url: String) {
        if (show) {
            this.view!!.findViewById<ImageView>(R.id.iv_robot).visibility = View.VISIBLE
            this.view!!.findViewById<ImageView>(R.id.iv_robot).setOnClickListener {
                trackAppClick("carFind_xiaoka")

                context.toWebView(url)
            }
        } else {
            if (!show) {
                this.view!!.findViewById<ImageView>(R.id.iv_robot).visibility = View.GONE
            }
        }
    }
}
