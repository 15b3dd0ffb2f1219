/*
 * Empty class with no fields or members to set.
 */
package com.dorrorel.comp.newcommunity.publish.event

class RefreshLabel
