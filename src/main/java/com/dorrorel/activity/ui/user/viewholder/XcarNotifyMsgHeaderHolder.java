/*
 * Binds a notification into a header row: a fixed system logo, an unread badge, name, time and
 * content, an optional picture, and a list of link rows built at bind time. The adapter may call
 * setListener, then calls onBindView for each item it shows. The picture and every link row report
 * taps through that one listener, passing a link string. Taps are dropped while no listener is
 * set.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.adapter.XcarNotifyAdapter;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.XcarNotify;
import com.dorrorel.data.entity.XcarNotifyLink;

import java.util.List;

public class XcarNotifyMsgHeaderHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<XcarNotify> {

    /**
     * Link row text size, applied in sp units.
     */
    private static final int LINK_TEXT_SIZE = 16;
    /**
     * Gap above each link row, in dp, converted to pixels with dip2px at bind time.
     */
    private static final int LINK_TEXT_MARGIN_TOP = 6;

    @BindView(com.dorrorel.comp.geo.R.id.sdv_user)
    SimpleDraweeView mSdvIcon;
    @BindView(R.id.view_badge)
    View mViewBadge;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView mTvName;
    @BindView(com.dorrorel.comp.db.R.id.tv_time)
    TextView mTvTime;
    @BindView(com.dorrorel.data.R.id.tv_content)
    TextView mTvContent;
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(R.id.ll_link)
    LinearLayout mLink;
    /**
     * Receives picture and link taps; while null, those taps do nothing.
     */
    private XcarNotifyAdapter.OnParseClickListener listener;

    public XcarNotifyMsgHeaderHolder(Context context, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed so the XML layout params resolve against it.
        super(LayoutInflater.from(context).inflate(R.layout.item_xcar_notify_header, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void setListener(XcarNotifyAdapter.OnParseClickListener listener) {
        this.listener = listener;
    }

    /**
     * The badge is set to shown or gone on every bind, so a reused row never keeps the previous
     * item's badge.
     */
    @Override
    public void onBindView(Context context, XcarNotify data) {
        mSdvIcon.setImageURI(FrescoUtil.uri(R.drawable.ic_sys_msg_logo));
        if (data.isShowBadge()) {
            mViewBadge.setVisibility(View.VISIBLE);
        } else {
            mViewBadge.setVisibility(View.GONE);
        }
        mTvName.setText(data.getUsername());
        mTvTime.setText(data.getTime());
        mTvContent.setText(data.getContent());

        // With no picture URL the image view is hidden; otherwise it carries the picture link as
        // its tag and loads the picture.
        if (TextUtil.isEmpty(data.getPic())) {
            mSdv.setVisibility(View.GONE);
        } else {
            mSdv.setTag(data.getPicLink());
            mSdv.setImageURI(data.getPic());
            mSdv.setVisibility(View.VISIBLE);
        }
        // Set on every bind and reading the item captured here, so a reused view reports the newly
        // bound item's picture link.
        mSdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onLinkClick(v, data.getPicLink());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Holders are reused, so rows left from the previous item are cleared; without this, links
        // would pile up across binds.
        mLink.removeAllViews();
        List<XcarNotifyLink> links = data.getLinks();
        // One params object is shared by all link rows: full width, wrapped height and the same
        // top margin.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, UIUtils.dip2px(context, LINK_TEXT_MARGIN_TOP), 0, 0);

        // A null or empty link list leaves the container empty.
        if (links != null && links.size() > 0) {
            for (final XcarNotifyLink l : links) {
                TextView tv = new TextView(context);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, LINK_TEXT_SIZE);
                tv.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                tv.setText(l.getText());
                tv.setTag(l.getLink());

                // Each listener captures its own entry l, so tapping the second row reports the
                // second link.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (listener != null) {
                            listener.onLinkClick(v, l.getLink());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                tv.setLayoutParams(textParams);
                mLink.addView(tv);
            }
        }
    }
}
