/*
 * Binds the image, checkbox, count and name views of an account row onto the ViewHolder fields by
 * view id, and reset clears them again.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class AccountManagerAdapter$ViewHolder$$ViewInjector<T extends AccountManagerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A required view makes ButterKnife throw if the id is missing; the quoted text names the
        // field in that error.
        view = (View) finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = (View) finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox'");
        target.mCheckbox = finder.castView(view, R.id.checkbox, "field 'mCheckbox'");
        view = (View) finder.findRequiredView(source, R.id.text_count, "field 'mTextCount'");
        target.mTextCount = finder.castView(view, R.id.text_count, "field 'mTextCount'");
        view = (View) finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    }

    @Override
    public void reset(T target) {
        // Clearing the fields stops the holder from keeping references to views after it is reset.
        target.mImage = null;
        target.mCheckbox = null;
        target.mTextCount = null;
        target.mTextName = null;
    }
}
