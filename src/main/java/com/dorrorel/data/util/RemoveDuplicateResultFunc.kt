/*
 * A ResultFunc step that copies isOriginalFinal back into isFinal on each result, then passes its
 * items to one RemoveDuplicateUtil that lives as long as this instance until reset() is called.
 */
package com.dorrorel.data.util

import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil
import com.dorrorel.lib.rx.ResultFunc

open class RemoveDuplicateResultFunc<T : RemoveDuplicateItemsHelper<*>> : ResultFunc<T>() {
    private val mRemoveDuplicateUtil: RemoveDuplicateUtil = RemoveDuplicateUtil()

    override fun process(t: T): T {
        t.isFinal = t.isOriginalFinal
        mRemoveDuplicateUtil.run {
            // The items are cast unchecked to a mutable list of RemoveDuplicateHelper, and a null
            // list is passed on as null.
            @Suppress("UNCHECKED_CAST")
            removeDuplicateObjects(t.items as MutableList<RemoveDuplicateHelper>?)
        }
        return t
    }

    fun reset() {
        mRemoveDuplicateUtil.reset()
    }
}
