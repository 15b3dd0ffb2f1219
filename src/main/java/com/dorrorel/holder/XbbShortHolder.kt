/*
 * Binds one XbbEntity into a feed row: author header, badges, follow button, link-aware content
 * text, a grid of pictures and a location line. onBindView stores the entity and listener in mData
 * and mListener, wires the clicks, then sets each view's text and visibility from the entity.
 * bindPictures sizes the picture RecyclerView and sets the span count on the shared mLayoutManager
 * for one, two or three-plus pictures, then installs a PictureAdapter whose cells read the same
 * size fields and span count to size themselves. Picture and follow clicks go to the listener with
 * numeric codes; avatar and name clicks open the personal page directly.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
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
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.ArticleSoftPics
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.XbbEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.base.XbbLogo
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.calLines
import com.dorrorel.lib.widgets.view.LinksClickableTextView

/**
 * The row layout is inflated with attachToRoot false, so the RecyclerView attaches it itself.
 */
class XbbShortHolder(context: Context, parent: ViewGroup) : BaseFeedHolder<XbbEntity>(LayoutInflater.from(context).inflate(R.layout.holder_item_xbb_short, parent, false)){

    private val mSdvIcon: SimpleDraweeView by bindView(R.id.avatar)
    private val mIvVip: ImageView by bindView(R.id.iv_vip)
    private val mTvName: TextView by bindView(R.id.header_name)
    /**
     * Despite the view id, this view shows data.xbbLevel.
     */
    private val mTvLevel: TextView by bindView(R.id.header_time)
    private val mLlFocus: LinearLayout by bindView(R.id.ll_focus)
    private val mIvFocus: ImageView by bindView(R.id.iv_focus_header)
    private val mTvFocus: TextView by bindView(R.id.tv_focus_header)
    private val mIvDelete: ImageView by bindView(R.id.iv_delete_header)
    private val mRlConfirmDelete: RelativeLayout by bindView(R.id.rl_confirm_delete_header)
    private val mIvEssence: ImageView by bindView(R.id.iv_essence)
    private val mIvEditorSelection: ImageView by bindView(R.id.iv_editor_selection)
    private val mTvContent: LinksClickableTextView by bindView(R.id.tv_content)
    private val mTvWhole: TextView by bindView(R.id.tv_whole)
    private val mRvPictures: RecyclerView by bindView(R.id.rv_pictures)
    private val mProgress: ProgressBar by bindView(R.id.progress)
    private val mLinearLoc: LinearLayout by bindView(R.id.linear_location)
    private val mTvLoc: TextView by bindView(R.id.tv_location)
    private val mDivider: View by bindView(R.id.divider)
    private val mTvBottomLabel: TextView by bindView(R.id.tv_bottom_label)

    /**
     * Column count for three or more pictures; bindPictures also uses it to count rows.
     */
    private val SPAN_COUNT = 3
    /**
     * In dp: the longer side of a single picture is sized to dp2px of this value.
     */
    private val SINGLE_MAX_WIDTH = 234
    /**
     * Gap between picture cells in px, set in init.
     */
    private var mSpaces: Int = 0
    /**
     * Side of a square cell when three columns fit in the screen width minus both horizontal
     * paddings and two gaps.
     */
    private var mSizeForThree: Int = 0
    private var mSizeForTwo: Int = 0
    /**
     * Shared by the picture RecyclerView and PictureAdapter; bindPictures changes its spanCount on
     * every bind, and the cells read it to find their row.
     */
    private var mLayoutManager = GridLayoutManager(context, SPAN_COUNT)

    /**
     * Click listeners read this when clicked, so they act on the entity bound most recently.
     */
    private var mData: XbbEntity? = null
    private var mListener: BaseFeedListener<BaseFeedEntity>? = null

    init {
        val horizontalMargins = context.resources.getDimensionPixelSize(R.dimen.padding_horizontal) * 2
        mSpaces = dp2px(3)
        // For example, a 1080 px screen, 16 px padding per side and 9 px gaps give (1080 - 32 -
        // 18) / 3 = 343 px per cell, and for two columns (1080 - 32 - 9) / 2 = 519 px.
        mSizeForThree = ((getScreenWidth(context) - horizontalMargins - 2 * mSpaces) / 3f).toInt()
        mSizeForTwo = ((getScreenWidth(context) - horizontalMargins - mSpaces) / 2f).toInt()
    }

    /**
     * args[0] is read as a nullable Boolean for the divider whenever isTop is false, and args[1]
     * as an Int content width whenever the title is non-empty; a missing index or a wrong type
     * throws.
     */
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: XbbEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        val context = itemView.context
        // On null data nothing is reset, so the views keep the previous item's state.
        if (context == null || data == null) return

        mData = data
        mListener = listener

        initRecycleView(context)
        initClick(adapter, listener, data)

        // Rows are recycled, so the delete views and the progress bar are reset on every bind.
        mIvDelete.visibility = View.GONE
        mRlConfirmDelete.visibility = View.GONE
        mProgress.visibility = View.INVISIBLE

        mSdvIcon.setImageURI(data.headPortrait)
        // INVISIBLE rather than GONE keeps the badge's space in the header.
        mIvVip.visibility = if (data.isVip) View.VISIBLE else View.INVISIBLE
        mTvName.text = data.userName

        // Top items show the label and skip the divider branch, so the divider keeps whatever
        // visibility it had before.
        if (data.isTop) {
            mTvBottomLabel.visibility = View.VISIBLE
            mIvDelete.visibility = View.GONE
            mTvBottomLabel.text = sGetApplicationContext().getString(R.string.text_type_top)
        } else {
            // A null first argument leaves the divider unchanged.
            if (args[0] != null) {
                if (args[0] as Boolean) {
                    mDivider.visibility = View.VISIBLE
                } else {
                    mDivider.visibility = View.GONE
                }
            }
            mTvBottomLabel.visibility = View.GONE
        }

        if (data.xbbLevel.isEmpty()) {
            mTvLevel.visibility = View.GONE
        } else {
            mTvLevel.visibility = View.VISIBLE
            mTvLevel.text = data.xbbLevel
        }

        // Editor selection shows both badges, essence only shows one, and any other logo type
        // hides both.
        when (data.logoType) {
            XbbLogo.LOGO_EDITOR_SELECTION.type -> {
                mIvEssence.visibility = View.VISIBLE
                mIvEditorSelection.visibility = View.VISIBLE
            }
            XbbLogo.LOGO_ESSENCE.type -> {
                mIvEssence.visibility = View.VISIBLE
                mIvEditorSelection.visibility = View.GONE
            }
            else -> {
                mIvEssence.visibility = View.GONE
                mIvEditorSelection.visibility = View.GONE
            }
        }

        // The logged-in uid is a string, so data.uid is converted before comparing; the follow
        // button is hidden on the user's own items.
        if (LoginUtil.getInstance().uid == data.uid.toString()) {
            mLlFocus.visibility = View.GONE
        } else {
            mLlFocus.visibility = View.VISIBLE
        }
        // The follow state is applied even when the button is hidden.
        showFollowStatus(context, data.isFollowed)

        if (data.title.isEmpty()) {
            mTvContent.visibility = View.GONE
            mTvWhole.visibility = View.GONE
        } else {
            mTvContent.visibility = View.VISIBLE
            mTvContent.setText(data.title, object : LinksClickableTextView.SpanClickListener {
                override fun onClick(view: View, tag: Int, id: String) {
                    // 5: link inside the content clicked
                    listener?.onItemInnerClick(5, view, tag, data, id)
                }
            })

            // Tapping the text outside a link reports an ordinary item click, and only when
            // click(view) returns non-null.
            mTvContent.setOnClickListener { view ->
                click(view)?.apply {
                    listener?.onItemClick(adapter, view, adapterPosition, data)
                }
            }

            val expectContentWidth = args[1] as Int

            // mTvWhole is shown only when calLines returns true for the text at the given width.
            if (calLines(mTvContent.text, expectContentWidth, 2, 16)) {
                mTvWhole.visibility = View.VISIBLE
            } else {
                mTvWhole.visibility = View.GONE
            }
        }

        var pictures = data.softPics
        if (pictures == null || pictures.isEmpty()) {
            mRvPictures.visibility = View.GONE
        } else {
            // softPicCount can be larger than the list, so PictureAdapter can show the total on
            // the last cell.
            bindPictures(pictures, data.softPicCount)
            mRvPictures.visibility = View.VISIBLE
        }

        if (data.location.isNotEmpty()) {
            mLinearLoc.visibility = View.VISIBLE
            mTvLoc.text = data.location
        } else {
            mLinearLoc.visibility = View.GONE
        }

        footPrint(context, data.type, data.id, mTvContent)
    }

    /**
     * Sizes the picture RecyclerView itself to fit its cells, then gives it a new adapter on every
     * bind.
     */
    private fun bindPictures(pictures: List<ArticleSoftPics>, total: Int){
        val count = pictures.size
        val layoutParams = mRvPictures.layoutParams
        // One picture: the RecyclerView takes the same size as its single cell.
        if (count == 1) {
            val context = itemView.context
            val picture = pictures[0]
            adjustSinglePicture(context, picture, layoutParams)
            mLayoutManager.spanCount = 1
        } else if (count == 2) {
            // Two pictures: one row of mSizeForTwo plus one gap.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = mSizeForTwo + mSpaces
            mLayoutManager.spanCount = 2
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height is one cell per row plus two gaps for any count of three or more. With
            // the numbers above, one row is 322 + 18 = 340 px.
            val rows = (count + SPAN_COUNT - 1) / SPAN_COUNT
            // For example, five pictures give rows (5 + 2) / 3 = 2, so the height is 2 cells plus
            // 2 gaps.
            layoutParams.height = mSizeForThree * rows + mSpaces * (SPAN_COUNT - 1)
            mLayoutManager.spanCount = SPAN_COUNT
        }
        // The params are assigned back so the RecyclerView is laid out again with the new size.
        mRvPictures.layoutParams = layoutParams
        mRvPictures.adapter = PictureAdapter(pictures, total)
    }

    /**
     * Writes the size into the given params; used both for the RecyclerView and for its single
     * cell, so the two match. A zero width or height becomes half the screen width, so a picture
     * with neither dimension becomes a square.
     */
    private fun adjustSinglePicture(context: Context, item: ArticleSoftPics, layoutParams: ViewGroup.LayoutParams) {
        var width = if (item.width == 0) getScreenWidth(context) / 2 else item.width
        var height = if (item.height == 0) getScreenWidth(context) / 2 else item.height

        // Up to 2:1 tall, the longer side is capped and the other keeps the aspect ratio: 400 x
        // 300 gives ratio 1.33, so a 702 px width yields a height of 526 px.
        if (height <= width * 2) {
            val ratio = (width * 1f) / height

            if (width > height) {
                layoutParams.width = dp2px(SINGLE_MAX_WIDTH)
                layoutParams.height = (layoutParams.width / ratio).toInt()
            } else {
                layoutParams.height = dp2px(SINGLE_MAX_WIDTH)
                layoutParams.width = (layoutParams.height * ratio).toInt()
            }
        } else {
            // Pictures more than twice as tall as wide get a fixed 2:3 box, 234 dp tall and 156 dp
            // wide.
            layoutParams.height = dp2px(SINGLE_MAX_WIDTH)
            layoutParams.width = (layoutParams.height * 2f / 3).toInt()
        }
    }

    /**
     * 0 and 2 show the follow prompt, 1 shows followed, 3 shows mutual follow; any other value
     * leaves the previous text and icon in place. Only case 1 sets the icon visible; the others
     * leave its visibility as it was.
     */
    private fun showFollowStatus(context: Context, type: Int){
        when(type){
            0,2 -> {
                mTvFocus.text = context.resources.getText(R.string.text_xbb_add_focus)
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_xbb_focus_selector, R.drawable.ic_xbb_focus_selector))
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal))
            }
            1 ->{
                mIvFocus.visibility = View.VISIBLE
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_xbb_focused_single, R.drawable.ic_xbb_focused_single))
                mTvFocus.text = context.resources.getText(R.string.text_xbb_has_focus)
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary))
            }
            3 ->{
                mTvFocus.text = context.resources.getText(R.string.text_follow_each_other)
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_xbb_both_focus, R.drawable.ic_xbb_both_focus))
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary))
            }
        }
    }

    /**
     * Installs the shared grid manager; bindPictures changes only its span count afterwards.
     */
    private fun initRecycleView(context: Context){
        mRvPictures.layoutManager = mLayoutManager
    }

    override fun initClick(adapter: RecyclerView.Adapter<*>?, listener: BaseFeedListener<BaseFeedEntity>?, data: XbbEntity) {
        // The base class's click handling is set up first, then the header clicks.
        super.initClick(adapter, listener, data)

        // The avatar and the name both open the personal page of the entity bound when clicked.
        mSdvIcon.setOnClickListener {
            click(it)?.apply {
                mData?.apply {
                    it.context.personalPage(uid.toString(), userName)
                }
            }
        }

        mTvName.setOnClickListener {
            click(it)?.apply {
                mData?.apply {
                    it.context.personalPage(uid.toString(), userName)
                }
            }
        }

        // Code 6 hands the listener the progress bar and the follow layout together with the
        // adapter position.
        mLlFocus.setOnClickListener {
            click(it)?.apply {
                // 6: follow button clicked
                listener?.onItemInnerClick(6, mProgress, adapterPosition, mData, mLlFocus)
            }
        }
    }

    /**
     * mTotal is the count reported by the entity and may exceed mPictures.size.
     */
    private inner class PictureAdapter(private val mPictures: List<ArticleSoftPics>, private val mTotal: Int) : RecyclerView.Adapter<PictureHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureHolder {
            // The holder keeps the total and the shown count so its click can tell whether more
            // pictures exist than are shown.
            return PictureHolder(parent, mTotal, itemCount)
        }

        override fun onBindViewHolder(holder: PictureHolder, position: Int) {
            val item = mPictures[position]
            val context = holder.itemView.context

            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams

            // A single cell copies the RecyclerView's size, computed from the same picture.
            if (itemCount == 1) {
                adjustSinglePicture(context, item, layoutParams)
            } else {
                layoutParams.width = if (itemCount <= 2) mSizeForTwo else mSizeForThree
                layoutParams.height = if (itemCount <= 2) mSizeForTwo else mSizeForThree

                // Only the second row gets top and bottom gaps, which puts a gap between rows one
                // and two and after row two; other rows have none.
                if (position / mLayoutManager.spanCount == 1){ // second line
                    layoutParams.topMargin = mSpaces
                    layoutParams.bottomMargin = mSpaces
                } else {
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = 0
                }
            }
            holder.itemView.layoutParams = layoutParams

            // The smaller image is loaded in the cell when one is given.
            val url = if (item.smallImage.isNotEmpty()) item.smallImage else item.imageUrl
            val requestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(UriUtil.parseUriOrNull(url))
                    .setRotationOptions(RotationOptions.autoRotate())
                    .setResizeOptions(ResizeOptions(layoutParams.width, layoutParams.height))
                    .build()
            val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(requestBuilder)
                    .setOldController(holder.mPicture.controller)
                    .setAutoPlayAnimations(false).build()
            holder.mPicture.controller = controller

            val ptag = item.ptag
            if (ptag.isEmpty()) {
                holder.mTag.visibility = View.INVISIBLE
            } else {
                holder.mTag.text = ptag
                holder.mTag.visibility = View.VISIBLE
            }

            // The last cell shows the total when more pictures exist than are shown: 9 shown of 12
            // puts "12" on the ninth cell.
            if (mTotal > itemCount && position == itemCount - 1) {
                holder.mCount.text = mTotal.toString()
                holder.mCount.visibility = View.VISIBLE
            } else {
                holder.mCount.visibility = View.INVISIBLE
            }

            // The click listener is set again on each bind.
            holder.onBindView()
        }

        override fun getItemCount(): Int {
            return mPictures.size
        }
    }

    inner class PictureHolder(parent: ViewGroup, private val mTotal: Int, private val mItemCount: Int): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_xbb_short_image, parent, false)){

        val mPicture: SimpleDraweeView by bindView(R.id.picture)
        val mTag: TextView by bindView(R.id.tag)
        val mCount: TextView by bindView(R.id.count)

        /**
         * On click, collects the full-size imageUrl of every picture in mData at click time, and
         * takes as current the URL at this holder's adapter position.
         */
        fun onBindView() {
            itemView.setOnClickListener { view ->

                click(view)?.apply {
                    val size = mData?.softPics?.size ?: 0
                    val urls = ArrayList<String?>(size)
                    var current: String? = null
                    for (index in 0 until size) {
                        var item = mData?.softPics?.get(index)

                        urls.add(item?.imageUrl)
                        if (index == adapterPosition) {
                            current = item?.imageUrl
                        }
                    }

                    val itemListener = mListener

                    // 8: more pictures than shown, 9: open the picture list
                    if (mTotal > mItemCount) {
                        itemListener?.onItemInnerClick(8, view, adapterPosition, mData, current)
                    } else {
                        itemListener?.onItemInnerClick(9, view, adapterPosition, mData, current, urls)
                    }
                }
            }
        }
    }

}
