/*
 * Callback taking the Associative of a tapped auto-complete entry; the argument is non-null.
 */
package com.dorrorel.activity.ui.pub

import com.dorrorel.data.entity.Associative

interface PostAutoCompleteClickListener {
    fun onItemClick(info: Associative)
}
