/*
 * A list row shown when personal-center data fails to load: tapping anywhere on it asks the
 * listener set through setListener to reload through onRefreshData. onBindView attaches the click
 * handler and theme colors and ignores the item passed in.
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

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class PCenterFailHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Object>, View.OnClickListener{
    @BindView(R.id.tv_failure)
    TextView mTv;
    private PCenterFailListener mListener;

    public PCenterFailHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_center_fail, parent, false));
        ButterKnife.bind(this, itemView);


    }

    /**
     * May be set at any time; taps before it is set do nothing.
     */
    public void setListener(PCenterFailListener listener){
        this.mListener = listener;
    }

    @Override
    public void onBindView(Context context, Object item) {
        // The click handler is attached on bind, not in the constructor, so the row is not
        // clickable until first bound.
        itemView.setOnClickListener(this);
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
        mTv.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (null != mListener){
            mListener.onRefreshData();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Callback the failure row uses to ask its owner to retry loading.
     */
    public interface PCenterFailListener{
        void onRefreshData();
    }
}
