package com.dorrorel.comp.newcommunity.publish.utils

import android.content.Context
import android.util.AttributeSet

import com.dorrorel.activity.widget.CompatSwitch

/**
 * The settings switch of the community screens; it is the app's CompatSwitch.
 */
class CompatSwitcha @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CompatSwitch(context, attrs)
