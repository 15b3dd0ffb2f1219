/*
 * Lists a camping detail's videos in a vertical list and forwards taps inside a video item to the
 * shared feed click handling. The detail data comes from the constructor, and setup, called from
 * onViewCreated, builds the adapter from its videos and registers this fragment as the adapter's
 * listener. An inner click rebuilds the tapped VideoEntity as a CampingEntity of type 2 whose Jcsp
 * carries the video's url and thumb, then passes it on with the original click type, view,
 * position and extra arguments.
 */
package com.dorrorel.activity.ui.camping.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.camping.list.CampingEntity
import com.dorrorel.activity.util.feedInnerClick
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.listener.BaseFeedListener

import nucleus5.presenter.Presenter

class CampingBrandDetailVideosFragment(data: CampingDetailData? = null): BaseFragment<Presenter<Any>>(), BaseFeedListener<BaseFeedEntity> {

    private var mAdapter: DetailVideoAdapter? = null

    private val mRv by bindView<RecyclerView>(R.id.rv)

    private var mCampingDetailData: CampingDetailData? = data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return setContentViewKt(com.dorrorel.activity.R.layout.fragment_camping_brand_detail_videos, inflater, container)
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        setup()
    }

    private fun setup() {

        // A null videos list is passed to the adapter as is.
        mAdapter = DetailVideoAdapter(mCampingDetailData?.videos)
        // Routes the adapter's click callbacks to the two overrides below.
        mAdapter!!.setCommonListener(this)

        mRv.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
        }
    }

    /**
     * Whole-item clicks are ignored; only inner clicks are acted on.
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
    }

    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {

        // The cast requires data to be a non-null VideoEntity, otherwise it throws.
        val entity = data as VideoEntity
        val videoEntity: CampingEntity = CampingEntity(0)
        val jcspEntity: CampingEntity.Jcsp = CampingEntity.Jcsp()

        // Only url and thumb are copied from the tapped entity; the other values are fixed here.
        jcspEntity.url = entity.url
        jcspEntity.thumb = entity.thumb

        videoEntity.jcsp = jcspEntity
        // The forwarded position must be non-null, since it is unwrapped with !! below.
        videoEntity.type = 2

        (this as ContextHelper).feedInnerClick(type, view, position!!, videoEntity, *args)

    }
}
