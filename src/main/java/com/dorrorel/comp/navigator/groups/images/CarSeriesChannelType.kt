package com.dorrorel.comp.navigator.groups.images

/**
 * type is the Int sent as the "type" extra to the series info route.
 */
enum class CarSeriesChannelType(var type: Int) {
    CHANNEL_CAR(1),
    CHANNEL_RTATE(2),
    CHANNEL_INFO(3),
    CHANNEL_FORUM(4),
    CHANNEL_SALES(5),
    CHANNEL_DEALERS(6),
    // sale channel: opens the channel url in a web page (CarSeriesChannelAdapter)
    CHANNEL_SALE(7)
}
