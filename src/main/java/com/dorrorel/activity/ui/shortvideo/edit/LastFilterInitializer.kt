/*
 * Returns a new default FilterRecord each time it is invoked, so callers never share one.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import com.dorrorel.activity.ui.shortvideo.edit.record.FilterRecord

internal object LastFilterInitializer : () -> FilterRecord {

    override fun invoke(): FilterRecord {
        return FilterRecord()
    }
}
