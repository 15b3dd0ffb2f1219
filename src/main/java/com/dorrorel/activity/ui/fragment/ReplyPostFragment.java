/*
 * Reuses the post-publishing screen as a reply editor. Arguments supply the post id, quoted user
 * and title, which go into a reply model built in setupModel. The header shows a reply hint for
 * the quoted name, the title view is hidden and the three title checks always pass. Leaving with
 * unsent content, images or a draft opens the draft dialog instead.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.PublishPostModel;
import com.dorrorel.activity.utils.IDGenerator;
import com.dorrorel.activity.utils.session.LoginUtil;

public class ReplyPostFragment extends PublishPostFragment {

    public static final String TAG = ReplyPostFragment.class.getSimpleName();

    public static final String HINT_MASK = "回复%1$s";

    public static final String ARG_POST_ID = "_post_id";
    public static final String ARG_QUOTE_ID = "_quote_id";
    public static final String ARG_QUOTE_NAME = "_quote_name";
    public static final String ARG_POST_TITLE = "_post_title";

    private long mPostId;
    private String mQuoteId;
    private String mQuoteName;
    private String mTitle;

    @InjectView(R.id.view_title)
    View mViewTitle;

    public static ReplyPostFragment newInstance(Bundle args) {
        ReplyPostFragment fragment = new ReplyPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The post id arrives as a string: empty, or the text "null" in any case, gives 0, and
            // otherwise it is parsed, e.g. "42" gives 42L. A non-numeric value throws
            // NumberFormatException.
            String postId = arguments.getString(ARG_POST_ID);
            if (TextUtils.isEmpty(postId) || "null".equalsIgnoreCase(postId)) {
                mPostId = 0L;
            } else {
                mPostId = Long.parseLong(postId);
            }

            mQuoteName = arguments.getString(ARG_QUOTE_NAME);
            mQuoteId = arguments.getString(ARG_QUOTE_ID);
            mTitle = arguments.getString(ARG_POST_TITLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextTitle.setText(buildHint(mQuoteName));

        // The title view is hidden and focus goes to the content field, since a reply only needs
        // its body.
        mViewTitle.setVisibility(View.GONE);
        mEditContent.requestFocus();

    }

    @Override
    protected void setupModel() {
        // Builds the model only when none exists, so a model that is already set keeps its values;
        // changeModel runs in either case.
        if (mPublishPostModel == null) {
            mPublishPostModel = new PublishPostModel();
            mPublishPostModel.setState(2);
            mPublishPostModel.setUniqueId(IDGenerator.getInstance(getActivity()).generate());
            mPublishPostModel.setReply(true);
            mPublishPostModel.setPostId(mPostId);
            mPublishPostModel.setQuoteId(mQuoteId);
            mPublishPostModel.setQuoteName(mQuoteName);
            mPublishPostModel.setTitle(mTitle);
            mPublishPostModel.setForumId(mForumId);
            mPublishPostModel.setForumName(mForumName);
            mPublishPostModel.setUid(LoginUtil.getInstance(getActivity()).getUid());
        }

        changeModel();
    }

    private String buildHint(String userName) {
        // A null or empty name falls back to a fixed label before it is formatted into HINT_MASK.
        if (TextUtils.isEmpty(userName)) {
            userName = "楼主";
        }

        return String.format(HINT_MASK, userName);
    }

    @Override
    protected boolean isTitleEmpty() {
        return false;
    }

    @Override
    protected boolean isTrimmedTitleEmpty() {
        return false;
    }

    @Override
    protected boolean isTitleExceed() {
        return false;
    }

    @Override
    public boolean onFinish() {
        // Returns true to consume the exit and show the draft dialog when the exit is not
        // confirmed and there is text, images or a draft; returning false lets the screen close.
        if (!mExitConfirmed && (!isContentEmpty() || !isImageEmpty() || mDraft)) {
            draftDialog();
            return true;
        }
        return false;
    }

    @Override
    protected void setupDraft() {
        // After the parent restores the draft, the quote name is taken from the restored model and
        // the cursor is placed at the end of the text.
        super.setupDraft();
        mQuoteName = mPublishPostModel.getQuoteName();
        mEditContent.setSelection(mEditContent.getText().length());
    }
}
