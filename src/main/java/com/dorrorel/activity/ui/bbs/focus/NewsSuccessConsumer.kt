/*
 * Forwards each PersonalCenterMsgNumber it receives, unchanged, to onNewsSuccess on the given
 * FocusInteractor.
 */
package com.dorrorel.activity.ui.bbs.focus

import com.dorrorel.data.entity.PersonalCenterMsgNumber

import io.reactivex.functions.BiConsumer

internal object NewsSuccessConsumer : BiConsumer<FocusInteractor, PersonalCenterMsgNumber> {

    override fun accept(focusInterator: FocusInteractor, number: PersonalCenterMsgNumber) {
        focusInterator.onNewsSuccess(number)

    }
}
