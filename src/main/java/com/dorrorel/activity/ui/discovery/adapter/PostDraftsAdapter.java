/*
 * Backs a swipeable RecyclerView list of Draft objects. The adapter keeps its own items list:
 * setup fills it from the constructor and from update, delete and clear shrink it, and getItem,
 * getItemId and getCount read it. onBindViewHolder chooses each row's title, body text, cover
 * image, label, date and send status from the draft's post type and type. A left swipe returns an
 * action that pins the draft, and any other result on a valid position returns one that unpins it.
 * Binding reads the pinned flag, so a pinned row stays slid open over its delete button.
 */
package com.dorrorel.activity.ui.discovery.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.common.util.UriUtil;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.util.TimeUtils;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.PublishPicBean;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PostDraftsAdapter extends SmartRecyclerAdapter<Draft, PostDraftsAdapter.DraftBoxHolder>
        implements SwipeableItemAdapter<PostDraftsAdapter.DraftBoxHolder> {

    /**
     * Drafts shown by the adapter. setup adds the given elements here and does not keep the
     * caller's list object.
     */
    private List<Draft> items = new ArrayList<>();
    /**
     * Formats a draft's time as a day-level date in the device's default locale.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Stable ids depend on getItemId, which returns each draft's unique id, so two drafts in the
     * list must not share one.
     */
    public PostDraftsAdapter(List<Draft> items) {
        setup(items);
        setHasStableIds(true);
    }

    /**
     * Returns a copy, so a caller that changes the result does not change the adapter's data.
     */
    public List<Draft> getItems() {
        return new ArrayList<>(items);
    }

    /**
     * The list is cleared first, so the new drafts replace the old ones; a null or empty argument
     * leaves the adapter empty.
     */
    public void update(List<Draft> items) {
        this.items.clear();
        setup(items);
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions return null and send no notification. For example, with 3 drafts,
     * delete(3) returns null and delete(1) removes and returns the middle draft.
     */
    public Draft delete(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }

        Draft draft = items.remove(position);
        notifyItemRemoved(position);
        return draft;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    protected DraftBoxHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new DraftBoxHolder(inflater.inflate(R.layout.item_post_draft, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, DraftBoxHolder holder, int position) {
        Draft draft = getItem(position);
        switch (draft.getPostType()) {
            // Post types 1, 2, 3, 4 and 8 share one layout: a title plus the first text paragraph,
            // and a cover image when the draft has a cover paragraph.
            case 1:
            case 2:
            case 4:
            case 3:
            case 8:
                //帖子
                String content = "";
                List<Paragraph> paragraphList = draft.getParagraphs();
                // 文字内容
                if (null != paragraphList && paragraphList.size() > 0) {
                    // Only the first text paragraph is used as the row's text.
                    for (Paragraph paragraph : paragraphList) {
                        if (paragraph.isText()) {
                            content = paragraph.getContent();
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(content)) {
                    content = context.getString(R.string.text_xbb_content_is_absent);
                }
                // For draft types 2 and 4 the text goes in the title and the body view is made
                // INVISIBLE, so it keeps its space. Other types show the draft title, or a
                // placeholder string when it is empty, above the body text.
                if (2 == draft.getType() || 4 == draft.getType()) {
                    holder.mTvTitle.setText(content);
                    holder.mTvContent.setVisibility(View.INVISIBLE);
                } else {
                    String title = TextUtil.isEmpty(draft.getTitle()) ? context.getString(R.string.text_title_is_absent) : draft.getTitle();
                    holder.mTvTitle.setText(title);
                    holder.mTvContent.setText(content);
                    holder.mTvContent.setVisibility(View.VISIBLE);
                }
                // The null check on the cover paragraph comes before getDisplayPath is called on
                // it; an empty path hides the image block.
                if (!TextUtils.isEmpty(draft.getCoverParagraph() == null ? null : draft.getCoverParagraph().getDisplayPath())) {
                    holder.mContentImage.setVisibility(View.VISIBLE);
                    // The bitmap is center-cropped first and then given 5-pixel rounded corners.
                    Glide.with(context)
                            .asBitmap()
                            .load(draft.getCoverParagraph().getDisplayPath())
                            .transforms(new CenterCrop(), new RoundedCorners(5))
                            .into(holder.mSdv);
                } else {
                    holder.mContentImage.setVisibility(View.GONE);
                }
                break;
            // For post type 5, the first text paragraph becomes the title and the first image
            // paragraph becomes the cover. The two loops run separately, so the text and the image
            // can come from different positions.
            case 5:
                // 图说
                List<Paragraph> paragraphs = draft.getParagraphs();
                String coverImg = "";
                String coverContent = "";
                // 文字内容
                if (null != paragraphs && paragraphs.size() > 0) {
                    for (Paragraph paragraph : paragraphs) {
                        if (paragraph.isText()) {
                            coverContent = paragraph.getContent();
                            break;
                        }
                    }
                    for (Paragraph paragraph : paragraphs) {
                        if (paragraph.isImage()) {
                            coverImg = paragraph.getDisplayPath();
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(coverContent)) {
                    coverContent = context.getString(R.string.text_xbb_content_is_absent);
                }
                holder.mTvTitle.setText(coverContent);
                // With a cover, the body is made INVISIBLE and the video mask is hidden; without
                // one, both the image block and the body are GONE.
                if (!TextUtils.isEmpty(coverImg)) {
                    holder.mTvContent.setVisibility(View.INVISIBLE);
                    holder.mContentImage.setVisibility(View.VISIBLE);
                    holder.mVideoMask.setVisibility(View.GONE);
                    Glide.with(context)
                            .asBitmap()
                            .load(coverImg)
                            .transforms(new CenterCrop(), new RoundedCorners(5))
                            .into(holder.mSdv);
                } else {
                    holder.mContentImage.setVisibility(View.GONE);
                    holder.mTvContent.setVisibility(View.GONE);
                }
                break;
            // For post type 7 the title comes from the draft's content. The loop does not break,
            // so when several paragraphs are covers the last one wins.
            case 7:
                // 短视频
                String video_title = draft.getContent();
                String cover_url = null;
                List<Paragraph> videoParagraphs = draft.getParagraphs();
                if (videoParagraphs != null && !videoParagraphs.isEmpty()) {
                    for (Paragraph paragraph : videoParagraphs) {
                        if (paragraph.isCover()) {
                            cover_url = paragraph.getDisplayPath();
                        }
                    }
                }
                if (TextUtil.isEmpty(video_title)) {
                    video_title = context.getString(R.string.text_xbb_content_is_absent);
                }
                holder.mTvTitle.setText(video_title);
                if (!TextUtils.isEmpty(cover_url)) {
                    holder.mTvContent.setVisibility(View.INVISIBLE);
                    holder.mContentImage.setVisibility(View.VISIBLE);
                    holder.mVideoMask.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .asBitmap()
                            .load(cover_url)
                            .transforms(new CenterCrop(), new RoundedCorners(5))
                            .into(holder.mSdv);
                } else {
                    holder.mContentImage.setVisibility(View.GONE);
                    holder.mTvContent.setVisibility(View.GONE);
                }
                break;
            // For post type 9, the pictures are stored as a JSON array string that is parsed into
            // PublishPicBean objects; the first bean's url is loaded, or null when the list is
            // null or empty. The video mask is hidden only when the new-community type is 1.
            case 9:
                // 新帖
                String title = draft.getNewCommunityTitle();
                if(TextUtil.isEmpty(title)){
                    title = context.getString(R.string.text_xbb_content_is_absent);
                }
                holder.mTvTitle.setText(title);
                String newPicUrl = draft.getNewCommunityPics();
                Gson gson = new Gson();
                // The anonymous subclass keeps the generic List<PublishPicBean> type at runtime,
                // so Gson can build typed elements.
                Type type = new TypeToken<List<PublishPicBean>>() {}.getType();
                List<PublishPicBean> newCommunityList = (List<PublishPicBean>) NBSGsonInstrumentation.fromJson(gson, newPicUrl, type);
                holder.mTvContent.setVisibility(View.INVISIBLE);
                holder.mContentImage.setVisibility(View.VISIBLE);
                if(draft.getNewCommunityType() == 1) {
                    holder.mVideoMask.setVisibility(View.GONE);
                }else{
                    holder.mVideoMask.setVisibility(View.VISIBLE);
                }
                Glide.with(context)
                        .asBitmap()
                        .load(newCommunityList == null || newCommunityList.isEmpty() ? null : newCommunityList.get(0).getUrl())
                        .transforms(new CenterCrop(), new RoundedCorners(5))
                        .into(holder.mSdv);
                break;
            // Unknown post types hide the whole row, but the label, time, status and swipe setup
            // below still run for it.
            default:
                holder.itemView.setVisibility(View.GONE);
                break;

        }

        // The label is chosen after the switch. Draft types 2 and 4 take precedence over the post
        // type; any post type not listed falls back to the generic post label.
        if (2 == draft.getType() || 4 == draft.getType()) {
            holder.mTvLabel.setText("盖楼");
        } else {
            if (draft.getPostType() == 5) {
                holder.mTvLabel.setText("图片");
            } else if (draft.getPostType() == 7) {
                holder.mTvLabel.setText("短视频");
            } else if(draft.getPostType() == 8) {
                holder.mTvLabel.setText("游记");
            } else if(draft.getPostType() == 9){
                holder.mTvLabel.setText("笔记");
            } else {
                holder.mTvLabel.setText("帖子");
            }
        }
        holder.mTvTime.setText(TimeUtils.format(draft.getTime(), mSdf));
        // States -1 and 1 show the status view. Only state 1 gets the sending text; every other
        // state gets the failure text. For example, state -1 shows the failure text, and state 0
        // hides the view.
        int state = (draft.getState() == -1 || draft.getState() == 1) ? 1 : 0;
        holder.mTvSendStatus.setText(draft.getState() == 1 ? context.getString(R.string.text_sending)
                : context.getString(R.string.text_send_failure));
        holder.mTvSendStatus.setVisibility(state != 0 ? View.VISIBLE : View.GONE);

        // setup swipe item
        final float maxSwipeDistance = UIUtils.dip2px(context, 74.0f) * 1.0f / UIUtils.getScreenWidth(context);
        // A negative amount lets the row slide left, and a right limit of 0 blocks any slide to
        // the right.
        holder.setMaxLeftSwipeAmount(-maxSwipeDistance);
        holder.setMaxRightSwipeAmount(0);
        // A pinned draft binds already slid open by the full amount, so its delete button stays
        // visible after rebinding.
        holder.setSwipeItemHorizontalSlideAmount(draft.isPinned() ? -maxSwipeDistance : 0);

        // set height
        ViewGroup.LayoutParams layoutParams = holder.mBtnDelete.getLayoutParams();
        // Matches the delete button to the row height. The height is 0 if the row has not been
        // laid out yet.
        layoutParams.height = holder.itemView.getHeight();
        holder.mBtnDelete.setLayoutParams(layoutParams);
    }

    /**
     * Builds a Uri from a path: an empty path gives the themed placeholder drawable, a path
     * starting with "http" (which also matches https) is parsed as a URL, and anything else is
     * treated as a local file.
     */
    private Uri buildUri(String path) {
        final Uri uri;
        if (TextUtil.isEmpty(path)) {
            int res = ThemeUtil.getResourcesId(XcarKt.sGetApplicationContext(), R.attr.ic_place_holder, R.drawable.ic_place_holder);
            uri = FrescoUtil.uri(res);
        } else {
            if (path.startsWith("http")) {
                uri = UriUtil.parseUriOrNull(path);
            } else {
                uri = UriUtil.getUriForFile(new File(path));
            }
        }
        return uri;
    }

    @Override
    public Draft getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Supplies the stable id required by setHasStableIds in the constructor.
        return getItem(position).getUniqueId();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Appends to the current list and does nothing for null or empty input; update relies on
     * clearing the list before calling this.
     */
    private void setup(List<Draft> items) {
        if (null == items || items.isEmpty()) return;

        this.items.addAll(items);
    }


    @Override
    public SwipeResultAction onSwipeItem(DraftBoxHolder holder, int position, int result) {
        // A left swipe always pins the draft, even when the position is NO_POSITION. Any other
        // result unpins it only at a valid position and otherwise returns null.
        if (result == SwipeableItemConstants.RESULT_SWIPED_LEFT) {
            return new SwipeLeftResultAction(this, position);
        } else if (position != RecyclerView.NO_POSITION) {
            return new UnpinResultAction(this, position);
        }
        return null;
    }

    @Override
    public int onGetSwipeReactionType(DraftBoxHolder holder, int position, int x, int y) {
        // Only a touch inside the content container starts a swipe. Both directions are reported,
        // but the right limit of 0 set in onBindViewHolder keeps rows from moving right.
        if (UIUtils.hitTest(holder.getSwipeableContainerView(), x, y)) {
            // can swipe left and move to the swiped direction
            return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
        } else {
            return SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY;
        }
    }

    @Override
    public void onSetSwipeBackground(DraftBoxHolder holder, int position, int result) {

    }

    /**
     * Rebinds every row when a swipe starts.
     */
    @Override
    public void onSwipeItemStarted(DraftBoxHolder holder, int position) {
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views. ButterKnife fills the fields and click handlers, and mContent is the
     * part that slides.
     */
    class DraftBoxHolder extends AbstractSwipeableItemViewHolder {

        @BindView(com.dorrorel.comp.db.R.id.sdv)
        ImageView mSdv;

        @BindView(com.app.xcar.R.id.content)
        RelativeLayout mContent;

        @BindView(R.id.video_mask)
        FrameLayout mVideoMask;

        @BindView(R.id.btn_delete)
        Button mBtnDelete;

        @BindView(com.dorrorel.data.R.id.tv_title)
        ExpressionTextView mTvTitle;

        @BindView(com.dorrorel.comp.db.R.id.tv_time)
        TextView mTvTime;

        @BindView(com.dorrorel.data.R.id.tv_content)
        ExpressionTextView mTvContent;

        @BindView(R.id.tv_send_status)
        TextView mTvSendStatus;

        @BindView(R.id.content_image)
        RelativeLayout mContentImage;

        @BindView(R.id.tv_label)
        TextView mTvLabel;


        DraftBoxHolder(View itemView) {
            super(itemView);
            // Must run before any field is read; it fills the annotated views and attaches the
            // delete and itemClick handlers.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getSwipeableContainerView() {
            return mContent;
        }

        @OnClick(R.id.btn_delete)
        public void delete(View view) {
            // Calls back only when the item click listener is a Listener. The adapter position is
            // passed unchecked and can be NO_POSITION.
            if (getItemClickListener() instanceof Listener) {
                ((Listener) getItemClickListener()).onDeleteClicked(getAdapterPosition());
            }
        }

        @OnClick(com.app.xcar.R.id.content)
        public void itemClick(View view) {
            // Unlike delete, this casts without an instanceof check, so the item click listener
            // must be a Listener or null.
            Listener listener = (Listener) getItemClickListener();
            int position;
            if (listener != null && (position = getAdapterPosition()) != RecyclerView.NO_POSITION) {
                listener.onItemClick(PostDraftsAdapter.this, view, position, getItem(position));
            }
        }

    }

    /**
     * Result of a left swipe: the row stays moved in the swiped direction and the draft is pinned.
     * The row is refreshed only when the pinned flag actually changes, and onCleanUp drops the
     * adapter reference.
     */
    private static class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private PostDraftsAdapter adapter;
        private int position;

        public SwipeLeftResultAction(PostDraftsAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        protected void onPerformAction() {
            Draft draft = adapter.getItem(position);
            if (!draft.isPinned()) {
                draft.setPinned(true);
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        protected void onSlideAnimationEnd() {

        }

        @Override
        protected void onCleanUp() {
            adapter = null;
        }
    }

    /**
     * Result of any other swipe: the row returns to its default place and a pinned draft is
     * unpinned and refreshed.
     */
    private static class UnpinResultAction extends SwipeResultActionDefault {
        private PostDraftsAdapter adapter;
        private int position;

        public UnpinResultAction(PostDraftsAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        protected void onPerformAction() {
            Draft draft = adapter.getItem(position);
            if (draft.isPinned()) {
                draft.setPinned(false);
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        protected void onCleanUp() {
            adapter = null;
        }
    }

    /**
     * Extends the item click callback with a delete callback that receives the row's adapter
     * position.
     */
    public interface Listener extends OnItemClickListener<Draft> {
        void onDeleteClicked(int position);
    }

}
