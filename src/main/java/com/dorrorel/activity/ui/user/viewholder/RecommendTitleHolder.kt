/*
 * Header row of the recommended-user list. Its only behaviour is to post a RefreshUsersEvent when
 * the refresh text is tapped, and subscribers do the reload.
 */
package com.dorrorel.activity.ui.user.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.Event.RecommendUserEvent
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.basic.utils.bindView

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

class RecommendTitleHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_user_title, parent, false)) {

    private val mTvRefresh by bindView<TextView>(R.id.tv_refresh)

    fun bindData() {

        // The listener is registered here, not in the constructor, so it is set again on every
        // bind.
        AppUtil.clicks(mTvRefresh, Consumer<Any> { EventBus.getDefault().post(RecommendUserEvent.RefreshUsersEvent()) })
    }
}
