/*
 * Binds a feed entry that is an XbbEntity into a RecyclerView row inflated from item_xbb_long,
 * showing the author header, badges, follow button, a single cover image, title text with
 * clickable links, a top label or divider, and the location. onBindView stores the entity in
 * mData, calls initClick to attach listeners, and then fills the views. The avatar, name and
 * follow listeners read mData when clicked, so they act on whichever entry is currently bound.
 * Link and follow clicks go to the BaseFeedListener as onItemInnerClick with codes 5 and 6, and a
 * click on the title text goes to onItemClick.
 */
package com.dorrorel.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.XbbEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.base.XbbLogo
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class XbbLongHolder(context: Context, parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(
    LayoutInflater.from(context).inflate(R.layout.item_xbb_long, parent, false)
) {
    // 用户基本信息部分
    private val mSdvIcon: SimpleDraweeView by bindView(R.id.avatar)
    private val mIvVip: ImageView by bindView(R.id.iv_vip)
    private val mTvName: TextView by bindView(R.id.header_name)
    private val mTvLevel: TextView by bindView(R.id.header_time)
    private val mLlFocus: LinearLayout by bindView(R.id.ll_focus)
    private val mIvFocus: ImageView by bindView(R.id.iv_focus_header)
    private val mTvFocus: TextView by bindView(R.id.tv_focus_header)
    private val mIvDelete: ImageView by bindView(R.id.iv_delete_header)
    private val mRlConfirmDelete: RelativeLayout by bindView(R.id.rl_confirm_delete_header)
    private val mIvEssence: ImageView by bindView(R.id.iv_essence)
    private val mIvEditorSelection: ImageView by bindView(R.id.iv_editor_selection)
    private val mProgress: ProgressBar by bindView(R.id.progress)

    // 内容部分
    private var mData: XbbEntity? = null
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvDes: LinksClickableTextView by bindView(R.id.tv_des)

    // 定位部分
    private val mLinearLoc: LinearLayout by bindView(R.id.linear_location)
    private val mTvLoc: TextView by bindView(R.id.tv_location)
    private val mDivider: View by bindView(R.id.divider)
    private val mTvBottomLabel: TextView by bindView(R.id.tv_bottom_label)

    @SuppressLint("SetTextI18n")
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        itemView.apply {
            // Data that is not an XbbEntity leaves every view and mData as they were.
            if (data is XbbEntity) {
                mData = data
                // mData is assigned just before this call, so the listeners it installs can read
                // the new entry.
                initClick(adapter, listener, data)
                // The delete controls are hidden and the progress bar is made invisible on every
                // bind, because a recycled row may still show them from an earlier entry.
                mIvDelete.visibility = View.GONE
                mRlConfirmDelete.visibility = View.GONE
                mProgress.visibility = View.INVISIBLE
                mSdvIcon.let {
                    it.setImageURI(data.headPortrait)
                    mIvVip.visibility = if (data.isVip) View.VISIBLE else View.INVISIBLE
                    mTvName.text = data.userName
                    // An empty level string hides the level view entirely, so it takes up no
                    // space.
                    if (data.xbbLevel.isEmpty()) {
                        mTvLevel.visibility = View.GONE
                    } else {
                        mTvLevel.visibility = View.VISIBLE
                        mTvLevel.text = data.xbbLevel
                    }
                }
                val logoType = data.logoType
                // The editor-selection logo shows both badges, the essence logo shows only the
                // essence badge, and any other logo type hides both.
                if (logoType == XbbLogo.LOGO_EDITOR_SELECTION.type) { // 编辑精选，同时显示精选标签和编辑精选
                    mIvEssence.visibility = View.VISIBLE
                    mIvEditorSelection.visibility = View.VISIBLE
                } else if (logoType == XbbLogo.LOGO_ESSENCE.type) {// 精选
                    mIvEssence.visibility = View.VISIBLE
                    mIvEditorSelection.visibility = View.GONE
                } else { // 隐藏标识
                    mIvEssence.visibility = View.GONE
                    mIvEditorSelection.visibility = View.GONE
                }

                // 如果该条帖子属于当前用户，则不显示关注信息
                if (LoginUtil.getInstance().uid == data.uid.toString()) {
                    mLlFocus.visibility = View.GONE
                } else {
                    mLlFocus.visibility = View.VISIBLE
                }
                showFollowStatus(context, data.isFollowed)
                mSdv.apply {
                    // The failure image and the placeholder use the same themed resource, and it
                    // is looked up once for each call.
                    this.hierarchy.setFailureImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
                    this.hierarchy.setPlaceholderImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
                    val imageList = data.imageUrlList
                    // Only the first URL is shown; with three URLs, only imageList[0] loads, and a
                    // null or empty list shows the placeholder as the actual image.
                    if (imageList.isNullOrEmpty()) {
                        this.setActualImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
                    } else this.setImageURI(imageList[0])
                }
                // Span clicks pass inner-click code 5 together with the span's type and params, in
                // place of a view position.
                mTvDes.setText(data.title, object : LinksClickableTextView.SpanClickListener {
                    override fun onClick(view: View, type: Int, params: String?) {
                        // 5: 内容中的链接点击
                        listener?.onItemInnerClick(5, view, type, data, params)
                    }
                })
                // The click is forwarded only when view.click() returns non-null, and it reports
                // the holder's current adapterPosition.
                mTvDes.setOnClickListener { view ->
                    view.click()?.let {
                        listener?.onItemClick(adapter, view, adapterPosition, data)
                    }
                }
                // 显示置顶
                if (data.isTop) {
                    // Pinned entries show the themed top label; the divider is not changed in this
                    // branch.
                    mTvBottomLabel.visibility = View.VISIBLE
                    mTvBottomLabel.text = context.getString(R.string.text_type_top)
                    mTvBottomLabel.setTextColor(ThemeUtil.getColor(context, R.color.color_blue_normal, R.color.color_blue_normal))
                    mTvBottomLabel.setBackgroundResource(ThemeUtil.getResourcesId(context, R.drawable.bg_top_label_primary, R.drawable.bg_top_label_primary))
                } else {
                    (args[0] as Boolean?)?.apply {
                        if (this) mDivider.visibility = View.VISIBLE
                        else mDivider.visibility = View.GONE
                    }
                    mTvBottomLabel.visibility = View.GONE
                }

                // 地址栏
                if (data.location.isNotEmpty()) {
                    // A non-empty location shows the location row with its text; an empty one
                    // hides the whole row.
                    mLinearLoc.visibility = View.VISIBLE
                    mTvLoc.text = data.location
                } else mLinearLoc.visibility = View.GONE
                // 足迹
                footPrint(context, data.type, data.id, mTvDes)
            }
        }
    }

    override fun initClick(adapter: RecyclerView.Adapter<*>?, listener: BaseFeedListener<BaseFeedEntity>?, data: BaseFeedEntity) {
        // The base class sets up its own listeners first, and the ones below are added to the
        // header and follow views.
        super.initClick(adapter, listener, data)
        // The avatar and the name open the same personal page, using the uid as a string and the
        // user name from mData.
        mSdvIcon.setOnClickListener { view ->
            view.click()?.let {
                mData?.apply {
                    view.context.personalPage(uid.toString(), userName)
                }
            }
        }
        mTvName.setOnClickListener { view ->
            view.click()?.let {
                mData?.apply {
                    view.context.personalPage(uid.toString(), userName)
                }
            }
        }

        // The follow click passes code 6, the progress bar, the adapter position, the entity and
        // the follow layout, so the listener can show progress and update that layout.
        mLlFocus.setOnClickListener { view ->
            view.click()?.let {
                // 6: 关注按钮点击
                listener?.onItemInnerClick(6, mProgress, adapterPosition, mData, mLlFocus)
            }
        }
    }

    /**
     * 不同的关注状态
     *
     * @param type 关注状态
     */
    private fun showFollowStatus(context: Context, type: Int) {
        // Values 0 and 2 give the same add-follow look, 1 means already followed, and 3 means
        // following each other. Any other value leaves the previous text, icon and color in place.
        // Only case 1 sets the icon's visibility.
        when (type) {
            0 -> {
                mTvFocus.text = context.resources.getText(R.string.text_xbb_add_focus)
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_xbb_focus_selector, R.drawable.ic_xbb_focus_selector))
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal))
            }
            1 -> {
                mIvFocus.visibility = View.VISIBLE
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_xbb_focused_single, R.drawable.ic_xbb_focused_single))
                mTvFocus.text = context.resources.getText(R.string.text_xbb_has_focus)
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary))
            }
            3 -> {
                mTvFocus.text = context.resources.getText(R.string.text_follow_each_other)
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_xbb_both_focus, R.drawable.ic_xbb_both_focus))
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary))
            }
            2 -> {
                mTvFocus.text = context.resources.getText(R.string.text_xbb_add_focus)
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_xbb_focus_selector, R.drawable.ic_xbb_focus_selector))
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal))
            }
            else -> {
            }
        }
    }
}
