/*
 * Callbacks for checking drafts and opening a post editor. A draft check either returns a list or
 * fails, and an edit attempt succeeds with a Draft, fails, or is restricted with a message.
 */
package com.dorrorel.activity.ui.discovery.interactor

import com.dorrorel.comp.db.data.Draft

interface PostEditJumpInteractor {

    fun onCheckDraftSuccess(drafts: List<Draft>?)

    fun onCheckDraftFailure()

    fun onEditSuccess(data: Draft?)

    fun onEditFailure(msg: String?)

    fun onEditRestricted(msg: String?)
}
