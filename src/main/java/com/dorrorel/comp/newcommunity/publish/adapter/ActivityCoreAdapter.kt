/*
 * Fills each activity row with its title, its detail text (hidden when empty), a cover image with
 * rounded top corners and a date range. convert calls getDateToString once for the start time and
 * once for the end time, and calls dip2px to turn the 14dp corner radius into pixels for the Glide
 * transformation.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.ActivityCoreItemBean

import java.text.SimpleDateFormat
import java.util.Date

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ActivityCoreAdapter :
    BaseQuickAdapter<ActivityCoreItemBean, BaseViewHolder>(R.layout.item_activity_core_list) {
    override fun convert(helper: BaseViewHolder, item: ActivityCoreItemBean) {
        val ivContent = helper.getView<ImageView>(R.id.iv_content)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_content, item.detail)
        if (item.detail.isEmpty()) {
            tvContent.visibility = View.GONE;
        } else {
            tvContent.visibility = View.VISIBLE;
        }
        // The start and end times are in seconds. getDateToString scales them to milliseconds
        // before formatting.
        val timeToString = getDateToString(item.start_time.toLong())
        val end_timeToString = getDateToString(item.end_time.toLong())

        Glide.with(mContext).load(item.cover_img)
            .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(dip2px(mContext, 14f), 0, RoundedCornersTransformation.CornerType.TOP)))
            .into(ivContent)
        // The two dates are joined by a bare hyphen. Each date already contains hyphens from its
        // own pattern.
        helper.setText(R.id.tv_time, "$timeToString-$end_timeToString")
    }

    /**
     * 时间戳转字符串
     */
    fun getDateToString(time: Long): String {
        // Date expects milliseconds, so a value of 1 second becomes 1000 ms. Without the scaling,
        // every value would land far too early.
        val date = Date(time * 1000)
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5f rounds to the nearest pixel instead of truncating. For example, 14dp at
        // density 2.75 gives 38.5 + 0.5 = 39.
        return (dpValue * scale + 0.5f).toInt()
    }
}
