/*
 * Base for a holder that builds its view on construction, then binds and unbinds a model of type
 * T.
 */
package com.dorrorel.activity.ui.holder;

import android.content.Context;
import android.content.res.Configuration;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

public abstract class UiHolder<T> {
    public UiHolder(Context context, ViewGroup parent) {
        // prepareView runs inside this super constructor, so subclass field initializers have not
        // run yet when it is called.
        prepareView(context, parent);
    }

    public abstract void bindView(Context context, T model);

    public abstract void unBindView();

    @NonNull
    protected abstract View getView(Context context, ViewGroup parent);

    public abstract void onConfigurationChanged(Configuration config);

    protected abstract View prepareView(Context context, ViewGroup parent);
}
