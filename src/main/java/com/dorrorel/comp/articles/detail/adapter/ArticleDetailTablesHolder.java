/*
 * Holder for one table row. It shows a numbered title and the table's selected state, and sends
 * row clicks to the adapter's listener with the row position.
 */
package com.dorrorel.comp.articles.detail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.articles.R;
import com.dorrorel.comp.views.data.Summary;

/**
 * 评测表格 item 布局
 */
public class ArticleDetailTablesHolder extends RecyclerView.ViewHolder {

    private TextView mTvName;
    private ArticleDetailTablesAdapter.OnItemClickListener listener;

    public ArticleDetailTablesHolder(View itemView) {
        super(itemView);
        mTvName = itemView.findViewById(R.id.article_tv_tables);
    }

    public void setListener(ArticleDetailTablesAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void onBindView(Summary table, final int position, final ArticleDetailTablesAdapter adapter) {
        // Positions start at 0, so 1 is added: the row at position 0 shows number 1 next to its
        // title, formatted by the string resource.
        mTvName.setText(itemView.getContext().getString(R.string.article_text_table_title, position + 1, table.getTitle()));
        // The selected state drives any selected-state styling defined for this text view.
        mTvName.setSelected(table.isSelected());

        // A new listener is set on each bind and captures that bind's position and adapter, so a
        // click reports the position from the most recent bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With no listener set, the click is ignored.
                if (listener != null)
                    listener.onItemClick(position, adapter);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

}
