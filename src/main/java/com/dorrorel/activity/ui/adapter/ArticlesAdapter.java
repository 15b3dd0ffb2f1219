/*
 * Feeds an AdapterView a list of mixed article rows, choosing a layout and a holder for each item.
 * Items live in a DuplicateObjectUtilProxy, and the adapter forwards its data calls to it. getView
 * asks getItemViewType for a type from 0 to 9. It inflates the layout mapped to that type only
 * when no recycled view is offered, builds the matching Holder once, stores it as the view's tag
 * and then lets it bind the item. Holders grey out titles that ReadUtil reports as read, load
 * images with Picasso and apply themed resources on every bind.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ArticleGroupPictureModel;
import com.dorrorel.activity.model.ArticleModel;
import com.dorrorel.activity.model.ArticleNewsModel;
import com.dorrorel.activity.model.ArticlePostModel;
import com.dorrorel.activity.model.ArticleXtvModel;
import com.dorrorel.activity.model.SpreadInfoModel;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.ThemeUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.data.DuplicateAdapterHelper;
import com.dorrorel.activity.utils.data.DuplicateObjectUtilProxy;
import com.dorrorel.activity.utils.picasso.PicassoUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ArticlesAdapter extends BaseAdapter implements DuplicateAdapterHelper<ArticleModel> {
    /**
     * View type used for every row while the adapter is in market mode.
     */
    private static final int MARKET = 0;
    /**
     * Type reported for any item whose isPopularize() is true, whatever its own type; it shares
     * its layout and holder with type 4.
     */
    private static final int POPULARIZE = 8;
    /**
     * Type of the placeholder row that the constructor puts at index 0 to show the spread image.
     */
    public static final int SUBJECT_IMAGE = 9;
    /**
     * Values of getIsShowSpread that hide (0) or show (1) the spread row; any other value leaves
     * the row's visibility as it was.
     */
    private final static int FLAG_NO_SPREAD = 0;
    private final static int FLAG_SPREAD = 1;
    /**
     * Holds the rows and answers the count, item and update calls; it is created from a copy of
     * the list passed to the constructor.
     */
    private DuplicateObjectUtilProxy<ArticleModel> mProxy;

    /**
     * Receives taps on the spread image; it stays null unless both a listener and a spread model
     * were given.
     */
    private SpreadImageListener mListener;
    /**
     * When true, getItemViewType returns MARKET for every position.
     */
    private boolean mMarket;
    /**
     * Maps each view type to a layout resource; the keys run 0 to 9, matching getViewTypeCount.
     */
    private Map<Integer, Integer> mLayoutRes = new HashMap<>();
    /**
     * Read-state lookup shared by every holder except SubjectImageHolder.
     */
    private ReadUtil mUtil;
    /**
     * Stays null in market mode, when data is null, or when no spread model is given;
     * SubjectImageHolder then leaves the row's visibility unchanged.
     */
    private SpreadInfoModel mSpreadModel;

    /**
     * Also changes the caller's list. When not in market mode and both data and spreadModel are
     * non-null, an empty ArticleModel of type SUBJECT_IMAGE is inserted at index 0 of data before
     * the copy is taken, so position 0 becomes the spread row.
     */
    public ArticlesAdapter(SpreadImageListener listener, List<ArticleModel> data, boolean market, SpreadInfoModel spreadModel) {
        mLayoutRes.put(0, R.layout.article_item_market);
        mLayoutRes.put(1, R.layout.article_item);
        mLayoutRes.put(2, R.layout.item_elite_post);
        // Types 3, 4 and 8 share one layout; type 3 gets HotPictureHolder, while 4 and 8 get
        // SubjectHolder.
        mLayoutRes.put(3, R.layout.article_item_subject);
        mLayoutRes.put(4, R.layout.article_item_subject);
        mLayoutRes.put(5, R.layout.article_item_group_pictures);
        mLayoutRes.put(6, R.layout.article_item_album);
        mLayoutRes.put(7, R.layout.article_item_xtv);
        mLayoutRes.put(8, R.layout.article_item_subject);
        mLayoutRes.put(9,R.layout.item_subject_image);
        // The listener is kept whenever a spread model is present, even in market mode, where no
        // spread row is added.
        if (spreadModel!=null&&listener!=null) {
            mListener = listener;
        }
        mUtil = ReadUtil.getInstance(MyApplication.getContext());
        mMarket = market;
        if (!market) {
            if (data != null) {
                if (spreadModel != null) {
                    mSpreadModel = spreadModel;
                    ArticleModel articleModel = new ArticleModel();
                    articleModel.setType(SUBJECT_IMAGE);
                    data.add(0, articleModel);
                }
            }
        }
        // The proxy gets its own ArrayList copy, so later edits to the caller's list do not reach
        // the adapter; a null list is passed on as null.
        mProxy = new DuplicateObjectUtilProxy<ArticleModel>(this, data == null ? null : new ArrayList<>(data));
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed every type getItemViewType returns; types run 0 to 9, so the count is 10.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // Market mode never looks at the item, so even a null item gets type 0.
        if (mMarket) {
            return MARKET;
        }
        final ArticleModel item = getItem(position);
        if (item != null) {
            // Popularized items go to type 8 whatever their own type. Otherwise the model's type
            // is used directly, and it must be a key of mLayoutRes.
            return item.isPopularize() ? POPULARIZE : item.getType();
        }
        // BaseAdapter returns 0 here, so a null item is shown with the market layout and
        // MarketHolder.
        return super.getItemViewType(position);
    }

    @Override
    public int getCount() {
        // The count includes the spread row when the constructor inserted one.
        return mProxy.getCount();
    }

    @Override
    public boolean isNull() {
        return mProxy.isNull();
    }

    @Override
    public ArrayList<ArticleModel> getItems() {
        return mProxy.getItems();
    }

    @Override
    public void update(Collection<ArticleModel> data) {
        mProxy.update(data);
    }

    @Override
    public boolean add(Collection<ArticleModel> data) {
        return mProxy.add(data);
    }

    @Override
    public ArticleModel getItem(int position) {
        return mProxy.getItem(position);
    }


    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createOrRecycleView(position, convertView, parent);
    }

    /**
     * Inflates a layout and builds a holder only when convertView is null. A recycled view is
     * offered for the same view type, so the holder in its tag already matches the type.
     */
    private View createOrRecycleView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        // The map value is unboxed, so type must be one of the keys 0 to 9.
        final int layoutRes = mLayoutRes.get(type);

        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            // The holder argument is always null here, so a new holder is always built.
            holder = createOrRecyclerHolder(convertView, null, type);
            // The tag carries the holder to later getView calls that recycle this view.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Holder is used as a raw type, so the item is passed on unchecked. Each holder's bind
        // expects its own model class; for example, items of type 7 must be ArticleXtvModel.
        holder.bind(parent.getContext(), convertView, getItem(position));
        // This is the same themed row background that every holder's bind also applies.
        convertView.setBackgroundResource(UiUtils.getThemedResourceId(parent.getContext(), R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));

        return convertView;
    }

    /**
     * Chooses the holder class from viewType; a non-null holder is returned unchanged. Type 6, and
     * any type not tested, reaches the final else and gets AlbumHolder.
     */
    private Holder createOrRecyclerHolder(View convertView, Holder holder, int viewType) {
        if (holder == null) {
            if (viewType == MARKET) {
                holder = new MarketHolder(convertView, mUtil);
            } else if (viewType == 1) {
                holder = new ArticleHolder(convertView, mUtil);
            } else if (viewType == 2) {
                holder = new PostHolder(convertView, mUtil);
            } else if (viewType == 3) {
                holder = new HotPictureHolder(convertView, mUtil);
            } else if (viewType == 4 || viewType == POPULARIZE) {
                holder = new SubjectHolder(convertView, mUtil);
            } else if (viewType == 5) {
                holder = new GroupPictureHolder(convertView, mUtil);
            }else if (viewType==SUBJECT_IMAGE){
                // Gets no ReadUtil, so contains returns false for this row.
                holder = new SubjectImageHolder(convertView,null);
            } else if (viewType == 7) {
                holder = new XtvHolder(convertView, mUtil);
            } else {
                holder = new AlbumHolder(convertView, mUtil);
            }
        }
        return holder;
    }

    /**
     * Loads an image into a row's ImageView with rounded corners, cropped to fill the view. Any
     * earlier request on this view is cancelled first, so a recycled row does not later show the
     * image of the item it held before. An empty URL loads the themed placeholder itself instead
     * of making a network request.
     */
    private static void loadImage(Context context, ImageView imageView, String imageUrl) {
        int placeHolder = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
        final Picasso picasso = Picasso.with(context);
        picasso.cancelRequest(imageView);
        RequestCreator creator;
        if (TextUtil.isEmpty(imageUrl)) {
            creator = picasso.load(placeHolder);
        } else {
            creator = picasso.load(imageUrl).placeholder(placeHolder).error(placeHolder);
        }
        // The corner radius comes from R.dimen.radius; fit() scales the image to the view's
        // measured size.
        creator.transform(new RadiusTransformation(context.getResources().getDimensionPixelSize(R.dimen.radius), 0)).centerCrop().fit().into(imageView);
    }

    /**
     * Caps a count for display: 9999 stays "9999", 10000 or more becomes "9999+", and smaller
     * values, negatives included, are written as they are.
     */
    private static String fixCount(int count) {
        return count > 9999 ? "9999+" : String.valueOf(count);
    }

    //不同列表项必须重新写Holder，及绑定方法
    abstract static class Holder<T> {
        /**
         * Read-state lookup; it is null for SubjectImageHolder.
         */
        private ReadUtil mUtil;
        /**
         * Each holder owns a formatter for the year-month-day pattern, which uses the default time
         * zone.
         */
        private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        View mItemView;

        /**
         * ButterKnife.inject runs the injector for the runtime subclass. The subclass view fields
         * are therefore set before its constructor body runs, and a missing id fails when the
         * holder is built.
         */
        public Holder(View itemView, ReadUtil readUtil) {
            ButterKnife.inject(this, itemView);
            mItemView = itemView;
            mUtil = readUtil;
        }

        /**
         * The long is passed to SimpleDateFormat as a Number, so it is read as milliseconds since
         * the epoch.
         */
        protected String format(long time) {
            return mFormatter.format(time);
        }

        /**
         * type selects a read-state category: news-style rows use 1 and posts use 2. Returns false
         * when there is no ReadUtil.
         */
        protected boolean contains(int type, int id) {
            return mUtil != null && mUtil.contains(type, id);
        }

        /**
         * Runs on every getView, recycled views included, so it must reset everything a previous
         * item may have set.
         */
        public abstract void bind(Context context, View convertView, T data);
    }

    //各个列表项Holder，实现不同bind方法
    static class MarketHolder extends Holder<ArticleNewsModel> {
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_date)
        TextView mTextDate;
        @InjectView(R.id.divider)
        View mDivider;

        public MarketHolder(View itemView, ReadUtil readUtil) {
            super(itemView, readUtil);
        }

        /**
         * Read items in category 1 get the grey title colour, others the theme's content colour.
         * Both branches set a colour, so a recycled row never keeps the previous item's state.
         */
        @Override
        public void bind(Context context, View convertView, ArticleNewsModel data) {
            loadImage(context, mImage, data.getImageUrl());
            mTextTitle.setText(data.getTitle());
            mTextDate.setText(format(data.getPublicTime()));

            if (contains(1, data.getId())) {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            } else {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
            }
            mTextDate.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            mDivider.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
            mItemView.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        }
    }

    /**
     * News row with image, title, date, category tag and comment count.
     */
    static class ArticleHolder extends Holder<ArticleNewsModel> {
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_date)
        TextView mTextDate;
        @InjectView(R.id.text_number)
        TextView mTextNumber;//评论数量
        @InjectView(R.id.text_tag)
        TextView mTextTag;
        @InjectView(R.id.divider_item)
        View mDividerItem;

        public ArticleHolder(View itemView, ReadUtil readUtil) {
            super(itemView, readUtil);
        }

        @Override
        public void bind(Context context, View convertView, ArticleNewsModel data) {
            loadImage(context, mImage, data.getImageUrl());
            mTextTitle.setText(data.getTitle());
            mTextDate.setText(format(data.getPublicTime()));
            // A comment count of 12345 is shown as 9999+.
            mTextNumber.setText(fixCount(data.getCommentCount()));
            mTextTag.setText(data.getCategory());

            if (contains(1, data.getId())) {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            } else {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
            }
            mTextDate.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            mTextTag.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            mDividerItem.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

            // Index 0 is the left drawable, and the layout must supply one because its bounds are
            // read. The themed icon takes over those bounds, since setCompoundDrawables draws with
            // the bounds already set rather than the intrinsic size.
            Drawable[] compoundDrawables = mTextNumber.getCompoundDrawables();
            Rect rect = compoundDrawables[0].getBounds();
            compoundDrawables[0] = UiUtils.getThemedDrawable(context, R.attr.article_ic_comment_count);
            compoundDrawables[0].setBounds(rect);
            mTextNumber.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);

            mItemView.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        }
    }

    /**
     * Post rows keep their read state in category 2, unlike the other holders.
     */
    static class PostHolder extends Holder<ArticlePostModel> {
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_reply_count)
        TextView mTextReplyCount;
        @InjectView(R.id.divider)
        View mDivider;
        @InjectView(R.id.tv_discovery)
        TextView mTextForum;

        public PostHolder(View itemView, ReadUtil readUtil) {
            super(itemView, readUtil);
        }

        @Override
        public void bind(Context context, View convertView, ArticlePostModel data) {
            loadImage(context, mImage, data.getImageUrl());
            mTextTitle.setText(data.getTitle());
            mTextForum.setText(data.getForum());
            // CommonUtil writes the click count into the reply-count view.
            CommonUtil.showViewClickNumber(mTextReplyCount, data.getClickCount());

            if (contains(2, data.getId())) {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            } else {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
            }
            mTextForum.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            mTextReplyCount.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            mDivider.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
            mItemView.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        }
    }

    /**
     * Called with the spread model's callback URL when the spread image is tapped.
     */
    public interface SpreadImageListener {
        void onSpreadImageClicked(String url);
    }

    /**
     * Used for type 3. It shares its layout with SubjectHolder, but its read check looks only at
     * category 1.
     */
    static class HotPictureHolder extends Holder<ArticleModel> {
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.divider_item)
        View mDividerItem;
        @InjectView(R.id.image_spread)
        ImageView mImageSpread;

        public HotPictureHolder(View itemView, ReadUtil readUtil) {
            super(itemView, readUtil);
        }

        @Override
        public void bind(Context context, View convertView, ArticleModel data) {
            loadImage(context, mImage, data.getImageUrl());
            mTextTitle.setText(data.getTitle());
            if (contains(1, data.getId())) {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            } else {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
            }
            mImageSpread.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.ic_news_spread, R.drawable.ic_news_spread));
            mDividerItem.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
            mItemView.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        }
    }


    /**
     * Used for types 4 and 8.
     */
    static class SubjectHolder extends Holder<ArticleModel> {
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.divider_item)
        View mDividerItem;
        @InjectView(R.id.image_spread)
        ImageView mImageSpread;

        public SubjectHolder(View itemView, ReadUtil readUtil) {
            super(itemView, readUtil);
        }

        @Override
        public void bind(Context context, View convertView, ArticleModel data) {
            loadImage(context, mImage, data.getImageUrl());
            mTextTitle.setText(data.getTitle());

            // The title is grey when the item is type 2 and read in category 2, or read in
            // category 1 whatever its type. A popularized post has model type 2 but view type 8,
            // so it still honours the post read list.
            if ((data.getType() == 2 && contains(2, data.getId())) || contains(1, data.getId())) {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            } else {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
            }
            mImageSpread.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.ic_news_spread, R.drawable.ic_news_spread));
            mDividerItem.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
            mItemView.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        }
    }

    static class GroupPictureHolder extends Holder<ArticleGroupPictureModel> {
        @InjectViews({R.id.image_1, R.id.image_2, R.id.image_3})
        ImageView[] mImages;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_count)
        TextView mTextCount;
        @InjectView(R.id.divider_item)
        View mDividerItem;

        public GroupPictureHolder(View itemView, ReadUtil readUtil) {
            super(itemView, readUtil);
        }

        @Override
        public void bind(Context context, View convertView, ArticleGroupPictureModel data) {
            // Resizes the three image views on every bind, before any image is loaded.
            ensureMetrics();
            String[] images = data.getImages();
            // Only as many slots as both the array and the model allow are loaded: five URLs fill
            // all three slots, and one URL fills slot 0.
            int imageCount = images == null ? 0 : images.length;
            imageCount = Math.min(mImages.length, imageCount);
            if (imageCount != 0) {
                for (int n = 0; n < imageCount; n++) {
                    loadImage(context, mImages[n], images[n]);
                }
            }
            // Leftover slots are cancelled and emptied, so a recycled row neither keeps nor later
            // receives the previous item's pictures.
            for (int n = imageCount; n < mImages.length; n++) {
                Picasso.with(context).cancelRequest(mImages[n]);
                mImages[n].setImageDrawable(null);
            }

            mTextTitle.setText(data.getTitle());
            // Shows the model's image count, not the number of slots filled.
            mTextCount.setText(fixCount(data.getImageCount()));
            if (contains(1, data.getId())) {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            } else {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
            }
            mTextCount.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            mDividerItem.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

            // The same icon swap as in ArticleHolder: the themed group-images icon takes the old
            // left drawable's bounds, so the layout must give text_count a left drawable.
            Drawable[] drawables = mTextCount.getCompoundDrawables();
            Drawable start = UiUtils.getThemedDrawable(context, R.attr.article_ic_group_images);
            start.setBounds(drawables[0].getBounds());
            drawables[0] = start;
            mTextCount.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            mItemView.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        }

        /**
         * Makes each image a third of the screen width less 50dp, with a 4:3 ratio of width to
         * height. With a 1080px screen and 50dp converting to 150px, width is (1080 - 150) / 3 =
         * 310 and height is (int)(310 / 4f * 3) = 232.
         */
        private void ensureMetrics() {
            int screenWidth = UiUtils.getScreenWidth(MyApplication.getContext());
            int padding = UiUtils.dip2px(MyApplication.getContext(), 50);
            int width = (int) ((screenWidth - padding) / 3f);
            int height = (int) (width / 4f * 3);
            int length = mImages.length;
            for (int n = 0; n < length; n++) {
                ImageView image = mImages[n];
                ViewGroup.LayoutParams params = image.getLayoutParams();
                // Creates new params when the view has none yet.
                if (params == null) {
                    params = new ViewGroup.LayoutParams(width, height);
                } else {
                    params.width = width;
                    params.height = height;
                }
                image.setLayoutParams(params);
            }
        }

    }

    /**
     * Row for type 6 and the fallback for any unlisted type. It checks no read state, so its title
     * always uses the content colour.
     */
    static class AlbumHolder extends Holder<ArticleModel> {
        @InjectView(R.id.tv_title)
        TextView mTvTitle;
        @InjectView(R.id.v_label)
        View mVLabel;
        @InjectView(R.id.iv_image)
        ImageView mIvImage;
        @InjectView(R.id.v_divider)
        View mVDivider;

        public AlbumHolder(View itemView, ReadUtil readUtil) {
            super(itemView, readUtil);
        }

        @Override
        public void bind(Context context, View convertView, ArticleModel data) {
            // Uses the special placeholder rather than the small one loadImage uses, and adds no
            // RadiusTransformation here.
            PicassoUtils.load(Picasso.with(context), data.getImageUrl(), UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_special, R.drawable.ic_place_holder_special_white))
                    .centerCrop()
                    .fit()
                    .into(mIvImage);
            mTvTitle.setText(data.getTitle());
            mTvTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
            mVLabel.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.ic_article_album, R.drawable.ic_article_album_white));
            mVDivider.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
            mItemView.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));

        }
    }

    /**
     * Video row for type 7.
     */
    static class XtvHolder extends Holder<ArticleXtvModel> {
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.tv_date)
        TextView mTextDate;
        @InjectView(R.id.text_play_count)
        TextView mTextPlayCount;
        @InjectView(R.id.divider)
        View mDivider;

        public XtvHolder(View itemView, ReadUtil readUtil) {
            super(itemView, readUtil);
        }

        @Override
        public void bind(Context context, View convertView, ArticleXtvModel data) {
            // Shows the small screenshot as the image and the long title as the text.
            loadImage(context, mImage, data.getScreenshotSmall());
            mTextTitle.setText(data.getLongTitle());
            mTextDate.setText(format(data.getPublicTime()));
            // Formatting is left to CommonUtil.formatVideoPlayCount instead of the 9999+ cap used
            // by the other rows.
            mTextPlayCount.setText(CommonUtil.formatVideoPlayCount(data.getPlayCount()));
            if (contains(1, data.getId())) {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            } else {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
            }
            mTextDate.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            mTextPlayCount.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            mItemView.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
            mDivider.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        }
    }
    /**
     * Not static, so it can read the enclosing adapter's mSpreadModel and mListener;
     * createOrRecyclerHolder builds it for SUBJECT_IMAGE.
     */
    class SubjectImageHolder extends Holder<ArticleModel> {
        @InjectView(R.id.item_subject_image)
        ImageView mSubjectImage;
        @InjectView(R.id.view_subject)
        RelativeLayout mRelativeLayout;
        @InjectView(R.id.layout_mask_for_theme)
        FrameLayout mFrameLayout;



        public SubjectImageHolder(View itemView, ReadUtil readUtil) {
            super(itemView, readUtil);
        }

        @Override
        public void bind(Context context, View convertView, ArticleModel data) {
            // Themed ad placeholder, used both when the URL is empty and while loading or on
            // error.
            int placeholderId = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_ads,
                    R.drawable.ic_place_holder_ads_white);

            // With no spread model, or with a flag other than 0 or 1, visibility stays as the
            // layout or the previous bind left it.
            if (mSpreadModel != null) {
                if (mSpreadModel.getIsShowSpread()==FLAG_SPREAD) {
                    mRelativeLayout.setVisibility(View.VISIBLE);
                    mSubjectImage.setVisibility(View.VISIBLE);

                    String picUrl=mSpreadModel.getImageUrl();
                    // An empty image URL loads the placeholder itself.
                    if (TextUtil.isEmpty(picUrl)) {
                        Picasso.with(context).load(placeholderId).fit().centerCrop()
                                .into(mSubjectImage);

                    } else {
                        Picasso.with(context).load(picUrl).placeholder(placeholderId)
                                .error(placeholderId).fit().centerCrop().into(mSubjectImage);
                    }



                }else if (mSpreadModel.getIsShowSpread()==FLAG_NO_SPREAD){
                    mRelativeLayout.setVisibility(View.GONE);
                    mSubjectImage.setVisibility(View.GONE);
                }
            }

            // A new listener is set on every bind. A tap reports nothing when no listener was
            // kept, which is the case whenever the constructor got no spread model.
            mSubjectImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the click with NBSEventTrace before dispatching it.
                    NBSEventTrace.onClickEvent(v);
                    if (mListener!=null) {
                        mListener.onSpreadImageClicked(mSpreadModel.getCallBackUrl());
                    }
                }
            });

            // 按主题调整蒙层透明度
            ThemeUtil themeUtil = ThemeUtil.getInstance(context);
            // Theme 1 makes the mask fully transparent; every other theme dims the image with a
            // mask at 0.1 alpha.
            if (themeUtil.getTheme() == 1) {
                mFrameLayout.setAlpha(0.0f);
            } else {
                mFrameLayout.setAlpha(0.1f);
            }
            // The same themed background the other holders set.
            mItemView.setBackgroundResource(UiUtils.getThemedResourceId(context, R
                    .attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        }
    }

}
