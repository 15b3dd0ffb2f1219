/*
 * Event that carries a NetworkUtils network type as a read-only property.
 */
package com.dorrorel.comp.live.detail.event

import com.dorrorel.basic.utils.NetworkUtils

class EventReceiveNetState constructor(val state : NetworkUtils.NetworkType)
