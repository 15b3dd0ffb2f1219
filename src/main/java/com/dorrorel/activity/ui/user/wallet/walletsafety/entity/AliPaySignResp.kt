/*
 * Response entity whose single nullable string is filled by Gson from the "infoStr" key.
 */
package com.dorrorel.activity.ui.user.wallet.walletsafety.entity

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.Entity

class AliPaySignResp(
        @SerializedName("infoStr")
        var alipaySign: String? = null
) : Entity()
