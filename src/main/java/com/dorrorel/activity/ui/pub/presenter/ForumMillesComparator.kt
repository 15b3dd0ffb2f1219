/*
 * Orders ForumResp by milles, largest first; for example, 100, 300 and 200 sort to 300, 200, 100.
 */
package com.dorrorel.activity.ui.pub.presenter

import com.dorrorel.data.entity.ForumResp

internal object ForumMillesComparator : Comparator<ForumResp> {
    override fun compare(o1: ForumResp, o2: ForumResp): Int {
        return if (o2.milles < o1.milles) -1 else if (o2.milles == o1.milles) 0 else 1
    }
}
