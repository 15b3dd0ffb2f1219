/*
 * A field-free marker class whose instances carry no data beyond their type.
 */
package com.dorrorel.activity.ui.newcommunity.event

class PublishStartEvent
