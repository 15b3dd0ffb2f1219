package com.dorrorel.comp.articles.reply

/**
 * Marks an Int as the comment ctype sent with reply requests ("ctype"); 0 is the default.
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class CType
