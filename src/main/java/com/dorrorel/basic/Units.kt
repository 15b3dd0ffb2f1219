/*
 * Holds a shared constant of 1024 for byte-size arithmetic.
 */
package com.dorrorel.basic

val KILO_BYTES = 1024
