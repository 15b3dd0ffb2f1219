/*
 * Binds one browsing-history entry to a swipeable list row, showing its image, parsed title, tag
 * and a play icon for video types. For self-media entries it also shows an author portrait, an
 * authentication badge and the author's name. The holder reads isEdit on every bind to choose
 * between selection mode and normal navigation. Row taps, radio-button taps and author taps all go
 * to the optional HistoryContentListener. Delete-button taps go through the adapter's child-click
 * mechanism, which is registered in init.
 */
package com.dorrorel.activity.ui.user.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.TYPE_HISTORY_VIDEO
import com.dorrorel.activity.ui.user.TYPE_SELF_MEDIA
import com.dorrorel.activity.ui.user.TYPE_SELF_MEDIA_VIDEO
import com.dorrorel.activity.ui.user.adapter.HistoryContentAdapter
import com.dorrorel.activity.ui.user.interactor.HistoryContentListener
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.setSelfMediaAuthenticationIcon
import com.dorrorel.data.entity.HistoryEntity
import com.dorrorel.holder.R as HolderR
import com.dorrorel.lib.widgets.view.CompatRadioButton
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.recyclerview.view.SwipeItemLayout
import com.dorrorel.lib.widgets.view.vp.expression.Expressions

/**
 * Inflates its row layout from the parent's context with attachToRoot false, so the RecyclerView
 * stays in charge of adding the view.
 */
class HistoryContentHolder(adapter: HistoryContentAdapter, parent: ViewGroup?, var onHistoryContentListener: HistoryContentListener?) : BaseHolder(adapter as BaseQuickAdapter<HistoryEntity, BaseViewHolder>, LayoutInflater.from(parent?.context).inflate(R.layout.item_history_content_index, parent, false)), RecyclerHolderBinder<HistoryEntity> {
    private val mContentContainer by bindView<SwipeItemLayout>(HolderR.id.rl_content)
    private val mSdv: SimpleDraweeView by bindView(com.dorrorel.comp.db.R.id.sdv)
    private val mTvTitle: TextView by bindView(com.dorrorel.data.R.id.tv_title)
    private val mTvTag: TextView by bindView(com.dorrorel.comp.club.R.id.tv_tag)
    private val mIvVideoIcon: ImageView by bindView(R.id.iv_video_play)
    internal val mCrb: CompatRadioButton by bindView(R.id.crb)
    private val mSdvPortraitContainer: RelativeLayout by bindView(R.id.rl_sdv_portrait)
    private val mSdvPortrait: SimpleDraweeView by bindView(R.id.sdv_portrait)
    private val mIvAuthentication: ImageView by bindView(R.id.iv_authentication)
    private val mTvAuthor: TextView by bindView(R.id.tv_author)

    /**
     * Visibility of the radio button follows this only when a row is rebound, but the row click
     * listener reads it at tap time.
     */
    var isEdit = false

    init {
        // Registers the delete button so its taps reach the adapter's child-click callback instead
        // of the row's click listener.
        addOnClickListener(R.id.iv_delete)
    }

    override fun onBindView(context: Context?, data: HistoryEntity?) {
        // A null context or entry leaves the row showing whatever the previous bind set, since
        // nothing is reset.
        if (context == null || data == null)
            return
        mSdv.setImageURI(data.imageUrl)
        // The title's current text size, truncated to an Int, is passed as the size argument for
        // expression parsing.
        mTvTitle.text = Expressions.parseExpressions(context, data.title, mTvTitle.textSize.toInt())
        mTvTag.text = data.tag
        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not they
        // are videos.
        mIvVideoIcon.visibility = if (data.type == TYPE_HISTORY_VIDEO ||
                data.type == TYPE_SELF_MEDIA_VIDEO ||
                data.type == 21)
            View.VISIBLE
        else View.INVISIBLE

        mCrb.visibility = if (isEdit) View.VISIBLE else View.GONE
        mCrb.isChecked = data.isSelect
        // In edit mode, the radio button is set to the negation of the old isSelect before the
        // entry is flipped, so both end in step, and then onSelectClick is called. Otherwise, the
        // entry goes to setItemClick.
        mContentContainer.setOnClickListener {
            if (isEdit) {
                mCrb.isChecked = !data.isSelect
                data.isSelect = !data.isSelect
                onHistoryContentListener?.onSelectClick()
            } else {
                onHistoryContentListener?.setItemClick(data)
            }
        }

        isSelfMediaData(context, data)
        // Performs the same toggle as a row tap in edit mode, but without checking isEdit.
        mCrb.setOnClickListener {
            mCrb.isChecked = !data.isSelect
            data.isSelect = !data.isSelect
            onHistoryContentListener?.onSelectClick()
        }
        mSdvPortraitContainer.setOnClickListener { toPersonalPage(it, data) }
        mTvAuthor.setOnClickListener { toPersonalPage(it, data) }
    }

    internal fun toPersonalPage(view:View,data: HistoryEntity?) {
        // Returns early for a null entry and also when the view's click() helper gives null.
        if (data == null || view.click() == null) {
            return
        }
        onHistoryContentListener?.onUserClick(data)
    }

    private fun isSelfMediaData(context: Context?, data: HistoryEntity) {
        // Only TYPE_SELF_MEDIA and TYPE_SELF_MEDIA_VIDEO show author info. Every other type hides
        // the portrait and name with GONE, so they take no space.
        if (data.type != TYPE_SELF_MEDIA && data.type != TYPE_SELF_MEDIA_VIDEO) {
            mSdvPortraitContainer.visibility = View.GONE
            mTvAuthor.visibility = View.GONE
        } else {
            mSdvPortraitContainer.visibility = View.VISIBLE
            mTvAuthor.visibility = View.VISIBLE
            mSdvPortrait.setImageURI(data.authorPic)
            mIvAuthentication.setSelfMediaAuthenticationIcon(context,data.mediaLevel,false)
            mTvAuthor.text = data.authorName
        }
    }
}
