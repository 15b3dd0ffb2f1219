/*
 * Custom FrameLayout that inflates layout_xbb_hot_topic_view into itself and exposes one image
 * slot, imv_head, whose picture Fresco's SimpleDraweeView loads from a URI string. Every
 * constructor runs init, so the view works whether it is built in code or from XML.
 */
package com.dorrorel.holder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.holder.R;

public class XBBHotTopicView extends FrameLayout {
    private SimpleDraweeView mImvHead;

    public XBBHotTopicView(Context context) {
        super(context);
        init(context);
    }

    public XBBHotTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XBBHotTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public XBBHotTopicView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    private void init(Context context) {
        // With attachToRoot set to true, the inflated children are added directly under this view.
        LayoutInflater.from(context).inflate(R.layout.layout_xbb_hot_topic_view, this, true);
        mImvHead = findViewById(R.id.imv_head);
    }

    public void setUri(String uri){
        // Guards against a layout without imv_head, where findViewById returns null.
        if (mImvHead != null) {
            mImvHead.setImageURI(uri);
        }
    }

}
