/*
 * Binds an XAttitudeEntity into a RecyclerView row inflated from the dynamic-article layout.
 * onBindView fills the post header from a PostEntity built by buldPostData. It then sets the
 * title, label and cover, and sends title and relay-content taps to the listener's onItemClick.
 * Relay text, deleted-state and picture-comment display are left to inherited helpers. setTime and
 * setShowType are only read during onBindView, so they must be called before binding to take
 * effect.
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
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.XAttitudeEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView
import com.dorrorel.comp.club.R as CLUB
import com.dorrorel.comp.db.R as COMP_DB
import com.dorrorel.data.R as DB
import com.dorrorel.holder.R as HLD

class DynamicXAttitudeHolder(parent: ViewGroup) : BaseDynamicHolder<XAttitudeEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_dynamic_article, parent, false)) {

    private val mHeader: PostHeaderLayout by bindView(R.id.layout_header)
    private val mTvTitle: LinksClickableTextView by bindView(DB.id.tv_title)
    private val mSdv: SimpleDraweeView by bindView(COMP_DB.id.sdv)
    private val mLlContent: LinearLayout by bindView(HLD.id.ll_content)
    private val mRelayContent: ExpandableTextView by bindView(R.id.relay_content)
    private val mTvRelayWhole: TextView by bindView(R.id.tv_relay_whole)
    private val mLlRelayContent: LinearLayout by bindView(R.id.ll_relay_content)
    private val mLabel: TextView by bindView(R.id.tv_type_label)

    private val mLlDelete: LinearLayout by bindView(CLUB.id.ll_delete)
    private val ivDeleteIcon: ImageView by bindView(R.id.iv_delete_icon)
    private val tvDeleteDesc: TextView by bindView(R.id.tv_delete_desc)

    private val llImgexplain: LinearLayout by bindView(R.id.ll_imgexplain)
    private val tvImgexplain: TextView by bindView(R.id.tv_imgexplain)
    private val tvImge: TextView by bindView(R.id.tv_imge)

    /**
     * Stays null until setShowType is called, and is passed to the header unchanged.
     */
    private var headerShowType: PostHeaderLayout.ShowType? = null
    private var isDelete: Boolean = false
    /**
     * One instance is shared by every bind of this holder; buldPostData overwrites only its
     * identity, time and privacy fields, so any other fields keep earlier values.
     */
    var mPData: PostEntity = PostEntity()
    /**
     * Becomes the header's time text through buldPostData; set it with setTime before each bind.
     */
    private var mTime = ""

    fun setTime(time: String) {
        this.mTime = time
    }

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, dt: XAttitudeEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        // A null entity skips all binding, so the row's views keep whatever they showed before.
        dt?.let {
            /* 公共信息 */
            mHeader.setShowLevel(true)
            mHeader.setShowType(headerShowType)
            mHeader.bindData(buldPostData(it), listener, adapterPosition)

            /* 文章标题 */
            mTvTitle.setVisibility(View.VISIBLE)
            // Taps on clickable spans inside the title go to onItemInnerClick with the entity and
            // the tapped span's value; a tap on the rest of the title goes to onItemClick below.
            mTvTitle.setText(it.title, LinksClickableTextView.SpanClickListener {  view, action, value ->
                listener?.onItemInnerClick(5, view, action, it, value)
            })
            mTvTitle.setOnClickListener(click {
                listener?.onItemClick(adapter, it, adapterPosition, dt)
            })
            mRelayContent.setOnClickListener(click {
                listener?.onItemClick(adapter, it, adapterPosition, dt)
            })
            /* 文章标签（精华）*/
            this.mLabel.text = it.label
            /* 文章封面 */
            val pictures = dt.imageUrlList
            // Only the first URL is used as the cover; a null or empty list makes no setImageURI
            // call.
            if (pictures != null && !pictures.isEmpty()) {
                mSdv.setImageURI(it.imageUrlList?.get(0))
            }

            initClick(adapter, listener, dt)

            footPrint(itemView.context, dt.type, dt.id, mTvTitle)

            // Colors are resolved through the application context, not the item view's context.
            mTvTitle.setTextColor(sGetApplicationContext().resources.getColor(R.color.color_xbb_origin_content))
            mLlContent.setPadding(0, 0, 0, 0)
            mLlContent.setBackgroundColor(sGetApplicationContext().resources.getColor(R.color.color_background_pressed))

            initRelayContent(args, listener, dt, mRelayContent, mTvRelayWhole, mLlRelayContent)

            // Passes the content container and header along with the delete views, using the
            // content icon type.
            showDelUIStatus(dt, mLlDelete, tvDeleteDesc, ivDeleteIcon, mLlContent, ICON_TYPE_CONTENT, mHeader)
            showPicCommentStatus(llImgexplain, tvImgexplain, tvImge, listener)
        }

    }

    /**
     * Mutates and returns mPData rather than a new object, and reads mTime, so setTime must run
     * first.
     */
    fun buldPostData(dt: XAttitudeEntity): PostEntity {
        mPData.userName = dt.userName
        mPData.id = dt.id
        mPData.headPortrait = dt.headPortrait
        mPData.time = mTime
        mPData.uid = dt.uid

        mPData.is_private = dt.is_private

        return mPData
    }

    fun setShowType(showType: PostHeaderLayout.ShowType){
        headerShowType=showType
    }

    /**
     * Only the status value 2 marks the item as deleted; for example, 2 gives true and 1 gives
     * false.
     */
    fun setDelStatus(showstatus:Int){
        isDelete=showstatus==2
    }

}
