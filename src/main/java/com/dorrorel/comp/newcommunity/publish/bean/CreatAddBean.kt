package com.dorrorel.comp.newcommunity.publish.bean

/**
 * Entry of the add-to-collection list; the screen keeps the list but reads no fields.
 */
class CreatAddBean
