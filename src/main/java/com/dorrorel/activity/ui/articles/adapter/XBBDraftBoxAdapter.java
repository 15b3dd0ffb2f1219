/*
 * Shows drafts in a swipeable list, where swiping a row left pins it open to reveal a delete
 * button. The adapter keeps its own list of XBBEditorDetail and uses item ids as stable ids.
 * onBindViewHolder picks the title and cover by draft type: "article", "softarticle", or anything
 * else, which is treated as a text and video draft. Swipe results become PinAction or UnpinAction,
 * which flip the item's pinned flag and notify that row. The next bind turns the flag into a slide
 * offset. Clicks on the content and on the delete button reach the Listener through 300 ms
 * throttled streams, with the holder's adapter position.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.util.TimeUtils;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.XBBEditorDetail;
import com.dorrorel.data.entity.XBBParagraph;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class XBBDraftBoxAdapter extends SmartRecyclerAdapter<XBBEditorDetail, XBBDraftBoxAdapter.XBBDraftBoxHolder> implements SwipeableItemAdapter<XBBDraftBoxAdapter.XBBDraftBoxHolder> {
    /**
     * Date-only pattern for the time column, e.g. "2020-01-31"; the time of day is not shown.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public Listener listener;
    /**
     * The adapter owns this list: the constructor and update copy elements into it and getItems
     * returns a copy, so callers cannot change it without notifying.
     */
    public List<XBBEditorDetail> items = new ArrayList<>();

    public XBBDraftBoxAdapter(List<XBBEditorDetail> items) {
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        // Stable ids need getItemId to be unique and fixed for each draft; they come from
        // XBBEditorDetail.getId.
        setHasStableIds(true);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        XBBEditorDetail item = getItem(position);
        return item.getId();
    }

    public List<XBBEditorDetail> getItems() {
        return new ArrayList<>(items);
    }

    /**
     * Removes by index, which throws for a position outside the list, and notifies only that row
     * so the others animate into place.
     */
    public XBBEditorDetail remove(int position) {
        XBBEditorDetail item = items.remove(position);
        notifyItemRemoved(position);
        return item;
    }

    /**
     * A null or empty argument leaves the adapter empty; the whole list is then rebound.
     */
    public void update(List<XBBEditorDetail> items) {
        this.items.clear();
        if (items != null && !items.isEmpty())
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public XBBEditorDetail getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(Context context, XBBDraftBoxHolder holder, int position) {
        final XBBEditorDetail item = getItem(position);
        String title;
        String cover;
        String type = item.getType();
        // Article drafts show their own title, or a placeholder string when it is empty, and their
        // cover field.
        if (type.equals("article")) {
            if (TextUtil.isEmpty(item.getTitle())) {
                title = context.getString(R.string.text_title_is_absent);
            } else {
                title = item.getTitle();
            }
            holder.mTvTitle.setText(title);
            holder.mSdv.setImageURI(toUri(item.getCover()));
            holder.mVideoMask.setVisibility(View.INVISIBLE);
        } else if (type.equals("softarticle")) {
            List<XBBParagraph> paragraphs = item.getData();
            String text = "";
            String picture = "";
            // The loop keeps the last text seen and stops at the first picture. For example, [text
            // A, text B, pic P, text C] gives title B and picture P, and text C is never read.
            if (paragraphs != null && paragraphs.size() > 0) {
                for (XBBParagraph paragraph : paragraphs) {
                    if ("text".equals(paragraph.getType())) {
                        text = paragraph.getText();
                    } else if ("pic".equals(paragraph.getType())) {
                        picture = paragraph.getPicture();
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(text)) {
                title = context.getString(R.string.text_xbb_content_is_absent);
            } else {
                title = text;
            }
            holder.mTvTitle.setText(title);
            if (!TextUtils.isEmpty(picture)) {
                holder.mSdv.setImageURI(toUri(picture));
            } else {
                holder.mSdv.setImageURI("");
            }
            holder.mVideoMask.setVisibility(View.INVISIBLE);
        } else {
            // Any other type takes the last text paragraph as the title and the last video
            // paragraph as the cover, preferring its thumbnail over the video path. For example,
            // [video V1 with thumb T1, text A, video V2 with no thumb] gives title A and cover
            // V2's video path.
            List<XBBParagraph> paragraphs = item.getData();
            cover = null;
            String xbbContent = null;
            if (paragraphs != null && !paragraphs.isEmpty()) {
                for (XBBParagraph paragraph : paragraphs) {
                    if (paragraph.isText()) {
                        xbbContent = paragraph.getText();
                    } else if (paragraph.isVideo()) {
                        cover = paragraph.getThumbnail() != null ? paragraph.getThumbnail() : paragraph.getVideo();
                    }
                }
            }
            if (TextUtil.isEmpty(xbbContent)) {
                title = context.getString(R.string.text_xbb_content_is_absent);
            } else {
                title = xbbContent;
            }
            holder.mTvTitle.setText(title);
            holder.mSdv.setImageURI(toUri(cover));
        }

        holder.mTvTime.setText(TimeUtils.format(item.getMillis(), dateFormat));

        String failure = item.getFailure();
        // The debug view is hidden in both branches; only the failure text depends on whether a
        // failure message exists.
        if (TextUtil.isEmpty(failure)) {
            holder.mTvFailure.setText(null);
            holder.mTvFailureDebug.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvFailure.setText(context.getString(R.string.text_send_failure));
            holder.mTvFailureDebug.setVisibility(View.INVISIBLE);
        }

        // The left swipe limit is a negative fraction of the screen width equal to 74dp. At
        // density 3 that is 222px, so on a 1080px screen the amount is -222/1080 ≈ -0.206.
        // Multiplying by 1.0f keeps the division in floating point.
        final float amount = - (UIUtils.dip2px(context, 74.0f) * 1.0f) / UIUtils.getScreenWidth(context);
        holder.setMaxLeftSwipeAmount(amount);
        // A limit of 0 blocks any rightward slide, even though onGetSwipeReactionType allows both
        // directions.
        holder.setMaxRightSwipeAmount(0f);
        // Pinned drafts are drawn already slid open by the full amount, so their delete button
        // stays visible after a rebind.
        holder.setSwipeItemHorizontalSlideAmount(item.isPinned() ? amount : 0f);

        // Button's layoutParams
        final ViewGroup.LayoutParams layoutParams = holder.mBtnDelete.getLayoutParams();
        // Matches the delete button to the row's height as measured at bind time, so it fills the
        // space the swipe reveals.
        layoutParams.height = holder.itemView.getHeight();
        holder.mBtnDelete.setLayoutParams(layoutParams);
    }

    @Override
    public XBBDraftBoxHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new XBBDraftBoxHolder(inflater.inflate(R.layout.item_xbb_draft, parent, false));
    }

    @Override
    public int onGetSwipeReactionType(XBBDraftBoxHolder holder, int position, int x, int y) {
        // Swipes are only accepted when the touch falls inside the content container.
        if (UIUtils.hitTest(holder.getSwipeableContainerView(), x, y)) {
            return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
        } else {
            return SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY;
        }
    }

    @Override
    public void onSwipeItemStarted(XBBDraftBoxHolder holder, int position) {
        // Rebinds every row when a swipe begins, which reapplies each item's pinned offset and the
        // delete button height.
        notifyDataSetChanged();
    }

    @Override
    public void onSetSwipeBackground(XBBDraftBoxHolder holder, int position, int type) {
    }

    @Override
    public SwipeResultAction onSwipeItem(XBBDraftBoxHolder holder, int position, int result) {
        // A left swipe pins the row. Any other result unpins it, except that NO_POSITION returns
        // no action.
        switch (result) {
            // Any left swipe that passes the threshold pins the row, even if it is already pinned.
            case SwipeableItemConstants.RESULT_SWIPED_LEFT:
                return new PinAction(this, position);
            default:
                // RecyclerView.NO_POSITION is -1, meaning the row is no longer in the adapter, so
                // no action runs for it.
                return position != RecyclerView.NO_POSITION ? new UnpinAction(this, position) : null;
        }
    }

    /**
     * An empty value maps to the themed placeholder, resolving the attribute with the drawable as
     * fallback. A value starting with "http" (which includes "https") is parsed as a web URI.
     * Anything else is read as a local file path, e.g. "/sdcard/a.jpg" becomes a file URI.
     */
    public final Uri toUri(String url) {
        if (TextUtil.isEmpty(url))
            return FrescoUtil.uri(ThemeUtil.getResourcesId(XcarKt.sGetApplicationContext(), R.attr.ic_place_holder, R.drawable.ic_place_holder));
        else if (url.startsWith("http"))
            return UriUtil.parseUriOrNull(url);
        else
            return UriUtil.getUriForFile(new File(url));
    }

    /**
     * Keeps the row slid to the left and marks its item pinned, so the later rebind keeps the
     * offset. The item is notified only when the flag actually changes.
     */
    public static class PinAction extends SwipeResultActionMoveToSwipedDirection {
        public int position;
        public XBBDraftBoxAdapter adapter;

        public PinAction(XBBDraftBoxAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onPerformAction() {
            XBBEditorDetail item = adapter.getItem(position);
            if (!item.isPinned()) {
                item.setPinned(true);
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        public void onSlideAnimationEnd() {

        }

        /**
         * The swipe library calls this after the action is done; the adapter reference is dropped
         * so the finished action holds no reference to it.
         */
        @Override
        public void onCleanUp() {
            // clear the references
            adapter = null;
        }
    }

    /**
     * The default result lets the row slide back, and the item is unpinned so its next bind uses
     * offset 0.
     */
    public static class UnpinAction extends SwipeResultActionDefault {
        public int position;
        public XBBDraftBoxAdapter adapter;

        public UnpinAction(XBBDraftBoxAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onPerformAction() {
            XBBEditorDetail item = adapter.getItem(position);
            if (item.isPinned()) {
                item.setPinned(false);
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        public void onCleanUp() {
            // clear the references
            adapter = null;
        }
    }

    /**
     * Positions come from getAdapterPosition, which is RecyclerView.NO_POSITION (-1) while a row
     * is being removed or rebound.
     */
    public interface Listener {
        void onItemClicked(int position);

        void onDeleteClicked(int position);
    }

    /**
     * An inner class, so the click handlers can read the adapter's listener field at click time; a
     * listener set after the rows are created still receives clicks.
     */
    public class XBBDraftBoxHolder extends AbstractSwipeableItemViewHolder {
        @BindView(R.id.tv_title)
        public ExpressionTextView mTvTitle;
        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.content)
        public RelativeLayout mContent;
        @BindView(R.id.btn_delete)
        public Button mBtnDelete;
        @BindView(R.id.video_mask)
        public FrameLayout mVideoMask;
        @BindView(R.id.sdv)
        public SimpleDraweeView mSdv;
        @BindView(R.id.tv_failure_debug)
        public TextView mTvFailureDebug;
        @BindView(R.id.tv_failure)
        public TextView mTvFailure;

        public XBBDraftBoxHolder(View itemView) {
            super(itemView);
            // Fields must be bound here, before the click subscriptions below use mContent and
            // mBtnDelete.
            ButterKnife.bind(this, itemView);

            // throttleFirst passes the first click and drops further clicks within the next 300
            // ms, so a double tap fires once.
            RxView.clicks(mContent)
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            if (listener != null)
                                listener.onItemClicked(getAdapterPosition());
                        }
                    });

            RxView.clicks(mBtnDelete)
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            if (listener != null)
                                listener.onDeleteClicked(getAdapterPosition());
                        }
                    });
        }

        /**
         * The swipe library slides this view and onGetSwipeReactionType hit-tests it, so swipes
         * start only on the content area, not the delete button.
         */
        @Override
        public View getSwipeableContainerView() {
            return mContent;
        }
    }
}
