package com.dorrorel.comp.newcommunity.publish.data

/**
 * Answer to a "receive task reward" request. Callers only log it, so it carries no fields.
 */
class TaskTestList
