/*
 * Binds one day of a consecutive-sign reward list: the day label, the coin reward, the receive
 * button's text and color, and a divider that is hidden on the row at LAST_INDEX. A tap on the
 * receive button reaches the listener only while the entity's receive state is 1. The listener is
 * set separately through setListener and read at tap time, so it can be set before or after
 * bindData.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.adapter.SignContinuityAdapter;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.SignContinuityEntity;

import io.reactivex.functions.Consumer;

public class SignContinuityHolder extends RecyclerView.ViewHolder {
    /**
     * Position of the one row that hides its divider.
     */
    private static final int LAST_INDEX = 3;

    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_receive)
    TextView mTvReceive;
    @BindView(R.id.v_divider)
    View mViewdivider;

    private SignContinuityAdapter.onSignListener listener;

    public void setListener(SignContinuityAdapter.onSignListener listener) {
        this.listener = listener;
    }

    public SignContinuityHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_sign_continuity, parent, false));
        ButterKnife.bind(this, itemView);
    }


    public void bindData(final Context context, final SignContinuityEntity entity, final int postion) {
        int day = entity.getDay();
        // Days above 20 show the month label instead of a count: day 30 gives the month string,
        // while day 7 formats the day string with 7.
        if (day > 20) {
            mTvDay.setText(context.getString(R.string.text_itme_continuity_month));
        } else {
            mTvDay.setText(String.format(context.getString(R.string.text_itme_continuity_day), entity.getDay()));
        }

        mTvCoin.setText(String.format(context.getString(R.string.text_itme_continuity_coin), entity.getReward()));
        mViewdivider.setVisibility(postion == LAST_INDEX ? View.GONE : View.VISIBLE);

        // State 2 shows the received text. States 3 and 4, and every other state, show the receive
        // text and differ only in color.
        if (entity.getReceiveState() == 2) {
            mTvReceive.setText(context.getString(R.string.text_itme_continuity_received));
            mTvReceive.setTextColor(ThemeUtil.getColor(context, R.color.account_ver_code_phone, R.color.account_ver_code_phone));

        } else if (entity.getReceiveState() == 3 || entity.getReceiveState() == 4) {
            mTvReceive.setText(context.getString(R.string.text_itme_continuity_receive));
            mTvReceive.setTextColor(ThemeUtil.getColor(context, R.attr.account_ver_code_phone, R.color.account_ver_code_phone));

        } else {
            mTvReceive.setText(context.getString(R.string.text_itme_continuity_receive));
            mTvReceive.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_article_rephotograph, R.color.color_text_article_rephotograph));

        }
        // The state check runs when the tap happens and reads the entity at that moment, so a
        // state changed after binding takes effect without a rebind. Taps in any state other than
        // 1 do nothing.
        AppUtil.clicks(mTvReceive, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener != null) {
                    if (entity.getReceiveState() == 1) {
                        listener.onReceiveClickListener(entity, postion);
                    }
                }
            }
        });
    }
}
