/*
 * Declares an empty class whose instances carry no data, only their type.
 */
package com.dorrorel.activity.ui.articles.event

class UserTagRefreshEvent
