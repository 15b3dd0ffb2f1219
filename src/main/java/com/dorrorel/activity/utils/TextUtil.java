/*
 * Exposes text helpers under this package by extending the other TextUtil and adding thin wrappers
 * for clipboard copy, Chinese-character checks and turning plain text into HTML-ready text.
 */
package com.dorrorel.activity.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorrorel.basic.ext.TextExtensionKt;

/**
 * 旧包名下的文本工具，方法见 com.dorrorel.activity.util.TextUtil
 */
public class TextUtil extends com.dorrorel.activity.util.TextUtil {

    /**
     * 复制到剪贴板
     */
    public static void copy(@NonNull Context context, @NonNull CharSequence label, @NonNull CharSequence text) {
        clip(context, label, text);
    }

    public static boolean isChinese(char c) {
        return TextExtensionKt.isChinese(c);
    }

    /**
     * 普通文本转成可放进 Html.fromHtml 的文本：转义特殊字符，换行转成 <br>
     */
    public static String convertToHtmlText(String src) {
        if (src == null) {
            return "";
        }
        // Escaping runs before the line-break conversion so the markup added for line breaks is
        // not itself escaped.
        return convertLineBreakerToHtml(TextUtils.htmlEncode(src)).toString();
    }
}
