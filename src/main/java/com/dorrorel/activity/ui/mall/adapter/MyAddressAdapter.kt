/*
 * Renders saved addresses with a name avatar, mobile number, full address and default marker.
 * Edit, delete and set-default taps are passed on as child clicks to the owner's item-child
 * listener. The editMode flag, switched by openEditMode and closeEditMode, decides whether each
 * row's divider and bottom bar appear. Each switch calls notifyDataSetChanged, so every visible
 * row rebinds with the new state.
 */
package com.dorrorel.activity.ui.mall.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.core.newframe.data.Address

class MyAddressAdapter : BaseQuickAdapter<Address, BaseViewHolder>(R.layout.item_my_address) {
    private var editMode: Boolean = false

    fun  openEditMode(){
        editMode = true
        notifyDataSetChanged()
    }

    fun  closeEditMode(){
        editMode = false
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: Address) {
        val tv_head = helper.getView<TextView>(R.id.tv_head)
        val iv_check = helper.getView<ImageView>(R.id.iv_check)
        //设置头像
        when (item.name.length) {
            2 -> {
                tv_head.textSize = 10f
                tv_head.text = item.name
            }
            else -> {
                tv_head.textSize = 12f
                tv_head.text = item.name.subSequence(0, 1)
            }
        }

        helper.setText(com.dorrorel.data.R.id.tv_name, item.name)
        helper.setText(R.id.tv_mobile, item.mobile)
        helper.setVisible(R.id.tv_default, item.isDefault == 1)
        // The parts are joined with no separator, so province, city, county and street run
        // together as one string.
        val builder=StringBuilder()
        builder.append(item.provinceName)
        builder.append(item.cityName)
        builder.append(item.countyName)
        builder.append(item.address)
        helper.setText(R.id.tv_address, builder.toString())

        helper.addOnClickListener(com.dorrorel.activity.R.id.iv_edit) //编辑地址
        helper.addOnClickListener(com.dorrorel.activity.R.id.ll_del)  //删除地址
        helper.addOnClickListener(com.dorrorel.activity.R.id.ll_check) //设置默认

        // isDefault == 1 drives both the tv_default label and this check icon, so the two always
        // agree.
        if (item.isDefault == 1) {
            iv_check.setImageResource(R.drawable.ic_address_check)
        } else {
            iv_check.setImageResource(R.drawable.ic_address_check_none)
        }

        // The divider and bottom bar show only while editMode is true and are removed from layout
        // otherwise.
        helper.setGone(R.id.ll_line,editMode)
        helper.setGone(com.dorrorel.comp.cars.R.id.ll_bottom,editMode)

    }
}
