/*
 * Maps each JSON feed item to the BaseFeedEntity subclass named by its numeric fields. A nonzero
 * "dynamicType" wins over "type" and yields a wrapper whose "dynamicInfo" item is dispatched by
 * the same rules. Otherwise "type" picks the class, and a missing or unlisted code falls back to
 * BaseFeedEntity.
 */
package com.dorrorel.core.network

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.AllCarInfoEntity
import com.dorrorel.data.model.ArticleEntity
import com.dorrorel.data.model.CarSeriesEntity
import com.dorrorel.data.model.CarSeriesImagesEntity
import com.dorrorel.data.model.CardEntity
import com.dorrorel.data.model.LiveEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.data.model.TopicEntity
import com.dorrorel.data.model.XAttitudeEntity
import com.dorrorel.data.model.XCardEntity
import com.dorrorel.data.model.XViewEntity
import com.dorrorel.data.model.XtvVideoEntity
import java.lang.reflect.Type

class FeedTypeAdapter : JsonDeserializer<BaseFeedEntity> {
      /**
       * A separate plain Gson parses the concrete classes. A Gson with this adapter registered
       * would route BaseFeedEntity straight back here, and adapters registered on the caller's
       * Gson do not apply to anything parsed by this one.
       */
      private val mGson by lazy { Gson() }

      override fun deserialize(json: JsonElement?,
                               typeOfT: Type?,
                               context: JsonDeserializationContext?): BaseFeedEntity? {
            // A null element yields null, including a missing "dynamicInfo" in the recursive call.
            // A non-null element must be a JSON object, because asJsonObject throws otherwise.
            json ?: return null
            val jsonObject = json.asJsonObject
            val typeField = jsonObject.get("type")
            val dynamicTypeField = jsonObject.get("dynamicType")

            return when {
                  // Dynamic items carry the wrapped feed entity in "dynamicInfo"
                  dynamicTypeField != null && dynamicTypeField.asInt != 0 -> {
                        mGson.fromJson(json, XbbItemInfo::class.java).apply {
                              // This overwrites whatever Gson filled in for dynamicInfo, so the
                              // inner item gets its own subclass. For example,
                              // {"dynamicType":1,"dynamicInfo":{"type":2}} yields an XbbItemInfo
                              // holding a PostEntity.
                              dynamicInfo = deserialize(jsonObject.get("dynamicInfo"), typeOfT, context)
                        }
                  }
                  typeField != null -> {
                        // This is reached only when dynamicType is absent or 0. Some codes share a
                        // class (17 and 19, and 26 to 28), and an unlisted code such as 3 takes
                        // the else branch.
                        when (typeField.asInt) {
                              1 -> mGson.fromJson(json, ArticleEntity::class.java)
                              2 -> mGson.fromJson(json, PostEntity::class.java)
                              4 -> mGson.fromJson(json, XtvVideoEntity::class.java)
                              9 -> mGson.fromJson(json, XAttitudeEntity::class.java)
                              11 -> mGson.fromJson(json, TopicEntity::class.java)
                              12 -> mGson.fromJson(json, CarSeriesEntity::class.java)
                              14 -> mGson.fromJson(json, LiveEntity::class.java)
                              15 -> mGson.fromJson(json, AllCarInfoEntity::class.java)
                              16 -> mGson.fromJson(json, CarSeriesImagesEntity::class.java)
                              17, 19 -> mGson.fromJson(json, SelfMediaEntity::class.java)
                              18 -> mGson.fromJson(json, XViewEntity::class.java)
                              21 -> mGson.fromJson(json, ShortVideoEntity::class.java)
                              24 -> mGson.fromJson(json, CardEntity::class.java)
                              26, 27, 28 -> mGson.fromJson(json, XCardEntity::class.java)
                              else -> mGson.fromJson(json, BaseFeedEntity::class.java)
                        }
                  }
                  else ->
                        mGson.fromJson(json, BaseFeedEntity::class.java)
            }
      }
}
