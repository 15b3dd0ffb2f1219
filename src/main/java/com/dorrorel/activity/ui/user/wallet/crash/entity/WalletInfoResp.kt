/*
 * Holds the wallet summary the server returns, read from JSON by Gson into a data class that
 * extends Entity. Balance amounts arrive as strings, while withdrawal limits and counters arrive
 * as integers. Yes/no flags use 1 and 0.
 */
package com.dorrorel.activity.ui.user.wallet.crash.entity

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.Entity

data class WalletInfoResp(

    /**
     * 余额(审核中和可提现)
     */
    @SerializedName("money")
    var money: String,

    /**
     * 审核中的金额
     */
    @SerializedName("notMoney")
    var notMoney: String,

    @SerializedName("totalMoney")
    var totalMoney: String,

    /**
     * 剩余支付密码次数
     */
    @SerializedName("pwdNum")
    var pwdNum: Int,

    /**
     * 是否绑定过银行卡(提现额度)(1:可提现额度,0:不可提现额度)
     */
    @SerializedName("isBing")
    var isBing: Int,

    /**
     * 手机号
     */
    @SerializedName("telephone")
    var telephone: String,

    /**
     * 邮箱
     */
    @SerializedName("email")
    var email: String,

    /**
     * 是否有支付密码(1:有,0:无)
     */
    @SerializedName("isHavPwd")
    var isHavPwd: Int,

    /**
     * 昵称
     */
    @SerializedName("nickname")
    var nickname: String,

    @SerializedName("aesKey")
    var aesKey: String,

    /**
     * 最少提现金额
     */
    @SerializedName("leastMoney")
    var leastMoney: Int,

    /**
     * 最大提现金额
     */
    @SerializedName("bigMoney")
    var bigMoney: Int,

    /**
     * 交易状态
     */
    @SerializedName("trading")
    var trading: Int,

    /**
     * 是否冻结账户(1:冻结账户,0:正常)
     */
    @SerializedName("isFrozen")
    var isFrozen: Int,

    /**
     * 是否绑定银行卡(0:否，1:是)
     */
    @SerializedName("isTie")
    var isTie: Int,

    /**
     * 提现次数
     */
    @SerializedName("withdrawalNum")
    var withdrawalNum: Int

) : Entity()
