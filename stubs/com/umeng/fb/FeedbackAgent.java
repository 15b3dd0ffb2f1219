// Stand-in for the Umeng feedback SDK's FeedbackAgent (com.umeng.fb, not served). The feedback
// screen belongs to the SDK and is not part of this build, so nothing opens.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    private final Context mContext;

    public FeedbackAgent(Context context) {
        mContext = context;
    }

    public void startFeedbackActivity() {
    }
}
