/*
 * Binds one feed post with pictures into a list row: header, bottom bar, forwarded content, title
 * and a nested grid of up to six thumbnails. onBindView passes the row's views to shared helper
 * functions, picks out the PostEntity, and then calls bindPictures, which sets up a
 * GridLayoutManager and a fresh PictureAdapter on the inner RecyclerView. The inner adapter and
 * picture holder are inner classes that read the outer mData, mListener, mLayoutManager,
 * mSizeForThree and mSpaces. onBindView therefore assigns those before the grid binds, and a later
 * bind of the outer row changes what existing picture clicks report.
 */
package com.dorrorel.holder.personholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.screenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.ArticleSoftPics
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.fillPostBottom
import com.dorrorel.holder.utils.getFeedShowLabel
import com.dorrorel.holder.utils.setCorneredImgUri
import com.dorrorel.holder.utils.setHeaderData
import com.dorrorel.holder.utils.setHeaderShowMore
import com.dorrorel.holder.utils.setBottomData
import com.dorrorel.holder.utils.setRelayData
import com.dorrorel.holder.utils.setRelayContent
import com.dorrorel.holder.utils.setPicRelayContent
import com.dorrorel.holder.utils.setTvWhole
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

/**
 * The parent kept here supplies the context for every helper call in onBindView.
 */
class PersonImagesPostHolder(var parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(parent.context)
    .inflate(R.layout.holder_person_item_images_post, parent, false)) {

    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mTvWhole: TextView by bindView(R.id.tv_whole)

    private val mRvPictures: RecyclerView by bindView(R.id.rv_pictures)

    /**
     * Grid column count for every image count except 4, which uses two columns.
     */
    private val SPAN_COUNT = 3

    /**
     * Size in dp, converted with dp2px, that adjustSinglePicture gives the longer side of a single
     * picture.
     */
    private val SINGLE_MAX_WIDTH = 234
    private val mHeader: LinearLayout by bindView(R.id.layout_person_header)
    private val mPublishBottom: RelativeLayout by bindView(R.id.layout_person_bottom)
    private val mBottomTextView: TextView by bindView(R.id.bottom_tv_info)

    /**
     * 转发内容
     */
    private val mRelayContent: ExpandableTextView by bindView(R.id.relay_content)
    private val mTvRelayWhole: TextView by bindView(R.id.tv_relay_whole)
    private val mLlRelayContent: LinearLayout by bindView(R.id.ll_relay_content)

    /**
     * These three views are filled only by setPicRelayContent.
     */
    private val llImgexplain: LinearLayout by bindView(R.id.ll_imgexplain)
    private val tvImgexplain: TextView by bindView(R.id.tv_imgexplain)
    private val tvImge: TextView by bindView(R.id.tv_imge)


    private val mLlRelay: LinearLayout by bindView(R.id.ll_relay)
    private val mRelayBottom: RelativeLayout by bindView(R.id.bottom_layout)

    /**
     * Gap in pixels between grid rows, and the side of one square cell when three cells plus two
     * gaps fill the content width.
     */
    private var mSpaces: Int = 0
    private var mSizeForThree: Int = 0

    /**
     * Post from the most recent bind; the picture click handlers read it when clicked, not when
     * bound.
     */
    private var mData: PostEntity? = null

    /**
     * Replaced on every bindPictures; PictureAdapter reads its span count to find the second row.
     */
    private var mLayoutManager: GridLayoutManager? = null

    private var mListener: BaseFeedListener<BaseFeedEntity>? = null

    /**
     * Must be set before onBindView; 2 means the data is an XbbItemInfo whose dynamicInfo holds
     * the post.
     */
    private var mShowType: Int = 0

    init {
        val context = itemView.context
        val doubleEdgeMargin = context.resources.getDimensionPixelSize(R.dimen.feed_edge_margin) * 2
        mSpaces = dp2px(3)
        // Example: a 1080 px screen, a 30 px edge margin and a 9 px gap give (1080 - 60 - 18) / 3
        // = 334 px per cell.
        mSizeForThree = ((context.screenWidth - doubleEdgeMargin - mSpaces * 2) / 3f).toInt()
    }

    fun setShowType(showType: Int) {
        mShowType = showType
    }

    fun setShowMore(isShow: Boolean) {
        setHeaderShowMore(mHeader, isShow)
    }

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg payloads: Any?) {
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (data == null) {
            return
        }
        // Stored so clicks inside the nested picture grid can reach the same listener.
        mListener = listener
        setHeaderData(parent.context, mShowType, mHeader, adapterPosition, data, listener)

        setBottomData(parent.context, mShowType, mPublishBottom, adapterPosition, data, listener)

        setRelayData(parent.context, mShowType, mLlRelay, mRelayBottom, data)
        setRelayContent(mShowType, mRelayContent, mTvRelayWhole, mLlRelayContent, adapterPosition, data, listener)


        setPicRelayContent(llImgexplain, tvImgexplain, tvImge, adapterPosition, data, listener)


        val entity: PostEntity

        // Both casts throw ClassCastException if show type 2 is paired with data of another type.
        if (mShowType == 2) {
            val mForumPostRelatedBean = (data as XbbItemInfo).dynamicInfo

            entity = mForumPostRelatedBean as PostEntity

            fillPostBottom(parent.context, mRelayBottom, entity, adapterPosition, listener, true)

            mData = entity

        } else {
            entity = data as PostEntity
            mData = entity
        }


        // title
        if (entity.title.isEmpty()) {
            // An empty title hides the "whole" indicator too, so neither takes up space.
            mTvTitle.visibility = View.GONE
            mTvWhole.visibility = View.GONE
        } else {
            mTvTitle.visibility = View.VISIBLE

            mTvTitle.setText(entity.title, getFeedShowLabel(entity), null)

            // The callback fires only when click(v) returns non-null.
            mTvTitle.setOnClickListener { v ->
                if (click(v) != null) {
                    listener?.onItemClick(adapter, v, adapterPosition, data)
                }
            }
            // Posted so it runs after layout; before that, measuredWidth is still 0.
            mTvTitle.post { setTvWhole(mTvWhole, mTvTitle.measuredWidth, entity.title) }
        }
        val imageUrlList = entity.imageUrlList
        // The grid is hidden for a null or empty list; imageCount is passed on separately because
        // it can differ from the list size.
        if (imageUrlList == null || imageUrlList.isEmpty()) {
            mRvPictures.visibility = View.GONE
        } else {
            bindPictures(imageUrlList, entity.imageCount)
            mRvPictures.visibility = View.VISIBLE
        }

        initClick(adapter, listener, entity)

        //判断是否浏览过
        footPrintNew(itemView.context, data.type, data.id, mTvTitle, mBottomTextView)

    }


    /**
     * 列表显示图集
     */
    private fun bindPictures(softPics: List<String>, imageCount: Int) {
        // Four images use a 2×2 grid rather than a 3 + 1 layout.
        if (imageCount == 4) {
            mLayoutManager = GridLayoutManager(itemView.context, 2)
        } else {
            mLayoutManager = GridLayoutManager(itemView.context, SPAN_COUNT)
        }

        mRvPictures.layoutManager = mLayoutManager
        mRvPictures.isNestedScrollingEnabled = false
        val size = softPics.size
        val layoutParams = mRvPictures.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Up to three URLs fill one row; more fill two rows plus one gap (2 × 334 + 9 = 677 px in
        // the example above), since the adapter caps the grid at six cells.
        if (size <= 3) {
            layoutParams.height = mSizeForThree
        } else {
            layoutParams.height = mSizeForThree * 2 + mSpaces * 1
        }

        // With four images the grid becomes square, so its two columns get cells as wide as they
        // are tall.
        if (size == 4) {
            layoutParams.width = layoutParams.height
        }
        mRvPictures.layoutParams = layoutParams
        // A new adapter is made on every bind, so recycled rows never keep the previous post's
        // pictures.
        mRvPictures.adapter = PictureAdapter(softPics, imageCount)
    }

    /**
     * 适当调整单张图片的宽高
     *
     * @param item    图片
     */
    private fun adjustSinglePicture(context: Context, item: ArticleSoftPics, lp: ViewGroup.LayoutParams) {
        // A zero size from the entity falls back to half the screen width, which makes that side
        // square-like.
        val picWidth = if (item.width == 0) context.screenWidth / 2 else item.width//服务器返回的width
        val picHeight = if (item.height == 0) context.screenWidth / 2 else item.height//服务器返回的height
        // Unless the picture is more than twice as tall as it is wide, the longer side is set to
        // SINGLE_MAX_WIDTH and the aspect ratio is kept. For example, 800×400 has scale 2, so the
        // width is dp2px(234) and the height is half of that. A square picture takes the else
        // branch and gets equal sides.
        if (picHeight <= picWidth * 2) {
            val scale = picWidth * 1.0f / picHeight
            if (picWidth > picHeight) {
                lp.width = dp2px(SINGLE_MAX_WIDTH)
                lp.height = (lp.width / scale).toInt()
            } else {
                lp.height = dp2px(SINGLE_MAX_WIDTH)
                lp.width = (lp.height * scale).toInt()
            }
        } else {
            // A very tall picture is clamped to SINGLE_MAX_WIDTH high and two-thirds of that wide.
            lp.height = dp2px(SINGLE_MAX_WIDTH)
            lp.width = (lp.height * 2 / 3f).toInt()
        }

    }

    /**
     * 获取当前图片圆角类型
     *
     * @param index 当前index
     * @param count 总图片数
     * @return 圆角类型
     */
    fun getCornerType(index: Int, count: Int): Int {
        // Results combine the bit values 1, 2, 4 and 8 (15 sets all four, 5 is 1 + 4, 10 is 2 +
        // 8), and any index not listed gets 0.
        var cornerType = 0
        when (count) {
            1 -> cornerType = 15
            2 -> when (index) {
                0 -> cornerType = 5
                else -> cornerType = 10
            }
            // With three pictures, the middle one (index 1) keeps 0.
            3 -> when (index) {
                0 -> cornerType = 5
                2 -> cornerType = 10
            }
            4 -> when (index) {
                0 -> cornerType = 1
                1 -> cornerType = 2
                2 -> cornerType = 4
                else -> cornerType = 8
            }
            // In a three-column grid, five pictures put indexes 0 to 2 in the first row and 3 to 4
            // in the second; only index 1 gets 0.
            5 -> when (index) {
                0 -> cornerType = 1
                2 -> cornerType = 2
                3 -> cornerType = 4
                4 -> cornerType = 8
            }
            else -> if (count >= 6) {
                cornerType = when (index) {
                    0 -> 1
                    2 -> 2
                    3 -> 4
                    5 -> 8
                    else -> 0
                }
            }
        }
        return cornerType
    }

    /**
     * mTotal is the post's imageCount, which can be larger than the number of URLs shown.
     */
    private inner class PictureAdapter(private val mPictures: List<String>, private val mTotal: Int) : RecyclerView.Adapter<PictureHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureHolder {
            // The capped cell count and mTotal go to the holder so its click can tell whether
            // images were left out.
            return PictureHolder(parent, mTotal, itemCount)
        }

        override fun onBindViewHolder(holder: PictureHolder, position: Int) {
            val pic = mPictures[position]

            val holderLp = holder.itemView.layoutParams as RecyclerView.LayoutParams

            // A single picture keeps the size from its inflated layout; every other count gets
            // square cells.
            if (itemCount != 1) {
                holderLp.width = mSizeForThree
                holderLp.height = mSizeForThree
                val spanCount = mLayoutManager?.getSpanCount()
                // Position divided by span count equal to 1 marks the second row (positions 3–5
                // with three columns, 2–3 with two), which gets the spacing margins. The !! relies
                // on bindPictures setting mLayoutManager before this adapter is created.
                if (position / spanCount!! == 1) {
                    holderLp.topMargin = mSpaces
                    holderLp.bottomMargin = mSpaces
                } else {
                    holderLp.topMargin = 0
                    holderLp.bottomMargin = 0
                }
            }

            holder.itemView.layoutParams = holderLp
            //add corner
            val cornerType = getCornerType(position, mPictures.size)
            holder.mPicture.setCorneredImgUri(pic, cornerType, sGetApplicationContext().resources.getDimension(R.dimen.feed_img_corner_radius))
            // The tag view is hidden on every cell.
            holder.mTag.visibility = View.INVISIBLE

            // Only a full six-cell grid with more images than cells shows a count, on its last
            // cell; for example, nine images put "9" on position 5.
            if (itemCount == 6 && mTotal > itemCount) {
                if (position == itemCount - 1) {
                    //显示数量
                    holder.mCount.setText("" + mTotal)
                    holder.mCount.visibility = View.VISIBLE
                } else {
                    holder.mCount.visibility = View.INVISIBLE
                }
            } else {
                holder.mCount.visibility = View.INVISIBLE
            }
            // For posts with special 11, the holder's own viewer click is installed; otherwise a
            // cell click reports a whole-item click. Each path replaces the previous listener on a
            // recycled cell.
            if (mData != null && mData!!.special == 11) {
                holder.onBindView()
            } else {
                holder.itemView.setOnClickListener { v ->
                    if (mListener != null) {
                        // Here adapterPosition resolves to the outer row's position, and `this` is
                        // the picture adapter.
                        mListener!!.onItemClick(this, holder.itemView, adapterPosition, mData)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // Never more than six cells, whatever the list size.
            return if (mPictures.size <= 6) mPictures.size else 6
        }
    }

    internal inner class PictureHolder(parent: ViewGroup, private val mTotal: Int, private val mItemCount: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_item_xbb_short_image, parent, false)) {
        val mPicture: SimpleDraweeView by bindView(R.id.picture)
        val mTag: TextView by bindView(R.id.tag)
        val mCount: TextView by bindView(R.id.count)

        /**
         * Builds the full URL list and the clicked URL at click time from the current mData.
         */
        fun onBindView() {
            this@PictureHolder.itemView.setOnClickListener { v ->
                if (click(v) == null) {
                    return@setOnClickListener
                }

                val mForumPostEntity = mData
                val imageUrls = mForumPostEntity?.imageUrlList
                val size = imageUrls?.size ?: 0
                var url: String? = null
                val urls = ArrayList<String?>(size)
                // This loop walks the full imageUrlList, not only the six shown, and picks the URL
                // at this cell's own adapter position.
                for (i in 0 until size) {
                    val imageUrl = imageUrls?.get(i)
                    if (i == adapterPosition) {
                        url = imageUrl
                    }
                    urls.add(imageUrl)
                }
                // When images are left out, inner click 8 receives only the clicked URL; otherwise
                // inner click 9 also receives the full list.
                if (mTotal > mItemCount) {
                    if (mListener != null) {
                        mListener!!.onItemInnerClick(8, v, adapterPosition, mData, url)
                    }
                } else {
                    if (mListener != null) {
                        mListener!!.onItemInnerClick(9, v, adapterPosition, mData, url, urls)
                    }
                }
            }
        }
    }

}
