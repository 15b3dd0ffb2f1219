/*
 * Click callbacks for a search video entry that tell a tap on the video apart from a tap on the
 * item, each with its position.
 */
package com.dorrorel.activity.ui.pub.interactor

import com.dorrorel.data.entity.SearchVideoEntity

interface SearchVideoClickListener {
    fun onVideoClick(data: SearchVideoEntity, position: Int)

    fun onItemClick(data: SearchVideoEntity, position: Int)
}
