/*
 * Collects numeric limits for post editing as companion-object properties, so callers read them by
 * class name, such as EditorConfig.MAX_TITLE_WORDS_COUNT, without creating an instance.
 */
package com.dorrorel.activity.ui.editor

class EditorConfig {
    companion object {
        /**
         * 帖子图文混排样式最多添加300张图片
         * */
        var MAX_IMAGES_COUNT = 300
            /**
             * Each limit has a private setter, so only EditorConfig itself could reassign it, and
             * none of its code does.
             */
            private set

        var MAX_IMAGE_NOTE_COUNT = 250
            private set
        var MAX_VIDEO_COUNT = 5
            private set
        /**
         * 帖子主标题最大字数
         */
        var MAX_TITLE_WORDS_COUNT = 30
            private set
        /**
         * 图文混排样式时，文字段最大字数
         */
        var TEXT_MAX_ITEM_WORDS_COUNT = 10000
            private set
        /**
         * 图文混排样式最大字数
         */
        var TEXT_MAX_WORDS_COUNT = 50000
            private set
        /**
         * 帖子副标题最大字数
         */
        var MAX_SECONDARY_TITLE_WORDS_COUNT = 30
            private set
    }
}
