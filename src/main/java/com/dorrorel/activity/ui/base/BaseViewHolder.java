/*
 * Holds a row view whose subclass fields are bound by ButterKnife, along with the view's context.
 */
package com.dorrorel.activity.ui.base;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder {

    private Context mContext;
    private View mView;

    public BaseViewHolder(View view) {
        // Binding runs first, on the subclass's annotated fields.
        ButterKnife.inject(this, view);
        mView = view;
        mContext = mView.getContext();
    }

    public View getView() {
        return mView;
    }

    public Context getContext() {
        return mContext;
    }
}
