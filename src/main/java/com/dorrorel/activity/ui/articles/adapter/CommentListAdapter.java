/*
 * Shows comments as a sectioned list: a hot section and a newest section, each led by a
 * CommentHeader row. Headers are flattened into plain rows by the base class's build(). Rows are
 * stored as untyped objects in items, and each comment carries the section position of the header
 * it belongs to. add() extends the last section, and insert() places a comment at the top of the
 * newest section. The newest header is found by building a probe header with the same title and
 * searching with indexOf.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.viewholder.Line10dpHolder;
import com.dorrorel.activity.ui.pub.holder.CommentListHolder;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.Comment;
import com.dorrorel.data.entity.CommentHeader;
import com.dorrorel.data.entity.CommentList;
import com.dorrorel.lib.widgets.data.SectionPosition;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends SuperSlimAdapterImpl<RecyclerView.ViewHolder> {

    private static final int VIEW_BIG_LINE = 1;
    /**
     * Flat row list mixing headers and comments in display order. Every position used by getItem,
     * getViewType and binding indexes into it.
     */
    private List<Object> items = new ArrayList<>();
    private boolean isXAttitude;

    /**
     * A single comment becomes the only entry of a newest section. isXAttitude stays false for
     * holders created by this adapter.
     */
    public CommentListAdapter(Comment comment) {
        createItems(comment);
    }

    public CommentListAdapter(CommentList data,boolean isXAttitude) {
        this.isXAttitude = isXAttitude;
        initItems(data);
    }

    /**
     * Rebuilds rows from the new data but sends no change notification, so the caller must refresh
     * the view itself.
     */
    public void update(CommentList data) {
        items.clear();
        initItems(data);
    }


    /**
     * Appends a page of comments to the end of the last section. Nothing happens if the page is
     * empty, the list has no rows yet, or the last row is not a SectionPosition. Each new comment
     * takes that row's section position so it is drawn under the same header.
     */
    public void add(CommentList data){
        int count = getCount();
        List<Comment> commentList = data.getItems();
        if(commentList == null || commentList.isEmpty() || count == 0) return;

        Object lastItem = getItem(getCount() - 1);

        if(lastItem instanceof SectionPosition) {
            int position = ((SectionPosition)lastItem).getSectionPosition();
            for (Comment comment : commentList) {
                comment.setSectionPosition(position);
            }

            items.addAll(commentList);
            // Rows are appended at the old end, e.g. 12 existing rows plus 5 comments notify
            // positions 12 to 16.
            notifyItemRangeInserted(count,commentList.size());
        }
    }

    /**
     * An empty list is rebuilt from the comment alone with a full refresh. Otherwise the comment
     * goes directly below the newest header. If there is no newest header, nothing is inserted.
     */
    public void insert(Comment comment){
        if(items.isEmpty()){
            createItems(comment);
            notifyDataSetChanged();
            return;
        }

        Context context = XcarKt.sGetApplicationContext();
        CommentHeader newest = new CommentHeader(context.getString(R.string.text_new_comment), null);
        int index = items.indexOf(newest);

        if(index != -1) {
            newest = (CommentHeader) items.get(index);
            List<Comment> comments = newest.getChildren();

            if(comments != null) {
                // Keeps the header's own child list in step with the flat rows. This step is
                // skipped when the header has no child list.
                comments.add(0,comment);
            }

            comment.setSectionPosition(newest.getSectionPosition());
            items.add(index + 1,comment);
            notifyItemInserted(index + 1);
        }
    }

    /**
     * Returns the row index of the newest header, or -1 when it is absent or the list is empty.
     */
    public int getNewestPosition(){
        if(null == items || items.isEmpty()) {
            return RecyclerView.NO_POSITION;
        }

        Context context = XcarKt.sGetApplicationContext();
        CommentHeader newest = new CommentHeader(context.getString(R.string.text_new_comment), null);
        return items.indexOf(newest);
    }

    @Override
    public int getViewType(int position) {
        Object item = getItem(position);

        // A comment whose id is -10086 is drawn as a divider row instead of a comment.
        if(item instanceof Comment && ((Comment)item).getId() == -10086L) {
            return VIEW_BIG_LINE;
        } else {
            return super.getViewType(position);
        }
    }

    @Override
    protected int getSectionTextId() {
        return com.dorrorel.comp.club.R.id.tv_section;
    }

    @Override
    protected int getSectionLayoutId() {
        return R.layout.layout_comment_section;
    }

    /**
     * Picks the section icon from the title already shown in the section text view. The newest
     * title gets the "new" icon and any other title gets the "hot" icon. The theme attribute is
     * used when it resolves, otherwise the bundled drawable.
     */
    @Override
    public void onBindSectionViewHolder(SectionHolder holder, int position) {
        if(null == holder) {
            return;
        }

        String title = holder.mTvSection.getText().toString();
        if(TextExtensionKt.isEmpty(title)) {
            return;
        }

        ImageView iv = holder.itemView.findViewById(com.dorrorel.lib.R.id.iv);
        if(null == iv) {
            return;
        }

        Context context = XcarKt.sGetApplicationContext();
        if(title.equals(context.getString(R.string.text_new_comment))) {
            iv.setImageResource(ThemeUtil.getResourcesId(iv.getContext(), R.attr.ic_comment_section_new, R.drawable.ic_comment_section_new));
        } else {
            iv.setImageResource(ThemeUtil.getResourcesId(iv.getContext(), R.attr.ic_comment_section_hot, R.drawable.ic_comment_section_hot));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if(viewType == VIEW_BIG_LINE) {
            return new Line10dpHolder(parent.getContext(),parent);
        } else {
            return new CommentListHolder(parent, this,isXAttitude);
        }
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setClickable(false);

        if(holder instanceof CommentListHolder) {
            CommentListHolder viewHolder = (CommentListHolder) holder;
            // Any item click listener set on this adapter must implement CommentListListener, or
            // this cast fails.
            viewHolder.setListener((CommentListHolder.CommentListListener) getItemClickListener());
            viewHolder.onBindView(context, (Comment) getItem(position));
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    /**
     * The hot header is added before the newest header, so hot comments come first. A missing or
     * empty list produces no header and no rows for that section.
     */
    private void initItems(CommentList data) {
        List<Comment> hotComments = data.getHot();
        List<Comment> comments = data.getItems();

        List<CommentHeader> commentHeaderList = new ArrayList<>();

        if(hotComments != null && !hotComments.isEmpty()) {
            Comment comment = new Comment();
            comment.setId(-10086L);
            CommentHeader header = new CommentHeader(XcarKt.sGetApplicationContext().getString(R.string.text_hot_comment), hotComments);
            commentHeaderList.add(header);
        }

        if(comments != null && !comments.isEmpty()) {
            CommentHeader header = new CommentHeader(XcarKt.sGetApplicationContext().getString(R.string.text_new_comment), comments);
            commentHeaderList.add(header);
        }

        List<Object> list = build(commentHeaderList);
        items.addAll(list);
    }

    /**
     * Hot is null, so this builds only a newest section holding the one comment.
     */
    private void createItems(Comment comment) {
        List<Comment> commentList = new ArrayList<>();
        commentList.add(comment);
        CommentList commentListData = new CommentList(null, commentList,false);
        initItems(commentListData);
    }
}
