/*
 * Shows a privacy settings screen with a back button, a fixed title and two entries, one opening
 * PersonalSettingPrivacyActivity and one calling toPermissionSetting. The layout is inflated in
 * onCreateView, and onViewCreated then calls initView to wire the listeners, set the title and log
 * the current user's uid. GreatCenterPresenter is attached through the RequiresPresenter
 * annotation.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toPermissionSetting
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.activity.PersonalSettingPrivacyActivity
import com.dorrorel.comp.newcommunity.publish.data.GreatList
import com.dorrorel.comp.newcommunity.publish.interactor.GreatrInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.GreatCenterPresenter
import com.dorrorel.configuration.sGetApplicationContext

import nucleus5.factory.RequiresPresenter

/**
 *「 隐私设置 」
 */
@RequiresPresenter(GreatCenterPresenter::class)
class SettingePrivacyZtFragment : BaseFragment<GreatCenterPresenter>(), GreatrInteractor {


    /**
     * These delegated views are read only from initView, which runs from onViewCreated after the
     * layout has been inflated.
     */
    private val mBack: LinearLayout by bindView(R.id.ll_back)
    private val mTitle: TextView by bindView(R.id.tv_title)
    private val ll_yins:LinearLayout by bindView(R.id.ll_yins)
    private val mQuanxian:LinearLayout by bindView(R.id.ll_blck_list)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return setContentViewKt(inflater.inflate(R.layout.person_setting_privacy_zt_layout, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The super call runs first, so the bound views are read only after the base setup.
        initView()
    }

    private fun initView() {
        //返回上一页
        mBack.setOnClickListener { finish() }
        //点击隐私设置
        ll_yins.setOnClickListener {
            // The Intent carries no extras.
            val intent = Intent(context, PersonalSettingPrivacyActivity::class.java)
            startActivity(intent)
        }
        //点击权限设置
        mQuanxian.setOnClickListener{
            context.toPermissionSetting()
        }
        //初始化头部标题
        mTitle.text = "隐私设置"
        init()
    }

    private fun init() {
        val loginUtil = LoginUtil.getInstance(sGetApplicationContext())
        // Logging the uid is the only effect of init.
        Log.d("用户信息", "UID:" + loginUtil.uid)
    }

    /**
     * Both GreatrInteractor callbacks are empty, so any list or error passed here changes nothing
     * on screen.
     */
    override fun updateGreater(result: List<GreatList>?, hasMore: Int) {}

    override fun updateGreaterError() {}




}
