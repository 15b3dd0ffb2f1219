/*
 * Binds BasePresenter to MyPublishInteractor and adds no members or behavior of its own.
 */
package com.dorrorel.activity.ui.personal.publish

import com.dorrorel.lib.rx.BasePresenter

class MyPublishPresenter : BasePresenter<MyPublishInteractor>()
