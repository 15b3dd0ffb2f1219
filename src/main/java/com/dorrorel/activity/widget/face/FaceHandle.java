/*
 * Maps face names to drawable icons and turns those names inside text into inline images. Names
 * come from the face_name string array and are paired by index with KEY_VALUE into mFaceMaps when
 * the shared instance is first requested. parseFace and addFace scan text with REGEX and cover
 * each matched name with an IconSpan, while backspace and isFaceText remove a whole name before
 * the cursor in one step. Every name REGEX can match has to be a key of mFaceMaps, since
 * getFaceResource unboxes the lookup. The grid and picker read KEY_DATA, KEY_VALUE and PAGE_SIZE
 * directly to lay out pages.
 */
package com.dorrorel.activity.widget.face;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情处理类
 */
public class FaceHandle {

    public static final String REGEX  = "\\[微笑\\]|\\[撇嘴\\]|\\[色\\]|\\[得意\\]|\\[大哭\\]|\\[害羞\\]|"
            + "\\[不语\\]|\\[哈欠\\]|\\[尴尬\\]|\\[愤怒\\]|\\[调皮\\]|\\[龇牙\\]|\\[惊恐\\]|\\[偷笑\\]|\\[坏笑\\]"
			+"|\\[可怜\\]|\\[委屈\\]|\\[晕\\]|\\[左哼哼\\]|\\[右哼哼\\]|\\[嘘\\]|\\[吐\\]|\\[疑问\\]|\\[馋\\]"
			+"|\\[奋斗\\]|\\[鼓掌\\]|\\[憨笑\\]|\\[汗\\]|\\[敲\\]|\\[亲亲\\]|\\[睡\\]|\\[再见\\]|\\[抓狂\\]"
			+"|\\[咒骂\\]|\\[衰\\]|\\[示爱\\]|\\[爱心\\]|\\[心碎\\]|\\[玫瑰\\]|\\[凋谢\\]|\\[强\\]|\\[弱\\]"
			+"|\\[拥抱\\]|\\[握手\\]|\\[抱拳\\]|\\[胜利\\]|\\[便便\\]|\\[菜刀\\]|\\[蛋糕\\]|\\[咖啡\\]|\\[西瓜\\]"
			+"|\\[啤酒\\]|\\[篮球\\]|\\[足球\\]|\\[乒乓\\]|\\[闪电\\]|\\[太阳\\]|\\[月亮\\]|\\[炸弹\\]|\\[猪头\\]";

    private static      FaceHandle mFaceHandle;
    /**
     * Read from application resources when the class first loads, so the application context must
     * already be available before any use of this class.
     */
    public static final String[]   KEY_DATA = MyApplication.getContext().getResources().getStringArray(R.array.face_name);


    /**
     * Entry i is the icon for the face named KEY_DATA[i]; the pairing is purely by position, so
     * both arrays must list faces in the same order.
     */
    public static final int[]      KEY_VALUE = {
            R.drawable.weixiao,  	//[微笑]
            R.drawable.piezui,  	//[撇嘴]
            R.drawable.se,  			//[色]
            R.drawable.deyi,  		//[得意]
            R.drawable.daku,		//[大哭]
            R.drawable.haixiu, 		//[害羞]
            R.drawable.buyu,			//[不语]
            R.drawable.haqian,		//[哈欠]
            R.drawable.ganga, 		//[尴尬]
            R.drawable.fennu, 		//[愤怒]
            R.drawable.tiaopi,		//[调皮]
            R.drawable.ciya,		//[龇牙]
            R.drawable.jingkong,	//[惊恐]
            R.drawable.touxiao,		//[偷笑]
            R.drawable.huaixiao,	//[坏笑]
            R.drawable.kelian, 		//[可怜]
            R.drawable.weiqu, 		//[委屈]
            R.drawable.yun, 		//[晕]
            R.drawable.zuohengheng,	//[左哼哼]
            R.drawable.youhengheng, //[右哼哼]
            R.drawable.xu, 			//[嘘]
            R.drawable.tu, 			//[吐]
            R.drawable.yiwen,		//[疑问]
            R.drawable.chan,		//[馋]
            R.drawable.fendou, 		//[奋斗]
            R.drawable.guzhang,		//[鼓掌]
            R.drawable.hanxiao,		//[憨笑]
            R.drawable.han, 			//[汗]
            R.drawable.qiaoda,		//[敲]
            R.drawable.qinqin, 		//[亲亲]
            R.drawable.shui, 		//[睡]
            R.drawable.zaijian, 	//[再见]
            R.drawable.zhuakuang, 	//[抓狂]
            R.drawable.zhouma,		//[咒骂]
            R.drawable.shuai, 		//[衰]
            R.drawable.shiai,		//[示爱]
            R.drawable.aixin, 		//[爱心]
            R.drawable.xinsui,		//[心碎]
            R.drawable.meigui, 		//[玫瑰]
            R.drawable.diaoxie, 	//[凋谢]
            R.drawable.qiang,	 	//[强]
            R.drawable.ruo, 		//[弱]
            R.drawable.yongbao, 	//[拥抱]
            R.drawable.woshou,	 	//[握手]
            R.drawable.baoquan, 	//[抱拳]
            R.drawable.shengli, 	//[胜利]
            R.drawable.bianbian, 	//[便便]
            R.drawable.caidao, 		//[菜刀]
			R.drawable.dangao, 		//[蛋糕]
			R.drawable.kafei, 		//[咖啡]
			R.drawable.xigua, 		//[西瓜]
			R.drawable.pijiu, 		//[啤酒]
			R.drawable.lanqiu, 		//[篮球]
			R.drawable.zuqiu, 		//[足球]
			R.drawable.pingpang, 	//[乒乓]
			R.drawable.shandian, 	//[闪电]
			R.drawable.taiyang, 	//[太阳]
			R.drawable.yueliang, 	//[月亮]
			R.drawable.zhadan,		//[炸弹]
			R.drawable.zhutou 		//[猪头]
    };

    /**
     * Cells per grid page: 27 faces plus the delete cell, which fills four rows of seven.
     */
    public static final int PAGE_SIZE = 28;

    private Map<String, Integer> mFaceMaps;

    /**
     * Creates the instance lazily on first call and returns the same one afterwards.
     */
    public static FaceHandle getInstance() {
        if (null == mFaceHandle) {
            mFaceHandle = new FaceHandle();
        }
        return mFaceHandle;
    }

    public FaceHandle() {
        init();
    }

    /**
     * Requires KEY_DATA to be no longer than KEY_VALUE, otherwise the index lookup throws; a
     * duplicate name keeps the icon of its later position.
     */
    private void init() {
        mFaceMaps = new HashMap<>();
        for (int i = 0; i < KEY_DATA.length; i++) {
            mFaceMaps.put(KEY_DATA[i], KEY_VALUE[i]);
        }
    }

    /**
     * An unknown name gets null from the map, and unboxing it throws NullPointerException, so
     * callers must pass a known face name.
     */
    public int getFaceResource(String str) {
        return mFaceMaps.get(str);
    }

    public int getTotalFace() {
        return mFaceMaps.size();
    }

    /**
     * Returns -1 for any index past the last icon; a negative index is not checked.
     */
    public int getIconResource(int i) {
        return i > KEY_VALUE.length - 1 ? -1 : KEY_VALUE[i];
    }

    public int getIconResourceByKey(int i) {
        return mFaceMaps.get(KEY_DATA[i]);
    }

    /**
     * 添加表情
     */
    public void addFace(Context context, EditText editText, String str) {
        // The whole string is inserted at the cursor as one span, but only if it contains a face
        // name; otherwise nothing is inserted. With several names the icon of the last one covers
        // the entire string.
        if (TextUtils.isEmpty(str))
            return;
        int selectPosition = editText.getSelectionStart();
        SpannableString spannableString = new SpannableString(str);
        int resId = parseText(str);
        if (resId >= 0) {
            IconSpan imageSpan = new IconSpan(context, resId, (int)
                    context.getResources().getDimensionPixelSize(R.dimen.comment_face_size),
                    (int) context.getResources().getDimensionPixelSize(R.dimen.comment_face_size));
            spannableString.setSpan(imageSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.getEditableText().insert(selectPosition, spannableString);
        }
    }

    /**
     * 退格
     *
     * @param editText
     */
    public void backspace(EditText editText) {
        // Deletes a complete face name before the cursor as a unit; only when there is none is a
        // single delete key-down sent, so the EditText removes one character as if typed.
        boolean isDeleted = isFaceText(editText);
        if (!isDeleted) {
            KeyEvent keyCodeDown = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            editText.dispatchKeyEvent(keyCodeDown);
        }
    }

    public boolean isFaceText(EditText editText) {
        String text = editText.getText().toString();
        int selectPosition = editText.getSelectionStart();
        // Finds the nearest "[" before the cursor; for example text "ab[x]" with the cursor at 5
        // gives 2, the char before the cursor is "]", and "[x]" is deleted only if it is a face
        // name.
        int lastPosition = text.substring(0, selectPosition).lastIndexOf("[");
        boolean isDeleted = false;
        if (selectPosition > 0 && lastPosition != -1 && text.substring(selectPosition - 1, selectPosition).equalsIgnoreCase("]")) {
            text = text.substring(lastPosition, selectPosition);
            if (checkText(text)) {
                editText.getEditableText().delete(lastPosition, selectPosition);
                isDeleted = true;
            }
        }
        return isDeleted;
    }

    /**
     * 按正则表达式来匹配,返回最后一个匹配到的表情资源
     *
     * @param str
     * @return
     */
    public int parseText(CharSequence str) {
        // REGEX is compiled again on every call; the loop keeps overwriting resId, so the result
        // is the icon of the last match, or -1 when nothing matches.
        Pattern patten = Pattern.compile(REGEX);
        Matcher matcher = patten.matcher(str);
        int resId = -1;
        while (matcher.find()) {
            // 获取匹配到的具体字符
            String key = matcher.group();
            resId = getFaceResource(key);
        }
        return resId;
    }

    /**
     * 判断字符串是否为表情
     *
     * @param str
     * @return
     */
    public boolean checkText(CharSequence str) {
        boolean mark = false;
        // Only an exact match against a face name counts; partial or differently bracketed text
        // returns false.
        for (int i = 0; i < KEY_DATA.length; i++) {
            if (str.equals(KEY_DATA[i])) {
                mark = true;
                return mark;
            }
        }
        return mark;
    }

    /**
     * 将文本中的表情替换为图片
     */
    public CharSequence parseFace(Context context, CharSequence str) {
        // The original text stays in the builder and every matched name is covered by an image
        // span, so copying the text still yields the names.
        Pattern patten = Pattern.compile(REGEX);
        //将表情等信息设置到builder中
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        Matcher matcher = patten.matcher(str);
        //将str中符合规则的表情用提供的图片替换
        int start;
        int resId;
        while (matcher.find()) {
            start = matcher.start();
            int end = matcher.end();
            String key = matcher.group();
            resId = getFaceResource(key);
            // Only positive resource ids get a span; a matched name is otherwise left as plain
            // text.
            if (resId > 0) {
                builder.setSpan(new IconSpan(context, resId, (int)
                                context.getResources().getDimensionPixelSize(R.dimen.comment_face_size),
                        (int) context.getResources().getDimensionPixelSize(R.dimen.comment_face_size)), start, end, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

}
