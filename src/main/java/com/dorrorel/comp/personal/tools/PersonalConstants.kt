package com.dorrorel.comp.personal.tools

//保养类型
const val PERSONAL_TOOLS_BAOYANG = 1

//车险
const val PERSONAL_TOOLS_CHEXIAN = 20

const val PERSONAL_TOOLS_CHEXIAN2 = 2

//查询车型
const val PERSONAL_TOOLS_CHEXING = 3

//城市惠
const val PERSONAL_TOOLS_CHENGSHI = 4

//贷款
const val PERSONAL_TOOLS_DAIKUAN = 5

//高速路况
const val PERSONAL_TOOLS_GAOSU = 6

//购车计算器
const val PERSONAL_TOOLS_GOUCHE = 7

//车辆免检
const val PERSONAL_TOOLS_MIANJIAN = 8

//违章查询
const val PERSONAL_TOOLS_WEIZHANG = 9

//摇号查询
const val PERSONAL_TOOLS_YAOHAO = 10

//停车预约
const val PERSONAL_TOOLS_YUYUETINGCHE = 11

//各地不同补贴政策
const val PERSONAL_TOOLS_BENDIBUTIEZHENGCE = 12

//乐车邦
const val PERSONAL_TOOLS_LE_CHE_BANG = 17

//加油优惠
const val PERSONAL_TOOLS_JIA_YOU_YOU_HUI_NEW = 25
