/*
 * Holds one page of feed items that Gson reads from the "hasMore" and "list" keys, and exposes
 * them through the duplicate-removal helper interface along with a separately set final flag.
 */
package com.dorrorel.activity.ui.articles.data;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.Entity;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class ArticleVideoList extends Entity implements RemoveDuplicateItemsHelper<BaseFeedEntity> {

	@SerializedName("hasMore")
	int hasMore;

	@SerializedName("list")
	List<BaseFeedEntity> videoList;

	private boolean isFinal;

	/**
	 * Only 1 means more pages and only 0 makes isOriginalFinal true, so any other value makes both
	 * false.
	 */
	public boolean hasMore() {
		return hasMore == 1;
	}

	@Override
	public boolean isFinal() {
		return isFinal;
	}

	@Override
	public boolean isOriginalFinal() {
		return hasMore == 0;
	}

	@Override
	public void setFinal(boolean aFinal) {
		isFinal = aFinal;
	}

	@Override
	public List<BaseFeedEntity> getItems() {
		return videoList;
	}
}
