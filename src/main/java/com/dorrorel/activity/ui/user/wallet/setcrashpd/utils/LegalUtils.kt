package com.dorrorel.activity.ui.user.wallet.setcrashpd.utils

/**
 * 身份证号校验
 */
fun CharSequence.isLegalIdentity() = CheckIdCardUtils.validateCard(toString())


/**
 * 真实姓名校验
 * 必须是汉字，不能带标点等
 */
fun CharSequence.isLegalName() = this.matches("^[\\u4e00-\\u9fa5]+$".toRegex())
