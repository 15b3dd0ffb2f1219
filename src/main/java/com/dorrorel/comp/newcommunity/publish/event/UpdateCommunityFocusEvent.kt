/*
 * Empty class whose braces hold no members, so it carries no data.
 */
package com.dorrorel.comp.newcommunity.publish.event

class UpdateCommunityFocusEvent {

}
