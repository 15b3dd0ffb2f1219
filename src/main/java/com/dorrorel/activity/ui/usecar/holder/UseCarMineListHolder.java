/*
 * Renders one UseCarMyLoveEntity as a swipeable row and reports taps back to the adapter's
 * listener. The adapter calls onBindView and inject on every bind, and onBindView keeps the entity
 * so that later clicks act on it. The status code mstatus picks the colors and the label. The card
 * number is split into a first-character badge and the remainder. mLlSwipe is both the view the
 * swipe moves and the row's tap target.
 */
package com.dorrorel.activity.ui.usecar.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.usecar.adapter.UseCarMineListAdapter;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.UseCarMyLoveEntity;
import com.dorrorel.lib.widgets.view.CompatRadioButton;

public class UseCarMineListHolder extends AbstractSwipeableItemViewHolder implements View.OnClickListener,
        UseCarMineListAdapter.MUseCarMineListHolderBinder, UseCarMineListAdapter.Injector {

    @BindView(R.id.iv_thumb)
    SimpleDraweeView mIvThumb;
    @BindView(R.id.icon_love_num)
    TextView mIconLoveNum;
    @BindView(R.id.tv_love_num)
    TextView mTvLoveNum;
    @BindView(R.id.tv_love_status)
    TextView mTvLoveStatus;
    @BindView(R.id.tv_love_name)
    TextView mTvLoveName;
    @BindView(R.id.tv_love_content)
    TextView mTvLoveContent;
    @BindView(R.id.rl_my_love)
    RelativeLayout mRlMyLove;
    @BindView(R.id.ll_swipe)
    LinearLayout mLlSwipe;
    @BindView(R.id.crb)
    CompatRadioButton mCrb;
    @BindView(R.id.btn_del)
    Button mBtnDel;

    /**
     * Entity from the latest bind; it stays null until the first onBindView and is read by
     * onClick.
     */
    private UseCarMyLoveEntity mData;
    private UseCarMineListAdapter.UseCarMineListAdapterListener itemClickListener;

    public UseCarMineListHolder(Context context, ViewGroup parent) {
        // Inflates the row without attaching it, then fills the annotated fields through the
        // generated UseCarMineListHolder_ViewBinding, which throws if any view is missing.
        super(LayoutInflater.from(context).inflate(R.layout.item_use_car_min_list_item, parent, false));
        ButterKnife.bind(this, this.itemView);
        // Both clicks go to onClick, which tells them apart by view id.
        mLlSwipe.setOnClickListener(this);
        mBtnDel.setOnClickListener(this);
    }

    /**
     * The swipe library slides this view, and the adapter's hit test only allows swipes that start
     * inside it.
     */
    @Override
    public View getSwipeableContainerView() {
        return mLlSwipe;
    }

    @Override
    public void onBindView(Context context, int margin, UseCarMyLoveEntity data) {
        mData = data;
        // The checkbox appears only in edit mode and mirrors the select flag. It is disabled for
        // status 1, matching onClick, where status 1 rows can't be toggled.
        mCrb.setVisibility(data.isEditable() ? View.VISIBLE : View.GONE);
        mCrb.setChecked(data.isSelect());
        mCrb.setEnabled(mData.getMstatus() != 1);

        // Image loading failures are caught and printed so the rest of the row still binds.
        try {
            if (!TextUtils.isEmpty(mData.getImgurl())) {
                mIvThumb.setImageURI(mData.getImgurl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Status 0, status 2 and any unknown value share the same grey styling and differ only in
        // label text. Status 1 switches to blue styles with white badge text. Status 3 keeps the
        // grey backgrounds but colors the label red.
        if (mData.getMstatus() == 0) {
            //未认证
            mIconLoveNum.setVisibility(View.VISIBLE);
            mIconLoveNum.setBackgroundResource(R.drawable.bg_left_corner_radius_2dp_style_3);
            mIconLoveNum.setTextColor(ThemeUtil.getColor(context, R.attr.color_xbb_text, R.color.color_xbb_text));
            mTvLoveNum.setBackgroundResource(R.drawable.bg_right_corner_radius_2dp_style_5);
            mTvLoveNum.setTextColor(ThemeUtil.getColor(context, R.attr.color_xbb_text, R.color.color_xbb_text));
            mTvLoveStatus.setBackgroundResource(R.drawable.bg_corner_radius_2dp_style_5);
            mTvLoveStatus.setText("未认证");
            mTvLoveStatus.setTextColor(ThemeUtil.getColor(context, R.attr.color_xbb_text, R.color.color_xbb_text));
        } else if (mData.getMstatus() == 1) {
            //认证成功
            mIconLoveNum.setVisibility(View.VISIBLE);
            mIconLoveNum.setBackgroundResource(R.drawable.bg_left_corner_radius_2dp_style_2);
            mIconLoveNum.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_white, R.color.color_text_white));
            mTvLoveNum.setBackgroundResource(R.drawable.bg_right_corner_radius_2dp_style_1);
            mTvLoveNum.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
            mTvLoveStatus.setBackgroundResource(R.drawable.bg_corner_radius_2dp_style_1);
            mTvLoveStatus.setText("已认证");
            mTvLoveStatus.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        } else if (mData.getMstatus() == 2) {
            //等待认证
            mIconLoveNum.setVisibility(View.VISIBLE);
            mIconLoveNum.setBackgroundResource(R.drawable.bg_left_corner_radius_2dp_style_3);
            mIconLoveNum.setTextColor(ThemeUtil.getColor(context, R.attr.color_xbb_text, R.color.color_xbb_text));
            mTvLoveNum.setBackgroundResource(R.drawable.bg_right_corner_radius_2dp_style_5);
            mTvLoveNum.setTextColor(ThemeUtil.getColor(context, R.attr.color_xbb_text, R.color.color_xbb_text));
            mTvLoveStatus.setBackgroundResource(R.drawable.bg_corner_radius_2dp_style_5);
            mTvLoveStatus.setText("认证中");
            mTvLoveStatus.setTextColor(ThemeUtil.getColor(context, R.attr.color_xbb_text, R.color.color_xbb_text));
        } else if (mData.getMstatus() == 3) {
            //认证失败
            mIconLoveNum.setVisibility(View.VISIBLE);
            mIconLoveNum.setBackgroundResource(R.drawable.bg_left_corner_radius_2dp_style_3);
            mIconLoveNum.setTextColor(ThemeUtil.getColor(context, R.attr.color_xbb_text, R.color.color_xbb_text));
            mTvLoveNum.setBackgroundResource(R.drawable.bg_right_corner_radius_2dp_style_5);
            mTvLoveNum.setTextColor(ThemeUtil.getColor(context, R.attr.color_xbb_text, R.color.color_xbb_text));
            mTvLoveStatus.setBackgroundResource(R.drawable.bg_corner_radius_2dp_style_5);
            mTvLoveStatus.setText("认证失败");
            mTvLoveStatus.setTextColor(ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red));
        } else {
            //未认证
            mIconLoveNum.setVisibility(View.VISIBLE);
            mIconLoveNum.setBackgroundResource(R.drawable.bg_left_corner_radius_2dp_style_3);
            mIconLoveNum.setTextColor(ThemeUtil.getColor(context, R.attr.color_xbb_text, R.color.color_xbb_text));
            mTvLoveNum.setBackgroundResource(R.drawable.bg_right_corner_radius_2dp_style_5);
            mTvLoveNum.setTextColor(ThemeUtil.getColor(context, R.attr.color_xbb_text, R.color.color_xbb_text));
            mTvLoveStatus.setBackgroundResource(R.drawable.bg_corner_radius_2dp_style_5);
            mTvLoveStatus.setText("未认证");
            mTvLoveStatus.setTextColor(ThemeUtil.getColor(context, R.attr.color_xbb_text, R.color.color_xbb_text));
        }

        // Text is always set, to empty when missing, so a recycled row never shows the previous
        // entity's name.
        if (!TextUtils.isEmpty(mData.getPsername())) {
            mTvLoveName.setText(mData.getPsername());
        } else {
            mTvLoveName.setText("");
        }

        String number = mData.getCard_number();
        // This runs after the status styling, so for a missing number it overrides the number
        // background and hides the badge whatever the status chose.
        if (TextUtils.isEmpty(number) || number.length() <= 1) {
            mTvLoveNum.setText("请补全信息");
            mTvLoveNum.setBackgroundResource(R.drawable.bg_corner_radius_2dp_style_5);
            mIconLoveNum.setVisibility(View.GONE);
        } else {
            mIconLoveNum.setVisibility(View.VISIBLE);
            // For example, "A12345" puts "A" in the badge and "12345" in the number view; a
            // one-character number takes the placeholder branch instead.
            String start = number.substring(0, 1);
            String end = number.substring(1);
            mIconLoveNum.setText(start);
            mTvLoveNum.setText(end);
        }

        if (!TextUtils.isEmpty(mData.getMname())) {
            mTvLoveContent.setText(mData.getMname());
        } else {
            mTvLoveContent.setText("");
        }
    }

    @Override
    public void inject(UseCarMineListAdapter.UseCarMineListAdapterListener listener) {
        // The listener is read at click time, so a later inject replaces it for subsequent taps.
        itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_del:
                if (itemClickListener != null) {
                    // getAdapterPosition gives the row's current adapter position, which is
                    // RecyclerView.NO_POSITION if the row is no longer bound.
                    itemClickListener.onDeleteClick(v, mData, getAdapterPosition());
                }
                break;
            case R.id.ll_swipe:
                // Toggling needs edit mode and a status other than 1. The checkbox is set from the
                // old flag negated before the flag flips, so both end in the same state.
                if (mData.isEditable() && mData.getMstatus() != 1) {
                    mCrb.setChecked(!mData.isSelect());
                    mData.setSelect(!mData.isSelect());
                }

                // The item click fires whether or not the selection was toggled.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, mData, getAdapterPosition());
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
