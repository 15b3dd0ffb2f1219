package com.dorrorel.comp.share.data

import android.text.TextUtils

/**
 * Share with a series of params.
 *
 * @property mode Image or link
 * @property platform Share to which platform
 * @property title Title of share
 * @property content Content of share
 * @property imageUrl Url of image showed on share
 * @property linkUrl Url of link jump to after tapping share
 * @property programPath Path of program to exist app
 * @property programId Id of a program to exist app
 */
class Share(
        val mode: Int, val platform: Platform, var title: String? = null, var content: String? = null,
        var imageUrl: String? = null, var linkUrl: String? = null, var programPath: String? = null,
        var programId: String? = null
) {
    /**
     * Only mode and platform are required. Every other field stays null unless its setter is
     * called.
     */
    class Builder {
        /**
         * Type of share
         */
        private var mode: Int? = null
        /**
         * Share to which platform
         */
        private var platform: Platform? = null
        /**
         * Title of share
         */
        private var title: String? = null
        /**
         * Content of share
         */
        private var content: String? = null
        /**
         * Url of image showed on share
         */
        private var imageUrl: String? = null
        /**
         * Url of link jump to after tapping share
         */
        private var linkUrl: String? = null
        /**
         * Id of program to exist app
         */
        private var programId: String? = null
        /**
         * Path of program to exist app
         */
        private var programPath: String? = null

        /**
         * Set type of share
         *
         * @param mode Image or link
         * @return Current object of [Share.Builder]
         */
        fun mode(mode: Int): Builder {
            this.mode = mode
            return this
        }

        /**
         * Set platform to share
         *
         * @param platform Which platform share to
         * @return Current object of [Share.Builder]
         */
        fun platform(platform: Platform): Builder {
            this.platform = platform
            return this
        }

        /**
         * Set title which will be shown as the first line
         *
         * @param title Title to share with
         * @return Current object of [Share.Builder]
         */
        fun title(title: String): Builder {
            // Unlike the other text setters, title must be non-null here. It can still stay null
            // if this setter is never called.
            this.title = title
            return this
        }


        /**
         * Set content which will be shown as the second line
         *
         * @param content Content to share
         * @return Current object of [Share.Builder]
         */
        fun content(content: String?): Builder {
            this.content = content
            return this
        }

        /**
         * Set image url, falling back to a default icon when empty
         *
         * @param imageUrl Url of image showed on share
         * @return Current object of [Share.Builder]
         */
        fun imageUrl(imageUrl: String?): Builder {
            // A null or empty url is replaced by a fixed default icon. So after this setter the
            // image url is never null or empty, but it stays null if the setter is never called.
            this.imageUrl = if (TextUtils.isEmpty(imageUrl)) {
                "https://m-api.example/static/icon_12.png"
            } else {
                imageUrl
            }
            return this
        }

        /**
         * Set link url
         *
         * @param linkUrl Link to jump to after tapping share
         * @return Current object of [Share.Builder]
         */
        fun linkUrl(linkUrl: String?): Builder {
            this.linkUrl = linkUrl
            return this
        }

        /**
         * Set path of program to exist app
         * @param programPath Path to call Wechat program
         */
        fun programPath(programPath: String?) : Builder{
            this.programPath = programPath
            return this
        }

        /**
         * Set id of program to exist app
         * @param programId id of Wechat program
         */
        fun programId(programId: String?) : Builder{
            this.programId = programId
            return this
        }

        /**
         * Build a instance of [Share]
         *
         * @return  Current object of [Share]
         */
        fun build(): Share {
            // The !! operators throw a NullPointerException when mode() or platform() was not
            // called before build(). The builder's current values are passed in, so reassigning a
            // builder field later leaves this Share unchanged.
            return Share(mode!!, platform!!, title, content, imageUrl, linkUrl,programPath,programId)
        }
    }
}
