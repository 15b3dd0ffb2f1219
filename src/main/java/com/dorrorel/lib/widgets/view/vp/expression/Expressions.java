/*
 * Turns bracketed emoticon tokens such as [微笑] into inline images, both when inserting into an
 * EditText and when rendering existing text. EXPRESSION_TEXTS serves as the match regex and, split
 * on its bars, as the token table whose positions index EXPRESSION_ICONS, so the two lists must
 * keep the same order. Insertion and parsing attach a MyDynamicDrawableSpan over the token's
 * characters, so the underlying characters remain the token text while the image is drawn in their
 * place. Tokens containing a colon get four-times-larger images in the custom-insert path and when
 * parseExpressions is called with isSelf true.
 */
package com.dorrorel.lib.widgets.view.vp.expression;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dorrorel.lib.widgets.MyDynamicDrawableSpan;
import com.dorrorel.lib.widgets.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情处理工具
 */

public final class Expressions {
    // 表情正则
    public static final String EXPRESSION_TEXTS = "\\[微笑\\]|\\[撇嘴\\]|\\[色\\]|\\[得意\\]|\\[大哭\\]|\\[害羞\\]|\\[不语\\]|\\[哈欠\\]|\\[尴尬\\]|\\[愤怒\\]|\\[调皮\\]|\\[龇牙\\]|\\[惊恐\\]|\\[偷笑\\]|\\[坏笑\\]|\\[可怜\\]|\\[委屈\\]|\\[晕\\]|\\[左哼哼\\]|\\[右哼哼\\]|\\[嘘\\]|\\[吐\\]|\\[疑问\\]|\\[馋\\]|\\[奋斗\\]|\\[鼓掌\\]|\\[憨笑\\]|\\[汗\\]|\\[敲\\]|\\[亲亲\\]|\\[睡\\]|\\[再见\\]|\\[抓狂\\]|\\[咒骂\\]|\\[衰\\]|\\[示爱\\]|\\[爱心\\]|\\[心碎\\]|\\[玫瑰\\]|\\[凋谢\\]|\\[强\\]|\\[弱\\]|\\[拥抱\\]|\\[握手\\]|\\[抱拳\\]|\\[胜利\\]|\\[便便\\]|\\[菜刀\\]|\\[蛋糕\\]|\\[咖啡\\]|\\[西瓜\\]|\\[啤酒\\]|\\[篮球\\]|\\[足球\\]|\\[乒乓\\]|\\[闪电\\]|\\[太阳\\]|\\[月亮\\]|\\[炸弹\\]|\\[猪头\\]|\\[笑容\\]|\\[大笑\\]|\\[偷乐\\]|\\[鬼脸\\]|\\[色眯眯\\]|\\[拍手\\]|\\[弯弯笑\\]|\\[亲嘴\\]|\\[吐舌头\\]|\\[黑线\\]|\\[微微笑\\]|\\[美滋滋\\]|\\[傲慢\\]|\\[流泪\\]|\\[变脸\\]|\\[怒火\\]|\\[无语\\]|\\[滴汗\\]|\\[惊吓\\]|\\[憋屈\\]|\\[难受\\]|\\[左看\\]|\\[右看\\]|\\[不舒服\\]|\\[犯困\\]|\\[睡觉\\]|\\[安静\\]|\\[思考\\]|\\[闭嘴\\]|\\[啊\\]|\\[耶\\]|\\[锤子\\]|\\[疑惑\\]|\\[强壮\\]|\\[啪\\]|\\[吃\\]|\\[水果刀\\]|\\[小猪\\]|\\[粑粑君\\]|\\[赞\\]|\\[踩\\]|\\[牵手\\]|\\[耶耶\\]|\\[合十\\]|\\[雷电\\]|\\[砰\\]|\\[国球\\]|\\[打篮球\\]|\\[踢足球\\]|\\[生日\\]|\\[阳光\\]|\\[飞吻\\]|\\[鲜花\\]|\\[枯萎\\]|\\[桃心\\]|\\[碎裂\\]|\\[下午茶\\]|\\[夏日\\]|\\[晚安\\]|\\[干杯\\]|\\[:你好\\]|\\[:再见\\]|\\[:加油\\]|\\[:呵呵\\]|\\[:大哭\\]|\\[:哼哼\\]|\\[:困\\]|\\[:撩\\]|\\[:无所谓\\]|\\[:我晕\\]|\\[:毛线球\\]|\\[:生气\\]|\\[:皱眉\\]|\\[:盯\\]|\\[:睡\\]|\\[:特别赞\\]";
    // 表情资源
    public static final int[] EXPRESSION_ICONS = {
            // core expression
            R.drawable.xcar_weixiao, R.drawable.xcar_piezui, R.drawable.xcar_se,
            R.drawable.xcar_deyi, R.drawable.xcar_daku, R.drawable.xcar_haixiu, R.drawable.xcar_buyu,
            R.drawable.xcar_haqian, R.drawable.xcar_ganga, R.drawable.xcar_fennu, R.drawable.xcar_tiaopi,
            R.drawable.xcar_ciya, R.drawable.xcar_jingkong, R.drawable.xcar_touxiao, R.drawable.xcar_huaixiao,
            R.drawable.xcar_kelian, R.drawable.xcar_weiqu, R.drawable.xcar_yun, R.drawable.xcar_zuohengheng,
            R.drawable.xcar_youhengheng, R.drawable.xcar_xu, R.drawable.xcar_tu, R.drawable.xcar_yiwen,
            R.drawable.xcar_chan, R.drawable.xcar_fendou, R.drawable.xcar_guzhang, R.drawable.xcar_hanxiao,
            R.drawable.xcar_han, R.drawable.xcar_qiaoda, R.drawable.xcar_qinqin, R.drawable.xcar_shui,
            R.drawable.xcar_zaijian, R.drawable.xcar_zhuakuang, R.drawable.xcar_zhouma, R.drawable.xcar_shuai,
            R.drawable.xcar_shiai, R.drawable.xcar_aixin, R.drawable.xcar_xinsui, R.drawable.xcar_meigui,
            R.drawable.xcar_diaoxie, R.drawable.xcar_qiang, R.drawable.xcar_ruo, R.drawable.xcar_yongbao,
            R.drawable.xcar_woshou, R.drawable.xcar_baoquan, R.drawable.xcar_shengli, R.drawable.xcar_bianbian,
            R.drawable.xcar_caidao, R.drawable.xcar_dangao, R.drawable.xcar_kafei, R.drawable.xcar_xigua,
            R.drawable.xcar_pijiu, R.drawable.xcar_lanqiu, R.drawable.xcar_zuqiu, R.drawable.xcar_pingpang,
            R.drawable.xcar_shandian, R.drawable.xcar_taiyang, R.drawable.xcar_yueliang, R.drawable.xcar_zhadan,
            R.drawable.xcar_zhutou, R.drawable.xcar_xiaorong, R.drawable.xcar_daxiao, R.drawable.xcar_toule,
            R.drawable.xcar_guilian, R.drawable.xcar_semimi, R.drawable.xcar_paishou, R.drawable.xcar_wanwanxiao,
            R.drawable.xcar_qinzui, R.drawable.xcar_tushetou, R.drawable.xcar_heixian,
            R.drawable.xcar_weiweixiao, R.drawable.xcar_meizizi, R.drawable.xcar_aoman,
            R.drawable.xcar_liulei, R.drawable.xcar_bianlian, R.drawable.xcar_nuhuo, R.drawable.xcar_wuyu,
            R.drawable.xcar_dihan, R.drawable.xcar_jingxia, R.drawable.xcar_biequ, R.drawable.xcar_nanshou, R.drawable.xcar_zuokan,
            R.drawable.xcar_youkan, R.drawable.xcar_bushufu, R.drawable.xcar_fankun, R.drawable.xcar_shuijiao, R.drawable.xcar_anjing,
            R.drawable.xcar_sikao, R.drawable.xcar_bizui, R.drawable.xcar_a, R.drawable.xcar_ye, R.drawable.xcar_chuizi,
            R.drawable.xcar_yihuo, R.drawable.xcar_qiangzhuang, R.drawable.xcar_pa, R.drawable.xcar_chi,
            R.drawable.xcar_shuiguodao, R.drawable.xcar_xiaozhu, R.drawable.xcar_babajun, R.drawable.xcar_zan,
            R.drawable.xcar_cai, R.drawable.xcar_qianshou, R.drawable.xcar_yeye, R.drawable.xcar_heshi,
            R.drawable.xcar_leidian, R.drawable.xcar_peng, R.drawable.xcar_guoqiu, R.drawable.xcar_dalanqiu,
            R.drawable.xcar_tizuqiu, R.drawable.xcar_shengri, R.drawable.xcar_yangguang, R.drawable.xcar_feiwen, R.drawable.xcar_xianhua,
            R.drawable.xcar_kuwei, R.drawable.xcar_taoxin, R.drawable.xcar_suilie, R.drawable.xcar_xiawucha,
            R.drawable.xcar_xiari, R.drawable.xcar_wanan, R.drawable.xcar_ganbei,
            // self define expression
            R.drawable.phiz_luca1_nihao, R.drawable.phiz_luca2_zaijian, R.drawable.phiz_luca3_jiayou, R.drawable.phiz_luca4_hehe,
            R.drawable.phiz_luca5_daku, R.drawable.phiz_luca6_hengheng, R.drawable.phiz_luca7_kun, R.drawable.phiz_luca8_liao,
            R.drawable.phiz_luca9_wusuowei, R.drawable.phiz_luca10_woyun, R.drawable.phiz_luca11_maoxianqiu, R.drawable.phiz_luca12_shengqi,
            R.drawable.phiz_luca13_zhoumei, R.drawable.phiz_luca14_ding, R.drawable.phiz_luca15_shui, R.drawable.phiz_luca16_zan
    };

    /**
     * 插入表情图片
     *
     * @param context    上下文
     * @param editText   文本框
     * @param text       显示文本
     * @param expressionRes 显示的资源图片
     */
    public static void addExpression(Context context, EditText editText, String text, int expressionRes) {
        // The token goes in at the start of the current selection, so any selected text is kept
        // and follows the token.
        int index = editText.getSelectionStart();
        SpannableString spannableString = new SpannableString(text);
        // Width and height both come from the EditText's text size truncated to int, so the image
        // is about one line tall.
        MyDynamicDrawableSpan span = new MyDynamicDrawableSpan(context, expressionRes,
                (int) editText.getTextSize(), (int) editText.getTextSize());
        // EXCLUSIVE_EXCLUSIVE keeps characters typed directly before or after the token out of the
        // span, so they are not drawn as part of the image.
        spannableString.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = editText.getEditableText();
        editable.insert(index, spannableString);
    }
    /**
     * Same steps as addExpression but four times larger; the cast binds before the multiply, so a
     * text size of 42.5 becomes 42 and the image 168 pixels square.
     */
    public static void addCustomerExpression(Context context, EditText editText, String text, int expressionRes) {
        int index = editText.getSelectionStart();
        SpannableString spannableString = new SpannableString(text);
        MyDynamicDrawableSpan span = new MyDynamicDrawableSpan(context, expressionRes,
                (int) editText.getTextSize()*4, (int) editText.getTextSize()*4);
        spannableString.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = editText.getEditableText();
        editable.insert(index, spannableString);
    }

    /**
     * 模拟软键盘删除键
     *
     * @param editText 目标文本框
     */
    public static void backspace(EditText editText) {
        // Sends one ACTION_DOWN of KEYCODE_DEL flagged as coming from the soft keyboard, so the
        // EditText runs its usual delete handling at the cursor; no ACTION_UP is sent.
        editText.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }

    /**
     * 格式化文本，文本中的表情图片按照定义的格式使用表情图片显示
     *
     * @param context  上下文
     * @param strText  显示文本
     * @param imgSize  图片大小
     * @return spannableStr
     */
    public static CharSequence parseExpressions(Context context, CharSequence strText, int imgSize) {
        // Passes verticalAlignment 0 and isSelf false, so colon tokens are drawn at imgSize like
        // every other token.
        return parseExpressions(context, strText, imgSize, 0, false);
    }
    /**
     * Sums a size estimate from every bracketed run, not only known tokens; the lazy group stops
     * at the first closing bracket, so nested brackets are not handled as a unit.
     */
    public static int getTextOffsetSize(String text){
        Pattern pattern = Pattern.compile("\\[(.*?)\\]");
        Matcher matcher = pattern.matcher(text);
        // Starts at 1, and the final cast truncates: "[微笑][:你好]" gives 1 + 1 + 2 + 0.5 = 4.5,
        // returned as 4.
        double value = 1;
        while (matcher.find()){
            String kd = matcher.group(1);
            // Each run adds its inner length minus one, so empty brackets [] subtract 1.
            value += kd.length()-1;
            if (kd.contains(":")) {
                value += 0.5;
            }
        }
        return (int)value;
    }
    /**
     * Same as the five-argument form with verticalAlignment 0; isSelf alone decides whether colon
     * tokens are enlarged.
     */
    public static CharSequence parseExpressions(Context context, CharSequence strText, int imgSize, boolean isSelf) {
        return parseExpressions(context, strText, imgSize, 0, isSelf);
    }

    public static CharSequence parseExpressions(Context context, CharSequence strText, int imgSize, int verticalAlignment, boolean isSelf) {
        // Null input yields null, not an empty sequence.
        if (null == strText)
            return null;
        // The long alternation is compiled again on every call.
        Pattern pattern = Pattern.compile(EXPRESSION_TEXTS);
        // The builder copies strText, so spans already on a Spanned input carry over and the
        // caller's object is left unchanged.
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(strText);
        Matcher matcher = pattern.matcher(strText);
        int resId;
        // find walks the text left to right without overlaps, so each token gets at most one span.
        while (matcher.find()) {
            resId = getResIdFromText(matcher.group());
            // A token with no table entry is skipped and stays plain text.
            if (resId == -1)
                continue;
            // Only when isSelf is true do colon tokens such as [:你好] get four times imgSize; with
            // imgSize 20 that is an 80-pixel square.
            if (isSelf && matcher.group().contains(":")){
                spannableStr.setSpan(new MyDynamicDrawableSpan(context, resId, imgSize*4, imgSize*4, verticalAlignment),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableStr.setSpan(new MyDynamicDrawableSpan(context, resId, imgSize, imgSize, verticalAlignment),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Returned even when nothing matched, as a builder holding the same characters.
        return spannableStr;
    }

    /**
     * 根据表情文本获取图片资源
     *
     * @param pictureText 文本
     * @return 匹配的资源id，未匹配时返回-1
     */
    public static int getResIdFromText(String pictureText) {
        // Splitting the pattern on the escaped bar gives one escaped token per entry; the split is
        // redone on every lookup and searched linearly.
        String[] allpictureText = EXPRESSION_TEXTS.split("\\|");
        for (int i = 0; i < allpictureText.length; i++) {
            // Removing backslashes turns the escaped form \[微笑\] into [微笑], the literal text the
            // matcher returns.
            String text = allpictureText[i].replace("\\", "");
            if (pictureText.equals(text)) {
                // Position i in the token list selects icon i, so adding, removing or reordering a
                // token without the matching icon shifts every later mapping.
                return EXPRESSION_ICONS[i];
            }
        }
        // -1 means no token matched; parseExpressions checks for this value and leaves such text
        // without a span.
        return -1;
    }
}
