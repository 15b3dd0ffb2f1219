/*
 * Declares a top-level transferData function that accepts a value of any type.
 */
package com.dorrorel.core.utils

fun transferData(data:Any){}
