/*
 * Adapts the post list held in a SearchPostModel to rows showing title, description, creation
 * date, author and reply count. getCount, getItem and getView read the model's post list on each
 * call. addAll appends to that list when a model is set, appends to a private fallback list
 * otherwise, and then refreshes. Rows reuse a recycled view with the holder tagged on it, and
 * every text is passed through Html.fromHtml so markup is rendered.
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
import com.dorrorel.activity.model.SearchPostModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchPostAdapter extends BaseAdapter{

	private SearchPostModel mPostModels;
	private List<SearchPostModel.PostModel> mDatas;

	private Context mContext;
	public SearchPostAdapter(Context context, SearchPostModel result) {
		this.mContext = context;
		this.mPostModels = result;
	}
	/**
	 * A null argument appends nothing but still refreshes the rows.
	 */
	public void addAll(List<SearchPostModel.PostModel> objects) {
        if (null != mPostModels) {
            mDatas = mPostModels.getPostModels();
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
		// The size is read from the model each time, so the count follows appends made through
		// addAll.
		return mPostModels.getPostModels().size();
	}

	@Override
	public SearchPostModel.PostModel getItem(int position) {
		return mPostModels.getPostModels().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_post, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		SearchPostModel.PostModel postModel = mPostModels.getPostModels().get(position);
		viewHolder.mPostName.setText(Html.fromHtml(postModel.getPostTitle()));
		viewHolder.mPostContent.setText(Html.fromHtml(postModel.getPostDesc()));
		// The raw creation time becomes display text through CommonUtil.formatDate before it is
		// set.
		viewHolder.mPostTime.setText(Html.fromHtml(CommonUtil.formatDate(postModel.getPostCreateTime())));
		viewHolder.mPostAuthor.setText(Html.fromHtml(postModel.getAuthor()));
		
		// Counts above 9999 collapse to a fixed label: 12000 shows as 9999+, while 9999 and 42
		// show their own digits.
		int replyCount = postModel.getReplyNum();
		if(replyCount > 9999) {
			viewHolder.mPostCommentCount.setText(Html.fromHtml("9999+"));
		} else {
			viewHolder.mPostCommentCount.setText(Html.fromHtml(String.valueOf(replyCount)));
		}

		return convertView;
	}

	static class ViewHolder extends BaseViewHolder {

		@InjectView(R.id.post_name)
		TextView mPostName;
		@InjectView(R.id.post_content)
		TextView mPostContent;
		@InjectView(R.id.post_time)
		TextView mPostTime;
		@InjectView(R.id.post_author)
		TextView mPostAuthor;
		@InjectView(R.id.post_number)
		TextView mPostCommentCount;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
