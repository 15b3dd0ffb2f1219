/*
 * Keeps a screen of notification switches in step with the server and with local
 * SharedPreferences. On a first visit (the stored "isFirst" flag is true or cannot be read), it
 * asks the presenter for the server's settings and fills the switches from the interactor
 * callbacks. On later visits it restores the switches from preferences and pushes them to the
 * server once. Nine switches are sent together as one "1"/"2" batch through postSystemMessage,
 * while mNobb and mSystem are each sent alone through postSystemType. Switch changes and onPause
 * write all eleven states back to preferences.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.content.SharedPreferences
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
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.getUniversaBean
import com.dorrorel.comp.newcommunity.publish.data.getUniversaSystemBean
import com.dorrorel.comp.newcommunity.publish.interactor.UniversaInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.SettingUniversaPresenter
import com.dorrorel.comp.newcommunity.publish.utils.CompatSwitcha
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.zhugeTrackEvent
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(SettingUniversaPresenter::class)
class SettingeUniversalFragment : BaseFragment<SettingUniversaPresenter>(), UniversaInteractor {

    /**
     * Copied from the stored "isFirst" flag once in onViewCreated and never reset here. Both
     * server callbacks therefore still apply their values during this visit, even after one of
     * them has written the flag to false.
     */
    private var isFirst = true
    /**
     * True only while updateGreater assigns the nine batch switches. During that time their
     * listeners call updata, which returns early instead of posting and saving states that are
     * only half applied.
     */
    private var isApplyingServer = false
    private val mBack: LinearLayout by bindView(R.id.ll_back)
    private val mTitle: TextView by bindView(R.id.tv_title)
    private val mCom_jstz: CompatSwitcha by bindView(R.id.com_jstz)
    private val mCom_zsc: CompatSwitcha by bindView(R.id.com_zsc)
    private val mCom_xzgz: CompatSwitcha by bindView(R.id.com_xzgz)
    private val mCom_pltz: CompatSwitcha by bindView(R.id.com_pltz)
    private val mAite: CompatSwitcha by bindView(R.id.com_aite)
    private val mSixin: CompatSwitcha by bindView(R.id.com_sixin)
    private val mGuanz_person: CompatSwitcha by bindView(R.id.com_guanz)
    private val mTuijian: CompatSwitcha by bindView(R.id.com_tuijian)
    private val mRenshi: CompatSwitcha by bindView(R.id.com_renshi)
    private val mSystem: CompatSwitcha by bindView(R.id.com_system)
    private val mNobb: CompatSwitcha by bindView(R.id.com_nobb)
    /**
     * Null when the fragment has no context in onViewCreated. Every read then falls back to its
     * default and every write is skipped.
     */
    private var mPreferences: SharedPreferences? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return setContentViewKt(inflater.inflate(R.layout.person_setting_universal_layout, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPreferences = context?.let { SharePreferenceUtil.getSharedPreferences(it) }
        // Without preferences isFirst stays true, so the screen loads its values from the server.
        isFirst = mPreferences?.getBoolean("isFirst", true)?:true
        initView()
    }

    private fun initView() {
        mBack.setOnClickListener { finish() }
        mTitle.text = "通用设置"
        init()
        // Reports a page view, passing the referer that AppTracker currently holds.
        zhugeTrackEvent("page_view", AssembleMapUtil.get()
                .init()
                .add("page_name", "社区-设置-通知设置页")
                .add("refer_page_name", AppTracker.getReferer())
                .build())
    }


    private fun init() {
        val loginUtil = LoginUtil.getInstance(sGetApplicationContext())
        Log.d("用户信息", "UID:" + loginUtil.getUid())

        // The two requests are separate, and each success callback fills only its own switches.
        if (isFirst) {
            presenter.getUnivertList()
            presenter.getSystemMessage()
        } else {
            // Runs before the listeners below are attached, so restoring the switches fires no
            // listener. getAndInitSwitch posts the batch itself, once.
            getAndInitSwitch()
        }
        // Any of the nine batch switches resends all nine values, not just the one that changed.
        mCom_jstz.setOnCheckedChangeListener { buttonView, isChecked -> updata() }
        mCom_zsc.setOnCheckedChangeListener { buttonView, isChecked ->
            updata()
        }
        mCom_xzgz.setOnCheckedChangeListener { buttonView, isChecked -> updata() }
        mCom_pltz.setOnCheckedChangeListener { buttonView, isChecked -> updata() }
        mAite.setOnCheckedChangeListener { buttonView, isChecked -> updata() }
        mSixin.setOnCheckedChangeListener { buttonView, isChecked -> updata() }
        mGuanz_person.setOnCheckedChangeListener { buttonView, isChecked ->
            updata()
        }
        mTuijian.setOnCheckedChangeListener { buttonView, isChecked -> updata() }
        mRenshi.setOnCheckedChangeListener { buttonView, isChecked -> updata() }
        // mNobb is sent on its own as type "1", with "1" for on and "0" for off, unlike the
        // "1"/"2" encoding of the batch.
        mNobb.setOnCheckedChangeListener { _, _ ->
            if (mNobb.isChecked)
                presenter.postSystemType("1", "1")
            else
                presenter.postSystemType("1", "0")
            save()
        }
        // mSystem is sent as type "2" with the same "1"/"0" values.
        mSystem.setOnCheckedChangeListener { _, _ ->
            if (mSystem.isChecked)
                presenter.postSystemType("2", "1")
            else
                presenter.postSystemType("2", "0")
            save()
        }
    }

    private fun updata() {
        // Skips both the post and the save while updateGreater is filling the switches.
        if (isApplyingServer) return
        // Argument order must match the presenter's parameter order. For example, with only
        // mCom_jstz on, the values are "1","2","2","2","2","2","2","2","2".
        presenter.postSystemMessage(
                Panduan(mCom_jstz.isChecked).toString(), Panduan(
                mCom_zsc.isChecked).toString(), Panduan(
                mCom_xzgz.isChecked).toString(), Panduan(
                mCom_pltz.isChecked).toString(), Panduan(
                mAite.isChecked).toString(), Panduan(
                mSixin.isChecked).toString(), Panduan(
                mGuanz_person.isChecked).toString(), Panduan(
                mTuijian.isChecked).toString(),
                Panduan(mRenshi.isChecked).toString())
        Log.d("加载成功通知设置", " updata " + mCom_jstz.isChecked + "," + mCom_zsc.isChecked + "," + mCom_xzgz.isChecked + ","
                + mCom_pltz.isChecked + "," + mAite.isChecked + "," + mSixin.isChecked + "," + mGuanz_person.isChecked + ","
                + mTuijian.isChecked + "," + mRenshi.isChecked)
        // Saving right after the post stores the states locally whether or not the post later
        // succeeds.
        save()
    }

    /**
     * Stores each switch under a key named after its field, the same keys getAndInitSwitch reads.
     * commit writes synchronously before returning.
     */
    fun save(){
            mPreferences?.edit()?.apply {
                putBoolean("mCom_jstz", mCom_jstz.isChecked)
                putBoolean("mCom_zsc", mCom_zsc.isChecked)
                putBoolean("mCom_xzgz", mCom_xzgz.isChecked)
                putBoolean("mCom_pltz", mCom_pltz.isChecked)
                putBoolean("mAite", mAite.isChecked)
                putBoolean("mSixin", mSixin.isChecked)
                putBoolean("mGuanz_person", mGuanz_person.isChecked)
                putBoolean("mTuijian", mTuijian.isChecked)
                putBoolean("mRenshi", mRenshi.isChecked)
                putBoolean("mSystem", mSystem.isChecked)
                putBoolean("mNobb", mNobb.isChecked)
                commit()
            }


    }

    /**
     * Only a server value of exactly "1" turns a switch on. A null result or any other value turns
     * it off.
     */
    override fun updateGreater(result: getUniversaBean?) {
        Log.d("加载成功通知设置", " updateGreater ${result}")
            if (isFirst) {
                isApplyingServer = true
                mCom_jstz.isChecked = result?.accept_notification == "1"
                mCom_zsc.isChecked = result?.like_favorites == "1"
                mCom_xzgz.isChecked = result?.follow == "1"
                mCom_pltz.isChecked = result?.comment == "1"
                mAite.isChecked = result?.sign == "1"
                mSixin.isChecked = result?.privat_letter == "1"
                mGuanz_person.isChecked = result?.new_release == "1"
                mTuijian.isChecked = result?.recommended_content == "1"
                mRenshi.isChecked = result?.recommended_user == "1"
                isApplyingServer = false
                // Stores the server-derived states and then clears the first-visit flag, so the
                // next visit restores from preferences instead.
                save()
                mPreferences?.edit()?.apply {
                    putBoolean("isFirst",false)
                    commit()
                }
            }
    }

    override fun updateGreaterError() {
        Log.d("加载成功通知设置", " updateGreaterError")
    }

    override fun updateSystemSuccess(result: getUniversaSystemBean?) {
        Log.d("加载成功通知设置", " updateSystemSuccess ${result}")
        if (isFirst){
            // sysMessage and disturb are compared with the integer 1. These assignments are not
            // covered by isApplyingServer, so if the listeners are already attached, any change of
            // state runs postSystemType and save.
            mSystem.isChecked = result!!.sysMessage == 1
            mNobb.isChecked = result.disturb == 1
            mPreferences?.edit()?.apply {
                putBoolean("isFirst",false)
                commit()
            }
        }
    }

    override fun updateSystemError() {
        Log.d("加载成功通知设置", " updateSystemError ")
    }

    override fun postSystemSuccess(result: String?) {
        Log.d("加载成功通知设置", " postSystemSuccess $result")
    }

    /**
     * After a failed batch post the universal list is requested again. updateGreater applies it
     * only while isFirst is true.
     */
    override fun posySystemError() {
        presenter.getUnivertList()
        Log.d("加载成功通知设置", " posySystemError")
    }

/*
      在fragment中保存在本地的也就是switch状态
*/


    fun getAndInitSwitch(){
        // A key that was never saved defaults to off.
        mCom_jstz.isChecked = mPreferences?.getBoolean("mCom_jstz", false)?:false
        mCom_zsc.isChecked = mPreferences?.getBoolean("mCom_zsc", false)?:false
        mCom_xzgz.isChecked = mPreferences?.getBoolean("mCom_xzgz", false)?:false
        mCom_pltz.isChecked = mPreferences?.getBoolean("mCom_pltz", false)?:false
        mAite.isChecked = mPreferences?.getBoolean("mAite", false)?:false
        mSixin.isChecked = mPreferences?.getBoolean("mSixin", false)?:false
        mGuanz_person.isChecked = mPreferences?.getBoolean("mGuanz_person", false)?:false
        mTuijian.isChecked = mPreferences?.getBoolean("mTuijian", false)?:false
        mRenshi.isChecked = mPreferences?.getBoolean("mRenshi", false)?:false
        mSystem.isChecked = mPreferences?.getBoolean("mSystem", false)?:false
        mNobb.isChecked = mPreferences?.getBoolean("mNobb", false)?:false
        // Pushes the restored batch to the server and saves the states again.
        updata()
    }


    /**
     * Stores the current states when leaving the screen, even if no listener fired.
     */
    override fun onPause() {
        super.onPause()
       save()
    }

    /**
     * Maps true to "1" and false to "2", the batch encoding that postSystemMessage receives.
     */
    private fun Panduan(isaaa: Boolean): String {
        val aaaa: String
        if (isaaa) {
            aaaa = "1"
        } else {
            aaaa = "2"
        }
        return aaaa
    }


}
