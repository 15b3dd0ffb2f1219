/*
 * Adapter over a list of CreatHjAddList that inflates one creatot_dialog_adapter_item row per
 * entry. The row count follows the list passed to the constructor or to nofi. onBindViewHolder
 * sets no content and attaches no handlers, so each row shows its layout exactly as inflated.
 * Static helpers format second-based timestamps as yyyy-MM-dd and convert dp to px.
 */
package com.dorrorel.comp.newcommunity.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.data.CreatHjAddList;
import com.dorrorel.comp.newcommunity.publish.data.GreatList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CreatotDialogAdapter extends RecyclerView.Adapter<CreatotDialogAdapter.ItemViewHolder> {
    private List<CreatHjAddList> mItems;
    private ArrayList<String> list = new ArrayList<>();

    /**
     * 上下文对象
     */
    private Context context;

    public HashMap<Integer, Boolean> map;

    public HashMap<Integer, Boolean> map_bg;


    /**
     * The list reference is stored as given and may be null, which getItemCount treats as empty.
     */
    public CreatotDialogAdapter(List<CreatHjAddList> mItems, Context context) {
        this.context = context;
        this.mItems = mItems;

    }

    //对外公开调用接口
    public interface OnRecyclerViewItemClickListener {
        /**
         * Both callbacks are typed on List<GreatList>, not on the CreatHjAddList items this
         * adapter holds.
         */
        void onItemClick_d(View.OnClickListener v, List<GreatList> list, int position);

        void onItemClick_c(View.OnClickListener v, List<GreatList> list, int position);
    }

    //声明成员变量，对应接口的引用
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //开放方法
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.creatot_dialog_adapter_item, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder viewHolder, final int position) {

    }


    /**
     * 返回时间格式
     */
    public static String getDateToString(long time) {
        // Multiplies seconds by 1000 before building the Date. The result is formatted as
        // year-month-day in the default time zone.
        Date d = new Date(time * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    /**
     * 根据手机分辨率从dp转成px
     */
    public static int dip2px(Context context, float dpValue) {
        // Adds 0.5 before truncating, so 4 dp at density 1.5 gives 6.5, which becomes 6.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mItems == null ? 0 : mItems.size();
    }

    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    /**
     * Stores the map and rebinds all rows.
     */
    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
        notifyDataSetChanged();
    }

    //刷新
    public void nofi(List<CreatHjAddList> itemBean) {
        // Replaces the list reference and rebinds every visible row.
        mItems = itemBean;
        notifyDataSetChanged();
    }


    /**
     * The holder keeps no view references; it only wraps the inflated row.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
