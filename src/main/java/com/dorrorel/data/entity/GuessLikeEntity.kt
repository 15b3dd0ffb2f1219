/*
 * Gson maps a JSON "recommendCar" object into GuessLikeInfo here, leaving it null when absent.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class GuessLikeEntity(@SerializedName("recommendCar")
                           var recommendCar: GuessLikeInfo? = null) : Entity()
