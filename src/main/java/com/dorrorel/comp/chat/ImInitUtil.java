package com.dorrorel.comp.chat;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.dorrorel.comp.chat.helper.CustomAVCallUIController;
import com.dorrorel.comp.chat.signature.GenerateTestUserSig;
import com.dorrorel.comp.chat.utils.IMHandleUtil;
import com.dorrorel.configuration.XcarKt;

import java.util.List;

public class ImInitUtil {

    /**
     * Created lazily on the first getInstance call and then shared for the whole process.
     */
    private static ImInitUtil mInstance;
    private boolean isInit = false;

    private ImInitUtil() {
    }

    public static ImInitUtil getInstance() {
        if (mInstance == null) {
            synchronized (ImInitUtil.class) {
                if (mInstance == null) {
                    mInstance = new ImInitUtil();
                }
            }
        }
        return mInstance;
    }

    public void initImSdk() {
        // Setup runs once. isInit is set only after every step succeeds, so an exception leaves it
        // false and the next call repeats the whole sequence.
        if (!isInit) {
            try {
                GeneralConfig generalConfig = new GeneralConfig();
                generalConfig.setShowRead(true);
                generalConfig.setAppCacheDir(XcarKt.sGetApplicationContext().getFilesDir().getPath());

                // The configs must be filled before TUIKit.init, which receives them.
                TUIKitConfigs configs = TUIKit.getConfigs();
                configs.setSdkConfig(new TIMSdkConfig(GenerateTestUserSig.getSDKAppId()));
                configs.setCustomFaceConfig(new CustomFaceConfig());
                configs.setGeneralConfig(generalConfig);
                TUIKit.init(XcarKt.sGetApplicationContext(), GenerateTestUserSig.getSDKAppId(), configs);
                CustomAVCallUIController.getInstance().onCreate();
                TUIKit.addIMEventListener(new IMEventListener() {
                    // 全局监听新消息回调
                    @Override
                    public void onNewMessages(List<TIMMessage> msgs) {
                        // Every batch of new messages is passed to the call controller.
                        CustomAVCallUIController.getInstance().onNewMessage(msgs);

                    }
                });
                IMHandleUtil.INSTANCE.registerIMEventListener();
                isInit = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
