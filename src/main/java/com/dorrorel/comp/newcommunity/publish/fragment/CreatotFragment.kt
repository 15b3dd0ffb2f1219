/*
 * Shows a creator service screen with a profile header, seven-day statistics, a horizontal list of
 * topics to publish under, and tiles that open creator tools. When the view is created, initView
 * wires the widgets and click handlers and starts four presenter requests. Their results arrive
 * later through the CreatteInteractor callbacks in this class. The header result is kept in
 * mGetCreatHomeBean, and the tool tiles read its right flags to pick one of two destinations, so
 * those tiles ignore taps until it arrives. Tapping a topic starts a camera and storage permission
 * flow that ends by saving the topic to shared preferences and opening the publish chooser.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.createCollection
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishChoose
import com.dorrorel.comp.navigator.groups.toActivityCore
import com.dorrorel.comp.navigator.groups.toCommentActivity
import com.dorrorel.comp.navigator.groups.toNewCreatNorth
import com.dorrorel.comp.navigator.groups.toNewCreatPlan
import com.dorrorel.comp.navigator.groups.toNewPersonalDataCenter
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.activity.CommentManagerActivity
import com.dorrorel.comp.newcommunity.publish.activity.ContentTopActivity
import com.dorrorel.comp.newcommunity.publish.activity.CreateMixActivity
import com.dorrorel.comp.newcommunity.publish.activity.CreatorRightsActivity
import com.dorrorel.comp.newcommunity.publish.activity.MessageHfActivity
import com.dorrorel.comp.newcommunity.publish.activity.MessageReplyActivity
import com.dorrorel.comp.newcommunity.publish.adapter.CreatotListAdapter
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.PowerBean
import com.dorrorel.comp.newcommunity.publish.data.SixinPressBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatHomeBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatHomeContBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatHomeSeevenBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatNeirBean
import com.dorrorel.comp.newcommunity.publish.interactor.CreatteInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.CreatzxCenterPresenter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog
import com.dorrorel.lib.widgets.view.showAccessRequestDesDialog

import nucleus5.factory.RequiresPresenter

/**
 * The annotation binds the fragment to CreatzxCenterPresenter, which init reaches through the
 * presenter property; the overridden interactor methods below are the callbacks for its requests.
 */
@RequiresPresenter(CreatzxCenterPresenter::class)
class CreatotFragment : BaseFragment<CreatzxCenterPresenter>(), CreatteInteractor {
    private val mRecyclerView by bindView<RecyclerView>(R.id.recyclerView)
    private val im_head by bindView<ImageView>(R.id.im_head)
    private val mNrzd by bindView<LinearLayout>(R.id.ll_nrzd)
    private val mName by bindView<TextView>(R.id.tv_creat_name)
    private val mAddFans by bindView<TextView>(R.id.tv_add_fans)
    private val tOdata by bindView<LinearLayout>(R.id.ll_to_data)
    private val mTuijian by bindView<LinearLayout>(R.id.ll_tuijina)
    private val mSeven by bindView<LinearLayout>(R.id.ll_seven_data)
    private val mHudong by bindView<TextView>(R.id.tv_hdrs)
    private val mLook by bindView<TextView>(R.id.tv_look)
    private val mFv by bindView<TextView>(R.id.tv_fav)
    private val mFans by bindView<TextView>(R.id.tv_fans_num)
    private val mHf by bindView<LinearLayout>(R.id.ll_sx_hf)
    private val mHj by bindView<LinearLayout>(R.id.ll_creat_hj)
    private val ll_comment by bindView<LinearLayout>(R.id.ll_comment)
    private val ll_creat_north by bindView<LinearLayout>(R.id.ll_creat_north)
    private val ll_creat_plan by bindView<LinearLayout>(R.id.ll_creat_plan)
    private val mTask by bindView<LinearLayout>(R.id.ll_creat_task)
    private val mActivityCore by bindView<LinearLayout>(R.id.activity_core)
    private val mIvZd by bindView<ImageView>(R.id.iv_zd)
    private val mIvHj by bindView<ImageView>(R.id.iv_hj)
    private val mIvComment by bindView<ImageView>(R.id.iv_comment)
    private val mIvSx by bindView<ImageView>(R.id.iv_sx)
    private val mIvZdLock by bindView<ImageView>(R.id.iv_zd_lock)
    private val mIvHjLock by bindView<ImageView>(R.id.iv_hj_lock)
    private val mIvCommentLock by bindView<ImageView>(R.id.iv_comment_lock)
    private val mIvSxLock by bindView<ImageView>(R.id.iv_sx_lock)
    private val mTvZd by bindView<TextView>(R.id.tv_zd)
    private val mTvHj by bindView<TextView>(R.id.tv_hj)
    private val mTvComment by bindView<TextView>(R.id.tv_comment)
    private val mTvSx by bindView<TextView>(R.id.tv_sx)

    /**
     * Created in initView; updateHotSuccess and the item click listener dereference it with !!, so
     * they rely on initView having run first.
     */
    private var adapter: CreatotListAdapter? = null
    private var mLever: Int? = null
    /**
     * Latest header result from updateGreater. It is null before that result arrives or after a
     * null result, and then the content-top, private-message, collection and comment tiles do
     * nothing on tap.
     */
    private var mGetCreatHomeBean: getCreatHomeBean? = null
    /**
     * Set to "合集" or "评论" by the collection and comment tiles and read back in updatePower to
     * choose which right entry to act on; it keeps the last tapped value and starts empty, when
     * updatePower acts on nothing.
     */
    private var clickButton = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setContentViewKt(
            inflater.inflate(
                R.layout.creatot_fragment, container,
                false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
//        获取到控件之后做的操作
        initView()
        // Reports a page view, with the referring page read from AppTracker at the moment the view
        // is created.
        zhugeTrackEvent(
            "page_view",
            AssembleMapUtil.get().init()
                .add("page_name", "我-创作者服务中心")
                .add("refer_page_name", AppTracker.getReferer())
                .build()
        )
    }

    /**
     * Styles the status bar first, then starts the data requests, and only then builds the list
     * and click handlers; the callbacks arrive later, so the adapter exists by the time
     * updateHotSuccess uses it.
     */
    private fun initView() {
        activity?.apply {
            StatusBarUtil.setStatusBarColor(
                this,
                R.color.color_f8f8f8
            )
            StatusBarUtil.setLightStatusBar(
                this,
                true,
                false
            )//将状态栏文字颜色设置为深色
        }
        init()
        // Orientation 0 is RecyclerView's horizontal constant, so the topics scroll sideways.
        mRecyclerView?.layoutManager = LinearLayoutManager(context, 0, false)
        mRecyclerView?.addItemDecoration(
            SpacingDecoration(
                dp2px(6),
                dp2px(0), true
            )
        )
        adapter = CreatotListAdapter(context)
        mRecyclerView.setAdapter(adapter)
        // Each topic tap is tracked and then handed to goRecord with the entry at position i of
        // the list the adapter passes back.
        adapter!!.setOnItemClickListener(object : CreatotListAdapter.OnRecyclerViewItemClickListener {
            override fun onItemClick_d(listener: View.OnClickListener, list: List<getCreatHomeContBean>, i: Int) {
                point("创作者服务中心-去发布")
                goRecord(list[i])
            }
        })
        // ll_back is looked up on the root view directly rather than through bindView; view!!
        // relies on this running after onCreateView has returned a view.
        view!!.findViewById<LinearLayout>(R.id.ll_back).setOnClick {
            finish()
        }
        // contentRight 1 is sent as extra "get" true and any other value as false; the same
        // ContentTopActivity opens in both cases.
        mNrzd.setOnClick(500){
            mGetCreatHomeBean?.let {
                point("创作者服务中心-内容置顶")
                val intent = Intent(context, ContentTopActivity::class.java)
                if (it.contentRight == 1) {
                    intent.putExtra("get", true)
                } else {
                    intent.putExtra("get", false)
                }
                startActivity(intent, 1)
            }
        }
        // privateRight 1 opens MessageHfActivity; any other value opens MessageReplyActivity.
        mHf.setOnClick(500) {
            mGetCreatHomeBean?.let {
                point("创作者服务中心-私信回复")
                if (it.privateRight == 1) {
                    val intent = Intent(context, MessageHfActivity::class.java)
                    startActivity(intent, 1)
                } else {
                    val intent = Intent(context, MessageReplyActivity::class.java)
                    startActivity(intent, 1)
                }
            }
        }

        // clickButton is recorded even when the header has not loaded, though navigation needs it
        // loaded; albumRight 1 creates a collection directly, any other value opens
        // CreateMixActivity.
        mHj.setOnClick(500) {
            point("创作者服务中心-创建合集")
            clickButton = "合集"
            mGetCreatHomeBean?.let {
                if (it.albumRight == 1) {
                    context.createCollection()
                } else {
                    val intent = Intent(context, CreateMixActivity::class.java)
                    startActivity(intent, 1)
                }
            }
        }
        // Same pattern as the collection tile: commentRight 1 goes straight to comments, any other
        // value opens CommentManagerActivity.
        ll_comment.setOnClick(500) {
            point("创作者服务中心-评论管理")
            clickButton = "评论"
            mGetCreatHomeBean?.let {
                if (it.commentRight == 1) {
                    context.toCommentActivity()
                } else {
                    val intent = Intent(context, CommentManagerActivity::class.java)
                    startActivity(intent, 1)
                }
            }
        }
        // This tile, the growth plan, data overview and activity centre tiles only track and
        // navigate, with no rights check.
        ll_creat_north.setOnClick(500) {
            point("创作者服务中心-创作者指北")
            context.toNewCreatNorth()
        }
        ll_creat_plan.setOnClick(500) {
            point("创作者服务中心-创作者成长计划")
            context.toNewCreatPlan()
        }
        mTask.setOnClick(500) {
        }
        tOdata.setOnClick(500) {
            point("创作者服务中心-近7日数据概览")
            context.toNewPersonalDataCenter()
        }
        mActivityCore.setOnClick(500) {
            point("创作者服务中心-活动中心")
            context.toActivityCore()
        }
    }

    /**
     * The four requests are independent; each reply updates its own views, so no order among the
     * callbacks is assumed. The content request is keyed by the logged-in uid read through the
     * application context.
     */
    private fun init() {
        presenter.getHeadMessage()
        presenter.getSevenMessage()
        presenter.getContData(LoginUtil.getInstance(sGetApplicationContext()).uid)
        presenter.getHottData()
    }

    /**
     * A failed header request hides the topic list; only a successful header reply shows it again.
     */
    override fun updateGreaterError() {
        mRecyclerView?.visibility = View.GONE
    }
    /**
     * Fills avatar, name and fan count, keeps level and the whole result, then greys out locked
     * tools. For example, contentRight 0 with albumRight 1 gives the top tile the "no" icon, a
     * visible lock and grey text, while the collection tile is left unchanged.
     */
    override fun updateGreater(result: getCreatHomeBean?) {
        mRecyclerView?.visibility = View.VISIBLE
        context?.let {
            Glide.with(it).load(result?.avatar)
                .error(R.drawable.ic_place_holder_portrait)
                .apply(
                    RequestOptions.bitmapTransform(
                        CircleCrop()
                    )
                )
                .into(im_head)
        }
        mName?.text = result?.username
        mFans?.text ="粉丝数：${result?.fans}"
        mLever = result?.level
        mGetCreatHomeBean = result
        // Locking compares flags with 0 while the click handlers compare with 1, so a value such
        // as 2 shows the normal look yet still takes the handlers' else branch.
        if (result != null) {
            if(result.contentRight==0){
                mIvZd?.setImageResource(R.drawable.person_creatot_zd_no)
                mIvZdLock?.visibility=View.VISIBLE
                mTvZd?.setTextColor(resources.getColor(R.color.color_ababab))
            }
        }
        if(mGetCreatHomeBean?.albumRight==0){
            mIvHj?.setImageResource(R.drawable.person_creatot_hj_no)
            mIvHjLock?.visibility=View.VISIBLE
            mTvHj?.setTextColor(resources.getColor(R.color.color_ababab))
        }
        if(mGetCreatHomeBean?.commentRight==0){
            mIvComment?.setImageResource(R.drawable.person_creatot_pl_no)
            mIvCommentLock?.visibility=View.VISIBLE
            mTvComment?.setTextColor(resources.getColor(R.color.color_ababab))
        }
        if(mGetCreatHomeBean?.privateRight==0){
            mIvSx?.setImageResource(R.drawable.person_creatot_sx_no)
            mIvSxLock?.visibility=View.VISIBLE
            mTvSx?.setTextColor(resources.getColor(R.color.color_ababab))
        }

    }

    override fun updateSevenError() {

    }

    /**
     * Copies the four seven-day figures straight into their counters; it expects a non-null
     * result.
     */
    override fun updateSevenSuccess(result: getCreatHomeSeevenBean?) {
        mAddFans?.text = result!!.fans
        mFv?.text = result.visitor
        mLook?.text = result.watchs
        mHudong?.text = result.interact
    }

    override fun updateConttError() {

    }

    /**
     * It expects a non-null result with a non-null list. With three items the recommend block is
     * hidden and the seven-day block left as is. With an empty list the seven-day block is hidden
     * and the recommend block shown.
     */
    override fun updateConttSuccess(result: ListResponse<getCreatNeirBean>?) {
        if (result!!.list!!.isNotEmpty()) {
            mTuijian?.visibility = View.GONE
        } else {
            mSeven?.visibility = View.GONE
            mTuijian?.visibility = View.VISIBLE
        }
    }

    override fun updateHottError() {
        
    }

    /**
     * Passes the hot topic list to the adapter through nofi; these are the entries later handed to
     * goRecord on tap.
     */
    override fun updateHotSuccess(result: ListResponse<getCreatHomeContBean>?) {
        adapter!!.nofi(result!!.list)
    }

    override fun updateSixintError() {
        
    }

    /**
     * Walks every entry. With clickButton "合集" it acts on id "4", and with "评论" on id "5". tupid 1
     * opens the tool directly; any other value opens CreatorRightsActivity at position 1 or 2.
     * Each matching entry starts its own navigation.
     */
    override fun updatePower(result: ListResponse<PowerBean>?) {
        result?.let {
            val list: List<PowerBean>? = it.list
            if (list != null) {
                for (itm in list) {
                    if (clickButton == "合集" && itm.id == "4") {
                        if (itm.tupid == 1) {
                            context.createCollection()
                        } else {
                            val intent = Intent(context, CreatorRightsActivity::class.java)
                            intent.putExtra("position", 1)
                            startActivity(intent)
                        }
                    }
                    if (clickButton == "评论" && itm.id == "5") {
                        if (itm.tupid == 1) {
                            context.toCommentActivity()
                        } else {
                            val intent = Intent(context, CreatorRightsActivity::class.java)
                            intent.putExtra("position", 2)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * tupid is compared as the string "1" here, unlike the integer tupid in PowerBean; any other
     * value opens CreatorRightsActivity at position 3.
     */
    override fun updateSixinSuccess(result: SixinPressBean?) {
        if (result!!.tupid == "1") {
            val intent = Intent(context, MessageHfActivity::class.java)
            startActivity(intent)
        } else {
            val intent = Intent(context, CreatorRightsActivity::class.java)
            intent.putExtra("position", 3)
            startActivity(intent)
        }
    }

    /**
     * Goes straight on when camera and both storage permissions are already granted. Otherwise it
     * asks the checker which ones still need requesting and explains those in a dialog before the
     * system request.
     */
    fun goRecord(creatHomeContBean: getCreatHomeContBean) {
        val permissionChecker = XPermissionChecker(requireContext())
        val permissions = arrayListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (permissionChecker.allPermissionsGranted(permissions)) {
            dealWhenHasPermissions1(creatHomeContBean)
        } else {
            val pList = ArrayList<String>()
            // When context is not an Activity, pList stays empty and the flow ends in the denial
            // toast.
            if (context is Activity) {
                pList.addAll(permissionChecker.getNeedRequestPermissionList(permissions, context as Activity))
            }
            // An empty list means the checker reports nothing left to request even though not all
            // are granted, so the user is sent to settings by toast instead of being asked.
            if (pList.size == 0) {
                dealWhenHasNoPermissions1()
            } else {
                // permission groups shown in the request dialog: 2 = storage, 4 = camera
                val list = ArrayList<Int>().also { list ->
                    if (pList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        pList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                    ) {
                        list.add(2)
                    }
                    if (pList.contains(Manifest.permission.CAMERA)) {
                        list.add(4)
                    }
                }
                // For example, with camera granted and both storage permissions missing, the
                // dialog gets [2]; with all three missing it gets [2, 4].
                showCustomPermissionView1(list, creatHomeContBean)
            }
        }
    }

    /**
     * Stores the topic id as an Int under "topicId" and the title under "topicName" before
     * navigating, so the publish chooser opens after the topic is saved.
     */
    private fun dealWhenHasPermissions1(creatHomeContBean: getCreatHomeContBean) {
        context?.let {
            SharePreferenceUtil.setValue(it, "topicId", creatHomeContBean.id.toInt())
            SharePreferenceUtil.setValue(it, "topicName", creatHomeContBean.title)
        }
        context.toNewCommunityPublishChoose()
    }
    /**
     * Shown on every refusal path: cancelled dialog, denied request, or nothing requestable.
     */
    private fun dealWhenHasNoPermissions1() {
        Toast.makeText(context, "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()
    }
    /**
     * Cancel ends in the denial toast; agree triggers the system request for all three
     * permissions, not just the ones listed in the dialog.
     */
    private fun showCustomPermissionView1(arrayList: ArrayList<Int>, creatHomeContBean: getCreatHomeContBean) {
        showAccessRequestDesDialog(
            childFragmentManager,
            arrayList,
            object : AccessRequestDesDialog.OnAccessRequestDesClickListener {
                override fun onCancel() {
                    dealWhenHasNoPermissions1()
                }

                override fun onAgree() {
                    requestPermission1(creatHomeContBean)
                }
            }
        )
    }
    /**
     * If Dexter already has a request running, this call does nothing and no callback follows.
     */
    fun requestPermission1(creatHomeContBean: getCreatHomeContBean) {
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Names of every answered permission, denied and granted alike, are passed to
                    // setPermissionsRequested on a fresh checker.
                    val permissionList = ArrayList<String>()
                    val permissionChecker = XPermissionChecker(context!!)
                    report.deniedPermissionResponses.forEach {
                        permissionList.add(it.permissionName)
                    }
                    report.grantedPermissionResponses.forEach {
                        permissionList.add(it.permissionName)
                    }
                    permissionChecker.setPermissionsRequested(permissionList)
                    // A single denial among the three leads to the toast; the topic is saved and
                    // the chooser opened only when all are granted.
                    if (report.areAllPermissionsGranted()) {
                        dealWhenHasPermissions1(creatHomeContBean)
                    } else {
                        dealWhenHasNoPermissions1()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // The request continues without another explanation, since the custom dialog
                    // has already been shown before it.
                    token.continuePermissionRequest()
                }
            }, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Tracks every tile and topic tap as a "function_button_click" event with the given button
     * name; its page_name differs from the one in the page-view event sent in onViewCreated.
     */
    private fun point(button_name:String){
        val map = AssembleMapUtil.get().init()
            .add("button_name",button_name)
            .add("page_name", "创作者服务中心")
            .build()
        setZhugeTrack(map, "function_button_click")
    }

}
