package com.dorrorel.lib.widgets.view.mentions.parser;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.dorrorel.lib.widgets.view.mentions.text.listener.ParserConverter;
import com.dorrorel.lib.widgets.view.mentions.utils.LinkUtil;

/**
 * 主要用来解析输入框中的at信息。
 */
public class Parser implements ParserConverter {

    /**
     * Converts the html input string given to a Spanned, turning the
     * user and tag elements into clickable mention spans.
     *
     * @param htmlString the html string to be parsed
     * @param htmlClick  callback for clicks on the mentions
     * @return string with parsed mentions
     */
    @Override
    public Spanned convert(CharSequence htmlString, HtmlTagHandler.HtmlClick htmlClick) {
        // Null or empty input yields an empty span without parsing.
        if (TextUtils.isEmpty(htmlString)) {
            return new SpannableString("");
        }

        // URLs are replaced first. Newlines then become <br/> because Html.fromHtml treats raw
        // newlines as plain whitespace.
        return Html.fromHtml(LinkUtil.replaceUrl(htmlString.toString()).replace("\n", "<br/>"), null, new HtmlTagHandler(htmlClick));
    }
}
