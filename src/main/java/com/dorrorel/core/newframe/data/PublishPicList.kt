/*
 * Serializable holder of an optional picture list and a count kept separately from it.
 */
package com.dorrorel.core.newframe.data

import com.dorrorel.data.entity.PublishPicBean
import java.io.Serializable

data class PublishPicList (

        var list:ArrayList<PublishPicBean>? = null,
        var count: Int = 0

) : Serializable
