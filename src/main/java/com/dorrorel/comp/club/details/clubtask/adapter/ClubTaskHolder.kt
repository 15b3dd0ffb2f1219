/*
 * Inflates one task row and fills it from a TaskItem: the title joined with the progress, a reward
 * line built from the score, and a status label. Status 2 gets a blue claim button that calls
 * onGetAwardClick. Every other status shows a grey label with no click handler.
 */
package com.dorrorel.comp.club.details.clubtask.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.entity.TaskItem
import com.dorrorel.core.utils.ShapeUtils

class ClubTaskHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_club_task, parent, false)) {
    private val tvTitle: TextView by bindView(R.id.tv_title)
    private val tvDescribe: TextView by bindView(R.id.tv_describe)
    private val tvTaskStatus: TextView by bindView(R.id.tv_task_status)

    fun onBindView(data: TaskItem?, listener: ClubTaskAdapter.ClubTaskItemClickListener) {
        // A null item leaves the views as the previous bind set them.
        if (data != null) {
            // Plain string join with no separator between title and progress.
            tvTitle.text = data.title + data.progress
            tvDescribe.text = itemView.context.resources.getString(R.string.text_task_award_description, data.score.toString())

            // Holders are reused, so an earlier claim handler is dropped before this bind decides
            // whether to set a new one.
            tvTaskStatus.setOnClickListener(null)
            if (data.status == 1) {// 未完成
                // The corner radius is 4 dp converted to pixels, and the same shape is used in
                // every branch.
                tvTaskStatus.background = ShapeUtils.getRoundRectDrawable(4.dp2px(), itemView.context.resources.getColor(R.color.color_button_disabled), true, 0)
                tvTaskStatus.setTextColor(itemView.context.resources.getColor(R.color.color_7A848D))
                tvTaskStatus.text = itemView.context.resources.getString(R.string.text_task_unfinished)
            } else if (data.status == 2) {// 可领取
                tvTaskStatus.background = ShapeUtils.getRoundRectDrawable(4.dp2px(), itemView.context.resources.getColor(R.color.color_0088FF), true, 0)
                tvTaskStatus.setTextColor(itemView.context.resources.getColor(R.color.color_text_white))
                tvTaskStatus.text = itemView.context.resources.getString(R.string.text_task_get)
                tvTaskStatus.setOnClick {
                    // position is read when the click happens, not when the row is bound.
                    listener.onGetAwardClick(data, position, data.score)
                }
            } else {// 已领取
                // Any status other than 1 or 2 lands here.
                tvTaskStatus.background = ShapeUtils.getRoundRectDrawable(4.dp2px(), itemView.context.resources.getColor(R.color.color_button_disabled), true, 0)
                tvTaskStatus.setTextColor(itemView.context.resources.getColor(R.color.color_C0C4CC))
                tvTaskStatus.text = itemView.context.resources.getString(R.string.text_task_finish)
            }
        }
    }

}
