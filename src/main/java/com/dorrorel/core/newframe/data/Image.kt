/*
 * Holds an image url with its integer height and width, all mutable.
 */
package com.dorrorel.core.newframe.data

data  class Image(
    var url:String,
    var height:Int,
    var width:Int
)
