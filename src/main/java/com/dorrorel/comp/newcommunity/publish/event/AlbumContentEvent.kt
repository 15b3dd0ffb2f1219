/*
 * Empty class with no fields, so an instance carries no data.
 */
package com.dorrorel.comp.newcommunity.publish.event

class AlbumContentEvent
