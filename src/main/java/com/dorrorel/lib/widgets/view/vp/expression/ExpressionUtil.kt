/*
 * Validates text so that no #topic# span contains one of a fixed set of bracketed expression
 * tokens. A non-greedy #.*?# finder walks the text span by span, and each span is searched with an
 * alternation of escaped tokens. The first hit returns false, while empty text or text with no hit
 * returns true.
 */
package com.dorrorel.lib.widgets.view.vp.expression

import java.util.regex.Pattern

/**
 * Returns false when any #topic# in the text contains an expression.
 */
fun String.checkTopicsEmoji(): Boolean {
    if (this.isEmpty()) return true
    // Non-greedy matching pairs hashes from left to right: in #a#b#c# the spans are #a# and #c#,
    // so b, which lies between a closing and an opening hash, is never checked. A lone # forms no
    // span, and because . excludes line breaks by default, a span cannot cross lines.
    val matcher = Pattern.compile("#.*?#", Pattern.UNICODE_CASE).matcher(this)
    while (matcher.find()) {
        // group() is the whole span, hashes included, so tokens are searched within the hashes
        // only.
        val topics = matcher.group()
        if (topics != null) {
            // Compiled again for each span; each alternative is a literal token of the form [x] or
            // [:x] with its brackets escaped.
            val m = Pattern.compile("\\[\u5fae\u7b11\\]|\\[\u6487\u5634\\]|\\[\u8272\\]|\\[\u5f97\u610f\\]|\\[\u5927\u54ed\\]|\\[\u5bb3\u7f9e\\]|\\[\u4e0d\u8bed\\]|\\[\u54c8\u6b20\\]|\\[\u5c34\u5c2c\\]|\\[\u6124\u6012\\]|\\[\u8c03\u76ae\\]|\\[\u9f87\u7259\\]|\\[\u60ca\u6050\\]|\\[\u5077\u7b11\\]|\\[\u574f\u7b11\\]|\\[\u53ef\u601c\\]|\\[\u59d4\u5c48\\]|\\[\u6655\\]|\\[\u5de6\u54fc\u54fc\\]|\\[\u53f3\u54fc\u54fc\\]|\\[\u5618\\]|\\[\u5410\\]|\\[\u7591\u95ee\\]|\\[\u998b\\]|\\[\u594b\u6597\\]|\\[\u9f13\u638c\\]|\\[\u61a8\u7b11\\]|\\[\u6c57\\]|\\[\u6572\\]|\\[\u4eb2\u4eb2\\]|\\[\u7761\\]|\\[\u518d\u89c1\\]|\\[\u6293\u72c2\\]|\\[\u5492\u9a82\\]|\\[\u8870\\]|\\[\u793a\u7231\\]|\\[\u7231\u5fc3\\]|\\[\u5fc3\u788e\\]|\\[\u73ab\u7470\\]|\\[\u51cb\u8c22\\]|\\[\u5f3a\\]|\\[\u5f31\\]|\\[\u62e5\u62b1\\]|\\[\u63e1\u624b\\]|\\[\u62b1\u62f3\\]|\\[\u80dc\u5229\\]|\\[\u4fbf\u4fbf\\]|\\[\u83dc\u5200\\]|\\[\u86cb\u7cd5\\]|\\[\u5496\u5561\\]|\\[\u897f\u74dc\\]|\\[\u5564\u9152\\]|\\[\u7bee\u7403\\]|\\[\u8db3\u7403\\]|\\[\u4e52\u4e53\\]|\\[\u95ea\u7535\\]|\\[\u592a\u9633\\]|\\[\u6708\u4eae\\]|\\[\u70b8\u5f39\\]|\\[\u732a\u5934\\]|\\[\u7b11\u5bb9\\]|\\[\u5927\u7b11\\]|\\[\u5077\u4e50\\]|\\[\u9b3c\u8138\\]|\\[\u8272\u772f\u772f\\]|\\[\u62cd\u624b\\]|\\[\u5f2f\u5f2f\u7b11\\]|\\[\u4eb2\u5634\\]|\\[\u5410\u820c\u5934\\]|\\[\u9ed1\u7ebf\\]|\\[\u5fae\u5fae\u7b11\\]|\\[\u7f8e\u6ecb\u6ecb\\]|\\[\u50b2\u6162\\]|\\[\u6d41\u6cea\\]|\\[\u53d8\u8138\\]|\\[\u6012\u706b\\]|\\[\u65e0\u8bed\\]|\\[\u6ef4\u6c57\\]|\\[\u60ca\u5413\\]|\\[\u618b\u5c48\\]|\\[\u96be\u53d7\\]|\\[\u5de6\u770b\\]|\\[\u53f3\u770b\\]|\\[\u4e0d\u8212\u670d\\]|\\[\u72af\u56f0\\]|\\[\u7761\u89c9\\]|\\[\u5b89\u9759\\]|\\[\u601d\u8003\\]|\\[\u95ed\u5634\\]|\\[\u554a\\]|\\[\u8036\\]|\\[\u9524\u5b50\\]|\\[\u7591\u60d1\\]|\\[\u5f3a\u58ee\\]|\\[\u556a\\]|\\[\u5403\\]|\\[\u6c34\u679c\u5200\\]|\\[\u5c0f\u732a\\]|\\[\u7c91\u7c91\u541b\\]|\\[\u8d5e\\]|\\[\u8e29\\]|\\[\u7275\u624b\\]|\\[\u8036\u8036\\]|\\[\u5408\u5341\\]|\\[\u96f7\u7535\\]|\\[\u7830\\]|\\[\u56fd\u7403\\]|\\[\u6253\u7bee\u7403\\]|\\[\u8e22\u8db3\u7403\\]|\\[\u751f\u65e5\\]|\\[\u9633\u5149\\]|\\[\u98de\u543b\\]|\\[\u9c9c\u82b1\\]|\\[\u67af\u840e\\]|\\[\u6843\u5fc3\\]|\\[\u788e\u88c2\\]|\\[\u4e0b\u5348\u8336\\]|\\[\u590f\u65e5\\]|\\[\u665a\u5b89\\]|\\[\u5e72\u676f\\]|\\[:\u4f60\u597d\\]|\\[:\u518d\u89c1\\]|\\[:\u52a0\u6cb9\\]|\\[:\u5475\u5475\\]|\\[:\u5927\u54ed\\]|\\[:\u54fc\u54fc\\]|\\[:\u56f0\\]|\\[:\u64a9\\]|\\[:\u65e0\u6240\u8c13\\]|\\[:\u6211\u6655\\]|\\[:\u6bdb\u7ebf\u7403\\]|\\[:\u751f\u6c14\\]|\\[:\u76b1\u7709\\]|\\[:\u76ef\\]|\\[:\u7761\\]|\\[:\u7279\u522b\u8d5e\\]").matcher(topics)
            if (m.find()) {
                // One matching token anywhere in one span is enough to reject the whole text.
                return false
            }
        }
    }
    // Reached when the text has no span or no span contains a token.
    return true
}
