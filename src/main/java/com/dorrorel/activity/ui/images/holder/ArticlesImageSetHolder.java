/*
 * Holds one thumbnail cell: the cell layout is inflated against the parent without attaching it,
 * and its image view is bound. bindView then loads the given thumbnail URL into that image view.
 */
package com.dorrorel.activity.ui.images.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

/**
 * One thumbnail cell of an author's image set grid.
 */
public class ArticlesImageSetHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.sdv_image_set)
    SimpleDraweeView mSdv;

    public ArticlesImageSetHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_articles_image_set, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bindView(String thumbnail) {
        mSdv.setImageURI(thumbnail);
    }
}
