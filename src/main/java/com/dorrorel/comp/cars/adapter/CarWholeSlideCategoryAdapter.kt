/*
 * Drives an expandable category list: each group header and each child row is inflated from its
 * own layout and bound through its view holder. Both holders get the mIsGroup flag given at
 * construction, and child rows also get mFId, their index inside the group and the group itself.
 * Groups that are not CarWholeSlideEntity, and children that are not CarWholeSlideSubEntity, are
 * left unbound.
 */
package com.dorrorel.comp.cars.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.dorrorel.comp.cars.R
import com.dorrorel.comp.cars.data.CarWholeSlideEntity
import com.dorrorel.comp.cars.data.CarWholeSlideSubEntity
import com.dorrorel.comp.cars.viewholder.CarWholeSlideGroupViewHolder
import com.dorrorel.comp.cars.viewholder.CarWholeSlideSubViewHolder

class CarWholeSlideCategoryAdapter(
    groups: List<ExpandableGroup<*>>,
    private var mFId: Long,
    private var mIsGroup: Boolean
) : ExpandableRecyclerViewAdapter<CarWholeSlideGroupViewHolder, CarWholeSlideSubViewHolder>(groups) {

    override fun onCreateGroupViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CarWholeSlideGroupViewHolder {
        // attachToRoot is false, so the RecyclerView adds the row itself while parent still
        // supplies the layout params.
        val groupViewItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.cars_car_item_whole_category_group, parent, false)
        return CarWholeSlideGroupViewHolder(groupViewItem)
    }

    override fun onCreateChildViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CarWholeSlideSubViewHolder {
        val childViewItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.cars_car_item_whole_category_sub, parent, false)
        return CarWholeSlideSubViewHolder(childViewItem)
    }

    override fun onBindChildViewHolder(
        holder: CarWholeSlideSubViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>,
        childIndex: Int
    ) {
        // childIndex indexes the group's own items rather than the flat adapter position, so it
        // runs from 0 to the group's item count minus one.
        if (group is CarWholeSlideEntity) {
            group.items[childIndex].let {
                (it as? CarWholeSlideSubEntity)?.let { entity ->
                    holder.setData(
                        entity, mFId, mIsGroup, childIndex, groups[groups.indexOf(group)] as?
                                CarWholeSlideEntity
                    )
                }
            }
        }
    }

    override fun onBindGroupViewHolder(
        holder: CarWholeSlideGroupViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>
    ) {
        (group as? CarWholeSlideEntity)?.let { holder.setData(it, mIsGroup) }
    }

}
