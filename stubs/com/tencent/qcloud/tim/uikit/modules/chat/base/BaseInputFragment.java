// Stand-in for TUIKit's BaseInputFragment (com.tencent.qcloud.tim.uikit, not served): a custom input panel
// placed inside a chat screen.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class BaseInputFragment extends Fragment {

    /** The chat screen this fragment's view sits in, or null. */
    public ChatLayout getChatLayout() {
        for (ViewParent parent = getView() == null ? null : getView().getParent(); parent != null;
             parent = parent.getParent()) {
            if (parent instanceof ChatLayout) {
                return (ChatLayout) parent;
            }
        }
        return null;
    }
}
