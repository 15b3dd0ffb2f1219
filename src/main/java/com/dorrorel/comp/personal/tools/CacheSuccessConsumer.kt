/*
 * Forwards a cached tool-set list, which may be null, to the fragment passed with it through
 * onCacheSuccess.
 */
package com.dorrorel.comp.personal.tools

import com.dorrorel.comp.personal.tools.entity.ToolSetListEntity
import io.reactivex.functions.BiConsumer

object CacheSuccessConsumer : BiConsumer<ToolsFragment, ToolSetListEntity?> {

    override fun accept(fragment: ToolsFragment, entity: ToolSetListEntity?) {
        fragment.onCacheSuccess(entity)
    }

}
