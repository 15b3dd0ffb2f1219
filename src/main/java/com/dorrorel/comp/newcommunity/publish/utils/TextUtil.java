/*
 * Gathers text helpers for composing posts. Most public methods forward unchanged to Kotlin
 * extension functions, while the rest work locally. highlightKeywords finds every case-insensitive
 * occurrence of each keyword through checkPointStrPosition, stores the offsets with the keyword
 * length in a StringChangeColorHolder, and passes the holders to changeStrPositionColor to build
 * coloured spans. The three topic checks share the reluctant #...# pattern: checkTopicsLength
 * limits each tagged segment to 22 characters, checkTopicsEmoji rejects a segment that contains a
 * bracketed face token from a fixed list, and checkIsTopic combines the two. TextUtil holds no
 * state.
 */
package com.dorrorel.comp.newcommunity.publish.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;

import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发帖中文本处理工具类
 */
public class TextUtil {

    /**
     * 过期，
     * {@see{@link com.dorrorel.basic.ext.ContextExtensionKt#clip}}
     */
    @Deprecated
    public static void clip(Context context, CharSequence label, CharSequence text) {
        ContextExtensionKt.clip(context, label, text);
    }

    /**
     * 过期，
     * {@see{@link com.dorrorel.basic.ext.TextExtensionKt#trim}}
     */
    @Deprecated
    public static CharSequence trim(CharSequence chatSequence) {
        return TextExtensionKt.trim(chatSequence);
    }

    /**
     * 过期，
     * {@see{@link com.dorrorel.basic.ext.TextExtensionKt#isEmpty}}
     */
    @Deprecated
    public static boolean isEmpty(CharSequence chatSequence) {
        // The topic checks below call this method for their empty-input shortcut, so its behaviour
        // decides when they return early.
        return TextExtensionKt.isEmpty(chatSequence);
    }

    /**
     * 过期，
     * {@see{@link com.dorrorel.basic.ext.TextExtensionKt#isStrictEmpty}}
     */
    @Deprecated
    public static boolean isStrictEmpty(CharSequence chatSequence) {
        return TextExtensionKt.isStrictEmpty(chatSequence);
    }

    /**
     * 过期，
     * {@see{@link com.dorrorel.basic.ext.TextExtensionKt#containsChinese}}
     */
    @Deprecated
    public static boolean containsChinese(CharSequence temp) {
        return TextExtensionKt.containsChinese(temp);
    }

    /**
     * 过期，
     * {@see{@link com.dorrorel.basic.ext.TextExtensionKt#containsKeyword}}
     */
    @Deprecated
    public static boolean contains(CharSequence input, CharSequence keyword) {
        return TextExtensionKt.containsKeyword(input, keyword);
    }

    /**
     * 过期，
     * {@see{@link com.dorrorel.basic.ext.TextExtensionKt#containsBlankLines}}
     */
    @Deprecated
    public static boolean containsBlankLines(CharSequence temp) {
        return TextExtensionKt.containsBlankLines(temp);
    }

    /**
     * {@see{@link com.dorrorel.basic.ext.TextExtensionKt#removeBlankLines}}
     */
    public static String removeBlankLines(CharSequence temp) {
        // removeBlankLines and decode are the only forwarders here that are not marked deprecated.
        return TextExtensionKt.removeBlankLines(temp);
    }

    /**
     * 过期，
     * {@see{@link com.dorrorel.basic.ext.TextExtensionKt#convertLineBreakerToHtml}}
     */
    @Deprecated
    public static CharSequence convertLineBreakerToHtml(CharSequence str) {
        return TextExtensionKt.convertLineBreakerToHtml(str);
    }

    /**
     * 过期，
     * {@see{@link com.dorrorel.basic.ext.TextExtensionKt#convertLineBreakerToJava}}
     */
    @Deprecated
    public static CharSequence convertLineBreakerToJava(CharSequence str) {
        return TextExtensionKt.convertLineBreakerToJava(str);
    }

    /**
     * 过期，
     * {@see{@link com.dorrorel.basic.ext.TextExtensionKt#fromHtml}}
     */
    @Deprecated
    public static Spanned fromHtml(String html) {
        return TextExtensionKt.fromHtml(html);
    }

    /**
     * 过期，
     * {@see{@link com.dorrorel.basic.ext.TextExtensionKt#convert2Link}}
     */
    @Deprecated
    public static String convertToLink(String source, String colorStr) {
        return TextExtensionKt.convert2Link(source, colorStr);
    }

    /**
     * 过期，
     * {@see{@link com.dorrorel.basic.ext.TextExtensionKt#encode}}
     */
    @Deprecated
    public static String encode(String src) {
        return TextExtensionKt.encode(src);
    }

    /**
     * {@see{@link com.dorrorel.basic.ext.TextExtensionKt#decode}}
     */
    public static String decode(String src) {
        return TextExtensionKt.decode(src);
    }

    /**
     * 高亮关键词
     */
    public static SpannableString highlightKeywords(String str, String[] keywords, int color) {

        // With no keywords, the text comes back as a span that has no colouring.
        if (null == keywords || keywords.length == 0) {
            return new SpannableString(str);
        }

        // The search runs on a lowercased copy while the spans go onto the original str, so
        // matching ignores case. str must be non-null here.
        String temp = str.toLowerCase();
        List<StringChangeColorHolder> list = new ArrayList<>(keywords.length);
        for (String target : keywords) {
            // A null entry in keywords throws here. The span length is the length of the
            // lowercased keyword.
            target = target.toLowerCase();
            Integer[] startPositions = checkPointStrPosition(temp, target);
            // For "Hello hello" and keyword "HELLO", the holder gets offsets [0, 6] and length 5.
            StringChangeColorHolder holder = new StringChangeColorHolder(startPositions, target.length());
            list.add(holder);
        }

        // A holder with no offsets adds no span.
        return changeStrPositionColor(str, list, color);
    }


    /**
     * 描述：校验选题标签长度
     * 超过22个字符则不能输入
     *
     * @param input 输入的字符串
     */
    public static boolean checkTopicsLength(String input) {
        // Empty or null input passes.
        if (isEmpty(input)) return true;
        //找到出现井号的地方，判断匹配到的字符长度
        Pattern pattern = Pattern.compile("#.*?#", Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(input);
        // The reluctant match pairs hashes left to right, so "#ab# x #cd#" yields "#ab#" and then
        // "#cd#". The length counts both hashes, so at most 20 characters fit between them. A lone
        // "#" matches nothing.
        while (matcher.find()) {
            if (matcher.group() != null && matcher.group().length() > 22) {
                return false;
            }
        }
        return true;
    }

    /**
     * 描述：校验选题输入规范，长度、表情
     *
     * @param topic 输入的字符串
     */
    public static boolean checkIsTopic(String topic) {
        // Empty input counts as a valid topic, but non-empty text with no #...# segment returns
        // false.
        if (isEmpty(topic)) return true;
        //找到出现井号的地方，判断匹配到的字符长度
        Pattern pattern = Pattern.compile("#.*?#", Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(topic);
        while (matcher.find()) {
            String matchStr = matcher.group();
            // The emoji check runs on the whole topic, not on matchStr. The method returns true at
            // the first segment of 22 characters or fewer, provided no segment anywhere contains a
            // face token.
            if (matchStr != null && matchStr.length() <= 22 && checkTopicsEmoji(topic)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 描述：校验标签内不包含表情
     *
     * @param input 输入的字符串
     */
    public static boolean checkTopicsEmoji(String input) {
        if (isEmpty(input)) return true;
        //找到出现井号的地方
        Pattern pattern = Pattern.compile("#.*?#", Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(input);
        // Each #...# segment is checked in order, and the method returns false at the first
        // segment containing a token.
        while (matcher.find()) {
            if (matcher.group() != null) {
                //找到井号在描述里面字符，后，匹配其中的表情
                String face1 = "\\[\u5fae\u7b11\\]|\\[\u6487\u5634\\]|\\[\u8272\\]|\\[\u5f97\u610f\\]|\\[\u5927\u54ed\\]|\\[\u5bb3\u7f9e\\]|\\[\u4e0d\u8bed\\]|\\[\u54c8\u6b20\\]|\\[\u5c34\u5c2c\\]|\\[\u6124\u6012\\]|\\[\u8c03\u76ae\\]|\\[\u9f87\u7259\\]|\\[\u60ca\u6050\\]|\\[\u5077\u7b11\\]|\\[\u574f\u7b11\\]|\\[\u53ef\u601c\\]|\\[\u59d4\u5c48\\]|\\[\u6655\\]|\\[\u5de6\u54fc\u54fc\\]|\\[\u53f3\u54fc\u54fc\\]|\\[\u5618\\]|\\[\u5410\\]|\\[\u7591\u95ee\\]|\\[\u998b\\]|\\[\u594b\u6597\\]|\\[\u9f13\u638c\\]|\\[\u61a8\u7b11\\]|\\[\u6c57\\]|\\[\u6572\\]|\\[\u4eb2\u4eb2\\]|\\[\u7761\\]|\\[\u518d\u89c1\\]|\\[\u6293\u72c2\\]|\\[\u5492\u9a82\\]|\\[\u8870\\]|\\[\u793a\u7231\\]|\\[\u7231\u5fc3\\]|\\[\u5fc3\u788e\\]|\\[\u73ab\u7470\\]|\\[\u51cb\u8c22\\]|\\[\u5f3a\\]|\\[\u5f31\\]|\\[\u62e5\u62b1\\]|\\[\u63e1\u624b\\]|\\[\u62b1\u62f3\\]|\\[\u80dc\u5229\\]|\\[\u4fbf\u4fbf\\]|\\[\u83dc\u5200\\]|\\[\u86cb\u7cd5\\]|\\[\u5496\u5561\\]|\\[\u897f\u74dc\\]|\\[\u5564\u9152\\]|\\[\u7bee\u7403\\]|\\[\u8db3\u7403\\]|\\[\u4e52\u4e53\\]|\\[\u95ea\u7535\\]|\\[\u592a\u9633\\]|\\[\u6708\u4eae\\]|\\[\u70b8\u5f39\\]|\\[\u732a\u5934\\]|\\[\u7b11\u5bb9\\]|\\[\u5927\u7b11\\]|\\[\u5077\u4e50\\]|\\[\u9b3c\u8138\\]|\\[\u8272\u772f\u772f\\]|\\[\u62cd\u624b\\]|\\[\u5f2f\u5f2f\u7b11\\]|\\[\u4eb2\u5634\\]|\\[\u5410\u820c\u5934\\]|\\[\u9ed1\u7ebf\\]|\\[\u5fae\u5fae\u7b11\\]|\\[\u7f8e\u6ecb\u6ecb\\]|\\[\u50b2\u6162\\]|\\[\u6d41\u6cea\\]|\\[\u53d8\u8138\\]|\\[\u6012\u706b\\]|\\[\u65e0\u8bed\\]|\\[\u6ef4\u6c57\\]|\\[\u60ca\u5413\\]|\\[\u618b\u5c48\\]|\\[\u96be\u53d7\\]|\\[\u5de6\u770b\\]|\\[\u53f3\u770b\\]|\\[\u4e0d\u8212\u670d\\]|\\[\u72af\u56f0\\]|\\[\u7761\u89c9\\]|\\[\u5b89\u9759\\]|\\[\u601d\u8003\\]|\\[\u95ed\u5634\\]|\\[\u554a\\]|\\[\u8036\\]|\\[\u9524\u5b50\\]|\\[\u7591\u60d1\\]|\\[\u5f3a\u58ee\\]|\\[\u556a\\]|\\[\u5403\\]|\\[\u6c34\u679c\u5200\\]|\\[\u5c0f\u732a\\]|\\[\u7c91\u7c91\u541b\\]|\\[\u8d5e\\]|\\[\u8e29\\]|\\[\u7275\u624b\\]|\\[\u8036\u8036\\]|\\[\u5408\u5341\\]|\\[\u96f7\u7535\\]|\\[\u7830\\]|\\[\u56fd\u7403\\]|\\[\u6253\u7bee\u7403\\]|\\[\u8e22\u8db3\u7403\\]|\\[\u751f\u65e5\\]|\\[\u9633\u5149\\]|\\[\u98de\u543b\\]|\\[\u9c9c\u82b1\\]|\\[\u67af\u840e\\]|\\[\u6843\u5fc3\\]|\\[\u788e\u88c2\\]|\\[\u4e0b\u5348\u8336\\]|\\[\u590f\u65e5\\]|\\[\u665a\u5b89\\]|\\[\u5e72\u676f\\]|\\[:\u4f60\u597d\\]|\\[:\u518d\u89c1\\]|\\[:\u52a0\u6cb9\\]|\\[:\u5475\u5475\\]|\\[:\u5927\u54ed\\]|\\[:\u54fc\u54fc\\]|\\[:\u56f0\\]|\\[:\u64a9\\]|\\[:\u65e0\u6240\u8c13\\]|\\[:\u6211\u6655\\]|\\[:\u6bdb\u7ebf\u7403\\]|\\[:\u751f\u6c14\\]|\\[:\u76b1\u7709\\]|\\[:\u76ef\\]|\\[:\u7761\\]|\\[:\u7279\u522b\u8d5e\\]";
                // The alternation is compiled again for every segment. Each option is a literal
                // bracketed token, with the brackets escaped.
                Pattern p = Pattern.compile(face1);
                Matcher m = p.matcher(matcher.group());
                // find() matches anywhere inside the segment, hashes included, so a single token
                // is enough to reject the input.
                if (m.find()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 查找出字符串在目标中字符串开始出现的坐标集合
     *
     * @param str    目标字符串
     * @param target 寻找的字符串
     * @return 起始坐标集合
     */
    private static Integer[] checkPointStrPosition(String str, String target) {
        int startIndex = 0;
        List<Integer> list = new ArrayList<>();
        //空关键词会一直命中位置0
        if (target.isEmpty()) {
            return new Integer[0];
        }
        // Worked example: str "abab" with target "ab" finds offset 0 and adds 0. The remainder
        // "ab" with startIndex 2 then adds 2, and the empty remainder ends the loop, giving [0,
        // 2].
        int offsetIndex = str.indexOf(target);
        while (-1 != offsetIndex) {
            list.add(startIndex + offsetIndex);
            // The search restarts after the whole match, so occurrences never overlap: "aaaa" with
            // target "aa" gives [0, 2], not [0, 1, 2].
            str = str.substring(offsetIndex + target.length());
            // startIndex keeps the offsets relative to the original string even though str is cut
            // down on each pass.
            startIndex += offsetIndex + target.length();
            offsetIndex = str.indexOf(target);
        }
        return list.toArray(new Integer[list.size()]);
    }


    private static Integer[] checkTopicPointStrPosition(String str, String target, int index) {
        List<Integer> list = new ArrayList<>();
        int startIndex = index;
        int offsetIndex = str.indexOf(target);
        if (!isEmpty(target) && target.length() > 2 && target.length() <= 22) {
            list.add(startIndex + offsetIndex);
        }
        return list.toArray(new Integer[list.size()]);
    }


    /**
     * 根据规则，修改字符坐标字符色彩
     *
     * @param str      目标字符
     * @param holders  规则列表
     * @param newColor 新颜色
     */
    private static SpannableString changeStrPositionColor(String str, List<StringChangeColorHolder> holders, int newColor) {
        // Each start offset gets its own ForegroundColorSpan instance.
        SpannableString span = new SpannableString(str);
        for (StringChangeColorHolder holder : holders) {
            Integer[] startPositions = holder.startPosition;
            int length = holder.positionStrLength;
            for (Integer position : startPositions) {
                // SPAN_EXCLUSIVE_INCLUSIVE extends the colour to text inserted at the end of a
                // span but not at its start.
                span.setSpan(new ForegroundColorSpan(newColor), position, position + length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return span;
    }

    public static SpannableString createIndentedText(String text, int marginFirstLetter, int marginRestLetter) {
        SpannableString ss = new SpannableString(text);
        LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(marginFirstLetter, marginRestLetter);
        // The margins apply across the whole text: the first line of each paragraph is indented by
        // marginFirstLetter and later lines by marginRestLetter. A null text throws.
        ss.setSpan(span, 0, text.length(), 0);
        return ss;
    }

    public static int convertToInt(String str) {
        try {
            // Null, blank or non-numeric input, or a value outside the int range, returns -1,
            // which matches the result of parsing "-1".
            return Integer.parseInt(str);
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * 过期，
     * {@see{@link com.dorrorel.basic.ext.TextExtensionKt#calculateExceedPosition}}
     */
    @Deprecated
    public static int calculateExceedPosition(String text, int max) {
        return TextExtensionKt.calculateExceedPosition(text, max);
    }

    /**
     * 过期，
     * {@see{@link com.dorrorel.basic.ext.TextExtensionKt#calculatePlaces}}
     */
    @Deprecated
    public static int calculatePlaces(String text) {
        return TextExtensionKt.calculatePlaces(text);
    }

    /**
     * Pairs the start offsets of one keyword with that keyword's length, which applies to every
     * offset in the array.
     */
    private static class StringChangeColorHolder {
        //起始坐标集合
        public final Integer[] startPosition;
        //指定字符的长度
        public final int positionStrLength;

        public StringChangeColorHolder(Integer[] startPosition, int positionStrLength) {
            this.startPosition = startPosition;
            this.positionStrLength = positionStrLength;
        }
    }

}
