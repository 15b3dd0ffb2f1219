package com.dorrorel.comp.self.media.detail

interface ISelfMediaDetailUrl {
    /**
     * The return type is non-null, so implementations must return a string.
     */
    fun url(): String
}
