/*
 * Shows a video's detail page as one RecyclerView list built from a flat array of model objects:
 * section headers, relevant videos, comments and a no-comment placeholder. getItemViewType turns
 * each object's class into a numeric type, onCreateViewHolder inflates the layout and holder for
 * that type, and onBindViewHolder fills the row. It also sets SuperSLiM layout params that mark
 * headers and link each row to its section's first position. Row clicks go to a single
 * OnClickListener, which is read when the click happens. addFloorLayout builds nested reply floors
 * by recursion.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldanex.helpers.DateHelper;
import com.jaldanex.helpers.Helper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.XTVInfoModel;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;
import com.dorrorel.activity.widget.CircleImageView;
import com.dorrorel.activity.widget.face.FaceHandle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XTVInfoAdapter extends RecyclerView.Adapter<XTVInfoAdapter.ViewHolder> {

    /**
     * Each entry's class decides its row type. setItemData and addMoreData replace the whole
     * array, and updateComment edits a slot in place or grows the array.
     */
    Object[] mData;

    /**
     * May be null; every handler that calls it checks for null first, so without a listener clicks
     * are only traced.
     */
    OnClickListener mListener;

    // view type -> layout resource
    Map<Integer, Integer> mTypeLayout = new HashMap<>();
    /**
     * Created from the first parent passed to onCreateViewHolder, then reused.
     */
    LayoutInflater mInflater;
    /**
     * Equals 17, and is copied into headerDisplay on every row of type 3 or 4.
     */
    private int mHeaderDisplay = 1 << 0 | 1 << 4;
    /**
     * Adapter positions of the two section headers, used as SuperSLiM first positions. They are
     * set only in the constructor and no method here updates them.
     */
    private int mRelevantVideoSectionPosition;
    private int mCommentSectionPosition;

    private Context mContext;
    private ReadUtil mUtil;

    /**
     * Registers all five type-to-layout pairs before loading data, so onCreateViewHolder can
     * inflate any type that getItemViewType returns for a known class.
     */
    public XTVInfoAdapter(Context context, List<Object> data, int relevantVideoSectionPosition,
                          int commentSectionPosition) {

        mTypeLayout.put(3, TextSectionHolder.LAYOUT_ID);
        mTypeLayout.put(1, RelevantVideoHolder.LAYOUT_ID);
        mTypeLayout.put(4, CommentSectionHolder.LAYOUT_ID);
        mTypeLayout.put(2, CommentHolder.LAYOUT_ID);
        mTypeLayout.put(5, NoCommentHolder.LAYOUT_ID);
        mRelevantVideoSectionPosition = relevantVideoSectionPosition;
        mCommentSectionPosition = commentSectionPosition;
        setItemData(data);
        this.mContext = context;
        mUtil = ReadUtil.getInstance(MyApplication.getContext());

    }


    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public void addMoreData(List<Object> data) {
        // Appends the new rows after the existing ones and redraws the list. The section positions
        // stay the same, so each appended row joins the section that its class maps to in
        // onBindViewHolder.
        this.mData = Helper.concat(mData, Helper.toArray(data, Object.class), Object.class);
        notifyDataSetChanged();
    }

    public void setItemData(List<Object> data) {
        this.mData = Helper.toArray(data, Object.class);
        notifyDataSetChanged();
    }

    /**
     * Expects mData to be non-empty, because it reads the last entry. If that entry is the
     * NoComment placeholder, the comment replaces it in the same slot and notify is not used.
     * Otherwise the comment is inserted at mCommentSectionPosition + 1, right after the comment
     * header; a header at 6 puts it at 7. In that case the list is redrawn only when notify is
     * true.
     */
    public void updateComment(XTVInfoModel.Comment comment, boolean notify) {
        final int oldDataSize = mData.length;
        final Object oldLastData = mData[oldDataSize - 1];
        if (oldLastData instanceof XTVInfoModel.NoComment) {
            mData[oldDataSize - 1] = comment;
        } else {
            mData = Helper.insertToArray(mData, new Object[]{comment}, mCommentSectionPosition + 1, Object.class);
            if (notify)
                notifyDataSetChanged();
        }
    }

    /**
     * 当前视频是否已浏览判断
     */
    protected boolean contains(int type, int id) {
        // Returns false when no ReadUtil was obtained. RelevantVideoHolder passes type 1 and the
        // video id to choose its title color.
        return mUtil != null && mUtil.contains(type, id);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        // Only the five types registered in the constructor have a layout entry. Each holder
        // constructor injects its views as soon as it is created.
        View itemView = mInflater.inflate(mTypeLayout.get(viewType), parent, false);
        ViewHolder viewHolder = null;
        if (viewType == 3) {
            viewHolder = new TextSectionHolder(itemView);
        } else if (viewType == 1) {
            viewHolder = new RelevantVideoHolder(itemView);
        } else if (viewType == 4) {
            viewHolder = new CommentSectionHolder(itemView);
        } else if (viewType == 2) {
            viewHolder = new CommentHolder(itemView);
        } else if (viewType == 5) {
            viewHolder = new NoCommentHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Object data = mData[position];
        // bindData is called through the raw ViewHolder type. It depends on getItemViewType having
        // created the holder whose generic type matches this entry's class.
        holder.bindData(data);
        final int viewType = getItemViewType(position);

        // Converts the row's layout params to SuperSLiM params. Both section header types are
        // flagged as headers, and every other row is flagged as content.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        if (viewType == 3 || viewType == 4) {
            lp.headerDisplay = mHeaderDisplay;
            lp.isHeader = true;
        } else {
            lp.isHeader = false;
        }

        // Every row uses the linear section manager. TextSection and RelevantVideo rows belong to
        // the section that starts at mRelevantVideoSectionPosition. All other rows, including
        // CommentSection headers, belong to the section that starts at mCommentSectionPosition.
        // For example, with positions 0 and 5, a comment at index 8 gets first position 5.
        lp.setSlm(LinearSLM.ID);
        if (data instanceof XTVInfoModel.TextSection || data instanceof XTVInfoModel.RelevantVideo) {
            lp.setFirstPosition(mRelevantVideoSectionPosition);
        } else {
            lp.setFirstPosition(mCommentSectionPosition);
        }
        holder.itemView.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any data has been set.
        return mData == null ? 0 : mData.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Any object outside these five classes gets -1, which has no layout entry.
        Object item = mData[position];
        return item instanceof XTVInfoModel.TextSection ? 3 :
                item instanceof XTVInfoModel.RelevantVideo ? 1 :
                        item instanceof XTVInfoModel.CommentSection ? 4 :
                                item instanceof XTVInfoModel.Comment ? 2 :
                                        item instanceof XTVInfoModel.NoComment ? 5 :
                                                -1;
    }


    public abstract class ViewHolder<T> extends RecyclerView.ViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public abstract void bindData(T t);
    }


    public class TextSectionHolder extends ViewHolder<XTVInfoModel.TextSection> {

        public static final int LAYOUT_ID = R.layout.xtv_info_text_section;
        @InjectView(R.id.tv_section)
        TextView textView;
        @InjectView(R.id.divider_item_top)
        View topLine;

        public TextSectionHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // bindData never changes the top divider, so it stays hidden when the holder is
            // reused.
            topLine.setVisibility(View.GONE);
        }

        @Override
        public void bindData(XTVInfoModel.TextSection t) {
            textView.setText(t.section);
        }

    }


    public class RelevantVideoHolder extends ViewHolder<XTVInfoModel.RelevantVideo> {

        public static final int LAYOUT_ID = R.layout.xtv_info_video_item;
        @InjectView(R.id.rl_layout)
        View layout;
        @InjectView(R.id.image)
        ImageView image;
        @InjectView(R.id.text_title)
        TextView title;
        @InjectView(R.id.text_date)
        TextView time;
        @InjectView(R.id.text_number)
        TextView playCount;
        @InjectView(R.id.tv_time)
        TextView videoTime;
        @InjectView(R.id.divider_item)
        View bomLine;

        public RelevantVideoHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final XTVInfoModel.RelevantVideo t) {
            loadRelevantVideoImage(image.getContext(), image, t.screenshotSmall);
            title.setText(t.longTitle);
            // publicTime is in seconds and is scaled to milliseconds before formatting; for
            // example, 1,500,000,000 becomes 1,500,000,000,000.
            time.setText(DateHelper.getDateStringByMill(t.publicTime * 1000L, "yyyy-MM-dd"));
            playCount.setText(String.valueOf(t.playCount));
            videoTime.setText(t.duration);
            // A new listener is set on every bind, so a click reports the video this recycled row
            // currently shows.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (mListener != null) {
                        mListener.onRelativeVideoClick(t);
                    }
                }
            });

            // Both branches set a color, so a recycled row never keeps the previous item's title
            // color.
            if (contains(1, t.id)) {
                title.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_858a95, R.color.color_858a95));
            } else {
                title.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
            }

            // INVISIBLE hides the divider under the last item but keeps its space.
            if (t.lastItem) {
                bomLine.setVisibility(View.INVISIBLE);
            } else {
                bomLine.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Cancels any pending load into this recycled view first, so an image for an older item
         * cannot arrive after the current one. An empty URL loads the themed placeholder itself. A
         * real URL uses the placeholder while loading and on error. Both paths apply the
         * rounded-corner transform and center-crop the image to the view's size.
         */
        private void loadRelevantVideoImage(Context context, ImageView imageView, String imageUrl) {


            int placeHolder =
                    UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
            Picasso picasso = Picasso.with(context);
            picasso.cancelRequest(imageView);
            RequestCreator requestCreator;
            if (TextUtil.isEmpty(imageUrl)) {
                requestCreator = picasso.load(placeHolder);
            } else {
                requestCreator = picasso.load(imageUrl)
                        .placeholder(placeHolder)
                        .error(placeHolder);
            }
            requestCreator.transform(new RadiusTransformation(context.getResources()
                    .getDimensionPixelSize(R.dimen.radius), 0))
                    .centerCrop().fit()
                    .into(imageView);
        }

    }


    public class CommentSectionHolder extends ViewHolder<XTVInfoModel.CommentSection> {

        public static final int LAYOUT_ID = R.layout.xtv_info_comment_section;
        @InjectView(R.id.tv_section)
        TextView textView;
        @InjectView(R.id.layout_comment)
        View writeComment;

        public CommentSectionHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void bindData(XTVInfoModel.CommentSection t) {
            textView.setText(t.section);
            // A click on the write-comment area asks the listener to open comment input.
            writeComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (mListener != null) mListener.onInputComment();
                }
            });
        }
    }


    public class CommentHolder extends ViewHolder<XTVInfoModel.Comment> {
        public static final int LAYOUT_ID = R.layout.item_news_comment;
        @InjectView(R.id.image_user_icon)
        CircleImageView mImageUserIcon;
        @InjectView(R.id.image_comment)
        ImageView mImageComment;
        @InjectView(R.id.text_user_name)
        TextView mTextUserName;
        @InjectView(R.id.text_reply_time)
        TextView mTextReplyTime;
        @InjectView(R.id.text_user_address)
        TextView mTextUserAddress;
        @InjectView(R.id.layout_floor_content)
        LinearLayout mLayoutFloorContent;
        @InjectView(R.id.text_comment_content)
        TextView mTextCommentContent;
        @InjectView(R.id.layout_user)
        RelativeLayout mLayoutUesr;
        @InjectView(R.id.text_reply)
        TextView mTextReply;


        public CommentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final XTVInfoModel.Comment t) {
            mTextUserName.setText(t.username);
            mTextReplyTime.setText(t.commentTime);
            mTextCommentContent.setText(FaceHandle.getInstance().parseFace(mTextCommentContent.getContext(), t.commentContent));
            mTextUserAddress.setText(t.fromType);
            // A commentId of -1 hides the reply action, and INVISIBLE keeps its space. Any other
            // id shows it, and a click reports this comment.
            if (t.commentId == -1) {
                mTextReply.setVisibility(View.INVISIBLE);
            } else {
                mTextReply.setVisibility(View.VISIBLE);
                mTextReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        if (mListener != null) {
                            mListener.onReplayComment(t);
                        }
                    }
                });
            }
            // A click on the comment image is only passed to NBSEventTrace.
            mImageComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                }
            });

            mLayoutUesr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (mListener != null) {
                        mListener.onOpenUserCenter(t);
                    }
                }
            });
            String userFaceUrl = t.userIcon;
            loadUserFace(userFaceUrl, mImageUserIcon);
            String imageUrl = t.commentImageUrl;
            // Removes the floors from the previous binding first. Without this, a reused row would
            // stack old reply floors on top of new ones.
            mLayoutFloorContent.removeAllViews();
            final int count = (t.layoutList == null ? 0 : t.layoutList.size());
            // Hides the comment's own image when it has reply floors or no image URL. With floors,
            // only the innermost floor can show an image.
            if (count > 0 || TextUtil.isEmpty(imageUrl)) {
                mImageComment.setVisibility(View.GONE);
            }
            if (count > 0) {
                mLayoutFloorContent.setVisibility(View.VISIBLE);
                // Builds every floor as one nested chain that starts at child 0 and has count - 1
                // more levels below it.
                mLayoutFloorContent.addView(addFloorLayout(mTextUserName.getContext(), mLayoutFloorContent, count, count - 1, 0, t.layoutList));
            } else {
                // loadCommentImage sets the image visibility again for a comment with no floors.
                loadCommentImage(imageUrl, mImageComment);
                mLayoutFloorContent.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A placeholder row with a fixed layout that has nothing to bind.
     */
    public class NoCommentHolder extends ViewHolder<XTVInfoModel.NoComment> {
        public static final int LAYOUT_ID = R.layout.xtv_info_on_comment_item;

        public NoCommentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(XTVInfoModel.NoComment t) {

        }
    }

    /**
     * Used by comment rows and floors. An empty URL hides the view; otherwise the view is shown
     * and loaded, with the themed placeholder used while loading and on error.
     */
    private void loadCommentImage(String url, ImageView imageComment) {
        final int placeHolderId = UiUtils.getThemedResourceId(imageComment.getContext(), R.attr.ic_place_holder_special, R.drawable.ic_place_holder_special_white);
        if (TextUtils.isEmpty(url)) {
            imageComment.setVisibility(View.GONE);
        } else {
            imageComment.setVisibility(View.VISIBLE);
            Picasso.with(imageComment.getContext())
                    .load(url)
                    .placeholder(placeHolderId)
                    .error(placeHolderId)
                    .into(imageComment);
        }
    }

    /**
     * With no URL, any pending load is cancelled before the default head is set, so a request for
     * this recycled view's previous user cannot replace it.
     */
    private void loadUserFace(String userFaceUrl, CircleImageView imageUserIcon) {
        int placeHolderId = UiUtils.getThemedResourceId(imageUserIcon.getContext(), R.attr.ic_default_head, R.drawable.ic_default_head);
        if (TextUtils.isEmpty(userFaceUrl)) {
            Picasso.with(imageUserIcon.getContext()).cancelRequest(imageUserIcon);
            imageUserIcon.setImageResource(placeHolderId);
        } else {
            Picasso.with(imageUserIcon.getContext())
                    .load(userFaceUrl)
                    .placeholder(placeHolderId)
                    .error(placeHolderId)
                    .into(imageUserIcon);

        }
    }

    /**
     * Inflates one floor for commentChildren[position], then calls itself with position + 1 and
     * layoutPosition - 1 inside this floor's container until layoutPosition reaches 0. Each later
     * reply is therefore nested inside the one before it. For example, three children called with
     * layoutPosition 2 and position 0 give floor 0 containing floor 1 containing floor 2. position
     * + layoutPosition must stay below the list size.
     */
    private LinearLayout addFloorLayout(Context context, ViewGroup parentView, int floorCount, int layoutPosition, int position,
                                        List<XTVInfoModel.Comment> commentChildren) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_comment_floor, parentView, false);
        TextView text_floor_name = (TextView) layout.findViewById(R.id.text_floor_name);
        TextView text_floor_num = (TextView) layout.findViewById(R.id.text_floor_num);
        TextView text_floor_content = (TextView) layout.findViewById(R.id.text_floor_content);
        TextView text_floor_addr = (TextView) layout.findViewById(R.id.text_floor_addr);
        ImageView image_floor_icon = (ImageView) layout.findViewById(R.id.image_floor_icon);
        LinearLayout layout_floor_container = (LinearLayout) layout.findViewById(R.id.layout_floor_container);
        XTVInfoModel.Comment c = commentChildren.get(position);
        text_floor_name.setText(c.username);
        text_floor_num.setText(String.valueOf(c.layouPosition));
        text_floor_content.setText(FaceHandle.getInstance().parseFace(context, c.commentContent));
        text_floor_addr.setText(c.fromType);
        // Only the floor at the last index loads its comment image; every other floor hides its
        // image.
        if (position == commentChildren.size() - 1) {
            loadCommentImage(c.commentImageUrl, image_floor_icon);
        } else {
            image_floor_icon.setVisibility(View.GONE);
        }

        image_floor_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            }
        });
        text_floor_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            }
        });
        layout_floor_container.removeAllViews();
        // Stops the recursion: layoutPosition 0 marks the innermost floor.
        if (layoutPosition != 0) {
            layout_floor_container.addView(addFloorLayout(context, layout_floor_container, floorCount - 1, layoutPosition - 1, position + 1, commentChildren));
        }
        return layout;
    }

    /**
     * Callbacks for row clicks. onInputComment comes from the comment header, onRelativeVideoClick
     * from a video row, onReplayComment from a reply button, and onOpenUserCenter from a comment's
     * user area.
     */
    public interface OnClickListener{
        void onInputComment();
        void onRelativeVideoClick(XTVInfoModel.RelevantVideo video);
        void onReplayComment(XTVInfoModel.Comment comment);
        void onOpenUserCenter(XTVInfoModel.Comment comment);
    }
}
