/*
 * Callbacks the mission list screen implements. The object argument is the key passed to
 * receiveXcarCoin and identifies which claim the progress or result belongs to.
 */
package com.dorrorel.activity.ui.helper.MissionList;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;

public interface MissionListView {
    //返回结果成功的时候
    void showResult(NetResult result);
    //返回结果失败的时候
    void showResultFail(NetFailedResult result);

    //加载第一个数据页面,数据请求过程中的进度条
    void showRequestDataProgress();
    void hideRequestDataProgress();

    //领取XCar币过程中,进度条
    void showReceiveProgress(Object obj);
    void hideReceiveProgress(Object obj);

    //领币请求回调
    void receiveSuccess(Object obj, NetResult result);
    void receiveFail(Object obj, NetFailedResult result);
}
