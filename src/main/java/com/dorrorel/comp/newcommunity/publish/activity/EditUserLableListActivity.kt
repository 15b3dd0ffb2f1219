/*
 * Lets the user choose profile labels from a list the presenter loads. onCreate reads the
 * previously chosen labels from the "labels" intent extra and then asks the presenter for all
 * labels. The presenter answers through userLableMemberInfo, which fills the label view and
 * preselects entries whose id matches a previous labels_id. Save joins the selected ids and posts
 * them, and updateLabelSuccess closes the screen. The other interactor callbacks do nothing here.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.os.Bundle
import android.util.Log

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityActivityEditUserLablistBinding
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.MemberInfo
import com.dorrorel.comp.newcommunity.publish.data.MyLabel
import com.dorrorel.comp.newcommunity.publish.data.XcarMemberInfoBean
import com.dorrorel.comp.newcommunity.publish.data.userLableBean
import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.UserMessagePresenter
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.StatusBarUtil

import nucleus5.factory.RequiresPresenter

/**
 * 编辑个人标签界面
 * */
@RequiresPresenter(UserMessagePresenter::class)
class EditUserLableListActivity : AbsActivity<UserMessagePresenter>(), UserMessageInteractor {

    private lateinit var binding: NewCommunityActivityEditUserLablistBinding
    /**
     * Labels chosen earlier, taken from the intent. Stays null when the extra is absent, and then
     * nothing is preselected.
     */
    private var mLabels: List<MyLabel>? = null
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
        binding = NewCommunityActivityEditUserLablistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClick {
            onBackPressed()
        }
        // This is read before getLableList is called at the end of onCreate, so
        // userLableMemberInfo can compare against it.
        mLabels = intent.getParcelableArrayListExtra("labels")
        binding.tvSave.setOnClickListener {

            val dataList = binding.labels.getSelectLabelDatas<userLableBean>()
            // Selected ids 3, 7 and 12 become "3,7,12". With nothing selected this gives an empty
            // string, which is still posted.
            val ids =
                dataList.joinToString(separator = ",") { it.id.toString() } // 使用joinToString函数将id添加到字符串中，并用","分隔
            LogUtils.e("保存标签 $ids")
            // The screen only closes once the presenter calls updateLabelSuccess, so the user
            // stays here if the post does not succeed.
            presenter.postLableString(ids)

        }
        presenter.getLableList()


    }


    val saveLable: ArrayList<String> = ArrayList()
    override fun getLabelSuccess(labelList: List<MyLabel>) {

    }

    fun getLableSuccess(result: List<userLableBean>) {
        Log.d("加载标签list", result.size.toString())

    }

    /**
     * Fills the label view from the loaded list and marks the labels the user already had.
     */
    override fun userLableMemberInfo(data: ListResponse<userLableBean>) {
        // Holds positions in data.list, not label ids. For list ids [5, 8, 9] and previous
        // labels_id 8 and 9, this becomes [1, 2].
        val select = ArrayList<Int>()
        data.list?.forEachIndexed { index, userLableBean ->
            mLabels?.firstOrNull { it.labels_id == userLableBean.id }?.also {
                select.add(index)
            }
        }
        // Each label shows its title. A null data.list is passed straight through to the view.
        binding.labels.setLabels(data.list) { _, _, item -> item.title }
        // The positions index into data.list, so they are applied after that list is set.
        binding.labels.setSelects(select)
    }

    override fun updateMemberInfo(info: MemberInfo) {
    }

    override fun updateAvatarSuccess() {
    }

    override fun changeSuccess() {
    }

    override fun changeError() {
    }

    override fun updateXcarMemberInfo(info: XcarMemberInfoBean) {
    }

    override fun updateLabelSuccess() {
        finish()
    }

}
