/*
 * Binds system message beans to rows of a RecyclerView, each row showing a title, the content, a
 * date and an avatar that is hidden when its address is empty. The adapter holds no list until
 * nodf hands one in and triggers a full rebind. Taps on a row go to the listener given to
 * setOnItemClickListener, which has to be set before the first tap.
 */
package com.dorrorel.comp.newcommunity.publish.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.data.OtherSystemMessageBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OtherMessageAdapter extends RecyclerView.Adapter<OtherMessageAdapter.ViewHolder> {
    private List<OtherSystemMessageBean> list;
    /**
     * Called for every row tap, and stays null until setOnItemClickListener runs.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public OtherMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.other_message_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OtherMessageAdapter.ViewHolder holder, int position) {
        holder.title.setText(list.get(position).getTitle());
        // Turns each two-character sequence of a backslash followed by n into a real line break,
        // so stored text written as a, backslash, n, b shows on two lines.
        holder.tv_content.setText(list.get(position).getContent().replace("\\n", "\n"));
        String send_time = list.get(position).getSend_time();
        // send_time must be a decimal string of seconds since the epoch; any other text makes
        // parseLong throw while the row is bound.
        holder.tv_time.setText(getDateToString(Long.parseLong(list.get(position).getSend_time())));
        // getAvatar must not return null; an empty string hides the image so that no blank space
        // is left for it.
        if (!list.get(position).getAvatar().isEmpty()) {
            holder.iv_avatar.setVisibility(View.VISIBLE);
            holder.iv_avatar.setImageURI(list.get(position).getAvatar());
        } else {
            holder.iv_avatar.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this click listener rather than the view, along with the whole list and
                // the position captured at bind time; the full refresh in nodf rebinds rows, so
                // positions stay current.
                mOnItemClickListener.onItemClick(this, list, position);
            }
        });
    }

    /**
     * Takes seconds, not milliseconds, hence the multiplication by 1000; for example, 86400
     * formats as 1970-01-02 when the device zone is UTC.
     */
    public static String getDateToString(long time) {
        Date d = new Date(time * 1000);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been given, so no row is bound before nodf runs.
        return list == null ? 0 : list.size();
    }

    /**
     * Keeps the caller's list itself and rebinds every row; later edits to that list show only
     * after another notify call.
     */
    public void nodf(List<OtherSystemMessageBean> lists) {
        this.list = lists;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_avatar;
        TextView title;
        TextView tv_content;
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View.OnClickListener view, List<OtherSystemMessageBean> list, int position);
    }
}
