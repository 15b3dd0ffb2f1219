/*
 * Turns the first URL-like match in a string into an HTML anchor with a fixed label.
 */
package com.dorrorel.lib.widgets.view.mentions.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkUtil {

    private static final Pattern URL_PATTERN = Pattern.compile("((ftp|ftps):)?([a-zA-Z0-9-]+\\.){1,5}(hk|tw)(((\\w|-)+(\\.([a-zA-Z]+))?)+)?()?(\\??([.%:a-zA-Z0-9_-]+=[#.%:a-zA-Z0-9_-]+(&amp;)?)+)?");

    public static String replaceUrl(final String editStr){
        Matcher m = URL_PATTERN.matcher(editStr);
        if(m.find()) {
            final String url = m.group();
            // String.replace swaps every occurrence of the matched text, not just the span of the
            // first match.
            return editStr.replace(url, "<a href='"+url+"'>🔗网页链接</a>");
        }else{
            return editStr;
        }
    }
}
