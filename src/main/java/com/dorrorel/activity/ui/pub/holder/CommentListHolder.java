/*
 * Binds one comment row in a RecyclerView: avatar, optional image, name, time, emoticon-parsed
 * content, praise count, nested reply floors and the divider below the row. The constructor binds
 * views through ButterKnife and fixes the image size from the screen width. onBindView then fills
 * the views from a Comment and wires one shared click listener plus a long-click copy action. Taps
 * on the user, image, praise and reply views are forwarded to a CommentListListener, which may be
 * null. Floors are drawn through the inner FloorsAdapter, which bindFloors reuses across binds,
 * and the divider choice reads neighbouring items from the SmartRecyclerAdapter.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.ui.articles.view.FloorsLayout;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Comment;
import com.dorrorel.data.entity.CommentFloor;
import com.dorrorel.holder.utils.NumberUtils;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

import java.util.ArrayList;
import java.util.List;

public class CommentListHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Comment> {

    /**
     * The image keeps a 150:112 width-to-height ratio; its width is the screen width minus 65dp.
     */
    private static final int MAX_WIDTH = 150;
    private static final int MAX_HEIGHT = 112;
    private static final int IMAGE_SCREEN_SIZE = 65;
    @BindView(com.dorrorel.activity.R.id.sdv_portrait)
    SimpleDraweeView mSdvPortrait;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView mTvName;
    @BindView(com.dorrorel.activity.R.id.tv_label)
    TextView mTvLabel;
    @BindView(com.dorrorel.activity.R.id.image_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(com.dorrorel.data.R.id.tv_content)
    TextView mTvContent;
    @BindView(com.dorrorel.activity.R.id.sdv_image)
    SimpleDraweeView mSdvImage;
    @BindView(com.dorrorel.activity.R.id.fl)
    FloorsLayout mFl;
    @BindView(com.dorrorel.activity.R.id.tv_praise_count)
    TextView mTvPraiseCount;
    @BindView(com.dorrorel.activity.R.id.iv_praise)
    ImageView mIvPraise;
    @BindView(com.dorrorel.activity.R.id.view_praise)
    View mViewPraise;
    @BindView(com.dorrorel.activity.R.id.iv_reply)
    ImageView mIvReply;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(com.dorrorel.activity.R.id.divider_space)
    View mDividerSpace;
    @BindView(com.dorrorel.activity.R.id.ll_operation)
    View mLayoutOperation;

    private CommentListListener listener;
    private Comment item;
    /**
     * Fixed at construction; when set, the label text and background are chosen from the comment
     * type, but the label stays invisible in both branches.
     */
    private boolean isXAttitude;
    /**
     * Set after the first avatar bind; later binds load the avatar by plain URI, without the 45dp
     * resize request.
     */
    private boolean mInitialized;
    private SmartRecyclerAdapter mAdapter;
    private int imageWidth;
    private int imageHeight;

    public void setListener(CommentListListener listener) {
        this.listener = listener;
    }

    /**
     * One listener shared by all clickable children, which it tells apart by identity; it does
     * nothing when no listener is set. It reads the item field, so it acts on the comment bound
     * most recently.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (listener != null) {
                // 跳转个人中心
                if (v == mSdvPortrait || v == mTvName) {
                    listener.onUserClicked(item.getUserId(), item.getUserName());
                }
                // 查看大图
                else if (v == mSdvImage) {
                    listener.onImageClicked(item.getImageUrl());
                }
                // 点赞 ，评论 回复
                else if (v == mViewPraise) {
                    // The position is read at click time, not captured during binding.
                    listener.onPraiseClicked(v, item, getAdapterPosition());
                } else if ((v == mIvReply || v == mTvContent) && !item.isLocalComment()) {
                    listener.onReply(v, item);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public CommentListHolder(ViewGroup parent, SmartRecyclerAdapter adapter, boolean isXAttitude) {
        super(LayoutInflater.from(parent.getContext()).inflate(
                com.dorrorel.activity.R.layout.item_comment_list, parent, false));
        // Fills the @BindView fields through CommentListHolder_ViewBinding; it must run before any
        // view field below is touched.
        ButterKnife.bind(this, itemView);
        this.isXAttitude = isXAttitude;
        this.mAdapter = adapter;

        // 图片比例调整
        imageWidth = ContextExtensionKt.getScreenWidth(parent.getContext()) - DimenExtensionKt.dp2px(IMAGE_SCREEN_SIZE);
        // Multiplying before dividing keeps integer precision: a 1000px width gives 112*1000/150 =
        // 746px height.
        imageHeight = MAX_HEIGHT * imageWidth / MAX_WIDTH;

        ViewGroup.LayoutParams layoutParams = mSdvImage.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        // The size is set once per holder, and the same numbers serve as Fresco resize options, so
        // decoded bitmaps match the view.
        mSdvImage.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindView(Context cxt, Comment item) {
        // The row itself takes no taps; clicks come only from the child views wired below.
        itemView.setClickable(false);
        this.item = item;
        // 头像
        if (mInitialized) {
            mSdvPortrait.setImageURI(item.getIcon());
        } else {
            // The first avatar load decodes at 45dp square.
            int size = DimenExtensionKt.dp2px(45);
            ImageRequest rq =
                    ImageRequestBuilder.newBuilderWithSource(FrescoUtil.uri(item.getIcon()))
                            .setResizeOptions(
                                    new ResizeOptions(size, size)
                            ).build();

            // Passing the old controller lets Fresco reuse it rather than start from scratch.
            AbstractDraweeController controller =
                    Fresco.newDraweeControllerBuilder()
                            .setOldController(mSdvPortrait.getController())
                            .setImageRequest(rq)
                            .build();

            mSdvPortrait.setController(controller);
            mInitialized = true;
        }

        // 图片
        if (TextExtensionKt.isEmpty(item.getImageUrl())) {
            // GONE drops the image's space when there is no image, unlike the INVISIBLE used for
            // the VIP badge and the label.
            mSdvImage.setVisibility(View.GONE);
        } else {
            mSdvImage.setVisibility(View.VISIBLE);
            ImageRequest rq =
                    ImageRequestBuilder.newBuilderWithSource(FrescoUtil.uri(item.getImageUrl()))
                            .setResizeOptions(
                                    new ResizeOptions(imageWidth, imageHeight)
                            ).build();

            AbstractDraweeController controller =
                    Fresco.newDraweeControllerBuilder()
                            .setOldController(mSdvImage.getController())
                            .setImageRequest(rq)
                            .build();

            mSdvImage.setController(controller);
        }

        // VIP
        mIvVip.setVisibility(item.isVIP() ? View.VISIBLE : View.INVISIBLE);
        // 用户名
        mTvName.setText(item.getUserName());
        // 时间
        mTvTime.setText(item.getTime());
        // 表情
        mTvContent.setText(Expressions.parseExpressions(cxt, item.getContent(), (int) mTvContent.getTextSize()));

        // 标签
        if (isXAttitude) {
            // 隐藏mTvLabel
            mTvLabel.setVisibility(View.INVISIBLE);
            // Type 1 selects the positive text and background and any other type the opposition
            // ones; ThemeUtil is given both a theme attribute and a drawable id.
            mTvLabel.setText(item.getType() == 1
                    ? cxt.getString(com.dorrorel.activity.R.string.text_positive)
                    : cxt.getString(com.dorrorel.activity.R.string.text_opposition));
            mTvLabel.setBackgroundResource(item.getType() == 1 ?
                    ThemeUtil.getResourcesId(cxt, com.dorrorel.activity.R.attr.bg_support_positive_side, com.dorrorel.activity.R.drawable.bg_support_positive_side)
                    : ThemeUtil.getResourcesId(cxt, com.dorrorel.activity.R.attr.bg_support_opposite_side, com.dorrorel.activity.R.drawable.bg_support_opposite_side));
        } else {
            // 隐藏mTvLabel
            mTvLabel.setVisibility(View.INVISIBLE);
        }

        // 楼层
        if (item.getFloors() == null || item.getFloors().isEmpty()) {
            // An absent or empty floor list hides the nested replies entirely.
            mFl.setVisibility(View.GONE);
        } else {
            mFl.setVisibility(View.VISIBLE);
            bindFloors(mFl, item.getFloors());
        }
        int praiseCount = item.getPraiseCount();
        // Counts from 10000 up are shown in units of ten thousand: 12345 becomes 1.2345, which is
        // formatted by NumberUtils with argument 1 and placed into text_wan_fix; 9999 and below
        // print as they are.
        if (praiseCount > 9999) {
            mTvPraiseCount.setText(cxt.getString(com.dorrorel.activity.R.string.text_wan_fix, NumberUtils.getRoundStringSubZeroAndDot(praiseCount / 10000.0F, 1)));
        } else {
            mTvPraiseCount.setText(String.valueOf(praiseCount));
        }
        // 点赞
        mIvPraise.setSelected(item.isPraised());
        // The count's enabled state follows the praised flag, just as the icon's selected state
        // does.
        mTvPraiseCount.setEnabled(item.isPraised());

        mSdvPortrait.setOnClickListener(onClickListener);
        mTvName.setOnClickListener(onClickListener);
        mSdvImage.setOnClickListener(onClickListener);
        mViewPraise.setOnClickListener(onClickListener);
        mIvReply.setOnClickListener(onClickListener);
        mTvContent.setOnClickListener(onClickListener);

        // setOnClickListener makes a view clickable, so this call must come after it; once a
        // comment is praised, its praise area stops taking taps.
        mViewPraise.setClickable(!item.isPraised());

        int position = getAdapterPosition();
        int count = mAdapter.getCount();
        // When a next item exists, the divider is swapped for a spacer if the current Comment is
        // followed by a non-Comment, or by a Comment in another section, for example section 0
        // followed by section 1.
        if (position + 1 < count) {
            Object next = mAdapter.getItem(position + 1);
            // 当子评论与主评论相连时去除分隔线
            Object current = mAdapter.getItem(position);
            boolean needHideDivider = ((current instanceof Comment) && !(next instanceof Comment))
                    || ((current instanceof Comment) && ((Comment) current).getSectionPosition() != ((Comment) next).getSectionPosition());
            if (needHideDivider) {
                mDivider.setVisibility(View.GONE);
                mDividerSpace.setVisibility(View.VISIBLE);
            } else {
                // Inside this branch the position is below count - 1, so the divider shows.
                mDivider.setVisibility(position < count - 1 ? View.VISIBLE : View.INVISIBLE);
                mDividerSpace.setVisibility(View.GONE);
            }
        } else {
            // On the last row the position is at least count - 1, so the divider is hidden but
            // keeps its space.
            mDivider.setVisibility(position < count - 1 ? View.VISIBLE : View.INVISIBLE);
            mDividerSpace.setVisibility(View.GONE);
        }

        // 本地评论 隐藏 点赞 评论
        mLayoutOperation.setVisibility(this.item.isLocalComment() ? View.INVISIBLE : View.VISIBLE);

        // A fresh listener is set on each bind; it copies the shown content to the clipboard and
        // returns true, which consumes the long press so the tap-to-reply click does not also
        // fire.
        mTvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                NBSActionInstrumentation.onLongClickEventEnter(view, this);
                // 复制
                ContextExtensionKt.clip(view.getContext(), mTvContent.getText(), mTvContent.getText());
                if (listener != null) {
                    listener.onClipComplete();
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });
    }

    /**
     * Keeps its own list of floors, so it only sees changes to the caller's list after update is
     * called.
     */
    private class FloorsAdapter implements FloorsLayout.Adapter<CommentFloor> {
        private final List<CommentFloor> items = new ArrayList<>();

        FloorsAdapter(List<CommentFloor> items) {
            this.items.addAll(items);
        }

        public void update(List<CommentFloor> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CommentFloor getItem(int position) {
            return items.get(position);
        }

        @Override
        public View onBindView(final View view, CommentFloor item) {
            // Fills a view built from getLayoutResId with the user name, parsed content and floor
            // name, and returns that same view; the content copies on long press like the main
            // comment.
            TextView name = view.findViewById(com.dorrorel.data.R.id.tv_name);
            final TextView content = view.findViewById(com.dorrorel.data.R.id.tv_content);
            TextView floor = view.findViewById(com.dorrorel.activity.R.id.tv_floor);
            name.setText(item.getUserName());
            content.setText(Expressions.parseExpressions(view.getContext(),
                    item.getContent(), (int) content.getTextSize()));
            floor.setText(item.getFloorName());
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    NBSActionInstrumentation.onLongClickEventEnter(v, this);
                    // 复制
                    ContextExtensionKt.clip(view.getContext(), content.getText(), content.getText());
                    if (listener != null) {
                        listener.onClipComplete();
                    }
                    NBSActionInstrumentation.onLongClickEventExit();
                    return true;
                }
            });
            return view;
        }

        @Override
        public int getLayoutResId() {
            return com.dorrorel.activity.R.layout.item_comment_floor;
        }
    }

    /**
     * Reuses an existing FloorsAdapter by replacing its items and asking the layout to refresh;
     * otherwise, as on a holder's first bind with floors, installs a new one.
     */
    private void bindFloors(FloorsLayout floors, List<CommentFloor> floor) {
        FloorsLayout.Adapter adapter = floors.getAdapter();
        if (adapter instanceof FloorsAdapter) {
            ((FloorsAdapter) adapter).update(floor);
            floors.notifyItemsChanged();
        } else {
            floors.setAdapter(new FloorsAdapter(floor));
        }
    }

    /**
     * Callbacks for row actions: the click handler calls the first four and the long-press
     * handlers call onClipComplete, each only when a listener is set.
     */
    public interface CommentListListener extends OnItemClickListener<Object> {
        void onUserClicked(long userId, String userName);

        void onImageClicked(String imageUrl);

        void onPraiseClicked(View v, Comment item, int pos);

        void onReply(View v, Comment item);

        void onClipComplete();
    }
}
