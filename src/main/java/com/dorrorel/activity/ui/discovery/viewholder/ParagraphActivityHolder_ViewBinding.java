/*
 * Connects ParagraphActivityHolder's view fields to the views of an inflated row and later
 * releases them. The constructor looks up each id in the source view and casts the view to the
 * field's type; Utils.findRequiredViewAsType fails with a message naming the field when the view
 * is missing or has another type. unbind clears every field and the stored target, so a second
 * call throws.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText;

                /**
                 * Holds the target only from construction until unbind.
                 */
                public class ParagraphActivityHolder_ViewBinding implements Unbinder {
                    private ParagraphActivityHolder target;

                    /**
                     * The source must contain all fourteen ids. The lookups do not depend on each
                     * other, so their order does not matter.
                     */
                    public ParagraphActivityHolder_ViewBinding(ParagraphActivityHolder target, View source) {
                        this.target = target;

                        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_activity_type, "field 'mTvType'", TextView.class);
                        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_address, "field 'mTvAddress'", TextView.class);
                        target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.eet_activity_detail_address, "field 'mEtDetailAddress'", ExpressionEditText.class);
                        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.activity_start_time, "field 'mTvStartTime'", TextView.class);
                        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.activity_end_time, "field 'mTvEndTime'", TextView.class);
                        target.mTvEnrollEndTime = Utils.findRequiredViewAsType(source, R.id.activity_enroll_end_time, "field 'mTvEnrollEndTime'", TextView.class);
                        target.mEtCost = Utils.findRequiredViewAsType(source, R.id.eet_activity_cost, "field 'mEtCost'", ExpressionEditText.class);
                        target.mEtCount = Utils.findRequiredViewAsType(source, R.id.eet_activity_count, "field 'mEtCount'", ExpressionEditText.class);
                        target.mDeleteButton = Utils.findRequiredViewAsType(source, R.id.fl_delete, "field 'mDeleteButton'", FrameLayout.class);
                        target.mLayoutNumLimit = Utils.findRequiredViewAsType(source, R.id.ll_num_limit, "field 'mLayoutNumLimit'", LinearLayout.class);
                        target.mTvNumLimit = Utils.findRequiredViewAsType(source, R.id.tv_num_limit, "field 'mTvNumLimit'", TextView.class);
                        target.mRgNumLimit = Utils.findRequiredViewAsType(source, R.id.rg_num_limit, "field 'mRgNumLimit'", RadioGroup.class);
                        target.mRbNumLimit = Utils.findRequiredViewAsType(source, R.id.rb_num_limit, "field 'mRbNumLimit'", RadioButton.class);
                        target.mRbNumNoLimit = Utils.findRequiredViewAsType(source, R.id.rb_num_no_limit, "field 'mRbNumNoLimit'", RadioButton.class);
                    }

                    @Override
                    public void unbind() {
                        ParagraphActivityHolder target = this.target;
                        // Clearing the target first makes unbind work only once; nulling the
                        // fields then drops the holder's references to the row's views.
                        if (target == null) throw new IllegalStateException("Bindings already cleared.");
                        this.target = null;

                        target.mTvType = null;
                        target.mTvAddress = null;
                        target.mEtDetailAddress = null;
                        target.mTvStartTime = null;
                        target.mTvEndTime = null;
                        target.mTvEnrollEndTime = null;
                        target.mEtCost = null;
                        target.mEtCount = null;
                        target.mDeleteButton = null;
                        target.mLayoutNumLimit = null;
                        target.mTvNumLimit = null;
                        target.mRgNumLimit = null;
                        target.mRbNumLimit = null;
                        target.mRbNumNoLimit = null;
                    }
                }
