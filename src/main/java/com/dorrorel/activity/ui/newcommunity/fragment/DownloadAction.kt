package com.dorrorel.activity.ui.newcommunity.fragment

/**
 * The share dialog's "save to album" action: the video it saves is that of its click listener's page.
 */
class DownloadAction(val clickListener: ShareClickAction)
