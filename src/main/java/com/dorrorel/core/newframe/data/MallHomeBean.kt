/*
 * Bundles six sections of data; only quickArea can be reassigned later.
 */
package com.dorrorel.core.newframe.data

data class MallHomeBean(
    val banner: List<Banner>,
    val draw: Draw,
    val equity: List<Equity>,
    val goods: Goods,
    val preferredGoods: List<PreferredGood>,
    var quickArea: List<QuickArea>
)
