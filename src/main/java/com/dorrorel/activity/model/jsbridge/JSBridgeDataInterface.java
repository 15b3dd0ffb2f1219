package com.dorrorel.activity.model.jsbridge;

/**
 * 返回js的数据接口
 */
public interface JSBridgeDataInterface {
}
