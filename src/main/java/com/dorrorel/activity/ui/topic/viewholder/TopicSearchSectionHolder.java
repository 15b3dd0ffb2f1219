/*
 * A row holder for item_topic_search_section that passes the parent and layout id to
 * XBBDetailHolder. Its onBindView ignores the item, so nothing is written into mTvSection.
 */
package com.dorrorel.activity.ui.topic.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrorel.activity.ui.xbb.viewholder.XBBDetailHolder;
import com.dorrorel.comp.club.R;

public class TopicSearchSectionHolder extends XBBDetailHolder {
    @BindView(R.id.tv_section)
    public TextView mTvSection;

    public TopicSearchSectionHolder(ViewGroup parent) {
        super(parent, com.dorrorel.activity.R.layout.item_topic_search_section);
    }

    @Override
    public void onBindView(Context context, Object item) {

    }
}
