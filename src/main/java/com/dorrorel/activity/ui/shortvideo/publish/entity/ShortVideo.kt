/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.dorrorel.activity.ui.shortvideo.publish.entity

class ShortVideo
