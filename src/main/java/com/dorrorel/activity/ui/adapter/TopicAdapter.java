/*
 * Feeds a RecyclerView that shows one topic followed by its replies. Row 0 is always a header
 * whose holder depends on the topic: video, several images or one image. The rows after it come
 * from whichever of two reply lists, keyed 1 and 2, mType currently selects, or a single empty row
 * when that list is empty. Callers load lists through update and addItems, which also switch
 * mType, and record per-list paging state with setFinal, setFailed and setEnabled. Holders report
 * taps through a Listener, and the hot and newest icons switch mType themselves.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.TopicModel;
import com.dorrorel.activity.model.TopicReplyModel;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.CircleImageView;
import com.dorrorel.activity.widget.IconView;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;
import com.dorrorel.core.view.RatioImageView;
import com.dorrorel.activity.widget.face.FaceHandle;
import com.dorrorel.activity.widget.face.IconSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The holders are inner classes because they read mListener, mType, mReplyCount and mTopicModel
 * straight from the adapter.
 */
public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be set through setListener before any row is tapped or a reply's quote link is clicked,
     * since the handlers call it without a null check.
     */
    private Listener mListener;

    /**
     * Selects which reply list is shown, 1 or 2. It starts at 2 and is changed by addItems, update
     * and TopicHolder.changeType. The header selects the hot icon for 1 and the newest icon for 2.
     */
    private int mType;
    /**
     * Total reply count shown in the header. It is set by update when a count other than -1 is
     * passed and bumped by replyCountIncrease.
     */
    private int mReplyCount;

    /**
     * Reply lists keyed by type. The keys are Integer through autoboxing, so lookups with an int
     * type match the 1 and 2 put in by the constructor. Any other type returns null, and list
     * calls on that result throw.
     */
    private Map<Object, List<TopicReplyModel>> itemsMap = new HashMap<>();
    /**
     * Per-type paging flags. A missing or null entry reads as false in isFinal and isFailed but as
     * true in isEnable.
     */
    private Map<Object, Boolean> finalMap = new HashMap<>();
    private Map<Object, Boolean> failedMap = new HashMap<>();
    private Map<Object, Boolean> enableMap = new HashMap<>();

    private TopicModel mTopicModel;

    /**
     * Creates both reply lists up front, so itemsMap.get never returns null for 1 or 2. It marks
     * both types disabled until setFinal or setFailed runs, and starts on list 2.
     */
    public TopicAdapter(TopicModel topicModel) {
        List<TopicReplyModel> items = new ArrayList<>();
        itemsMap.put(1, items);

        List<TopicReplyModel> otherItems = new ArrayList<>();
        itemsMap.put(2, otherItems);

        enableMap.put(1, false);
        enableMap.put(2, false);
        mType = 2;

        mTopicModel = topicModel;
    }

    public void setListener(Listener l) {
        mListener = l;
    }

    /**
     * Replaces a list without touching the stored reply count, because -1 means "keep current" in
     * the three-argument update.
     */
    public void update(int type, List<TopicReplyModel> data) {
        update(type, data, -1);
    }

    public TopicModel getTopicModel() {
        return mTopicModel;
    }

    public void setTopicModel(TopicModel topicModel) {
        mTopicModel = topicModel;
    }

    /**
     * Marks the held topic as praised and adds one to its count. No view is refreshed here; the
     * header shows the change on its next bind.
     */
    public void onPraised() {
        mTopicModel.setPraised(true);
        mTopicModel.setPraiseCount(mTopicModel.getPraiseCount() + 1);
    }

    /**
     * Replaces a list's contents. A count of -1 leaves mReplyCount alone; the list is cleared and
     * its final flag is reset to null, which reads as not final. addItems then appends the data
     * and makes this type the shown one. Example: update(1, five replies, 12) shows list 1 with
     * five rows below the header and a reply count of 12.
     */
    public void update(int type, List<TopicReplyModel> data, int replyCount) {
        if (replyCount != -1) mReplyCount = replyCount;
        itemsMap.get(type).clear();
        finalMap.put(type, null);
        addItems(type, data);
    }

    /**
     * Records a finished load: it clears failure, stores whether the list is final and re-enables
     * the type.
     */
    public void setFinal(int type, boolean isFinal) {
        failedMap.put(type, false);
        finalMap.put(type, isFinal);
        enableMap.put(type, true);
    }

    /**
     * Records a failed load: it sets the failure flag, clears the final flag and re-enables the
     * type.
     */
    public void setFailed(int type, boolean isFailed) {
        failedMap.put(type, isFailed);
        finalMap.put(type, false);
        enableMap.put(type, true);
    }

    public void setEnabled(int type, boolean isEnable) {
        enableMap.put(type, isEnable);
    }

    public boolean isFinal(int type) {
        Boolean isFinal = finalMap.get(type);
        return isFinal != null && isFinal;
    }

    public boolean isFailed(int type) {
        Boolean isFailed = failedMap.get(type);
        return isFailed != null && isFailed;
    }

    /**
     * Unlike the other two checks, a missing entry counts as enabled. The constructor sets both 1
     * and 2 to false, so both read false until setFinal or setFailed runs.
     */
    public boolean isEnable(int type) {
        Boolean isEnable = enableMap.get(type);
        return isEnable == null || isEnable;
    }

    /**
     * Appends a page to a list and makes that type the displayed one, even when data is null or
     * empty.
     */
    public void addItems(int type, List<TopicReplyModel> data) {
        mType = type;

        if (data != null && data.size() > 0) {
            itemsMap.get(mType).addAll(data);
        }
    }

    /**
     * Puts a single reply at the top of the given list without changing mType, so it shows only if
     * that list is the one displayed.
     */
    public void addItem(int type, TopicReplyModel data) {
        if (data != null) {
            itemsMap.get(type).add(0, data);
        }
    }

    public int getType() {
        return mType;
    }

    /**
     * Adds one to the header's reply count; the text changes on the next header bind.
     */
    public void replyCountIncrease() {
        ++mReplyCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_SINGLE_IMAGE) {
            holder = new SingleImageHolder(inflater.inflate
                    (R.layout.topic_header_single_image, parent, false));
        } else if (viewType == VIEW_TYPE_MULTIPLE_IMAGES) {
            holder = new MultipleImageHolder(inflater.inflate
                    (R.layout.topic_header_multiple_images, parent, false));
        } else if (viewType == VIEW_TYPE_VIDEO) {
            holder = new VideoHolder(inflater.inflate
                    (R.layout.topic_header_video, parent, false));
        } else if (viewType == VIEW_TYPE_ITEM) {
            holder = new ItemHolder(inflater.inflate(R.layout.topic_reply_item, parent, false));
        } else {
            holder = new EmptyHolder(inflater.inflate
                    (R.layout.topic_reply_empty, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the view type from the position rather than checking the holder's class; the
        // empty row needs no binding.
        int itemViewType = getItemViewType(position);
        if (itemViewType == VIEW_TYPE_SINGLE_IMAGE) {
            SingleImageHolder sh = (SingleImageHolder) holder;
            sh.bindView(mTopicModel);
        } else if (itemViewType == VIEW_TYPE_MULTIPLE_IMAGES) {
            MultipleImageHolder mh = (MultipleImageHolder) holder;
            mh.bindView(mTopicModel);
        } else if (itemViewType == VIEW_TYPE_VIDEO) {
            VideoHolder vh = (VideoHolder) holder;
            vh.bindView(mTopicModel);
        } else if (itemViewType == VIEW_TYPE_ITEM) {
            ItemHolder h = (ItemHolder) holder;
            h.bindView(getItem(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        List<TopicReplyModel> items = getItemsForType();

        if (position == 0) {
            if (mTopicModel.isVideo())
                viewType = VIEW_TYPE_VIDEO;
            else if (!mTopicModel.isSingleImage())
                viewType = VIEW_TYPE_MULTIPLE_IMAGES;
            else
                viewType = VIEW_TYPE_SINGLE_IMAGE;
        } else {
            if (items.size() == 0 && position == 1) {
                viewType = VIEW_TYPE_EMPTY;
            } else {
                viewType = VIEW_TYPE_ITEM;
            }
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        List<TopicReplyModel> items = getItemsForType();
        // One header row plus either the replies or, when there are none, one empty row. For
        // example, 0 replies give 2 rows and 7 replies give 8.
        return items.size() == 0 ? 2 : items.size() + 1;
    }

    public TopicReplyModel getItem(int position) {
        int itemViewType = getItemViewType(position);
        // Subtracts one because the header occupies row 0, so row 3 maps to reply index 2. Header
        // and empty rows return null.
        return itemViewType != VIEW_TYPE_ITEM ?
                null : itemsMap.get(mType).get(position - 1);
    }

    public List<TopicReplyModel> getItemsForType() {
        return itemsMap.get(mType);
    }

    /**
     * Holds one reply row. ButterKnife.inject in the constructor fills the view fields, and
     * bindView sets the reply model that the click handlers read.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.civ_portrait)
        CircleImageView mCivPortrait;
        @InjectView(R.id.tv_author_name)
        TextView mTvAuthorName;
        @InjectView(R.id.tv_time)
        TextView mTvTime;
        @InjectView(R.id.iv_praise)
        IconView mIvPraise;
        @InjectView(R.id.tv_content)
        LinksClickableTextView mTvContent;

        /**
         * Replaced on every bind, so the click handlers act on the reply last bound to this row.
         */
        private TopicReplyModel mTopicReplyModel;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bindView(final TopicReplyModel data) {
            mTopicReplyModel = data;

            Context context = itemView.getContext();

            int placeHolder = UiUtils.getThemedResourceId
                    (context, R.attr.ic_default_head, R.drawable.ic_default_head);

            Picasso picasso = Picasso.with(context);

            // With no icon URL, any pending Picasso load into the portrait is cancelled first, so
            // a recycled row's earlier request can't overwrite the placeholder.
            if (TextUtil.isEmpty(data.getIconUrl())) {
                picasso.cancelRequest(mCivPortrait);
                mCivPortrait.setImageResource(placeHolder);
            } else {
                picasso.load(data.getIconUrl())
                        .placeholder(placeHolder)
                        .centerCrop()
                        .fit()
                        .into(mCivPortrait);
            }

            mTvAuthorName.setText(data.getAuthor());
            mTvTime.setText(data.getTime());

            String quoteName = data.getQuoteName();
            CharSequence content = data.getContent();

            // For a reply that quotes someone, the quote text from the string resource is
            // prepended. The body is passed through convertToHtmlText, and Html.fromHtml then
            // parses the combined string.
            if (!TextUtil.isEmpty(quoteName)) {
                content = Html.fromHtml(context.getString
                        (R.string.text_quote_reply_mask, quoteName) +
                        TextUtil.convertToHtmlText(content.toString()));
            }

            // FaceHandle turns face codes in the text into images. Any span click in this text
            // reports the quoted user, whatever the span's id or url.
            mTvContent.setText(FaceHandle.getInstance().parseFace(context, content),
                    new LinksClickableTextView.SpanClickListener() {
                        @Override
                        public void onClick(View v, int id, String url) {
                            mListener.onUserClicked(data.getQuoteId(), data.getQuoteName());
                        }
                    });

            // Enabled and selected are reset before ensurePraise because it can only set them,
            // never undo them, and a recycled row may carry the previous reply's praised state.
            // With no praises the text becomes a single space instead of a number.
            if (data.getPraiseCount() > 0) {
                mIvPraise.setEnabled(true);
                mIvPraise.setSelected(false);
                ensurePraise(mIvPraise, data.isPraised(), data.getPraiseCount());
            } else {
                mIvPraise.setEnabled(true);
                mIvPraise.setSelected(false);
                mIvPraise.setText(" ");
            }
        }

        @OnClick(R.id.iv_reply)
        public void reply() {
            mListener.onReply(mTopicReplyModel.getTopicIndexId(), mTopicReplyModel.getAuthorId(),
                    mTopicReplyModel.getAuthor(), mTopicReplyModel.getId(), mTopicReplyModel.getContent());
        }

        @OnClick(R.id.iv_praise)
        public void praise(View view) {
            mTopicReplyModel.setPraised(true);
            mTopicReplyModel.setPraiseCount(mTopicReplyModel.getPraiseCount() + 1);
            ensurePraise(mIvPraise, mTopicReplyModel.isPraised(), mTopicReplyModel.getPraiseCount());
            mListener.onPraise(mTopicReplyModel.getId());
        }

        @OnClick({R.id.civ_portrait, R.id.tv_author_name})
        public void user() {
            mListener.onUserClicked(mTopicReplyModel.getAuthorId(), mTopicReplyModel.getAuthor());
        }

        /**
         * Only turns the praised look on; callers reset selected and enabled first.
         */
        public void ensurePraise(IconView iv, boolean praised, int count) {
            if (praised) {
                iv.setSelected(true);
                iv.setEnabled(false);
            }

            ensurePraiseCount(iv, count);
        }

        /**
         * Counts above 99999 show the text_max_count string, so 100000 shows that text while 99999
         * shows the digits. Zero or less leaves the text unchanged, unlike the static version.
         */
        public void ensurePraiseCount(IconView iv, int count) {
            if (count > 99999) {
                iv.setText(itemView.getContext().getString(R.string.text_max_count));
            } else if (count > 0) {
                iv.setText(String.valueOf(count));
            }
        }
    }

    /**
     * Row shown at position 1 when the displayed list is empty; it has no fields to bind.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Topic header shared by the image and video holders. ButterKnife.inject in its constructor
     * looks up the injector for the holder's runtime class, so subclasses get their extra views
     * bound without calling inject again.
     */
    public class TopicHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.civ_portrait)
        ImageView mCivPortrait;
        @InjectView(R.id.tv_author_name)
        TextView mTvAuthorName;
        @InjectView(R.id.tv_time)
        TextView mTvTime;
        @InjectView(R.id.tv_content)
        LinksClickableTextView mTvContent;
        @InjectView(R.id.iv_praise)
        IconView mIvPraise;
        @InjectView(R.id.iv_hot)
        IconView mIvHot;
        @InjectView(R.id.iv_newest)
        IconView mIvNewest;
        @InjectView(R.id.tv_reply_count)
        TextView mTvReplyCount;

        public TopicHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bindView(final TopicModel data) {
            Context context = itemView.getContext();

            Picasso picasso = Picasso.with(context);
            // Cancels any earlier load into the portrait before choosing, so a request from a
            // previous bind can't replace what is set here.
            picasso.cancelRequest(mCivPortrait);

            int placeHolder = UiUtils.getThemedResourceId
                    (context, R.attr.ic_default_head, R.drawable.ic_default_head);

            if (TextUtil.isEmpty(data.getIcon())) {
                mCivPortrait.setImageResource(placeHolder);
            } else {
                picasso.load(data.getIcon())
                        .placeholder(placeHolder)
                        .centerCrop()
                        .fit()
                        .into(mCivPortrait);
            }

            mTvAuthorName.setText(data.getAuthor());
            mTvTime.setText(data.getTime());

            // An empty body hides the text view entirely. Otherwise the hyperlink icon, HTML
            // parsing and faces are applied in that order.
            if (TextUtil.isEmpty(data.getContent())) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(FaceHandle.getInstance().parseFace
                                (context, addHyperLink(context, data.getContent(), data.getHyperLink())),
                        new LinksClickableTextView.SpanClickListener() {
                            @Override
                            public void onClick(View v, int id, String url) {
                                mListener.onHyperLinkClicked(data.getHyperLink());
                            }
                        });
            }

            // Exactly one sort icon is selected when mType is 1 or 2. That selected state also
            // makes changeType ignore taps on the icon that is already active.
            mIvHot.setSelected(mType == 1);
            mIvNewest.setSelected(mType == 2);

            // With no replies the count text is hidden but keeps its space. Above 99999 the
            // max-count text replaces the number.
            if (mReplyCount > 0) {
                if (mReplyCount > 99999) {
                    mTvReplyCount.setText(context.getString
                            (R.string.text_reply_count_mask, context.getString(R.string.text_max_count)));
                } else {
                    mTvReplyCount.setText(context.getString
                            (R.string.text_reply_count_mask, String.valueOf(mReplyCount)));
                }
                mTvReplyCount.setVisibility(View.VISIBLE);
            } else {
                mTvReplyCount.setVisibility(View.INVISIBLE);
            }

            // Uses the static ensurePraise, which shows a prompt string instead of a number when
            // the count is zero.
            ensurePraise(context, mIvPraise, data.isPraised(), data.getPraiseCount());
        }

        @OnClick({R.id.iv_hot, R.id.iv_newest})
        void changeType(View view) {
            if (view.getId() == R.id.iv_hot && !view.isSelected()) {
                mType = 1;
                mListener.onTypeChange(mType);
            } else if (view.getId() == R.id.iv_newest && !view.isSelected()) {
                mType = 2;
                mListener.onTypeChange(mType);
            }
        }

        @OnClick(R.id.iv_praise)
        void praise(View view) {
            mTopicModel.setPraised(true);
            mTopicModel.setPraiseCount(mTopicModel.getPraiseCount() + 1);
            ensurePraise(view.getContext(), mIvPraise, mTopicModel.isPraised(), mTopicModel.getPraiseCount());
            mListener.onPraise();
        }

        @OnClick(R.id.iv_reply)
        public void reply() {
            mListener.onReply();
        }

        @OnClick(R.id.iv_share)
        public void share() {
            // The title passed on is getShareTitle followed directly by getTitle, with no
            // separator.
            mListener.onShare(mTopicModel.getShareTitle() + mTopicModel.getTitle(), mTopicModel.getShareContent(),
                    mTopicModel.getShareUrl(), mTopicModel.getImageUrl());
        }

        @OnClick({R.id.civ_portrait, R.id.tv_author_name})
        public void user() {
            mListener.onUserClicked(mTopicModel.getAuthorId(), mTopicModel.getAuthor());
        }

        /**
         * Builds the header text. When the hyperlink has a non-empty link, the converted content
         * plus the text_link_for_web string is parsed as HTML, and an 18dp icon span is laid over
         * part of its tail. Otherwise only the converted content is parsed.
         */
        private Spanned addHyperLink(Context context, String content, TopicModel.HyperLink hyperLink) {
            SpannableString spannableString;
            String uiText = null;

            if (hyperLink != null && hyperLink.getLink() != null) {
                uiText = context.getString(R.string.text_link_for_web, hyperLink.getLink());
            }

            if (hyperLink != null && !TextUtil.isEmpty(hyperLink.getLink())) {
                String text = TextUtil.convertToHtmlText(content) + (uiText != null ? uiText : "");
                spannableString = new SpannableString(Html.fromHtml(text));
                int res = UiUtils.getThemedResourceId(context, R.attr.ic_link_blue_selector,
                        R.drawable.ic_link_blue_selector_white);

                int size = UiUtils.dip2px(context, 18);
                // The span runs from length−8 to length−4; for a 30-character result it covers
                // characters 22 to 25. A result shorter than 8 characters gives a negative start
                // and makes setSpan throw.
                spannableString.setSpan(
                        new IconSpan(context, res, size, size),
                        spannableString.length() - 8, spannableString.length() - 4,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                spannableString = new SpannableString(Html.fromHtml
                        (TextUtil.convertToHtmlText(content)));
            }

            return spannableString;
        }
    }

    public class SingleImageHolder extends TopicHolder {
        @InjectView(R.id.piv)
        RatioImageView mPiv;

        public SingleImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(final TopicModel topicModel) {
            super.bindView(topicModel);

            Context context = itemView.getContext();
            Picasso picasso = Picasso.with(context);
            picasso.cancelRequest(mPiv);

            // Requires at least one image, and shows the first image's large URL.
            TopicModel.Image image = topicModel.getImages().get(0);
            String imageUrl = image.getLarge();

            int placeHolder = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_square,
                    R.drawable.ic_place_holder_square_white);

            // Starts in center-crop so the placeholder fills the frame, and switches to
            // center-inside only after Picasso reports success, so the loaded photo is shown
            // whole.
            mPiv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (TextUtil.isEmpty(imageUrl)) {
                mPiv.setImageResource(placeHolder);
            } else {
                picasso.load(imageUrl)
                        .placeholder(placeHolder)
                        .error(placeHolder)
                        .centerInside()
                        .fit()
                        .into(mPiv, new Callback() {
                            @Override
                            public void onSuccess() {
                                mPiv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            }

                            @Override
                            public void onError() {
                            }
                        });

                // The tap listener is attached only when there is a URL, and it reports the large
                // images starting at index 0.
                mPiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        mListener.onImageClicked(topicModel.getLargeImages(), 0);
                    }
                });
            }
        }
    }

    public class MultipleImageHolder extends TopicHolder {
        @InjectView(R.id.grid_layout)
        GridLayout mGridLayout;

        public MultipleImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(final TopicModel topicModel) {
            super.bindView(topicModel);

            Context context = itemView.getContext();
            Picasso picasso = Picasso.with(context);
            picasso.cancelTag(this);

            final List<String> smallImages = topicModel.getSmallImages();
            final int count = smallImages.size();

            if (count != 0) {
                mGridLayout.setVisibility(View.VISIBLE);
                // Rows round up: 5 images give 1 + 1 = 2 rows, and 6 images give 2.
                int rowCount = (count / 3) + (count % 3 == 0 ? 0 : 1);
                // Old thumbnails are removed before adding new ones, so a recycled grid doesn't
                // keep a previous topic's images.
                mGridLayout.removeAllViews();

                int placeHolder = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_square,
                        R.drawable.ic_place_holder_square_white);

                int length = calculateWidth(context);
                int rowSpace = UiUtils.dip2px(context, 3);
                int columnSpace = rowSpace;

                for (int i = 0; i < count; i++) {
                    ImageView iv = new ImageView(context);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GridLayout.LayoutParams klp = new GridLayout.LayoutParams();
                    klp.width = length;
                    klp.height = length;

                    int row = i / 3;
                    int column = i % 3;

                    // Each cell gets the spacing on every side, then the outer edges drop to zero
                    // so only inner gaps remain. With 5 images, index 4 sits at row 1, column 1:
                    // it keeps left, right and top margins but loses bottom, because row 1 is the
                    // last row.
                    klp.leftMargin = columnSpace;
                    klp.rightMargin = columnSpace;
                    klp.topMargin = rowSpace;
                    klp.bottomMargin = rowSpace;

                    if (column == 0) klp.leftMargin = 0;
                    if (column == 2) klp.rightMargin = 0;
                    if (row == 0) klp.topMargin = 0;
                    if (row == rowCount - 1) klp.bottomMargin = 0;

                    mGridLayout.addView(iv, klp);

                    String imageUrl = smallImages.get(i);
                    Picasso.with(context).load(imageUrl)
                            .placeholder(placeHolder)
                            .error(placeHolder)
                            .centerCrop()
                            .fit()
                            .into(iv);

                    // Captures the loop index for the click handler, which reports it as the
                    // position in the large image list.
                    final int finalI = i;
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            mListener.onImageClicked(topicModel.getLargeImages(), finalI);
                        }
                    });
                }
            } else {
                mGridLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Splits the screen width, minus 2×17dp and 2×6dp, into three equal columns; the two inner
         * gaps of 3dp per side add up to exactly 2×6dp. Example: on a 1080px screen where dip2px
         * gives 51 and 18, the width is (1080 − 102 − 36) / 3 = 314px.
         */
        private int calculateWidth(Context context) {
            int total = UiUtils.getScreenWidth();
            return (int) ((total - UiUtils.dip2px(context, 17) * 2 -
                    UiUtils.dip2px(context, 6) * 2) / 3.0F);
        }
    }

    public class VideoHolder extends TopicHolder {
        @InjectView(R.id.piv_video)
        RatioImageView mPivVideo;

        public VideoHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(TopicModel data) {
            super.bindView(data);

            Context context = itemView.getContext();
            String videoCoverUrl = data.getVideoCoverUrl();

            int resId = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default,
                    R.drawable.ic_place_holder_default_white);

            Picasso picasso = Picasso.with(context);
            // Cancels any load from an earlier bind before setting a placeholder or starting a new
            // load.
            picasso.cancelRequest(mPivVideo);

            if (TextUtil.isEmpty(videoCoverUrl)) {
                mPivVideo.setImageResource(resId);
            } else {
                picasso.load(videoCoverUrl)
                        .placeholder(resId)
                        .error(resId)
                        .centerCrop()
                        .fit()
                        .into(mPivVideo);
            }
        }

        @OnClick(R.id.piv_video)
        public void play() {
            mListener.onPlay(mTopicModel.getVideoId());
        }
    }

    /**
     * Callbacks for every tap handled in the rows. Header and reply actions use different
     * overloads of onReply and onPraise.
     */
    public interface Listener {
        void onTypeChange(int type);
        void onReply(Integer topicId, Integer authorId, String authorName,
                     Integer quoteId, String quoteContent);
        void onReply();
        void onUserClicked(int authorId, String authorName);
        void onPraise();
        void onPraise(int replyId);
        void onImageClicked(final List<String> images, int position);
        void onHyperLinkClicked(TopicModel.HyperLink hyperLink);
        void onPlay(String videoId);
        void onShare(String title, String content, String url, String iconUrl);
    }

    /**
     * Used by the header; only turns the praised look on, never off.
     */
    public static void ensurePraise(Context context, IconView iv, boolean praised, int count) {
        if (praised) {
            iv.setSelected(true);
            iv.setEnabled(false);
        }

        ensurePraiseCount(context, iv, count);
    }

    /**
     * Three cases: over 99999 shows the max-count string, 1 to 99999 shows the digits, and zero or
     * less shows the text_give_praise prompt.
     */
    public static void ensurePraiseCount(Context context, IconView iv, int count) {
        if (count > 99999) {
            iv.setText(context.getString(R.string.text_max_count));
        } else if (count > 0) {
            iv.setText(String.valueOf(count));
        } else {
            iv.setText(context.getString(R.string.text_give_praise));
        }
    }


    /**
     * Row view types returned by getItemViewType; onCreateViewHolder builds the empty row for any
     * value other than 1 to 4.
     */
    private static final int VIEW_TYPE_SINGLE_IMAGE = 1;
    private static final int VIEW_TYPE_MULTIPLE_IMAGES = 2;
    private static final int VIEW_TYPE_VIDEO = 3;
    private static final int VIEW_TYPE_ITEM = 4;
    private static final int VIEW_TYPE_EMPTY = 5;
}
