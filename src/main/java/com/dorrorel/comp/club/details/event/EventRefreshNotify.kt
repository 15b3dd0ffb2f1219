/*
 * Declares an empty class with no members; as it does not override equals, each instance equals
 * only itself.
 */
package com.dorrorel.comp.club.details.event

class EventRefreshNotify(){
}
