/*
 * Shows one activity paragraph of the post editor as a list row, with its category, region, detail
 * address, start, end and enrollment-end times, cost, participant count and a count limit.
 * onBindView copies the Paragraph's fields into the views and registers this holder as the
 * listener on each of them. Later edits go the other way: text changes are written into the
 * paragraph returned by the UI helper's adapter through getActivityParagraph, not into the data
 * object passed to onBindView. Fields chosen from a picker (type, address, times, limit) are
 * handed to the ParagraphsEditorUIHelper, and chosen values come back through updateAddress,
 * updateType and updateNumLimit. The UI helper and the adapter helper must be injected before
 * binding, because onBindView calls mUIHelper and mHelper without null checks.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.interactor.DraggableWordsCountChangeListener;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsAdapterHelper;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorAdapterHelperInjector;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorUIHelper;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsShadowHelper;
import com.dorrorel.activity.ui.pub.util.TimeUtils;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText;

            /**
             * Row holder that implements the binder, the helper-injection, click, text, focus and
             * radio callbacks itself, so one instance is the listener for all of its views.
             */
            public class ParagraphActivityHolder extends ParagraphsViewHolder implements RecyclerHolderBinder<Paragraph>,
                    ParagraphsEditorAdapterHelperInjector, View.OnClickListener, ExpressionEditText.TextWatcher,
                    ParagraphsShadowHelper, ExpressionEditText.FocusChangeListener, RadioGroup.OnCheckedChangeListener {

                // Words-count keys reported to the words listener
                private static final int WORDS_KEY_DETAIL_ADDRESS = 10020;
                /**
                 * Each key tells the words listener which field a reported length belongs to; the
                 * text-change and focus callbacks for a field use the same key.
                 */
                private static final int WORDS_KEY_COST = 10006;
                private static final int WORDS_KEY_COUNT = 10005;

                /**
                 * The view fields below are filled by ParagraphActivityHolder_ViewBinding from the
                 * inflated row.
                 */
                @BindView(R.id.fl_delete)
                FrameLayout mDeleteButton;
                @BindView(R.id.eet_activity_cost)
                ExpressionEditText mEtCost;
                @BindView(R.id.eet_activity_count)
                ExpressionEditText mEtCount;
                @BindView(R.id.eet_activity_detail_address)
                ExpressionEditText mEtDetailAddress;
                /**
                 * Adapter-level helper, injected through setDraggableEditorAdapterHelper;
                 * onBindView asks it whether this row is being dragged.
                 */
                private ParagraphsAdapterHelper mHelper;
                @BindView(R.id.ll_num_limit)
                LinearLayout mLayoutNumLimit;
                @BindView(R.id.rb_num_limit)
                RadioButton mRbNumLimit;
                @BindView(R.id.rb_num_no_limit)
                RadioButton mRbNumNoLimit;
                @BindView(R.id.rg_num_limit)
                RadioGroup mRgNumLimit;
                @BindView(R.id.tv_activity_address)
                TextView mTvAddress;
                @BindView(R.id.activity_end_time)
                TextView mTvEndTime;
                @BindView(R.id.activity_enroll_end_time)
                TextView mTvEnrollEndTime;
                @BindView(R.id.tv_num_limit)
                TextView mTvNumLimit;
                @BindView(R.id.activity_start_time)
                TextView mTvStartTime;
                @BindView(R.id.tv_activity_type)
                TextView mTvType;
                /**
                 * Screen-level helper that opens the pickers and supplies the adapter whose
                 * activity paragraph receives edits; most handlers do nothing while it or its
                 * adapter is null.
                 */
                private ParagraphsEditorUIHelper mUIHelper;
                /**
                 * Receives field lengths keyed by the WORDS_KEY constants; it must be set before a
                 * focused field changes text, since the text-change handler calls it without a
                 * null check.
                 */
                private DraggableWordsCountChangeListener mWordsListener;
                /**
                 * Delete clicks are ignored until setDeleteClickEnabled(true) is called.
                 */
                private boolean deleteClickable = false;
                /**
                 * Whether checking the limited button should open the limit picker. It starts
                 * true, is cleared when a stored limit is bound or the picker has opened, and is
                 * set again by choosing no limit.
                 */
                private boolean numLimitNeedAutoPop = true;

                /**
                 * Inflates the row without attaching it; the parent supplies the context and
                 * layout params.
                 */
                public ParagraphActivityHolder(ViewGroup parent) {
                    super(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_publish_editor_activity, parent, false));
                }

                @Override
                public void onBindView(Context context, final Paragraph data) {
                    mTvType.setOnClickListener(this);
                    mTvAddress.setOnClickListener(this);
                    mTvStartTime.setOnClickListener(this);
                    mTvEndTime.setOnClickListener(this);
                    mTvEnrollEndTime.setOnClickListener(this);
                    mEtDetailAddress.addTextWatcher(this);
                    mEtDetailAddress.addFocusChangeListener(this);
                    mEtCost.addTextWatcher(this);
                    mEtCost.addFocusChangeListener(this);
                    mEtCount.addTextWatcher(this);
                    mEtCount.addFocusChangeListener(this);
                    mDeleteButton.setOnClickListener(this);
                    mRgNumLimit.setOnCheckedChangeListener(this);
                    mLayoutNumLimit.setOnClickListener(this);

                    if (!data.getCategoryName().isEmpty()) {
                        mTvType.setText(data.getCategoryName());
                    } else {
                        mTvType.setText("");
                    }
                    // Region text is blank when both parts are empty and a single name when
                    // province and city are equal, e.g. "X" and "X" shows "X"; otherwise the two
                    // are joined with no separator, e.g. "A" and "B" gives "AB".
                    if (data.getProvince().isEmpty() && data.getCity().isEmpty()) {
                        mTvAddress.setText("");
                    } else {
                        if (data.getProvince().equals(data.getCity())) {
                            if (data.getProvince().isEmpty()) {
                                mTvAddress.setText(data.getProvince());
                            } else {
                                mTvAddress.setText(data.getCity());
                            }
                        } else {
                            mTvAddress.setText(data.getProvince() + data.getCity());
                        }
                    }
                    if (!data.getActivityAddress().isEmpty()) {
                        mEtDetailAddress.setText(data.getActivityAddress());
                    } else {
                        mEtDetailAddress.setText("");
                    }
                    // A time is formatted as yyyy-MM-dd HH:mm only when it is positive; zero or a
                    // negative value means unset and shows blank.
                    if (data.getStartTime() > 0) {
                        mTvStartTime.setText(TimeUtils.timeFormat(data.getStartTime(), "yyyy-MM-dd HH:mm"));
                    } else {
                        mTvStartTime.setText("");
                    }
                    if (data.getEndTime() > 0) {
                        mTvEndTime.setText(TimeUtils.timeFormat(data.getEndTime(), "yyyy-MM-dd HH:mm"));
                    } else {
                        mTvEndTime.setText("");
                    }
                    if (data.getActExpiration() > 0) {
                        mTvEnrollEndTime.setText(TimeUtils.timeFormat(data.getActExpiration(), "yyyy-MM-dd HH:mm"));
                    } else {
                        mTvEnrollEndTime.setText("");
                    }
                    // Zero price and zero number show an empty field rather than "0".
                    if (data.getPrice() > 0) {
                        mEtCost.setText(String.valueOf(data.getPrice()));
                    } else {
                        mEtCost.setText("");
                    }
                    if (data.getNumber() > 0) {
                        mEtCount.setText(String.valueOf(data.getNumber()));
                    } else {
                        mEtCount.setText("");
                    }
                    // Draft type 3 hides the delete button.
                    if (mUIHelper.getDraft().getType() == 3) {
                        mDeleteButton.setVisibility(View.GONE);
                    }

                    // A row that is being dragged collapses to zero height; any other row wraps
                    // its content.
                    if (mHelper.isDragging(this)) {
                        setDragging(context, data);
                    } else {
                        setNormal(context, data);
                    }
                    // Checking a button fires onCheckedChanged when it changes the group's
                    // selection. With a stored limit the auto-pop flag is cleared first, so that
                    // callback shows the limit without opening the picker; with none, the no-limit
                    // callback hides the limit row.
                    if (data.getNumLimit() > 0) {
                        numLimitNeedAutoPop = false;
                        mRbNumLimit.setChecked(true);
                        mTvNumLimit.setText(String.valueOf(data.getNumLimit()));
                    } else {
                        mRbNumNoLimit.setChecked(true);
                    }
                }

                @Override
                public void setNormal(Context context, Paragraph data) {
                    // The height is written only when it differs, because setLayoutParams requests
                    // a new layout.
                    ViewGroup.LayoutParams lp = itemView.getLayoutParams();

                    if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        itemView.setLayoutParams(lp);
                    }
                }

                @Override
                public void setDragging(Context context, Paragraph data) {
                    // Zero height hides the row in place while it keeps its position in the list.
                    ViewGroup.LayoutParams lp = itemView.getLayoutParams();

                    if (lp.height != 0) {
                        lp.height = 0;
                        itemView.setLayoutParams(lp);
                    }
                }

                @Override
                public void setDraggableEditorAdapterHelper(ParagraphsAdapterHelper helper) {
                    mHelper = helper;
                }

                public void setParagraphsEditorUIHelper(ParagraphsEditorUIHelper paragraphsEditorUIHelper) {
                    mUIHelper = paragraphsEditorUIHelper;
                }

                @Override
                public void setDraggableEditorWordsCountListener(DraggableWordsCountChangeListener draggableWordsCountChangeListener) {
                    mWordsListener = draggableWordsCountChangeListener;
                }

                @Override
                public void onClick(View v) {
                    // The instrumentation enter and exit calls bracket all click handling, so an
                    // early return between them would skip the exit call.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Dispatch by view id. Picker fields do nothing without the UI helper, and
                    // each time field passes its own TextView to the time picker.
                    int i = v.getId();
                    if (i == R.id.tv_activity_type) {
                        if (mUIHelper != null)
                            mUIHelper.activityTypeSelect();
                    } else if (i == R.id.tv_activity_address) {
                        if (mUIHelper != null)
                            mUIHelper.activityAddressSelect();
                    } else if (i == R.id.activity_start_time) {
                        if (mUIHelper != null)
                            mUIHelper.activityTimeSelect(mTvStartTime);
                    } else if (i == R.id.activity_end_time) {
                        if (mUIHelper != null)
                            mUIHelper.activityTimeSelect(mTvEndTime);
                    } else if (i == R.id.activity_enroll_end_time) {
                        if (mUIHelper != null)
                            mUIHelper.activityTimeSelect(mTvEnrollEndTime);
                    } else if (i == R.id.fl_delete) {
                        if (deleteClickable)
                            deleteActivity();
                    } else if (i == R.id.ll_num_limit) {
                        // Tapping the limit row opens the picker again with the current limit.
                        selectNumLimit();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }

                public void setDeleteClickEnabled(boolean enabled) {
                    deleteClickable = enabled;
                }

                private void deleteActivity() {
                    // Removal goes through the UI helper with the paragraph's non-empty flag and
                    // this row's adapter position; a null paragraph counts as empty.
                    if (mUIHelper != null && mUIHelper.getAdapter() != null) {
                        Paragraph paragraph = mUIHelper.getAdapter().getActivityParagraph();
                        boolean isActivityNotEmpty = paragraph != null && !paragraph.isActivityEmpty();
                        mUIHelper.removePostExtendType(3,
                                isActivityNotEmpty, getAdapterPosition());
                    }
                }

                /**
                 * Only the shown text is set; the paragraph is not changed here.
                 */
                public void updateAddress(String location) {
                    mTvAddress.setText(location);
                }

                public void updateType(String type) {
                    mTvType.setText(type);
                }

                /**
                 * Stores the limit in the activity paragraph and shows it. numLimit is parsed as a
                 * decimal integer, e.g. "5" stores 5; without the UI helper or adapter nothing
                 * changes.
                 */
                public void updateNumLimit(String numLimit) {
                    if (mUIHelper != null && mUIHelper.getAdapter() != null) {
                        mUIHelper.getAdapter().getActivityParagraph().setNumLimit(Integer.valueOf(numLimit));
                        mTvNumLimit.setText(numLimit);
                    }
                }

                @Override
                public void onExpressionEditTextChanged(ExpressionEditText view, CharSequence s) {
                    // Text containing blank lines is replaced by its cleaned form, and this call
                    // then returns without reporting a count or updating the paragraph.
                    if (TextExtensionKt.containsBlankLines(s.toString())) {
                        // The selection is read before the text is replaced, e.g. a cursor at 10
                        // in text that shrinks to 8 characters ends up at 8.
                        int selectionStart = view.getSelectionStart();
                        int selectionEnd = view.getSelectionEnd();
                        view.setText(TextUtil.removeBlankLines(s.toString()));
                        // The old selection indices are put back after the text is replaced,
                        // limited to the new text length.
                        int newLength = view.getText().length();
                        view.setSelection(Math.min(selectionStart, newLength), Math.min(selectionEnd, newLength));
                        return;
                    }

                    // Only a field that has focus is handled, so text set during onBindView does
                    // not write to the paragraph or report a count unless that field is focused.
                    if (view == mEtDetailAddress && mEtDetailAddress.hasFocus()) {
                        int currentSize = s.length();
                        // The reported size is the character count of the whole field.
                        mWordsListener.onWordsCountChanged(this, WORDS_KEY_DETAIL_ADDRESS, currentSize);
                        if (null != mUIHelper && mUIHelper.getAdapter() != null) {
                            Paragraph activityParagraph = mUIHelper.getAdapter().getActivityParagraph();
                            if (null != activityParagraph) {
                                activityParagraph.setActivityAddress(s.toString());
                            }
                        }
                    }
                    // Cost text is parsed as a decimal int, e.g. "120" stores 120; empty text
                    // stores 0.
                    if (view == mEtCost && mEtCost.hasFocus()) {
                        int currentSize = s.length();
                        mWordsListener.onWordsCountChanged(this, WORDS_KEY_COST, currentSize);
                        if (null != mUIHelper && mUIHelper.getAdapter() != null) {
                            Paragraph activityParagraph = mUIHelper.getAdapter().getActivityParagraph();
                            if (null != activityParagraph) {
                                if (s.length() > 0) {
                                    activityParagraph.setPrice(Integer.valueOf(s.toString()));
                                } else {
                                    activityParagraph.setPrice(0);
                                }
                            }
                        }
                    }
                    // The count field follows the same rule: "30" stores 30 and empty text stores
                    // 0.
                    if (view == mEtCount && mEtCount.hasFocus()) {
                        int currentSize = s.length();
                        mWordsListener.onWordsCountChanged(this, WORDS_KEY_COUNT, currentSize);
                        if (null != mUIHelper && mUIHelper.getAdapter() != null) {
                            Paragraph activityParagraph = mUIHelper.getAdapter().getActivityParagraph();
                            if (null != activityParagraph) {
                                if (s.length() > 0) {
                                    activityParagraph.setNumber(Integer.valueOf(s.toString()));
                                } else {
                                    activityParagraph.setNumber(0);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onExpressionEditTextFocused(ExpressionEditText view, boolean focused) {
                    // On gaining focus the current length is reported, so the counter shows the
                    // field that now has focus; losing focus reports nothing.
                    if (view == mEtDetailAddress && focused) {
                        if (null != mWordsListener) {
                            mWordsListener.onWordsCountChanged(
                                    this,
                                    WORDS_KEY_DETAIL_ADDRESS,
                                    mEtDetailAddress.getText().length()
                            );
                        }
                    }
                    if (view == mEtCost && focused) {
                        if (null != mWordsListener) {
                            mWordsListener.onWordsCountChanged(
                                    this,
                                    WORDS_KEY_COST,
                                    mEtCost.getText().length()
                            );
                        }
                    }
                    if (view == mEtCount && focused) {
                        if (null != mWordsListener) {
                            mWordsListener.onWordsCountChanged(
                                    this,
                                    WORDS_KEY_COUNT,
                                    mEtCount.getText().length()
                            );
                        }
                    }
                }

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // No limit stores 0, hides the limit row, sets auto-pop again and tells the
                    // helper the limit is 0.
                    switch (checkedId) {
                        case R.id.rb_num_no_limit:
                            if (mUIHelper != null && mUIHelper.getAdapter() != null) {
                                Paragraph activityParagraph = mUIHelper.getAdapter().getActivityParagraph();
                                if (null != activityParagraph) {
                                    activityParagraph.setNumLimit(0);
                                }
                            }
                            mLayoutNumLimit.setVisibility(View.GONE);
                            numLimitNeedAutoPop = true;
                            if (null != mUIHelper) {
                                mUIHelper.selectNumLimit(0);
                            }
                            break;
                        // Choosing a limit when none is stored sets 1 and shows "1"; an existing
                        // limit, e.g. 8, is shown as it is.
                        case R.id.rb_num_limit:
                            if (mUIHelper != null && mUIHelper.getAdapter() != null) {
                                Paragraph activityParagraph = mUIHelper.getAdapter().getActivityParagraph();
                                if (null != activityParagraph) {
                                    if (activityParagraph.getNumLimit() == 0) {
                                        activityParagraph.setNumLimit(1);
                                        mTvNumLimit.setText("1");
                                    } else {
                                        mTvNumLimit.setText(String.valueOf(activityParagraph.getNumLimit()));
                                    }
                                }
                                // The picker opens automatically only while this flag is set. The
                                // no-limit branch sets it, and it is cleared once the picker opens.
                                if (numLimitNeedAutoPop) {
                                    selectNumLimit();
                                    numLimitNeedAutoPop = false;
                                }
                            }
                            // The limit row is shown even when the helper or adapter is missing.
                            mLayoutNumLimit.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }

                /**
                 * Opens the helper's limit picker, passing the limit stored in the activity
                 * paragraph.
                 */
                private void selectNumLimit() {
                    if (null != mUIHelper) {
                        mUIHelper.selectNumLimit(mUIHelper.getAdapter().getActivityParagraph().getNumLimit());
                    }
                }

                /**
                 * Both shadow callbacks do nothing for this row.
                 */
                @Override
                public void hideShadow() {

                }

                @Override
                public void showShadow() {

                }
            }
