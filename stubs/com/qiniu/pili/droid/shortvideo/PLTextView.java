// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): an editable text view the editor can lay over the video.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PLTextView extends EditText {
    public PLTextView(Context context) {
        super(context);
    }

    public PLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
