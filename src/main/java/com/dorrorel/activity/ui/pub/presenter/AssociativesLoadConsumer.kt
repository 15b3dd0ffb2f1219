/*
 * Delivers loaded Associatives to the fragment by calling loadSuccess with false as its second
 * argument.
 */
package com.dorrorel.activity.ui.pub.presenter

import com.dorrorel.activity.ui.pub.PostAutoCompleteFragment
import com.dorrorel.data.entity.Associatives
import io.reactivex.functions.BiConsumer

object AssociativesLoadConsumer : BiConsumer<PostAutoCompleteFragment, Associatives> {

    override fun accept(t: PostAutoCompleteFragment, u: Associatives?) {
        // A null result is ignored, so loadSuccess only ever receives data.
        if (u != null) {
            t.loadSuccess(u, false)
        }
    }
}
