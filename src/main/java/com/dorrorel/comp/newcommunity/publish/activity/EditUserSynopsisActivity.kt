/*
 * Lets the user edit one line of profile text and send it to the server through
 * UserMessagePresenter. The field is filled from the "name" extra, and tapping save passes its
 * text to presenter.changeJianj. The presenter then calls back through UserMessageInteractor:
 * changeSuccess or updateLabelSuccess closes the screen, and changeError shows a toast and keeps
 * it open.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.os.Bundle
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityActivityEditUserJianjBinding
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.MemberInfo
import com.dorrorel.comp.newcommunity.publish.data.MyLabel
import com.dorrorel.comp.newcommunity.publish.data.XcarMemberInfoBean
import com.dorrorel.comp.newcommunity.publish.data.userLableBean
import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.UserMessagePresenter
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.ToastUtil
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(UserMessagePresenter::class)
class EditUserSynopsisActivity : AbsActivity<UserMessagePresenter>(), UserMessageInteractor {
    private lateinit var binding:NewCommunityActivityEditUserJianjBinding
    /**
     * Holds the text the screen opened with. It is assigned in onCreate before any click can read
     * it.
     */
    private lateinit var name:String
    override fun getDayTheme() = R.style.AppTheme
    override fun getNightTheme() = R.style.AppTheme
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        StatusBarUtil.setLightStatusBar(this, true, false)
        binding = NewCommunityActivityEditUserJianjBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClick {
            onBackPressed()
        }
        // A missing "name" extra is null and leaves the field empty.
        name = intent.getStringExtra("name") ?: ""
        binding.edName.setText(name)
        binding.tvSave.setOnClickListener { v ->
            if(binding.edName.text.toString().equals("")){
                presenter.changeJianj("\n")
            }else{
                presenter.changeJianj(binding.edName.text.toString())
            }

        }
    }

    override fun updateMemberInfo(info: MemberInfo) {

    }

    override fun updateXcarMemberInfo(info: XcarMemberInfoBean) {

    }

    override fun userLableMemberInfo(data: ListResponse<userLableBean>) {
    }


    /**
     * The screen closes without setting a result, so the caller gets the default result code.
     */
    override fun changeSuccess() {
       finish()
    }

    /**
     * The activity stays open with the edited text still in place, so tapping save again retries
     * with the same input.
     */
    override fun changeError() {
        ToastUtil.toastShortMessage("修改失败")

    }



    override fun updateAvatarSuccess() {
    }

    override fun updateLabelSuccess() {
        finish()
    }

    override fun getLabelSuccess(labelList: List<MyLabel>) {
    }
}
