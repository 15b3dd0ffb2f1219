/*
 * Handles user and tag elements for Html.fromHtml, turning their text into clickable, coloured,
 * non-underlined spans. An opening element reads id and name from the map
 * HtmlParserUtil.parseStart returns and marks the current end of output with a zero-length TagBean
 * span. The closing element takes the last TagBean, removes it and spans from its start to the end
 * of output, or to a trimmed end, with a ClickableSpan and a ForegroundColorSpan. A click parses
 * the id and calls callBack, or shows a toast when the id or callback is missing.
 */
package com.dorrorel.lib.widgets.view.mentions.parser;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.widgets.view.mentions.utils.HtmlParserUtil;

import java.util.Map;
import java.util.regex.Pattern;

import org.xml.sax.XMLReader;

//例如：<user id="1"><name>用户名称</name></user>
//例如：<tag id="1"><name>圈子名称</name></tag>
public class HtmlTagHandler implements Html.TagHandler {

    private static final String USER = "user";
    private static final String TAG = "tag";
    private static final String ID = "id";
    public static final String NAME = "name";
    /**
     * Static, so each new handler replaces it, and spans made by any handler call the most
     * recently set callback when clicked.
     */
    public static HtmlClick callBack;

    public HtmlTagHandler(HtmlClick htmlClick) {
        callBack = htmlClick;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Tag names are matched ignoring case; other unknown tags are left untouched.
        if ((tag.toLowerCase().equals(TAG)) || (tag.toLowerCase().equals(USER))) {
            if (opening) {
                Map<String, String> map = HtmlParserUtil.parseStart(tag, output, xmlReader);

                String id = map.get(ID);
                String name = map.get(NAME);

                // The zero-length span only records where this element's text starts; endTag reads
                // its start and removes it.
                output.setSpan(new TagBean(name, id), output.length(), output.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                endTag(tag, output, xmlReader);
            }
        }
    }


    /**
     * Returns the span that getSpans lists last, or null when there is none.
     */
    private Object getLast(Spanned text, Class kind) {
        Object spans[] = text.getSpans(0, text.length(), kind);

        if (spans.length == 0) {
            return null;
        } else {
            return spans[spans.length - 1];
        }
    }


    private void endTag(String tag, Editable output, XMLReader xmlReader) {
        int len = output.length();
        Object lastTag = getLast(output, TagBean.class);
        int where = output.getSpanStart(lastTag);
        output.removeSpan(lastTag);//移除标签
        final TagBean t = (TagBean) lastTag;
        //文本以名称开头时，可点击范围截止到名称最后一次出现之后的剩余文本之前
        if (output.subSequence(0, 1).toString().equals("@") || (output.subSequence(0, 1).toString().equals("#") && !output.subSequence(output.length() - 1, output.length()).toString().equals("#"))) {
            // If the output begins with the name, the span end is pulled back by the length of the
            // text after the name's last occurrence. Example: output "@Ann hi" (length 7) with
            // name "@Ann" splits into "" and " hi", so len becomes 4.
            if (null != t && output.subSequence(0, t.getName().length()).toString().equals(t.getName())) {
                String[] s = output.toString().split(Pattern.quote(t.getName()));
                if (s.length > 0)
                    len = len - s[s.length - 1].length();
            }
        }
        //解析成可点击的文本
        if (where != len) {
            if (lastTag == null)
                return;
            try {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        if (widget instanceof TextView) {
                            ((TextView) widget).setHighlightColor(Color.TRANSPARENT); // prevent TextView change background when highlight
                        }
                        Integer id = null;
                        try {
                            // A non-numeric id leaves id null, which leads to the toast branch
                            // below.
                            id = Integer.valueOf(t.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (null != id && null != callBack) {
                            // A name that begins and ends with "#" is a topic and goes to
                            // setOnTopicClick; any other name goes to setOnClick.
                            if (t.getName().substring(0, 1).equals("#") && t.getName().substring(t.getName().length() - 1).equals("#"))
                                callBack.setOnTopicClick(id);
                            else
                                callBack.setOnClick(id);
                            // Each branch closes the instrumentation entry opened at the top of
                            // onClick.
                            NBSActionInstrumentation.onClickEventExit();
                        } else {
                            Toast.makeText(widget.getContext(), "用户异常", Toast.LENGTH_SHORT).show();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }
                };
                // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the
                // clickable area.
                output.setSpan(clickableSpan, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //设置着色
                output.setSpan(new ForegroundColorSpan(Color.parseColor("#2EBF96")), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**********************************
     * 点击事件回调
     ****************************/
    public interface HtmlClick {
        //圈子
        void setOnTopicClick(int topicId);

        //用户
        void setOnClick(int uid);
    }

}
