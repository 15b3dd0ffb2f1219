/*
 * Lets the logged-in user view and edit a quick-reply template through a presenter. Once the view
 * exists, it wires the controls, asks the presenter for the template of the current uid and logs a
 * page_view event. The presenter answers through the MessageReplyInteractor callbacks:
 * getMobanSuccess fills the edit field, and getChangeSuccess confirms the save and closes the
 * screen. Saving calls setMoban only after a non-blank check.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.SixinMobanBean
import com.dorrorel.comp.newcommunity.publish.interactor.MessageReplyInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.MessageReplyCenterPresenter
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.zhugeTrackEvent

import nucleus5.factory.RequiresPresenter

/**
 * Names the presenter class that the nucleus factory creates for this view; `presenter` below
 * refers to that instance.
 */
@RequiresPresenter(MessageReplyCenterPresenter::class)
class MessageReplyFunFragment : BaseFragment<MessageReplyCenterPresenter>(), MessageReplyInteractor {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(inflater.inflate(R.layout.fragment_message_reply_fun_layout, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        // The event carries a fixed page name and the referrer reported by AppTracker at the time
        // the view is created.
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init().add("page_name", "创作者服务中心-创作者权益-私信回复").add("refer_page_name", AppTracker.getReferer()).build())
    }

    /**
     * These delegated views are first read in initView, which runs only after onCreateView has
     * produced the layout.
     */
    private val mBack: LinearLayout by bindView(this, R.id.ll_back)
    private val mTitle: TextView by bindView(this, R.id.tv_title)
    private val tv_content: EditText by bindView(this, R.id.tv_content)
    private val tv_xiugai: TextView by bindView(this, R.id.tv_xiugai)
    private var list_id: String = ""
    private fun initView() {
        mBack.setOnClickListener {
            finish()
        }
        mTitle.text = "设置快捷回复"
        init()
        tv_xiugai.setOnClickListener {
            // trim() makes whitespace-only input count as empty: "   " shows the prompt toast and
            // nothing is sent.
            if (tv_content.text.toString().trim() == "") {
                com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastShortMessage("请输入修改的模板内容");
                return@setOnClickListener
            }
            if (tv_content.text.toString().isEmpty()) {
                com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastShortMessage("请输入修改的模板内容");
            } else {
                // The text is sent untrimmed, so leading and trailing spaces are saved as typed.
                presenter.setMoban(tv_content.text.toString())
            }

        }
    }

    private fun init() {
        // The result comes back through getMobanSuccess or getMobanError.
        presenter.getMessageList(LoginUtil.getInstance(sGetApplicationContext()).uid)

    }

    override fun getMobanSuccess(result: SixinMobanBean?) {
        // The non-null assertion requires a result object. An empty title leaves the field blank
        // with a default hint, while any other title, even spaces only, is placed in the field for
        // editing.
        if (result!!.title != "") {
            tv_content.setText(result.title)
        } else {
            tv_content.hint = "谢谢你的关注"
        }
    }

    override fun getMobanError() {
    }

    /**
     * Reached after setMoban succeeds. It confirms with a toast and then calls finish().
     */
    override fun getChangeSuccess() {
        com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastShortMessage("设置成功");
        finish()
    }

    override fun getChangeError() {
    }
}
