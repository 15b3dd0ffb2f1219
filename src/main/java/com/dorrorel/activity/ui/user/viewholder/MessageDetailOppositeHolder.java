/*
 * Builds the list row for a message drawn from the opposite-side layout, handing the uid, name and
 * portrait URL to MessageDetailHolder. Overrides of the background and bind hooks add a themed
 * bubble and a VIP marker.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorel.activity.R;
import com.dorrorel.comp.db.data.Message;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class MessageDetailOppositeHolder extends MessageDetailHolder implements RecyclerHolderBinder<Message> {

    public MessageDetailOppositeHolder(ViewGroup parent, long uid, String name, String portraitUrl) {
        // Inflating with attachToRoot false takes layout params from the parent but leaves
        // attaching the row to the RecyclerView.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_detail_opposite, parent, false), uid, name, portraitUrl);
    }

    @Override
    public void adjustBackground(Context context, boolean haveText) {
        if (haveText) {
            // The theme attribute picks the bubble drawable, and the named drawable is the
            // fallback.
            mContent.setBackgroundResource(
                    ThemeUtil.getResourcesId(context, R.attr.bg_message_detail_other, R.drawable.ic_message_detail_other_day));
            int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_horizontal);
            mContent.setPadding(padding, padding, padding, padding);
        } else {
            // Without text, both background and padding are cleared so the content sits flush.
            mContent.setBackgroundColor(Color.TRANSPARENT);
            mContent.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onBindView(Context context, Message message) {
        super.onBindView(context, message);
        if (message.isViP()) {
            mVip.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not
            // the sender is VIP.
            mVip.setVisibility(View.INVISIBLE);
        }
    }
}
