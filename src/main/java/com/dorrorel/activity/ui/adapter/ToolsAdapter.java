/*
 * Feeds a four-column grid of tool cells from one list that is rebuilt in a fixed order: the
 * subscribed tools from ToolsUtil, then surprise items spliced in by addSurpriseTools, then the
 * add-tools entry appended by addMoreTools. A SparseIntArray keyed by tool id holds per-tool badge
 * counts, except that key 6 holds the SIGNED or UNSIGNED sign-in state. The constructor,
 * updateNumber and clearNumber write it, and ensureNumberAndState reads it during binding. Each
 * bind applies theme colours and icons, then square size and margins, then badge and sign state. A
 * click is routed by item id to one ToolsClickListener callback.
 */
package com.dorrorel.activity.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ToolsModel;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.UserCenterSurprise;
import com.dorrorel.activity.utils.preferences.SettingsUtil;
import com.dorrorel.activity.utils.preferences.ToolsUtil;
import com.dorrorel.activity.utils.session.LoginUtil;

import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * Grid of subscribed tools, four per row. Besides the user's tools, the list holds any surprise
 * items inserted at index 7 (or at the end of a shorter list) and a trailing "add tools" entry
 * with id 107.
 */
public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ViewHolder> {
    /**
     * Values stored under key 6 of mNumberArray; SIGNED equals 0, which is also what
     * SparseIntArray.get returns for a missing key.
     */
    public static final int SIGNED = 0;
    public static final int UNSIGNED = 1;
    /**
     * Maps a tool id to its badge count, or to SIGNED/UNSIGNED for id 6; ids with no entry read as
     * 0.
     */
    private SparseIntArray mNumberArray = new SparseIntArray();
    /**
     * Items in display order; adapter positions index this list, so it includes surprise items and
     * the trailing id 107 entry.
     */
    private List<ToolsModel> mSubscribedTools;
    /**
     * Side of each square cell in pixels, fixed once in the constructor.
     */
    private int mItemWidth;
    private ToolsClickListener mListener;
    /**
     * The one frame animation currently tracked, so startAnimation can stop it before starting
     * another.
     */
    private AnimationDrawable mFrameDrawable;
    /**
     * Becomes true when addSurpriseTools inserts items; exposed through hasAddSurprise.
     */
    private boolean mHasAddSurprise = false;


    /**
     * Besides being the insert index, onBindViewHolder and ensureClick treat an item whose id
     * equals 7 as a surprise item.
     */
    public static final int SURPRISE_TOOL_LOCATION = 7;//惊喜tools的位置


    //数据类
    private SettingsUtil mConfigDataUtils;

    /**
     * Order matters here: surprise items are inserted before the add-tools entry so that entry
     * stays last, and analytics events fire for subscribed and surprise items but not for that
     * entry.
     */
    public ToolsAdapter(ToolsClickListener listener, Context context) {
        mConfigDataUtils = SettingsUtil.getInstance();
        //获取已订阅的工具
        mSubscribedTools = ToolsUtil.getInstance().getSubscribedTools();
        //添加惊喜pk
        addSurpriseTools();
        //umeng统计
        for (ToolsModel tool : mSubscribedTools) {
            // Only tools with a non-null analytics event name are reported; null items are
            // skipped.
            if (null != tool && null != tool.getUmengSubscribed())
                MobclickAgent.onEvent(MyApplication.getContext(), tool.getUmengSubscribed());
        }
        //添加“更多”工具
        addMoreTools();

        //初始化数据
        if (TextUtils.isEmpty(LoginUtil.getInstance(context).getUid())) {
            mNumberArray.put(6, UNSIGNED);
        } else {
            boolean status = isSign(context);
            if (status) {
                mNumberArray.put(6, SIGNED);
            } else {
                mNumberArray.put(6, UNSIGNED);
            }
        }
        mListener = listener;
        // The 12 subtracted pixels match the horizontal margins ensureMetrics gives one row (2 + 4
        // + 4 + 2); a 1080-pixel screen gives (1080 - 12) / 4 = 267 pixels per cell.
        mItemWidth = (int) ((UiUtils.getScreenWidth(MyApplication.getContext()) - 12) / 4f);
    }


    /**
     * 在列表末尾添加“添加工具”入口
     */
    private void addMoreTools() {
        // Id 107 routes clicks to onAddToolsClicked; the icon is a theme attribute that
        // onBindViewHolder resolves through UiUtils.getThemedDrawable.
        ToolsModel model = new ToolsModel(107, MyApplication.getContext().getString(R.string.text_add_tools), R.attr.ic_add_tools, null, true);
        mSubscribedTools.add(model);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // c keeps the item's themed context for attribute lookups; the application context is used
        // only for the resources of the surprise icon bitmap.
        final Context c = holder.mItemView.getContext();
        final Context context = c.getApplicationContext();


        // The listener captures the bind-time position and looks the item up again when clicked.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {//item点击
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                ensureClick(position);
            }
        });
        // Default background and colours are reapplied on every bind because a recycled holder may
        // still carry the sign cell's styling from ensureNumberAndState.
        holder.mItemView.setBackgroundResource(UiUtils.getThemedResourceId(c, R.attr.bg_item_grey, R.drawable.bg_item_grey_white_selector));
        holder.mTextToolsName.setTextColor(UiUtils.getThemedResourceColor(c, R.attr.text_color_grey_of_content, R.color.text_color_grey_of_content_white));
        holder.mTextMessageNumber.setTextColor(UiUtils.getThemedResourceColor(c, R.attr.color_ffffff, R.attr.color_ffffff));

        // setBackgroundResource can replace a view's padding with the drawable's own padding, so
        // the badge padding is read first and restored afterwards.
        int paddingLeft = holder.mTextMessageNumber.getPaddingLeft();
        int paddingTop = holder.mTextMessageNumber.getPaddingTop();
        int paddingRight = holder.mTextMessageNumber.getPaddingRight();
        int paddingBottom = holder.mTextMessageNumber.getPaddingBottom();
        holder.mTextMessageNumber.setBackgroundResource(UiUtils.getThemedResourceId(c, R.attr.ic_personal_bubble, R.drawable.ic_personal_bubble_white));
        holder.mTextMessageNumber.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        final ToolsModel item = getItem(position);
        holder.mTextToolsName.setText(item.getName());
        // Surprise items get the visible mask, auto-fitting name text and an icon bitmap supplied
        // by their surprise mode rather than a resource.
        if (item.getId() == SURPRISE_TOOL_LOCATION) {
            holder.mMaskView.setVisibility(View.VISIBLE);
            holder.mTextToolsName.setSizeToFit(true);
            UserCenterSurprise.SurpriseMode mode = UserCenterSurprise.getInstance().getSurpriseModeByToolsModel(item);
            Bitmap icon = mode.getIconBitmap();
            Drawable drawable = new BitmapDrawable(context.getResources(), icon);
            // setBackground exists only from API 16; older versions fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                holder.mImageToolsIcon.setBackgroundDrawable(drawable);
            } else {
                holder.mImageToolsIcon.setBackground(drawable);
            }
        } else if (item.getId() == 8) {//处理帧动画
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                holder.mImageToolsIcon.setBackgroundDrawable(UiUtils.getThemedDrawable(c, item.getIconResId()));
            } else {
                holder.mImageToolsIcon.setBackground(UiUtils.getThemedDrawable(c, item.getIconResId()));
            }
            holder.mMaskView.setVisibility(View.INVISIBLE);
            holder.mTextToolsName.setSizeToFit(false);
            // Replaces the background set just above with the looping frame animation.
            startAnimation(holder.mImageToolsIcon);
        } else {
            holder.mMaskView.setVisibility(View.INVISIBLE);
            // Clears any image left in a recycled holder so only the themed background shows.
            holder.mImageToolsIcon.setImageResource(0);
            holder.mTextToolsName.setSizeToFit(false);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                holder.mImageToolsIcon.setBackgroundDrawable(UiUtils.getThemedDrawable(c, item.getIconResId()));
            } else {
                holder.mImageToolsIcon.setBackground(UiUtils.getThemedDrawable(c, item.getIconResId()));
            }
        }

        ensureMetrics(holder, position);//设置metrus
        // Must follow the styling above, because for id 6 it overwrites the name, background and
        // icon that were just set.
        ensureNumberAndState(holder, position);
    }

    /**
     * The previous animation is stopped first. The view's background is then set to the frame
     * drawable, which the cast expects to be an AnimationDrawable, and started in a loop.
     */
    public void startAnimation(ImageView mAnimationImageView) {
        if (null != mAnimationImageView) {
            stopAnimation();
            mAnimationImageView.setBackgroundResource(R.drawable.animation_drawble_frame);
            mFrameDrawable = (AnimationDrawable) mAnimationImageView.getBackground();
            mFrameDrawable.setOneShot(false);
            mFrameDrawable.start();
        }
    }

    /**
     * Stops and forgets the tracked animation only while it is running; an animation that is not
     * running keeps its reference.
     */
    public void stopAnimation() {
        if (null != mFrameDrawable && mFrameDrawable.isRunning()) {
            mFrameDrawable.stop();
            mFrameDrawable = null;
        }
    }

    /**
     * 获取行数
     *
     * @return 行数
     */
    public int getRowCount() {
        // Ceiling of item count over four: 9 items give 9 / 4 = 2 plus 1 for the remainder, so 3
        // rows, while 8 items give exactly 2.
        return getItemCount() / 4 + (getItemCount() % 4 == 0 ? 0 : 1);
    }

    @Override
    public int getItemCount() {
        return mSubscribedTools.size();
    }

    /**
     * 由于adapter中的数据已经更新过，所以在adapter外部也相应使用替换过的数据
     */
    public ToolsModel getItem(int position) {
        // Positions count surprise items and the add-tools entry, so position 7 can be a surprise
        // item rather than the eighth subscribed tool.
        return mSubscribedTools.get(position);
    }


    /**
     * 更新 mSubscribedTools 并通知UI更新
     */
    public void update() {
        // Empties the old list before fetching a fresh one, then rebuilds it in the same order as
        // the constructor.
        if (null != mSubscribedTools && mSubscribedTools.size() > 0) {
            mSubscribedTools.clear();
        }
        mSubscribedTools = ToolsUtil.getInstance().getSubscribedTools();
        addSurpriseTools();
        addMoreTools();
        notifyDataSetChanged();
    }


    /**
     * Stores a badge count, or a sign state for id 6, and redraws the whole grid.
     */
    public void updateNumber(int id, int number) {
        mNumberArray.put(id, number);
        notifyDataSetChanged();
    }

    /**
     * Stores the value without redrawing and returns this, so several updates can be chained
     * before one notifyDataSetChanged.
     */
    public ToolsAdapter updateNumberWithoutUpdateUI(int id, int number) {
        mNumberArray.put(id, number);
        return this;
    }

    /**
     * 用于重新登录后重置帐户相关状态。比如消息提醒，签到状态。
     */
    public void clearNumber() {
        // Drops every badge and puts the sign cell back to UNSIGNED.
        mNumberArray.clear();
        mNumberArray.put(6, UNSIGNED);
        notifyDataSetChanged();
    }

    /**
     * 把惊喜的数据放到mSubscribedTools中
     */
    private void addSurpriseTools() {
        List<ToolsModel> surpriseData = UserCenterSurprise.getInstance().getSurpriseToolsData();
        // With fewer than 7 subscribed tools, the items are appended at the end instead.
        if (null != surpriseData && surpriseData.size() != 0) {//如果拿到的数据不为空，添加它们
            mHasAddSurprise = true;
            // For 10 tools the items go in at index min(7, 10) = 7 and push the old seventh tool
            // onward; mHasAddSurprise is set only when something is inserted.
            mSubscribedTools.addAll(Math.min(SURPRISE_TOOL_LOCATION, mSubscribedTools.size()), surpriseData);//插入到7的位置
        }
    }


    /**
     * 获取签到状态
     *
     * @return
     */
    public boolean isSign(Context context) {
        // This key format must match the one ensureNumberAndState writes, or a sign-in recorded
        // there would not be found here.
        String signStatus = LoginUtil.getInstance(context).getUid() + CommonUtil.formatDate();//根据日期和账户区分
        return mConfigDataUtils.getSignInStatus(signStatus);
    }

    public boolean hasAddSurprise() {
        return mHasAddSurprise;
    }


    private void ensureMetrics(ViewHolder holder, int position) {
        // Reuses the holder's layout params when present and makes each cell square.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.mItemView.getLayoutParams();
        if (null == lp) {
            lp = new RecyclerView.LayoutParams(mItemWidth, mItemWidth);
        }
        lp.height = mItemWidth;
        int rows = getRowCount();
        // Row numbers start at 1: position 4 gives 5 / 4 = 1 plus 1 for the remainder, so row 2,
        // while position 3 gives 4 / 4 = 1, so row 1.
        int currentRow = (position + 1) / 4 + ((position + 1) % 4 == 0 ? 0 : 1);
        int currentColumn = position % 4;
        // A first row with rows below it gets only a bottom margin, and a last row with rows above
        // it only a top margin. Middle rows and a single-row grid get both.
        if (currentRow == 1 && currentRow != rows) {
            lp.bottomMargin = 2;
        } else if (currentRow != 1 && currentRow == rows) {
            lp.topMargin = 2;
        } else {
            lp.topMargin = 2;
            lp.bottomMargin = 2;
        }
        // Columns follow the same pattern: column 0 gets a right margin, column 3 a left one, and
        // columns 1 and 2 both, which adds 12 pixels per row.
        if (currentColumn == 0) {
            lp.rightMargin = 2;
        } else if (currentColumn == 3) {
            lp.leftMargin = 2;
        } else {
            lp.leftMargin = 2;
            lp.rightMargin = 2;
        }
        holder.mItemView.setLayoutParams(lp);
    }

    @SuppressLint("SetTextI18n")
    private void ensureNumberAndState(ViewHolder holder, int position) {
        ToolsModel i = getItem(position);
        // Ids with no entry read 0, which hides their badge and, for id 6, counts as SIGNED.
        int number = mNumberArray.get(i.getId());
        switch (i.getId()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                // Counts of 0 or below hide the badge, 1 to 99 are shown as they are, and 100 or
                // more show as 99+.
                if (number <= 0) {
                    holder.mTextMessageNumber.setVisibility(View.GONE);
                } else {
                    holder.mTextMessageNumber.setVisibility(View.VISIBLE);
                    if (number <= 99) {
                        holder.mTextMessageNumber.setText(String.valueOf(number));
                    } else {
                        holder.mTextMessageNumber.setText("99" + "+");
                    }
                }
                return;
            // Id 6 is the sign cell: UNSIGNED shows the sign prompt with its own background, white
            // text and icon, and any other value shows the signed state.
            case 6:
                final Context c = holder.mItemView.getContext();
                if (number == UNSIGNED) {
                    holder.mTextToolsName.setText(R.string.text_personal_unsign);
                    holder.mItemView.setBackgroundResource(UiUtils.getThemedResourceId(c, R.attr.bg_item_unsigned_white, R.drawable.bg_item_unsigned_white_white_selector));
                    holder.mTextToolsName.setTextColor(UiUtils.getThemedResourceColor(c, R.attr.color_ffffff, R.color.color_ffffff));
                    holder.mImageToolsIcon.setBackgroundResource(UiUtils.getThemedResourceId(c, R.attr.ic_unsigned, R.drawable.ic_unsigned_white));
                } else {
                    //处理签到的逻辑
                    boolean signStatus = isSign(c);
                    // A non-UNSIGNED value also stores the sign-in flag for this uid and date when
                    // it is not set yet, using the same key as isSign.
                    if (!signStatus) {
                        String signDate = LoginUtil.getInstance(c).getUid() + CommonUtil.formatDate();//根据日期和账户区分
                        mConfigDataUtils.setSignInStatus(true, signDate);
                    }
                    holder.mTextToolsName.setText(R.string.text_personal_sign);
                    holder.mImageToolsIcon.setBackgroundResource(UiUtils.getThemedResourceId(c, R.attr.ic_signed, R.drawable.ic_signed_white));
                }
            // Case 6 has no break, so it falls through to here and its badge is hidden, as it is
            // for every id not listed above.
            default:
                holder.mTextMessageNumber.setVisibility(View.GONE);
        }
    }

    private void ensureClick(int position) {
        // Clicks are ignored when there is no listener, and an id that matches no case does
        // nothing.
        if (null == mListener) return;
        final ToolsModel item = getItem(position);
        int id = item.getId();
        switch (id) {
            case 0:
                mListener.onRecommendClicked();
                break;
            case 1:
                mListener.onNotificationClicked();
                break;
            case 2:
                mListener.onReplyClicked();
                break;
            case 3:
                mListener.onMessageClicked();
                break;
            case 4:
                mListener.onDraftClicked();
                break;
            case 5:
                mListener.onMyCollectionClicked();
                break;
            // These five ids all open as web tools and pass the clicked item along.
            case 101:
            case 102:
            case 103:
            case 106:
            case 108:
                mListener.onWebToolsClicked(item);
                break;
            case 104:
                mListener.onSimpleCalculateClicked(item);
                break;
            case 105:
                mListener.onLoanCalculateClicked(item);
                break;
            case 6:
                mListener.onSignClicked();
                break;
            case 107:
                mListener.onAddToolsClicked();
                break;
            case 7://惊喜
                mListener.onSurpriseClicked(item);
                break;
            case 8:
                mListener.onShopClicked(item);
                break;
            case 9:
                mListener.onMissionClicked(item);
                break;
            case 109:
                mListener.onRentalCarClicked(item);
                break;
            case 110:
                mListener.onChargingPileClicked(item);
                break;
            default:
                break;
        }
    }

    /**
     * Has one callback per tool id routed by ensureClick; the callbacks that take a ToolsModel
     * receive the clicked item.
     */
    public interface ToolsClickListener {
        void onNotificationClicked();

        void onReplyClicked();

        void onMessageClicked();

        void onDraftClicked();

        void onMyCollectionClicked();

        void onRecommendClicked();

        void onWebToolsClicked(ToolsModel tool);

        void onSimpleCalculateClicked(ToolsModel tool);

        void onLoanCalculateClicked(ToolsModel tool);

        void onSignClicked();

        void onAddToolsClicked();

        void onSurpriseClicked(ToolsModel tool);

        void onShopClicked(ToolsModel tool);

        void onMissionClicked(ToolsModel tool);

        void onRentalCarClicked(ToolsModel tool);

        void onChargingPileClicked(ToolsModel tool);
    }

    /**
     * Holds one cell's views: ButterKnife fills the four annotated fields, and mItemView keeps the
     * root for click, background and layout params.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.image_tools_icon)
        ImageView mImageToolsIcon;
        @InjectView(R.id.text_tools_name)
        AutofitTextView mTextToolsName;
        @InjectView(R.id.text_message_number)
        TextView mTextMessageNumber;
        @InjectView(R.id.layout_mask_for_theme)
        View mMaskView;
        View mItemView;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);

            mItemView = itemView;
        }
    }
}
