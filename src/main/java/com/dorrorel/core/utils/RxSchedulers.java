/*
 * Supplies shared transformers that subscribe on the RxJava IO scheduler and deliver results on
 * the Android main thread, for use with compose().
 */
package com.dorrorel.core.utils;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    public static final FlowableTransformer<?, ?> FlTransformer = flowable -> flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    public static final ObservableTransformer<?, ?> obTransformer = observable -> observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    public static <T> FlowableTransformer<T, T> fl_io_main() {
        // One shared instance serves every T. The unchecked cast holds because the transformer
        // never reads the element type.
        return (FlowableTransformer<T, T>) FlTransformer;
    }

    public static <T> ObservableTransformer<T, T> ob_io_main() {
        return (ObservableTransformer<T, T>) obTransformer;
    }
}
