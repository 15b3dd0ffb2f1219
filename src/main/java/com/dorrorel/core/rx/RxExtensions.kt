package com.dorrorel.core.rx

import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Unwraps each Result into its payload; a failed or empty Result becomes an error (see ResultFunc).
 */
fun <T> Observable<Result<T>>.convert(): Observable<T> = map(ResultFunc<T>())

/**
 * Subscribes on the IO scheduler.
 */
fun <T> Observable<T>.subscribeOnIO(): Observable<T> = subscribeOn(Schedulers.io())

/**
 * Delivers on the main thread.
 */
fun <T> Observable<T>.observeOnMainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/**
 * Works on the IO scheduler and delivers on the main thread.
 */
fun <T> Observable<T>.async(): Observable<T> = subscribeOnIO().observeOnMainThread()

/**
 * Plain-call forms of convert() and async(), as some presenters write them: convert(async(call)).
 */
@JvmName("convertPlain")
fun <T> convert(observable: Observable<Result<T>>): Observable<T> = observable.convert()

@JvmName("asyncPlain")
fun <T> async(observable: Observable<T>): Observable<T> = observable.async()
