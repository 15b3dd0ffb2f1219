/*
 * Binds a list of NewCommentList entries into rows inflated from item_comment and routes taps on
 * each row's parts to one OnRecyclerViewItemClickListener. onBindViewHolder fills a row from the
 * entry at its position: nickname, formatted create time, mention-parsed content, like icon, top
 * badge, checkbox state and two Glide images. It then attaches new handlers that pass the current
 * list and that position to the listener. setManage switches a selection mode that shows the
 * checkbox column, and setManage, setMap and nofi each end with notifyDataSetChanged so every
 * visible row is rebound. A listener must be set before any row is tapped or checked, because
 * every handler calls it directly.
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
import com.dorrorel.data.entity.NewCommentList;
import com.dorrorel.lib.widgets.view.mentions.parser.Parser;
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ItemViewHolder> implements MentionTextView.OnHighlightClick {
    /**
     * Rows come from this list reference as given to the constructor or nofi. It is stored as is,
     * so changes a caller makes to the same list show up on the next bind.
     */
    private List<NewCommentList> mItems;
    private ArrayList<NewCommentList> list = new ArrayList<>();
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * A single Parser is shared by every row's MentionTextView through setParserConverter.
     */
    private Parser mTagParser = new Parser();

    /**
     * Exposed through getMap and setMap. setMap replaces it and rebinds all rows.
     */
    public HashMap<Integer, Boolean> map;

    public HashMap<Integer, Boolean> map_bg;
    /**
     * Read on every bind. It starts false, so the checkbox column stays hidden until
     * setManage(true) is called.
     */
    private Boolean isManage = false;

    public CommentListAdapter(List<NewCommentList> mItems, Context context) {
        this.context = context;
        this.mItems = mItems;
    }

    @Override
    public void highlightCallBack(int position) {
        mOnItemClickListener.onItemClickComment(position);
    }

    @Override
    public void highlightTopicCallBack(int position) {
        mOnItemClickListener.onItemClickHT(position);
    }


    //对外公开调用接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClickComment(int position);

        void onItemClickHT(int position);

        void onItemClick_c(View.OnClickListener v, List<NewCommentList> list, int position);

        void onItemClick_b(View.OnClickListener v, List<NewCommentList> list, int position);

        void onItemClick_a(View.OnClickListener v, List<NewCommentList> list, int position);

        void onItemClick_d(View.OnClickListener v, List<NewCommentList> list, int position);

        void onItemClick_f(View.OnClickListener v, List<NewCommentList> list,int position);

        void onItemClick_g(View.OnClickListener v, List<NewCommentList> list,int position);

        void onItemClick_e(CompoundButton.OnCheckedChangeListener v,List<NewCommentList> list, int position, boolean flag);
    }

    //声明成员变量，对应接口的引用
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //开放方法
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setManage(Boolean b) {
        this.isManage = b;
        // Every visible row has to be rebound so that the frame, checkbox and spacer pick up the
        // new mode.
        notifyDataSetChanged();
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder viewHolder, final int position) {
        // The frame, checkbox and spacer always follow isManage together. GONE removes them from
        // layout, not only from sight.
        if (isManage) {
            viewHolder.mc_frame.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.spaceCheckBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mc_frame.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.spaceCheckBox.setVisibility(View.GONE);
        }
        // Keeps this holder out of RecyclerView's recycle pool, so it is not handed to another
        // position from there.
        viewHolder.setIsRecyclable(false);
        viewHolder.name.setText(mItems.get(position).getNickname());
        // LinkMovementMethod lets clickable spans in the text receive touches. Setting this
        // adapter as callback sends span clicks to highlightCallBack and highlightTopicCallBack.
        viewHolder.tv_pinl_cont.setMovementMethod(new LinkMovementMethod());
        viewHolder.tv_pinl_cont.setParserConverter(mTagParser);
        viewHolder.tv_pinl_cont.setOnClickCallBack(this);//单击事件

        // create_time must be a decimal long string. Otherwise parseLong throws
        // NumberFormatException and the bind stops here.
        long time = Long.parseLong(mItems.get(position).getCreate_time());
        viewHolder.time.setText(TimeUtils.formatYMD(time));
        viewHolder.tcontent.setText("评论了你的笔记");
        viewHolder.tv_pinl_cont.setText(TopicAndLockFriends.INSTANCE.getMessageShow(mItems.get(position).getContent()));
        // These three layouts are set VISIBLE on every bind, whatever state the holder was in
        // before.
        viewHolder.ll_pinl_hf.setVisibility(View.VISIBLE);
        viewHolder.ll_zan_cont.setVisibility(View.VISIBLE);
        viewHolder.ll_cont_.setVisibility(View.VISIBLE);

        // Only the exact string "2" selects is_fabulous; null, empty or any other value shows
        // pinl_item_dz. Calling equals on the literal keeps a null value from throwing.
        if ("2".equals(mItems.get(position).getAuthor_like())) {
            Glide.with(context)
                    .load(R.drawable.is_fabulous)
                    .into(viewHolder.zanIcon);
        } else {
            Glide.with(context)
                    .load(R.drawable.pinl_item_dz)
                    .into(viewHolder.zanIcon);
        }
        // setChecked runs before the checked listener below is replaced. If this holder was bound
        // before, that earlier listener sees any state change made here.
        if (mItems.get(position).isSelect()) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        // The same exact "2" test shows the top badge; every other value, null included, hides it.
        if ("2".equals(mItems.get(position).is_top())) {
            viewHolder.tv_top.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_top.setVisibility(View.GONE);
        }
        // The image is cropped to fill first and then given 20 px rounded corners. Glide applies
        // the transformations in this order, so the corners survive the crop.
        Glide.with(context)
                .load(mItems.get(position).getPics())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                .into(viewHolder.zan_right);

        Glide.with(context)
                .load(mItems.get(position).getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(viewHolder.zan_left);



        // Each handler captures the position from this bind and passes itself, the whole mItems
        // list and that position. The mapping is ll_hf_edit to c, zan_left to a, mZan to d,
        // mZan_gd to g, zan_right to b, the checkbox to e, and both ll_zan_cont and
        // linearContentAll to f.
        viewHolder.ll_hf_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the listener call for the instrumentation
                // library. Each handler below repeats this pattern except the checkbox one.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnItemClickListener.onItemClick_c(this, mItems, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewHolder.zan_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnItemClickListener.onItemClick_a(this, mItems, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        viewHolder.mZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnItemClickListener.onItemClick_d(this, mItems, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewHolder.mZan_gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnItemClickListener.onItemClick_g(this, mItems, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        viewHolder.zan_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnItemClickListener.onItemClick_b(this, mItems, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Reports the new checked state with the position. It is not wrapped in instrumentation
        // calls.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mOnItemClickListener.onItemClick_e(this, mItems, position, isChecked);
            }
        });
        // Tapping this layout or linearContentAll below reaches the same onItemClick_f callback.
        viewHolder.ll_zan_cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnItemClickListener.onItemClick_f(this, mItems,position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewHolder.linearContentAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnItemClickListener.onItemClick_f(this, mItems, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 根据手机分辨率从dp转成px
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds half up for positive values. For example, 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28.0, which becomes 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mItems == null ? 0 : mItems.size();
    }

    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
        notifyDataSetChanged();
    }

    //刷新
    public void nofi(List<NewCommentList> itemBean) {
        // Swaps in the new list reference and rebinds all rows.
        mItems = itemBean;
        notifyDataSetChanged();
    }

    /**
     * Each view is looked up once when a holder is created, so binds reuse these references.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_top,time, tcontent, pinl_contt;
        public final MentionTextView tv_pinl_cont;
        public final LinearLayout ll_pinl_hf, ll_zan_cont, ll_cont_, ll_hf_edit,mZan,mZan_gd,linearContentAll;
        //name 是回复人的昵称
        public final TextView name;
        public final ImageView zan_left, zan_right,zanIcon;
        public final FrameLayout mc_frame;
        public final CheckBox checkBox;
        public final Space spaceCheckBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_top = itemView.findViewById(R.id.tv_top);

            zan_left = itemView.findViewById(R.id.zan_im_left);
            zanIcon = itemView.findViewById(R.id.zan_icon);
            zan_right = itemView.findViewById(R.id.zan_im_right);

            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            tcontent = itemView.findViewById(R.id.tv_content);
            pinl_contt = itemView.findViewById(R.id.tv_pinl_contt);
            tv_pinl_cont = itemView.findViewById(R.id.tv_pinl_cont);

            ll_pinl_hf = itemView.findViewById(R.id.ll_pinl_hf);
            ll_zan_cont = itemView.findViewById(R.id.ll_zan_cont);
            ll_cont_ = itemView.findViewById(R.id.ll_cont_);
            ll_hf_edit = itemView.findViewById(R.id.ll_hf_edit);

            mZan = itemView.findViewById(R.id.ll_zan);
            mZan_gd = itemView.findViewById(R.id.ll_zan_gl);
            mc_frame = itemView.findViewById(R.id.mc_frame);
            checkBox = itemView.findViewById(R.id.check_box);
            linearContentAll = itemView.findViewById(R.id.linear_content_all);
            spaceCheckBox = itemView.findViewById(R.id.space_check_box);
        }
    }


}
