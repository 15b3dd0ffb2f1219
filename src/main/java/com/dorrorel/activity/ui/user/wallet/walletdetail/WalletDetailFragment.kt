/*
 * Opens WalletDetailListFragment inside FragmentContainerActivity. The transaction id and type are
 * passed in a Bundle under KEY_ID and KEY_TYPE.
 */
package com.dorrorel.activity.ui.user.wallet.walletdetail

import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

const val KEY_ID = "id"
const val KEY_TYPE = "type"
fun openWalletDetailFragment(helper: ContextHelper, id:Int,mType:Int) {

    val mDetailArgs = Bundle()
    mDetailArgs.putInt(KEY_ID,id)
    mDetailArgs.putInt(KEY_TYPE,mType)
    FragmentContainerActivity.open(helper, WalletDetailListFragment::class.java.name,mDetailArgs,1)
}
