/*
 * A clickable span that forwards clicks to an optional listener and draws light-blue text with no
 * underline, on a dark grey background while pressed and a transparent one otherwise.
 */
package com.dorrorel.lib.widgets.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ShowAllSpan extends ClickableSpan {

    private Context context;
    private OnAllSpanClickListener clickListener;
    /**
     * Changed only through setPressed; the new value takes effect on the next redraw.
     */
    private boolean isPressed = false;//是否点击

    public ShowAllSpan(Context c,OnAllSpanClickListener clickListener){
        super();
        this.context = c;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A null listener makes the click do nothing beyond the instrumentation calls.
        if(clickListener != null){
            clickListener.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setPressed(boolean isPressed) {
        this.isPressed = isPressed;
    }

    /**
     * The superclass is not called, so ClickableSpan's default link styling is never applied.
     * Colours are read from resources on every draw.
     */
    @Override
    public void updateDrawState(TextPaint ds) {

        if(isPressed){
            ds.bgColor = context.getResources().getColor(android.R.color.darker_gray);
        }else{
            ds.bgColor = context.getResources().getColor(android.R.color.transparent);
        }


        //字体颜色
        ds.setColor(context.getResources().getColor(android.R.color.holo_blue_light));
        //不显示下划线
        ds.setUnderlineText(false);
    }

    /**
     * 点击事件接口
     */
    public interface OnAllSpanClickListener{

        /**
         * 点击
         */
        public void onClick(View v);

    }

}
