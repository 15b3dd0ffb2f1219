package com.dorrorel.activity.ui.cars.comparecar.eventbusutil

/**
 * 车型滚动事件
 */
class CompareScrollEvent(val fromSource: Int, val to: Int)
