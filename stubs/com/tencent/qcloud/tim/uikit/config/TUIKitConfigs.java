// Stand-in for TUIKit's TUIKitConfigs (com.tencent.qcloud.tim.uikit, not served): the settings TUIKit.init uses.
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.TIMSdkConfig;

public class TUIKitConfigs {
    private TIMSdkConfig mSdkConfig;
    private CustomFaceConfig mCustomFaceConfig;
    private GeneralConfig mGeneralConfig = new GeneralConfig();

    public TIMSdkConfig getSdkConfig() {
        return mSdkConfig;
    }

    public void setSdkConfig(TIMSdkConfig sdkConfig) {
        mSdkConfig = sdkConfig;
    }

    public void setCustomFaceConfig(CustomFaceConfig customFaceConfig) {
        mCustomFaceConfig = customFaceConfig;
    }

    public GeneralConfig getGeneralConfig() {
        return mGeneralConfig;
    }

    public void setGeneralConfig(GeneralConfig generalConfig) {
        mGeneralConfig = generalConfig;
    }
}
