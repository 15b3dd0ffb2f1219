/*
 * Builds a screen for adding a creator collection: it shows a header and avatar, asks the
 * presenter for data once the view exists, and shows the presenter's results in dialogs and a
 * two-column staggered grid. Control runs from onViewCreated to initView and then init, which
 * sends the first request and wires the save button to a management dialog. Results come back
 * through the interactor overrides and the public update methods, and the list dialog's save
 * button sends a second request whose success fills the grid. Both dialogs share the single dialog
 * field, and each show method dismisses and replaces whatever dialog is currently held there.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toNewPersonalCreatotHj
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.CreatotDialogAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.PubuListAdapter
import com.dorrorel.comp.newcommunity.publish.bean.CreatAddBean
import com.dorrorel.comp.newcommunity.publish.data.CreatHjAAList
import com.dorrorel.comp.newcommunity.publish.data.CreatHjAddList
import com.dorrorel.comp.newcommunity.publish.data.GreatList
import com.dorrorel.comp.newcommunity.publish.interactor.CreatAddInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.CreatHjAddListPresenter
import com.dorrorel.comp.newcommunity.publish.utils.CreatotDialog
import com.dorrorel.configuration.sGetApplicationContext

import nucleus5.factory.RequiresPresenter

/**
 * 增加创作者合辑页面
 */
@RequiresPresenter(CreatHjAddListPresenter::class)
class CreatotAddHjFragment : BaseFragment<CreatHjAddListPresenter>(), CreatAddInteractor {

    private val mBack: LinearLayout by bindView(R.id.ll_back)
    private val mSave: LinearLayout by bindView(R.id.ll_save)
    private val mTitle: TextView by bindView(R.id.tv_title) //名字＋社区气场

    private val mContTitle: TextView by bindView(R.id.tv_content_title) //简介

    private val mName: TextView by bindView(R.id.tv_name)//人物姓名

    private val mHead: ImageView by bindView(R.id.im_head)//头像

    private val mRecylerview: RecyclerView by bindView(R.id.recylerview)
    private val data: MutableList<CreatAddBean> = mutableListOf()

    //弹出框
    var dialog: CreatotDialog? = null
    /**
     * These views and the adapter belong to the list dialog and are replaced each time showDialog
     * runs, so they refer only to the most recently built dialog.
     */
    private var recyclerview: RecyclerView? = null
    private var ll_dialog_save: LinearLayout? = null
    private var dialog_adapter: CreatotDialogAdapter? = null
    //瀑布流列表
    private var rl_adapter: PubuListAdapter? = null
    /**
     * Inflates the layout without attaching it, hands it to setContentViewKt and returns that
     * result, wrapped in begin and end tracing calls.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,"com.dorrorel.comp.newcommunity.publish.fragment.CreatotAddHjFragment",container)
        val setContentViewKt = setContentViewKt(inflater.inflate(R.layout.fragment_creatot_add_hj_layout, container, false))
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,"com.dorrorel.comp.newcommunity.publish.fragment.CreatotAddHjFragment")
        return setContentViewKt
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The back button calls finish() directly instead of going through the dialog flow.
        mBack.setOnClickListener { finish() }
        init()
    }

    private fun init() {
        val loginUtil = LoginUtil.getInstance(sGetApplicationContext())
        Log.d("用户信息", "UID:" + loginUtil.getUid())
        // Sends the first request as soon as the view is ready; the reply arrives later through
        // the callback methods, not as a return value.
        presenter.getCreatAddList("20")
        mName.text = "合辑名称"
        mContTitle.text = "野梦"
        // The avatar is circle-cropped, with the portrait placeholder as the error image; the let
        // skips the load when the fragment has no context.
        context?.let { Glide.with(it).load("").error(R.drawable.ic_place_holder_portrait)//头像为空
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(mHead); }
        // Save does not save anything directly; it opens the management dialog, which offers edit
        // and pin actions.
        mSave.setOnClickListener {
            //保存／设为公开
            //点开对话框
            showDialog_gl()
        }

    }


    /**
     * The result must be non-null, because the !! throws on null before any dialog is built.
     */
    override fun updateGreater(result: List<CreatHjAddList>?) {
        showDialog(result!!)
    }

    override fun updateGreaterError() {
    }
    /**
     * Each success builds a new adapter and layout manager, replacing any earlier grid. With 2
     * vertical spans, five items fill two columns, and each item goes into the shorter column.
     */
    fun updateCresatListSuccess(data: List<CreatHjAAList>){
        Log.d("加载列表",data.size.toString())
        //使适配器邦定刷新到列表
        val sl = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val adapter = PubuListAdapter(data,context)

        mRecylerview.adapter = adapter
        mRecylerview.layoutManager = sl
    }

    /**
     * A failure is only logged, so the grid keeps whatever adapter it had before.
     */
    fun updateCreatListError(){
        Log.d("加载列表", "失败")
    }
    /**
     * Pin success is only logged; the grid is not reloaded here.
     */
    fun updateCreatZDSuccess() {
        Log.d("加载123", "内容置顶成功") //todo 刷新列表内容
    }

    fun updateCreatZDError() {
        Log.d("加载123", "内容置顶失败")
    }

    /**
     * Builds the list dialog from the presenter's result and closes any dialog already held in the
     * shared field, so at most one is tracked at a time.
     */
    private fun showDialog(liste: List<CreatHjAddList>) {
        if (dialog != null) if (dialog!!.isShowing) dialog!!.dismiss()
        dialog = null
        // Inflating with a null root gives a standalone view that the dialog builder then takes as
        // its content.
        val view = LayoutInflater.from(context).inflate(R.layout.creatot_dialog_layout, null)
        recyclerview = view.findViewById<View>(R.id.dialog_recylerview) as RecyclerView
        ll_dialog_save = view.findViewById<View>(R.id.ll_dialog_save) as LinearLayout

        recyclerview!!.layoutManager = LinearLayoutManager(context)
        dialog_adapter = CreatotDialogAdapter(liste, context)
        recyclerview!!.setHasFixedSize(true)
        recyclerview!!.adapter = dialog_adapter

        dialog_adapter!!.setOnItemClickListener(object : CreatotDialogAdapter.OnRecyclerViewItemClickListener {

            override fun onItemClick_d(onClickListener: View.OnClickListener, mItems: List<GreatList>, poston: Int) {

            }

            override fun onItemClick_c(onClickListener: View.OnClickListener, mItems: List<GreatList>, poston: Int) {

            }
        })
        // Dismisses first and then requests the grid data, so the grid fills after the dialog has
        // closed.
        ll_dialog_save!!.setOnClickListener(View.OnClickListener {
            dialog!!.dismiss()
            presenter.getCreatAAList("20")

        })
        dialog = CreatotDialog.Builder(context).setContentView(view).create()
        dialog!!.show()
        // Because back and outside taps are disabled, the save button is the only way this code
        // closes the dialog.
        dialog!!.setCancelable(false) //点外部和返回键不能取消
        dialog!!.setCanceledOnTouchOutside(false) //点外部不能取消
    }

    /**
     * Builds the management dialog and replaces any dialog currently held in the shared field.
     */
    private fun showDialog_gl() {
        if (dialog != null) if (dialog!!.isShowing) dialog!!.dismiss()
        dialog = null
        val view = LayoutInflater.from(context).inflate(R.layout.creatot_dialog_gl_layout, null)
        val ll_zdhj: LinearLayout = view.findViewById(R.id.ll_zdhj)
        val ll_bj: LinearLayout = view.findViewById(R.id.ll_bj)

        ll_bj.setOnClickListener {
            //编辑合辑页面 需要传参
            context.toNewPersonalCreatotHj("合辑ID")
        }
        // Sends the pin request without dismissing the dialog, so it stays open while the result
        // arrives through updateCreatZDSuccess or updateCreatZDError.
        ll_zdhj.setOnClickListener {
            //todo将入参赋值
            presenter.getCreatZD("需要参数","需要参数")
        }
        dialog = CreatotDialog.Builder(context).setContentView(view).create()
        dialog!!.show()
        // Unlike the list dialog, this one can be dismissed with back or an outside tap.
        dialog!!.setCancelable(true) //点外部和返回键可以取消
        dialog!!.setCanceledOnTouchOutside(true) //点外部可以取消
    }

    /**
     * Tracing starts before super.onCreate so that the base class's creation work is covered.
     */
    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    /**
     * The pause is recorded before super.onPause runs.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    /**
     * Begin and end calls bracket super.onResume so that the tracing session measures the resume.
     */
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,"com.dorrorel.comp.newcommunity.publish.fragment.CreatotAddHjFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,"com.dorrorel.comp.newcommunity.publish.fragment.CreatotAddHjFragment")
    }

    /**
     * The same bracketing is used around super.onStart.
     */
    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,"com.dorrorel.comp.newcommunity.publish.fragment.CreatotAddHjFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,"com.dorrorel.comp.newcommunity.publish.fragment.CreatotAddHjFragment")
    }

    /**
     * The visibility change is reported to the tracing session before the base class handles it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
