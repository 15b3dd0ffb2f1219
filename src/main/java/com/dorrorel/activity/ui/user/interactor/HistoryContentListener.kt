/*
 * Click callbacks from history list content: a selection click, an item click and a user click.
 */
package com.dorrorel.activity.ui.user.interactor

import com.dorrorel.data.entity.HistoryEntity

interface HistoryContentListener {
    fun onSelectClick()
    fun setItemClick(data: HistoryEntity)
    fun onUserClick(data: HistoryEntity)
}
