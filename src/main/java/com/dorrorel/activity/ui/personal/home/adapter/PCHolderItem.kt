package com.dorrorel.activity.ui.personal.home.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Item type codes; the multi-type adapter picks a holder by the value an item returns from
 * getItemType.
 */
const val HEADER_ITEM_TYPE = 1
const val MINE_ITEM_TYPE = 2
const val CARD_ITEM_TYPE = 3
const val WELFARE_ITEM_TYPE = 4
const val FUNCTION_ITEM_TYPE = 5
const val CREATOR_ITEM_TYPE = 6
const val HEADER_ITEM_TYPE_AFTER = 6
const val LIKE_CAR_ITEM_TYPE_AFTER = 7
const val CARD_ITEM_TYPE_AFTER = 8
const val WELFARE_ITEM_TYPE_AFTER = 9
const val FUNCTION_ITEM_TYPE_AFTER = 10
const val CREATE_CENTER_ITEM_TYPE_AFTER = 11
const val MESSAGE_ITEM_TYPE_AFTER = 12
const val HOT_ACT_ITEM_TYPE_AFTER = 13

/**
 * 数据对象
 */
data class PCHolderItem(private val itemType:Int =0) : MultiItemEntity {
    /**
     * The default of 0 matches none of the constants above.
     */
    override fun getItemType(): Int = itemType
}
