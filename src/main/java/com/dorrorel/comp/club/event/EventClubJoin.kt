/*
 * Holds a boolean status and a message string as one immutable event payload.
 */
package com.dorrorel.comp.club.event

class EventClubJoin(val status: Boolean, val msg: String)
