/*
 * Holds one mutable tid string; plain class, so equality is identity.
 */
package com.dorrorel.comp.newcommunity.publish.event

class HomeNoteDeleteEvent(var tid: String)
