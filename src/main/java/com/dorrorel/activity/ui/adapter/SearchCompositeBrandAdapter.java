/*
 * Turns a sectioned search result of series, news, posts, "more" links and spacers into one
 * pinned-header list. Rows have a single flat position; getItem, getSectionForPosition and
 * getPositionForSection each walk the section list, adding up section sizes, to convert between a
 * flat position and a section with an offset. getAmazingView picks a layout by the item's type and
 * sets a click that posts a Message to the handler from the constructor, carrying either the model
 * or the "more" category. Section titles are the pairs' first values, rendered as HTML in both the
 * inline and the pinned header.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CustomPair;
import com.dorrorel.activity.model.SearchCompositeModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.widget.amazinglistview.AmazingAdapter;
import com.dorrorel.activity.ui.fragment.SearchCompositeFragment;

import java.util.List;

public class SearchCompositeBrandAdapter extends AmazingAdapter {

    private Context mContext;
    private List<CustomPair<String, List<SearchCompositeModel>>> mCustomPair;
    /**
     * Every tappable row sends to this handler, so it must be non-null before a row is clicked.
     */
    private Handler mHandler;

    public SearchCompositeBrandAdapter(Context context, SearchCompositeModel searchCompositeModel, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;

        // Only the section list is kept; sizes are recomputed from it on each call, so nothing is
        // cached.
        mCustomPair = searchCompositeModel.getCustomPair();
    }

    @Override
    public int getCount() {
        // Sum of all section sizes, e.g. sections of 3 and 2 items give 5; no sections give 0.
        int count = 0;
        for (CustomPair<String, List<SearchCompositeModel>> customPair : mCustomPair) {
            count = count + customPair.second.size();
        }
        return count;
    }

    @Override
    public SearchCompositeModel getItem(int position) {
        // num is the flat position where the current section starts. With sizes 3 and 2 and
        // position 4, the first section covers 0 to 2 so num becomes 3, then 4 falls in 3 to 4 and
        // item 4 minus 3, that is 1, is returned.
        int num = 0;
        SearchCompositeModel searchCompositeModel = null;
        for (CustomPair<String, List<SearchCompositeModel>> customPair : mCustomPair) {
            if (position >= num && position < customPair.second.size() + num) {
                searchCompositeModel = customPair.second.get(position - num);
                break;
            } else {
                num += customPair.second.size();
            }
        }

        // Stays null when position is negative or not below getCount().
        return searchCompositeModel;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class SeriesViewHolder extends BaseViewHolder {
        @InjectView(R.id.subbrand_series_name)
        TextView mSubbrandSeriesName;
        @InjectView(R.id.subbrand_series_price)
        TextView mSubbrandSeriesPrice;

        public SeriesViewHolder(View itemView) {
            super(itemView);
        }
    }

    class NewsViewHolder extends BaseViewHolder {
        @InjectView(R.id.news_content)
        TextView mNewsContent;
        @InjectView(R.id.news_type)
        TextView mNewsType;
        @InjectView(R.id.news_time)
        TextView mNewsTime;

        public NewsViewHolder(View itemView) {
            super(itemView);
        }
    }

    class PostViewHolder extends BaseViewHolder {
        @InjectView(R.id.post_content)
        TextView mPostContent;
        @InjectView(R.id.post_time)
        TextView mPostTime;
        @InjectView(R.id.post_author)
        TextView mPostAuthor;
        @InjectView(R.id.post_number)
        TextView mCommentCount;

        public PostViewHolder(View itemView) {
            super(itemView);
        }

    }

    class HasMoreViewHolder extends BaseViewHolder {

        @InjectView(R.id.text_has_more)
        TextView mHasMore;

        public HasMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void onNextPageRequested(int page) {
    }

    @Override
    protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
        // Each row carries its own header strip, shown with the section title only when
        // displaySectionHeader is set and hidden otherwise.
        View pinnerView = view.findViewById(R.id.layout_pinner_search);
        if (displaySectionHeader) {
            pinnerView.setVisibility(View.VISIBLE);
            TextView headerTextView = (TextView) pinnerView.findViewById(R.id.text_pinner_search);
            // The row's flat position is mapped to a section index to pick the title.
            headerTextView.setText(Html.fromHtml(getSections()[getSectionForPosition(position)]));
        } else {
            pinnerView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getAmazingView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated for every call; convertView is never reused, and a type outside
        // 1 to 5 returns it unchanged.
        final SearchCompositeModel searchCompositeModel = getItem(position);

        int itemType = searchCompositeModel.getType();
        switch (itemType) {

            // 车系
            case 1:
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_subbrand, null);

                SeriesViewHolder seriesViewHolder = new SeriesViewHolder(convertView);
                // The name goes through Html.fromHtml so markup in it is rendered rather than
                // shown; the price is shown in its plain String.valueOf form.
                seriesViewHolder.mSubbrandSeriesName.setText(Html.fromHtml(searchCompositeModel.seriesName));
                seriesViewHolder.mSubbrandSeriesPrice.setText(String.valueOf(searchCompositeModel.guidePrice));

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // A pooled Message is taken for mHandler; what tells the receiver which
                        // kind of row was tapped and obj carries the whole model.
                        Message msg = mHandler.obtainMessage();
                        msg.what = SearchCompositeFragment.HANDLE_WHAT_SERIES;
                        msg.obj = searchCompositeModel;
                        mHandler.sendMessage(msg);
                    }
                });

                break;

            // 新闻
            case 2:
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_composite_news, null);

                NewsViewHolder newsViewHolder = new NewsViewHolder(convertView);
                newsViewHolder.mNewsContent.setText(Html.fromHtml(searchCompositeModel.newsTitle));
                // Creation times are passed through CommonUtil.formatDate before display.
                newsViewHolder.mNewsTime.setText(CommonUtil.formatDate(searchCompositeModel.newsCreateTime));
                newsViewHolder.mNewsType.setText(searchCompositeModel.newsCategory);

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        Message msg = mHandler.obtainMessage();
                        msg.what = SearchCompositeFragment.HANDLE_WHAT_NEWS;
                        msg.obj = searchCompositeModel;
                        mHandler.sendMessage(msg);
                    }
                });

                break;

            // 帖子
            case 3:
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_composite_post, null);

                PostViewHolder postViewHolder = new PostViewHolder(convertView);
                postViewHolder.mPostContent.setText(Html.fromHtml(searchCompositeModel.postTitle));
                postViewHolder.mCommentCount.setText(String.valueOf(searchCompositeModel.replyNum));
                postViewHolder.mPostAuthor.setText(searchCompositeModel.author);
                postViewHolder.mPostTime.setText(CommonUtil.formatDate(searchCompositeModel.postCreateTime));

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        Message msg = mHandler.obtainMessage();
                        msg.what = SearchCompositeFragment.HANDLE_WHAT_POST;
                        msg.obj = searchCompositeModel;
                        mHandler.sendMessage(msg);
                    }
                });

                break;

            // 查看更多
            case 4:
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_has_more, null);

                HasMoreViewHolder hasMoreViewHolder = new HasMoreViewHolder(convertView);
                // Kept final so the click handler below can capture it.
                final int hasMoreType = searchCompositeModel.getHasMoreType();
                changeMoreText(hasMoreViewHolder.mHasMore, hasMoreType);

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        Message msg = mHandler.obtainMessage();
                        msg.what = SearchCompositeFragment.HANDLE_WHAT_MORE;
                        // No model is sent here; arg1 alone carries the category, 0 series, 1
                        // news, 2 posts, matching changeMoreText.
                        msg.arg1 = hasMoreType;
                        mHandler.sendMessage(msg);
                    }
                });
                break;

            // 分区间隔
            case 5:
                // Spacer rows get no holder and no click listener.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_space, null);
                break;
        }

        return convertView;
    }

    /**
     * Picks the label for a "more" row: 0 series, 1 news, 2 posts; any other value leaves the text
     * empty.
     */
    private void changeMoreText(TextView textView, int hasMoreType) {
        CharSequence moreText = "";
        switch (hasMoreType) {
            case 0:
                moreText = mContext.getString(R.string.text_search_more_series);
                break;

            case 1:
                moreText = mContext.getString(R.string.text_search_more_news);
                break;

            case 2:
                moreText = mContext.getString(R.string.text_search_more_post);
                break;
        }

        textView.setText(moreText);
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {

        // Shows the title of the section that holds position; alpha is not used.
        TextView lSectionHeader = (TextView) header.findViewById(R.id.text_pinner_search);
        lSectionHeader.setText(Html.fromHtml(getSections()[getSectionForPosition(position)]));
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections are clamped, e.g. with three sections -1 becomes 0 and 7 becomes
        // 2. With no sections the upper clamp yields -1, the loop never matches and 0 is returned.
        if (section < 0)
            section = 0;
        if (section >= mCustomPair.size() - 1)
            section = mCustomPair.size() - 1;

        int num = 0;
        // The result is the sum of the sizes of the earlier sections, e.g. sizes 3, 2, 4 put
        // section 2 at 5.
        for (int i = 0; i < mCustomPair.size(); i++) {
            if (section == i) {
                return num;
            } else {
                num += mCustomPair.get(i).second.size();
            }
        }

        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the section whose range holds position, e.g. sizes 3 and 2 map position 4 to 1;
        // a position in no range falls back to 0.
        int num = 0;
        for (int i = 0; i < mCustomPair.size(); i++) {
            if (position >= num && position < mCustomPair.get(i).second.size() + num) {
                return i;
            } else {
                num += mCustomPair.get(i).second.size();
            }
        }

        return 0;

    }

    @Override
    public String[] getSections() {
        // A new array is built on each call, in section order, so index i matches section i from
        // getSectionForPosition.
        String[] res = new String[mCustomPair.size()];
        for (int i = 0, size = mCustomPair.size(); i < size; i++) {
            res[i] = mCustomPair.get(i).first;
        }
        return res;
    }

}
