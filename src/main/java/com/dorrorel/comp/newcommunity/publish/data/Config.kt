package com.dorrorel.comp.newcommunity.publish.data

/**
 * The "config" block that comes with list responses; no screen reads it, so it has no fields.
 */
class Config
