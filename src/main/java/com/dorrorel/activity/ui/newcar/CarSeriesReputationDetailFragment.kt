package com.dorrorel.activity.ui.newcar

import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * Packs the arguments under this file's private keys and opens the fragment inside
 * FragmentContainerActivity. Keys must match what the fragment reads.
 */
fun CarSeriesReputationDetailOpen(helper: ContextHelper, rid: String,seriesId:Int,seriesName:String,saleType:Int) {
    val bundle = Bundle()
    bundle.putString(KEY_RID, rid)
    bundle.putInt(KEY_SERIES_ID,seriesId)
    bundle.putString(KEY_SERIES_NAME,seriesName)
    bundle.putInt(KEY_SALE_TYPE,saleType)
    FragmentContainerActivity.open(helper, CarSeriesReputationDetailFragment::class.java.name,bundle , 1)
}


private const val KEY_RID = "key_rid"
private const val KEY_SERIES_ID = "key_series_id"
private const val KEY_SERIES_NAME = "key_series_name"
private const val KEY_SALE_TYPE = "series_sale_type"
