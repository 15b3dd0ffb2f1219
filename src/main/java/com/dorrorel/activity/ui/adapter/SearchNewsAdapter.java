/*
 * Adapts the news list held in a SearchNewsModel to rows showing title, description, creation date
 * and category. getCount, getItem and getView read the model's news list on every call, so that
 * list is where the rows come from. addAll appends to that same list when a model is present,
 * falls back to a private list otherwise, and then asks the view to refresh. Rows reuse a recycled
 * view together with the holder tagged on it.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.SearchNewsModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsAdapter extends BaseAdapter{

	private SearchNewsModel mSearchNewsModel;
	private List<SearchNewsModel.NewsModel> mDatas;

	private Context mContext;
	public SearchNewsAdapter(Context context, SearchNewsModel result) {
		this.mContext = context;
		this.mSearchNewsModel = result;
	}
	/**
	 * A null argument appends nothing but still refreshes the rows.
	 */
	public void addAll(List<SearchNewsModel.NewsModel> objects) {
        if (null != mSearchNewsModel) {
            mDatas = mSearchNewsModel.getNewsModels();
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (null != objects) {
            mDatas.addAll(objects);
        }
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return mSearchNewsModel.getNewsModels().size();
	}

	@Override
	public SearchNewsModel.NewsModel getItem(int position) {
		return mSearchNewsModel.getNewsModels().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they follow the list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_news, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

        SearchNewsModel.NewsModel newsModel = mSearchNewsModel.getNewsModels().get(position);
		// Each text goes through Html.fromHtml, so HTML markup in the fields is rendered instead
		// of shown as raw tags. The creation time is first turned into text by
		// CommonUtil.formatDate.
		viewHolder.mNewsName.setText(Html.fromHtml(newsModel.getNewsTitle()));
		viewHolder.mNewsContent.setText(Html.fromHtml(newsModel.getNewsDesc()));
		viewHolder.mNewsTime.setText(Html.fromHtml(CommonUtil.formatDate(newsModel.getNewsCreateTime())));
		viewHolder.mNewsType.setText(Html.fromHtml(newsModel.getNewsCategory()));
		return convertView;
	}

	class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.news_name)
		TextView mNewsName;
		@InjectView(R.id.news_content)
		TextView mNewsContent;
		@InjectView(R.id.news_time)
		TextView mNewsTime;
		@InjectView(R.id.news_type)
		TextView mNewsType;
		
		public ViewHolder(View view) {
			super(view);
		}
	}
}
