package com.dorrorel.comp.club.home.page.entity

/** Item type of a club entry in multi-type lists. */
const val ITEM_TYPE_CLUB = 11
