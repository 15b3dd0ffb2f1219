package com.dorrorel.comp.chat.addfriend

import com.dorrorel.comp.chat.activity.AddIMFriendActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity

/**
 * 创建添加会员聊聊
 */
fun openAddIMFriend(helper: ContextHelper) = AbsContainerActivity.open(helper,
        AddIMFriendFragment::class.java.name, AddIMFriendActivity::class.java, null, 1)
