/*
 * Renders the footer row of the attitude detail list that leads to the full comment list. It
 * ignores the bound data; on each bind it registers a click on the whole row that calls
 * toCommentList when the helper given through setHelper is an ArticleXAttitudeDetailInteractor.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.interactor.ArticleXAttitudeDetailInteractor;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.internal.RecyclerHolderBinder;

import io.reactivex.functions.Consumer;

public class XAttitudeDetailMoreHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Object> {

    private ContextHelper helper;

    public XAttitudeDetailMoreHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_attitude_detail_more_view, parent, false));
    }

    public void setHelper(ContextHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onBindView(Context context, Object data) {
        AppUtil.clicks(itemView, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The helper is read at click time, so with no helper or another kind of
                // ContextHelper the tap does nothing.
                if (helper instanceof ArticleXAttitudeDetailInteractor) {
                    ((ArticleXAttitudeDetailInteractor) helper).toCommentList();
                }
            }
        });
    }
}
