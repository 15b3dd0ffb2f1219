/*
 * A single shared RxJava Consumer that takes any item and does nothing with it.
 */
package com.dorrorel.activity.ui.user

import io.reactivex.functions.Consumer

object EmptyConsumer : Consumer<Any> {
    override fun accept(t: Any) {
    }
}
