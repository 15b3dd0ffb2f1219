/*
 * Reads each history entry as a map, takes the keyword from its CAR_NAME key, shows it in an
 * item_search_history row and reports a tap on that row to an optional listener with that keyword.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.utils.HistoryUtil;

import java.util.List;
import java.util.Map;

/**
 * The older search page's history: the words searched before, newest first (as HistoryUtil lists
 * them); a tap searches them again.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    public interface HistoryClickListener {
        void onHistoryClick(String keyword);
    }

    private final Context mContext;
    private final List<Map<String, Object>> mHistory;
    /**
     * May stay null; taps are then ignored.
     */
    private HistoryClickListener mListener;

    public SearchHistoryAdapter(Context context, List<Map<String, Object>> history) {
        mContext = context;
        mHistory = history;
    }

    public void setHistoryListener(HistoryClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mHistory == null ? 0 : mHistory.size();
    }

    @Override
    public String getItem(int position) {
        // A missing or null value becomes an empty string; a value of another type is shown
        // through its toString.
        Object name = mHistory.get(position).get(HistoryUtil.CAR_NAME);
        return name == null ? "" : name.toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, parent, false);
        }
        // Read at bind time and captured by the click listener, so a tap reports the keyword of
        // the row's current position.
        final String keyword = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv)).setText(keyword);
        // A new listener replaces the old one on each bind, so a recycled row never reports the
        // keyword it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is read at click time, so a listener set after binding still receives
                // taps.
                if (mListener != null) mListener.onHistoryClick(keyword);
            }
        });
        return convertView;
    }
}
