package com.dorrorel.comp.newcommunity.publish.bean

/**
 * One row of the contact picker. The fields keep the city-picker names it was built from: cityId
 * holds the contact's uid, cityName the nickname, cityType the avatar URL and pinYin the sort key;
 * parentId is only logged.
 */
class ContVo {
    var cityId: String = ""
    var cityName: String = ""
    var cityType: String = ""
    var pinYin: String = ""
    var parentId: String = ""
}
