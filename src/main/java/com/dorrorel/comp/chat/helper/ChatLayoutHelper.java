/*
 * Configures a chat screen's message list and input panel, and draws custom messages.
 * customizeChatLayout styles the message list, then branches on conversation type: group chats
 * first fetch the user's own group info and then a remote button configuration, while other chats
 * fetch only the configuration. Each configured item becomes a more-panel action that reports
 * analytics and opens its web link with a conversation suffix. Non-group chats also get media
 * actions, or video and audio call buttons reported through the listener when no chat default
 * arrives. CustomMessageDraw parses custom message JSON and hands it to a UI controller chosen by
 * version, and CustomInputFragment is a small input panel that sends default custom messages.
 */
package com.dorrorel.comp.chat.helper;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.SendInterceptor;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.chat.R;
import com.dorrorel.comp.chat.utils.CustomMsgTypeUtil;
import com.dorrorel.comp.chat.utils.IMHandleUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.WebPathsKt;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.ChatInfo;
import com.dorrorel.data.entity.CustomMsgItemResp;
import com.dorrorel.data.entity.CustomMsgResp;
import com.dorrorel.data.entity.CustomMsgVisibleResp;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps the activity used for navigation and login checks, plus the listener that receives the
 * call-button clicks added by addCustomButton.
 */
public class ChatLayoutHelper {
    private static final String TAG = ChatLayoutHelper.class.getSimpleName();

    /**
     * Used as the context for opening web pages; in group chats it is also cast to ContextHelper
     * for the login check, so there it must implement that interface.
     */
    private Activity mActivity;
    /**
     * Receives 1 from the video-call button and 2 from the audio-call button, so it must be
     * non-null before either button is tapped.
     */
    private ImCustomButtonClickListener mCustomButtonClickListener;

    public ChatLayoutHelper(Activity activity, ImCustomButtonClickListener callListener) {
        mActivity = activity;
        mCustomButtonClickListener = callListener;
    }

    /**
     * More-panel actions are added from the fetch callbacks, so their order and presence depend on
     * those callbacks; the styling and the disable calls in each branch are applied directly.
     */
    public void customizeChatLayout(ChatLayout layout, final CustomMsgResp resp, final ChatInfo info) {
        // Registers this layout as the sender on the shared call controller singleton; the same
        // instance also draws version-3 messages in CustomMessageDraw.
        CustomAVCallUIController.getInstance().setUISender(layout);
        // 头像
        MessageLayout messageLayout = layout.getMessageLayout();
        // Avatars use a placeholder image with radius 50 and a size of 55 by 55; both sides share
        // text size 16 and the same text color.
        messageLayout.setAvatar(R.drawable.ic_place_holder_portrait);
        messageLayout.setAvatarRadius(50);
        messageLayout.setAvatarSize(new int[]{55, 55});
        messageLayout.setChatContextFontSize(16);
        messageLayout.setRightChatContentFontColor(0xFF181818);
        messageLayout.setLeftChatContentFontColor(0xFF181818);
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw()); // 自定义消息渲染
        InputLayout input = layout.getInputLayout();

        // Only a non-null info whose type equals the group value takes this branch; a null info
        // falls to the else branch with an empty conversation id.
        if (info != null && info.getType() == TIMConversationType.Group.value()) {
            StringBuffer stringBuffer = new StringBuffer();
            String loginUser = TIMManager.getInstance().getLoginUser();
            // Built once and captured by every click listener below. With id g1 and login user u1
            // it reads &converId=g1:u1, and it is appended straight after each item's web link.
            final StringBuffer sb = stringBuffer.append("&converId=")
                    .append(info.getId())
                    .append(":")
                    .append(loginUser);

            // The configuration is fetched only after the user's own group info arrives, because
            // the returned role picks which button list to show. On error only a log line is
            // written, so the panel keeps just the disables applied below.
            TIMGroupManager.getInstance()
                    .getSelfInfo(info.getId(), new TIMValueCallBack<TIMGroupSelfInfo>() {
                        @Override
                        public void onError(int i, String s) {
                            Log.d(TAG, "init group customer " + s);
                        }

                        @Override
                        public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {
                            CustomMsgTypeUtil.INSTANCE.getCustomerMsgType(new CustomMsgTypeUtil.IMCustomerMsgTypeListener() {
                                @Override
                                public void onSuccess(CustomMsgResp resp) {
                                    // 群聊默认配置决定是否允许发送图片
                                    CustomMsgVisibleResp groupDefault = resp.getGroupDefault();
                                    // When the group default is missing the photo action is left
                                    // as it was; otherwise it is enabled exactly when albums are
                                    // visible.
                                    if (groupDefault != null) {
                                        if (groupDefault.isAlbumVisible()) {
                                            input.disableSendPhotoAction(false);
                                        } else {
                                            input.disableSendPhotoAction(true);
                                        }
                                    }
                                    // Roles 300 and 400 get the groupAdmin list; any other role
                                    // gets groupList. Each item becomes one more-panel action,
                                    // added in list order.
                                    if (timGroupSelfInfo.getRole() == 300 || timGroupSelfInfo.getRole() == 400) {
                                        List<CustomMsgItemResp> groupAdmin = resp.getGroupAdmin();
                                        if (groupAdmin != null && groupAdmin.size() > 0) {
                                            for (int i = 0; i < groupAdmin.size(); i++) {
                                                CustomMsgItemResp item = groupAdmin.get(i);
                                                InputMoreActionUnit imaAdm = new InputMoreActionUnit();
                                                imaAdm.setIconUrl(item.getIcon());
                                                imaAdm.setTitle(item.getTitle());
                                                imaAdm.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Each click reports the item title twice, once as
                                                        // an event with button_name and once as an app
                                                        // click, and then opens the page.
                                                        HashMap<String, Object> eventInfo = new HashMap<>();
                                                        eventInfo.put("button_name", item.getTitle());
                                                        ZhugeSDK.getInstance().track(XcarKt.sGetApplicationContext(), "im_window_click", eventInfo);
                                                        TrackCommonUtilsKt.trackAppClick(null, item.getTitle());
                                                        // A web link L with the suffix from the example
                                                        // above becomes L&converId=g1:u1.
                                                        WebPathsKt.toWebView(mActivity, item.getWebLink() + sb.toString());
                                                    }
                                                });
                                                input.addAction(imaAdm);
                                            }
                                        }
                                    } else {
                                        List<CustomMsgItemResp> groupList = resp.getGroupList();
                                        if (groupList != null && groupList.size() > 0) {
                                            for (int i = 0; i < groupList.size(); i++) {
                                                CustomMsgItemResp item = groupList.get(i);
                                                InputMoreActionUnit imaCol = new InputMoreActionUnit();
                                                imaCol.setIconUrl(item.getIcon());
                                                imaCol.setTitle(item.getTitle());
                                                imaCol.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        HashMap<String, Object> eventInfo = new HashMap<>();
                                                        eventInfo.put("button_name", item.getTitle());
                                                        ZhugeSDK.getInstance().track(XcarKt.sGetApplicationContext(), "im_window_click", eventInfo);
                                                        TrackCommonUtilsKt.trackAppClick(null, item.getTitle());
                                                        WebPathsKt.toWebView(mActivity, item.getWebLink() + sb.toString());
                                                    }
                                                });
                                                input.addAction(imaCol);
                                            }
                                        }
                                    }
                                }

                                // A failed configuration fetch adds no group buttons and leaves
                                // the photo action untouched.
                                @Override
                                public void onFail() {
                                }
                            });
                        }
                    });
            //群聊不发送文件、拍照和视频
            input.disableSendFileAction(true);
            input.disableCaptureAction(true);
            input.disableVideoRecordAction(true);
            // The interceptor is installed only when IMHandleUtil reports that group sending is
            // not enabled.
            if (!IMHandleUtil.INSTANCE.groupSendEnable()) {
                input.setSendInterceptor(new SendInterceptor() {
                    @Override
                    public boolean onSendIntercept() {
                        // Returns false when checkOrLogin returns true, and true otherwise. The
                        // cast throws ClassCastException if the activity does not implement
                        // ContextHelper.
                        if (LoginUtil.getInstance().checkOrLogin((ContextHelper) mActivity)) {
                            return false;
                        }
                        return true;
                    }
                });
            }
        } else {
            // Also reached when info is null; converId then stays empty and the suffix becomes
            // &converId=:u1 for login user u1.
            StringBuffer stringBuffer = new StringBuffer();
            String converId = "";
            if (info != null) {
                converId = info.getId();
            }
            String loginUser = TIMManager.getInstance().getLoginUser();
            final StringBuffer sb = stringBuffer.append("&converId=")
                    .append(converId)
                    .append(":")
                    .append(loginUser);
            //不发送文件
            input.disableSendFileAction(true);
            // Unlike the group branch, the configuration is requested at once, with no role lookup
            // first.
            CustomMsgTypeUtil.INSTANCE.getCustomerMsgType(new CustomMsgTypeUtil.IMCustomerMsgTypeListener() {
                @Override
                public void onSuccess(CustomMsgResp resp) {
                    // When chatDefault is present, the built-in media actions are hidden and the
                    // standard actions are added explicitly, the photo, capture and video ones only
                    // when their flags allow. When it is absent, the media actions
                    // are disabled and the call buttons are offered instead, the same as onFail.
                    CustomMsgVisibleResp chatDefault = resp.getChatDefault();
                    if (chatDefault != null) {
                        input.disableSendPhotoAction(true);
                        input.disableCaptureAction(true);
                        input.disableVideoRecordAction(true);

                        // Each unit is built even when its flag is false; it is then simply not
                        // added to the panel.
                        InputMoreActionUnit photo = new InputMoreActionUnit();
                        photo.setIconResId(com.tencent.qcloud.tim.uikit.R.drawable.ic_more_picture);
                        photo.setTitleId(com.tencent.qcloud.tim.uikit.R.string.pic);
                        photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                input.startSendPhoto();
                            }
                        });
                        if (chatDefault.isAlbumVisible()) {
                            input.addAction(photo);
                        }

                        InputMoreActionUnit camera = new InputMoreActionUnit();
                        camera.setIconResId(com.tencent.qcloud.tim.uikit.R.drawable.ic_more_camera);
                        camera.setTitleId(com.tencent.qcloud.tim.uikit.R.string.photo);
                        camera.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                input.startCapture();
                            }
                        });
                        if (chatDefault.isPhotographVisible()) {
                            input.addAction(camera);
                        }

                        InputMoreActionUnit video = new InputMoreActionUnit();
                        video.setIconResId(com.tencent.qcloud.tim.uikit.R.drawable.ic_more_video);
                        video.setTitleId(com.tencent.qcloud.tim.uikit.R.string.video);
                        video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                input.startVideoRecord();
                            }
                        });
                        if (chatDefault.isVideoVisible()) {
                            input.addAction(video);
                        }

                        InputMoreActionUnit file = new InputMoreActionUnit();
                        file.setIconResId(com.tencent.qcloud.tim.uikit.R.drawable.ic_more_file);
                        file.setTitleId(com.tencent.qcloud.tim.uikit.R.string.file);
                        file.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                input.startSendFile();
                            }
                        });
                        // Added with no flag check, so whenever a chat default exists the file
                        // action appears, even though the built-in one was disabled earlier.
                        input.addAction(file);
                    } else {
                        input.disableSendPhotoAction(true);
                        input.disableCaptureAction(true);
                        input.disableVideoRecordAction(true);
                        addCustomButton(input);
                    }
                    // Runs after either branch, so the web buttons from msgList follow the media
                    // or call buttons; onFail adds none of them.
                    List<CustomMsgItemResp> msgList = resp.getMsgList();
                    if (msgList != null && msgList.size() > 0) {
                        for (int i = 0; i < msgList.size(); i++) {
                            CustomMsgItemResp item = msgList.get(i);
                            InputMoreActionUnit im = new InputMoreActionUnit();
                            im.setIconUrl(item.getIcon());
                            im.setTitle(item.getTitle());
                            im.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HashMap<String, Object> eventInfo = new HashMap<>();
                                    eventInfo.put("button_name", item.getTitle());
                                    ZhugeSDK.getInstance().track(XcarKt.sGetApplicationContext(), "im_window_click", eventInfo);
                                    TrackCommonUtilsKt.trackAppClick(null, item.getTitle());
                                    WebPathsKt.toWebView(mActivity, item.getWebLink() + sb.toString());
                                }
                            });
                            input.addAction(im);
                        }
                    }
                }

                // With no configuration, the two call buttons take the place of photo, capture and
                // video, and no web buttons are added.
                @Override
                public void onFail() {
                    input.disableSendPhotoAction(true);
                    input.disableCaptureAction(true);
                    input.disableVideoRecordAction(true);
                    addCustomButton(input);
                }
            });
        }
    }

    /**
     * Adds video call and then audio call to the more panel. Each click records analytics and
     * passes a code to the listener instead of starting a call here.
     */
    private void addCustomButton(InputLayout input) {
        InputMoreActionUnit call = new InputMoreActionUnit();
        call.setIconResId(com.tencent.qcloud.tim.uikit.R.drawable.ic_more_video_call);
        call.setTitleId(R.string.video_call);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> eventInfo = new HashMap<>();
                eventInfo.put("button_name", "视频通话");
                TrackCommonUtilsKt.setZhugeTrack(eventInfo, "im_window_click");
                TrackCommonUtilsKt.trackAppClick(null, "视频通话");
                // Code 1 tells the listener that video call was chosen.
                mCustomButtonClickListener.onCustomButtonClick(1);
            }
        });
        input.addAction(call);

        InputMoreActionUnit audioCall = new InputMoreActionUnit();
        audioCall.setIconResId(R.drawable.ic_more_voice_call);
        audioCall.setTitleId(R.string.audio_call);
        audioCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackCommonUtilsKt.trackAppClick(null, "音频通话");
                HashMap<String, Object> eventInfo = new HashMap<>();
                eventInfo.put("button_name", "音频通话");
                TrackCommonUtilsKt.setZhugeTrack(eventInfo, "im_window_click");
                // Code 2 tells the listener that audio call was chosen.
                mCustomButtonClickListener.onCustomButtonClick(2);
            }
        });
        input.addAction(audioCall);
    }

    /**
     * An inner class, so each instance is bound to a ChatLayoutHelper; its drawing depends only on
     * the message data and the two controllers.
     */
    public class CustomMessageDraw implements IOnCustomMessageDrawListener {
        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
            // 自定义消息渲染时会回调此接口
            TIMElem elem = messageInfo.getElement();
            // Elements that are not custom are ignored, and parent is left unchanged.
            if (!(elem instanceof TIMCustomElem)) {
                return;
            }

            TIMCustomElem element = (TIMCustomElem) elem;
            CustomMessage data = null;
            try {
                Gson gson = new Gson();
                // The raw bytes are decoded with the platform default charset and parsed into
                // CustomMessage; any parse error is logged and leaves data null.
                data = gson.fromJson(new String(element.getData()), CustomMessage.class);
            } catch (Exception e) {
                Log.e(TAG, "invalid json: " + new String(element.getData()) + " " + e.getMessage());
            }

            // A failed parse logs twice, once in the catch and once here. Versions other than 1
            // and 3 draw nothing.
            if (data == null) {
                Log.e(TAG, "No Custom Data: " + new String(element.getData()));
            } else if (data.version == 1) {
                CustomTextLinkUIController.onDraw(parent, data);
            } else if (data.version == 3) {
                CustomAVCallUIController.getInstance().onDraw(parent, data);
            }
        }
    }

    /**
     * Static, so it holds no link to a helper. Both buttons serialize a default CustomMessage with
     * Gson and send it through the attached chat layout; when no layout is attached they only show
     * the toast.
     */
    public static class CustomInputFragment extends BaseInputFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Passing false keeps the inflated view unattached to container, and the fragment
            // framework attaches the returned view.
            View view = inflater.inflate(R.layout.chat_test_chat_input_custom_fragment, container, false);
            view.findViewById(R.id.test_send_message_btn1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮1");
                    if (getChatLayout() != null) {
                        Gson g = new Gson();
                        CustomMessage data = new CustomMessage();
                        MessageInfo info = MessageInfoUtil.buildCustomMessage(g.toJson(data));
                        getChatLayout().sendMessage(info, false);
                    }
                }
            });
            view.findViewById(R.id.test_send_message_btn2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮2");
                    if (getChatLayout() != null) {
                        Gson g = new Gson();
                        CustomMessage data = new CustomMessage();
                        MessageInfo info = MessageInfoUtil.buildCustomMessage(g.toJson(data));
                        getChatLayout().sendMessage(info, false);
                    }
                }
            });
            return view;
        }
    }
}
