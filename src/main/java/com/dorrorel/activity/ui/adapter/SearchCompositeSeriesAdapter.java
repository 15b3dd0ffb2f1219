/*
 * Feeds a sectioned search-result list that has pinned section headers. mData holds one pair per
 * section, a title plus its items, and every position lookup walks the sections in array order
 * with a running total, so getCount, getItem, getPositionForSection and getSectionForPosition stay
 * consistent. getAmazingView builds a row by item type and attaches click listeners that post a
 * Message carrying the item to the Handler given at construction. setData has to run before any
 * lookup, because mData starts out null.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CustomPair;
import com.dorrorel.activity.model.SearchCompositeModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;
import com.dorrorel.activity.widget.amazinglistview.AmazingAdapter;
import com.dorrorel.activity.ui.fragment.SearchCompositeFragment;

import java.util.List;

public class SearchCompositeSeriesAdapter extends AmazingAdapter {

    private Context mContext;
    /**
     * Receives every click as a Message whose what names the row or button kind, with the model in
     * obj.
     */
    private Handler mHandler;
    /**
     * Sections in display order: first is the header title, rendered as HTML, and second holds the
     * section's items. Null until setData.
     */
    private CustomPair<String, List<SearchCompositeModel>>[] mData;

    public SearchCompositeSeriesAdapter(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * Replaces all sections with those in listData's pair list. The array is sized to the list, so
     * toArray fills it in place and returns it.
     */
    public void setData(SearchCompositeModel listData) {
        CustomPair<String, List<SearchCompositeModel>>[] newData;
        List<CustomPair<String, List<SearchCompositeModel>>> data = listData.getCustomPair();
        int newSize = data.size();
        newData = new CustomPair[newSize];
        mData = data.toArray(newData);
    }

    @Override
    public int getCount() {
        // The sum of all section sizes; zero when there are no sections or every section is empty.
        int count = 0;
        for (CustomPair<String, List<SearchCompositeModel>> customPair : mData) {
            count += customPair.second.size();
        }
        return count;
    }

    @Override
    public SearchCompositeModel getItem(int position) {
        // Maps a flat position to a section and an index inside it. With section sizes 2 and 3,
        // position 3 misses the first section, count becomes 2, and the second section yields its
        // item at 3 - 2 = 1. A negative or too large position matches no section and returns null.
        SearchCompositeModel searchCompositeModel = null;
        int count = 0;
        for (CustomPair<String, List<SearchCompositeModel>> listCustomPair : mData) {
            if (position >= count && position < listCustomPair.second.size() + count) {
                searchCompositeModel = listCustomPair.second.get(position - count);
                break;
            } else {
                count += listCustomPair.second.size();
            }
        }
        return searchCompositeModel;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than item identity.
        return position;
    }

    @Override
    protected void onNextPageRequested(int page) {
    }

    @Override
    protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
        // Toggles the header inside the row itself; it is shown only when the list asks for one
        // here, and it carries the title of the section the position falls in.
        View layout = view.findViewById(R.id.layout_pinner_search);
        if (displaySectionHeader) {
            layout.setVisibility(View.VISIBLE);
            TextView textView = (TextView) layout.findViewById(R.id.text_pinner_search);
            textView.setText(Html.fromHtml(getSections()[getSectionForPosition(position)]));

            // A series item (type 6) keeps the header hidden even at the start of a section.
            // getItem must not return null here, since getType is called on the result.
            SearchCompositeModel searchCompositeModel = getItem(position);
            if (searchCompositeModel.getType() == 6) {
                layout.setVisibility(View.GONE);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public View getAmazingView(int position, View convertView, ViewGroup parent) {
        // Each known type inflates a fresh layout and builds a new holder on every call, ignoring
        // any recycled convertView; a type other than 6, 7, 2, 3 or 4 returns convertView
        // unchanged.
        final SearchCompositeModel searchCompositeModel = getItem(position);
        int type = searchCompositeModel.getType();
        switch (type) {
            case 6:
                // Series row: name, guide price, price prefix, button label and a rounded picture;
                // this layout has no divider to toggle.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_composite_series, parent, false);
                SeriesViewHolder holder = new SeriesViewHolder(convertView);
                //车系名称
                holder.mSeriesName.setText(Html.fromHtml(searchCompositeModel.seriesName));
                //指导价
                holder.mSeriesPrice.setText(searchCompositeModel.guidePrice);
                //指导价前缀 和 询价按钮
                searchCompositeModel.setPricePreText(holder.mPricePre);
                //设置询价按钮文字
                searchCompositeModel.setAskPriceButtonText(holder.mAskPrice);
                //车系图
                loadPic(holder, searchCompositeModel.seriesImage);

                // Tapping the row posts HANDLE_WHAT_SERIES; the model is final so that the
                // listener can carry it in obj.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        Message message = mHandler.obtainMessage();
                        message.what = SearchCompositeFragment.HANDLE_WHAT_SERIES;
                        message.obj = searchCompositeModel;
                        mHandler.sendMessage(message);
                    }
                });

                // The button has its own listener, so a tap on it sends a price message instead of
                // the row's series message.
                holder.mAskPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        Message message = mHandler.obtainMessage();
                        // A priceType of 3 or 5 sends the notify message; any other sends ask-price.
                        if (searchCompositeModel.priceType == 3 ||
                                searchCompositeModel.priceType == 5) {
                            message.what = SearchCompositeFragment.HANDLE_WHAT_CAR_SERIES_NOTIFY;
                        } else {
                            message.what = SearchCompositeFragment.HANDLE_WHAT_CAR_SERIES_ASK_PRICE;
                        }
                        message.obj = searchCompositeModel;
                        mHandler.sendMessage(message);
                    }
                });
                break;
            case 7:
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_composite_series_image, parent, false);
                SeriesPicViewHolder viewHolder = new SeriesPicViewHolder(convertView);

                List<SearchCompositeModel.Series.ImageModel> imageModels = searchCompositeModel.imageModels;
                if (imageModels != null) {
                    int size = imageModels.size();
                    // At most the first three images are shown; a null list adds none, and the row
                    // has no pictures.
                    size = size > 3 ? 3 : size;
                    int padding = mContext.getResources().getDimensionPixelSize(R.dimen.search_series_image_padding);
                    // Three images share the screen width minus four paddings, and the height
                    // keeps a 4:3 ratio. With a 1080-pixel screen and a 10-pixel padding, (1080 -
                    // 40) / 3 = 346 wide and 346 * 3 / 4 = 259 high, as integer division drops the
                    // fraction.
                    int defaultWidth = (UiUtils.getScreenWidth(mContext) - padding * 4) / 3;
                    int defaultHeight = defaultWidth * 3 / 4;
                    for (int i = 0; i < size; i++) {
                        String imgUrl = imageModels.get(i).getImageUrl();
                        invalidateView(viewHolder, imgUrl, defaultWidth, defaultHeight, padding);
                    }
                }

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        Message message = mHandler.obtainMessage();
                        message.what = SearchCompositeFragment.HANDLE_WHAT_PIC;
                        message.obj = searchCompositeModel;
                        mHandler.sendMessage(message);
                    }
                });

                // line_inmy_below decides whether the divider under this row is drawn; GONE also
                // frees the divider's space.
                if (searchCompositeModel.line_inmy_below) {
                    viewHolder.mLine.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mLine.setVisibility(View.GONE);
                }
                break;
            case 2:
                // News row: an HTML title, the creation time formatted by CommonUtil.formatDate,
                // and the category as plain text. A tap posts HANDLE_WHAT_NEWS.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_composite_news, parent, false);
                NewsViewHolder newsViewHolder = new NewsViewHolder(convertView);
                newsViewHolder.mNewsContent.setText(Html.fromHtml(searchCompositeModel.newsTitle));
                newsViewHolder.mNewsTime.setText(CommonUtil
                        .formatDate(searchCompositeModel.newsCreateTime));
                newsViewHolder.mNewsType.setText(searchCompositeModel.newsCategory);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        Message message = mHandler.obtainMessage();
                        message.what = SearchCompositeFragment.HANDLE_WHAT_NEWS;
                        message.obj = searchCompositeModel;
                        mHandler.sendMessage(message);
                    }
                });
                if (searchCompositeModel.line_inmy_below) {
                    newsViewHolder.mLine.setVisibility(View.VISIBLE);
                } else {
                    newsViewHolder.mLine.setVisibility(View.GONE);
                }
                break;
            case 3:
                // Post row: the HTML title and author, the reply count and the formatted creation
                // time. A tap posts HANDLE_WHAT_POST.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_composite_post, parent, false);
                PostViewHolder postViewHolder = new PostViewHolder(convertView);
                postViewHolder.mPostContent.setText(Html.fromHtml(searchCompositeModel.postTitle));
                // replyNum is turned into a String first, because TextView.setText with an int
                // looks up a string resource instead of showing the number.
                postViewHolder.mCommentCount.setText(String.valueOf(searchCompositeModel.replyNum));
                postViewHolder.mPostAuthor.setText(Html.fromHtml(searchCompositeModel.author));
                postViewHolder.mPostTime.setText(
                        CommonUtil.formatDate(searchCompositeModel.postCreateTime));
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        Message message = mHandler.obtainMessage();
                        message.what = SearchCompositeFragment.HANDLE_WHAT_POST;
                        message.obj = searchCompositeModel;
                        mHandler.sendMessage(message);
                    }
                });
                if (searchCompositeModel.line_inmy_below) {
                    postViewHolder.mLine.setVisibility(View.VISIBLE);
                } else {
                    postViewHolder.mLine.setVisibility(View.GONE);
                }
                break;
            case 4:
                // Has-more row: the label comes from the has-more type, and a tap posts
                // HANDLE_WHAT_MORE with that type in arg1.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_has_more, parent, false);
                HasMoreViewHolder hasMoreViewHolder = new HasMoreViewHolder(convertView);
                // Read once and captured as final, so the click sends the type the row was built
                // with.
                final int hasMoreType = searchCompositeModel.getHasMoreType();
                changeMoreText(hasMoreViewHolder.mHasMore, hasMoreType);
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        // obj is filled when the row is clicked, so it holds whichever item is
                        // first at that moment, or null if no items remain.
                        Message message = mHandler.obtainMessage();
                        message.what = SearchCompositeFragment.HANDLE_WHAT_MORE;
                        message.arg1 = hasMoreType;
                        //携带列表第一项
                        message.obj = getItem(0);
                        mHandler.sendMessage(message);
                    }
                });

                if (searchCompositeModel.line_inmy_below) {
                    hasMoreViewHolder.mLine.setVisibility(View.VISIBLE);
                } else {
                    hasMoreViewHolder.mLine.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }

    /**
     * Maps the has-more type to its label: 0 series, 1 news, 2 posts, 3 pictures. Any other value
     * sets empty text rather than keeping an old label.
     */
    private void changeMoreText(TextView textView, int type) {
        String text = "";
        switch (type) {
            case 0:
                text = mContext.getString(R.string.text_search_more_series);
                break;
            case 1:
                text = mContext.getString(R.string.text_search_more_news);
                break;
            case 2:
                text = mContext.getString(R.string.text_search_more_post);
                break;
            case 3:
                text = mContext.getString(R.string.text_search_more_pic);
                break;
        }
        textView.setText(text);
    }


    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // Shows the pinned header at full opacity with the section title of this position. When
        // the position has no item or holds a series item (type 6), it clears the text and makes
        // the header fully transparent instead.
        SearchCompositeModel searchCompositeModel = getItem(position);
        if (searchCompositeModel != null
                && searchCompositeModel.getType() != 6) {
            ViewHelper.setAlpha(header, 1);
            TextView textView = (TextView) header.findViewById(R.id.text_pinner_search);
            textView.setText(Html.fromHtml(getSections()[getSectionForPosition(position)]));
        } else {
            TextView textView = (TextView) header.findViewById(R.id.text_pinner_search);
            textView.setText(null);
            ViewHelper.setAlpha(header, 0);
        }
    }

    @Override
    public int getPositionForSection(int section) {

        // Returns the first flat position of a section by adding up the sizes of the sections
        // before it, after clamping the section into 0 to length - 1. With sizes 2, 3 and 4,
        // section 2 gives 2 + 3 = 5, and section 9 is clamped to 2, which also gives 5.
        int sumNum = mData.length;
        if (section < 0) {
            section = 0;
        }
        // With no sections this clamp yields -1, the loop never runs, and the result is 0.
        if (section >= sumNum - 1) {
            section = sumNum - 1;
        }
        int position = 0;
        for (int i = 0; i < sumNum; i++) {
            if (section == i) {
                break;
            }
            position += mData[i].second.size();
        }
        return position;
    }

    @Override
    public int getSectionForPosition(int position) {

        // Finds the section whose running range holds the position. With sizes 2, 3 and 4,
        // position 4 lies in the range 2 to 4, which gives section 1. A position outside every
        // range, including a negative one, falls back to section 0.
        int sumNum = mData.length;
        int total = 0;
        int section = 0;
        for (int i = 0; i < sumNum; i++) {
            if (position >= total && position < total + mData[i].second.size()) {
                section = i;
                break;
            }
            total += mData[i].second.size();
        }
        return section;
    }

    @Override
    public String[] getSections() {

        // Section titles in mData order, so a section number from getSectionForPosition indexes
        // this array directly. A new array is built on every call.
        int newSize = mData.length;
        String[] sections = new String[newSize];
        for (int i = 0; i < newSize; i++) {
            sections[i] = mData[i].first;
        }
        return sections;
    }

    private void invalidateView(SeriesPicViewHolder viewHolder, String url, int width, int height,
                                int padding) {
        // Adds one image view, sized by the caller, to the row's container and loads the url into
        // it with Picasso. The placeholder id comes from UiUtils.getThemedResourceId using a theme
        // attribute and a default drawable, and it is shown both while loading and on failure.
        int placeHolderId = UiUtils.getThemedResourceId(mContext,
                R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The fixed width and height replace the MATCH_PARENT values passed to the constructor.
        layoutParams.width = width;
        layoutParams.height = height;
        // There are left, top and bottom margins but none on the right; the caller's width
        // calculation reserves four paddings across three images.
        layoutParams.setMargins(padding, padding, 0, padding);
        imageView.setLayoutParams(layoutParams);

        // fit waits until the view has its size and then scales to it, and centerCrop crops
        // whatever overflows.
        Picasso.with(mContext).load(url).placeholder(placeHolderId).error(placeHolderId).
                centerCrop().fit().into(imageView);
        viewHolder.mLayoutImage.addView(imageView);
    }

    private void loadPic(SeriesViewHolder holder, String url) {
        // Loads the series picture with the same themed placeholder, cropped to fit and passed
        // through RadiusTransformation with the radius dimension and 0.
        int placeHolderId = UiUtils.getThemedResourceId(mContext,
                R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
        Picasso.with(mContext).load(url).placeholder(placeHolderId).error(placeHolderId).
                centerCrop().transform(new RadiusTransformation(
                        mContext.getResources().getDimensionPixelSize(R.dimen.radius), 0)).fit()
                .into(holder.mSeriesPic);
    }

    class SeriesViewHolder extends BaseViewHolder {
        @InjectView(R.id.series_pic)
        ImageView mSeriesPic;

        @InjectView(R.id.series_name)
        TextView mSeriesName;

        @InjectView(R.id.series_price)
        TextView mSeriesPrice;

        @InjectView(R.id.series_price_title)
        TextView mPricePre;

        @InjectView(R.id.btn_ask_price)
        Button mAskPrice;

        public SeriesViewHolder(View view) {
            super(view);
        }
    }

    /**
     * News row views; mLine is the divider the adapter shows or hides for each item.
     */
    class NewsViewHolder extends BaseViewHolder {
        @InjectView(R.id.news_content)
        TextView mNewsContent;
        @InjectView(R.id.news_type)
        TextView mNewsType;
        @InjectView(R.id.news_time)
        TextView mNewsTime;
        @InjectView(R.id.v_line)
        View mLine;

        public NewsViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Post row views; mCommentCount shows the reply count.
     */
    class PostViewHolder extends BaseViewHolder {
        @InjectView(R.id.post_content)
        TextView mPostContent;
        @InjectView(R.id.post_number)
        TextView mCommentCount;
        @InjectView(R.id.post_time)
        TextView mPostTime;
        @InjectView(R.id.post_author)
        TextView mPostAuthor;
        @InjectView(R.id.v_line)
        View mLine;

        public PostViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Image row views; mLayoutImage receives one ImageView for each image added by invalidateView.
     */
    class SeriesPicViewHolder extends BaseViewHolder {
        @InjectView(R.id.layout_image)
        LinearLayout mLayoutImage;
        @InjectView(R.id.v_line)
        View mLine;

        public SeriesPicViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Has-more row views: the label set by changeMoreText and the divider.
     */
    class HasMoreViewHolder extends BaseViewHolder {
        @InjectView(R.id.text_has_more)
        TextView mHasMore;
        @InjectView(R.id.v_line)
        View mLine;

        public HasMoreViewHolder(View view) {
            super(view);
        }
    }
}
