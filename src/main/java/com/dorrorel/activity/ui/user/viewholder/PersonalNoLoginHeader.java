/*
 * Renders the personal-centre header for the case where no one is logged in, and turns taps on its
 * four login icons into calls on a PersonalCenterAdapter.OnItemClickListener. Construction
 * inflates the item layout through PersonalHolder and binds the annotated fields with ButterKnife.
 * onBindView then recolours the views from the current theme. setClickListener can be called at
 * any time after construction; until it is, taps reach onClick but are ignored.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.adapter.PersonalCenterAdapter;
import com.dorrorel.comp.theme.ThemeUtil;

public class PersonalNoLoginHeader extends PersonalHolder {

    @BindView(com.dorrorel.lib.R.id.tv)
    TextView textView;
    @BindView(R.id.iv_xcar)
    ImageView ivXcar;
    @BindView(R.id.iv_weixin)
    ImageView ivWeiXin;
    @BindView(R.id.iv_weibo)
    ImageView ivWeiBo;
    @BindView(R.id.iv_qq)
    ImageView ivQQ;
    @BindView(R.id.v_line_left)
    View lineLeft;
    @BindView(R.id.v_line_right)
    View lineRight;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Set only through setClickListener. While it is null, onClick calls nothing.
     */
    private PersonalCenterAdapter.OnItemClickListener onItemClickListener;

    public PersonalNoLoginHeader(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_personal_no_login_header);
        ButterKnife.bind(this, itemView);
    }

    public void setClickListener(PersonalCenterAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * All four icon taps arrive here through the binding's listeners, and the method picked
     * depends on the tapped view's id. The Xcar case passes no view, while the Weibo, WeiXin and
     * QQ cases pass the tapped view on. An id outside the switch makes no call.
     */
    @OnClick({R.id.iv_xcar, R.id.iv_weibo, R.id.iv_weixin, R.id.iv_qq})
    public void onClick(View view) {
        // This enter and exit pair runs nested inside the pair the binding's listener already
        // makes around this call.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (onItemClickListener != null) {
            switch (view.getId()) {
                case R.id.iv_xcar:
                    onItemClickListener.onLoginWithXcar();
                    break;
                case R.id.iv_weibo:
                    onItemClickListener.onLoginWithWeiBo(view);
                    break;
                case R.id.iv_weixin:
                    onItemClickListener.onLoginWithWeiXin(view);
                    break;
                case R.id.iv_qq:
                    onItemClickListener.onLoginWithQQ(view);
                    break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBindView(Context context, Object data) {
        ivBg.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_background_normal, R.color.color_background_normal));
        textView.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        // Both divider lines take the secondary text colour as their background, matching the text
        // colour set on textView.
        lineRight.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        lineLeft.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        // Only the Xcar, WeiXin and Weibo icons are themed here. ivQQ keeps whatever image its
        // layout gives it.
        ivXcar.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_login_xcar_selector, R.drawable.ic_login_xcar_selector));
        ivWeiXin.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_login_weixin_selector, R.drawable.ic_login_weixin_selector));
        ivWeiBo.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_login_weibo_selector, R.drawable.ic_login_weibo_selector));
    }
}
