/*
 * Gives CallBack empty default handlers and an integer id, so subclasses override only what they
 * need. The no-argument constructor sets the id to 0, which replaces the field's -1.
 */
package com.dorrorel.activity.request.tool;

import com.android.volley.VolleyError;

/**
 * @see {@link CallBack}
 */
public abstract class RequestCallBack<T> implements CallBack<T> {

    protected int id = -1;

    public RequestCallBack(){
        this(0);
    }

    public RequestCallBack(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public void onResponse(T response) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    public void onErrorWithCache(VolleyError error, T cache) {
    }
}
