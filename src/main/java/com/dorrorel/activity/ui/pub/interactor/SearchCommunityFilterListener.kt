/*
 * Callback for picking a filter entry, given its text, position and fid.
 */
package com.dorrorel.activity.ui.pub.interactor

interface SearchCommunityFilterListener {
    fun onSelect(content: String, position: Int, fid: Long)
}
