/*
 * Lists user accounts in a RecyclerView. Each row shows the name and a rounded avatar loaded with
 * Picasso. A checkbox appears only on the row whose uid matches the logged-in uid. A count badge
 * is read from an optional map keyed by uid. Clicks and long clicks report the row position to one
 * ClickListener, and remove deletes an entry and refreshes the whole list.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.UserModel;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;
import com.dorrorel.activity.utils.session.LoginUtil;

import java.util.List;
import java.util.Map;

public class AccountManagerAdapter extends RecyclerView.Adapter<AccountManagerAdapter.ViewHolder> {
    /**
     * When this is null, clicks do nothing and long clicks are not consumed.
     */
    private ClickListener listener;

    public interface ClickListener {
        void onUserClick(int position);

        void onUserLongClick(int position);
    }

    private List<UserModel> data;
    /**
     * This map stays null with the one-argument constructor, which hides every badge.
     */
    private Map<String, Integer> numbers;
    /**
     * This holds a pixel size that stays 0 until the first bind reads it from resources.
     */
    private int radius;

    public AccountManagerAdapter(List<UserModel> data) {
        this.data = data;
    }

    public AccountManagerAdapter(List<UserModel> data, Map<String, Integer> numbers) {
        this(data);
        this.numbers = numbers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_manager, parent,
                false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The dimension is read once, through the holder's context, and reused for every later
        // row.
        if (radius == 0)
            radius = holder.context.getResources().getDimensionPixelSize(R.dimen.radius);

        UserModel userModel = data.get(position);

        holder.mTextName.setText(userModel.getName());

        String url = userModel.getIconUrl();
        Picasso picasso = Picasso.with(holder.context);
        // The themed default head falls back to the plain drawable; it is the image shown when the
        // url is empty, and the placeholder and error image otherwise.
        int resId = UiUtils.getThemedResourceId(holder.context, R.attr.ic_default_head, R.drawable.ic_default_head);
        RequestCreator creator = TextUtil.isEmpty(url) ? picasso.load(resId) :
                picasso.load(url).placeholder(resId).error(resId);

        creator.fit()
                .centerCrop()
                .transform(new RadiusTransformation(radius, 0))
                .into(holder.mImage);

        String uid = LoginUtil.getInstance(holder.context).getUid();

        // The uids are compared ignoring case; an empty uid on either side hides the checkbox.
        if (TextUtil.isEmpty(uid) || TextUtil.isEmpty(userModel.getUid()) ||
                !uid.equalsIgnoreCase(userModel.getUid())) {
            holder.mCheckbox.setVisibility(View.GONE);
        } else {
            holder.mCheckbox.setVisibility(View.VISIBLE);
        }

        // INVISIBLE keeps the badge's space in the row; it is used when there is no map, no entry
        // for the uid, or a count of 0.
        if (numbers == null || !numbers.containsKey(userModel.getUid())
                || numbers.get(userModel.getUid()) == 0) {
            holder.mTextCount.setVisibility(View.INVISIBLE);
        } else {
            Integer number = numbers.get(userModel.getUid());
            // For example, 5 shows "5", 99 shows "99", and 120 shows "99+".
            String numberString = number <= 99 ? String.valueOf(number) : "99" + "+";
            holder.mTextCount.setText(numberString);
            holder.mTextCount.setVisibility(View.VISIBLE);
        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                // The listener receives the position given to this bind call.
                if (listener != null)
                    listener.onUserClick(position);
            }
        });

        holder.mView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onUserLongClick(position);
                    // A long click is consumed only when a listener is present.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    public UserModel getItem(int position) {
        return data.get(position);
    }

    public UserModel remove(int position) {
        UserModel userModel = null;
        // Positions at or past the end return null and leave the list unchanged.
        if (data != null && data.size() > position) {
            userModel = data.remove(position);
            notifyDataSetChanged();
        }
        return userModel;
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * The view fields are filled by ButterKnife.inject through the matching injector class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.text_count)
        TextView mTextCount;
        @InjectView(R.id.text_name)
        TextView mTextName;
        @InjectView(R.id.checkbox)
        CheckBox mCheckbox;
        View mView;
        Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            mView = itemView;
            context = itemView.getContext();
        }
    }
}
