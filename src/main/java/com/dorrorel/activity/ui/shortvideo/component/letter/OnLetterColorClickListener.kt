/*
 * Combines the LetterColorView and LetterBgColorView click-listener interfaces into one type, so a
 * single implementer counts as both listeners.
 */
package com.dorrorel.activity.ui.shortvideo.component.letter

import com.dorrorel.activity.ui.shortvideo.component.view.LetterBgColorView
import com.dorrorel.activity.ui.shortvideo.component.view.LetterColorView

/**
 * Adds no members, so implementers must supply every method of both parent interfaces.
 */
interface OnLetterColorClickListener : LetterColorView.OnLetterColorClickListener,LetterBgColorView.OnLetterBgColorClickListener {

}
