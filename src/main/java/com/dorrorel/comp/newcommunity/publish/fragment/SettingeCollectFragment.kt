/*
 * Shows the collection privacy switches, loads their current values through the presenter and
 * posts the whole privacy set back whenever any switch changes. On view creation the fragment
 * requests the settings and then wires all five switches to the same upload method. The presenter
 * answers through updateGreater, which caches the six settings this screen does not edit and sets
 * each switch from its "1" value. Every post, whether it succeeds or fails, triggers a fresh load,
 * and the shared isUpdating flag keeps switches set in code from posting again.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.getPrivacyBean
import com.dorrorel.comp.newcommunity.publish.interactor.PrivacyInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.SettingPrivacyPresenter
import com.dorrorel.comp.newcommunity.publish.utils.CompatSwitcha

import nucleus5.factory.RequiresPresenter

/**
 * 个人中心收藏夹隐私设置
 * */
@RequiresPresenter(SettingPrivacyPresenter::class)
class SettingeCollectFragment : BaseFragment<SettingPrivacyPresenter>(), PrivacyInteractor {

    private val mBack by bindView<LinearLayout>(R.id.ll_back)
    private val mllBj by bindView<LinearLayout>(R.id.ll_bj)
    private val mllZj by bindView<LinearLayout>(R.id.ll_zj)
    private val mllHt by bindView<LinearLayout>(R.id.ll_ht)
    private val mTitle by bindView<TextView>(R.id.tv_title)
    /**
     * Master switch for public collection; its loaded value also decides whether the note, album
     * and topic rows are visible.
     */
    private val com_gksc by bindView<CompatSwitcha>(R.id.com_gksc)
    private val mBiji by bindView<CompatSwitcha>(R.id.com_all_bj)
    private val mZj by bindView<CompatSwitcha>(R.id.com_zj)
    private val mHj by bindView<CompatSwitcha>(R.id.com_hj)
    private val mHt by bindView<CompatSwitcha>(R.id.com_ht)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(inflater.inflate(R.layout.person_setting_collect_layout, container, false))
    }

    override fun updateGreaterError() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mBack.setOnClickListener { finish() }
        mTitle.text = "收藏夹"
        // The load is requested before the listeners are attached; the response arrives later
        // through updateGreater, whose isUpdating guard keeps its own switch writes from posting.
        init()
        com_gksc.setOnCheckedChangeListener { buttonView, isChecked ->
            updata()
        }
        mBiji.setOnCheckedChangeListener { buttonView, isChecked ->
            updata()
        }
        mZj.setOnCheckedChangeListener { buttonView, isChecked ->
            updata()
        }
        mHj.setOnCheckedChangeListener { buttonView, isChecked ->
            updata()
        }
        mHt.setOnCheckedChangeListener { buttonView, isChecked ->
            updata()
        }
    }

    /**
     * These six fields cache settings that this screen does not edit, so each post sends them back
     * unchanged; they stay empty strings until the first load arrives.
     */
    private var iscomments = ""//回复我和@我的

    private var sign_follow = ""//私信

    private var hide_my_following = ""//关注列表

    private var hide_my_followers = ""//粉丝列表

    private var recommend = ""//基于喜好推荐内容

    private var personalization = ""//个人化推荐

    private var isUpdating = false

    /**
     * 上传数据的
     * */
    private fun updata() {
        // Skips the post while updateGreater is writing switches; the argument order must match
        // postSystemMessage, with the five switch values between the cached fields and an empty
        // string in the second slot.
        if (isUpdating) return
        getPresenter().postSystemMessage(
            iscomments,
            "",
            sign_follow,
            Panduan(com_gksc.isChecked).toString(),
            Panduan(mBiji.isChecked).toString(),
            Panduan(mZj.isChecked).toString(),
            Panduan(mHj.isChecked).toString(),
            Panduan(mHt.isChecked).toString(),
            hide_my_following,
            hide_my_followers,
            recommend,
            personalization
        )
    }

    private fun init() {
        getPresenter().getPrivacySetting()
    }

    /**
     * 获取隐私设置
     *
     * @param result is 隐私设置数据
     */
    override fun updateGreater(result: getPrivacyBean?) {
        isUpdating = true
        // If the result is null, each cached field becomes the text "null", because toString on a
        // null receiver returns that string.
        iscomments = result?.iscomments.toString()
        sign_follow = result?.sign_follow.toString()
        hide_my_followers = result?.hide_my_followers.toString()
        hide_my_following = result?.hide_my_following.toString()
        personalization = result?.personalization.toString()
        recommend = result?.recommend.toString()
        // Anything other than "1", including a missing result, counts as off, so a null result
        // clears every switch and hides the three rows.
        if (result?.public_collection == "1") {
            com_gksc.isChecked = true
            mllBj.visibility = View.VISIBLE
            mllZj.visibility = View.VISIBLE
            mllHt.visibility = View.VISIBLE
        } else {
            com_gksc.isChecked = false
            mllBj.visibility = View.GONE
            mllZj.visibility = View.GONE
            mllHt.visibility = View.GONE
        }
        if (result?.collection_note == "1") {
            mBiji.isChecked = true
        } else {
            mBiji.isChecked = false
        }
        if (result?.collection_album == "1") {
            mZj.isChecked = true
        } else {
            mZj.isChecked = false
        }
        if (result?.collection_collection == "1") {
            mHj.isChecked = true
        } else {
            mHj.isChecked = false
        }
        if (result?.collection_topics == "1") {
            mHt.isChecked = true
        } else {
            mHt.isChecked = false
        }
        // Cleared only after all five switches are set, so listener calls fired by these writes
        // are ignored.
        isUpdating = false
    }

    override fun postSystemSuccess(result: String?) {
        // Reloading after a post makes the switches show what the presenter returns rather than
        // what was tapped.
        getPresenter().getPrivacySetting()
    }

    override fun posySystemError() {
        getPresenter().getPrivacySetting()
    }

    /**
     * Encodes a switch state for upload: true becomes "1" and false becomes "2", while loading
     * treats only "1" as on.
     */
    private fun Panduan(isaaa: Boolean): String {
        val aaa: String
        if (isaaa) {
            aaa = "1"
        } else {
            aaa = "2"
        }
        return aaa
    }
}
