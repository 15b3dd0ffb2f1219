/*
 * Feeds a sectioned list to a RecyclerView. Adapter position 0 is always a header image, and every
 * later position p shows mData[p - 1]. getItemViewType takes the type from each model and
 * createViewHolder maps that number to a holder class and layout. onBindViewHolder fills the
 * holder, tags its item view with the bound data and routes clicks through onClick to the
 * registered OnClick. When sections are on, it also sets SuperSLiM layout params so rows group
 * under section headers. The single ReadUtil instance is handed to every holder, which uses it to
 * choose title colors.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.Optional;

import com.jaldanex.helpers.AppDebugLog;
import com.jaldanex.helpers.DateHelper;
import com.jaldanex.helpers.Helper;
import com.jaldanex.helpers.UIHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LayoutManager;
import com.tonicartos.superslim.LinearSLM;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.AlbumListModel;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;

public class AlbumListRecycleAdapter extends RecyclerView.Adapter<AlbumListRecycleAdapter
        .ViewHolder> implements View.OnClickListener {

    /**
     * Passed to every holder, which queries it through contains to pick the title color.
     */
    private ReadUtil mUtil;
    /**
     * Model rows. Index i is drawn at adapter position i + 1 because position 0 is the header.
     * Null means an empty list, and then even the header is not shown.
     */
    private AlbumListModel.AlbumModelBase[] mData;
    private LayoutInflater mInflater;
    /**
     * Copied into headerDisplay of each section header row when sections are on.
     */
    private int mHeaderDisplay = 17;
    /**
     * Bound into the header row and also used as its tag, so a null URL leaves the header with no
     * click callback.
     */
    private String mTopImageUrl;
    /**
     * View type used only for position 0, and handled in createViewHolder apart from the model
     * types.
     */
    private static final int VIEW_TYPE_TOP_IMAGE = 10086;
    /**
     * Receives row clicks. It may be null, and then clicks are ignored.
     */
    private OnClick mClick;
    /**
     * Chooses between per-section SuperSLiM params and a single section, and whether TopImage
     * holders show their divider.
     */
    private boolean mShowSection;
    /**
     * -1 means the screen width has not been read yet, and createViewHolder reads it once.
     */
    private int mScreenWidth = -1;

    /**
     * Gets the ReadUtil singleton before setItems so that holders created later receive it.
     */
    public AlbumListRecycleAdapter(AlbumListModel.AlbumModelBase[] data, String topImageUrl, boolean
            showSection) {
        mUtil = ReadUtil.getInstance(MyApplication.getContext());
        setItems(data, topImageUrl, showSection);
    }

    /**
     * Loads url into iv as a center-cropped, fitted image with corners rounded by R.dimen.radius.
     * Any earlier request on the same view is cancelled first: recycled rows reuse their
     * ImageViews, and a slow old request could otherwise finish on the new row. An empty url loads
     * the themed placeholder itself. Otherwise the placeholder shows while loading and on error.
     */
    private static void loadImage(Context context, ImageView iv, String url) {
        int placeHolder = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default_small,
                R.drawable.ic_place_holder_default_small_white);
        Picasso picasso = Picasso.with(context);
        picasso.cancelRequest(iv);
        RequestCreator rc;
        if (TextUtil.isEmpty(url)) {
            rc = picasso.load(placeHolder);
        } else {
            rc = picasso.load(url).placeholder(placeHolder).error(placeHolder);
        }
        // centerCrop needs a target size, which fit supplies from iv's measured bounds by
        // deferring the load until the view is laid out.
        rc.transform(new RadiusTransformation(context.getResources().getDimensionPixelSize
                (R.dimen.radius), 0)).centerCrop().fit
                ().into(iv);
    }

    /**
     * Caps the displayed counts: 9999 shows as "9999", while 10000 or more shows as "9999+".
     * Negative counts pass through unchanged.
     */
    private static String fixCount(int count) {
        return count > 9999 ? "9999+" : String.valueOf(count);
    }

    /**
     * Appends data after the current rows through Helper.concat and redraws the whole list, header
     * included.
     */
    public void addMore(final AlbumListModel.AlbumModelBase[] data) {
        mData = Helper.concat(mData, data, AlbumListModel.AlbumModelBase.class);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows, the header URL and the section mode at once and redraws everything. A
     * TopImage holder keeps its own copy of the section flag from creation, so a new flag reaches
     * it only when a new header holder is created.
     */
    public void setItems(AlbumListModel.AlbumModelBase[] data, String topImageUrl, boolean
            showSection) {
        mData = data;
        mTopImageUrl = topImageUrl;
        mShowSection = showSection;
        notifyDataSetChanged();
    }

    public void setOnClick(OnClick click) {
        mClick = click;
    }

    /**
     * Dispatches by the item view's tag set in onBindViewHolder. A String tag means the header was
     * clicked, and a model tag passes that model to the listener. NBSEventTrace records the click
     * first, even when no listener is set.
     */
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (mClick != null) {
            Object obj = view.getTag();
            if (obj instanceof String) {
                mClick.onTopImageClick();
            } else if (obj instanceof AlbumListModel.AlbumModelBase) {
                mClick.onClick((AlbumListModel.AlbumModelBase) obj);
            }
        }
    }

    /**
     * Position 0 always gets VIEW_TYPE_TOP_IMAGE. Any other position asks mData[position - 1] for
     * its type, so position 3 reads mData[2].
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position == 0) {
            viewType = VIEW_TYPE_TOP_IMAGE;
        } else {
            AlbumListModel.AlbumModelBase albumModelBase = mData[position - 1];
            viewType = albumModelBase.getViewType();
        }
        return viewType;
    }

    /**
     * Creates the inflater once from the first parent's context and reuses it for every later
     * holder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        return createViewHolder(mInflater, parent, viewType);
    }

    /**
     * Binds the holder and tags its item view for onClick. It then replaces the view's layout
     * params so the SuperSLiM layout manager knows which section each row belongs to.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == 0) {
            // The header gets mTopImageUrl both as its bind data and as its tag.
            holder.bind(holder.itemView.getContext(), mTopImageUrl);
            holder.itemView.setTag(mTopImageUrl);
            holder.itemView.setOnClickListener(this);
        } else {
            AppDebugLog.e("", "索引位置：" + position);
            AppDebugLog.e("", "数据类型：" + mData[position - 1]);
            AppDebugLog.e("", "视图类型：" + getItemViewType(position));
            // UnknownTypeHolder ignores its data and is bound with the raw ViewHolder type, so it
            // gets null. A model passed here would fail the cast to String inside its bind.
            holder.bind(holder.itemView.getContext(), holder instanceof UnknownTypeHolder ? null : mData[position - 1]);
            // Unknown rows are still tagged with their model, so clicking one still reaches
            // OnClick.onClick.
            holder.itemView.setTag(mData[position - 1]);
            holder.itemView.setOnClickListener(this);
        }
        // In sectioned mode every row uses LinearSLM and points at the first adapter position of
        // its section.
        if (mShowSection) {
            int viewType = getItemViewType(position);
            LayoutManager.LayoutParams layoutParams = GridSLM.LayoutParams.from(holder
                    .itemView.getLayoutParams());
            // 10087 is the section header type that createViewHolder builds as a SectionHolder.
            if (viewType == 10087) {
                layoutParams.headerDisplay = mHeaderDisplay;
                // The first header, at position 1 right after the top image, shows only
                // middleLine. Every later header shows allLine and hides middleLine. Both use
                // INVISIBLE, so the header keeps its size.
                if (1 == position) {
                    if (holder instanceof SectionHolder) {
                        ((SectionHolder) holder).allLine.setVisibility(View.INVISIBLE);
                        ((SectionHolder) holder).middleLine.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder instanceof SectionHolder) {
                        ((SectionHolder) holder).allLine.setVisibility(View.VISIBLE);
                        ((SectionHolder) holder).middleLine.setVisibility(View.INVISIBLE);
                    }
                }
            }
            layoutParams.setSlm(LinearSLM.ID);
            int i;
            // The header image forms its own section starting at 0. A data row's section starts at
            // its group index shifted by one for the header: sectionGroupIndex 3 gives first
            // position 4, the adapter position of mData[3].
            if (position == 0) {
                i = 0;
            } else {
                i = mData[position - 1].getSectionGroupIndex() + 1;
            }
            layoutParams.setFirstPosition(i);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            LayoutManager.LayoutParams layoutParams = GridSLM.LayoutParams.from(holder
                    .itemView.getLayoutParams());
            layoutParams.setSlm(LinearSLM.ID);
            layoutParams.setFirstPosition(0);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Adds one slot for the header image. When mData is null the count is 0, so a null array hides
     * the header too.
     */
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.length + 1;
    }

    /**
     * Maps a view type to a holder and layout. Each content holder has two type numbers, n and n +
     * 100, that differ only in layout: n + 100 uses the _time_line variant, so 1 and 101 both
     * build a NewsHolder. Any type not listed falls to an UnknownTypeHolder on a bare TextView
     * instead of throwing.
     */
    private ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        ViewHolder vh;
        if (-1 == mScreenWidth) {
            mScreenWidth = UIHelper.getScreenWidth(parent.getContext());
        }
        switch (viewType) {
            case 1:
                // Inflating against parent without attaching lets the layout's own params apply,
                // while RecyclerView adds the view itself.
                vh = new NewsHolder(inflater.inflate(R.layout.article_item, parent, false), mUtil);
                break;
            case 101:
                vh = new NewsHolder(inflater.inflate(R.layout.article_item_time_line, parent, false), mUtil);
                break;
            case 2:
                vh = new PostHolder(inflater.inflate(R.layout.item_elite_post, parent, false), mUtil);
                break;
            case 102:
                vh = new PostHolder(inflater.inflate(R.layout.item_elite_post_time_line, parent, false), mUtil);
                break;
            case 4:
                vh = new SubjectHolder(inflater.inflate(R.layout.article_special_item, parent, false), mUtil);
                break;
            case 104:
                vh = new SubjectHolder(inflater.inflate(R.layout.article_special_item_time_line, parent, false),
                        mUtil);
                break;
            case 5:
                vh = new GroupPictureHolder((inflater.inflate(R.layout.article_item_group_pictures, parent, false)),
                        mUtil);
                break;
            case 105:
                vh = new GroupPictureHolder((inflater.inflate(R.layout.article_item_group_pictures_time_line,
                        parent, false)),
                        mUtil);
                break;
            case 7:
                vh = new VideoHolder(inflater.inflate(R.layout.album_item_xtv, parent, false), mUtil);
                break;
            case 107:
                vh = new VideoHolder(inflater.inflate(R.layout.album_item_xtv_time_line, parent, false), mUtil);
                break;
            case VIEW_TYPE_TOP_IMAGE:
                // The header holder keeps the section flag given at creation time.
                vh = new TopImage(inflater.inflate(R.layout.album_list_header_item, parent, false), mUtil,
                        mShowSection);
                break;
            case 10087:
                vh = new SectionHolder(inflater.inflate(R.layout.album_item_time_line, parent, false), mUtil);
                break;
            default:
                vh = new UnknownTypeHolder(new TextView(inflater.getContext()), mUtil);
                break;
        }
        return vh;
    }

    /**
     * Shows one video row: screenshot, long title, publish date, play count and timeline
     * decorations.
     */
    static class VideoHolder extends ViewHolder<AlbumListModel.Video> {
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.text_title)
        TextView mTitle;
        @InjectView(R.id.text_date)
        TextView mTime;
        @InjectView(R.id.text_number)
        TextView mPlayCount;
        @InjectView(R.id.divider_item)
        View mDividerItem;
        @InjectView(R.id.top_divider_item)
        View mTopDivider;
        @Optional
        @InjectView(R.id.v_line)
        View mVLine;
        @Optional
        @InjectView(R.id.iv_dot)
        ImageView mIvDot;

        public VideoHolder(View itemView, ReadUtil util) {
            super(itemView, util);
        }

        @Override
        public void bind(Context context, AlbumListModel.Video data) {
            loadImage(context, mImage, data.getScreenshotSmall());
            mTitle.setText(data.getLongTitle());
            // The cast to long comes before the multiply by 1000, so the product is computed in
            // long. 2,000,000,000 seconds gives 2,000,000,000,000 ms rather than an overflowed
            // int.
            mTime.setText(DateHelper.getDateStringByMill((long) data.getPublicTime() * 1000, "yyyy-MM-dd"));
            mPlayCount.setText(data.getPlayCount());
            // Type 1 is checked with the video id. Both branches set a color, so a recycled row
            // never keeps the previous item's title color.
            if (contains(1, data.getVId())) {
                mTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color
                        .color_858a95));
            } else {
                mTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content,
                        R.color.text_color_of_content_normal_white));
            }
            mTime.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color
                    .color_858a95));
            mPlayCount.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R
                    .color.color_858a95));
            mDividerItem.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr
                            .drawable_of_divider,
                    R.drawable.drawable_of_divider_white));
            // INVISIBLE rather than GONE keeps the top divider's space, so rows with and without
            // it have the same height.
            if (data.isShowTopLine()) {
                mTopDivider.setVisibility(View.VISIBLE);
            } else {
                mTopDivider.setVisibility(View.INVISIBLE);
            }
            // Hands Util.ensureEndDot the row view, both optional timeline views (null when the
            // layout lacks them) and the last-position flag.
            Util.ensureEndDot(itemView, mVLine, mIvDot, data.isLastPosition());
        }
    }

    /**
     * Shows a picture-group row: up to three thumbnails, a title and an image count capped by
     * fixCount.
     */
    static class GroupPictureHolder extends ViewHolder<AlbumListModel.Images> {
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_count)
        TextView mTextCount;
        @InjectViews({R.id.image_1, R.id.image_2, R.id.image_3})
        ImageView[] mImages;
        @InjectView(R.id.divider_item)
        View mDividerItem;
        @InjectView(R.id.top_divider_item)
        View mTopDivider;
        @Optional
        @InjectView(R.id.v_line)
        View mVLine;
        @Optional
        @InjectView(R.id.iv_dot)
        ImageView mIvDot;

        public GroupPictureHolder(View itemView, ReadUtil util) {
            super(itemView, util);
        }

        @Override
        public void bind(Context context, AlbumListModel.Images data) {
            // ensureMetrics runs before the loads, so the three ImageViews already carry their
            // computed size when fit measures them.
            ensureMetrics();
            String[] imageList = data.getImageList();
            // At most three images load, one per ImageView. ImageViews without an image show the
            // placeholder.
            final int length = imageList == null ? 0 : imageList.length;
            // With 5 image URLs, photos is min(3, 5) = 3 and all three slots load. With 2 URLs,
            // photos is 2 and the third slot gets null.
            final int photos = Math.min(mImages.length, length);
            for (int i = 0; i < mImages.length; i++) {
                loadImage(context, mImages[i], i < photos ? imageList[i] : null);
            }
            mTextTitle.setText(data.getTitle());
            // The count comes from getImageCount, not from the array length, so it can exceed the
            // three thumbnails shown.
            mTextCount.setText(fixCount(data.getImageCount()));
            if (contains(1, data.getId())) {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R
                        .color.color_858a95));
            } else {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr
                                .text_color_of_content,
                        R.color.text_color_of_content_normal_white));
            }
            mTextCount.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95,
                    R.color.color_858a95));
            mDividerItem.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr
                            .drawable_of_divider,
                    R.drawable.drawable_of_divider_white));
            if (data.isShowTopLine()) {
                mTopDivider.setVisibility(View.VISIBLE);
            } else {
                mTopDivider.setVisibility(View.INVISIBLE);
            }
            Util.ensureEndDot(itemView, mVLine, mIvDot, data.isLastPosition());
        }

        // Three images per row with a 4:3 aspect ratio
        private void ensureMetrics() {
            // A 1080 px wide screen where 50 dp is 150 px gives (1080 - 150) / 3 = 310 px wide.
            // The height is 310 / 4 * 3 = 232.5, truncated to 232 px.
            final int imageWidth = (int) ((UiUtils.getScreenWidth(MyApplication.getContext()) - UiUtils.dip2px(MyApplication.getContext(), 50f)) / 3f);
            final int imageHeight = (int) (imageWidth / 4f * 3f);
            for (ImageView imageView : mImages) {
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                // A view may have no layout params yet, and then new ones are created. Otherwise
                // the existing params are edited in place, so their other settings survive.
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(imageWidth, imageHeight);
                } else {
                    lp.width = imageWidth;
                    lp.height = imageHeight;
                }
                // setLayoutParams is still needed after an in-place edit so that the view requests
                // a new layout.
                imageView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Shows a special-topic row with one image, a title and a themed marker drawn as
     * mImageSpread's background.
     */
    static class SubjectHolder extends ViewHolder<AlbumListModel.Special> {
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.image_spread)
        ImageView mImageSpread;
        @InjectView(R.id.divider_item)
        View mDividerItem;
        @InjectView(R.id.top_divider_item)
        View mTopDivider;
        @Optional
        @InjectView(R.id.v_line)
        View mVLine;
        @Optional
        @InjectView(R.id.iv_dot)
        ImageView mIvDot;


        public SubjectHolder(View itemView, ReadUtil util) {
            super(itemView, util);
        }

        @Override
        public void bind(Context context, AlbumListModel.Special data) {
            loadImage(context, mImage, data.getImageUrl());
            mTextTitle.setText(data.getTitle());
            if (contains(1, data.getId())) {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R
                        .color.color_858a95));
            } else {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr
                                .text_color_of_content,
                        R.color.text_color_of_content_normal_white));
            }
            // The marker is set as a background, not as the image source, so its drawable
            // stretches to the ImageView's bounds.
            mImageSpread.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.album_list_ic_special, R.drawable
                    .special));
            mDividerItem.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr
                            .drawable_of_divider,
                    R.drawable.drawable_of_divider_white));
            if (data.isShowTopLine()) {
                mTopDivider.setVisibility(View.VISIBLE);
            } else {
                mTopDivider.setVisibility(View.INVISIBLE);
            }
            Util.ensureEndDot(itemView, mVLine, mIvDot, data.isLastPosition());
        }
    }


    /**
     * Shows a post row with image, title, forum name and click count. Its read check uses type 2,
     * while the other rows use type 1.
     */
    static class PostHolder extends ViewHolder<AlbumListModel.Post> {
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_reply_count)
        TextView mTextReplyCount;
        @InjectView(R.id.tv_discovery)
        TextView mTextForum;

        @InjectView(R.id.v_line)
        @Optional
        View mVLine;
        @Optional
        @InjectView(R.id.iv_dot)
        ImageView mIvDot;

        @InjectView(R.id.divider)
        View mDivider;
        @InjectView(R.id.top_divider_item)
        View mTopDivider;


        public PostHolder(View itemView, ReadUtil util) {
            super(itemView, util);
        }

        @Override
        public void bind(Context context, AlbumListModel.Post data) {
            loadImage(context, mImage, data.getImageUrl());
            mTextTitle.setText(data.getTitle());

            mTextForum.setText(data.getForum());
            // Unlike the news count, this number is not passed through fixCount, and its
            // formatting is left to CommonUtil.showViewClickNumber.
            CommonUtil.showViewClickNumber(mTextReplyCount, data.getClickCount());
            if (contains(2, data.getId())) {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R
                        .color
                        .color_858a95));
            } else {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr
                                .text_color_of_content,
                        R.color.text_color_of_content_normal_white));
            }
            mTextForum.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color
                    .color_858a95));
            mTextReplyCount.setTextColor(UiUtils.getThemedResourceColor(context, R.attr
                            .color_858a95,
                    R.color.color_858a95));

            // This row's bottom line is mDivider from R.id.divider, not divider_item as in the
            // other rows.
            mDivider.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider,
                    R.drawable.drawable_of_divider_white));

            if (data.isShowTopLine()) {
                mTopDivider.setVisibility(View.VISIBLE);
            } else {
                mTopDivider.setVisibility(View.INVISIBLE);
            }
            Util.ensureEndDot(itemView, mVLine, mIvDot, data.isLastPosition());
        }


    }


    /**
     * Shows a news row: image, title, date, comment count capped by fixCount, and category tag.
     */
    static class NewsHolder extends ViewHolder<AlbumListModel.News> {
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_date)
        TextView mTextDate;
        @InjectView(R.id.text_number)
        TextView mTextNumber;
        @InjectView(R.id.text_tag)
        TextView mTextTag;
        @InjectView(R.id.divider_item)
        View mDividerItem;
        @InjectView(R.id.top_divider_item)
        View mTopDivider;
        @Optional
        @InjectView(R.id.v_line)
        View mVLine;
        @Optional
        @InjectView(R.id.iv_dot)
        ImageView mIvDot;

        public NewsHolder(View itemView, ReadUtil util) {
            super(itemView, util);
        }

        @Override
        public void bind(Context context, AlbumListModel.News data) {
            loadImage(context, mImage, data.getImageUrl());
            mTextTitle.setText(data.getTitle());
            // The seconds are widened to long before the multiply by 1000, then formatted as
            // yyyy-MM-dd by the base class format.
            mTextDate.setText(this.format((long) data.getPublicTime() * 1000));
            mTextNumber.setText(fixCount(data.getCommentCount()));
            mTextTag.setText(data.getCategory());
            if (contains(1, data.getId())) {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R
                        .color
                        .color_858a95));
            } else {
                mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr
                                .text_color_of_content,
                        R.color.text_color_of_content_normal_white));
            }
            mTextDate.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color
                    .color_858a95));
            mTextTag.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R
                    .color.color_858a95));
            mDividerItem.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr
                            .drawable_of_divider,
                    R.drawable.drawable_of_divider_white));
            if (data.isShowTopLine()) {
                mTopDivider.setVisibility(View.VISIBLE);
            } else {
                mTopDivider.setVisibility(View.INVISIBLE);
            }
            Util.ensureEndDot(itemView, mVLine, mIvDot, data.isLastPosition());
        }
    }

    /**
     * Header row for position 0. It loads the top image URL without rounded corners and shows its
     * divider only in section mode.
     */
    static class TopImage extends ViewHolder<String> {
        @InjectView(R.id.image_gallery_item_iv)
        ImageView imageView;
        private boolean mShowSection;
        @InjectView(R.id.divider)
        View mDivider;

        public TopImage(View itemView, ReadUtil util, boolean showSection) {
            super(itemView, util);
            this.mShowSection = showSection;
        }

        @Override
        public void bind(Context context, String data) {
            Picasso picasso = Picasso.with(context);
            final int noImage = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_special,
                    R.drawable.ic_place_holder_special_white);
            RequestCreator rc;
            // An empty or null URL loads the themed special placeholder directly. Otherwise that
            // placeholder shows while loading and on error.
            if (TextUtil.isEmpty(data)) {
                rc = picasso.load(noImage);
            } else {
                rc = picasso.load(data).placeholder(noImage).error(noImage);
            }
            rc.centerCrop().fit().into(imageView);
            // GONE removes the divider's space entirely when sections are off.
            mDivider.setVisibility(mShowSection ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Section header row. bind only sets the time text, while onBindViewHolder switches the two
     * line views by position.
     */
    static class SectionHolder extends ViewHolder<AlbumListModel.Section> {
        @InjectView(R.id.tv_time)
        TextView time;
        @InjectView(R.id.v_all_line)
        View allLine;
        @InjectView(R.id.v_middle_line)
        View middleLine;

        public SectionHolder(View itemView, ReadUtil util) {
            super(itemView, util);
        }

        @Override
        public void bind(Context context, AlbumListModel.Section data) {
            time.setText(data.getSectionTime());
        }
    }

    /**
     * Fallback for unrecognised view types. Its item view is the TextView itself, and bind ignores
     * data and shows a fixed string resource.
     */
    static class UnknownTypeHolder extends ViewHolder<String> {
        TextView textView;

        public UnknownTypeHolder(TextView itemView, ReadUtil util) {
            super(itemView, util);
            textView = itemView;
        }

        @Override
        public void bind(Context context, String data) {
            textView.setText(context.getText(R.string.text_unknown_view_type));
        }
    }

    /**
     * Base for all row holders. It injects the annotated view fields on construction and gives
     * subclasses date formatting and the read check.
     */
    abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {
        private ReadUtil mUtil;

        public ViewHolder(View itemView, ReadUtil util) {
            super(itemView);
            // Injection runs inside this super constructor, before subclass field initializers
            // run. An injected subclass field must therefore have no initializer, or it would
            // overwrite the injected view once super returns.
            ButterKnife.inject(this, itemView);
            mUtil = util;
        }

        public abstract void bind(Context context, T data);

        /**
         * Formats epoch milliseconds as yyyy-MM-dd through DateHelper.
         */
        protected String format(long millis) {
            return DateHelper.getDateStringByMill(millis, "yyyy-MM-dd");
        }

        /**
         * Returns false when no ReadUtil was given, and otherwise the result of mUtil.contains for
         * this type and id.
         */
        protected boolean contains(int type, int id) {
            return mUtil != null && mUtil.contains(type, id);
        }
    }

    /**
     * Callbacks for row clicks, set through setOnClick: one for the header image, one carrying the
     * clicked row's model.
     */
    public interface OnClick {
        void onTopImageClick();

        void onClick(AlbumListModel.AlbumModelBase data);
    }
}
