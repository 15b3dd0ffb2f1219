/*
 * Shows a single "more" row whose clickable area asks the listener to refresh the recommended
 * users; the tap only works after onBindData has registered the handler.
 */
package com.dorrorel.activity.ui.xbb.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.xbb.inter.CommunityUserListener
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.R

import io.reactivex.functions.Consumer

class CommuntiyIrUserRecommendMoreHolder(parent: ViewGroup?) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent?.context).inflate(com.dorrorel.activity.R.layout.layout_post_ir_user_more_item, parent, false)) {

    var listener: CommunityUserListener<Any>? = null

    private val mRlMore : RelativeLayout by bindView(R.id.rl_more)

    fun onBindData(){
        AppUtil.clicks(mRlMore, object : Consumer<Any>{
            override fun accept(t: Any?) {
                // The listener is read at tap time, so a null listener makes the tap do nothing.
                if (listener != null){
                    listener?.onUserRefreshClick()
                }
            }

        })
    }

}
