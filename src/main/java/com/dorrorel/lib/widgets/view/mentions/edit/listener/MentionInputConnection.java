/*
 * Wraps an InputConnection so that deleting next to a mention first selects the whole mention, and
 * a further delete removes it. sendKeyEvent asks the editor's RangeManager for the mention closest
 * to the current selection and decides whether to pass the delete on, select the mention or
 * swallow the key. deleteSurroundingText turns a single-character backward delete into delete key
 * events so it takes the same path. lastStart and lastend remember the selection of the last
 * handled delete; resetLastIndex clears them.
 */
package com.dorrorel.lib.widgets.view.mentions.edit.listener;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.Toast;

import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText;
import com.dorrorel.lib.widgets.view.mentions.edit.Tag;
import com.dorrorel.lib.widgets.view.mentions.edit.util.RangeManager;
import com.dorrorel.lib.widgets.view.mentions.model.FormatRange;
import com.dorrorel.lib.widgets.view.mentions.model.Range;

public class MentionInputConnection extends InputConnectionWrapper {

	private final MentionEditText mEditText;
	private final RangeManager mRangeManager;
    /**
     * Selection of the last handled delete key-down, or -1 after construction or resetLastIndex.
     */
    private  int  lastStart =-1;
    private  int  lastend=-1;
	public MentionInputConnection(InputConnection target, boolean mutable,
								  MentionEditText editText) {
		super(target, mutable);
		this.mEditText = editText;
		this.mRangeManager = editText.getRangeManager();
	}

	@Override
	public boolean sendKeyEvent(KeyEvent event) {

		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && mRangeManager != null) {
            int start=mEditText.getSelectionStart();
			int end=mEditText.getSelectionEnd();
			// A key-down at the same selection as the last one is consumed without deleting, until
			// the selection moves or resetLastIndex runs.
			if (lastStart==start&&lastend==end)
				return true;
			lastStart=start;
			lastend=end;
			Range range = mRangeManager.getRangeOfClosestMentionString(start, end);
			if (range!=null&&range instanceof FormatRange){
				FormatRange.FormatData data=((FormatRange) range).getConvert();
				if(data instanceof Tag.TagConvert) {
					Tag tag = ((Tag.TagConvert) data).tag;
					// Tags whose id is in the editor's enable-changes list cannot be deleted: a
					// toast is shown and the key is consumed. The id is read with
					// Integer.parseInt, so it must be a decimal integer string.
					if(mEditText.getmEnableChangesIds()!=null&&  mEditText.getmEnableChangesIds().contains(Integer.parseInt(tag.getTagId().toString()))){
						Toast.makeText(mEditText.getContext(), "暂不支持编辑活动话题", Toast.LENGTH_LONG).show();
						return true;
					}
				}

			}
			if (range == null) {
                mEditText.setSelected(false);
				return super.sendKeyEvent(event);
			}else if (mEditText.isSelected() || start==range.getFrom()){
				mEditText.setSelected(false);
				return super.sendKeyEvent(event);
			} else {
                mEditText.setSelected(true);
				mRangeManager.setLastSelectedRange(range);
				setSelection(range.getFrom(), range.getTo());
				return true;
			}
		}
		return super.sendKeyEvent(event);
	}

	@Override
	public boolean deleteSurroundingText(int beforeLength, int afterLength) {
		Log.e("SS","beforeLength"+beforeLength);
		Log.e("SS","afterLength"+afterLength);
		//删除单个字符时改为发送删除键事件
		if(beforeLength==1&&afterLength==0) {
			KeyEvent deleteDown = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_DEL);
			KeyEvent deleteUp = new KeyEvent(KeyEvent.ACTION_UP,
					KeyEvent.KEYCODE_DEL);
			return sendKeyEvent(deleteDown) && sendKeyEvent(deleteUp);
		}
		return super.deleteSurroundingText(beforeLength, afterLength);
	}

	public void resetLastIndex(){
	  this.lastStart=-1;
       this.lastend=-1;
	}
}
