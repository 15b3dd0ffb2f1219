package com.dorrorel.activity.ui.travel.plandetails.entity

/**
 * One day tab above the road book list; index is the row's place in roadBookList.
 */
data class RoadBookTabItem(var title: String?, var index: Int, var isSelected: Boolean)
