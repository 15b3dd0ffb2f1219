/*
 * Shows the privacy switches, loads their values through the presenter, posts the full set back on
 * every toggle, and mirrors the values into SharedPreferences. On each onResume, getPrivacySetting
 * leads to updateGreater, which fills the five string fields and sets the six switches with
 * isUpdating raised, then stores everything locally. When the user toggles a switch, its listener
 * calls updata, which posts all twelve values and then calls save. If that post fails,
 * posySystemError reloads from the presenter. mPreferences is set only in onViewCreated, and every
 * preference step is skipped while it is null.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.content.Intent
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
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.activity.PersonalSettingBlackListActivity
import com.dorrorel.comp.newcommunity.publish.activity.PersonalSettingCollectActivity
import com.dorrorel.comp.newcommunity.publish.data.getPrivacyBean
import com.dorrorel.comp.newcommunity.publish.interactor.PrivacyInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.SettingPrivacyPresenter
import com.dorrorel.comp.newcommunity.publish.utils.CompatSwitcha
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(SettingPrivacyPresenter::class)
class SettingePrivacyFragment : BaseFragment<SettingPrivacyPresenter>(), PrivacyInteractor {


    /**
     * Stays null when the fragment has no context in onViewCreated; each read and write below goes
     * through ?. and does nothing then.
     */
    private var mPreferences: SharedPreferences? = null
    /**
     * Read once in onViewCreated from the "isFirst" key; it is true when the key or the
     * preferences are missing.
     */
    private var isFirst: Boolean = true
    private val mBack by bindView<LinearLayout>(R.id.ll_back)
    private val mTitle by bindView<TextView>(R.id.tv_title)

    private val ll_my_collect by bindView<LinearLayout>(R.id.ll_my_collect)
    private val ll_blck_list by bindView<LinearLayout>(R.id.ll_blck_list)


    // 隐私开关
    private val mPinlwo by bindView<CompatSwitcha>(R.id.com_zxxwgzdrpl)
    private val mAitewo by bindView<CompatSwitcha>(R.id.com_zrxaitewo)

    private val mGoengz  by bindView<CompatSwitcha>(R.id.com_gone_guanz)

    private val mGoneFans  by bindView<CompatSwitcha>(R.id.com_gone_fans)

    private val mKnres  by bindView<CompatSwitcha>(R.id.com_knrs)

    private val mGxh  by bindView<CompatSwitcha>(R.id.com_gxh)

    /**
     * The five strings from gkwdsc to ht are filled by updateGreater or getAndInitSwitch and
     * passed unchanged to postSystemMessage. Until one of those runs they are empty, so a toggle
     * made before the first load posts empty strings.
     */
    private var gkwdsc = ""
    private var sybj = ""
    private var zj = ""
    private var hj = ""
    private var ht = ""
    /**
     * Raised only while updateGreater sets the switches; updata returns at once while it is true.
     */
    private var isUpdating = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = setContentViewKt(inflater.inflate(R.layout.person_setting_privacy_layout, container, false))


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPreferences = context?.let { SharePreferenceUtil.getSharedPreferences(it) }
        isFirst = mPreferences?.getBoolean("isFirst", true)?: true
        initView()

    }

    private fun initView() {
        mBack.setOnClickListener { finish() }
        ll_my_collect.setOnClickListener {
            val intent = Intent(context, PersonalSettingCollectActivity::class.java)
            startActivity(intent)
        }
        ll_blck_list.setOnClickListener {
            val intent = Intent(context, PersonalSettingBlackListActivity::class.java)
            startActivity(intent)
        }
        mTitle.text = "隐私设置"
        init()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the collect or blacklist screens started
        // in initView, so the switches are refreshed from the presenter each time.
        presenter.getPrivacySetting()

    }
    private fun init(){
        val instance = LoginUtil.getInstance(sGetApplicationContext())
        Log.d("用户信息","UID:"+instance.uid)
        // Every listener ignores its arguments and calls updata, so one toggle sends the current
        // state of all six switches, not only the one that changed.
        mPinlwo.setOnCheckedChangeListener { _, _  ->
            updata()
        }
        mAitewo.setOnCheckedChangeListener { _, _  ->
            updata()
        }
        mGoengz.setOnCheckedChangeListener { _, _ ->
            updata()
        }
        mGoneFans.setOnCheckedChangeListener { _, _ ->
            updata()
        }
        mKnres.setOnCheckedChangeListener { _, _ ->
            updata()
        }
        mGxh.setOnCheckedChangeListener { compoundButton, isChecked ->
            updata()
        }

    }

    private fun updata() {
        if (isUpdating) return
        // The argument order is the comment switch, a literal "0", the sign-follow switch, the
        // five strings, then the following, fans, recommend and personalization switches. For
        // example, with only mPinlwo on, the call sends "1","0","2", the five strings, then
        // "2","2","2","2".
        presenter.postSystemMessage(Panduan(mPinlwo.isChecked).toString(),"0",Panduan(mAitewo.isChecked).toString(),gkwdsc,sybj,zj,hj,ht,Panduan(mGoengz.isChecked).toString(),Panduan(mGoneFans.isChecked).toString(),Panduan(mKnres.isChecked).toString(),Panduan(mGxh.isChecked).toString())
        // Saves right after the post is sent, before any result arrives, so local values follow
        // the UI even if the post later fails.
        save()
    }
    /**
     * Maps a checked switch to "1" and an unchecked one to "2" and never returns "0".
     * updateGreater treats only "1" as on, so "2" reads back as off.
     */
    private fun Panduan(isaaa :Boolean):String{
        if (isaaa){
            return "1";
        }else{
            return "2";
        }
    }

    override fun updateGreater(result: getPrivacyBean?) {
        Log.d("加载成功通用设置",result.toString())
        if (result != null) {
                gkwdsc =result.public_collection
                sybj =result.collection_note
                zj =result.collection_album
                hj =result.collection_collection
                ht =result.collection_topics
            // Switch values are rebuilt only from an exact "1". Anything else, including null,
            // leaves the switch off. isUpdating keeps the listeners registered in init from
            // posting while the switches are set here.
            isUpdating = true
            mPinlwo.setChecked(result.iscomments.equals("1"))
            mAitewo.setChecked(result.sign_follow.equals("1"))
            mGoengz.setChecked(result.hide_my_following.equals("1"))
            mGoneFans.setChecked(result.hide_my_followers.equals("1"))
            mKnres.setChecked(result.recommend.equals("1"))
            mGxh.setChecked(result.personalization.equals("1"))
            isUpdating = false
            //记录到本地
            mPreferences?.apply {
                // Stores the server strings along with the switch states, whereas save stores only
                // the switch states.
                val edit = edit()
                        edit.putString("gkwdsc", result.public_collection)
                        edit.putString("sybj", result.collection_note)
                        edit.putString("zj", result.collection_album)
                        edit.putString("hj", result.collection_collection)
                        edit.putString("ht", result.collection_topics)
                edit.putBoolean("mAitewo", mAitewo.isChecked)
                edit.putBoolean("mPinlwo", mPinlwo.isChecked)

                edit.putBoolean("mAitewo", mAitewo.isChecked)
                edit.putBoolean("mGoengz", mGoengz.isChecked)
                edit.putBoolean("mGoneFans", mGoneFans.isChecked)
                edit.putBoolean("mKnres", mKnres.isChecked)
                edit.putBoolean("mGxh", mGxh.isChecked)

                edit?.apply {
                    // commit writes synchronously and blocks until the write finishes.
                    commit()
                }
            }
        }
    }

    /**
     * A load failure leaves the switches and string fields as they were.
     */
    override fun updateGreaterError() {

    }

    override fun postSystemSuccess(result: String?) {
        Log.d("加载隐私设置","成功"+result)
    }

    override fun posySystemError() {
        // Reloading lets updateGreater reset the switches to the presenter's values, which can
        // undo the toggle that failed to post.
        presenter.getPrivacySetting()
    }

    override fun onPause() {
        super.onPause()
        // Stores the current switch states whenever the fragment pauses, whether or not a post is
        // pending.
        save()
    }
    /**
     * Writes the six switch booleans under the same keys that getAndInitSwitch reads; the five
     * strings are not stored here.
     */
    fun save(){
        mPreferences?.apply {
            val edit = edit()
            edit.putBoolean("mAitewo", mAitewo.isChecked)
            edit.putBoolean("mPinlwo", mPinlwo.isChecked)

            edit.putBoolean("mAitewo", mAitewo.isChecked)
            edit.putBoolean("mGoengz", mGoengz.isChecked)
            edit.putBoolean("mGoneFans", mGoneFans.isChecked)
            edit.putBoolean("mKnres", mKnres.isChecked)
        edit.putBoolean("mGxh", mGxh.isChecked)


        edit?.apply {
            commit()
        }
    }
    }

    /**
     * Restores the strings and switches from preferences, using "" and false for any missing key.
     * Unlike updateGreater, it does not raise isUpdating while setting the switches.
     */
    fun getAndInitSwitch(){
        gkwdsc = mPreferences?.getString("gkwdsc",""?: "")?: ""
        sybj = mPreferences?.getString("sybj",""?: "")?: ""
        zj = mPreferences?.getString("zj",""?: "")?: ""
        hj = mPreferences?.getString("hj",""?: "")?: ""
        ht = mPreferences?.getString("ht",""?: "")?:""

        mAitewo.isChecked = mPreferences?.getBoolean("mAitewo",false)?: false
        mPinlwo.isChecked = mPreferences?.getBoolean("mPinlwo",false)?: false

        mGoengz.isChecked = mPreferences?.getBoolean("mGoengz",false)?: false
        mGoneFans.isChecked = mPreferences?.getBoolean("mGoneFans",false)?: false
        mKnres.isChecked = mPreferences?.getBoolean("mKnres",false)?: false
        mGxh.isChecked = mPreferences?.getBoolean("mGxh",false) ?: false
        // Posts the restored values and saves them again, so the presenter receives the locally
        // stored state.
        updata()
    }


}
