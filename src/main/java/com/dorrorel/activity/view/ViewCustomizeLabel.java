/*
 * Hosts a paged list of labels: a ViewPager shows the items through a ViewCustomizeLabelAdapter,
 * and a ViewPagerIndicator next to it appears only for longer lists. Construction inflates the
 * layout and binds the pager and indicator fields. setData then swaps in the new list and a fresh
 * adapter, and resizes the indicator and pager to match. Both resizing methods read the labelItems
 * field, so they reflect whatever list setData last stored.
 */
package com.dorrorel.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.data.entity.FixedPosListItem;
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator;

import java.util.List;

public class ViewCustomizeLabel extends RelativeLayout {

    public static final String KEY_SHOW_TIP = "customize_label_show_tip";

    @BindView(R.id.vpi_label)
    public ViewPagerIndicator mVpiLabel;
    @BindView(R.id.vp_label)
    public ViewPager mVpLabel;

    /**
     * May be null. Both the indicator and height logic treat null the same as a short list.
     */
    public List<FixedPosListItem> labelItems;
    public ViewCustomizeLabelAdapter adapter;

    public ViewCustomizeLabel(Context context) {
        super(context);
        initView();
    }

    public ViewCustomizeLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewCustomizeLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from all three constructors. Binding must come after inflate, since it looks the
     * pager and indicator up by id among the children that inflate just attached.
     */
    public final void initView() {
        inflate(getContext(), R.layout.view_cutomize_label, this);
        ButterKnife.bind(this, this);
    }

    public final void adjustLabelHeight() {
        ViewGroup.LayoutParams layoutParams = mVpLabel.getLayoutParams();
        // The full height is 144dp, halved to 72dp when there are no items or at most five. For
        // example, five items give 72dp and six give 144dp.
        int height = DimenExtensionKt.dp2px(144);
        if (labelItems == null || labelItems.size() <= 5) {
            height = height / 2;
        }
        layoutParams.height = height;
        // Setting the params back requests a new layout; only changing the height field would not
        // resize the pager.
        mVpLabel.setLayoutParams(layoutParams);
    }

    public final void updateIndicator() {
        // Strictly more than ten items shows the indicator and attaches it to the pager, so eleven
        // shows it and ten hides it. GONE also frees the space the indicator took.
        if (labelItems != null && labelItems.size() > 10) {
            mVpiLabel.setVisibility(VISIBLE);
            mVpiLabel.setViewPager(mVpLabel);
        } else {
            mVpiLabel.setVisibility(GONE);
        }
    }

    /**
     * Each call builds a new adapter rather than updating the old one. The listener is handed to
     * that adapter, and the indicator and height are recalculated from the new list.
     */
    public void setData(List<FixedPosListItem> labelItems, LabelClickListener listener) {
        this.labelItems = labelItems;

        adapter = new ViewCustomizeLabelAdapter(getContext(), this.labelItems);
        adapter.setLabelClickListener(listener);
        mVpLabel.setAdapter(adapter);
        updateIndicator();
        adjustLabelHeight();
    }

    /**
     * Set on the adapter through setData, with the tapped item, its view and its position.
     */
    public interface LabelClickListener {
        void onLabelClick(FixedPosListItem item, View view, int position);
    }
}
