// Stand-in for TUIKit's PopDialogAdapter (com.tencent.qcloud.tim.uikit, not served): lists popup menu entries
// by name.
package com.tencent.qcloud.tim.uikit.component.action;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopDialogAdapter extends BaseAdapter {
    private List<PopMenuAction> mActions = new ArrayList<>();

    public void setDataSource(List<PopMenuAction> actions) {
        mActions = actions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mActions.size();
    }

    @Override
    public PopMenuAction getItem(int position) {
        return mActions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row here is a bare TextView with a 12dp padding, whereas TUIKit's adapter inflates
        // its own row layout.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(getItem(position).getActionName());
        return view;
    }
}
