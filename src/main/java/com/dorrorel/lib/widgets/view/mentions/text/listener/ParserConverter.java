/*
 * Declares one conversion from a username and click callback into styled Spanned text.
 */
package com.dorrorel.lib.widgets.view.mentions.text.listener;

import android.text.Spanned;

import com.dorrorel.lib.widgets.view.mentions.parser.HtmlTagHandler;

public interface ParserConverter {

    Spanned convert(final CharSequence username, final HtmlTagHandler.HtmlClick userCallback);

}
