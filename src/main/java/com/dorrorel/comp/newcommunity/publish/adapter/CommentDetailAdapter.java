/*
 * Binds a list of childBean comments to RecyclerView rows showing nickname, avatar, a picture, a
 * formatted creation time, a like icon and mention-aware text. Each tap is routed to one method of
 * an OnRecyclerViewItemClickListener, and every handler calls that listener directly, so it must
 * be set with setOnItemClickListener before rows can be tapped. setManage switches an edit mode
 * that shows a checkbox per row. Checkbox states come from a position-to-Boolean map given through
 * setMap; toggles are reported to the listener, not written back to the map. The adapter also
 * serves as the MentionTextView highlight callback and forwards those taps to the listener.
 */
package com.dorrorel.comp.newcommunity.publish.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.utils.TimeUtils;
import com.dorrorel.core.utils.TopicAndLockFriends;
import com.dorrorel.comp.newcommunity.publish.data.childBean;
import com.dorrorel.lib.widgets.view.mentions.parser.Parser;
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentDetailAdapter extends RecyclerView.Adapter<CommentDetailAdapter.ItemViewHolder> implements MentionTextView.OnHighlightClick{

    private ArrayList<childBean> list = new ArrayList<>();
    private List<childBean> mItems;
    public HashMap<Integer, Boolean> map;
    public HashMap<Integer, Boolean> map_bg;
    /**
     * One parser instance is shared by every row's MentionTextView through setParserConverter.
     */
    private Parser mTagParser = new Parser();
    /**
     * Unboxed in onBindViewHolder, so setManage must not be given null or binding throws.
     */
    private Boolean isManage = false;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context context;


    /**
     * Called by a row's MentionTextView, which has this adapter as its click callback, when a
     * highlight is tapped; the index it reports is passed on unchanged.
     */
    @Override
    public void highlightCallBack(int position) {
        mOnItemClickListener.onItemClickComment(position);
    }


    /**
     * Topic highlights go to onItemClickHT instead, with the same forwarded index.
     */
    @Override
    public void highlightTopicCallBack(int position) {
        mOnItemClickListener.onItemClickHT(position);
    }



    /**
     * Every method except onItemClickComment and onItemClickHT receives the listener that fired,
     * the adapter's current list and the bind-time position, so an implementation reads the row
     * from the list it is given.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick_a(View.OnClickListener listener, List<childBean> mItems, int position);


        //点击留言
        void onItemClick_c(View.OnClickListener listener, List<childBean> mItems, int position);

        //点赞
        void onItemClick_d(View.OnClickListener listener, List<childBean> mItems, int position);

        /**
         * The only callback carrying a checkbox state: isChecked is the new state after the user
         * toggles a row in edit mode.
         */
        void onItemClick_e(CompoundButton.OnCheckedChangeListener listener, List<childBean> mItems, int position, boolean isChecked);

        void onItemClick_f(View.OnClickListener listener, List<childBean> mItems, int position);

        void onItemClick_g(View.OnClickListener listener, List<childBean> mItems, int position);

        void onItemClick_b(View.OnClickListener listener,List<childBean> items,int position);

        void onItemClickComment(int position);
        //点击话题
        void onItemClickHT(int position);

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 编辑模式
     */
    public void setManage(Boolean isManage) {
        this.isManage = isManage;
        // A full redraw makes every row re-read isManage and show or hide its checkbox, frame and
        // spacer together.
        notifyDataSetChanged();
    }

    public CommentDetailAdapter(List<childBean> mItems, Context context) {
        this.context = context;
        // Keeps the given list itself, so later edits to it appear only after a notify such as
        // nofi.
        this.mItems = mItems;
    }


    @Override
    public CommentDetailAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_details, parent, false);
        final CommentDetailAdapter.ItemViewHolder viewHolder = new CommentDetailAdapter.ItemViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final CommentDetailAdapter.ItemViewHolder holder, final int position) {
        // Edit mode toggles three views as a group: the checkbox, its frame and the spacer that
        // makes room for it.
        if (isManage) {
            holder.mc_frame.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.spaceCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.mc_frame.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.spaceCheckBox.setVisibility(View.GONE);
        }

        // Keeps RecyclerView from putting this holder back in its pool for another position, so
        // scrolling creates fresh holders instead of reusing this one.
        holder.setIsRecyclable(false);
        holder.name.setText(mItems.get(position).getNickname());
        // LinkMovementMethod lets the clickable spans in the comment text receive taps, and
        // setOnClickCallBack routes them to highlightCallBack and highlightTopicCallBack.
        holder.tv_pinl_cont.setMovementMethod(new LinkMovementMethod());
        holder.tv_pinl_cont.setParserConverter(mTagParser);
        holder.tv_pinl_cont.setOnClickCallBack(this);

        String unixTime_comment = mItems.get(position).getCreate_time();
        // create_time must be a decimal string; a null or non-numeric value makes Long.parseLong
        // throw during bind.
        long unixTime = Long.parseLong(unixTime_comment);
        holder.time.setText(TimeUtils.formatYMD(unixTime));
        holder.tv_pinl_cont.setText(TopicAndLockFriends.INSTANCE.getMessageShow(mItems.get(position).getContent()));
        // Every row shows the reply block and content container and hides the like-content block
        // and tv_content, whatever the data holds.
        holder.ll_pinl_hf.setVisibility(View.VISIBLE);
        holder.ll_zan_cont.setVisibility(View.GONE);
        holder.tcontent.setVisibility(View.GONE);

        holder.ll_cont_.setVisibility(View.VISIBLE);

        // 2:已点赞
        if ("2".equals(mItems.get(position).getAuthor_like())) {
            holder.zanIcon.setImageResource(R.drawable.is_fabulous);
        } else {
            holder.zanIcon.setImageResource(R.drawable.pinl_item_dz);
        }

        // CenterCrop runs before RoundedCorners, so the 20-pixel corner radius is applied to the
        // already cropped frame.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(20)
                )
                ;

        Glide.with(context)
                .load(mItems.get(position).getPics())
                .apply(requestOptions)
                .into(holder.zan_right);


        Glide.with(context).load(mItems.get(position).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.zan_left);
        // Taps are wired as follows: ll_hf_edit to onItemClick_c, the avatar to _a, mZan to _d,
        // mZan_gd to _g, the picture to _b, and both ll_zan_cont and linearContentAll to _f.
        holder.ll_hf_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnItemClickListener.onItemClick_c(this, mItems, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        holder.zan_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnItemClickListener.onItemClick_a(this, mItems, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        holder.mZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnItemClickListener.onItemClick_d(this, mItems, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        holder.mZan_gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnItemClickListener.onItemClick_g(this, mItems, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        holder.zan_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnItemClickListener.onItemClick_b(this,mItems,position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The checked state is set from the selection map during bind, before the listener is attached. This callback
        // has no instrumentation wrapper, unlike the click handlers.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (map != null) {
            // A position with no entry or a null value counts as unchecked; with no map at all,
            // setChecked is skipped.
            holder.checkBox.setChecked(Boolean.TRUE.equals(map.get(position)));
        }
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reports the toggle only; the adapter does not store isChecked in map, so a
                // redraw shows the map's value until the caller updates it.
                mOnItemClickListener.onItemClick_e(this, mItems, position, isChecked);
            }
        });

        // ll_zan_cont was set GONE earlier in this bind, so while it stays hidden only the
        // linearContentAll tap below reaches onItemClick_f.
        holder.ll_zan_cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnItemClickListener.onItemClick_f(this, mItems, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        holder.linearContentAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnItemClickListener.onItemClick_f(this, mItems, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Uses the same rounding: 4 dp at density 1.5 gives 6.0 + 0.5 = 6.5, truncated to 6.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return mItems == null ? 0 : mItems.size();
    }


    /**
     * Looks up every row view by id once per holder, so binding only sets content, visibility and
     * listeners.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ImageView zan_left, zanIcon;
        public final ImageView zan_right;
        public final TextView name;
        public final TextView tcontent;
        public final TextView pinl_contt;
        /**
         * 评论内容
         */
        public final MentionTextView tv_pinl_cont;
        public final TextView time;
        public final LinearLayout ll_pinl_hf, ll_zan_cont;
        public final LinearLayout ll_cont_;
        public final LinearLayout ll_hf_edit;
        public final LinearLayout mZan, mZan_gd;
        public final CheckBox checkBox;
        public final FrameLayout mc_frame;
        public final Space spaceCheckBox;
        public final LinearLayout linearContentAll;

        public ItemViewHolder(View itemView) {
            super(itemView);
            zan_left = itemView.findViewById(R.id.zan_im_left);

            zanIcon = itemView.findViewById(R.id.zan_icon);
            zan_right = itemView.findViewById(R.id.zan_im_right);
            name = itemView.findViewById(R.id.tv_name);
            tcontent = itemView.findViewById(R.id.tv_content);
            pinl_contt = itemView.findViewById(R.id.tv_pinl_contt);
            tv_pinl_cont = itemView.findViewById(R.id.tv_pinl_cont);

            ll_pinl_hf = itemView.findViewById(R.id.ll_pinl_hf);
            ll_zan_cont = (LinearLayout) itemView.findViewById(R.id.ll_zan_cont);
            ll_cont_ = itemView.findViewById(R.id.ll_cont_);
            ll_hf_edit = itemView.findViewById(R.id.ll_hf_edit);
            mZan = itemView.findViewById(R.id.ll_zan);
            mZan_gd = (LinearLayout) itemView.findViewById(R.id.ll_zan_gl);
            mc_frame = itemView.findViewById(R.id.mc_frame);
            checkBox = itemView.findViewById(R.id.check_box);

            time = itemView.findViewById(R.id.tv_time);
            spaceCheckBox = itemView.findViewById(R.id.space_check_box);

            linearContentAll = itemView.findViewById(R.id.linear_content_all);

        }


    }


    /**
     * Returns the same map instance that binding reads, so changes made through it show after the
     * next redraw.
     */
    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    /**
     * Binding reads this map by adapter position, so keys must match positions; the full redraw
     * applies the new states to every checkbox.
     */
    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list and redraws every row; keys already in map are not remapped to the new
     * positions.
     */
    public void nofi(List<childBean> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }
}
