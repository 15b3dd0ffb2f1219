/*
 * Gson wrapper that reads the user object, with userInfo null when absent.
 */
package com.dorrorel.comp.self.media.enroll.data

import com.google.gson.annotations.SerializedName

class UserInfoResp {
    @SerializedName("user")
    var userInfo: UserInfo? = null
}
