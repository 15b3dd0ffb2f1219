/*
 * Holds one read-only tid string; instances compare by reference identity.
 */
package com.dorrorel.comp.newcommunity.publish.event

class NewPublishSucessEvent(val tid:String)
