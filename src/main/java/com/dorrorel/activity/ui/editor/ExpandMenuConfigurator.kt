/*
 * Mutable flags that EditorExpandableMenu.updateConfiguration reads to show or hide each of its
 * five action entries.
 */
package com.dorrorel.activity.ui.editor

class ExpandMenuConfigurator(
        var addSecondaryTitleVisible: Boolean,
        var addTextVisible: Boolean,
        var takePhotoVisible: Boolean,
        var addPhotosVisible: Boolean,
        var addVideoVisible: Boolean
)
