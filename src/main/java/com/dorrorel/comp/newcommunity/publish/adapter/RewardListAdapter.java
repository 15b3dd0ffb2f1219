/*
 * Lists reward records in a RecyclerView. Each row shows the giver's name, a round avatar, a
 * rounded thumbnail, a date and a sentence with the amount in color. Rows come from the list
 * passed to the constructor, or later to nofi, which swaps the list and rebinds all rows. Taps on
 * a row and taps on its avatar go to the two methods of the listener set by
 * setOnItemClickListener, and both kinds of tap share one one-second guard against repeats.
 */
package com.dorrorel.comp.newcommunity.publish.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.data.RewardList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.ItemViewHolder> {
    private ArrayList<RewardList> list = new ArrayList<>();
    public HashMap<Integer, Boolean> map;
    public HashMap<Integer, Boolean> map_bg;
    /**
     * Time in milliseconds of the last accepted tap. It is shared by every row and by both the row
     * and avatar listeners.
     */
    private long lastTime = 0;
    /**
     * Must be set before any tap is accepted, because both click handlers call it directly.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private List<RewardList> mItems;
    private Context context;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public RewardListAdapter(List<RewardList> mItems, Context context) {
        this.context = context;
        this.mItems = mItems;
    }

    @Override
    public RewardListAdapter.ItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // 生成一个新的item视图
        View customView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reward_adapter_item, parent, false);
        ItemViewHolder vh = new ItemViewHolder(customView);

        return vh;
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        //填充数据
        holder.name.setText(mItems.get(position).getNickname());

        // CenterCrop runs before RoundedCorners(20), so the corners are rounded on the image that
        // is already cropped; the placeholder portrait is shown if the load fails.
        Glide.with(context).load(mItems.get(position).getThumbnail())
                .error(R.drawable.ic_place_holder_portrait)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                .into(holder.zan_right);

        Glide.with(context).load(mItems.get(position).getAvatar())
                .error(R.drawable.ic_place_holder_portrait)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.zan_left);

        // create_time must be a numeric string of seconds since the epoch, or valueOf throws while
        // the row is bound.
        holder.tv_time.setText(getDateToString(Long.valueOf(mItems.get(position).getCreate_time())));
        // Html.fromHtml turns the font tag into a colored span, so only the count and its unit
        // show in green.
        String html = "打赏了你的内容" + "<font color='#2EBF96'>" + mItems.get(position).getCount() + "i豆</font>,你的创作收益增长了";
        // The size is in scaled pixels, the unit setTextSize uses by default.
        holder.tcontent.setTextSize(12);
        holder.tcontent.setText(Html.fromHtml(html));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that comes less than 1000 ms after the last accepted one is dropped
                // without moving lastTime. For example, taps at 0, 600 and 1200 ms pass, are
                // dropped, then pass, because 1200 minus 0 is not under 1000.
                if ((System.currentTimeMillis() - lastTime) < 1000) {
                } else {
                    lastTime = System.currentTimeMillis();
                    mOnItemClickListener.onItemClick_d(this, mItems, position);
                }
            }
        });
        // Avatar taps go through the same guard, so an avatar tap right after a row tap in any row
        // is dropped too.
        holder.zan_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((System.currentTimeMillis() - lastTime) < 1000) {
                } else {
                    lastTime = System.currentTimeMillis();
                    mOnItemClickListener.onItemClick_a(this, mItems, position);
                }
            }
        });


    }

    // used for getting the date and changing its format
    public static String getDateToString(long time) {
        // The input is in seconds, hence the multiplication by 1000; the date is formatted in the
        // device's default time zone.
        Date d = new Date(time * 1000);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    //dp转px，保证不同的手机在适配下看起来差不多
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; at density 2.0, 10.3 dp gives
        // 20.6 + 0.5 = 21.1, which is returned as 21.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mItems == null ? 0 : mItems.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView tv_time;
        public final TextView tcontent;
        public final ImageView zan_left, zan_right;

        public ItemViewHolder(View itemView) {
            super(itemView);
            zan_left = itemView.findViewById(R.id.zan_im_left);
            zan_right = (ImageView) itemView.findViewById(R.id.zan_im_right);
            name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tcontent = itemView.findViewById(R.id.tv_content);
        }
    }

    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    /**
     * Replaces the map and rebinds every row.
     */
    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list as it is; the positions passed to the listeners index into this
     * list.
     */
    public void nofi(List<RewardList> mItems) {
        this.mItems = mItems;
        notifyDataSetChanged();
    }

    /**
     * 供RewardListAdapter调用的自定义接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick_d(View.OnClickListener view, List<RewardList> list, int position);

        void onItemClick_a(View.OnClickListener view, List<RewardList> list, int position);

    }
}
