/*
 * Subclasses the JPush SDK's JCommonService without adding or overriding anything.
 */
package com.dorrorel.activity.util.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
