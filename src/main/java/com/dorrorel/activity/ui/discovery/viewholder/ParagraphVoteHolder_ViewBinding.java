/*
 * Connects the vote holder's view fields to its inflated layout: the constructor looks up sixteen
 * views by id, casts each to its field type and assigns it. unbind clears those fields and the
 * held target, and can run only once.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ParagraphVoteHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object filled; null after unbind, which is how a second unbind is
   * caught.
   */
  private ParagraphVoteHolder target;

  /**
   * Each lookup throws if the id is missing or the view has another type; the quoted field name
   * appears in that error.
   */
  public ParagraphVoteHolder_ViewBinding(ParagraphVoteHolder target, View source) {
    this.target = target;

    target.mVoteRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_vote, "field 'mVoteRecycleView'", RecyclerView.class);
    target.mRgVoteType = Utils.findRequiredViewAsType(source, R.id.rg_vote_type, "field 'mRgVoteType'", RadioGroup.class);
    target.mRbSingle = Utils.findRequiredViewAsType(source, R.id.rb_vote_type_single, "field 'mRbSingle'", RadioButton.class);
    target.mRbDouble = Utils.findRequiredViewAsType(source, R.id.rb_vote_type_double, "field 'mRbDouble'", RadioButton.class);
    target.mRgVoteResult = Utils.findRequiredViewAsType(source, R.id.rg_vote_result, "field 'mRgVoteResult'", RadioGroup.class);
    target.mRbResultYes = Utils.findRequiredViewAsType(source, R.id.rb_vote_result_yes, "field 'mRbResultYes'", RadioButton.class);
    target.mRbResultNo = Utils.findRequiredViewAsType(source, R.id.rb_vote_result_no, "field 'mRbResultNo'", RadioButton.class);
    target.mRgVoteValid = Utils.findRequiredViewAsType(source, R.id.rg_vote_valid, "field 'mRgVoteValid'", RadioGroup.class);
    target.mRbValidSet = Utils.findRequiredViewAsType(source, R.id.rb_vote_valid_set, "field 'mRbValidSet'", RadioButton.class);
    target.mRbValibNoLimit = Utils.findRequiredViewAsType(source, R.id.rb_vote_valid_no_limit, "field 'mRbValibNoLimit'", RadioButton.class);
    target.mAddMore = Utils.findRequiredViewAsType(source, R.id.rl_add_more, "field 'mAddMore'", RelativeLayout.class);
    target.mLayoutVoteChoicesPop = Utils.findRequiredViewAsType(source, R.id.ll_vote_choices_popup, "field 'mLayoutVoteChoicesPop'", LinearLayout.class);
    target.mVoteChoices = Utils.findRequiredViewAsType(source, R.id.tv_vote_choices_popup, "field 'mVoteChoices'", TextView.class);
    target.mLayoutVoteValidPop = Utils.findRequiredViewAsType(source, R.id.ll_vote_valid_popup, "field 'mLayoutVoteValidPop'", LinearLayout.class);
    target.mVoteValid = Utils.findRequiredViewAsType(source, R.id.tv_vote_valid_popup, "field 'mVoteValid'", TextView.class);
    target.mDeleteButton = Utils.findRequiredViewAsType(source, R.id.fl_delete, "field 'mDeleteButton'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ParagraphVoteHolder target = this.target;
    // A second call throws IllegalStateException, because the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the holder keeps no references to views after unbinding.
    target.mVoteRecycleView = null;
    target.mRgVoteType = null;
    target.mRbSingle = null;
    target.mRbDouble = null;
    target.mRgVoteResult = null;
    target.mRbResultYes = null;
    target.mRbResultNo = null;
    target.mRgVoteValid = null;
    target.mRbValidSet = null;
    target.mRbValibNoLimit = null;
    target.mAddMore = null;
    target.mLayoutVoteChoicesPop = null;
    target.mVoteChoices = null;
    target.mLayoutVoteValidPop = null;
    target.mVoteValid = null;
    target.mDeleteButton = null;
  }
}
