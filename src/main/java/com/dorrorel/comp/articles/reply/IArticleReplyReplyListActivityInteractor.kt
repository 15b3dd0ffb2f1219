/*
 * Merges seven interfaces into one type that adds no members of its own.
 */
package com.dorrorel.comp.articles.reply

import com.dorrorel.comp.articles.IProgress
import com.dorrorel.comp.articles.detail.IArticleReportListener
import com.dorrorel.comp.articles.detail.IMessage
import com.dorrorel.comp.views.floating.IMission

/**
 * Any implementer must supply the abstract members of all seven parents that lack default bodies.
 */
interface IArticleReplyReplyListActivityInteractor : IArticleReplyInteractor, IMessage, ICallBack, IArticleReplyResultInteractor, IProgress, IMission,IArticleReportListener{
}
