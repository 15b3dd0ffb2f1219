/*
 * Abstract base for detail-page list holders that inflates a given layout into the parent and
 * injects view fields through ButterKnife.
 */
package com.dorrorel.activity.ui.xbb.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.internal.ContextHelperInjector;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public abstract class XBBDetailHolder extends RecyclerView.ViewHolder implements ContextHelperInjector, RecyclerHolderBinder {

    /**
     * Null until setActivityHelper is called, so subclasses must not use it during construction.
     */
    protected ContextHelper helper;

    public XBBDetailHolder(ViewGroup parent, int resId) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setActivityHelper(ContextHelper helper) {
        this.helper = helper;
    }
}
