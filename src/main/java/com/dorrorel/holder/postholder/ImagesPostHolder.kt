/*
 * Binds a feed post that has images: the title with clickable spans and long-press handling, a
 * bottom area filled by a helper, and a nested grid of up to six thumbnails. onBindView stores the
 * post and listener in fields that the inner PictureAdapter and PictureHolder read at bind and
 * click time, so thumbnails act on the post most recently bound to this holder. bindPictures picks
 * a two- or three-column GridLayoutManager and sizes the grid from the cell size computed once in
 * init. It then installs a fresh adapter, which reads that layout manager's span count to place
 * row margins. getCornerType supplies each thumbnail's rounded-corner mask.
 */
package com.dorrorel.holder.postholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.screenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.feedShowLabel
import com.dorrorel.holder.utils.fillPostBottom
import com.dorrorel.holder.utils.setCorneredImgUri
import com.dorrorel.holder.utils.setTvWhole
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView

//feed 带有图片的帖子
class ImagesPostHolder(var parent: ViewGroup) : BaseFeedHolder<PostEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_images_post, parent, false)) {
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mTvWhole: TextView by bindView(R.id.tv_whole)
    private val mRvPictures: androidx.recyclerview.widget.RecyclerView by bindView(R.id.rv_pictures)
    private val mBottom: RelativeLayout by bindView(R.id.bottom_layout)

    /**
     * Column count for every grid except a post whose declared image count is exactly four.
     */
    private val SPAN_COUNT = 3
    private val SINGLE_MAX_WIDTH = 234

    /**
     * Read later by PictureAdapter and PictureHolder, so it must be set before the picture adapter
     * is attached.
     */
    private var mData: PostEntity? = null
    private var mListener: BaseFeedListener<BaseFeedEntity>? = null

    /**
     * Gap between grid rows and columns in pixels (3 dp), set once in init.
     */
    private var mSpaces: Int = 0
    /**
     * Side of one square thumbnail in pixels, shared by every bound post because the holder's
     * width does not change.
     */
    private var mSizeForThree = 0

    private var mLayoutManager: GridLayoutManager? = null

    private var isShowLevel: Boolean? = null
    private var headerShowType: PostHeaderLayout.ShowType? = null
    private var isShowLable: Boolean? = null
    private var isShowCount: Boolean? = null

    fun setShowFlag(isShowLevel: Boolean?, showType: PostHeaderLayout.ShowType?, isShowLable: Boolean?, isShowCount: Boolean?) {
        this.isShowLevel = isShowLevel
        this.headerShowType = showType
        this.isShowLable = isShowLable
        this.isShowCount = isShowCount
    }

    init {
        // Total horizontal edge margin, counting both the left and right sides.
        val i = (itemView.context.resources.getDimensionPixelSize(R.dimen.feed_edge_margin) * 2).toFloat()
        mSpaces = 3.dp2px()
        // A row holds three cells and two gaps; e.g. a 1080 px screen, 16 px margins (i = 32) and
        // 9 px gaps give (1080 - 32 - 18) / 3 = 343.
        mSizeForThree = ((itemView.context.screenWidth - i - mSpaces * 2) / 3).toInt()
    }

    override fun onBindView(adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>?, data: PostEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        if (data != null) {
            this.mListener = listener
            this.mData = data
            // Recycled holders keep their old listeners, so the item-wide long press is cleared
            // here when there is no title to act on.
            if (data.title.isEmpty()){
                // 隐藏view
                mTvTitle.visibility = View.GONE
                mTvWhole.visibility = View.GONE
                itemView.setOnLongClickListener(null)
            }else{
                mTvTitle.visibility = View.VISIBLE
                // Span taps are forwarded with inner-click code 5 and carry the span's id and
                // type.
                mTvTitle.setText(data.title, data.feedShowLabel, object : LinksClickableTextView.SpanClickListener {
                    override fun onClick(v: View?, id: Int, type: String?) {
                        if (listener != null) {
                            listener.onItemInnerClick(5, v, id, data, type)
                        }
                    }
                })

                // Forwards the tap only when click() on the view returns non-null.
                mTvTitle.setOnClickListener {
                    if (it.click() != null) {
                        if (listener != null) {
                            listener!!.onItemClick(adapter, it, adapterPosition, data)
                        }
                    }
                }

                // Long press on the title reports code 9999 with the holder's layout position.
                mTvTitle.setOnLongClickListener {
                    if (listener != null) {
                        listener!!.onItemInnerClick(9999, it, position, data)
                    }

                    return@setOnLongClickListener true
                }



                // The whole item gets the same 9999 long press as the title, so pressing anywhere
                // on the card behaves the same way.
                itemView.setOnLongClickListener {
                    if (listener != null) {
                        listener!!.onItemInnerClick(9999, itemView, position, data)
                    }

                    return@setOnLongClickListener true
                }

                // The first extra argument goes to setTvWhole with the rendered title; with no
                // arguments mTvWhole keeps whatever visibility it had before.
                if (args.isNotEmpty()) {
                    setTvWhole(mTvWhole, args[0], mTvTitle.text)
                }
            }



            // fill bottom
            fillPostBottom(parent.context, mBottom, data, adapterPosition, listener)

            // fill pictures
            val imageUrlList = data.imageUrlList
            // A null or empty URL list hides the grid entirely.
            if (imageUrlList != null && !imageUrlList.isEmpty()) {
                bindPictures(imageUrlList, data.imageCount)
                mRvPictures.visibility = View.VISIBLE
            } else {
                mRvPictures.visibility = View.GONE
            }
            // click listener
            this.initClick(adapter, listener, data)
            footPrint(itemView.context, data.type, data.id, mTvTitle)
        }
    }

    /**
     * 图片
     */
    private fun bindPictures(softPics: List<String>, imageCount: Int) {
        // The declared imageCount, not the list size, selects the 2-column layout, so four images
        // lay out as 2 x 2.
        mLayoutManager = if (imageCount == 4) {
            GridLayoutManager(itemView.context, 2)
        } else {
            GridLayoutManager(itemView.context, SPAN_COUNT)
        }

        mRvPictures.layoutManager = mLayoutManager
        mRvPictures.isNestedScrollingEnabled = false
        val count = softPics.size
        val lp = mRvPictures.layoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Up to three URLs fill one row; more fill two rows plus one gap, e.g. 2 * 343 + 9 = 695.
        // Seven or more URLs still give two rows because the adapter shows at most six.
        if (count <= 3) {
            lp.height = mSizeForThree
        } else {
            lp.height = 2 * mSizeForThree + mSpaces
        }
        // With exactly four URLs the width is narrowed to equal the height, making a square 2 x 2
        // block instead of a full-width one.
        if (count == 4) {
            lp.width = lp.height
        }
        mRvPictures.layoutParams = lp


        // A new adapter is created on every bind, taking the URLs and the declared total.
        val pictureAdapter = PictureAdapter(softPics, imageCount)
        mRvPictures.adapter = pictureAdapter
    }

    @Suppress("unused")
    private fun adjustSinglePicture(context: Context, lp: ViewGroup.LayoutParams) {
        var w = mData?.imageSize?.get(0)?.width ?: 0
        var h = mData?.imageSize?.get(0)?.height ?: 0

        if (w == 0) w = context.screenWidth / 2
        if (h == 0) h = context.screenWidth / 2

        if (h <= w * 2) {
            val rate = w * 1.0f / h
            if (w > h) {
                lp.width = SINGLE_MAX_WIDTH.dp2px()
                lp.height = (lp.width / rate).toInt()
            } else {
                lp.height = SINGLE_MAX_WIDTH.dp2px()
                lp.width = (lp.height * rate).toInt()
            }
        } else {
            lp.height = SINGLE_MAX_WIDTH.dp2px()
            lp.width = (lp.height * 2 / 3f).toInt()
        }
    }


    private inner class PictureAdapter(mPictures: List<String>, mTotal: Int) : androidx.recyclerview.widget.RecyclerView.Adapter<PictureHolder>() {
        private val mPictures: List<String> = mPictures
        private val mTotal: Int = mTotal

        override fun getItemCount(): Int {
            // Shows at most six thumbnails; any further URLs appear only through the count overlay
            // and the click payload.
            return if (mPictures.size <= 6) mPictures.size else 6
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureHolder {
            // Each holder receives the declared total and the capped count, which its click
            // handler compares to choose an event code.
            return PictureHolder(parent, mTotal, itemCount)
        }


        override fun onBindViewHolder(holder: PictureHolder, position: Int) {
            val picture = mPictures[position]
            val context = holder.itemView.context

            val lp = holder.itemView.layoutParams as androidx.recyclerview.widget.RecyclerView.LayoutParams

            // A lone picture keeps the size from its own layout; otherwise every cell becomes a
            // square of mSizeForThree.
            if (itemCount != 1) {
                lp.width = mSizeForThree
                lp.height = mSizeForThree
                // position / spanCount is the row index, and only row 1 gets vertical margins.
                // With three columns, positions 3 to 5 get them; with the 2 x 2 grid, positions 2
                // and 3. The !! relies on bindPictures having set mLayoutManager before attaching
                // this adapter.
                if (position / mLayoutManager?.spanCount!! == 1) {
                    lp.topMargin = mSpaces
                    lp.bottomMargin = mSpaces
                } else {
                    lp.topMargin = 0
                    lp.bottomMargin = 0
                }
            }

            val res = sGetApplicationContext().resources
            val radius = res.getDimension(R.dimen.feed_img_corner_radius)
            // The corner mask uses the full list size, so a post with seven URLs uses the
            // six-or-more pattern.
            holder.mPicture.setCorneredImgUri(picture, getCornerType(position, mPictures.size), radius)
            holder.itemView.layoutParams = lp

            // The decode is resized to the cell's size, and passing the old controller lets Fresco
            // reuse it when the holder is recycled.
            try {
                //压缩图片
                val request  = ImageRequestBuilder.newBuilderWithSource(UriUtil.parseUriOrNull(picture)).setRotationOptions(RotationOptions.autoRotate())
                        .setResizeOptions(ResizeOptions(lp.width, lp.height))
                        .build()
                val controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(holder.mPicture.controller)
                        .setAutoPlayAnimations(false)
                        .build()
                holder.mPicture.controller = controller
            } catch (e: Exception) {
                e.printStackTrace()
            }

            holder.mTag.visibility = View.INVISIBLE

            // Only the sixth cell of a post with more declared images than shown displays the
            // total, e.g. mTotal 9 puts "9" on position 5.
            if (itemCount == 6 && mTotal > itemCount && position == itemCount - 1) {
                holder.mCount.text = "$mTotal"
                holder.mCount.visibility = View.VISIBLE
            } else {
                holder.mCount.visibility = View.INVISIBLE
            }

            // Posts with special 11 get the holder's own click and long-press handling; others get
            // a plain tap that calls onItemClick.
            if (mData?.special == 11) {
                holder.onBindView()
            } else {
                //setup click
                holder.itemView.setOnClickListener {
                    if (mListener != null) {
                        // adapterPosition here resolves to the outer feed holder, so the listener
                        // gets the feed row's position, not the thumbnail index.
                        mListener!!.onItemClick(this@PictureAdapter, holder.itemView, adapterPosition, mData)
                    }
                }
            }
        }
    }

    inner class PictureHolder(parent: ViewGroup, val mTotal: Int, val mItemCount: Int) : androidx.recyclerview.widget.RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_xbb_short_image, parent, false)) {
        val mPicture: SimpleDraweeView by bindView(R.id.picture)
        val mTag: TextView by bindView(R.id.tag)
        val mCount: TextView by bindView(R.id.count)

        fun onBindView() {
            // Long press reports code 9999 with the thumbnail's position within the grid.
            itemView.setOnLongClickListener { v ->
                if (mListener != null) {
                    mListener!!.onItemInnerClick(9999, v, adapterPosition, mData)
                }
                true
            }

            itemView.setOnClickListener setup@{ v ->
                if (v.click() == null) return@setup

                // Collects every URL, including those beyond the six shown, and remembers the one
                // at the tapped position.
                val length = mData?.imageUrlList?.size ?: 0
                val urls = java.util.ArrayList<String?>(length)
                var clickedUrl: String? = null
                for (i in 0 until length) {
                    val imgUrl = mData?.imageUrlList?.get(i)
                    urls.add(imgUrl)
                    if (i == adapterPosition) {
                        clickedUrl = imgUrl
                    }
                }

                // When more images are declared than shown, code 8 carries only the tapped URL;
                // otherwise code 9 also carries the full URL list.
                if (mTotal > mItemCount) {
                    if (mListener != null) {
                        mListener?.onItemInnerClick(8, v, adapterPosition, mData, clickedUrl)
                    }
                } else {
                    if (mListener != null) {
                        mListener?.onItemInnerClick(9, v, adapterPosition, mData, clickedUrl, urls)
                    }
                }
            }
        }
    }

    /**
     * Returns a bit mask for setCorneredImgUri. The grid's four outer cells get 1, 2, 4 and 8, a
     * cell touching several outer corners gets their sum (5, 10 or 15), and inner cells get 0.
     */
    fun getCornerType(currentIndex: Int, total: Int): Int {
        return when (total) {
            //单张
            1 -> return 15
            //两张
            2 -> {
                when (currentIndex) {
                    0 -> return 5
                    else -> return 10
                }
            }
            //三张
            3 -> {
                when (currentIndex) {
                    0 -> return 5
                    2 -> return 10
                    else -> return 0
                }
            }
            //四张
            4 -> {
                when (currentIndex) {
                    0 -> return 1
                    1 -> return 2
                    2 -> return 4
                    else -> return 8
                }
            }
            //五张
            5 -> {
                // Five images in three columns: row 0 is indices 0 to 2 and row 1 is 3 and 4, so
                // index 4 takes the last corner.
                when (currentIndex) {
                    0 -> return 1
                    2 -> return 2
                    3 -> return 4
                    4 -> return 8
                    else -> return 0
                }
            }
            //六张及以上
            else -> {
                // Reached for totals of zero or less as well as six and more; the former get no
                // rounding.
                if (total < 6) return 0
                when (currentIndex) {
                    0 -> return 1
                    2 -> return 2
                    3 -> return 4
                    5 -> return 8
                    else -> return 0
                }
            }
        }
    }
}
