/*
 * Row view holder for an area list: the constructor inflates the row layout and binds its text
 * view, then bindData fills that view from one SelectAreaEntity.
 */
package com.dorrorel.comp.account.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.comp.account.R;
import com.dorrorel.comp.account.R2;
import com.dorrorel.comp.account.data.SelectAreaEntity;

import java.text.MessageFormat;

public class SelectAreaHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.tv_area)
    TextView mTvArea;

    public SelectAreaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_select_area, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bindData(Context context, SelectAreaEntity entity) {
        // The int code is boxed, so MessageFormat formats it by locale; e.g. 1234 would show as
        // 1,234 in an English locale if the pattern uses it as a plain argument.
        mTvArea.setText(MessageFormat.format(context.getString(R.string.account_area), entity.getCode(), entity.getCity()));
    }
}
