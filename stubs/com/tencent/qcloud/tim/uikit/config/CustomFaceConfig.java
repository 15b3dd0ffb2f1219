// Stand-in for TUIKit's CustomFaceConfig (com.tencent.qcloud.tim.uikit, not served): the app's extra emoji
// sets; the app adds none.
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
