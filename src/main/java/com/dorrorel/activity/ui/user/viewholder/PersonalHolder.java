/*
 * Abstract base for the personal-center holders that inflates the given layout into the parent
 * without attaching it, leaving item binding to subclasses through RecyclerHolderBinder.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.core.internal.RecyclerHolderBinder;

abstract class PersonalHolder<T> extends RecyclerView.ViewHolder implements RecyclerHolderBinder<T> {

    PersonalHolder(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutId) {
        super(inflater.inflate(layoutId, parent, false));

    }
}
