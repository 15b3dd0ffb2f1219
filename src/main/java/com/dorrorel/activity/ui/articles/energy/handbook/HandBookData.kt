/*
 * Gson wrapper whose nullable list holds the handbook entries.
 */
package com.dorrorel.activity.ui.articles.energy.handbook

import com.google.gson.annotations.SerializedName

class HandBookData {

    @SerializedName("list")
    var list: List<HandBookInfo>? = null

}
