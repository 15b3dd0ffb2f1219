/*
 * Draws a separator row in the message center list: text between two lines, coloured through
 * ThemeUtil. Only the three-argument onBindView does any work and the two-argument one is empty.
 * Neither reads the item or the adapter, so every separator looks the same and depends only on the
 * context.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.PreAdapter;
import com.dorrorel.activity.ui.xbb.adapter.XbbRecyclerHolderBinder;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.MessageCenterListItem;

public class MessageCenterHistorySepHolder extends RecyclerView.ViewHolder
    implements XbbRecyclerHolderBinder<MessageCenterListItem> {

  @BindView(R.id.line1)
  View line1;
  @BindView(R.id.tv_login)
  TextView tvLogin;
  @BindView(R.id.line2)
  View line2;

  public MessageCenterHistorySepHolder(Context context, ViewGroup parent) {
    super(LayoutInflater.from(context)
        .inflate(R.layout.item_msg_center_history_tip, parent, false));
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void onBindView(Context context, MessageCenterListItem item) {

  }

  @Override
  public void onBindView(Context context, MessageCenterListItem item, PreAdapter adapter) {

    // The text and both lines are recoloured on each bind, so a reused row takes its colours from
    // the current context.
    tvLogin.setTextColor(
        ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
    line1.setBackgroundColor(
        ThemeUtil.getColor(context, R.attr.color_divider, R.color.color_divider_secondary));
    line2.setBackgroundColor(
        ThemeUtil.getColor(context, R.attr.color_divider, R.color.color_divider_secondary));

  }
}
