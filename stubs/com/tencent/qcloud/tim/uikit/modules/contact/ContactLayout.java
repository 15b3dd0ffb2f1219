// Stand-in for TUIKit's ContactLayout (com.tencent.qcloud.tim.uikit, not served): the contact screen, a title
// bar (id contact_titlebar) over the contact list.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

public class ContactLayout extends LinearLayout {
    private ContactListView mContactListView;

    public ContactLayout(Context context) {
        super(context);
        init(context);
    }

    public ContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(context);
        titleBar.setId(R.id.contact_titlebar);
        mContactListView = new ContactListView(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mContactListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Loads the friends and groups. */
    public void initDefault() {
        mContactListView.loadContacts();
    }

    public ContactListView getContactListView() {
        return mContactListView;
    }
}
