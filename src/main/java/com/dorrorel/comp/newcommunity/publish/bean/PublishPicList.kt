/*
 * Gson-mapped, Serializable list of PublishPicBean with its count, defaulting to a null list and
 * zero.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.PublishPicBean
import java.io.Serializable

/**
 * Java serialization of a filled list succeeds only when every PublishPicBean element is itself
 * Serializable.
 */
data class PublishPicList (
  @SerializedName("list")
  var list: ArrayList<PublishPicBean>? = null,
  @SerializedName("count")
  var count: Int = 0
) : Serializable
