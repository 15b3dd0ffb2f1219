/*
 * Response entity that Gson fills from the "avatar" and "nick_name" keys; either field stays null
 * when its key is absent.
 */
package com.dorrorel.activity.ui.user.wallet.walletsafety.entity

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.Entity

class AlipayUserInfoResp(
        @SerializedName("avatar")
        var avatar: String? = null,
        @SerializedName("nick_name")
        var nickName: String? = null
) : Entity()
