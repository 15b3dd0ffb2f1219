/*
 * Supplies the article's summary entries and receives the entry the user picked.
 */
package com.dorrorel.comp.views.internal;

import com.dorrorel.comp.views.data.Summary;

import java.util.List;

/**
 * 文章的目录（摘要）项
 */
public interface FurtherArticleActionListener {

    List<Summary> getSummary();

    void onSummaryCalled(Summary summary);
}
