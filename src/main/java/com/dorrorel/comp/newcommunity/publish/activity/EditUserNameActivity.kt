/*
 * Edits the user's nickname. The text field starts with the "name" intent extra, and the clear
 * button empties it. Save sends the text to presenter.update, but only when the text is not empty.
 * The presenter then calls changeSuccess, which closes the page, or changeError, which shows a
 * failure toast. The label and avatar callbacks are empty here.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.os.Bundle
import android.util.Log

import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityActivityEditUserNameBinding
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

import org.greenrobot.eventbus.EventBus

/**
 * 编辑昵称页
 * */
@RequiresPresenter(UserMessagePresenter::class)
class EditUserNameActivity : AbsActivity<UserMessagePresenter>(), UserMessageInteractor {
    private lateinit var binding: NewCommunityActivityEditUserNameBinding
    private lateinit var name: String
    override fun getNightTheme(): Int {
        return R.style.AppTheme
    }

    override fun getDayTheme(): Int {
        return R.style.AppTheme

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        StatusBarUtil.setLightStatusBar(this, true, false)
        binding = NewCommunityActivityEditUserNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getStringExtra returns null when the extra is missing. Calling toString on that null
        // gives the text "null", which is then prefilled into the field.
        name = intent.getStringExtra("name").toString()


        binding.ivBack.setOnClick {
            onBackPressed()

        }
        binding.edName.setText(name)
        binding.tvSave.setOnClickListener {


            Log.d("修改昵称", binding.edName.text.toString())
            // Only an empty string is rejected. Whitespace such as " " passes and is sent as the
            // new nickname.
            if (binding.edName.text.toString().isEmpty()) {

                ToastUtil.toastShortMessage("昵称不可为空")
            } else {
                // The page does not close here. It waits for changeSuccess or changeError from the
                // presenter.
                presenter.update(binding.edName.text.toString())


            }


        }
        binding.ivChear.setOnClick {


            binding.edName.setText("")

        }

    }

    override fun getLabelSuccess(labelList: List<MyLabel>) {

    }

    override fun userLableMemberInfo(data: ListResponse<userLableBean>) {
    }

    override fun updateMemberInfo(info: MemberInfo) {

    }

    override fun updateAvatarSuccess() {

    }

    /**
     * The nickname update succeeded, so the page closes.
     */
    override fun changeSuccess() {

        finish()
    }

    /**
     * The page stays open after a failure, so the user can edit and save again.
     */
    override fun changeError() {
        ToastUtil.toastShortMessage("修改失败")
    }

    override fun updateXcarMemberInfo(info: XcarMemberInfoBean) {
    }

    override fun updateLabelSuccess() {
    }

    /**
     * Registers obj on bus only if it is not registered yet. EventBus throws when the same
     * subscriber is registered twice.
     */
    fun register(bus: EventBus, obj: Any) {
        if (!bus.isRegistered(obj)) {
            bus.register(obj)
        }
    }
}
