/*
 * A row holder that hosts a single FavoriteCarCard and passes it the whole list of card infos
 * together with a FragmentManager.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.PserCardInfo
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.view.favoritecard.FavoriteCarCard

class PserCardsHolder(var context: Context, parent: ViewGroup) :
    BaseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_item_pser_cards, parent, false)
    ) {

    private val mCard: FavoriteCarCard by bindView(R.id.card)

    fun onBindView(
        fm: FragmentManager,
        adapter: RecyclerView.Adapter<*>?,
        data: List<PserCardInfo>?,
        mCommonListener: BaseFeedListener<BaseFeedEntity>?,
    ) {
        // A null list skips binding, so the card keeps its previous content. An empty list is
        // still passed on to bindData.
        data?.let {
            mCard.bindData(fm, data)
        }
    }
}
