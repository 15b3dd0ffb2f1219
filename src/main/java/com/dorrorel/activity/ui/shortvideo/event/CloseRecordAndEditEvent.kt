/*
 * Defines an empty class whose instances carry no data.
 */
package com.dorrorel.activity.ui.shortvideo.event

 /**
  * Not a data class, so instances compare by identity.
  */
 class CloseRecordAndEditEvent()
