/*
 * Draws a text-link chat message. It inflates the layout with the application context, adds it to
 * the message's content group and shows data.text. Tapping the view opens data.link in the web
 * view.
 */
package com.dorrorel.comp.chat.helper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorrorel.comp.chat.R;
import com.dorrorel.comp.navigator.groups.WebPathsKt;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

import static com.dorrorel.configuration.XcarKt.sGetApplicationContext;

/**
 * Draws a text-link custom message (version 1): its text; a tap opens the link.
 */
public class CustomTextLinkUIController {

    public static void onDraw(ICustomMessageViewGroup parent, final CustomMessage data) {
        // The view is inflated with no root, and addMessageContentView attaches it afterwards.
        View view = LayoutInflater.from(sGetApplicationContext())
                .inflate(R.layout.chat_custom_message_car_layout, null, false);
        parent.addMessageContentView(view);
        ((TextView) view.findViewById(R.id.test_custom_message_tv)).setText(data.text);
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the link is null or empty the tap does nothing, but the view still takes
                // the click.
                if (!TextUtils.isEmpty(data.link)) {
                    WebPathsKt.toWebView(v.getContext(), data.link);
                }
            }
        });
    }
}
