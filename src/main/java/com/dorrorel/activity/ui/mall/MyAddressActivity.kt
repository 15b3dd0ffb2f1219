/*
 * Shows the user's saved shipping addresses in a list and lets them add, edit, delete or set a
 * default one. The presenter loads the list in initData. Each delete or set-default response asks
 * it to reload, and so does any event tagged REFRESH_MY_ADDDRESS_List; responseAddressList then
 * swaps the adapter data and the empty view. The title-bar manage button toggles editMode, which
 * the adapter follows through openEditMode and closeEditMode. mAddressList keeps the last loaded
 * list so click handlers can look up rows by position.
 */
package com.dorrorel.activity.ui.mall

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.mall.adapter.MyAddressAdapter
import com.dorrorel.activity.ui.mall.mvp.MyAddressContract
import com.dorrorel.activity.ui.mall.mvp.MyAddressPresenter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.core.newframe.baseactivity.BaseMvpActivity
import com.dorrorel.core.newframe.data.Address
import com.dorrorel.core.newframe.eventbus.EventMessageBean
import com.dorrorel.core.utils.ToastUtil
import java.io.Serializable

/**
 * 我的收货地址
 */
class MyAddressActivity : BaseMvpActivity<MyAddressContract.View,MyAddressContract.Presenter>(),MyAddressContract.View {

    private  var mTvManage:TextView? = null

    /**
     * True while rows are in edit mode; responseAddressList reads it so that after a reload the
     * button label matches the adapter state.
     */
    private var editMode = false

    private val adapter: MyAddressAdapter = MyAddressAdapter()

    /**
     * Last list from the presenter; item clicks index into it by adapter position, so it must be
     * replaced whenever the adapter gets new data.
     */
    var mAddressList:List<Address> = mutableListOf()

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.page_title).findViewById<TextView>(R.id.title_txt).text = "我的收货地址"
        mTvManage = findViewById(R.id.title_share)
        findViewById<RecyclerView>(R.id.rv_address_list).addItemDecoration(SpacingDecoration(dp2px(0), dp2px(8), true))
        findViewById<RecyclerView>(R.id.rv_address_list).adapter = adapter


    }

    override fun responseAddressList(addressList: List<Address>) {
        // An empty list shows the empty view and hides the manage button.
        if (addressList?.size==0){
            findViewById<ConstraintLayout>(R.id.empty_view).visibility = View.VISIBLE
            mTvManage?.visibility = View.GONE
            mAddressList = addressList
            adapter.setNewData(addressList)
        }else{
            findViewById<ConstraintLayout>(R.id.empty_view).visibility = View.GONE
            addressList?.let {
                mAddressList = it
            }
            mTvManage?.visibility = View.VISIBLE
            adapter.setNewData(addressList)
            // Re-apply the label for the current mode, because the button may have been hidden and
            // shown again.
            if (editMode){
                mTvManage?.text = "完成"
                mTvManage?.setTextColor(resources.getColor(R.color.color_ff530b))
            }else {
                mTvManage?.text = "管理"
                mTvManage?.setTextColor(resources.getColor(R.color.color_181818))
            }

        }

    }

    override fun responseDeleteAddress(data: Any) {
        mPresenter?.requestAddressList()
    }

    override fun responseSetDefault(data: Any) {
        mPresenter?.requestAddressList()
    }

    override fun initData() {
        mPresenter?.requestAddressList()
    }

    override fun onClickListener() {
        findViewById<TextView>(R.id.add_address).setOnClickListener {
            // Ten saved addresses is the cap; once it is reached, the add screen is not opened.
            if (mAddressList.size==10){
                ToastUtil.toastShortMessage("最多填写10个收货地址")
            }else{
                val intent = Intent(this, AddAddressActivity::class.java)
                // Passes true as the default extra only when no address exists yet, e.g. size 0
                // gives true and size 3 gives false.
                intent.putExtra("default",mAddressList.size==0)
                startActivity(intent) }
        }
        mTvManage?.setOnClickListener {
            if (editMode){
                editMode = false
                adapter.closeEditMode()
                mTvManage?.text = "管理"
                mTvManage?.setTextColor(resources.getColor(R.color.color_181818))
            }else {
                editMode = true
                adapter.openEditMode()
                mTvManage?.text = "完成"
                mTvManage?.setTextColor(resources.getColor(R.color.color_ff530b))
            }
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->

            val addressBean = mAddressList[position]
            when(view?.id){
                R.id.ll_del->{
                    // The delete request is sent only after the user confirms in the popup; no
                    // cancel listener is given, so cancelling does nothing.
                    XPopup.Builder(this@MyAddressActivity)
                            .isDestroyOnDismiss(true)
                            .asConfirm("确认要删除该地址吗?", "",
                                    "取消", "删除",
                                    OnConfirmListener { mPresenter?.requestDeleteAddress(addressBean.id) }, null, false, R.layout.add_address_confirm_delete)
                            .show();
                }
                R.id.ll_check->{
                    // Only a row whose isDefault is 0 triggers a request.
                    if (addressBean.isDefault == 0){
                       mPresenter?.requestSetDefault(addressBean.id)
                    }
                }
                R.id.iv_edit->{
                    val intent = Intent(this@MyAddressActivity, AddAddressActivity::class.java)
                    intent.putExtra("Address",addressBean as Serializable)
                    startActivity(intent)
                }
            }

        }
    }

    override fun createPresenter(): MyAddressContract.Presenter = MyAddressPresenter()

    override fun getEventMessage(event: EventMessageBean) {
        // Reloads the list when an event with this exact tag arrives; useEventBus returning true
        // enables this.
        if (event.tag == "REFRESH_MY_ADDDRESS_List") {
          mPresenter?.requestAddressList()
        }

    }

    override fun getLayout()= R.layout.activity_my_address

    override fun useEventBus()=true



}
