/*
 * Hosts the publish picker, which is a ViewPager of choice pages with a MagicIndicator tab strip
 * above it. onViewCreated runs initView, which reads the "isTuTu" int preference to choose between
 * two titles and pages (album plus photograph) or one title and page (album only). initView then
 * calls initTab to build the strip and hands the pages to the ViewPager. Tab taps come back
 * through onClick, which moves the pager, syncs the strip and sends a tracking event.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bun.miitmdid.content.ContextKeeper
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.ui.newcommunity.adapter.TittleNumNavigatorAdapter
import com.dorrorel.activity.ui.newcommunity.adapter.ViewPagerAdapter
import com.dorrorel.activity.ui.newcommunity.bean.NumTitleBean
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.holder.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import nucleus5.presenter.Presenter
import org.lasque.tusdkpulse.geev2.impl.components.TuAlbumMultipleComponentOption

class PublishChooseFragment : AbsFragment<Presenter<Any>>(), TittleNumNavigatorAdapter.TitleClick {


    private val mVp: ViewPager by bindView(R.id.vp)
    private val tablayout: MagicIndicator by bindView(com.dorrorel.activity.R.id.tablayout)


    /**
     * Created on every initView run but added to tabView only when "isTuTu" is 1, so in
     * single-page mode it is built without being placed in the pager.
     */
    var videoRecordFragment: PublishChoosePhotographFragment? = null
    private var mComponentOption: TuAlbumMultipleComponentOption? = null

    /**
     * initView overwrites this before calling initTab, so the default only matters if initTab runs
     * before initView.
     */
    var mNavigatorList: List<String> = listOf("相册","拍照")

    lateinit var memberNavigatorAdapter: TittleNumNavigatorAdapter

    /**
     * Both lateinit fields are assigned only in initTab; onClick reads commonNavigator, so a tap
     * before initTab throws UninitializedPropertyAccessException.
     */
    lateinit var commonNavigator: CommonNavigator
    /**
     * Filled by initTab with one entry per title, each starting with a count of 0. initTab clears
     * it first.
     */
    var numTitleBean = arrayListOf<NumTitleBean>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChooseFragment", container)
        val view = setContentViewKt(inflater.inflate(com.dorrorel.activity.R.layout.fragment_publish_choose,container,false))
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChooseFragment")
        return view
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        initView()


    }


    /**
     * Rebuilds the strip from the current mNavigatorList, so mNavigatorList must be set first; a
     * second call replaces the adapter and navigator with new objects rather than updating the old
     * ones.
     */
    fun initTab() {
        numTitleBean.clear()
        for (i in mNavigatorList.indices) {
            numTitleBean.add(NumTitleBean(mNavigatorList[i], 0))
        }
        memberNavigatorAdapter = TittleNumNavigatorAdapter(numTitleBean)
        commonNavigator = CommonNavigator(activity)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = memberNavigatorAdapter
        // Registers this fragment so tab taps reach onClick.
        memberNavigatorAdapter.setTitleClick(this)
        tablayout.navigator = commonNavigator

    }

    /**
     * Pager pages in order: entry i is pager item i.
     */
    var tabView = ArrayList<Fragment>()

    private fun initView() {

        // A missing preference reads as 1, so the two-page layout is the default.
        val isTu = SharePreferenceUtil.getIntValue(ContextKeeper.getApplicationContext(),"isTuTu",1)
        if (isTu==1) {
            mNavigatorList = listOf("相册","拍照")
        }else{
            mNavigatorList = listOf("相册")
        }

        mVp.offscreenPageLimit = 1
        initTab()
        // Overwrites a shared static on ShortVideoPublishReq with 5 * 60 = 300 every time the view
        // is built.
        ShortVideoPublishReq.durationNum = 5 * 60
        videoRecordFragment = PublishChoosePhotographFragment.newInstance()
        // Cleared so a repeated initView does not append the pages twice.
        tabView.clear()
        tabView.add(PublishChooseAlbumFragment.newInstance())
        if (isTu==1) {
            tabView.add(videoRecordFragment!!)
        }

        mVp.adapter = ViewPagerAdapter(childFragmentManager, tabView)
        mVp.setCurrentItem(0, false)
    }

    /**
     * Creates the option on the first call and returns that cached instance afterwards, so the
     * result is never null despite the nullable type.
     */
    fun componentOption(): TuAlbumMultipleComponentOption? {
        if (mComponentOption == null) {
            mComponentOption = TuAlbumMultipleComponentOption()
        }
        return mComponentOption
    }

    /**
     * Maps the tapped title index to a pager page: 2 becomes page 1, while 0 and 1 pass through.
     * For example, postion 2 gives setCurrentItem(1), yet the navigator and indicator are still
     * told 2. Only 1 and 2 send a tracking event.
     */
    override fun onClick(view: View?, postion: Int) {
        var y:Int=postion
        if (postion==2){
            y -= 1
        }
        mVp.setCurrentItem(y,false)
        // Both the navigator and the indicator get the raw index with a scroll offset of 0, so the
        // strip settles on the tapped tab with no partial scroll.
        commonNavigator.onPageSelected(postion)
        tablayout.onPageSelected(postion)
        tablayout.onPageScrolled(postion,0f,0)
        when(postion){
            1-> point("社区-发布-拍视频")
            2-> point("社区-发布-拍照片")

        }
    }


    /**
     * Sends a "function_button_click" event whose map carries the given button name and a fixed
     * page name.
     */
    private fun point(buttonName:String) {
        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("button_name", buttonName)
                .add("page_name", "社区-发布-相册-全部")
                .build(),
            "function_button_click"
        )
    }

    // performance monitoring hooks
    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChooseFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChooseFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChooseFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChooseFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}
