package com.dorrorel.activity.ui.cars.comparecar.eventbusutil

/**
 * 对比结果删除事件
 */
class CompareDeleteEvent(val fromSource: Int, val deletePosition: Int, val showPosition: Int)
