/*
 * Pairs a read-only delete flag with a Long id; plain class, so equality is identity.
 */
package com.dorrorel.comp.newcommunity.publish.event

class CollectionEvent(val delete: Boolean, val id: Long)
