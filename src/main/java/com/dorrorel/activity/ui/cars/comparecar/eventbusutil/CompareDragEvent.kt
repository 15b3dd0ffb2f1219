package com.dorrorel.activity.ui.cars.comparecar.eventbusutil

/**
 * 对比结果拖动车型事件
 */
class CompareDragEvent(val fromSource : Int, val from : Int, val to : Int, val showPosition: Int)
