/*
 * Carries a single integer identity value as a plain event payload object.
 */
package com.dorrorel.comp.club.details.event

class EventRefreshIdentity(val identity: Int)
