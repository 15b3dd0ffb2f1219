/*
 * Binds the header, bottom bar, relay box and relayed text of a feed item view from a
 * BaseFeedEntity, branching on its concrete subclass and on a showType that is one of the three
 * TYPE_HOME constants. setHeaderData and setBottomData find child views by id inside the passed
 * container, fill text and icons, then attach click listeners that pass fixed action codes, the
 * position and the entity to a BaseFeedListener. setRelayContent measures the relayed text with a
 * DynamicLayout at screen width minus 32 dp to decide whether the expand toggle appears. It keeps
 * the toggle label and the ExpandableTextView state in step. The remaining helpers pick a
 * deleted-status icon for each entity type and build a PostEntity from a link's JSON query
 * parameter.
 */
package com.dorrorel.holder.utils

import android.content.Context
import android.net.Uri
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.ArticleEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.data.model.XAttitudeEntity
import com.dorrorel.data.model.XtvVideoEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView
import org.json.JSONException
import org.json.JSONObject

/**
 * These three values are the showType codes that the functions below compare against. With any
 * other value the header still binds, and the bottom bar's visibility is left as it was.
 */
const val TYPE_HOME_ORIGIN = 1 //自媒体主页原创
const val TYPE_HOME_DYNAMIC = 2 //自媒体主页动态
const val TYPE_HOME_PUBLISH = 3 //自媒体主页投稿

/**
 * In publish mode the whole header is hidden and the function returns before any listener is set.
 * Otherwise name and avatar come from the base fields, and each subclass adds time, portrait
 * background, badge and audit state. XbbItemInfo replaces name and avatar with its own fields and
 * never calls showRightStatus. Any other subclass gets only name and avatar, so time and icons
 * keep whatever the recycled view last showed.
 */
fun setHeaderData(context: Context, showType: Int, view: View, position: Int, data: BaseFeedEntity, listener: BaseFeedListener<BaseFeedEntity>?) {
    val tvName = view.findViewById<TextView>(R.id.header_tv_name)
    val tvTime = view.findViewById<TextView>(R.id.header_tv_time)
    val sdvUserIcon = view.findViewById<SimpleDraweeView>(R.id.header_author_sdv)
    val ivUserIcon = view.findViewById<ImageView>(R.id.header_iv_icon)
    val ivMore = view.findViewById<ImageView>(R.id.header_iv_share)
    val tvRight = view.findViewById<TextView>(R.id.header_tv_auditstate)
    if (showType == TYPE_HOME_PUBLISH) {
        view.visibility = View.GONE
        return
    } else {
        tvName.text = data.userName
        setStaticImgUri(sdvUserIcon, data.headPortrait)
        if (data is PostEntity) {
            tvTime.text = data.putTime
            setPortraitBg(sdvUserIcon, context, data.mediaType, data.isVip)
            setAuthenticationIcon(ivUserIcon, context, data.mediaType, data.isVip, true)
            showRightStatus(data.auditState, ivMore, tvRight)
        } else if (data is SelfMediaEntity) {
            // SelfMediaEntity passes no VIP flag: false for the portrait background and null for
            // the badge.
            setPortraitBg(sdvUserIcon, context, data.mediaType, false)
            tvTime.text = data.putTime
            setAuthenticationIcon(ivUserIcon, context, data.mediaType, null, true)
            showRightStatus(data.auditState, ivMore, tvRight)
        } else if (data is ShortVideoEntity) {
            setPortraitBg(sdvUserIcon, context, data.mediaType, data.isVip)
            tvTime.text = data.putTime
            setAuthenticationIcon(ivUserIcon, context, data.mediaType, data.isVip, true)
            showRightStatus(data.auditState, ivMore, tvRight)
        } else if (data is XbbItemInfo) {
            setPortraitBg(sdvUserIcon, context, data.mediaLevel, data.isVip)
            tvName.text = data.name
            setStaticImgUri(sdvUserIcon, data.avatar)
            tvTime.text = data.time
            setAuthenticationIcon(ivUserIcon, context, null, data.isVip, true)
        }
    }
    // Avatar, name and time all send code 18, so the listener receives the same call from each of
    // them; the more icon sends 34. The listeners are reassigned on every bind, so a recycled view
    // reports the current position and entity.
    ivMore.setOnClickListener { listener?.onItemInnerClick(34, view, position, data, null) }
    sdvUserIcon.setOnClickListener { listener?.onItemInnerClick(18, view, position, data, null) }
    tvName.setOnClickListener { listener?.onItemInnerClick(18, view, position, data, null) }
    tvTime.setOnClickListener { listener?.onItemInnerClick(18, view, position, data, null) }
}

/**
 * Hides the audit label first. It swaps the label in for the more icon only when auditState is 1
 * and the icon is currently visible, so auditState 1 with the icon already GONE leaves both
 * hidden. This function never sets the icon back to VISIBLE.
 */
fun showRightStatus(auditState: Int, ivMore: ImageView, tvAuditState: TextView) {
    tvAuditState.visibility = View.GONE
    if (auditState == 1 && ivMore.visibility == View.VISIBLE) {
        ivMore.visibility = View.GONE
        tvAuditState.visibility = View.VISIBLE
    }
}

/**
 * Of the functions here, only this one can make header_iv_share visible again after
 * showRightStatus has hidden it.
 */
fun setHeaderShowMore(view: View, isShow: Boolean) {
    val ivMore = view.findViewById<ImageView>(R.id.header_iv_share)
    if (isShow) {
        ivMore.visibility = View.VISIBLE
    } else {
        ivMore.visibility = View.GONE
    }
}

/**
 * showType sets the visibility of the bar and of its more icon first; the entity type then decides
 * the info text. In dynamic mode the bar is hidden, but its text is still filled.
 */
fun setBottomData(context: Context, showType: Int, view: View, position: Int, data: BaseFeedEntity, listener: BaseFeedListener<BaseFeedEntity>?) {
    val ivMore = view.findViewById<ImageView>(R.id.bottom_iv_more)
    val tvBottom = view.findViewById<TextView>(R.id.bottom_tv_info)
    val tvVerify = view.findViewById<TextView>(R.id.tv_verify)
    tvVerify.setOnClickListener { }//防止穿透用
    when (showType) {
        TYPE_HOME_ORIGIN -> {
            view.visibility = View.VISIBLE
            ivMore.visibility = View.GONE
        }
        TYPE_HOME_DYNAMIC -> {
            view.visibility = View.GONE
        }
        TYPE_HOME_PUBLISH -> {
            view.visibility = View.VISIBLE
            ivMore.visibility = View.VISIBLE
        }
    }
    // Code 35 is sent with the view that was passed in, not the icon itself.
    ivMore.setOnClickListener { listener?.onItemInnerClick(35, view, position, data, null) }

    // The verify label is reset to GONE on every bind. It is shown only for a PostEntity in
    // publish mode with auditState 1, where it takes the place of the more icon.
    tvVerify.visibility = View.GONE
    when (data) {
        is PostEntity -> {
            if (showType == TYPE_HOME_PUBLISH && data.auditState == 1) {
                ivMore.visibility = View.GONE
                tvVerify.visibility = View.VISIBLE
            }
            tvBottom.text = buildPostBottomText(data, showType)
        }
        is SelfMediaEntity -> {
            setTvCount(tvBottom, data)
        }
        is ShortVideoEntity -> {
            // Uses the same count rule as buildPostBottomText. An empty count or "-1" is dropped
            // together with its copywriter suffix, and " · " is added only when text already
            // precedes the label. For example, count "120", copywriter "x" and label "L" give
            // "120x · L", while count "-1" gives just "L".
            val builder = StringBuilder()
            if (data.browseCount.isNotEmpty() && data.browseCount != "-1") {
                builder.append(data.browseCount)
                builder.append(data.copywriter)
            }
            if (!data.label.isNullOrEmpty()) {
                if (builder.isNotEmpty()) {
                    builder.append(" · ")
                }
                builder.append(data.label)
            }
            tvBottom.text = builder.toString()
        }
    }
}

/**
 * Joins up to three parts with " · ": the browse count plus copywriter, then the first non-empty
 * of forum, topic and series name, then the put time in publish mode only. For example, count
 * "50", copywriter " views", an empty forum, topic "T", series "S", publish mode and putTime "t"
 * give "50 views · T · t".
 */
fun buildPostBottomText(data: PostEntity, showType: Int): String {
    val builder = StringBuilder()
    if (data.browseCount.isNotEmpty() && data.browseCount != "-1") {
        builder.append(data.browseCount)
        builder.append(data.copywriter)
    }

    when {
        data.forumName.isNotEmpty() -> {
            if (builder.isNotEmpty()) {
                builder.append(" · ")
            }
            builder.append(data.forumName)
        }
        data.topicName.isNotEmpty() -> {
            if (builder.isNotEmpty()) {
                builder.append(" · ")
            }
            builder.append(data.topicName)
        }

        data.seriesName.isNotEmpty() -> {
            if (builder.isNotEmpty()) {
                builder.append(" · ")
            }
            builder.append(data.seriesName)
        }
    }

    //投稿 显示投稿时间
    if (showType == TYPE_HOME_PUBLISH && data.putTime.isNotEmpty()) {
        if (builder.isNotEmpty()) {
            builder.append(" · ")
        }
        builder.append(data.putTime)
    }
    return builder.toString()
}

/**
 * Outside dynamic mode the relay box loses its background and the optional bottom view is hidden.
 * In dynamic mode the bottom view shows without its divider, and the title and box get the grey
 * colours. When mBottom is null, only the relay box is styled.
 */
fun setRelayData(context: Context, mShowType: Int, mLlRelay: View, mBottom: View?, data: BaseFeedEntity) {
    if (mShowType != TYPE_HOME_DYNAMIC) {
        mLlRelay.background = null
        mBottom?.visibility = View.GONE
    } else {
        mBottom?.visibility = View.VISIBLE
        mBottom?.findViewById<View>(R.id.divider)?.visibility = View.GONE
        val tvTitle = mLlRelay.findViewById<TextView>(R.id.tv_title)
        tvTitle.setTextColor(context.resources.getColor(R.color.color_4F5466))
        mLlRelay.setBackgroundColor(context.resources.getColor(R.color.color_bg_f8f8fa))
    }
}

@Deprecated("删除样式统一了，不再使用该类型")
fun setDeletContent(mLlDelete: LinearLayout, tvDeleteDesc: TextView, ivDeleteIcon: ImageView, mLlContent: View, data: BaseFeedEntity) {
    if (data is XbbItemInfo) {
        if (data.isDeleteStatus) {
            mLlDelete.visibility = View.VISIBLE
            mLlContent.visibility = View.GONE
            tvDeleteDesc.text = data.dynamicInfo.title
            ivDeleteIcon.setImageResource(getIcon(data.dynamicInfo))
        } else {
            mLlDelete.visibility = View.GONE
            mLlContent.visibility = View.VISIBLE
        }
    } else {
        mLlDelete.visibility = View.GONE
        mLlContent.visibility = View.VISIBLE
    }
}

/**
 * PostEntity is chosen by its special value: 11 gives the picture icon, 9 the video icon and
 * anything else the post icon. Both video types give the video icon, and everything else gives the
 * content icon. getDeleteStatusIcon returns the same mapping.
 */
private fun getIcon(data: BaseFeedEntity): Int {
    when (data) {
        is PostEntity -> {
            return when {
                //图文
                data.special == 11 -> R.drawable.icon_del_status_pic
                //视频
                data.special == 9 -> R.drawable.icon_del_status_video
                //帖子
                else -> R.drawable.icon_del_status_post
            }
        }
        is ShortVideoEntity -> {
            return R.drawable.icon_del_status_video
        }
        is XtvVideoEntity -> {
            return R.drawable.icon_del_status_video
        }
        is ArticleEntity -> {
            return R.drawable.icon_del_status_content
        }
        is XAttitudeEntity -> {
            return R.drawable.icon_del_status_content
        }
        else -> return R.drawable.icon_del_status_content
    }
}

/**
 * The image explanation strip is shown only for an XbbItemInfo with a non-empty moreimage. A tap
 * sends code 28 with a null entity and moreimage as the extra argument. tvImge is only ever made
 * visible here, never hidden.
 */
fun setPicRelayContent(llImgexplain: LinearLayout, tvImgexplain: TextView, tvImge: TextView, position: Int, data: BaseFeedEntity, listener: BaseFeedListener<BaseFeedEntity>?) {
    if (data is XbbItemInfo) {
        if (data.moreimage.isNullOrEmpty()) {
            llImgexplain.visibility = View.GONE
        } else {
            llImgexplain.visibility = View.VISIBLE
            tvImgexplain.text = data.imgexplain
            tvImge.visibility = View.VISIBLE
            llImgexplain.setOnClickListener { listener?.onItemInnerClick(28, llImgexplain, position, null, (data as XbbItemInfo).moreimage as Any) }
        }
    } else {
        llImgexplain.visibility = View.GONE
    }
}

/**
 * In dynamic mode data must be an XbbItemInfo, because it is cast without a check; in every other
 * mode the relay section is simply hidden.
 */
fun setRelayContent(mShowType: Int, mRelayContent: ExpandableTextView, mTvRelayWhole: TextView, mLlRelayContent: LinearLayout, position: Int, data: BaseFeedEntity, listener: BaseFeedListener<BaseFeedEntity>?) {
    if (mShowType == TYPE_HOME_DYNAMIC) {
        if ((data as XbbItemInfo)?.content.isNullOrEmpty()) {
            mLlRelayContent.visibility = View.GONE
        } else {
            // The view gets the same width that getLines measures with, screen width minus 32 dp.
            mRelayContent.setMetrics(getScreenWidth(sGetApplicationContext()) - dp2px(32))
            mLlRelayContent.visibility = View.VISIBLE
            // A tap on a link inside the text sends code 18 with the PostEntity that
            // getCommentUserInfo builds from the URL, plus the raw URL.
            mRelayContent.setIText(data?.content, LinksClickableTextView.SpanClickListener { view, index, url -> listener?.onItemInnerClick(18, view, position, getCommentUserInfo(url), url) })
            //先判断文字占的行数，超过三行显示展开，否则不显示
            val line = getLines(sGetApplicationContext(), mRelayContent)
            if (line > 3) {
                mTvRelayWhole.visibility = View.VISIBLE
            } else {
                mTvRelayWhole.visibility = View.GONE
            }
            //是否展开
            if (data.isExpand) {
                mTvRelayWhole.text = sGetApplicationContext().resources.getString(R.string.text_collapse)
                mRelayContent.setExpand(true)
            } else {
                mRelayContent.setExpand(false)
                mTvRelayWhole.text = sGetApplicationContext().resources.getString(R.string.text_expand)
            }
            mTvRelayWhole.setOnClickListener({
                // The toggle reads the view's own isExpanded, flips it together with the label,
                // then invalidates so the text redraws.
                if (mRelayContent.isExpanded) {
                    mRelayContent.setExpand(false)
                    mTvRelayWhole.text = sGetApplicationContext().resources.getString(R.string.text_expand)
                } else {
                    mTvRelayWhole.text = sGetApplicationContext().resources.getString(R.string.text_collapse)
                    mRelayContent.setExpand(true)
                }
                mRelayContent.invalidate()
            })

        }
    } else {
        mLlRelayContent.visibility = View.GONE
    }
}

/**
 * Counts the lines the view's current text takes, using its own paint at screen width minus 32 dp,
 * with 1.0 spacing, no extra spacing and no padding. For example, a 4-line result turns on the
 * expand toggle, and 3 lines does not.
 */
private fun getLines(context: Context, tvContent: ExpandableTextView): Int {
    val p = TextPaint()
    p.textSize = 16f
    val dynamicLayout = DynamicLayout(
            tvContent.text, tvContent.paint, getScreenWidth(context) - dip2px(context, 32), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
    return dynamicLayout.lineCount
}

/**
 * The PostEntity stays empty unless the URL contains the profile-link prefix. In that case the
 * "params" query value is parsed as JSON and its uid and uname are copied. A JSONException is
 * printed and keeps any field already set, so uid survives when uname is missing. A non-numeric
 * uid throws NumberFormatException, which is not caught here.
 */
fun getCommentUserInfo(url: String): BaseFeedEntity {
    val postEntity = PostEntity()
    if (url.contains("appdemo://personal.demo.example")) {
        val uri = Uri.parse(url).normalizeScheme()
        val `object` = uri.getQueryParameter("params")
        try {
            val jsonObject = JSONObject(`object`)
            postEntity.uid = jsonObject.getString("uid").toInt()
            postEntity.userName = jsonObject.getString("uname")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
    return postEntity

}

fun getDeleteStatusIcon(baseFeedEntity: BaseFeedEntity): Int {
    return if (baseFeedEntity is PostEntity) {
        when (baseFeedEntity.special) {
            11 -> R.drawable.icon_del_status_pic
            9 -> R.drawable.icon_del_status_video
            else -> R.drawable.icon_del_status_post
        }
    } else if (baseFeedEntity is ShortVideoEntity || baseFeedEntity is XtvVideoEntity) {
        R.drawable.icon_del_status_video
    } else if (baseFeedEntity is ArticleEntity || baseFeedEntity is XAttitudeEntity) {
        R.drawable.icon_del_status_content
    } else {
        R.drawable.icon_del_status_content
    }
}

/**
 * Performs the same measurement as getLines, returning the line count of the text at screen width
 * minus 32 dp with the view's own paint.
 */
fun getTextLineCount(mContext: Context, mRelayContent: ExpandableTextView): Int {
    val textPaint = TextPaint()
    textPaint.textSize = 16f
    val layout =
        DynamicLayout(
            mRelayContent.text,
            mRelayContent.paint,
            getScreenWidth(mContext) - dip2px(mContext, 32),
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            false
        )
    return layout.lineCount
}
