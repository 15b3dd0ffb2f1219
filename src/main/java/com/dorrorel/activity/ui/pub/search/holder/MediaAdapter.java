/*
 * Binds each self-media search result to a list row and sets up the row's author links. Titles of
 * items found in the footprint record under type 1 get the secondary text color, and all others
 * get the primary color. Video items show a play marker and their playback length. The portrait
 * and the author name each get a new listener on every bind, and both route the item's author to
 * the holder's openHomePage.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.search.entity.SelfMediaItem;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.SelfMediaAuthenticationExtensionKt;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.MultiItemType;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;

import java.util.List;

public class MediaAdapter extends PowerAdapter<SelfMediaItem> {
    public final SearchResultSelfMediaHolder holder;
    public final Context context;

    /**
     * The context argument goes only to the base adapter. The hostContext value is the one stored,
     * and it is used for theme colors, the authentication icon and the home-page navigation.
     */
    public MediaAdapter(SearchResultSelfMediaHolder holder, Context context, List<SelfMediaItem> data, MultiItemType<SelfMediaItem> type, Context hostContext) {
        super(context, data, type);
        this.holder = holder;
        this.context = hostContext;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, SelfMediaItem item) {
        viewHolder.getView(R.id.image).setVisibility(View.VISIBLE);
        viewHolder.setImageURI(R.id.image, item.getImage());
        // The title is parsed as HTML, so any markup in it is rendered as styled text. A tab is
        // appended to the raw string before parsing.
        viewHolder.setText(R.id.tv_title, Html.fromHtml(item.getTitle() + "\t"));
        viewHolder.setText(R.id.tv_time, item.getPublishTime());
        viewHolder.setText(R.id.tv_label, item.getLabel());
        // Both branches set the color so that a reused row cannot keep the previous item's title
        // color.
        if (FootprintManager.INSTANCE.contains(1, item.getId())) {
            viewHolder.setTextColor(R.id.tv_title, ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        } else {
            viewHolder.setTextColor(R.id.tv_title, ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        }
        if (item.isVideo()) {
            viewHolder.getView(R.id.ic_play).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            // For videos this overwrites the publish time set above. Non-video rows keep the
            // publish time and leave that view's visibility unchanged.
            viewHolder.setText(R.id.tv_time, item.getPlaybackLength());
        } else {
            viewHolder.getView(R.id.ic_play).setVisibility(View.GONE);
        }
        // The label text set earlier is hidden on every row regardless of item.
        viewHolder.getView(R.id.tv_label).setVisibility(View.GONE);
        viewHolder.getView(R.id.rl_sdv).setVisibility(View.VISIBLE);

        viewHolder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
        SimpleDraweeView draweeView = (SimpleDraweeView) viewHolder.getView(R.id.sdv_portrait);
        draweeView.setImageURI(item.getMediaPortrait());
        // A new listener is built on every bind so that it captures the current item, and a reused
        // row opens the right author.
        draweeView.setOnClickListener(new PortraitClickListener(this, item));
        ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_icon);
        SelfMediaAuthenticationExtensionKt.setAuthenticationIcon(imageView, context, item.getIcon(), item.isVip(), false);
        TextView authorName = (TextView) viewHolder.getView(R.id.tv_name);
        authorName.setText(item.getAuthorName());
        authorName.setOnClickListener(new AuthorNameClickListener(this, item));
    }
}
