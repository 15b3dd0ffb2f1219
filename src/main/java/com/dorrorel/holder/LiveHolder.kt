/*
 * Binds one live-stream feed entry to the item_live row: cover image, title, play count, category
 * and a status badge chosen by the entity's playing code. When the first extra bind argument is
 * true, the row also switches between a play-count layout and a remind-button layout, again keyed
 * on playing. The remind button flips the entity's playNotice value in place and then reports the
 * click to the feed listener, so the listener sees the updated value. The playing and playNotice
 * codes are held as holder fields and compared against the entity on each bind.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.LiveEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setTvCount

/**
 * description：  直播列表holder
 */
class LiveHolder(context: Context?, parent: ViewGroup?) : BaseFeedHolder<LiveEntity>(
    LayoutInflater.from(context).inflate(R.layout.item_live, parent, false)
) {

    /**
     * Child views of the inflated item_live layout, resolved by id through bindView.
     */
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvLivePlayNum: TextView by bindView(R.id.tv_live_play_num)
    private val mTvType: TextView by bindView(R.id.tv_live_type)
    private val mTvLiveStatus: TextView by bindView(R.id.tv_live_status)
    private val mTvTitle: TextView by bindView(R.id.tv_title)
    private val mLiveRemind: TextView by bindView(R.id.tv_live_remind)
    private val mLiveIcon: TextView by bindView(R.id.tv_live_icon)
    private val mLiveInfo: TextView by bindView(R.id.tv_live_play_info)

    /**
     * Codes matched against LiveEntity.playing: 1 is live now, 0 is upcoming, 2 is ended. Any
     * other value leaves the status badge as a previous bind set it.
     */
    val STATUS_START: Int = 1 // 直播  正在播放
    var STATUS_NOTICE: Int = 0 // 直播 即将播放
        private set
    val STATUS_FINISH: Int = 2 // 直播 播放结束

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: LiveEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        // A null entity binds nothing, so the row keeps whatever a previous bind left in its
        // views.
        data?.also {
            // Only the first URL is shown. An empty or null list keeps the previous image.
            if (!it.imageUrlList.isNullOrEmpty()) {
                mSdv.setImageURI(it.imageUrlList?.get(0))
            }
            mTvTitle.text = it.title
            setTvCount(mTvLivePlayNum, it)

            mTvType.text = it.categoryName
            // Badge text, colour, background and left icon all come from the playing code.
            setLiveStatusBtn(itemView.context, it.playing, mTvLiveStatus)
            // The first extra argument is read as a Boolean flag for the remind area. Null or
            // false skips initRemindBtnStatus, so those views keep their previous visibility.
            if (args[0] != null) {
                val isShowRemind = args[0] as Boolean
                if (isShowRemind)
                    initRemindBtnStatus(itemView.context, it, listener)
            }

        }
    }

    private fun initRemindBtnStatus(
        context: Context,
        entity: LiveEntity,
        listener: BaseFeedListener<BaseFeedEntity>?
    ) {
        // Any code other than upcoming (0), such as live or ended, shows the icon, category and
        // play count, and hides the remind button and start-time text.
        if (entity.playing != STATUS_NOTICE) {
            mLiveIcon.visibility = View.VISIBLE
            mTvType.visibility = View.VISIBLE
            mLiveRemind.visibility = View.GONE
            mLiveInfo.visibility = View.GONE
            mTvLivePlayNum.visibility = View.VISIBLE

        } else {
            mLiveInfo.visibility = View.VISIBLE
            mTvLivePlayNum.visibility = View.GONE
            // Upcoming streams replace the play count with a start-time line formatted from
            // playTime. They also show the remind button, styled by playNotice.
            mLiveInfo.text = context.resources.getString(R.string.text_live_start_notice,  entity.playTime)


            mLiveIcon.visibility = View.GONE
            mTvType.visibility = View.GONE
            mLiveRemind.visibility = View.VISIBLE

            initRemindStatus(entity.playNotice, context)

        }


        // Pressing remind toggles playNotice between 1 and 0 on the entity itself. It then reports
        // inner-click code 10 with the pressed view and the adapter position. The button's look is
        // not redrawn here, and with no listener the press changes nothing.
        mLiveRemind.setOnClickListener {
            if (listener != null) {
                if (entity.playNotice == NOTIFY_STATUS_OPEN)
                    entity.playNotice = NOTIFY_STATUS_CLOSED
                else if (entity.playNotice == NOTIFY_STATUS_CLOSED)
                    entity.playNotice = NOTIFY_STATUS_OPEN
                listener.onItemInnerClick(10, it, adapterPosition, entity, null)
            }
        }
    }

    /**
     * Values of LiveEntity.playNotice: 1 means a reminder is set, 0 means none.
     */
    val NOTIFY_STATUS_OPEN: Int = 1          //直播已经 开启提醒
    var NOTIFY_STATUS_CLOSED: Int = 0          //直播已经 关闭提醒
        private set

    private fun initRemindStatus(isPlayNotice: Int, context: Context) {//提醒播放状态
        // 0 (no reminder) gives a blue button with the open icon and the remind text, with
        // isClickable true. Every other value gives a grey button with the closed icon and the
        // reminded text, with isClickable false.
        if (isPlayNotice == 0) {
            mLiveRemind.setBackgroundResource(R.drawable.drawable_blue_frame)
            mLiveRemind.setTextColor(context.resources.getColor(R.color.color_button_result_check_pressed))
            mLiveRemind.setCompoundDrawablesWithIntrinsicBounds(
                context.resources.getDrawable(R.drawable.ic_live_notify_open),
                null,
                null,
                null
            )
            mLiveRemind.isClickable = true
            mLiveRemind.text = context.getString(R.string.text_live_remind)
        } else {
            mLiveRemind.setBackgroundResource(R.drawable.drawable_grey_frame)
            mLiveRemind.setTextColor(context.resources.getColor(R.color.color_text_secondary))
            mLiveRemind.setCompoundDrawablesWithIntrinsicBounds(
                context.resources.getDrawable(R.drawable.ic_live_notify_closed),
                null,
                null,
                null
            )
            mLiveRemind.text = context.getString(R.string.text_live_reminded)
            mLiveRemind.isClickable = false
        }
    }

    /**
     * 绑定直播状态
     */
    private fun setLiveStatusBtn(context: Context, i: Int, mTvLiveStatus: TextView) {

        if (i == STATUS_NOTICE) {
            mTvLiveStatus.text = context.getString(R.string.text_live_notice)
            mTvLiveStatus.setTextColor(ThemeUtil.getColor(context, R.color.color_text_white))
            mTvLiveStatus.setBackgroundResource(R.drawable.ic_live_notice_bg)
            mTvLiveStatus.setCompoundDrawablesWithIntrinsicBounds(
                ThemeUtil.getItDrawable(
                    context,
                    R.drawable.ic_dot_white
                ), null, null, null
            )

        } else if (i == STATUS_START) {
            mTvLiveStatus.text = context.getString(R.string.text_live_start)
            mTvLiveStatus.setTextColor(ThemeUtil.getColor(context, R.color.color_green))
            mTvLiveStatus.setBackgroundResource(R.drawable.bg_live)
            mTvLiveStatus.setCompoundDrawablesWithIntrinsicBounds(
                context.resources?.getDrawable(R.drawable.ic_live_green), null, null, null
            )

        } else if (i == STATUS_FINISH) {
            mTvLiveStatus.text = context.resources?.getString(R.string.text_live_finish)
            mTvLiveStatus.setTextColor(ThemeUtil.getColor(context, R.color.color_orange))
            mTvLiveStatus.setBackgroundResource(R.drawable.bg_live)
            mTvLiveStatus.setCompoundDrawablesWithIntrinsicBounds(
                context.resources?.getDrawable(R.drawable.ic_dot_orange), null, null, null
            )
        }
    }

}
