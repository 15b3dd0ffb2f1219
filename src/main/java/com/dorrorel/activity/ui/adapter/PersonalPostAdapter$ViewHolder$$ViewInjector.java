/*
 * Binds the seven widget fields of PersonalPostAdapter.ViewHolder to views found by id in a row,
 * and nulls them again. ButterKnife calls inject with a Finder and a source object that holds the
 * views, and reset drops each field.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

/**
 * Because T is bounded by ViewHolder, this injector also serves its subclasses, and it assigns
 * only the fields ViewHolder declares.
 */
public class PersonalPostAdapter$ViewHolder$$ViewInjector<T extends PersonalPostAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted field description in the
        // message, so every one of the seven ids must be in the row layout; castView gives the
        // view the field's TextView or ImageView type.
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
        view = finder.findRequiredView(source, R.id.text_empty, "field 'mTextEmpty'");
        target.mTextEmpty = finder.castView(view, R.id.text_empty, "field 'mTextEmpty'");
        view = finder.findRequiredView(source, R.id.text_tag, "field 'mTextTag'");
        target.mTextTag = finder.castView(view, R.id.text_tag, "field 'mTextTag'");
        view = finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
        target.mTextDate = finder.castView(view, R.id.text_date, "field 'mTextDate'");
        view = finder.findRequiredView(source, R.id.image_has_image, "field 'mImageHasImage'");
        target.mImageHasImage = finder.castView(view, R.id.image_has_image, "field 'mImageHasImage'");
        view = finder.findRequiredView(source, R.id.text_author, "field 'mTextAuthor'");
        target.mTextAuthor = finder.castView(view, R.id.text_author, "field 'mTextAuthor'");
        view = finder.findRequiredView(source, R.id.text_reply_count, "field 'mTextReplyCount'");
        target.mTextReplyCount = finder.castView(view, R.id.text_reply_count, "field 'mTextReplyCount'");
    }

    @Override
    public void reset(T target) {
        // The holder then holds no row views, and inject must run again before any field is read.
        target.mTextTitle = null;
        target.mTextEmpty = null;
        target.mTextTag = null;
        target.mTextDate = null;
        target.mImageHasImage = null;
        target.mTextAuthor = null;
        target.mTextReplyCount = null;
    }
}
