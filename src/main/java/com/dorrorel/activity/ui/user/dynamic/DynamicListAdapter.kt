/*
 * Feeds a RecyclerView list of mixed feed rows through SmartRecyclerAdapter's getItem, getCount,
 * getViewType, onCreateViewHolder and onBindViewHolder hooks. These rows are posts, self-media,
 * short videos, wrapped items and one recommended-users row. Data enters through replaceAll, which
 * resets both the feed list and the recommended-user list and may splice a placeholder row into
 * the feed, and through addMore, which only appends. getViewType picks a numeric type per row,
 * unwrapping XbbItemInfo to its inner entity; onCreateViewHolder maps that number to a holder
 * class, and onBindViewHolder checks both entity class and holder class before configuring and
 * binding. The recommended-user list is shared state: follow changes are written into it in place,
 * and the same list instance is handed to the recommended-users holder.
 */
package com.dorrorel.activity.ui.user.dynamic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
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

/**
 * 动态适配器
 */
class DynamicListAdapter : SmartRecyclerAdapter<BaseFeedEntity, ViewHolder>() {
    /**
     * Backing list for every row position. After replaceAll it may also hold pushUserPlaceholder,
     * so indexes here are adapter positions with the placeholder counted.
     */
    private val items: ArrayList<BaseFeedEntity> = arrayListOf()
    /**
     * Recommended users, kept apart from items. The list instance itself is passed to
     * DynamicPushUserPostHolder on bind, and updateFollowStatus and isFollow read or edit its
     * elements.
     */
    private val pushUsers: ArrayList<XbbPushUserInfo> = arrayListOf()

    //推荐用户的占位条目
    private val pushUserPlaceholder = BaseFeedEntity(12)

    //推荐用户的插入位置
    private val pushUserPosition: Int = 4


    /**
     * Content width for most rows, filled on the first bind and then reused for the adapter's
     * lifetime; zero means not yet computed.
     */
    private var itemWidth: Int = 0
    /**
     * Filled together with videoHeight on the first onCreateViewHolder call; only
     * DSelfMediaVideoHolder receives these two values.
     */
    private var cardWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * Null until setCommonClickListener is called, so holders bound before that receive null.
     */
    private var commonClickListener: BaseFeedListener<BaseFeedEntity>? = null

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until getCount(); every type
     * lookup and bind step goes through it.
     */
    override fun getItem(position: Int): BaseFeedEntity = items[position]

    override fun getCount(): Int = items.size

    //如果是xbb特殊类型的，要去取dynamicInfo，否则返回EntityType
    override fun getViewType(position: Int) = if (getItem(position) is XbbItemInfo) {
        // An XbbItemInfo row takes the item type of its wrapped dynamicInfo. onCreateViewHolder
        // then builds the holder for the inner entity, and onBindViewHolder unwraps dynamicInfo
        // the same way to pick its branch.
        val xbbItemInfo = getItem(position) as XbbItemInfo
        xbbItemInfo.dynamicInfo.itemType
    } else {
        // Plain rows, the placeholder included, report their own itemType.
        getItem(position).itemType
    }

    /**
     * Edits matching entries in place and sends no change notification, so the recommended-users
     * row shows the new state only when it is bound again. Every entry with that uid is updated,
     * and an unknown uid changes nothing.
     */
    fun updateFollowStatus(userId: Int, followStatus: Int) {
        pushUsers.forEach {
            if (it.uid == userId) {
                it.follow = followStatus
            }
        }

    }

    /**
     * removeAt throws for an out-of-range position. The placeholder row can be removed like any
     * other, and all later rows shift up by one. notifyDataSetChanged rebinds every visible row
     * instead of animating a single removal.
     */
    fun deleteItem(position: Int) {
        items.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * A null argument leaves that list empty rather than keeping its old content.
     */
    fun replaceAll(data: ArrayList<BaseFeedEntity>?, recommendUser: ArrayList<XbbPushUserInfo>?) {
        items.clear()
        pushUsers.clear()
        if (data != null) {
            items.addAll(data)
        }
        if (recommendUser != null) {
            pushUsers.addAll(recommendUser)
        }
        //插入推荐用户
        recommendUser?.let {
            // The placeholder is added only when there is at least one recommended user and more
            // than pushUserPosition feed rows. With 5 feed rows it goes in at index 4 and the
            // former index 4 moves to 5; with exactly 4 rows none is added. Both lists were
            // cleared first, so each call inserts at most one placeholder.
            if (it.isNotEmpty() && items.size > pushUserPosition) {
                items.add(pushUserPosition, pushUserPlaceholder)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Appended rows never get a recommended-user placeholder; only replaceAll inserts it.
     * firstPosition is the index of the first appended row, the item count before appending.
     */
    fun addMore(list: List<BaseFeedEntity>) {
        val firstPosition = getCount()
        items.addAll(list)
        // An empty list notifies a zero-length range at the old end, which changes nothing on
        // screen.
        notifyItemRangeInserted(firstPosition, list.size)
    }

    fun setCommonClickListener(commonClickListener: BaseFeedListener<BaseFeedEntity>) {
        this.commonClickListener = commonClickListener
    }

    //是否关注
    fun isFollow(uid: Int) =
        pushUsers.any { it.uid == uid && (it.follow == 1 || it.follow == 3) }

    override fun onBindViewHolder(context: Context?, holder: ViewHolder?, position: Int) {
        // Screen width minus dp2px(24), computed once. For example, a 1080 px screen where
        // dp2px(24) returns 72 gives itemWidth 1008.
        if (itemWidth == 0)
            itemWidth = Utils.getScreenWidth(context) - dp2px(24)

        // Dispatch checks the entity class first and the holder class second. A row whose holder
        // matches none of the branches below is left unbound.
        if (getItem(position) is PostEntity) {
            if (holder is DynamicNoImagePostHolder) {
                // Direct posts and wrapped posts use these same holder classes with different flag
                // sets, so the flags are set on every bind, before onBindView.
                holder.setShowFlag(
                    true,
                    PostHeaderLayout.ShowType.TYPE_SHOW_NONE,
                    true,
                    true,
                    false
                )
                holder.onBindView(this, getItem(position) as PostEntity, commonClickListener, itemWidth)
            } else if (holder is DynamicBigImagePostHolder) {
                holder.setShowFlag(
                    true,
                    PostHeaderLayout.ShowType.TYPE_SHOW_NONE,
                    true,
                    true,
                    false
                )
                holder.onBindView(this, getItem(position) as PostEntity, commonClickListener, itemWidth)
            } else if (holder is DynamicSingleImagePostHolder) {
                holder.setShowFlag(
                    true,
                    PostHeaderLayout.ShowType.TYPE_SHOW_NONE,
                    true,
                    true,
                    false
                )
                holder.onBindView(this, getItem(position) as PostEntity, commonClickListener, itemWidth)
            } else if (holder is DynamicImagesPostHolder) {
                holder.setShowFlag(
                    true,
                    PostHeaderLayout.ShowType.TYPE_SHOW_NONE,
                    true,
                    true,
                    false
                )
                holder.onBindView(this, getItem(position) as PostEntity, commonClickListener, itemWidth)
            } else if (holder is DynamicVideoPostHolder) {
                holder.setShowFlag(
                    true,
                    PostHeaderLayout.ShowType.TYPE_SHOW_NONE,
                    true,
                    true,
                    false
                )
                holder.onBindView(this, getItem(position) as PostEntity, commonClickListener, itemWidth)
            }
        } else if (getItem(position) is SelfMediaEntity) {
            // Self-media holders get only a header show type and no width here;
            // DSelfMediaVideoHolder was given its card size when it was created.
            if (holder is DSelfMediaVideoHolder) {
                holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_NONE)
                holder.onBindView(this, getItem(position) as SelfMediaEntity, commonClickListener)
            } else if (holder is DSelfMediaSingleImageHolder) {
                holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_NONE)
                holder.onBindView(this, getItem(position) as SelfMediaEntity, commonClickListener)
            } else if (holder is DSelfMediaThreeImageHolder) {
                holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_NONE)
                holder.onBindView(this, getItem(position) as SelfMediaEntity, commonClickListener)
            }
        } else if (getItem(position) is ShortVideoEntity) {
            // This is a safe cast. If the holder is not a DynamicShortVideoHolder, every following
            // call is skipped and the row stays unbound.
            val shortVideoHolder = (holder as? DynamicShortVideoHolder)
            shortVideoHolder?.setFrom(2)
            shortVideoHolder?.setShowFlag(
                true,
                ShortVideoHeaderLayout.ShowType.TYPE_SHOW_NONE,
                true,
                true,
                false
            )
            // Deletion status comes from the row's own showstatus here, whereas wrapped rows have
            // it copied in by fillItemInfo.
            shortVideoHolder?.setDelStatus(getItem(position).showstatus)
            shortVideoHolder?.onBindView(
                this,
                getItem(position) as ShortVideoEntity,
                commonClickListener,
                itemWidth
            )

        }
        //XBB条目，按dynamicInfo的类型绑定
        else if (getItem(position) is XbbItemInfo) {
            //帖子类型
            if ((getItem(position) as XbbItemInfo).dynamicInfo is PostEntity) {
                // Wrapped posts flip the first, fourth and fifth flags compared with direct posts.
                // They also receive deletion and picture-comment state from the wrapper.
                if (holder is DynamicNoImagePostHolder) {
                    holder.setShowFlag(
                        false,
                        PostHeaderLayout.ShowType.TYPE_SHOW_NONE,
                        true,
                        false,
                        true
                    )
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(
                        (getItem(position) as XbbItemInfo).imgexplain,
                        (getItem(position) as XbbItemInfo).moreimage
                    )
                    // fillItemInfo writes the wrapper's name, uid, avatar, showstatus and
                    // is_private onto this inner entity before onBindView, so the holder sees
                    // them. The change stays on the entity held inside items.
                    val postEntity = ((getItem(position) as XbbItemInfo).dynamicInfo)
                    fillItemInfo(postEntity, position)
                    // The wrapper's content travels as an extra argument beside the inner entity.
                    holder.onBindView(
                        this,
                        postEntity as PostEntity,
                        commonClickListener,
                        itemWidth,
                        (getItem(position) as XbbItemInfo).content
                    )
                } else if (holder is DynamicBigImagePostHolder) {
                    holder.setShowFlag(
                        false,
                        PostHeaderLayout.ShowType.TYPE_SHOW_NONE,
                        true,
                        false,
                        true
                    )
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(
                        (getItem(position) as XbbItemInfo).imgexplain,
                        (getItem(position) as XbbItemInfo).moreimage
                    )
                    val postEntity = ((getItem(position) as XbbItemInfo).dynamicInfo)
                    fillItemInfo(postEntity, position)
                    holder.onBindView(
                        this,
                        postEntity as PostEntity,
                        commonClickListener,
                        itemWidth,
                        (getItem(position) as XbbItemInfo).content
                    )
                } else if (holder is DynamicSingleImagePostHolder) {
                    holder.setShowFlag(
                        false,
                        PostHeaderLayout.ShowType.TYPE_SHOW_NONE,
                        true,
                        false,
                        true
                    )
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(
                        (getItem(position) as XbbItemInfo).imgexplain,
                        (getItem(position) as XbbItemInfo).moreimage
                    )
                    val postEntity = ((getItem(position) as XbbItemInfo).dynamicInfo)
                    fillItemInfo(postEntity, position)
                    holder.onBindView(
                        this,
                        postEntity as PostEntity,
                        commonClickListener,
                        itemWidth,
                        (getItem(position) as XbbItemInfo).content
                    )
                } else if (holder is DynamicImagesPostHolder) {
                    holder.setShowFlag(
                        false,
                        PostHeaderLayout.ShowType.TYPE_SHOW_NONE,
                        true,
                        false,
                        true
                    )
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(
                        (getItem(position) as XbbItemInfo).imgexplain,
                        (getItem(position) as XbbItemInfo).moreimage
                    )
                    val postEntity = ((getItem(position) as XbbItemInfo).dynamicInfo)
                    fillItemInfo(postEntity, position)
                    holder.onBindView(
                        this,
                        postEntity as PostEntity,
                        commonClickListener,
                        itemWidth,
                        (getItem(position) as XbbItemInfo).content
                    )
                } else if (holder is DynamicVideoPostHolder) {
                    holder.setShowFlag(
                        false,
                        PostHeaderLayout.ShowType.TYPE_SHOW_NONE,
                        true,
                        false,
                        true
                    )
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(
                        (getItem(position) as XbbItemInfo).imgexplain,
                        (getItem(position) as XbbItemInfo).moreimage
                    )
                    val postEntity = ((getItem(position) as XbbItemInfo).dynamicInfo)
                    fillItemInfo(postEntity, position)
                    holder.onBindView(
                        this,
                        postEntity as PostEntity,
                        commonClickListener,
                        itemWidth,
                        (getItem(position) as XbbItemInfo).content
                    )
                }
            }
            //APP文章
            else if ((getItem(position) as XbbItemInfo).dynamicInfo is ArticleEntity) {
                // Articles get the wrapper's time and, unlike the other wrapped kinds, no content
                // argument.
                if (holder is DynamicArticleHolder) {
                    holder.setTime((getItem(position) as XbbItemInfo).time)
                    holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_NONE)
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(
                        (getItem(position) as XbbItemInfo).imgexplain,
                        (getItem(position) as XbbItemInfo).moreimage
                    )
                    val articleEntity = ((getItem(position) as XbbItemInfo).dynamicInfo)
                    fillItemInfo(articleEntity, position)
                    holder.onBindView(
                        this,
                        articleEntity as ArticleEntity,
                        commonClickListener,
                        itemWidth
                    )
                }
            }
            //另外两类是X态和视频
            else if ((getItem(position) as XbbItemInfo).dynamicInfo is XAttitudeEntity) {
                if (holder is DynamicXAttitudeHolder) {
                    // X attitude rows follow the article path but also pass the wrapper's content
                    // to onBindView.
                    holder.setTime((getItem(position) as XbbItemInfo).time)
                    holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_NONE)
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(
                        (getItem(position) as XbbItemInfo).imgexplain,
                        (getItem(position) as XbbItemInfo).moreimage
                    )
                    val xAttitudeEntity = ((getItem(position) as XbbItemInfo).dynamicInfo)
                    fillItemInfo(xAttitudeEntity, position)
                    holder.onBindView(
                        this,
                        xAttitudeEntity as XAttitudeEntity,
                        commonClickListener,
                        itemWidth,
                        (getItem(position) as XbbItemInfo).content
                    )
                }
            } else if ((getItem(position) as XbbItemInfo).dynamicInfo is XtvVideoEntity) {
                if (holder is DynamicXTVHolder) {
                    holder.setTime((getItem(position) as XbbItemInfo).time)
                    holder.setShowType(PostHeaderLayout.ShowType.TYPE_SHOW_NONE)
                    holder.setDelStatus((getItem(position) as XbbItemInfo).showstatus)
                    holder.setPicCommentStatus(
                        (getItem(position) as XbbItemInfo).imgexplain,
                        (getItem(position) as XbbItemInfo).moreimage
                    )
                    val xtvVideoEntity = ((getItem(position) as XbbItemInfo).dynamicInfo)
                    fillItemInfo(xtvVideoEntity, position)
                    holder.onBindView(
                        this,
                        xtvVideoEntity as XtvVideoEntity,
                        commonClickListener,
                        itemWidth,
                        (getItem(position) as XbbItemInfo).content
                    )
                }
            } else if ((getItem(position) as XbbItemInfo).dynamicInfo is ShortVideoEntity) {
                if (holder is DynamicShortVideoHolder) {
                    // Short-video flags here match those of wrapped posts, while setFrom(2)
                    // matches direct short-video rows.
                    holder.setShowFlag(
                        false,
                        ShortVideoHeaderLayout.ShowType.TYPE_SHOW_NONE,
                        true,
                        false,
                        true
                    )
                    holder.setFrom(2)
                    // Reads showstatus through the BaseFeedEntity type instead of the XbbItemInfo
                    // cast used in the other wrapped branches.
                    holder.setDelStatus(getItem(position).showstatus)
                    holder.setPicCommentStatus(
                        (getItem(position) as XbbItemInfo).imgexplain,
                        (getItem(position) as XbbItemInfo).moreimage
                    )
                    val shortVideoEntity = ((getItem(position) as XbbItemInfo).dynamicInfo)
                    fillItemInfo(shortVideoEntity, position)
                    holder.onBindView(this, shortVideoEntity as ShortVideoEntity, commonClickListener,itemWidth, (getItem(position) as XbbItemInfo).content)
                }
            }
        } else if (holder is DynamicPushUserPostHolder) {
            // Reached for rows that are none of the four entity classes above, such as the
            // placeholder. The holder receives the whole pushUsers list, not a single entity.
            holder.onBindView(this, getItem(position), commonClickListener, pushUsers)
        }
    }

    //把XbbItemInfo上的用户信息填到dynamicInfo上
    private fun fillItemInfo(
        entity: BaseFeedEntity?,
        position: Int
    ): BaseFeedEntity? {
        // Only valid for XbbItemInfo rows, because each field read casts the row at position to
        // XbbItemInfo. A null entity is returned as null and nothing changes. Otherwise the entity
        // is edited in place and returned, and callers keep using their own reference.
        return entity?.apply {
            userName = (getItem(position) as XbbItemInfo).name
            uid = (getItem(position) as XbbItemInfo).uid
            headPortrait = (getItem(position) as XbbItemInfo).avatar
            showstatus = (getItem(position) as XbbItemInfo).showstatus
            is_private = (getItem(position) as XbbItemInfo).is_private
        }
    }

    override fun onCreateViewHolder(
        from: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Computed once, on the first holder creation: the screen width minus twice dp2px(12),
        // plus a 16:9 video height. At 1080 px with dp2px(12) = 36, cardWidth is 1008 and
        // videoHeight is 1008 / 16 × 9 = 567.
        if (cardWidth == 0) {
            cardWidth = parent.context.getScreenWidth() - dp2px(12) * 2
            videoHeight = (cardWidth / 16f * 9).toInt()
        }
        // Types 13 to 17 and 29 to 33 build the same five post holder classes in the same order. A
        // direct post and a wrapped post of the same kind therefore share a holder class but keep
        // separate recycling pools. Any type not listed falls back to NoImagePostHolder.
        return when (viewType) {
            13 -> DynamicVideoPostHolder(parent)
            14 -> DynamicNoImagePostHolder(parent)
            15 -> DynamicSingleImagePostHolder(parent)
            16 -> DynamicImagesPostHolder(parent)
            17 -> DynamicBigImagePostHolder(parent)
            23 -> DSelfMediaVideoHolder(parent, cardWidth, videoHeight)
            24 -> DSelfMediaSingleImageHolder(parent)
            25 -> DSelfMediaThreeImageHolder(parent)
            34 -> DynamicShortVideoHolder(parent)
            // 12 is the type of the recommended-users row. It is bound in the
            // DynamicPushUserPostHolder branch at the end of onBindViewHolder.
            12 -> DynamicPushUserPostHolder(parent)
            29 -> DynamicVideoPostHolder(parent)
            30 -> DynamicNoImagePostHolder(parent)
            31 -> DynamicSingleImagePostHolder(parent)
            32 -> DynamicImagesPostHolder(parent)
            33 -> DynamicBigImagePostHolder(parent)
            //APP文章
            26 -> DynamicArticleHolder(parent)
            //X态
            27 -> DynamicXAttitudeHolder(parent)
            28 -> DynamicXTVHolder(parent)
            else -> NoImagePostHolder(parent)
        }
    }


}
