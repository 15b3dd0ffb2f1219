/*
 * Holds an updated credits count as a single immutable value.
 */
package com.dorrorel.activity.ui.personal.event

class XcarCoinUpdateEvent(val credits: Int)
