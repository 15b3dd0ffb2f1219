package com.dorrorel.comp.live.chat.presenter

import com.dorrorel.comp.live.chat.ChatInfoFragment
import com.dorrorel.lib.rx.BasePresenter

/**
 * 直播信息页: the page only hosts the intro and chat tabs, so it makes no requests of its own.
 */
class ChatInfoPresenter : BasePresenter<ChatInfoFragment>()
