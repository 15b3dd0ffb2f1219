package com.dorrorel.activity.ui.xbb.inter;

import com.dorrorel.activity.ui.xbb.data.XBBReplyItem;

/**
 * Comment callbacks of the detail screen: a sent reply (top level or child) or its failure.
 */
public interface XBBDetailCommentInteractor {
    void onReplySuccess(XBBReplyItem item, String msg);

    void onChildReplySuccess(XBBReplyItem item, String msg);

    void onReplyFailure(String msg);
}
