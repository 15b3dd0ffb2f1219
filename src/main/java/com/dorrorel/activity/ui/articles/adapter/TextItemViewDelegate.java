/*
 * Marquee item delegate that inflates item_simple_text for each string and writes the string into
 * its tv view.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.widget.TextView;

import com.dorrorel.lib.R;
import com.xj.marqueeview.base.ItemViewDelegate;
import com.xj.marqueeview.base.ViewHolder;

public class TextItemViewDelegate implements ItemViewDelegate<String> {
    @Override
    public int getItemViewLayoutId() {
        return com.dorrorel.activity.R.layout.item_simple_text;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        // Always true, so this delegate serves every item at any position.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv);
        textView.setText(s);
    }
}
