/*
 * Binds the four child views of a tools grid cell into a ToolsAdapter.ViewHolder and clears them
 * again. inject looks each view up by id in the source as a required view and casts it to its
 * field's type, while reset sets every field back to null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class ToolsAdapter$ViewHolder$$ViewInjector<T extends com.dorrorel.activity.ui.adapter.ToolsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_tools_icon, "field 'mImageToolsIcon'");
        target.mImageToolsIcon = finder.castView(view, R.id.image_tools_icon, "field 'mImageToolsIcon'");
        view = finder.findRequiredView(source, R.id.text_tools_name, "field 'mTextToolsName'");
        target.mTextToolsName = finder.castView(view, R.id.text_tools_name, "field 'mTextToolsName'");
        view = finder.findRequiredView(source, R.id.text_message_number, "field 'mTextMessageNumber'");
        target.mTextMessageNumber = finder.castView(view, R.id.text_message_number, "field 'mTextMessageNumber'");
        view = finder.findRequiredView(source, R.id.layout_mask_for_theme, "field 'mMaskView'");
        // The mask field is a plain View, so the found view is stored without a cast.
        target.mMaskView = view;
    }

    @Override public void reset(T target) {
        target.mImageToolsIcon = null;
        target.mTextToolsName = null;
        target.mTextMessageNumber = null;
        target.mMaskView = null;
    }
}
