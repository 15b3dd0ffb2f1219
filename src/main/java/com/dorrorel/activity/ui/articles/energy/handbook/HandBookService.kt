/*
 * Retrofit interface whose handBook property issues a GET for the handbook card and emits a Result
 * wrapping HandBookData.
 */
package com.dorrorel.activity.ui.articles.energy.handbook

import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET

interface HandBookService{
    /** 获取新能源手册
     */
    @get:GET("ver848/cms/handlingCard")
    val handBook : Observable<Result<HandBookData>>
}
