/*
 * Process-wide singleton holding a list of ShortVideoEntity; every reader sees whatever list was
 * last assigned to it.
 */
package com.dorrorel.activity.ui.shortvideo.details.entity

import com.dorrorel.data.entity.ShortVideoEntity

import java.util.ArrayList

object VideoIntentData {
    var list: ArrayList<ShortVideoEntity> = arrayListOf()
}
