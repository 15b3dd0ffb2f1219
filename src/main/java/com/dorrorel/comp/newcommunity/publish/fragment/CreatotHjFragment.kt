/*
 * Screen for creating a collection or, when an id is passed in, editing or deleting an existing
 * one. onViewCreated reads collection_id from the arguments, shows the delete button only when an
 * id is present, and wires back, save and delete clicks. Save checks the name and intro fields,
 * then hands both with the id (or "") to the presenter. When the interactor reports success in
 * updateGreater, the same collection_id decides whether to open the add activity or just close.
 * collection_id is the only state shared across these steps.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.activity.CreatotAddHjActivity
import com.dorrorel.comp.newcommunity.publish.interactor.CreaterInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.CreatHjPresenter
import com.dorrorel.configuration.sGetApplicationContext
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CreatHjPresenter::class)
class CreatotHjFragment : BaseFragment<CreatHjPresenter>(), CreaterInteractor {
    private val mBack by bindView<LinearLayout>(R.id.ll_back)
    private val mTitle by bindView<TextView>(R.id.tv_title)
    private val mSave by bindView<LinearLayout>(R.id.ll_save)
    private val mNmae by bindView<EditText>(R.id.ed_name)
    private val mContent by bindView<EditText>(R.id.ed_content)
    private val mDelete by bindView<TextView>(R.id.tv_delete) //删除合辑按钮
    /**
     * Null and "" both mean no existing collection. This value drives delete visibility, the
     * delete click, the save request and the navigation after saving.
     */
    private var collection_id: String? = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // A nested "data" bundle takes priority. When it exists, the top-level key is ignored,
            // even if the nested bundle lacks the key, which leaves the id null.
            collection_id = if (bundle.getBundle("data") != null) {
                val dataBundle = bundle.getBundle("data")
                dataBundle!!.getString("collection_id")
            } else {
                bundle.getString("collection_id")
            }
        }
        if (collection_id == null || collection_id == "") {
            mDelete.visibility = View.GONE
        } else {
            mDelete.visibility = View.VISIBLE
        }
        initView()
        mDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The id is checked again at click time. A missing id shows a long toast instead
                // of calling the presenter.
                if (collection_id == null || collection_id == "") {
                    ToastUtil.toastLongMessage("无参数返回主页重试")
                } else {
                    presenter.getDeleteHj(collection_id!!)
                }
            }
        })
    }

    private fun initView() {
        mBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        mTitle.text = "创建合集"
        mSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                init()
            }
        })
    }

    /**
     * Fields are checked in order, name first and then intro. Only the first empty one is
     * reported, and nothing is sent until both have text.
     */
    private fun init() {
        val uid = LoginUtil.getInstance(sGetApplicationContext()).uid
        Log.d("用户信息", "UID:$uid")
        if (mNmae.text.toString().length == 0) {
            ToastUtil.toastShortMessage("填写合辑名称")
        } else if (mContent.text.toString().length == 0) {
            ToastUtil.toastShortMessage("请输入合辑简介")
        } else {
            // The elvis turns a null id into "", so the presenter always gets a non-null string.
            presenter.getGreatList(collection_id ?: "", mNmae.text.toString(), mContent.text.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(inflater.inflate(R.layout.fragment_creatot_hj_layout, container, false))
    }

    fun updateDeleteHJError() {

    }

    fun updateDeleteHJSuccess() {

    }

    override fun updateGreaterError() {
    }

    /**
     * With no id, the add activity is started and this screen closes. With an id, the screen only
     * closes.
     */
    override fun updateGreater() {
        if (collection_id == null || collection_id == "") {
            startActivity(Intent(context, CreatotAddHjActivity::class.java))
            finish()
        } else {
            finish()
        }
    }
}
