/*
 * Builds the text to send. Each formatted mention range in the plain content is replaced with its
 * format data's formatCharSequence, and the text between ranges is copied unchanged.
 */
package com.dorrorel.lib.widgets.view.mentions.edit.util;

import com.dorrorel.lib.widgets.view.mentions.model.FormatRange;
import com.dorrorel.lib.widgets.view.mentions.model.Range;

import java.util.ArrayList;
import java.util.Collections;

public class FormatRangeManager extends RangeManager {

	/**
	 * 拼接发送文本
	 * @param content 待发送文本
	 * @return 替换为格式化内容后的文本
	 */
	public CharSequence getFormatCharSequence(String content){
		if (isEmpty()){
			return content;
		}
		int lastIndex=0;
		ArrayList<? extends Range> mData=get();
		// Ranges must be in ascending order so that lastIndex only moves forward. Example: content
		// "hi @Ann x" with one range 3..7 gives "hi " + formatted text + " x".
		Collections.sort(mData);
		StringBuilder mBuilder=new StringBuilder("");
		for (Range mRangeS : mData) {
			if(mRangeS instanceof  FormatRange) {
				FormatRange mRange= (FormatRange) mRangeS;
				FormatRange.FormatData mTagData=mRange.getConvert();
				CharSequence mTTxt=mTagData.formatCharSequence();
				mBuilder.append(content.substring(lastIndex,mRange.getFrom()));
				mBuilder.append(mTTxt);
				lastIndex=mRange.getTo();
			}
		}
		// Appends whatever follows the last range, or the whole content if no range is a
		// FormatRange.
		mBuilder.append(content.substring(lastIndex));
		return mBuilder.toString();
	}


}
