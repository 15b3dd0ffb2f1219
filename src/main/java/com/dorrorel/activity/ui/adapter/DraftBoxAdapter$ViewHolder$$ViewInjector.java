/*
 * A ButterKnife injector that fills the seven view fields of DraftBoxAdapter.ViewHolder from a row
 * view. inject looks up each id and casts it to the field's type. reset nulls the same fields so
 * the holder no longer keeps the views.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DraftBoxAdapter$ViewHolder$$ViewInjector<T extends DraftBoxAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the row; the quoted field name is used
        // in that error message.
        view = finder.findRequiredView(source, R.id.text_tag, "field 'mTextTag'");
        target.mTextTag = finder.castView(view, R.id.text_tag, "field 'mTextTag'");
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
        view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'");
        target.mTextContent = finder.castView(view, R.id.text_content, "field 'mTextContent'");
        view = finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
        target.mTextDate = finder.castView(view, R.id.text_date, "field 'mTextDate'");
        // The tv_discovery view is bound to the forum text field, matching the @InjectView on
        // mTextForum.
        view = finder.findRequiredView(source, R.id.tv_discovery, "field 'mTextForum'");
        target.mTextForum = finder.castView(view, R.id.tv_discovery, "field 'mTextForum'");
        view = finder.findRequiredView(source, R.id.text_failed, "field 'mTextFailed'");
        target.mTextFailed = finder.castView(view, R.id.text_failed, "field 'mTextFailed'");
        view = finder.findRequiredView(source, R.id.image_image, "field 'mImageImage'");
        target.mImageImage = finder.castView(view, R.id.image_image, "field 'mImageImage'");
    }

    /**
     * Must null exactly the fields set in inject; a field added there without a line here would
     * keep its view.
     */
    @Override public void reset(T target) {
        target.mTextTag = null;
        target.mTextTitle = null;
        target.mTextContent = null;
        target.mTextDate = null;
        target.mTextForum = null;
        target.mTextFailed = null;
        target.mImageImage = null;
    }
}
