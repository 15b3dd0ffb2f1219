/*
 * Top-level helpers for a feed screen that restyle search bars, tab strips and badges, choose the
 * energy fragment and hot-search request, and slot channels into a subscribed list. Many of them
 * branch on AfterChange.isBeforeVersion() and read it again on every call, so the variant used is
 * whatever that flag reports at call time, and nothing is cached here. The tab helpers take a
 * selected position and restyle every tab: large and bold for the selected one, normal for the
 * rest. The channel helper changes the list it is given and returns that same list.
 */
package com.dorrorel.activity.ui.after

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.ArticlesFragment
import com.dorrorel.activity.ui.articles.adapter.TextItemViewDelegate
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.navigation.view.AbsNavigationBottomView
import com.dorrorel.activity.ui.pub.service.SearchService
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.article.data.Channel
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.setSmartTabSelected
import com.dorrorel.core.utils.setSmartTabUnLineSelected
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.data.entity.HotSearch
import com.dorrorel.data.entity.TabBean
import com.dorrorel.lib.rx.ResultFunc
import com.xj.marqueeview.MarqueeView
import com.xj.marqueeview.base.MultiItemTypeAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Channel ids that smartLabelPosition checks, each paired with a channel type, to decide whether a
 * channel gets a fixed slot.
 */
private const val RECOMMEND_ID = 1L
private const val SHORT_VIDEO_ID = 22L
private const val ORIGINAL_CREATE_ID = 30L
private const val SELF_MEDIA_ID = 34L
private const val QUERY = 2
private const val LOADCARHISTORY = -1

/**
 * Only the background drawable changes; the text and other styling of the view are left as they
 * are.
 */
fun articleMessagePupFragmentchange(textView: TextView){
    if (AfterChange.isBeforeVersion()){
        textView.background = textView.context.resources.getDrawable(R.drawable.bg_msg)
    }else{
        textView.background = textView.context.resources.getDrawable(R.drawable.bg_msg_after)
    }
}

/**
 * Both variants build the fragment through a newInstance factory from a different package, and
 * index is passed on unchanged.
 */
fun newEnergyFragmentchange(index: Int):BaseFragment<*>{
    return if(AfterChange.isBeforeVersion()){
        com.dorrorel.activity.ui.articles.energy.newInstance(index)
    }else{
        com.dorrorel.activity.ui.articles.energy.after.newInstance(index)
    }
}

/**
 * Both branches unwrap the response with ResultFunc, run the call on the IO scheduler and deliver
 * on the main thread, so subscribers can update views directly. Only the before-variant sends
 * mFromType.
 */
fun hotSearchRequest(mService: SearchService,mFromType:Int,cache:Boolean):Observable<HotSearch>{
     return if (AfterChange.isBeforeVersion()){
         mService.getHotSearchData(mFromType, cache)
                 .map(ResultFunc<HotSearch>())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
     }else{
         mService.getHotSearchDataAfter(cache)
                 .map(ResultFunc<HotSearch>())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
     }
}
/**
 * Passes 22f and 16f, the same selected and unselected text sizes that the other tab helpers here
 * apply.
 */
fun mStlStyleTextChange(mTvTitle: List<TextView>?,position:Int){
    setSmartTabSelected(mTvTitle,position, 22f, 16f)
}
/**
 * Views are matched to tabs by index, so mTvTitle and mTabList must line up. mTabList must also be
 * non-null whenever any view is an ImageView, or the !! throws. Text views become bold at 22 or
 * normal at 16; image views load onIcon when selected and icon otherwise. A null mTvTitle does
 * nothing.
 */
fun mStlStyleTextImgChange(mTvTitle:List<View>?,position:Int,mTabList:List<TabBean>?,context: Context){
    mTvTitle?.forEachIndexed { index, view ->
        if (index == position) {
            when (view) {
                is TextView -> {
                    view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    view.textSize = 22f
                }
                is ImageView -> {
                    Glide.with(context).load(mTabList!![position].onIcon).into(view)
                }
            }
        } else {
            when (view) {
                is TextView -> {
                    view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    view.textSize = 16f
                }
                is ImageView -> {
                    Glide.with(context).load(mTabList!![index].icon).into(view)
                }
            }
        }
    }
}
fun mStlStyleTextAndUnlineChange(mStl:SmartTabLayout,position: Int){
    setSmartTabSelected(mStl, R.id.tv, position, 22f, 16f)
    setSmartTabUnLineSelected(mStl, R.id.v_line, position)
}
/**
 * Walks tabs from index 0 until getTabAt returns null, so the number of tabs comes from the layout
 * and mTabList must have at least that many entries. A style of 0 marks a text tab; any other
 * style is an image tab.
 */
fun mStlStyleTextImageAndUnlineChange(mStl:SmartTabLayout,position: Int,mTabList:List<TabBean>?,context: Context){
    var i = 0
    while (mStl.getTabAt(i) != null) {
        if (i == position) {
            if (mTabList!![i].style == 0) {
                val view = mStl.getTabAt(i).findViewById<TextView>(R.id.tv)
                view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                val titleView = mStl.getTabAt(i).findViewById<TextView>(R.id.tv)
                titleView.textSize = 22f
            } else {
                val iv = mStl.getTabAt(i).findViewById<ImageView>(R.id.iv)
                // Only onResourceReady is overridden, so the image in iv changes only when a
                // bitmap arrives; a failed load leaves the previous image.
                Glide.with(context).asBitmap()
                        .load(mTabList[i].onIcon)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                iv.setImageBitmap(resource)
                            }
                        })

            }
        } else {
            if (mTabList!![i].style == 0) {
                val view = mStl.getTabAt(i).findViewById<TextView>(R.id.tv)
                view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                val titleView = mStl.getTabAt(i).findViewById<TextView>(R.id.tv)
                titleView.textSize = 16f
            } else {
                val iv = mStl.getTabAt(i).findViewById<ImageView>(R.id.iv)
                Glide.with(context).asBitmap()
                        .load(mTabList[i].icon)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                iv.setImageBitmap(resource)
                            }
                        })
            }
        }
        // The underline is updated once, after every tab has been styled.
        i++
    }
    setSmartTabUnLineSelected(mStl, R.id.v_line, position)
}
/**
 * In the before-variant, three or more keys are joined into the text view, e.g. [a, b, c, d] gives
 * "a、b、c", and the marquee is hidden. Fewer than three keys change nothing.
 */
fun searchTextStyle(keys:MutableList<String>,view:TextView,mTvSearchMarquee:MarqueeView,articleFragment: ArticlesFragment,mTvSearchMarqueeBoolean:Boolean){
    if (AfterChange.isBeforeVersion()){
        if (keys.size>=3){
            view.text = keys[0] + "、" + keys[1] + "、" + keys[2]
            view.visibility = View.VISIBLE
            mTvSearchMarquee.visibility = View.GONE
        }
    }else{
        // Needs more than one key before showing the marquee. A new adapter is built only when
        // mTvSearchMarqueeBoolean is false, so passing true keeps the marquee's current adapter
        // and items.
        if (keys.size>1) {
            view.visibility = View.GONE
            mTvSearchMarquee.visibility = View.VISIBLE
            if(!mTvSearchMarqueeBoolean) {
                val adapter = MultiItemTypeAdapter<String>(mTvSearchMarquee.context, keys)
                adapter.addItemViewDelegate(TextItemViewDelegate())
                adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, view: View?) {
                        // Every item opens the search screen; the clicked position is not used.
                        articleFragment.toSearchFragment()
                    }

                })
                mTvSearchMarquee.setAdapter(adapter)
            }
        }else{
            // An empty list keeps the previous text but still shows the text view in place of the
            // marquee.
            if (keys.size==1){
                view.text = keys[0]
            }
            view.visibility = View.VISIBLE
            mTvSearchMarquee.visibility = View.GONE
        }
    }
}
fun searchContentStyleBG(view:View){
    view.findViewById<RelativeLayout>(R.id.rl_search_layout).setBackgroundResource(R.drawable.bg_search_selector_after)
}
fun subscribedStyleImage(view: View){
    view.findViewById<ImageView>(R.id.iv_subscribe).setImageResource(R.drawable.icon_more_black_after)
}
/**
 * A themeInt of 1 picks the white icon set on bg_search_selector. Any other value applies the same
 * resources as searchImageChangeStyleAfter. The text color is the same in both branches.
 */
fun searchImageChangeStyle(themeInt:Int,context: Context,view: View){
    if (themeInt == 1) {
        view.findViewById<RelativeLayout>(R.id.rl_search_layout).setBackground(sGetApplicationContext().getDrawable(R.drawable.bg_search_selector))
        val color = context.resources.getColor(R.color.color_999999)
        view.findViewById<TextView>(R.id.tv_search_content).setTextColor(color)
        view.findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.img_search_search_white_after)
        view.findViewById<ImageView>(R.id.iv_photograph).setImageResource(R.drawable.img_search_scann_white_after)
        view.findViewById<ImageView>(R.id.iv_publish).setImageResource(R.drawable.img_search_publish_white_after)
    } else {
        view.findViewById<RelativeLayout>(R.id.rl_search_layout).setBackground(sGetApplicationContext().getDrawable(R.drawable.bg_search_selector_after))
        val color = context.resources.getColor(R.color.color_999999)
        view.findViewById<TextView>(R.id.tv_search_content).setTextColor(color)
        view.findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.img_search_bar_search_after)
        view.findViewById<ImageView>(R.id.iv_photograph).setImageResource(R.drawable.img_common_scanning_after)
        view.findViewById<ImageView>(R.id.iv_publish).setImageResource(R.drawable.img_search_bar_publish_after)

    }
}

fun searchImageChangeStyleAfter(context: Context,view: View){
    view.findViewById<RelativeLayout>(R.id.rl_search_layout).setBackground(sGetApplicationContext().getDrawable(R.drawable.bg_search_selector_after))
    val color = context.resources.getColor(R.color.color_999999)
    view.findViewById<TextView>(R.id.tv_search_content).setTextColor(color)
    view.findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.img_search_bar_search_after)
    view.findViewById<ImageView>(R.id.iv_photograph).setImageResource(R.drawable.img_common_scanning_after)
    view.findViewById<ImageView>(R.id.iv_publish).setImageResource(R.drawable.img_search_bar_publish_after)
}
// Inserts the channel at its fixed tab slot; other channels are appended.
fun smartLabelPosition(channel: Channel,subscribedChannels: ArrayList<Channel>):ArrayList<Channel>{
    // A channel takes a slot only when both its type and its channelId match. In this variant the
    // slots are recommend 0, short video 1, original 2 and self media 3. If the list is too short
    // for the slot (size not greater than the index), the channel is appended instead, e.g.
    // original with a list of size 2 goes to the end. Recommend is always inserted at 0.
    if(AfterChange.isBeforeVersion()){
        if (channel.type==0 && channel.channelId==com.dorrorel.activity.ui.after.RECOMMEND_ID){
            subscribedChannels.add(0, channel)
        }else if (channel.type==22 && channel.channelId==com.dorrorel.activity.ui.after.SHORT_VIDEO_ID){
            if (subscribedChannels.size>1) {
                subscribedChannels.add(1, channel)
            }else{
                subscribedChannels.add(channel)
            }
        }else if (channel.type==5&&channel.channelId==com.dorrorel.activity.ui.after.ORIGINAL_CREATE_ID){
            if (subscribedChannels.size>2) {
                subscribedChannels.add(2, channel)
            }else{
                subscribedChannels.add(channel)
            }
        }else if (channel.type==16&&channel.channelId==com.dorrorel.activity.ui.after.SELF_MEDIA_ID){
            // When the self_media_is_show preference is false, the self-media channel is dropped
            // instead of appended. The preference defaults to true.
            if (SharePreferenceUtil.getBooleanValue(sGetApplicationContext(), "self_media_is_show", true)){
                if (subscribedChannels.size>3){
                    subscribedChannels.add(3, channel)
                }else{
                    subscribedChannels.add(channel)
                }
            }
        }else{
            subscribedChannels.add(channel)
        }
    }else{
        // The after-variant has no short-video slot, so original moves to 1 and self media to 2. A
        // short-video channel here falls through and is appended like any other channel.
        if (channel.type==0&&channel.channelId==com.dorrorel.activity.ui.after.RECOMMEND_ID){
            subscribedChannels.add(0, channel)
        }else if (channel.type==5&&channel.channelId==com.dorrorel.activity.ui.after.ORIGINAL_CREATE_ID){
            if (subscribedChannels.size>1) {
                subscribedChannels.add(1, channel)
            }else{
                subscribedChannels.add(channel)
            }
        }else if (channel.type==16&&channel.channelId==com.dorrorel.activity.ui.after.SELF_MEDIA_ID){
            if (SharePreferenceUtil.getBooleanValue(sGetApplicationContext(), "self_media_is_show", true)){
                if (subscribedChannels.size>2){
                    subscribedChannels.add(2, channel)
                }else{
                    subscribedChannels.add(channel)
                }
            }
        }else{
            subscribedChannels.add(channel)
        }
    }
    // Returns the same list instance it changed.
    return subscribedChannels
}

/**
 * In the before-variant, a count badge shows on mPersonalView only when allNum is positive and
 * mTvSevenAction is not visible. Counts above 99 show "...", so 120 gives "..." and 7 gives "7".
 */
fun messageNum(userCarView:AbsNavigationBottomView, mPersonalView:AbsNavigationBottomView, mTvSevenAction: View, allNum: Int) {
    if (AfterChange.isBeforeVersion()){
        if (allNum > 0 && mTvSevenAction.visibility != View.VISIBLE) {
            if (allNum > 99) {
                mPersonalView.setBadgeCount("...")
            } else {
                mPersonalView.setBadgeCount(allNum.toString())
            }
            mPersonalView.setBadgeVisible(true)
        } else {
            mPersonalView.setBadgeVisible(false)
        }
    }else{
        // The after-variant ignores mPersonalView and mTvSevenAction and sets a badge flag on
        // userCarView with no number.
        if (allNum > 0) {
            // When the user is not logged in, a positive count leaves the badge as it was instead
            // of hiding it.
            if (LoginUtil.getInstance().checkLogin())
                userCarView.setPersonalBadgeVisible(true)
        } else {
            userCarView.setPersonalBadgeVisible(false)
        }
    }
}
