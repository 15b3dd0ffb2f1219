/*
 * A mutable holder for one label choice: its name and whether it is selected.
 */
package com.dorrorel.activity.ui.shortvideo.publish.entity

class PopLabelItem{

    var select: Boolean = false

    var labelName: String = ""

}
