/*
 * Returns LoginUtil's uidLong while checkLogin is true, and the value -1L otherwise, typed as a
 * nullable Long.
 */
package com.dorrorel.activity.hooks

import com.dorrorel.basic.hooks.IHook
import com.dorrorel.comp.account.utils.LoginUtil

class UidLongHook() : IHook<Long?, Unit> {
    override fun onHook(data: Unit): Long? {
        return  if (LoginUtil.getInstance().checkLogin()) {
                        LoginUtil.getInstance().uidLong
                    } else {
                        -1L
                    }
    }
}
