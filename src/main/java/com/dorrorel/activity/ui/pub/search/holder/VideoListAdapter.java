/*
 * Binds each VideoItem row of a video search result list. For every row, convert fills in the
 * title, the author, the view count, the cover image and the length. It then shows either a plain
 * author label or, for self-media items, a portrait, an authentication icon and a clickable name.
 * Both clickable views get listeners holding this adapter and the item, and those listeners call
 * back into holder.openHomePage. Titles whose ids are already in the footprint store under type 4
 * are drawn in the secondary text color.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.ui.pub.search.entity.VideoItem;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.SelfMediaAuthenticationExtensionKt;
import com.dorrorel.data.R;
import com.dorrorel.holder.utils.UiExtensionKt;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;

import java.util.List;

public class VideoListAdapter extends PowerAdapter<VideoItem> {
    /**
     * The click listeners also read this field, so home pages open with the host context.
     */
    public final Context context;
    /**
     * Receives the openHomePage calls from the portrait and name listeners.
     */
    public final SearchResultVideoHolder holder;

    /**
     * The first context goes to the superclass. hostContext is kept for colors, theme lookups and the
     * authentication icon.
     */
    public VideoListAdapter(SearchResultVideoHolder holder, Context context, int layoutId, List datas, Context hostContext) {
        super(context, layoutId, datas);
        this.holder = holder;
        this.context = hostContext;
    }

    @Override
    public void convert(BaseViewHolder helper, VideoItem item) {
        // The title is parsed as HTML, so markup in it is rendered instead of being shown as text.
        helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle()));
        helper.setText(com.dorrorel.activity.R.id.tv_xtv_author, item.getAuthorName());
        UiExtensionKt.setTvCount((TextView) helper.getView(R.id.tv_item_watch_count), item.getBrowseCount(), item.getCopywriter());
        helper.setImageURI(com.dorrorel.activity.R.id.image, item.getImage());
        helper.setText(com.dorrorel.comp.db.R.id.tv_time, item.getPlaybackLength());
        // Both branches set all three visibilities because a reused row keeps whatever its
        // previous item left visible.
        if (item.isSelfMedia()) {
            helper.getView(com.dorrorel.activity.R.id.tv_xtv_author).setVisibility(View.GONE);
            helper.getView(com.dorrorel.activity.R.id.rl_sdv).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_name).setVisibility(View.VISIBLE);

            SimpleDraweeView sdvPortrait = (SimpleDraweeView) helper.getView(com.dorrorel.activity.R.id.sdv_portrait);
            sdvPortrait.setImageURI(item.getMediaPortrait());
            // A new listener is attached on every bind and replaces the one from the row's
            // previous item.
            sdvPortrait.setOnClickListener(new VideoPortraitClickListener(this, item));

            SelfMediaAuthenticationExtensionKt.setSelfMediaAuthenticationIcon((ImageView) helper.getView(com.dorrorel.comp.geo.R.id.iv_icon), context, item.getIcon(), false);

            TextView tvName = (TextView) helper.getView(R.id.tv_name);
            tvName.setText(item.getAuthorName());
            tvName.setOnClickListener(new VideoAuthorNameClickListener(this, item));
        } else {
            helper.getView(com.dorrorel.activity.R.id.tv_xtv_author).setVisibility(View.VISIBLE);
            helper.getView(com.dorrorel.activity.R.id.rl_sdv).setVisibility(View.GONE);
            helper.getView(R.id.tv_name).setVisibility(View.GONE);
        }
        // read record
        if (FootprintManager.INSTANCE.contains(4, item.getId())) {
            // A row is marked as read when FootprintManager holds its id under type 4. Setting a
            // color in both branches keeps a reused row from carrying over the previous item's
            // color.
            helper.setTextColor(R.id.tv_title, ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            helper.setTextColor(R.id.tv_title, ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
    }
}
