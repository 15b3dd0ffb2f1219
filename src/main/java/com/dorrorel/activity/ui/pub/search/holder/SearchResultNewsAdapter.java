/*
 * Binds one search-result news item into a list row: an HTML-rendered title, the publish time,
 * either an author block or a text label, and a title color that depends on whether the item is
 * recorded in the footprint store. Self-media items get a clickable author block, and its listener
 * reaches the owning holder through this adapter's public fields.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.search.adapter.NewsAdapter;
import com.dorrorel.activity.ui.pub.search.entity.NewsItem;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.holder.utils.UiExtensionKt;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.MultiItemType;

import java.util.List;

public class SearchResultNewsAdapter extends NewsAdapter {
	
	public final SearchResultNewsHolder newsHolder;
	public final Context context;
	
	/**
	 * The second argument goes to the base adapter, and the last is kept as this.context for theme
	 * colors, the authentication icon and author clicks.
	 */
	public SearchResultNewsAdapter(SearchResultNewsHolder newsHolder, Context context, List data, MultiItemType itemType, Context contextWrapper) {
		super(context, data, itemType);
		this.newsHolder = newsHolder;
		this.context = contextWrapper;
	}
	
	@Override
	public void convert(BaseViewHolder holder, NewsItem item) {
		RelativeLayout rlSdv = (RelativeLayout) holder.getView(R.id.rl_sdv);
		// With an image, a tab is appended to the title text before it is parsed as HTML.
		if (!TextUtils.isEmpty(item.getImage())) {
			holder.getView(R.id.image).setVisibility(View.VISIBLE);
			holder.setImageURI(R.id.image, item.getImage());
			holder.setText(com.dorrorel.data.R.id.tv_title, Html.fromHtml(item.getTitle() + "\t"));
		} else {
			holder.setText(com.dorrorel.data.R.id.tv_title, Html.fromHtml(item.getTitle()));
		}

		holder.setText(R.id.tv_time, item.getPublishTime());

		// Each branch sets the visibility of both the author block and the label, so a recycled
		// row never keeps the previous item's layout.
		if (item.isSelfMedia()) {
			rlSdv.setVisibility(View.VISIBLE);
			holder.getView(R.id.tv_text_label).setVisibility(View.GONE);
			holder.getView(com.dorrorel.data.R.id.tv_name).setVisibility(View.VISIBLE);
			holder.setImageURI(R.id.sdv_portrait, item.getMediaPortrait());
			holder.setText(com.dorrorel.data.R.id.tv_name, item.getAuthorName());
			UiExtensionKt.setAuthenticationIcon((ImageView) holder.getView(com.dorrorel.comp.geo.R.id.iv_icon), context, item.getIcon(), false, false, true);
			rlSdv.setOnClickListener(new NewsAuthorClickListener(this, item));
		} else {
			rlSdv.setVisibility(View.GONE);
			holder.setText(R.id.tv_text_label, item.getLabel());
			holder.getView(R.id.tv_text_label).setVisibility(View.VISIBLE);
			holder.getView(com.dorrorel.data.R.id.tv_name).setVisibility(View.GONE);
		}

		// Looks up the item id under key 1: a hit gives the secondary title color, otherwise the
		// primary one. Both branches set the color so a recycled row is reset.
		if(FootprintManager.INSTANCE.contains(1,item.getId())){
			holder.setTextColor(com.dorrorel.data.R.id.tv_title, ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
		}else{
			holder.setTextColor(com.dorrorel.data.R.id.tv_title, ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
		}
	}
}
