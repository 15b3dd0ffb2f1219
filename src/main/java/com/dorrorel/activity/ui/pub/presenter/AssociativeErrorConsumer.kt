/*
 * Acts as an RxJava BiConsumer of the fragment and a Throwable, and its accept takes no action on
 * either.
 */
package com.dorrorel.activity.ui.pub.presenter

import com.dorrorel.activity.ui.pub.PostAutoCompleteFragment
import io.reactivex.functions.BiConsumer

object AssociativeErrorConsumer : BiConsumer<PostAutoCompleteFragment, Throwable> {
    override fun accept(t: PostAutoCompleteFragment, u: Throwable?) {

    }
}
