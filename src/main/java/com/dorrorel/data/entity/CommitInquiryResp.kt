/*
 * A Gson-mapped response that carries one integer state, which defaults to 0.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class CommitInquiryResp(@SerializedName("state")
                             var state: Int = 0)
