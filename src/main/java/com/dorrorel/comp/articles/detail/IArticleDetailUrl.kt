/*
 * Exposes the URL of an article detail page as a plain string.
 */
package com.dorrorel.comp.articles.detail

interface IArticleDetailUrl {
    fun url(): String
}
