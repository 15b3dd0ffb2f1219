/*
 * Provides static text helpers. The first block forwards each call to Kotlin extension functions,
 * and most of those methods are marked deprecated. The rest builds spans (keyword coloring,
 * hanging indents, enlarged amounts) and checks #…# topic segments for length and sticker tokens.
 * Keyword coloring runs in three steps: highlightKeywords lowercases the text and each keyword,
 * checkPointStrPosition finds every start index, and changeStrPositionColor puts a color span over
 * each match.
 */
package com.dorrorel.activity.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

    /* -----------------------------Below delegate to the Kotlin extensions-----------------------------*/
    @Deprecated
    public static void clip(@NonNull final Context context,
                            @NonNull final CharSequence label,
                            @NonNull final CharSequence text) {
        // Each method in this block forwards its arguments unchanged to the Kotlin extension of
        // the same or a similar name and returns its result.
        ContextExtensionKt.clip(context,label,text);
    }

    @NonNull
    @Deprecated
    public static CharSequence trim(@Nullable CharSequence charSequence) {
        return TextExtensionKt.trim(charSequence);
    }

    @Deprecated
    public static boolean isEmpty(@Nullable CharSequence charSequence) {
        return TextExtensionKt.isEmpty(charSequence);
    }

    @Deprecated
    public static boolean isStrictEmpty(@Nullable CharSequence charSequence) {
        return TextExtensionKt.isStrictEmpty(charSequence);
    }

    @Deprecated
    public static boolean containsChinese(@NonNull CharSequence charSequence) {
        return TextExtensionKt.containsChinese(charSequence);
    }

    @Deprecated
    public static boolean contains(@NonNull CharSequence src, @NonNull CharSequence des) {
        return TextExtensionKt.containsKeyword(src, des);
    }

    @Deprecated
    public static boolean containsBlankLines(@NonNull CharSequence charSequence) {
        return TextExtensionKt.containsBlankLines(charSequence);
    }

    @NonNull
    public static String removeBlankLines(@NonNull CharSequence charSequence) {
        return TextExtensionKt.removeBlankLines(charSequence);
    }

    @Deprecated
    public static CharSequence convertLineBreakerToHtml(@NonNull CharSequence src) {
        return TextExtensionKt.convertLineBreakerToHtml(src);
    }

    @NonNull
    @Deprecated
    public static CharSequence convertLineBreakerToJava(@NonNull CharSequence src) {
        return TextExtensionKt.convertLineBreakerToJava(src);
    }

    @Deprecated
    public static Spanned fromHtml(@Nullable String src) {
        return TextExtensionKt.fromHtml(src);
    }

    @NonNull
    @Deprecated
    public static String convertToLink(@NonNull String src, @NonNull String url) {
        return TextExtensionKt.convert2Link(src, url);
    }

    @NonNull
    @Deprecated
    public static String encode(@NonNull String src) {
        return TextExtensionKt.encode(src);
    }

    @NonNull
    public static String decode(@NonNull String src) {
        // decode is not deprecated, and PayUtil calls it on weixin URLs.
        return TextExtensionKt.decode(src);
    }

    @Deprecated
    public static int calculatePlaces(String src) {
        return TextExtensionKt.calculatePlaces(src);
    }

    @Deprecated
    public static int calculateExceedPosition(String src, int maxCount) {
        return TextExtensionKt.calculateExceedPosition(src, maxCount);
    }

    /* -----------------------------Above delegate to the Kotlin extensions-----------------------------*/


    public static SpannableString highlightKeywords(String originalString, String[] keywords, int color) {

        // originalString must be non-null. With no keywords, it is wrapped without any span.
        if (keywords == null || keywords.length == 0) {
            return new SpannableString(originalString);
        }

        // Lowercased copies of the text and the keywords make matching case-insensitive, and the
        // indexes found in the copy are applied to the original text.
        String lowerString = originalString.toLowerCase();

        List<StringChangeColorHolder> holders = new ArrayList<>(keywords.length);

        for (String keyword : keywords) {
            keyword = keyword.toLowerCase();
            // Each keyword must be non-null. Empty keywords are skipped, since indexOf would keep
            // returning 0 and the search loop would never advance.
            if (keyword.isEmpty()) {
                continue;
            }
            Integer[] startPosition = checkPointStrPosition(lowerString, keyword);
            holders.add(new StringChangeColorHolder(startPosition, keyword.length()));
        }

        return changeStrPositionColor(originalString, holders, color);
    }


    /**
     * Returns false when any #…# segment is longer than 22 characters, counting both hashes, and
     * returns true otherwise, including for empty input. The lazy pattern pairs hashes in order:
     * in "#a#b#c#" it matches "#a#" and "#c#", because the first match consumes the middle hash.
     */
    public static boolean checkTopicsLength(String str) {
        if (isEmpty(str)) return true;

        Pattern pattern = Pattern.compile("#.*?#", Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            String mgr = matcher.group();
            if (mgr != null && mgr.length() > 22) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when some #…# segment has at most 22 characters and checkTopicsEmoji accepts
     * the whole input, and also for empty input. Text with no #…# segment gives false.
     */
    public static boolean checkIsTopic(String str) {
        if (TextExtensionKt.isEmpty(str)) return true;

        Pattern pattern = Pattern.compile("#.*?#", Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            String mgr = matcher.group();
            if (mgr != null && mgr.length() <= 22 && TextUtil.checkTopicsEmoji(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false as soon as any #…# segment contains one of the bracketed sticker tokens listed
     * in the inner pattern. Returns true otherwise, including for empty input.
     */
    public static boolean checkTopicsEmoji(String str){
        if (isEmpty(str)) return true;
        Pattern pattern = Pattern.compile("#.*?#", Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(str);

        while (matcher.find()) {
            String mgr = matcher.group();
            if(mgr != null){
                Pattern pattern1 = Pattern.compile("\\[微笑\\]|\\[撇嘴\\]|\\[色\\]|\\[得意\\]|\\[大哭\\]|\\[害羞\\]|\\[不语\\]|\\[哈欠\\]|\\[尴尬\\]|\\[愤怒\\]|\\[调皮\\]|\\[龇牙\\]|\\[惊恐\\]|\\[偷笑\\]|\\[坏笑\\]|\\[可怜\\]|\\[委屈\\]|\\[晕\\]|\\[左哼哼\\]|\\[右哼哼\\]|\\[嘘\\]|\\[吐\\]|\\[疑问\\]|\\[饿\\]|\\[奋斗\\]|\\[鼓掌\\]|\\[憨笑\\]|\\[汗\\]|\\[敲\\]|\\[亲亲\\]|\\[睡\\]|\\[再见\\]|\\[抓狂\\]|\\[咒骂\\]|\\[衰\\]|\\[示爱\\]|\\[爱心\\]|\\[心碎\\]|\\[玫瑰\\]|\\[凋谢\\]|\\[强\\]|\\[弱\\]|\\[拥抱\\]|\\[握手\\]|\\[抱拳\\]|\\[胜利\\]|\\[便便\\]|\\[菜刀\\]|\\[蛋糕\\]|\\[咖啡\\]|\\[西瓜\\]|\\[啤酒\\]|\\[篮球\\]|\\[足球\\]|\\[乒乓\\]|\\[闪电\\]|\\[太阳\\]|\\[月亮\\]|\\[炸弹\\]|\\[猪头\\]|\\[笑容\\]|\\[大笑\\]|\\[偷乐\\]|\\[鬼脸\\]|\\[色眯眯\\]|\\[拍手\\]|\\[弯弯笑\\]|\\[亲嘴\\]|\\[吐舌头\\]|\\[黑线\\]|\\[微微笑\\]|\\[美滋滋\\]|\\[傲慢\\]|\\[流泪\\]|\\[变脸\\]|\\[怒火\\]|\\[无语\\]|\\[滴汗\\]|\\[惊吓\\]|\\[憋屈\\]|\\[难受\\]|\\[左看\\]|\\[右看\\]|\\[不舒服\\]|\\[犯困\\]|\\[睡觉\\]|\\[安静\\]|\\[思考\\]|\\[闭嘴\\]|\\[啊\\]|\\[耶\\]|\\[锤子\\]|\\[疑惑\\]|\\[强壮\\]|\\[啪\\]|\\[吃\\]|\\[水果刀\\]|\\[小猪\\]|\\[粑粑君\\]|\\[赞\\]|\\[踩\\]|\\[牵手\\]|\\[耶耶\\]|\\[合十\\]|\\[雷电\\]|\\[砸\\]|\\[国球\\]|\\[打篮球\\]|\\[踢足球\\]|\\[生日\\]|\\[阳光\\]|\\[飞吻\\]|\\[鲜花\\]|\\[枯萎\\]|\\[桃心\\]|\\[碎裂\\]|\\[下午茶\\]|\\[夏日\\]|\\[晚安\\]|\\[干杯\\]|\\[:你好\\]|\\[:再见\\]|\\[:加油\\]|\\[:呵呵\\]|\\[:大哭\\]|\\[:哼哼\\]|\\[:困\\]|\\[:撩\\]|\\[:无所谓\\]|\\[:我晕\\]|\\[:毛线球\\]|\\[:生气\\]|\\[:皱眉\\]|\\[:盯\\]|\\[:睡\\]|\\[:特别赞\\]");
                Matcher matcher1 = pattern1.matcher(mgr);
                if (matcher1.find()){// [微笑]
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Collects every non-overlapping start index of keyword by cutting the text after each match
     * and adding the cut length back. Example: for text "abcab" and keyword "ab", index 0 gives 0,
     * the rest "cab" yields index 1, and 2 + 1 = 3, so the result is [0, 3]. The keyword must be
     * non-empty, or the loop never ends.
     */
    private static Integer[] checkPointStrPosition(String originalString, String keyword) {

        List<Integer> list = new ArrayList<>();

        int index = originalString.indexOf(keyword);
        int position = 0;

        while (-1 != index) {
            position = position + index;
            list.add(position);

            originalString = originalString.substring(index + keyword.length());
            position = position + keyword.length();

            index = originalString.indexOf(keyword);
        }

        return list.toArray(new Integer[list.size()]);
    }

    private static Integer[] checkTopicPointStrPosition(String originalString, String keyword,int total) {

        List<Integer> list = new ArrayList<>();

        int index = originalString.indexOf(keyword);
        int position = 0;

        if(!isEmpty(keyword) && keyword.length() > 2 && keyword.length() <= 22){
            position = total + index;
            list.add(position);
        }
        return list.toArray(new Integer[list.size()]);
    }




    /**
     * Each match gets its own ForegroundColorSpan over [start, start + keyword length). With
     * EXCLUSIVE_INCLUSIVE, text inserted at a span's end takes the color too, and matches of
     * different keywords may overlap.
     */
    private static SpannableString changeStrPositionColor(String originalString, List<StringChangeColorHolder> holders, int color) {

        SpannableString spannableString = new SpannableString(originalString);

        for (StringChangeColorHolder item : holders) {
            Integer[] startPosition = item.startPosition;
            int positionStrLength = item.positionStrLength;

            for (Integer currentStartPosition : startPosition) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                int start = currentStartPosition;
                int end = currentStartPosition + positionStrLength;
                spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

        }

        return spannableString;
    }

    /**
     * Holds the start indexes of one keyword together with that keyword's length.
     */
    private static class StringChangeColorHolder {
        public final Integer[] startPosition;
        public final int positionStrLength;

        public StringChangeColorHolder(Integer[] startPosition, int positionStrLength) {
            this.startPosition = startPosition;
            this.positionStrLength = positionStrLength;
        }
    }

    /**
     * Puts a LeadingMarginSpan over the whole text: the first line of each paragraph is indented
     * by marginFirstLine pixels and the following lines by marginNextLines.
     */
    public static SpannableString createIndentedText(String tag, int marginFirstLine, int marginNextLines) {

        SpannableString result = new SpannableString(tag);
        LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(marginFirstLine, marginNextLines);
        result.setSpan(span, 0, tag.length(), 0);
        return result;
    }

    /**
     * Returns -1 for null or unparsable input, so a real value of -1 can't be told apart from a
     * failure.
     */
    public static int convertToInt(String string) {
        int result = -1;
        try {
            result = Integer.parseInt(string);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns an empty string when value is null, empty or has no dot. Otherwise the characters
     * from index 1 up to the last dot are set to 16dip: for "$12.50", "12" is enlarged while the
     * first character and ".50" keep their size.
     */
    public static SpannableString amountOf(String value) {
        if (value == null || value.length() <= 0 || !value.contains(".")) {
            return new SpannableString("");
        }

        SpannableString spannableString = new SpannableString(value);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(span, 1, spannableString.toString().lastIndexOf("."), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
