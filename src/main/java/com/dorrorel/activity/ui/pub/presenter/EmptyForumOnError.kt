/*
 * Maps any upstream error to a RecommondForumResp from the no-argument constructor, so the stream
 * emits a value instead of failing.
 */
package com.dorrorel.activity.ui.pub.presenter

import com.dorrorel.data.entity.RecommondForumResp
import io.reactivex.functions.Function

internal object EmptyForumOnError : Function<Throwable, RecommondForumResp> {
    override fun apply(it: Throwable): RecommondForumResp {
        return RecommondForumResp()
    }
}
