package com.dorrorel.activity.request.tool;

import com.android.volley.Response;

/**
 * 约束Request携带的回调实现,除非对Response回调进行特殊的约束,否则应该是所有Request都可以接受这样的回调
 */
public interface CallBack<T> extends Response.Listener<T>, Response.ErrorListener {

}
