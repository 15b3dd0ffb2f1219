package com.dorrorel.comp.newcommunity.publish.dialog

/**
 * Posted on EventBus when a user is followed or unfollowed, so the focus lists reload.
 */
class UnFavUserEvent
