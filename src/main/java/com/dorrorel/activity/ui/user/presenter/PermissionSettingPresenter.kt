/*
 * Declares a presenter with no members of its own, typed to PermissionSettingFragment through
 * BasePresenter.
 */
package com.dorrorel.activity.ui.user.presenter

import com.dorrorel.activity.ui.user.PermissionSettingFragment
import com.dorrorel.lib.rx.BasePresenter

class PermissionSettingPresenter: BasePresenter<PermissionSettingFragment>()
