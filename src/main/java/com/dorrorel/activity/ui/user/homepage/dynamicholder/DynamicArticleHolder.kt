/*
 * Binds an article item to a list row: it inflates the row layout and fills the header, title,
 * first image, label, relay area, deleted-state style and picture-comment area. Callers set the
 * time and header show type before a bind. Each bind then copies the author fields into one reused
 * PostEntity for the header. Clicks on the title and relay text go to the feed listener.
 */
package com.dorrorel.activity.ui.user.homepage.dynamicholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.ArticleEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

class DynamicArticleHolder(parent: ViewGroup) : BaseDynamicHolder<ArticleEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_dynamic_article, parent, false)) {
    /**
     * Stays null until setShowType is called, and the header then gets null on every bind.
     */
    private var headerShowType: PostHeaderLayout.ShowType? = null
    private var isDelete = false
    private val mHeader: PostHeaderLayout by bindView(R.id.layout_header)
    private val mTvTitle: LinksClickableTextView by bindView(com.dorrorel.data.R.id.tv_title)
    private val mSdv: SimpleDraweeView by bindView(com.dorrorel.comp.db.R.id.sdv)
    private val mLlContent: LinearLayout by bindView(com.dorrorel.holder.R.id.ll_content)
    private val mRelayContent: ExpandableTextView by bindView(R.id.relay_content)
    private val mTvRelayWhole: TextView by bindView(R.id.tv_relay_whole)
    private val mLlRelayContent: LinearLayout by bindView(R.id.ll_relay_content)
    private val mLabel: TextView by bindView(R.id.tv_type_label)
    private val mLlDelete: LinearLayout by bindView(com.dorrorel.comp.club.R.id.ll_delete)
    private val ivDeleteIcon: ImageView by bindView(R.id.iv_delete_icon)
    private val tvDeleteDesc: TextView by bindView(R.id.tv_delete_desc)
    private val llImgexplain: LinearLayout by bindView(R.id.ll_imgexplain)
    private val tvImgexplain: TextView by bindView(R.id.tv_imgexplain)
    private val tvImge: TextView by bindView(R.id.tv_imge)
    /**
     * One instance is reused and rewritten by each bind, so fields that buldPostData does not set
     * keep their earlier values.
     */
    var mPData = PostEntity()
    private var mTime: String = ""

    /**
     * If data is null nothing is rebound, and the views keep what they showed for the last item.
     */
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: ArticleEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {

        data?.let { dt ->
            mHeader.setShowLevel(true)
            mHeader.setShowType(headerShowType)
            // Uses the time from setTime, or an empty string if it was never set.
            mHeader.bindData(buldPostData(dt), listener, adapterPosition)

            mTvTitle.visibility = View.VISIBLE
            mTvTitle.setText(dt.title, object : LinksClickableTextView.SpanClickListener {
                override fun onClick(view: View, position: Int, url: String) {
                    // Link spans inside the title report the fixed code 5 together with the
                    // clicked url.
                    listener?.onItemInnerClick(5, view, position, dt, url)
                }
            })
            mTvTitle.setOnClickListener {
                // The listener is told only when click(it) returns non-null, and otherwise the tap
                // is dropped.
                click(it) ?: return@setOnClickListener
                listener?.onItemClick(adapter, it, adapterPosition, data)
            }
            mRelayContent.setOnClickListener {
                click(it) ?: return@setOnClickListener
                listener?.onItemClick(adapter, it, adapterPosition, data)
            }

            // Only the first url is shown. With a null or empty list, mSdv is not set on this
            // bind.
            if (dt.imageUrlList?.isNotEmpty() == true) {
                mSdv.setImageURI(dt.imageUrlList?.get(0))
            }
            mLabel.text = dt.label

            initClick(adapter, listener, data)

            footPrint(itemView.context, dt.type, dt.id, mTvTitle)
            mTvTitle.setTextColor(sGetApplicationContext().resources.getColor(R.color.color_xbb_origin_content))

            // Padding and background are set again on every bind, so the content box looks the
            // same whatever the row showed before.
            mLlContent.setPadding(0, 0, 0, 0)
            mLlContent.setBackgroundColor(sGetApplicationContext().resources.getColor(R.color.color_background_pressed))

            initRelayContent(args, listener, data, mRelayContent, mTvRelayWhole, mLlRelayContent)
            // 被删除样式
            showDelUIStatus(data, mLlDelete, tvDeleteDesc, ivDeleteIcon, mLlContent, ICON_TYPE_CONTENT, mHeader)
            showPicCommentStatus(llImgexplain, tvImgexplain, tvImge, listener)
        }
    }

    /**
     * Writes six fields of dt plus mTime into mPData and returns that same object rather than a
     * new one.
     */
    private fun buldPostData(dt: ArticleEntity): PostEntity {
        mPData.userName = dt.userName
        mPData.id = dt.id
        mPData.headPortrait = dt.headPortrait
        mPData.time = mTime
        mPData.uid = dt.uid
        mPData.is_private = dt.is_private
        return mPData
    }

    fun setTime(time: String) {
        this.mTime = time
    }

    fun setShowType(showType: PostHeaderLayout.ShowType) {
        this.headerShowType = showType
    }

    fun setDelStatus(showstatus: Int) {
        // Only a status of 2 marks the row as deleted, so 1 or 0 gives false.
        isDelete = showstatus == 2;
    }

}
