/*
 * Binds the icon, name and add-or-delete views of a tool editing cell into a
 * ToolsEditingAdapter.ViewHolder. Each view is looked up by id from the source as a required view
 * and cast to its field's type, and reset sets all three fields back to null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class ToolsEditingAdapter$ViewHolder$$ViewInjector<T extends com.dorrorel.activity.ui.adapter.ToolsEditingAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_tools_icon, "field 'mImageToolsIcon'");
        target.mImageToolsIcon = finder.castView(view, R.id.image_tools_icon, "field 'mImageToolsIcon'");
        view = finder.findRequiredView(source, R.id.text_tools_name, "field 'mTextToolsName'");
        target.mTextToolsName = finder.castView(view, R.id.text_tools_name, "field 'mTextToolsName'");
        // The description string names the field in the error raised when this view is missing.
        view = finder.findRequiredView(source, R.id.image_add_or_delete_tools, "field 'mImageAddOrDelete'");
        target.mImageAddOrDelete = finder.castView(view, R.id.image_add_or_delete_tools, "field 'mImageAddOrDelete'");
    }

    @Override public void reset(T target) {
        target.mImageToolsIcon = null;
        target.mTextToolsName = null;
        target.mImageAddOrDelete = null;
    }
}
