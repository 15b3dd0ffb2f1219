/*
 * Holds an integer type and a title; defaults allow construction without arguments.
 */
package com.dorrorel.comp.newcommunity.publish.data

data class SearchType(var type:Int=0,
                      var title:String="")
