/*
 * Assigns a display type code to each feed entity so the home page list can pick a layout per row.
 * The one function walks the list once and sets itemType on each element in place, then hands back
 * the same list. Wrapper items are classified by the content they hold. Plain items are classified
 * by their own deletion flag, post shape or type field. Each case uses its own set of codes.
 */
package com.dorrorel.activity.ui.personal.homepagelist.utils

import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.PostEntity

/**
 * Null or empty input is returned unchanged. An entity that matches no branch keeps whatever
 * itemType it already had.
 */
fun buildHomePageListType(list: List<BaseFeedEntity>?): List<BaseFeedEntity>? {
    if (list.isNullOrEmpty()) return list
    for (entity in list) {
        // Shared items carry the original content in dynamicInfo
        if (entity is XbbItemInfo) {
            val xbbInfo = entity
            val dynamicInfo = xbbInfo.dynamicInfo
            // A missing or deleted wrapped item gets code 41, whatever kind of content it held.
            if (dynamicInfo == null || dynamicInfo.isDeleteStatus) {
                xbbInfo.itemType = 41
                continue
            }
            // Wrapped posts use the same rules as top-level posts below, but with different codes.
            // For example, a wrapped post with two image URLs gets 32, where the same post at top
            // level gets 16.
            if (dynamicInfo is PostEntity) {
                val entity = dynamicInfo
                if (entity.special == 9) {
                    xbbInfo.itemType = 29
                    continue
                }
                // A list with exactly one image uses the big-picture flag to choose between two
                // codes. A null or empty list counts as text-only.
                if (!entity.imageUrlList.isNullOrEmpty()) {
                    if (entity.imageUrlList?.size == 1) {
                        if (entity.isBigPic) {
                            xbbInfo.itemType = 33
                        } else {
                            xbbInfo.itemType = 31
                        }
                    } else if ((entity.imageUrlList?.size ?: 0) > 1) {
                        xbbInfo.itemType = 32
                    }
                } else {
                    xbbInfo.itemType = 30
                }
            } else {
                // Only these six type values are mapped. Any other type leaves itemType untouched.
                val type = dynamicInfo.type
                when (type) {
                    1 -> {
                        xbbInfo.itemType = 26
                    }
                    9 -> {
                        xbbInfo.itemType = 27
                    }
                    4 -> {
                        xbbInfo.itemType = 28
                    }
                    17 -> {
                        xbbInfo.itemType = 24
                    }
                    19 -> {
                        xbbInfo.itemType = 23
                    }
                    21 -> {
                        xbbInfo.itemType = 40
                    }
                }
            }
            continue
        }
        // The deletion check comes after the wrapper branch, so a deleted wrapper is classified by
        // its content, not by this flag.
        if (entity.isDeleteStatus) {
            entity.itemType = 42
            continue
        }
        if (entity is PostEntity) {
            if (entity.special == 9) {
                entity.itemType = 13
                continue
            }
            if (!entity.imageUrlList.isNullOrEmpty()) {
                if (entity.imageUrlList?.size == 1) {
                    if (entity.isBigPic) {
                        entity.itemType = 17
                    } else {
                        entity.itemType = 15
                    }
                } else if ((entity.imageUrlList?.size ?: 0) > 1) {
                    entity.itemType = 16
                }
            } else {
                entity.itemType = 14
            }
            continue
        }
        val type = entity.type
        when (type) {
            19 -> {
                entity.itemType = 23
            }
            17 -> {
                // A null image list fails the size == 1 test, so it gets 25, the same as zero or
                // several images.
                if (entity.imageUrlList?.size == 1) {
                    entity.itemType = 24
                } else {
                    entity.itemType = 25
                }
            }
            21 -> {
                entity.itemType = 34
            }
        }
    }


    return list
}
