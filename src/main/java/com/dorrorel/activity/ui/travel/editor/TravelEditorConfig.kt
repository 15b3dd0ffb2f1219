/*
 * Numeric limits for the travel editor: counts of images, image notes and videos, and word counts
 * for titles, subtitles, single text items and the whole text.
 */
package com.dorrorel.activity.ui.travel.editor

class TravelEditorConfig {
    companion object {
        val MAX_IMAGES_COUNT = 200
        val MAX_IMAGE_NOTE_COUNT = 250
        val MAX_VIDEO_COUNT = 5

        val MAX_TITLE_WORDS_COUNT = 30
        val TEXT_MAX_ITEM_WORDS_COUNT = 10000
        val TEXT_MAX_WORDS_COUNT = 50000
        val MAX_SECONDARY_TITLE_WORDS_COUNT = 30
    }
}
