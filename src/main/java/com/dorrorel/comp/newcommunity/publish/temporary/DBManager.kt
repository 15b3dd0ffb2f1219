package com.dorrorel.comp.newcommunity.publish.temporary

/**
 * Holder for the contact list's local store; the screen keeps a field for it but reads nothing.
 */
class DBManager
