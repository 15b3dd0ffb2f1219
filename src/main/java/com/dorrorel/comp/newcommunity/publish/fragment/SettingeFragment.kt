/*
 * Shows the settings menu, whose two rows open the universal and privacy settings activities.
 * After the view exists it sets the title, logs the logged-in user's id and asks the presenter for
 * the first page of ten list entries for that user. The presenter's replies go to updateGreater
 * and updateGreaterError, both of which leave the screen unchanged.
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
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.activity.PersonalSettingPrivacyActivity
import com.dorrorel.comp.newcommunity.publish.activity.PersonalSettingUniversalActivity
import com.dorrorel.comp.newcommunity.publish.data.GreatList
import com.dorrorel.comp.newcommunity.publish.interactor.GreatrInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.GreatCenterPresenter
import com.dorrorel.configuration.sGetApplicationContext

import nucleus5.factory.RequiresPresenter

/**
 * 个人中心的设置
 * */
@RequiresPresenter(GreatCenterPresenter::class)
class SettingeFragment : BaseFragment<GreatCenterPresenter>(), GreatrInteractor {

    private val mBack by bindView<LinearLayout>(R.id.ll_back)
    private val mTitle by bindView<TextView>(R.id.tv_title)
    private val ll_universal by bindView<LinearLayout>(R.id.ll_universal)
    private val ll_privacy by bindView<LinearLayout>(R.id.ll_privacy)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(inflater.inflate(R.layout.person_setting_layout, container, false))
    }

    override fun updateGreaterError() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mBack.setOnClickListener { finish() }
        // Each row starts its own activity from this fragment's context, so the settings pages
        // open as separate activities rather than being shown inside this fragment.
        ll_universal.setOnClickListener {
            val intent = Intent(context, PersonalSettingUniversalActivity::class.java)
            startActivity(intent)
        }
        ll_privacy.setOnClickListener {
            val intent = Intent(context, PersonalSettingPrivacyActivity::class.java)
            startActivity(intent)
        }
        mTitle.text = "设置"
        init()
    }

    private fun init() {
        // The login helper is fetched twice, once for the log line and once for the request, both
        // times with the application context.
        val user =
            LoginUtil.getInstance(sGetApplicationContext())
        Log.d("用户信息","UID:"+user.uid)
        // Requests page 1 with 10 entries; the result goes to updateGreater, which does nothing
        // with it on this screen.
        presenter.getGreatList(
            LoginUtil.getInstance(sGetApplicationContext()).getUid(),
            1,
            10
        )
    }

    /**
     * 粉丝榜单
     *
     * @param result is 粉丝榜单集合
     * @param hasMore is 是否有更多
     */
    override fun updateGreater(result: List<GreatList>?, hasMore: Int) {

    }
}
