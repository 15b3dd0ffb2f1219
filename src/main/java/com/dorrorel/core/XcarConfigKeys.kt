/*
 * Three string constants, each value a lowercase form of its name.
 */
package com.dorrorel.core

const val RETROFIT = "retrofit"
const val PROCESS_NAME = "process_name"
const val JS_DEBUG = "js_debug"
