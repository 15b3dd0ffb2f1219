/*
 * Binds the creator-center row. Its only behaviour is to forward a click on its text view to the
 * listener's onOpenCreatot. The info argument is not read, so a null value binds the same way.
 */
package com.dorrorel.activity.ui.personal.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.data.entity.PersonalInfo

//创作中心
class PCCreatorHolder(parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pc_creator, parent, false)) {
    private val tv_cteatot: TextView by bindView(R.id.tv_cteatot)

    fun onBindView(listener: PCItemClickListener, info: PersonalInfo?){
        tv_cteatot.setOnClick(500) {
            listener.onOpenCreatot()
        }
    }
}
