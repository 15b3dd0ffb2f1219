/*
 * A runtime-retained marker annotation with no members, readable through reflection.
 */
package com.dorrorel.core.noarg

@Retention(AnnotationRetention.RUNTIME)
annotation class NoArg
