/*
 * Turns Chinese text into pinyin, either as lowercase initials or as full syllables without tones,
 * for use as search or sort keys. Both public methods first look the whole string up in a small
 * table of place names. The table fixes characters with more than one reading, since only the
 * first reading pinyin4j returns is used. When nothing matches, each character above 128 is
 * converted on its own, other characters pass through as they are, and characters with no pinyin
 * are dropped.
 */
package com.dorrorel.activity.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtils {

    /**
     * Each row is {Chinese name, full pinyin, initials}. A row applies only when the whole input
     * equals its name, so "六安市" does not match "六安".
     */
    private static final String[][] EXTRA_FULL_SPELL = {
            {"六安", "luan", "la"},
            {"蚌埠", "bengbu", "bb"},
            {"重庆", "chongqing", "cq"},
            {"厦门", "xiamen", "xm"},
            {"那曲", "naqu", "nq"},
            {"喀什", "kashi", "ks"},
            {"成都", "chengdu", "cd"},
            {"昌都", "changdu", "cd"},
            {"长沙", "changsha", "cs"},
            {"长春", "changchun", "cc"},
            {"长治", "changzhi", "cz"}
    };

    // 根据中文汉字得到首字母
    public static String getFirstSpell(String chinese) {
        String extraSpell = extraFirstSpell(chinese);
        if (!TextUtil.isEmpty(extraSpell)) {
            return extraSpell;
        }
        StringBuilder pybf = new StringBuilder();
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char anArr : arr) {
            // Characters 128 and below (ASCII) are copied as they are. Any other character that
            // pinyin4j cannot map returns null and is skipped.
            if (anArr > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(anArr, defaultFormat);
                    if (temp != null) {
                        pybf.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(anArr);
            }
        }
        // \W removes everything outside [A-Za-z0-9_], spaces included, so "北京 A-1" gives "bjA1";
        // the trim after that has nothing left to remove.
        return pybf.toString().replaceAll("\\W", "").trim();
    }

    // 根据中文汉字得到全拼
    public static String getFullSpell(String chinese) {
        String fullSpell = extraFullSpell(chinese);
        if (!TextUtil.isEmpty(fullSpell)) {
            return fullSpell;
        }
        StringBuilder pybf = new StringBuilder();
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char anArr : arr) {
            if (anArr > 128) {
                try {
                    String[] forAppend = PinyinHelper.toHanyuPinyinStringArray(anArr, defaultFormat);
                    if (forAppend != null) {
                        // With the default pinyin4j output, ü is written as "u:", and the full
                        // spelling keeps ASCII spaces and punctuation, since nothing is stripped
                        // here.
                        pybf.append(forAppend[0]);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(anArr);
            }
        }
        return pybf.toString();
    }

    private static String extraFullSpell(String chinese) {
        String fullSpell = null;
        // The loop does not stop at a match, so the last matching row wins. The result is null
        // when no row matches, and the caller then falls back to pinyin4j.
        for (String[] values : EXTRA_FULL_SPELL) {
            String chineseName = values[0];
            if (chineseName.equalsIgnoreCase(chinese)) {
                fullSpell = values[1];
            }
        }
        return fullSpell;
    }

    private static String extraFirstSpell(String chinese) {
        String firstSpell = null;
        for (String[] values : EXTRA_FULL_SPELL) {
            String chineseName = values[0];
            // Column 2 holds the initials; the lookup is the same as in extraFullSpell, so the two
            // always agree on which rows apply.
            if (chineseName.equalsIgnoreCase(chinese)) {
                firstSpell = values[2];
            }
        }
        return firstSpell;
    }
}
