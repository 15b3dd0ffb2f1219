/*
 * Result callbacks for an article list screen. They inherit cached, refreshed and paged loading of
 * Articles, and add success and failure pairs for following, collecting and reporting an article.
 */
package com.dorrorel.activity.ui.articles.interactor

import android.widget.LinearLayout
import android.widget.ProgressBar

import com.dorrorel.core.internal.Cache
import com.dorrorel.core.internal.More
import com.dorrorel.core.internal.Refresh
import com.dorrorel.data.entity.Article
import com.dorrorel.data.entity.Articles
import com.dorrorel.data.entity.FollowResponse

interface ComboInteractor : Cache<Articles>, Refresh<Articles>, More<Articles> {
    /**
     * Both follow callbacks receive the nullable progress bar and layout from the request, so the
     * receiver can update those views directly.
     */
    fun onFollowSuccess(article: Article?, response: FollowResponse, position: Int?, progress: ProgressBar?, llFocus: LinearLayout?)
    fun onFollowFailed(msg: String, progress: ProgressBar?, llFocus: LinearLayout?)
    fun onCollectOperateSuccess(info: Article, msg: String, collect: Boolean)
    fun onCollectOperateFail(info: Article, msg: String, collect: Boolean)
    fun onReportSuccess(info: Article, msg: String)
    fun onReportFail(info: Article, msg: String)
}
