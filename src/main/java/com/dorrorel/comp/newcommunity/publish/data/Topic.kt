/*
 * Pairs a topic id with its title; data class equality compares both.
 */
package com.dorrorel.comp.newcommunity.publish.data

data class Topic(var topic_id : Int, var title : String)
