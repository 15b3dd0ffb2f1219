/*
 * Holds one string per enrollment form field, mapped by Gson from matching JSON keys. Each field
 * defaults to an empty string, so a key missing from the JSON leaves that field empty. A JSON null
 * can still set a field to null despite its non-null type.
 */
package com.dorrorel.comp.self.media.enroll.data

import com.google.gson.annotations.SerializedName

class EnrollErrorInfo {
    /**
     * 公司/组织 name
     */
    @SerializedName("name")
    var name: String = ""

    /**
     * Introduction text of the company or organization.
     */
    @SerializedName("introduction")
    var introduction: String = ""

    /**
     * Icon of the company or organization, kept as a plain string with no format check here.
     */
    @SerializedName("icon")
    var icon: String = ""

    /**
     * 经营者姓名 operateName
     */
    @SerializedName("operateName")
    var operateName: String = ""

    /**
     * 身份证号码 paperNum
     */
    @SerializedName("paperNum")
    var paperNum: String = ""

    /**
     * 身份证正面 paperFront
     */
    @SerializedName("paperFront")
    var paperFront: String = ""

    /**
     * 身份证反面 paperCon
     */
    @SerializedName("paperCon")
    var paperCon: String = ""

    /**
     * 经营者联系方式 operateTel
     */
    @SerializedName("operateTel")
    var operateTel: String = ""

    /**
     * 经营者联系方式验证码 checkNum
     */
    @SerializedName("checkNum")
    var checkNum: String = ""

    /**
     * 经营者邮箱 operateEmail
     */
    @SerializedName("operateEmail")
    var operateEmail: String = ""

    /**
     * 运营单位名称 mechanismName
     */
    @SerializedName("mechanismName")
    var mechanismName: String = ""

    /**
     * 机构代码证号码 mechanismCode
     */
    @SerializedName("mechanismCode")
    var mechanismCode: String = ""

    /**
     * 机构代码证照片 mechanismImg
     */
    @SerializedName("mechanismImg")
    var mechanismImg: String = ""
}
