/*
 * Renders a feed post as a holder: a header, an optional title, a picture grid of up to six cells,
 * a bottom bar, a relayed-content block, a deleted-state view and an image-comment row.
 * setShowFlag stores display flags that onBindView reads later, so call it before binding.
 * onBindView saves the post and listener in fields. The nested PictureAdapter and PictureHolder
 * read those fields when cells are bound and tapped. The cell size is computed once in init from
 * the screen width and is shared by the grid height and every cell.
 */
package com.dorrorel.activity.ui.user.homepage.dynamicholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.screenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.ArticleSoftPics
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.dip2px
import com.dorrorel.holder.utils.setTvWhole
import com.dorrorel.holder.view.PostBottomLayout
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

/**
 * Post item showing up to six pictures in a grid of three per row
 */
class DynamicImagesPostHolder(parent: ViewGroup) :
    BaseDynamicHolder<PostEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_dynamic_images_post, parent, false))  {

    /**
     * Column count for the grid layout manager, and the row width used for the "more pictures"
     * count overlay.
     */
    private val SPAN_COUNT = 3

    private val SINGLE_MAX_WIDTH = 234

    private var isDelete = false

    private val mHeader: PostHeaderLayout by bindView(R.id.layout_header)

    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mTvWhole: TextView by bindView(R.id.tv_whole)
    private val mRvPictures: RecyclerView by bindView(R.id.rv_pictures)
    private val mBottom: PostBottomLayout by bindView(R.id.layout_bottom)
    private val mLlContent: LinearLayout by bindView(R.id.ll_content)

    private val mRelayContent: ExpandableTextView by bindView(R.id.relay_content)
    private val mTvRelayWhole: TextView by bindView(R.id.tv_relay_whole)
    private val mLlRelayContent: LinearLayout by bindView(R.id.ll_relay_content)

    private val mLlDelete: LinearLayout by bindView(R.id.ll_delete)
    private val ivDeleteIcon: ImageView by bindView(R.id.iv_delete_icon)
    private val tvDeleteDesc: TextView by bindView(R.id.tv_delete_desc)


    private val llImgexplain: LinearLayout by bindView(R.id.ll_imgexplain)
    private val tvImgexplain: TextView by bindView(R.id.tv_imgexplain)
    private val tvImge: TextView by bindView(R.id.tv_imge)


    /**
     * Gap in pixels between grid rows; set to 3dp in init.
     */
    private var mSpaces = 0

    /**
     * Side length in pixels of one square cell when the row is split into three.
     */
    private var mSizeForThree = 0

    private var mLayoutManager: GridLayoutManager

    /**
     * Kept from the last onBindView so picture cells can report clicks without being passed the
     * listener.
     */
    private var mListener: BaseFeedListener<BaseFeedEntity>? = null

    /**
     * The post from the last onBindView; picture clicks read its image list and special flag.
     */
    private var mData: PostEntity? = null

    /**
     * These flags stay null until setShowFlag runs, and each one is passed to the header or bottom
     * layout as it is.
     */
    private var isShowLevel: Boolean? = null
    private var headerShowType: PostHeaderLayout.ShowType? = null
    private var isShowLable: Boolean? = null
    private var isShowCount: Boolean? = null
    private var isDynamic: Boolean = false

    init {
        // Horizontal padding on both sides, so the three cells and two gaps fill what is left of
        // the screen width.
        val padding = itemView.context.resources.getDimensionPixelSize(R.dimen.padding_horizontal) * 2
        mSpaces = 3.dp2px()
        // Example: on a 1080px screen with 2 × 45px padding and 9px gaps, (1080 − 90 − 18) / 3 =
        // 324px per cell.
        mSizeForThree = ((itemView.context.screenWidth - padding - mSpaces * 2) / 3f).toInt()
        // A single layout manager is kept for the holder's lifetime and is reattached to the grid
        // on each bind.
        mLayoutManager = GridLayoutManager(itemView.context, SPAN_COUNT)

    }


    /**
     * Only stores the values; they take effect on the next onBindView.
     */
    fun setShowFlag(
        isShowLevel: Boolean?,
        showType: PostHeaderLayout.ShowType?,
        isShowLable: Boolean?,
        isShowCount: Boolean?,
        isDynamic: Boolean
    ) {
        this.isShowLevel = isShowLevel
        headerShowType = showType
        this.isShowLable = isShowLable
        this.isShowCount = isShowCount
        this.isDynamic = isDynamic
    }


    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: PostEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        // A null post leaves every view as it was from any earlier bind.
        if (data == null) return

        this.mListener = listener
        this.mData = data

        mHeader.setShowLevel(isShowLevel)
        mHeader.setShowType(headerShowType)

        mHeader.bindData(data, listener, adapterPosition)

        // An empty title hides both the title and its "whole text" view, so neither keeps text
        // from a recycled post.
        if (data.title.isEmpty()) {
            mTvTitle.visibility = View.GONE
            mTvWhole.visibility = View.GONE
        } else {

            mTvTitle.visibility = View.VISIBLE
            mTvTitle.setText(data.title, (object : LinksClickableTextView.SpanClickListener {
                override fun onClick(view: View, position: Int, action: String?) {
                    if (null != listener) {
                        // Link spans inside the title report inner-click code 5, with the action
                        // string of the tapped span.
                        listener.onItemInnerClick(5, view, position, data, action)
                    }
                }
            }))

            mTvTitle.setOnClickListener {
                // The listener is only notified when click(it) returns non-null.
                if (null != click(it)) {
                    if (null != listener) {
                        listener.onItemClick(adapter, it, this.adapterPosition, data)
                    }
                }
            }

            // The first extra argument, when present, goes to setTvWhole along with the rendered
            // title text.
            if (args.isNotEmpty()) {
                setTvWhole(mTvWhole, args[0], mTvTitle.text)
            }
        }

        mRelayContent.setOnClickListener {
            if (null != click(it)) {
                if (null != listener) {
                    listener.onItemClick(adapter, it, adapterPosition, data)
                }
            }
        }

        val softPics: List<String>? = data.imageUrlList

        // The `!!` cannot fail here, because the negated isNullOrEmpty check guarantees a
        // non-empty list.
        if (softPics.isNullOrEmpty().not()) {
            // imageCount is passed as the total, which may be larger than the number of URLs
            // shown.
            bindPictures(softPics!!, data.imageCount)
            mRvPictures.visibility = View.VISIBLE
        } else {
            mRvPictures.visibility = View.GONE
        }
        mBottom.setShowLable(isShowLable)
        mBottom.setShowCount(isShowCount)
        mBottom.bindData(data, listener, adapterPosition)

        initClick(adapter, listener, data)
        // 点击变色
        footPrint(itemView.context, data.type, data.id, mTvTitle)

        showDynamicUIStatus()

        initRelayContent(args, listener, data, mRelayContent, mTvRelayWhole, mLlRelayContent)

        // Posts whose special value is 11 use the picture icon in the deleted state; all others
        // use the post icon.
        showDelUIStatus(data, mLlDelete, tvDeleteDesc, ivDeleteIcon, mLlContent,if(data.special == 11) ICON_TYPE_PIC else ICON_TYPE_POST,mHeader)

        showPicCommentStatus(llImgexplain,tvImgexplain,tvImge,listener)
    }

    private fun showDynamicUIStatus() {

        // Both branches set padding and background, so a recycled holder does not keep the styling
        // of its last post.
        if (isDynamic) {
            mTvTitle.setTextColor(sGetApplicationContext().resources.getColor(R.color.color_xbb_origin_content))
            // Top padding is 12dp only while the title is visible; bottom padding is always 12dp
            // in dynamic mode.
            mLlContent.setPadding(0, if (mTvTitle.visibility == View.GONE) 0 else  dip2px(sGetApplicationContext(),12), 0, dip2px(sGetApplicationContext(),12))
            mLlContent.setBackgroundColor(sGetApplicationContext().resources.getColor(R.color.color_background_pressed))
        } else {
            mLlContent.setPadding(0, 0, 0, 0)
            mLlContent.setBackgroundColor(sGetApplicationContext().resources.getColor(R.color.transparent))
        }

    }

    private fun bindPictures(softPics: List<String>, imageCount: Int) {
        mRvPictures.layoutManager = mLayoutManager
        mRvPictures.isNestedScrollingEnabled = false

        val size = softPics.size

        val params = mRvPictures.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT

        // One to three pictures take one row. Four or more take two rows plus one gap: with 324px
        // cells and 9px gaps, 2 × 324 + 9 = 657px.
        if (size <= 3) {
            params.height = mSizeForThree
        } else {
            params.height = mSizeForThree * 2 + mSpaces * 1
        }

        mRvPictures.layoutParams = params

        // A new adapter is created on every bind, so cells always show the current post's list.
        val adapter = PictureAdapter(softPics, imageCount)
        mRvPictures.adapter = adapter
    }

    private fun adjustSinglePicture(context: Context, item: ArticleSoftPics, params: ViewGroup.LayoutParams) {
        // 获取图片长宽，优化图片显示效果
        val width = if (item.width == 0) context.screenWidth / 2 else item.width
        val height = if (item.height == 0) context.screenWidth / 2 else item.height

        if (height <= width * 2) {
            val ratio = width * 1.0f / height

            if (width > height) {
                // fixed width
                params.width = SINGLE_MAX_WIDTH.dp2px()
                params.height = (params.width / ratio).toInt()
            } else {
                // fixed height
                params.height = SINGLE_MAX_WIDTH.dp2px()
                params.width = (params.height * ratio).toInt()
            }
        } else {
            // fixed height
            params.height = SINGLE_MAX_WIDTH.dp2px()
            // 2 : 3
            params.width = (params.height * 2 / 3f).toInt()
        }
    }

    /**
     * mTotal is the post's image count and mItemCount is the number of visible cells. Comparing
     * them decides which click code is sent.
     */
    inner class PictureHolder internal constructor(parent: ViewGroup, private val mTotal: Int, private val mItemCount: Int) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.holder_item_xbb_short_image, parent, false)
        ) {

        val mPicture: SimpleDraweeView by bindView(R.id.picture)
        val mTag: TextView by bindView(R.id.tag)
        val mCount: TextView by bindView(R.id.count)

        /**
         * Only attached for posts whose special value is 11; other posts get a plain item click in
         * the adapter.
         */
        fun onBindView() {
            itemView.setOnClickListener {
                if (null != click(it)) {
                    // Copies every URL and picks the one at the tapped cell's position, so url
                    // stays null if the position is outside the list.
                    val list: List<String> = mData?.imageUrlList ?: listOf()
                    val softPicUrls = ArrayList<String?>(list.size)
                    var url: String? = null
                    list.forEachIndexed { index, s ->
                        softPicUrls.add(s)
                        if (index == adapterPosition) {
                            url = s
                        }
                    }
                    // When more images exist than are shown, code 8 is sent with only the tapped
                    // URL. Otherwise code 9 is sent with the full URL list as well.
                    if (mTotal > mItemCount) {
                        mListener?.onItemInnerClick(
                            8,
                            it,
                            adapterPosition,
                            mData,
                            url
                        )
                    } else {
                        mListener?.onItemInnerClick(
                            9,
                            it,
                            adapterPosition,
                            mData,
                            url,
                            softPicUrls
                        )
                    }
                }
            }
        }
    }

    private inner class PictureAdapter(private val mPictures: List<String>, private val mTotal: Int) :
        RecyclerView.Adapter<PictureHolder>() {

        override fun getItemCount(): Int {
            // Caps the grid at six cells (two rows of three), however many URLs the post has.
            return if (mPictures.size <= 6) mPictures.size else 6
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureHolder {
            // itemCount here is the capped count, which is at most six.
            return PictureHolder(parent, mTotal, itemCount)
        }

        override fun onBindViewHolder(holder: PictureHolder, position: Int) {
            val pic = mPictures[position]
            val context = holder.itemView.context
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams

            // A lone picture keeps the size from its inflated layout. Grid cells become squares of
            // mSizeForThree.
            if (itemCount != 1) {
                params.width = mSizeForThree
                params.height = mSizeForThree
                params.topMargin =
                    if (position / mLayoutManager.spanCount == 1) mSpaces else 0
                params.bottomMargin =
                    if (position / mLayoutManager.spanCount == 1) mSpaces else 0
            }

            holder.itemView.layoutParams = params

            try {
                val imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(UriUtil.parseUriOrNull(pic))
                    .setRotationOptions(RotationOptions.autoRotate())
                    .setResizeOptions(ResizeOptions(params.width, params.height))
                    .build()
                val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(holder.mPicture.controller)
                    .setAutoPlayAnimations(false)
                    .build() as AbstractDraweeController<Any, Any>

                holder.mPicture.controller = controller
            } catch (e: Exception) {
                e.printStackTrace()
            }

            holder.mTag.visibility = View.INVISIBLE

            // Example: nine images with six shown puts "9" on the sixth cell (position 5). With
            // exactly six images, no overlay is shown.
            if (itemCount == SPAN_COUNT * 2 && mTotal > itemCount && position == itemCount - 1) {
                holder.mCount.text = mTotal.toString()
                holder.mCount.visibility = View.VISIBLE
            } else {
                holder.mCount.visibility = View.INVISIBLE
            }
            if (mData?.special == 11) {
                holder.onBindView()
            } else {
                holder.itemView.setOnClickListener {
                    // adapterPosition here is the outer post holder's position in the feed, not
                    // the picture's index. `this` is the picture adapter.
                    mListener?.onItemClick(this, holder.itemView, adapterPosition, mData)
                }
            }
        }
    }

    fun setDelStatus(showstatus: Int) {
        isDelete = if (showstatus == 2) true else false
    }
}
