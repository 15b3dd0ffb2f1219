/*
 * Reports any refresh error to the given fragment as one fixed localized message.
 */
package com.dorrorel.comp.personal.tools

import com.dorrorel.comp.personal.R
import com.dorrorel.configuration.sGetApplicationContext
import io.reactivex.functions.BiConsumer

object RefreshFailureConsumer : BiConsumer<ToolsFragment, Throwable> {

    override fun accept(fragment: ToolsFragment, error: Throwable?) {
        // The error's details are dropped.
        fragment.onRefreshFailure(sGetApplicationContext().getString(R.string.personal_text_error_text))
    }

}
