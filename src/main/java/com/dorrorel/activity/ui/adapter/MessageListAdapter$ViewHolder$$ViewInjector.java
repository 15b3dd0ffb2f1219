/*
 * Fills the five view fields of a message-row ViewHolder from its inflated layout, and reset
 * clears them again; ButterKnife.inject on the holder leads to inject here.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class MessageListAdapter$ViewHolder$$ViewInjector<T extends MessageListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each field is looked up by id as a required view and then cast to its declared type. The
     * quoted field name is only passed to the finder as a description for its error message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_icon, "field 'mImageIcon'");
        target.mImageIcon = finder.castView(view, R.id.image_icon, "field 'mImageIcon'");
        view = finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
        target.mTextDate = finder.castView(view, R.id.text_date, "field 'mTextDate'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
        view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'");
        target.mTextContent = finder.castView(view, R.id.text_content, "field 'mTextContent'");
        view = finder.findRequiredView(source, R.id.text_new_number, "field 'mTextNewNumber'");
        target.mTextNewNumber = finder.castView(view, R.id.text_new_number, "field 'mTextNewNumber'");
    }

    /**
     * Drops every view reference so the holder no longer holds on to the row's views.
     */
    @Override public void reset(T target) {
        target.mImageIcon = null;
        target.mTextDate = null;
        target.mTextName = null;
        target.mTextContent = null;
        target.mTextNewNumber = null;
    }
}
