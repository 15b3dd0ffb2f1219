/*
 * Binds one vote paragraph in a post editor: a list of vote options plus three radio groups
 * (single or multiple choice, when results are visible, and how long the vote is valid) and a
 * delete button. On first bind it parses the paragraph's JSON option list into an option adapter,
 * then reuses that adapter on later binds until resetVoteData drops it. Radio changes write into
 * the vote paragraph fetched from the UI helper's adapter, not the bound item. They may ask the UI
 * helper to open a picker, whose result returns through updateMaxchoices or updateVoteValid. The
 * holder hands itself to the option adapter, which can reach onItemDelete, getItem, showToastTips
 * and voteInfoChange. Both setParagraphsEditorUIHelper and setDraggableEditorAdapterHelper must
 * run before onBindView, which dereferences both helpers.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.ParagraphVoteItemInfo;
import com.dorrorel.activity.ui.discovery.interactor.DraggableWordsCountChangeListener;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsAdapterHelper;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorAdapterHelperInjector;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorUIHelper;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.core.internal.RecyclerHolderBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ParagraphVoteHolder extends ParagraphsViewHolder
        implements RecyclerHolderBinder<Paragraph>,
        ParagraphsEditorAdapterHelperInjector,
        RadioGroup.OnCheckedChangeListener,View.OnClickListener,ParagraphVoteHolderHelper {
    /**
     * The generated binding class fills each view field below by looking up the id in its
     * annotation; the fields are null again after unbind.
     */
    @BindView(R.id.rv_vote)
    RecyclerView mVoteRecycleView;
    @BindView(R.id.rg_vote_type)
    RadioGroup mRgVoteType;
    @BindView(R.id.rb_vote_type_single)
    RadioButton mRbSingle;
    @BindView(R.id.rb_vote_type_double)
    RadioButton mRbDouble;
    @BindView(R.id.rg_vote_result)
    RadioGroup mRgVoteResult;
    @BindView(R.id.rb_vote_result_yes)
    RadioButton mRbResultYes;
    @BindView(R.id.rb_vote_result_no)
    RadioButton mRbResultNo;
    @BindView(R.id.rg_vote_valid)
    RadioGroup mRgVoteValid;
    @BindView(R.id.rb_vote_valid_set)
    RadioButton mRbValidSet;
    @BindView(R.id.rb_vote_valid_no_limit)
    RadioButton mRbValibNoLimit;
    @BindView(R.id.rl_add_more)
    RelativeLayout mAddMore;
    @BindView(R.id.ll_vote_choices_popup)
    LinearLayout mLayoutVoteChoicesPop;
    @BindView(R.id.tv_vote_choices_popup)
    TextView mVoteChoices;
    @BindView(R.id.ll_vote_valid_popup)
    LinearLayout mLayoutVoteValidPop;
    @BindView(R.id.tv_vote_valid_popup)
    TextView mVoteValid;
    @BindView(R.id.fl_delete)
    FrameLayout mDeleteButton;

    /**
     * Injected through setDraggableEditorAdapterHelper; asked whether this row is being dragged
     * and handed on to the option adapter.
     */
    private ParagraphsAdapterHelper mHelper;
    /**
     * Source of the draft, toast tips, the two pickers and the vote paragraph that all edits here
     * are written into.
     */
    private ParagraphsEditorUIHelper mUIHelper;
    private DraggableWordsCountChangeListener mWordsListener;

    /**
     * Delete clicks are ignored until setDeleteClickEnabled(true) is called.
     */
    private boolean deleteClickable=false;

    /**
     * Cleared during bind when the item is already multiple choice, so checking that button
     * restores state without opening the picker; re-armed when single choice is picked.
     */
    private boolean maxChoicesNeedAutoPop=true;// 多选最大可选项数量是否自动弹出
    /**
     * Cleared during bind when the item already has an expiration, for the same reason; re-armed
     * when no limit is picked.
     */
    private boolean validNeedAutoPop=true;// 投票有效期是否自动弹出
    /**
     * Number of options loaded from storage when the draft type is 3; deleting positions below it
     * is refused. With three stored options, positions 0 to 2 stay fixed.
     */
    private int optionDefSize = 0;
    /**
     * 投票选项列表
     *
     */
    private ParagraphVoteItemAdapter mAdapterVoteItemAdapter=null;
    /**
     * Inflates without attaching to parent, because the RecyclerView attaches item views itself.
     */
    public ParagraphVoteHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_publish_editor_vote, parent, false));

    }

    public void setParagraphsEditorUIHelper(ParagraphsEditorUIHelper helper){
        this.mUIHelper=helper;
    }

    /**
     * Capped at 50 options: at 50 a tip is shown and nothing is added. A new option starts with
     * empty text, which voteInfoChange leaves out of the stored JSON.
     */
    public void addEmptyItem(){
        if(mAdapterVoteItemAdapter.getItemCount()>=50){
            mUIHelper.showToastTips("\u6700\u591a\u6dfb\u52a050\u4e2a\u9009\u9879\u54e6");
            return;
        }
        mAdapterVoteItemAdapter.add(new ParagraphVoteItemInfo(""));
    }

    /**
     * Restores the row from the paragraph, wires every listener and then picks the dragging or
     * normal height.
     */
    @Override
    public void onBindView(Context context, Paragraph item) {
        if(mAdapterVoteItemAdapter==null){
            Gson gson = new Gson();
            // A TypeToken keeps the List element type through erasure, so Gson builds
            // ParagraphVoteItemInfo objects instead of maps.
            Type collectionType = new TypeToken<List<ParagraphVoteItemInfo>>(){}.getType();
            List<ParagraphVoteItemInfo> s = (List<ParagraphVoteItemInfo>) NBSGsonInstrumentation.fromJson(gson, item.getOptionList(), collectionType);

            // Locked option count is recorded only for draft type 3; otherwise it stays 0 and
            // every option can be deleted.
            if (s != null && s.size() > 0 && mUIHelper.getDraft().getType() == 3) {
                optionDefSize = s.size();
            }
            mAdapterVoteItemAdapter=new ParagraphVoteItemAdapter(s, this, optionDefSize);
            mAdapterVoteItemAdapter.setDraggableEditorAdapterHelper(mHelper);
            mAdapterVoteItemAdapter.setDraggableEditorWordsCountListener(mWordsListener);
        }
        // The adapter is reattached on every bind, because a recycled holder may have shown a
        // different RecyclerView state.
        mVoteRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mVoteRecycleView.setAdapter(mAdapterVoteItemAdapter);

        // Listeners are set before the setChecked calls below, so those calls fire
        // onCheckedChanged and write the same values back into the vote paragraph. A button
        // already checked from an earlier bind fires nothing, since the checked id does not
        // change.
        mRgVoteType.setOnCheckedChangeListener(this);
        mRgVoteResult.setOnCheckedChangeListener(this);
        mRgVoteValid.setOnCheckedChangeListener(this);

        mAddMore.setOnClickListener(this);
        mDeleteButton.setOnClickListener(this);
        mLayoutVoteValidPop.setOnClickListener(this);
        mLayoutVoteChoicesPop.setOnClickListener(this);

        // Multiple 1 checks single and 2 checks multiple; any other value leaves the group
        // unchanged.
        if (item.getMultiple() == 1) {
            mRbSingle.setChecked(true);
        }
        if (item.getMultiple() == 2) {
            maxChoicesNeedAutoPop=false;
            mRbDouble.setChecked(true);
        }
        mRbSingle.setOnClickListener(this);
        mRbDouble.setOnClickListener(this);

        if (item.getVisible() == 2) {
            mRbResultYes.setChecked(true);
        }
        if (item.getVisible() == 1) {
            mRbResultNo.setChecked(true);
        }
        // Expiration 0 checks no limit and a positive value checks set; a negative value leaves
        // the group unchanged.
        if (item.getExpiration() == 0) {
            mRbValibNoLimit.setChecked(true);
        }
        if (item.getExpiration() > 0) {
            validNeedAutoPop=false;
            mRbValidSet.setChecked(true);
        }
        // For draft type 3 the vote type is locked: delete is hidden and both type buttons stop
        // taking clicks.
        if(mUIHelper.getDraft().getType()==3){
            mDeleteButton.setVisibility(View.GONE);
            mRgVoteType.setOnClickListener(this);
            mRbSingle.setClickable(false);
            mRbDouble.setClickable(false);
        }
        // A dragged row collapses to height 0; every other bind restores wrap content.
        if (mHelper.isDragging(this)) {
            setDragging(context,item);
        } else {
            setNormal(context,item);
        }
    }

    @Override
    public void setNormal(Context context, Paragraph item) {
        ViewGroup.LayoutParams lp= itemView.getLayoutParams();
        // Only writes layout params when the height differs, so an unchanged row triggers no new
        // layout request.
        if(lp.height!= ViewGroup.LayoutParams.WRAP_CONTENT){
            lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(lp);
        }
    }

    @Override
    public void setDragging(Context context, Paragraph item) {
        ViewGroup.LayoutParams lp= itemView.getLayoutParams();
        if(lp.height!=0){
            lp.height=0;
            itemView.setLayoutParams(lp);
        }
    }

    @Override
    public void setDraggableEditorAdapterHelper(ParagraphsAdapterHelper helper) {
        this.mHelper=helper;
    }

    @Override
    public void setDraggableEditorWordsCountListener(DraggableWordsCountChangeListener listener) {
        this.mWordsListener=listener;
    }

    public void setDeleteClickEnabled(boolean enabled){
        deleteClickable=enabled;
    }

    /**
     * Clicks on locked controls for draft type 3 only show a tip; the other cases start an action.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.rl_add_more :
                addEmptyItem();
                break;
            case R.id.fl_delete:
                if(deleteClickable){
                    deleteVote();
                }
                break;
            case R.id.ll_vote_choices_popup:
                // The max choices picker does not open for draft type 3.
                if(mUIHelper.getDraft().getType()==3){
                    mUIHelper.showToastTips("\u6b64\u9879\u4e0d\u53ef\u66f4\u6539");
                }else{
                    selectMaxchoices();
                }
                break;
            case R.id.ll_vote_valid_popup:
                selectVoteValid();
                break;
            case R.id.rb_vote_type_double:
                if(mUIHelper.getDraft().getType()==3){
                    mUIHelper.showToastTips("\u6b64\u9879\u4e0d\u53ef\u66f4\u6539");
                }
                break;
            case R.id.rg_vote_type:
                if(mUIHelper.getDraft().getType()==3){
                    mUIHelper.showToastTips("\u6b64\u9879\u4e0d\u53ef\u66f4\u6539");
                }
                break;
            default:
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Opens the validity picker seeded with the vote paragraph's current expiration; the picked
     * value returns through updateVoteValid.
     */
    private void selectVoteValid(){
        if(mUIHelper!=null){
            mUIHelper.selectVoteValid(mUIHelper.getAdapter().getVoteParagraph().getExpiration());
        }
    }

    /**
     * The value must be a decimal integer string, or Integer.valueOf throws before anything
     * changes. Passing "30" sets expiration to 30 and the label to "30".
     */
    public void updateVoteValid(String valid){
        if(mUIHelper!=null && mUIHelper.getAdapter() != null){
            Paragraph item=mUIHelper.getAdapter().getVoteParagraph();
            item.setExpiration(Integer.valueOf(valid));
            mVoteValid.setText(valid);
        }
    }

    /**
     * Opens the max choices picker with the current option count and the paragraph's current max
     * choices; the result returns through updateMaxchoices.
     */
    private void selectMaxchoices(){
        if(mUIHelper!=null){
            mUIHelper.selectMaxchoices(mAdapterVoteItemAdapter.getItemCount(),
                                        mUIHelper.getAdapter().getVoteParagraph().getMaxchoices());
        }
    }

    /**
     * Same integer-string rule as updateVoteValid: "3" sets max choices to 3 and shows "3".
     */
    public void updateMaxchoices(String maxchoices){
        if(mUIHelper!=null && mUIHelper.getAdapter() != null){
            Paragraph item=mUIHelper.getAdapter().getVoteParagraph();
            item.setMaxchoices(Integer.valueOf(maxchoices));
            mVoteChoices.setText(maxchoices);
        }
    }

    /**
     * Clears the options and drops the adapter, so the next bind re-parses the paragraph's option
     * list.
     */
    public void resetVoteData() {
        mAdapterVoteItemAdapter.clear();
        mAdapterVoteItemAdapter = null;
    }

    /**
     * Asks for confirmation only if some option has text: options "" and "A" give true, all empty
     * give false.
     */
    private void deleteVote(){
        boolean isAskForConfirmation = false;
        if(mAdapterVoteItemAdapter.getVoteInfoList().size()>0){
            for (int i = 0; i < mAdapterVoteItemAdapter.getVoteInfoList().size(); i++) {
                if(!mAdapterVoteItemAdapter.getVoteInfoList().get(i).getOptionVal().isEmpty()){
                    isAskForConfirmation = true;
                    break;
                }
            }
        }
        mUIHelper.removePostExtendType(2, isAskForConfirmation, getAdapterPosition());
    }

    /**
     * Each case updates the vote paragraph only when the UI helper, its adapter and the paragraph
     * all exist; visibility changes still run without them.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch(checkedId) {
            case R.id.rb_vote_type_single:
                if(mUIHelper!=null && mUIHelper.getAdapter() != null) {
                    Paragraph item = mUIHelper.getAdapter().getVoteParagraph();
                    if (item != null) {
                        item.setMultiple(1);// 投票类型--单选
                        item.setMaxchoices(1);
                    }
                }
                // Single choice forces max choices to 1 and hides the max choices row.
                maxChoicesNeedAutoPop=true;
                mLayoutVoteChoicesPop.setVisibility(View.GONE);
                if(mUIHelper!=null){
                    mUIHelper.selectMaxchoices(-1,1);
                }
                break;
            case R.id.rb_vote_type_double:
                if(mUIHelper!=null && mUIHelper.getAdapter() != null) {
                    Paragraph item = mUIHelper.getAdapter().getVoteParagraph();
                    if (item != null) {
                        item.setMultiple(2);// 投票类型--多选
                        // Switching to multiple with max 1 raises it to the option count: with 4
                        // options max becomes 4 and shows "4". Any other max is kept.
                        if(item.getMaxchoices()==1){
                            item.setMaxchoices(mAdapterVoteItemAdapter.getItemCount());
                            mVoteChoices.setText(String.valueOf(mAdapterVoteItemAdapter.getItemCount()));
                        }else{
                            mVoteChoices.setText(String.valueOf(item.getMaxchoices()));
                        }
                    }
                    if(maxChoicesNeedAutoPop){
                        selectMaxchoices();
                    }
                }
                // The max choices row is shown even when no helper is set.
                mLayoutVoteChoicesPop.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_vote_result_yes:
                if(mUIHelper!=null && mUIHelper.getAdapter() != null) {
                    Paragraph item = mUIHelper.getAdapter().getVoteParagraph();
                    if (item != null) {
                        item.setVisible(2); //投票对外可见性，1->投票后可见，2->实时可见
                    }
                }
                break;
            case R.id.rb_vote_result_no:
                if(mUIHelper!=null && mUIHelper.getAdapter() != null) {
                    Paragraph item = mUIHelper.getAdapter().getVoteParagraph();
                    if (item != null) {
                        item.setVisible(1); //投票对外可见性，1->投票后可见，2->实时可见
                    }
                }
                break;
            case R.id.rb_vote_valid_set:
                if(mUIHelper!=null && mUIHelper.getAdapter() != null) {
                    Paragraph item = mUIHelper.getAdapter().getVoteParagraph();
                    if (item != null) {
                        // Expiration 0 becomes a default of 7 when a limit is turned on; an
                        // existing positive value is kept and shown.
                        if (item.getExpiration() == 0) {
                            item.setExpiration(7);
                            mVoteValid.setText("7");
                        } else {
                            mVoteValid.setText(String.valueOf(item.getExpiration()));
                        }
                    }
                    if(validNeedAutoPop){
                        selectVoteValid();
                    }
                }
                mLayoutVoteValidPop.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_vote_valid_no_limit:
                if(mUIHelper!=null && mUIHelper.getAdapter() != null) {
                    Paragraph item = mUIHelper.getAdapter().getVoteParagraph();
                    if (item != null) {
                        item.setExpiration(0); //0无截至时间 正整数 截至时间天数
                    }
                }
                mLayoutVoteValidPop.setVisibility(View.GONE);
                // Re-armed, so turning the limit on again opens the picker.
                validNeedAutoPop=true;
                if(mUIHelper!=null){
                    mUIHelper.selectVoteValid(-1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemDelete(int position) {
        // Stored options are checked first, then the minimum of 2. With optionDefSize 3, position
        // 1 is refused; with 2 options left, any position is refused.
        if (position < optionDefSize) {
            mUIHelper.showToastTips("\u9009\u9879\u4e0d\u53ef\u4fee\u6539");
            return;
        }
        if(mAdapterVoteItemAdapter.getItemCount()<=2){
            mUIHelper.showToastTips("\u6700\u5c11\u8bbe\u7f6e2\u4e2a\u6709\u6548\u9009\u9879\u54e6");
            return;
        }
        mAdapterVoteItemAdapter.remove(position);
    }

    @Override
    public void showToastTips(String message) {
        mUIHelper.showToastTips(message);
    }

    @Override
    public ParagraphVoteItemInfo getItem(int position) {
        return mAdapterVoteItemAdapter.getItem(position);
    }

    /**
     * Only options with non-empty text are kept: options "A", "" and "B" give a two-entry list,
     * and no text at all gives an empty JSON array.
     */
    @Override
    public void voteInfoChange() {
        List<ParagraphVoteItemInfo> infoList=new ArrayList<>();
        if(mAdapterVoteItemAdapter.getVoteInfoList().size()>0){
            for (int i = 0; i < mAdapterVoteItemAdapter.getVoteInfoList().size(); i++) {
                ParagraphVoteItemInfo info=mAdapterVoteItemAdapter.getVoteInfoList().get(i);
                if(!info.getOptionVal().isEmpty()){
                    infoList.add(info);
                }
            }
        }

        if(mUIHelper!=null && mUIHelper.getAdapter() != null) {
            Paragraph item = mUIHelper.getAdapter().getVoteParagraph();
            if (item != null) {
                // Only fields marked with Expose are written, so other option fields stay out of
                // the stored JSON.
                final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                final String json = NBSGsonInstrumentation.toJson(gson, infoList);
                item.setOptionList(json);
            }
        }
    }
}
