/*
 * Gson model of the enrolled user's profile, covering organization details, operator contact
 * details, province and city, and review state. Most strings default to empty, but icon defaults
 * to null. The integers default to zero, except isEdit and surplusNum, which default to 1. canEdit
 * reads only isEdit, so a response without that key counts as editable.
 */
package com.dorrorel.comp.self.media.enroll.data

import com.google.gson.annotations.SerializedName

class UserInfo {

    /**
     * 公司/组织 name
     */
    @SerializedName("name")
    var name: String = ""

    /**
     * 公司/组织 简介
     */
    @SerializedName("introduction")
    var introduction: String = ""

    /**
     * 公司/组织 logo
     */
    @SerializedName("icon")
    var icon: String? = null

    /**
     * 经营者姓名
     */
    @SerializedName("operateName")
    var operateName: String? = ""

    /**
     * 身份证号码
     */
    @SerializedName("paperNum")
    var paperNum: String? = ""

    /**
     * 省
     */
    @SerializedName("province")
    var province: String? = ""

    /**
     * 市
     */
    @SerializedName("city")
    var city: String? = ""

    /**
     * 运营商 operateTel
     */
    @SerializedName("operateTel")
    var operateTel: String? = ""

    /**
     * 经营者邮箱 operateEmail
     */
    @SerializedName("operateEmail")
    var operateEmail: String? = ""

    /**
     * 运营单位名称 mechanismName
     */
    @SerializedName("mechanismName")
    var mechanismName: String? = ""

    /**
     * 机构代码证号码 mechanismCode
     */
    @SerializedName("mechanismCode")
    var mechanismCode: String? = ""

    @SerializedName("uid")
    var uid: Int = 0

    @SerializedName("pId")
    var pId: Int = 0

    @SerializedName("cId")
    var cId: Int = 0

    @SerializedName("type")
    var type: Int = 0

    /**
     * 1等待认证
     * 2认证通过
     * 3认证驳回
     */
    @SerializedName("status")
    var status: Int = 0

    /**
     * canEdit returns true only for 1, so 0 or any other number means the profile cannot be
     * edited.
     */
    @SerializedName("isEdit")
    var isEdit: Int = 1

    /**
     * Defaults to 1 when the JSON omits it.
     */
    @SerializedName("surplusNum")
    var surplusNum: Int = 1

    fun canEdit(): Boolean {
        return isEdit == 1
    }

    @SerializedName("editCount")
    var editCount: Int = 0

    /**
     * 驳回原因
     */
    @SerializedName("editContent")
    var editContent: String = ""
}
