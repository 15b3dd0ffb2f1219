/*
 * A ParserConverter that skips parsing: it wraps the input in a SpannableString as it is and
 * ignores the click callback, so no mention spans are added.
 */
package com.dorrorel.lib.widgets.view.mentions.parser;

import android.text.SpannableString;
import android.text.Spanned;

import com.dorrorel.lib.widgets.view.mentions.text.listener.ParserConverter;

public class NoParserConverter implements ParserConverter {
    @Override
    public Spanned convert(CharSequence htmlString, HtmlTagHandler.HtmlClick htmlClick) {
        return new SpannableString(htmlString);
    }
}
