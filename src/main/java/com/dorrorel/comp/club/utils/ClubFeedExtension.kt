/*
 * Opens the detail screen that matches a feed entity's numeric type, using the context of a helper
 * that may be null. The method returns true for types 1, 2, 6, 17, 19 and 21, and false for any
 * other type, so a caller knows whether it still has to handle the entity. A true result does not
 * mean a screen opened: with a null helper or context, the navigation calls are skipped or get
 * null, and true is still returned.
 */
package com.dorrorel.comp.club.utils

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toArticleDetail
import com.dorrorel.comp.navigator.groups.toPostDetail
import com.dorrorel.comp.navigator.groups.toSelfMediaDetail
import com.dorrorel.comp.navigator.groups.toSharableWebView
import com.dorrorel.comp.navigator.groups.toShortVideoDetail
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.navigator.groups.forum.toTravelPostDetail
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity

fun <T : BaseFeedEntity> ContextHelper?.toFeedDetail(entity: T): Boolean {
    when (entity.type) {
        // article
        1 -> {
            this?.context?.toArticleDetail(entity.id)
            return true
        }
        // post
        2 -> {
            // Only a PostEntity can be marked as a travel post. Any other type-2 entity, or one
            // where the cast fails, goes to the regular post detail.
            val travelPost: Boolean = (entity as? PostEntity)?.isTravelPost() ?: false
            if (travelPost)
                this?.context?.toTravelPostDetail(entity.id)
            else
                toPostDetail(this?.context, entity.id)
            return true
        }
        // self media
        17 -> {
            this?.context.toSelfMediaDetail(entity.id)
            return true
        }
        // video
        19 -> {
            this?.context.toVideoDetail(entity.id, entity.type, false)
            return true
        }
        // short video
        21 -> {
            // This type needs both a non-null helper and a ShortVideoEntity, because tvLink only
            // exists on that class. If either is missing, nothing opens, yet the branch still
            // returns true.
            if (this != null && entity is ShortVideoEntity) {
                this.context.toShortVideoDetail(entity.id.toInt(), entity.tvLink)
            }
            return true
        }
        // web page
        6 -> {
            // The shareable web view is used only when both the share image and the share link are
            // non-empty. For example, if shareLink is empty, only the link is passed to the plain
            // web view.
            if (entity.shareImage.isNotEmpty() && entity.shareLink.isNotEmpty()) {
                this?.context.toSharableWebView(entity.link, entity.title, entity.shareImage, entity.shareLink)
            } else {
                this?.context.toWebView(entity.link)
            }
            return true
        }
        else -> return false
    }
}
