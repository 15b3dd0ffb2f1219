/*
 * Renders a section header from a DiscoverySectionModel: text, themed row background, icon and
 * text colour. Everything is reapplied on every bind, so a recycled header shows the current
 * theme.
 */
package com.dorrorel.activity.ui.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.DiscoverySectionModel;
import com.dorrorel.activity.ui.adapter.base.BaseItem;
import com.dorrorel.activity.utils.UiUtils;

public class DiscoverySectionItem extends BaseItem<DiscoverySectionModel> {
    @InjectView(R.id.v_icon)
    View mVIcon;
    @InjectView(R.id.tv_section)
    TextView mTvSection;

    public DiscoverySectionItem(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(int position, DiscoverySectionModel data) {
        mTvSection.setText(data.getText());
        itemView.setBackgroundResource(UiUtils.getThemedResourceId(getContext(), R.attr.drawable_of_white,
                R.drawable.drawable_of_white));
        // The model provides a resource id that getThemedDrawable resolves against the current
        // theme. The result becomes the icon view's background.
        UiUtils.setBackground(mVIcon, UiUtils.getThemedDrawable(getContext(), data.getIconResId()));
        mTvSection.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.text_color_of_content,
                R.color.text_color_of_content_selector_white));
    }
}
