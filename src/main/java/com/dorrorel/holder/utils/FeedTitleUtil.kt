/*
 * Gives the badge drawables for a feed title: a PostEntity gets a list and any other entity gets
 * null.
 */
package com.dorrorel.holder.utils

import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R

object FeedTitleUtil {
    fun getFeedShowLabel(entity: BaseFeedEntity): List<Int>? {
        val list = mutableListOf<Int>()
        // Subtype 2 and subtype 6 each add one badge; any other PostEntity subtype returns an
        // empty list, not null.
        when (entity) {
            is PostEntity -> {
                if (entity.subType == 2) {
                    list.add(R.drawable.img_common_card_excellent)
                } else if (entity.subType == 6) {
                    list.add(R.drawable.img_common_card_great)
                }
                return list
            }
        }

        return null
    }
}
