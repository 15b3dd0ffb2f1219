package com.dorrorel.activity.ui.motorcycle.config.data

import com.dorrorel.comp.db.data.MotoCarContrast
import com.dorrorel.data.entity.MotoCar

/**
 * 摩托车对比数据信息
 */
class CompareData {
    /// 车型
    var carList :List<MotoCar>? = null

    /// 对比数据
    var contrastData : List<MotoCarContrast>? = null
}
