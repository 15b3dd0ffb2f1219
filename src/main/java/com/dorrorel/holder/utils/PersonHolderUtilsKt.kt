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
 * Display modes passed as showType. In setBottomData, a value other than these three leaves the
 * bar's visibility as it was.
 */
const val TYPE_HOME_ORIGIN = 1
const val TYPE_HOME_DYNAMIC = 2
const val TYPE_HOME_PUBLISH = 3

/**
 * Chooses the deleted-state icon. For posts, special 11 and 9 get their own icons. Articles,
 * attitudes and every other type share the content icon.
 */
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
 * Joins up to three parts with " · ": the view count, the first non-empty of forum, topic or
 * series, then the publish time (publish mode only). For example, count "120", forumName "F" and
 * putTime "T" give "120" + copywriter + " · F · T".
 */
fun buildPostBottomText(data: PostEntity, showType: Int): String {
    val builder = StringBuilder()// 字符串拼接对象
    // 浏览数
    if (data.browseCount.isNotEmpty() && data.browseCount != "-1") {
        builder.append(data.browseCount) // 实际数量
        builder.append(data.copywriter) //次浏览
    }
    if (data.forumName.isNotEmpty()) {
        if (builder.isNotEmpty()) builder.append(" · ")
        builder.append(data.forumName)
    } else if (data.topicName.isNotEmpty()) {
        if (builder.isNotEmpty()) builder.append(" · ")
        builder.append(data.topicName)
    } else if (data.seriesName.isNotEmpty()) {
        if (builder.isNotEmpty()) builder.append(" · ")
        builder.append(data.seriesName)
    }

    if (showType == TYPE_HOME_PUBLISH) {
        if (data.putTime.isNotEmpty()) {
            if (builder.isNotEmpty()) builder.append(" · ")
            builder.append(data.putTime)
        }
    }
    return builder.toString()
}

/**
 * Always returns a PostEntity, never null. Uid and name are filled only when the url matches the
 * personal scheme and its "params" query holds JSON with "uid" and "uname". Otherwise the entity
 * keeps its defaults.
 */
fun getCommentUserInfo(url: String): BaseFeedEntity? {
    var data: BaseFeedEntity? = PostEntity()
    try {
        if (url.contains("appscheme://personal.autosite.example")) {
            val uri: Uri = Uri.parse(url).normalizeScheme()
            val params = uri.getQueryParameter("params")
            val jsonObject = JSONObject(params)
            data?.uid = jsonObject.getString("uid").toInt()
            data?.userName = jsonObject.getString("uname")
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return data
}

fun setBottomData(
    context: Context,
    showType: Int,
    view: View,
    position: Int,
    data: BaseFeedEntity,
    mBaseFeedListener: BaseFeedListener<BaseFeedEntity>?
) {
    val ivMore = view.findViewById<ImageView>(R.id.bottom_iv_more)
    val tvInfo = view.findViewById<TextView>(R.id.bottom_tv_info)
    val tvVerify = view.findViewById<TextView>(R.id.tv_verify)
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
    // Reports code 35 with the item.
    ivMore.setOnClickListener {
        mBaseFeedListener?.onItemInnerClick(
            35,
            view,
            position,
            data,
            null
        )
    }
    // The verify label is hidden on every call and only shown again below. Giving it a click
    // listener makes it clickable, so a tap on it ends there.
    tvVerify.setOnClickListener(EmptyClickListener)
    tvVerify.visibility = View.GONE
    // Runs after the when block, so in publish mode an audit state of 1 hides the more button that
    // the when block just made visible.
    if (data is PostEntity) {
        if (showType == TYPE_HOME_PUBLISH && data.auditState == 1) {
            ivMore.visibility = View.GONE
            tvVerify.visibility = View.VISIBLE
        }
        tvInfo.text = buildPostBottomText(data, showType)
    } else if (data is SelfMediaEntity) {
        setTvCount(tvInfo, data = data)
    } else if (data is ShortVideoEntity) {
        val builder = StringBuilder()// 字符串拼接对象
        // 浏览数
        if (data.browseCount.isNotEmpty() && data.browseCount != "-1") {
            builder.append(data.browseCount) // 实际数量
            builder.append(data.copywriter) //次浏览
        }
        if (data.label?.isNotEmpty() == true) {
            if (builder.isNotEmpty()) builder.append(" · ")
            builder.append(data.label)
        }
        tvInfo.text = builder.toString()
    }
}

@Deprecated(message = "删除样式统一了，不再使用该类型")
fun setDeletContent(
    mLlDelete: LinearLayout,
    tvDeleteDesc: TextView,
    ivDeleteIcon: ImageView,
    mLlContent: View,
    data: BaseFeedEntity
) {
    if (data is XbbItemInfo) {
        if (data.isDeleteStatus) {
            mLlDelete.visibility = View.VISIBLE
            mLlContent.visibility = View.GONE
            tvDeleteDesc.text = data.dynamicInfo.title
            ivDeleteIcon.setImageResource(getDeleteStatusIcon(data.dynamicInfo))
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
 * 设置头部数据
 */
fun setHeaderData(
    context: Context,
    showType: Int,
    view: View,
    position: Int,
    data: BaseFeedEntity,
    mBaseFeedListener: BaseFeedListener<BaseFeedEntity>?
) {
    val tvName = view.findViewById<TextView>(R.id.header_tv_name)
    val tvUpdate = view.findViewById<TextView>(R.id.header_tv_time)
    val authorSdv = view.findViewById<SimpleDraweeView>(R.id.header_author_sdv)
    val ivIcon = view.findViewById<ImageView>(R.id.header_iv_icon)
    val ivMore = view.findViewById<ImageView>(R.id.header_iv_share)
    val tvAudit = view.findViewById<TextView>(R.id.header_tv_auditstate)
    // Publish mode hides the whole header and returns before any listener is bound.
    if (showType == TYPE_HOME_PUBLISH) {
        view.visibility = View.GONE
        return
    } else {
        tvName.text = data.userName
        setStaticImgUri(authorSdv, data.headPortrait)
        if (data is PostEntity) {
            tvUpdate.text = data.putTime
            setPortraitBg(authorSdv, context, data.mediaType, data.isVip)
            setAuthenticationIcon(ivIcon, context, data.mediaType, data.isVip, true)
            showRightStatus(data.auditState, ivMore, tvAudit)
        } else if (data is SelfMediaEntity) {
            setPortraitBg(authorSdv, context, data.mediaType, false)
            tvUpdate.text = data.putTime
            setAuthenticationIcon(ivIcon, context, data.mediaType, null, true)
            showRightStatus(data.auditState, ivMore, tvAudit)
        } else if (data is ShortVideoEntity) {
            setPortraitBg(authorSdv, context, data.mediaType, data.isVip)
            tvUpdate.text = data.putTime
            setAuthenticationIcon(ivIcon, context, data.mediaType, data.isVip, true)
            showRightStatus(data.auditState, ivMore, tvAudit)
        } else if (data is XbbItemInfo) {
            setPortraitBg(authorSdv, context, data.mediaLevel, data.isVip)
            tvName.text = data.name
            setStaticImgUri(authorSdv, data.avatar)
            tvUpdate.text = data.time
            setAuthenticationIcon(ivIcon, context, null, data.isVip, true)
        }

    }
    // The more button reports code 34. The avatar, name and time all report code 18.
    ivMore.setOnClickListener {
        mBaseFeedListener?.onItemInnerClick(
            34,
            view,
            position,
            data,
            null
        )
    }
    authorSdv.setOnClickListener {
        mBaseFeedListener?.onItemInnerClick(
            18,
            view,
            position,
            data,
            null
        )
    }
    tvName.setOnClickListener {
        mBaseFeedListener?.onItemInnerClick(
            18,
            view,
            position,
            data,
            null
        )
    }
    tvUpdate.setOnClickListener {
        mBaseFeedListener?.onItemInnerClick(
            18,
            view,
            position,
            data,
            null
        )
    }
}

fun setHeaderShowMore(view: View, isShow: Boolean) {
    val ivMore = view.findViewById<ImageView>(R.id.header_iv_share)
    if (isShow) {
        ivMore.visibility = View.VISIBLE
    } else {
        ivMore.visibility = View.GONE
    }
}

fun setPicRelayContent(
    llImgexplain: LinearLayout,
    tvImgexplain: TextView,
    tvImge: TextView,
    position: Int,
    data: BaseFeedEntity,
    mBaseFeedListener: BaseFeedListener<BaseFeedEntity>?
) {
    if (data is XbbItemInfo) {
        if (data.moreimage.isNullOrEmpty()) {
            llImgexplain.visibility = View.GONE
        } else {
            llImgexplain.visibility = View.VISIBLE
            tvImgexplain.text = data.imgexplain
            tvImge.visibility = View.VISIBLE
            // Code 28 passes no entity; the images travel in the extra argument.
            llImgexplain.setOnClickListener {
                mBaseFeedListener?.onItemInnerClick(
                    28,
                    llImgexplain,
                    position,
                    null,
                    data.moreimage
                )
            }
        }
    } else {
        llImgexplain.visibility = View.GONE
    }
}

fun setRelayContent(
    mShowType: Int,
    mRelayContent: ExpandableTextView,
    mTvRelayWhole: TextView,
    mLlRelayContent: LinearLayout,
    position: Int,
    data: BaseFeedEntity,
    mBaseFeedListener: BaseFeedListener<BaseFeedEntity>?
) {
    // In dynamic mode, data must be an XbbItemInfo; any other type fails the cast.
    if (mShowType == TYPE_HOME_DYNAMIC) {
        val content = (data as XbbItemInfo).content
        if (content.isNullOrEmpty()) {
            mLlRelayContent.visibility = View.GONE
        } else {
            // Screen width minus 32 dp. getTextLineCount measures with the same inset, so its
            // count matches this width.
            var mMaxWidth = getScreenWidth(sGetApplicationContext()) - dp2px(32)
            mRelayContent.setMetrics(mMaxWidth)// 要在setText之前
            mLlRelayContent.visibility = View.VISIBLE
            mRelayContent.setIText(
                content,
                object : LinksClickableTextView.SpanClickListener {
                    override fun onClick(v: View, spanIndex: Int, url: String?) {
                        mBaseFeedListener?.onItemInnerClick(
                            18,
                            v,
                            position,
                            getCommentUserInfo(url!!),
                            url
                        )
                    }

                })
            //获取行数
            if (getTextLineCount(sGetApplicationContext(), mRelayContent) > 3) {
                mTvRelayWhole.visibility = View.VISIBLE
            } else {
                mTvRelayWhole.visibility = View.GONE
            }
            // data.isExpand sets only the starting state. The toggle below flips the widget's own
            // isExpanded and never writes back to data.
            if (data.isExpand) {
                mTvRelayWhole.text =
                    sGetApplicationContext().resources.getString(R.string.text_collapse)
                mRelayContent.setExpand(true)
            } else {
                mRelayContent.setExpand(false)
                mTvRelayWhole.text =
                    sGetApplicationContext().resources.getString(R.string.text_expand)
            }
            mTvRelayWhole.setOnClickListener {
                if (!mRelayContent.isExpanded) {
                    mTvRelayWhole.text =
                        sGetApplicationContext().resources.getString(R.string.text_collapse)
                    mRelayContent.setExpand(true)
                } else {
                    mRelayContent.setExpand(false)
                    mTvRelayWhole.text =
                        sGetApplicationContext().resources.getString(R.string.text_expand)
                }
                mRelayContent.invalidate()
            }
        }
    } else {
        mLlRelayContent.visibility = View.GONE
    }
}

fun setRelayData(
    context: Context,
    mShowType: Int,
    mLlRelay: View,
    mBottom: View?,
    data: BaseFeedEntity
) {
    // Dynamic mode shows the bottom bar without its divider and tints the title and background.
    // Other modes clear the background and hide the bar.
    if (mShowType == TYPE_HOME_DYNAMIC) {
        mBottom?.visibility = View.VISIBLE
        mBottom?.findViewById<View>(R.id.divider)?.visibility = View.GONE
        val tvContent = mLlRelay.findViewById<TextView>(R.id.tv_title)
        tvContent.setTextColor(context.resources.getColor(R.color.color_4F5466))
        mLlRelay.setBackgroundColor(context.resources.getColor(R.color.color_bg_f8f8fa))

    } else {
        mLlRelay.background = null
        mBottom?.visibility = View.GONE
    }
}

/**
 * Audit state 1 swaps the more button for the audit label only if the button is currently visible.
 * A hidden button stays hidden and no label appears.
 */
fun showRightStatus(auditState: Int, ivMore: ImageView, tvAuditState: TextView) {
    tvAuditState.visibility = View.GONE
    if (auditState == 1 && ivMore.visibility == View.VISIBLE) {
        ivMore.visibility = View.GONE
        tvAuditState.visibility = View.VISIBLE
    }
}

/**
 * Lays the text out with the view's own paint, line spacing multiplier 1, extra 0 and no padding.
 * The count depends on the text already being set.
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
