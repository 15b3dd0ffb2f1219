/*
 * Holds an article's id and title, which Gson maps from JSON.
 */
package com.dorrorel.comp.articles.detail.data

import com.google.gson.annotations.SerializedName

data class ArticleSummary(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("title")
    var title: String = ""
)
