package com.dorrorel.activity.ui.articles.energy.after

/**
 * Ids 0 to 3. Each must stay unique among these four constants.
 */
const val ARTICLE_ENERGY_CHARGE = 0
const val ARTICLE_ENERGY_SUBSIDY = 1
const val ARTICLE_ENERGY_CHARGE_GUIDANCE = 2
const val ARTICLE_ENERGY_CARD_GUIDANCE = 3
