/*
 * Callbacks for a subject detail page. Item pages arrive as a possibly null list with a more-pages
 * flag. Errors carry a nullable message, and the header data arrives separately.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.SubjectDetailItemBean
import com.dorrorel.comp.newcommunity.publish.data.SubjectDetailTopBean

interface SubjectDetailInteractor {
    fun getSubjectDetail(charts: List<SubjectDetailItemBean>?, hasMore: Boolean)
    fun getSubjectDetailError(msg: String?)
    /**
     * The top bean may be null, so the header must also handle missing data.
     */
    fun getSubjectDetailTop(topBean: SubjectDetailTopBean?)
}
