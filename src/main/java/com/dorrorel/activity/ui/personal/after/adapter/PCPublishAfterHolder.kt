/*
 * Inflates the publish card row of the personal-center list and forwards taps on its four text
 * entries to one PCItemAfterClickListener that is supplied at bind time.
 */
package com.dorrorel.activity.ui.personal.after.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClickParams
import com.dorrorel.data.entity.PersonalInfoAfter

class PCPublishAfterHolder(val parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pc_card_publish_after, parent, false)) {
    private val mTvPost: TextView by bindView(R.id.tv_publish_post)
    private val mTvTravel: TextView by bindView(R.id.tv_publish_travel)
    private val mTvNote: TextView by bindView(R.id.tv_publish_note)
    private val mTvDraft: TextView by bindView(R.id.tv_publish_draft)
    /**
     * The adapter's convert calls this for item type 8, so it runs again every time the row is
     * rebound.
     */
    fun onBindView(listener: PCItemAfterClickListener, info: PersonalInfoAfter?) {
        // All four handlers call the same listener method with the lambda argument, so the
        // listener has to tell the entries apart from that argument; 500 is passed to
        // setOnClickParams unchanged.
        mTvPost.setOnClickParams(500) {
            listener.onClickListener(it)
        }
        mTvTravel.setOnClickParams(500) {
            listener.onClickListener(it)
        }
        mTvNote.setOnClickParams(500) {
            listener.onClickListener(it)
        }
        mTvDraft.setOnClickParams(500) {
            listener.onClickListener(it)
        }
    }
}
