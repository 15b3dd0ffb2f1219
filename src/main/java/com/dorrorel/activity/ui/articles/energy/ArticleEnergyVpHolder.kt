/*
 * Shows a list of Articles as an auto-playing image pager with a page indicator and an ad label,
 * in a row whose height is half the screen width. onBindView stores the fragment manager, position
 * and click listener. It then either refreshes the existing ArticleVpImageAdapter or creates one
 * with this holder as its ICarouselFigureListener. The adapter's callbacks return through
 * onImageClick and onSelected, which forward to the stored OnEnergyClickListener. onSelected also
 * reports ad exposure and toggles the label per page.
 */
package com.dorrorel.activity.ui.articles.energy

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.energy.ArticleNewEnergyListAdapter.OnEnergyClickListener
import com.dorrorel.activity.ui.articles.holder.ArticleVpImageAdapter
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.core.carouselfigure.ICarouselFigureListener
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.Article
import kotlinx.android.synthetic.main.item_article_energy_viewpager_holder.view.*

@Deprecated("replaced by FocusViewPageHolder")
class ArticleEnergyVpHolder(context: Context, parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_energy_viewpager_holder, parent, false)), ICarouselFigureListener<Article?> {
    // Read only when a new adapter is created. Later binds update the field, but an existing
    // adapter is not given the new value.
    private var mFm: FragmentManager? = null
    private var mListener: OnEnergyClickListener? = null

    private var mPosition: Int = 0

    init {
        // Height is always half the screen width; a 1080 px wide screen gives 540 px. With no
        // existing params, new match-parent-width params are created.
        val layoutParams = itemView.layoutParams ?: ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, (context.getScreenWidth() / 2f).toInt())
        layoutParams.height = (context.getScreenWidth() / 2f).toInt()
        itemView.layoutParams = layoutParams
    }

    // Reuses the pager's adapter when it is already an ArticleVpImageAdapter and reloads it only
    // when the list differs. Otherwise it creates the adapter and starts at the given position.
    fun onBindView(fm: FragmentManager?, context: Context?, data: List<Article>?, position: Int, listener: OnEnergyClickListener?) {
        mFm = fm
        mPosition = position
        mListener = listener
        var adapter = itemView.lvp.adapter
        if (adapter is ArticleVpImageAdapter) {
            // != uses equals, so a different list holding equal articles is not reloaded and the
            // current page stays.
            if (adapter.getItems() != data) {
                // data must be an ArrayList or null, otherwise the cast throws ClassCastException.
                adapter.update(data as ArrayList<Article>?)
                itemView.lvp.currentItem = 0
                // After a reload the pager is on page 0, and the label is set here from that
                // page's article.
                val article = data?.getOrNull(itemView.lvp.currentItem)
                if (article?.isAd == true) {
                    itemView.tv_label.text = context?.getString(R.string.text_post_ads_tag)
                    itemView.tv_label.visibility = View.VISIBLE
                } else {
                    itemView.tv_label.visibility = View.GONE
                }
            }
        } else {
            // On first bind data must be a non-null ArrayList for this cast to succeed.
            adapter = ArticleVpImageAdapter(mFm, data as ArrayList<Article>, this)
            itemView.lvp.adapter = adapter
            itemView.lvp.currentItem = position
        }
        itemView.vpi.setViewPager(itemView.lvp)
        itemView.lvp.setAutoPlayEnable(true)

        // With one page or none the indicator is hidden; INVISIBLE keeps its space in the layout.
        if ((adapter as ArticleVpImageAdapter).realCount <= 1) {
            itemView.vpi.visibility = View.INVISIBLE
        } else {
            itemView.vpi.visibility = View.VISIBLE
        }
    }

    override fun onImageClick(view: View, data: Article?, position: Int) {
        mListener?.onImageClick(view, data, position)
    }

    override fun onSelected(view: View, data: Article?, position: Int) {
        // The label shows only for ads with a non-empty label. Exposure is reported on each
        // selection of such a page when exposureUrl is non-null, and it must be a MutableList for
        // the cast.
        if (data?.isAd == true && !TextUtils.isEmpty(data.label)) {
            if (data.exposureUrl != null) {
                AdMonitorUtils.onExpose(data.exposureUrl as MutableList<String>, view)
            }
            itemView.tv_label.text = data.label
            itemView.tv_label.visibility = View.VISIBLE
        } else {
            itemView.tv_label.visibility = View.GONE
        }
        // The selected position is forwarded for every page, ad or not.
        mListener?.onImageSelect(position)
    }


}
