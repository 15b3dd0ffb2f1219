/*
 * Holds a nullable name and a non-null title, both starting as empty strings.
 */
package com.dorrorel.activity.ui.user.wallet.walletdetail.entity

class DetailItem {
    var name: String? = ""

    var title: String = ""
}
