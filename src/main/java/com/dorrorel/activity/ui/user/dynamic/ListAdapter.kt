/*
 * Turns a flat list of feed entities into RecyclerView rows by choosing a view holder class for
 * each viewType code and binding it with the entity, one shared click listener and a measured
 * width. Data enters through replaceAll or addMore into mData. When replaceAll receives
 * recommended users and the list has more than four items, it inserts one placeholder entity at
 * index 4, which is bound to DynamicPushUserPostHolder together with the stored user list.
 * XbbItemInfo items wrap an inner dynamicInfo entity: getViewType takes its code from that inner
 * entity, and binding first copies the wrapper's user fields onto it. isFollow and
 * updateFollowStatus read and change follow state in the recommended-user list.
 */
package com.dorrorel.activity.ui.user.dynamic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.user.homepage.dynamicholder.DSelfMediaSingleImageHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DSelfMediaThreeImageHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DSelfMediaVideoHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicArticleHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicBigImagePostHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicImagesPostHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicNoImagePostHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicPushUserPostHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicSingleImagePostHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicVideoPostHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicXAttitudeHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicXTVHolder
import com.dorrorel.activity.ui.user.viewholder.DynamicShortVideoHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.entity.XbbPushUserInfo
import com.dorrorel.data.model.ArticleEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.data.model.XAttitudeEntity
import com.dorrorel.data.model.XtvVideoEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.postholder.NoImagePostHolder
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.holder.view.ShortVideoHeaderLayout
import com.dorrorel.lib.media.utils.Utils
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class ListAdapter : SmartRecyclerAdapter<BaseFeedEntity, RecyclerView.ViewHolder>() {

    /**
     * Passed to every holder on bind; it stays null until setCommonClickListener is called, and
     * holders bound before then receive null.
     */
    private var mCommonListener : BaseFeedListener<BaseFeedEntity>? = null;
    private val mData : ArrayList<BaseFeedEntity> = arrayListOf()
    /**
     * The adapter's own copy of the recommended users, refilled only by replaceAll; it is handed
     * to the push-user holder and searched by isFollow and updateFollowStatus.
     */
    private val mRecommendUser : ArrayList<XbbPushUserInfo> = arrayListOf()

    /**
     * A plain BaseFeedEntity rather than a subclass, so in onBindViewHolder it fails every entity
     * type check and reaches the DynamicPushUserPostHolder branch. The same instance is reused,
     * and because replaceAll clears mData first, it adds at most one copy per call.
     */
    private val pushUserObj : BaseFeedEntity = BaseFeedEntity(12)
    /**
     * Index 4 is the fifth row. The placeholder is inserted only when mData already holds more
     * than four items, so a list of exactly four gets none.
     */
    private val pushUserPosition : Int = 4;

    /**
     * mWidth and mHeight stay 0 until the first onCreateViewHolder call, which computes them once;
     * only DSelfMediaVideoHolder receives them.
     */
    private var mWidth : Int = 0
    private var mHeight : Int = 0;
    private var mMeasuredWidth : Int = 0


    fun setCommonClickListener(listener: BaseFeedListener<BaseFeedEntity>) {
        this.mCommonListener = listener;
    }

    override fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(mWidth == 0){
            // Screen width minus 12dp on each side, with height at 16:9. For example, a 1080 px
            // screen at density 3 gives 1080 - 72 = 1008 and 1008 / 16 * 9 = 567.
            mWidth = parent.context.getScreenWidth() - 12.dp2px() * 2;
            mHeight = (mWidth/16f*9f).toInt()
        }
        // Codes 13–17 and 29–33 map in pairs to the same holder classes (13 and 29, 14 and 30, and
        // so on), so both ranges are bound by the same branches below. Any other code, including
        // 18–22, falls back to NoImagePostHolder.
        return when(viewType){
            12 -> DynamicPushUserPostHolder(parent)
            13 -> DynamicVideoPostHolder(parent)
            14 -> DynamicNoImagePostHolder(parent)
            15 -> DynamicSingleImagePostHolder(parent)
            16 -> DynamicImagesPostHolder(parent)
            17 -> DynamicBigImagePostHolder(parent)

            23 -> DSelfMediaVideoHolder(parent,mWidth,mHeight)
            24 -> DSelfMediaSingleImageHolder(parent)
            25 -> DSelfMediaThreeImageHolder(parent)
            26 -> DynamicArticleHolder(parent)
            27 -> DynamicXAttitudeHolder(parent)
            28 -> DynamicXTVHolder(parent)
            29 -> DynamicVideoPostHolder(parent)
            30 -> DynamicNoImagePostHolder(parent)
            31 -> DynamicSingleImagePostHolder(parent)
            32 -> DynamicImagesPostHolder(parent)
            33 -> DynamicBigImagePostHolder(parent)
            34 ->DynamicShortVideoHolder(parent)
            else -> NoImagePostHolder(parent)
        }
    }

    override fun onBindViewHolder(context: Context?, holder: RecyclerView.ViewHolder, position: Int) {
        // Computed on the first bind through a different screen-width utility. It subtracts 24dp
        // in one step, which gives the same 1008 px as mWidth in the example above.
        if(mMeasuredWidth == 0){
            mMeasuredWidth = Utils.getScreenWidth(context) - 24.dp2px();
        }
        // Dispatch checks the item's class first and the holder's class second. If the holder does
        // not match a class listed for that entity, nothing is bound for this position.
        if (getItem(position) is PostEntity){
            if (holder is DynamicNoImagePostHolder) {
                // Standalone posts pass flags (true, …, true, true, false), while posts wrapped in
                // XbbItemInfo below pass (false, …, true, false, true).
                holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_NONE, true, true,false);
                holder.onBindView(this, getItem(position) as PostEntity, mCommonListener, mMeasuredWidth);
            }else if (holder is DynamicBigImagePostHolder) {
                holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_NONE, true, true,false);
                holder.onBindView(this,getItem(position) as PostEntity, mCommonListener, mMeasuredWidth);
            }else if (holder is DynamicSingleImagePostHolder){
                holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_NONE, true, true,false);
                holder.onBindView(this,getItem(position) as PostEntity, mCommonListener, mMeasuredWidth);
            }else if (holder is DynamicImagesPostHolder) {
                holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_NONE, true, true,false);
                holder.onBindView(this, getItem(position) as PostEntity, mCommonListener, mMeasuredWidth);
            }else if (holder is DynamicVideoPostHolder){
                holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_NONE, true, true,false);
                holder.onBindView(this, getItem(position) as PostEntity, mCommonListener, mMeasuredWidth);
            }
        }else if (getItem(position) is SelfMediaEntity){
            if (holder is DSelfMediaVideoHolder) {
                // Self-media items only set the header show type before binding; they get no width
                // and no delete status.
                holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_NONE);
                holder.onBindView(this, getItem(position) as SelfMediaEntity, mCommonListener);
            }else if (holder is DSelfMediaSingleImageHolder){
                holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_NONE);
                holder.onBindView(this, getItem(position) as SelfMediaEntity, mCommonListener);
            }else if (holder is DSelfMediaThreeImageHolder) {
                holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_NONE);
                holder.onBindView(this, getItem(position) as SelfMediaEntity, mCommonListener);
            }
        }
        else if (getItem(position) is ShortVideoEntity){
            (holder as? DynamicShortVideoHolder)?.setFrom(2)
            (holder as? DynamicShortVideoHolder)?.setShowFlag(true, ShortVideoHeaderLayout.ShowType.TYPE_SHOW_NONE, true, true,false);
            (holder as? DynamicShortVideoHolder)?.setDelStatus(getItem(position).showstatus)
            (holder as? DynamicShortVideoHolder)?.onBindView(this,getItem(position) as ShortVideoEntity, mCommonListener, mMeasuredWidth);
        }

        else if (getItem(position) is XbbItemInfo){
            // A wrapper: the branch is chosen by the class of item.dynamicInfo, and the wrapper
            // supplies delete status, picture-comment status and, for most holders, item.content
            // as an extra bind argument.
            val item = getItem(position) as XbbItemInfo

            if (item.dynamicInfo is PostEntity){
                if (holder is DynamicNoImagePostHolder) {
                    holder.setShowFlag(false, PostHeaderLayout.ShowType.TYPE_SHOW_NONE, true, false, true);
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(item.imgexplain,item.moreimage)
                    // bulidData returns the same inner object after changing it in place. The cast
                    // cannot meet null here, because the enclosing check has already confirmed
                    // dynamicInfo is a PostEntity.
                    holder.onBindView(this, bulidData(item.dynamicInfo, position) as PostEntity, mCommonListener, mMeasuredWidth,item.content);
                }else if (holder is DynamicBigImagePostHolder) {
                    holder.setShowFlag(false, PostHeaderLayout.ShowType.TYPE_SHOW_NONE, true, false, true);
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(item.imgexplain,item.moreimage)
                    holder.onBindView(this,bulidData(item.dynamicInfo, position) as PostEntity, mCommonListener,mMeasuredWidth,item.content);
                }else if (holder is DynamicSingleImagePostHolder){
                    holder.setShowFlag(false, PostHeaderLayout.ShowType.TYPE_SHOW_NONE, true, false,true);
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(item.imgexplain,item.moreimage)
                    holder.onBindView(this,bulidData(item.dynamicInfo, position) as PostEntity, mCommonListener,mMeasuredWidth,item.content);
                }else if (holder is DynamicImagesPostHolder) {
                    holder.setShowFlag(false, PostHeaderLayout.ShowType.TYPE_SHOW_NONE, true, false,true);
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(item.imgexplain,item.moreimage)
                    holder.onBindView(this,bulidData(item.dynamicInfo, position) as PostEntity, mCommonListener,mMeasuredWidth,item.content);
                }else if (holder is DynamicVideoPostHolder){
                    holder.setShowFlag(false, PostHeaderLayout.ShowType.TYPE_SHOW_NONE, true, false,true);
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(item.imgexplain,item.moreimage)
                    holder.onBindView(this,bulidData(item.dynamicInfo, position) as PostEntity, mCommonListener,mMeasuredWidth,item.content);
                }
            }
            else if (item.dynamicInfo is ArticleEntity){
                // Articles also take the wrapper's time, and unlike the other wrapped types they
                // are bound without item.content.
                if (holder is DynamicArticleHolder) {
                    holder.setTime(item.time);
                    holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_NONE)
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(item.imgexplain,item.moreimage)
                    holder.onBindView(this,bulidData(item.dynamicInfo, position) as ArticleEntity, mCommonListener, mMeasuredWidth);
                }
            }
            else if (item.dynamicInfo is XAttitudeEntity){
                if (holder is DynamicXAttitudeHolder) {
                    holder.setTime(item.time);
                    holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_NONE)
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(item.imgexplain,item.moreimage)
                    holder.onBindView(this,bulidData(item.dynamicInfo, position) as XAttitudeEntity, mCommonListener,mMeasuredWidth,item.content);
                }
            }
            else if (item.dynamicInfo is XtvVideoEntity){
                if (holder is DynamicXTVHolder) {
                    holder.setTime(item.time);
                    holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_NONE)
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(item.imgexplain,item.moreimage)
                    holder.onBindView(this,bulidData(item.dynamicInfo, position) as XtvVideoEntity, mCommonListener,mMeasuredWidth,item.content);
                }
            }
            else if (item.dynamicInfo is ShortVideoEntity){
                if (holder is DynamicShortVideoHolder) {
                    // Wrapped short videos use the same source code 2 as standalone short videos,
                    // but with the wrapped-style flags.
                    holder.setShowFlag(false, ShortVideoHeaderLayout.ShowType.TYPE_SHOW_NONE, true, false,true);
                    holder.setFrom(2)
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(item.imgexplain,item.moreimage)
                    holder.onBindView(this,bulidData(item.dynamicInfo, position) as ShortVideoEntity, mCommonListener,mMeasuredWidth,item.content);
                }
                }
        }
        else if (holder is DynamicPushUserPostHolder) {
            // Only the placeholder from replaceAll, or any other item that is none of the four
            // entity classes, reaches here. A non-matching holder gets no bind.
            holder.onBindView(this, getItem(position), mCommonListener, mRecommendUser);
        }

    }

    /**
     * Copies five user fields (name, uid, avatar, show status, private flag) from the wrapper at
     * position onto the inner entity, so the inner entity now holds the wrapper's values. The item
     * at position must be an XbbItemInfo or the cast throws. A null entity is returned unchanged,
     * with nothing written.
     */
    private fun bulidData(baseFeedEntity: BaseFeedEntity?, position: Int): BaseFeedEntity? {
        baseFeedEntity?.userName=(getItem(position) as XbbItemInfo).name
        baseFeedEntity?.uid=(getItem(position) as XbbItemInfo).uid
        baseFeedEntity?.headPortrait=(getItem(position) as XbbItemInfo).avatar
        baseFeedEntity?.showstatus=(getItem(position) as XbbItemInfo).showstatus
        baseFeedEntity?.is_private=(getItem(position) as XbbItemInfo).is_private
        return baseFeedEntity
    }

    /**
     * Reads mData directly, so a position outside 0 until getCount() throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): BaseFeedEntity {
        return mData.get(position);
    }

    override fun getCount(): Int {
        return mData.size
    }

    /**
     * A wrapper reports its inner entity's itemType; for example, a wrapper around an article with
     * itemType 26 yields a DynamicArticleHolder.
     */
    override fun getViewType(position: Int): Int {
        return if (getItem(position) is XbbItemInfo) {
            val item = getItem(position) as XbbItemInfo
            item.dynamicInfo.itemType
        } else {
            getItem(position).itemType
        }
    }

    /**
     * Null data leaves the list empty, and null users leave the placeholder out. Example: 10 items
     * and 3 users put the placeholder at index 4, shift old items 4–9 to 5–10, and make getCount()
     * 11.
     */
    fun replaceAll(data: ArrayList<BaseFeedEntity>?, recommendUser: ArrayList<XbbPushUserInfo>?) {
        mData.clear()
        mRecommendUser.clear()
        data?.let { mData.addAll(data) }
        recommendUser?.let { mRecommendUser.addAll(recommendUser) }

        if (!(recommendUser.isNullOrEmpty()) && mData.size > pushUserPosition)
            mData.add(pushUserPosition,pushUserObj)

        notifyDataSetChanged();
    }

    /**
     * Appends after the current end, including any placeholder. The placeholder is never inserted
     * here, even when a short list first grows past four items through this method, and only the
     * new range is announced, so existing rows are not rebound.
     */
    fun addMore(list: List<BaseFeedEntity>) {
        val curSize = mData.size
        mData.addAll(list)
        notifyItemRangeInserted(curSize, list.size);
    }

    /**
     * Returns true if any recommended-user entry with this uid has follow equal to 1 or 3. An
     * unknown uid or an empty list gives false, and the loop checks every entry rather than
     * stopping at the first match.
     */
    fun isFollow(userId: Int): Boolean {
        var isFollow: Boolean = false
        for (info in mRecommendUser){
            if (info.uid == userId){
                if (info.follow==1 ||info.follow==3){
                    isFollow = true
                }
            }
        }
        return isFollow
    }

    /**
     * Changes every entry with that uid but sends no change notice, so the push-user row shows the
     * new state only once it is bound again.
     */
    fun updateFollowStatus(userId:Int, state:Int){
        for (info in mRecommendUser){
            if (info.uid == userId){
               info.follow = state
            }
        }
    }

    //删除数据
    fun deleteItem(position: Int){
        // Throws for an invalid position. Removing a row before index 4 moves the placeholder up
        // by one, and the whole list is refreshed afterwards.
        mData.removeAt(position)
        notifyDataSetChanged()
    }
}
