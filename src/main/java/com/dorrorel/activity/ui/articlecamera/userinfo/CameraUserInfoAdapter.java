/*
 * Adapter that lists AttrBaseData items, each shown by one of three holders picked from the item's
 * type. getViewType reads item.type, onCreateViewHolder turns that type into a holder, and
 * onBindViewHolder passes the item at that position to the holder's onBindView. All item access
 * goes through getItem, which reads the list given to the constructor.
 */
package com.dorrorel.activity.ui.articlecamera.userinfo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articlecamera.entity.AttrBaseData;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class CameraUserInfoAdapter extends SmartRecyclerAdapter<AttrBaseData, RecyclerView.ViewHolder> {

    /**
     * May be null; getCount then reports zero rows, so getItem is not reached for a null list.
     */
    private List<AttrBaseData> mData;

    public CameraUserInfoAdapter(List<AttrBaseData> data) {
        mData = data;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Type 101 builds a user row and 100 an activity row. Any other value, for example 0 or 5,
        // falls to the generic title and content row.
        switch (viewType) {
            // user name row
            case 101: {
                // attachToRoot is false because RecyclerView attaches item views itself. Passing
                // parent still gives the layout its parent's layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_user_info, parent, false);
                return new UserNameHolder(view);
            }
            // activity name row
            case 100: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_activity_info, parent, false);
                return new ActivityInfoHolder(view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_other_info, parent, false);
                return new OtherInfoHolder(view);
            }
        }
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // All three holders here implement RecyclerHolderBinder, so each bound row receives its
        // item.
        if (holder instanceof RecyclerHolderBinder) {
            ((RecyclerHolderBinder) holder).onBindView(holder.itemView.getContext(), getItem(position));
        }
    }

    @Override
    public int getViewType(int position) {
        // The item's type field alone decides which holder onCreateViewHolder builds.
        return getItem(position).type;
    }

    @Override
    public AttrBaseData getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing is requested from it.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Row showing an avatar and a name. item.title holds the image URI and item.content the name.
     */
    public class UserNameHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<AttrBaseData> {

        @BindView(R.id.sdv)
        SimpleDraweeView sdv;
        @BindView(R.id.name)
        TextView name;

        public UserNameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, AttrBaseData item) {
            name.setText(item.content);
            // When title is null or empty, setImageURI is skipped. A reused holder then keeps the
            // image from the last item it showed.
            if (!TextUtils.isEmpty(item.title)) {
                sdv.setImageURI(Uri.parse(item.title));
            }
        }
    }

    /**
     * Generic row that puts item.title and item.content into the two text views unchanged.
     */
    public class OtherInfoHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<AttrBaseData> {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;

        public OtherInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, AttrBaseData item) {
            title.setText(item.title);
            content.setText(item.content);
        }
    }

    /**
     * Row whose title view shows a fixed label and whose content view shows the item's title.
     */
    public class ActivityInfoHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<AttrBaseData> {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;

        public ActivityInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, AttrBaseData item) {
            // The label is fixed text and does not come from item data.
            title.setText("活动名称");
            content.setText(item.title);
        }
    }
}
