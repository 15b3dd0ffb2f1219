/*
 * Backs an editable RecyclerView of post paragraphs: it builds an ordered list of Paragraph rows
 * (cover, title, type selector, text/image/video bodies, bottom bar) from a source mode and a
 * draft type, maps each row's type to a holder class, and lets the user reorder body rows by
 * dragging through the advrecyclerview draggable adapter contract. Holders call back into the
 * adapter through ParagraphsAdapterHelper, and most of those calls are forwarded to the
 * ParagraphsEditorUIHelper set by the owner. Every row gets an id from the increasing mStableId
 * counter, so stable ids stay distinct across inserts and moves. Each change to mItems is followed
 * by the matching notify call so the list and the view stay in step.
 */
package com.dorrorel.activity.ui.forum.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calradex.lib.tracker.Tracker;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.interactor.DraggableWordsCountChangeListener;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsAdapterHelper;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorAdapterHelperInjector;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorUIHelper;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphActivityHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphAnswerHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphBottomExtendHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphCoverHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphImageHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphTextHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphTitleHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphTypeExtendHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphVideoHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphVoteHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphsViewHolder;
import com.dorrorel.activity.util.BitmapUtils;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.runnable.UIRunnableHelper;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.ShortVideoEntity;
import com.dorrorel.holder.utils.UiUtilsKt;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.data.MediaImage;
import com.dorrorel.lib.media.data.MediaVideo;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts both as the data adapter and as the drag-and-drop adapter. Positions in mItems are adapter
 * positions, so every index used by a callback refers straight into that list.
 */
public class ParagraphsAdapter extends RecyclerView.Adapter<ParagraphsViewHolder>
        implements ParagraphsAdapterHelper, DraggableItemAdapter<ParagraphsViewHolder> {
    private static final String TAG = "ParagraphsAdapter";

    /**
     * The live backing list; getItems hands out this same list, so callers that change it must
     * also notify the adapter.
     */
    private final List<Paragraph> mItems = new ArrayList<>();

    private ParagraphsEditorUIHelper mUIHelper;

    private DraggableWordsCountChangeListener mWordsCountListener;

    /**
     * Adapter position of the row treated as still dragging, or -1 for none. It is reset to -1
     * when a drag finishes or is cancelled, and it is compared with holder positions in
     * isDragActive and isDragging.
     */
    private int mDraggingPosition = -1;
    /**
     * True from onItemDragStarted until onItemDragFinished; while set, isDragging reports every
     * holder as dragging.
     */
    private boolean mDragging;
    /**
     * Id counter, always pre-incremented, so the first id handed out is 1 and no id is given twice
     * by one adapter instance.
     */
    private long mStableId = 0L;

    /**
     * The defaults are replaced by the constructor; mSource picks the builder in buildData and
     * mDraftType steers buildDraftData.
     */
    private int mSource = 10;
    private int mDraftType = 1;
    /**
     * One listener instance is shared by the drag handle text of every bound row.
     */
    private CancelMistakeDrag mCancelMistakeDrag = new CancelMistakeDrag();

    /**
     * The four fixed rows are created once per adapter; the builders insert these same instances
     * only when the incoming list has no row of that kind.
     */
    private Paragraph mCover = Paragraph.createCoverParagraph();
    private Paragraph mTitle = Paragraph.createTitle();
    private Paragraph mTypeSelect = Paragraph.createTypeSelectParagraph();
    private Paragraph mBottom = Paragraph.createBottomParagraph();

    /**
     * The fields must be assigned before buildData, which switches on them. setHasStableIds is
     * called here because RecyclerView refuses to change it once observers are registered.
     */
    public ParagraphsAdapter(int source, int draftType, List<Paragraph> paragraphs) {
        mSource = source;
        mDraftType = draftType;
        setHasStableIds(true);
        buildData(paragraphs);
    }

    /**
     * Returns a new list of the rows that are neither insertions nor empty, and renumbers their
     * position from 0 as it goes; this changes the Paragraph objects themselves. Example: if the
     * row at index 1 is empty, the row at index 2 is given position 1.
     */
    public List<Paragraph> getParagraphs() {
        List<Paragraph> arrayList = new ArrayList<>();
        int i = 0;
        for (Paragraph p : mItems) {
            if (!p.isInsertion() && !p.isEmpty()) {
                p.setPosition(i);
                arrayList.add(p);
                i++;
            }
        }
        return arrayList;
    }

    public List<Paragraph> getItems() {
        return mItems;
    }

    public void setUIHelper(ParagraphsEditorUIHelper uiHelper) {
        mUIHelper = uiHelper;
    }

    public void setWordsCountHelper(DraggableWordsCountChangeListener wordsCountHelper) {
        mWordsCountListener = wordsCountHelper;
    }

    /**
     * Only text rows get focus. After 300 ms it looks up the holder at that position; if the row
     * is not bound yet, the lookup gives null, the instanceof test fails and nothing happens.
     */
    public void tryRequestFocus(UIRunnableHelper helper, final RecyclerView recyclerView, final int position) {
        if (mItems.get(position).isText()) {
            helper.postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder instanceof ParagraphTextHolder) {
                        ParagraphTextHolder textHolder = (ParagraphTextHolder) viewHolder;
                        textHolder.mNormalText.requestFocus();
                    }
                }
            }, 300L);
        }
    }

    /**
     * Same delayed lookup as tryRequestFocus, but with no check of the row type, and it calls
     * textFocus instead of requestFocus on the edit text.
     */
    public void inputClick(UIRunnableHelper helper, final RecyclerView recyclerView, final int position) {
        helper.postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder instanceof ParagraphTextHolder) {
                    ParagraphTextHolder textHolder = (ParagraphTextHolder) viewHolder;
                    textHolder.textFocus();
                }
            }
        }, 300L);
    }

    /**
     * Empties the list without notifying the view and drops the UI helper, so callbacks that check
     * mUIHelper for null do nothing afterwards.
     */
    public void cleanUp() {
        mItems.clear();
        mUIHelper = null;
    }

    @Override
    public ParagraphsViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ParagraphsViewHolder holder;
        if (type == 0) {
            holder = new ParagraphCoverHolder(parent);
        } else if (type == 1) {
            holder = new ParagraphTitleHolder(parent);
        } else if (type == 2) {
            holder = new ParagraphTextHolder(parent);
        } else if (type == 3) {
            holder = new ParagraphImageHolder(parent);
        } else if (type == 4) {
            holder = new ParagraphVideoHolder(parent);
        } else if (type == 5) {
            holder = new ParagraphTypeExtendHolder(parent);
        } else if (type == 6) {
            holder = new ParagraphVoteHolder(parent);
        } else if (type == 7) {
            holder = new ParagraphActivityHolder(parent);
        } else if (type == 8) {
            holder = new ParagraphAnswerHolder(parent);
        } else if (type == 100) {
            holder = new ParagraphBottomExtendHolder(parent);
        } else if (type == 10 || type == 11) {
            holder = new ParagraphVideoHolder(parent);
        } else {
            throw new IllegalArgumentException("不允许使用类型:" + type);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(ParagraphsViewHolder holder, int position) {
        if (holder instanceof ParagraphsEditorAdapterHelperInjector) {
            ((ParagraphsEditorAdapterHelperInjector) holder).setDraggableEditorAdapterHelper(this);
            ((ParagraphsEditorAdapterHelperInjector) holder).setDraggableEditorWordsCountListener(mWordsCountListener);
        }

        // Only the first matching holder class gets the UI helper, and it may be null if
        // setUIHelper has not been called.
        if (holder instanceof ParagraphVoteHolder) {
            ((ParagraphVoteHolder) holder).setParagraphsEditorUIHelper(mUIHelper);
        } else if (holder instanceof ParagraphActivityHolder) {
            ((ParagraphActivityHolder) holder).setParagraphsEditorUIHelper(mUIHelper);
        } else if (holder instanceof ParagraphAnswerHolder) {
            ((ParagraphAnswerHolder) holder).setParagraphsEditorUIHelper(mUIHelper);
        } else if (holder instanceof ParagraphTypeExtendHolder) {
            ((ParagraphTypeExtendHolder) holder).setParagraphsEditorUIHelper(mUIHelper);
        } else if (holder instanceof ParagraphBottomExtendHolder) {
            ((ParagraphBottomExtendHolder) holder).setParagraphsEditorUIHelper(mUIHelper);
        } else if (holder instanceof ParagraphVideoHolder) {
            ((ParagraphVideoHolder) holder).setParagraphsEditorUIHelper(mUIHelper);
        }

        if (holder instanceof RecyclerHolderBinder) {
            ((RecyclerHolderBinder) holder).onBindView(holder.itemView.getContext(), mItems.get(position));
        }

        // Only some row layouts contain a drag handle text, hence the null check.
        TextView textView = holder.itemView.findViewById(R.id.text_drag_handle);
        if (textView != null) textView.setOnClickListener(mCancelMistakeDrag);
    }

    @Override
    public void onViewAttachedToWindow(ParagraphsViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder instanceof ParagraphTitleHolder) {
            ParagraphTitleHolder titleHolder = (ParagraphTitleHolder) holder;
            //先禁用再启用，重置输入框状态
            titleHolder.mEtTitle.setEnabled(false);
            titleHolder.mEtTitle.setEnabled(true);
        } else if (holder instanceof ParagraphTextHolder) {
            ParagraphTextHolder textHolder = (ParagraphTextHolder) holder;
            //先禁用再启用，重置输入框状态
            textHolder.mNormalText.setEnabled(false);
            textHolder.mNormalText.setEnabled(true);
        } else if (holder instanceof ParagraphImageHolder) {
            ParagraphImageHolder imageHolder = (ParagraphImageHolder) holder;
            //先禁用再启用，重置输入框状态
            imageHolder.mEtNotes.setEnabled(false);
            imageHolder.mEtNotes.setEnabled(true);
        } else if (holder instanceof ParagraphTypeExtendHolder) {
            ((ParagraphTypeExtendHolder) holder).setClickEnabled(true);
        } else if (holder instanceof ParagraphAnswerHolder) {
            ((ParagraphAnswerHolder) holder).setDeleteClickEnabled(true);
        } else if (holder instanceof ParagraphActivityHolder) {
            ((ParagraphActivityHolder) holder).setDeleteClickEnabled(true);
        } else if (holder instanceof ParagraphVoteHolder) {
            ((ParagraphVoteHolder) holder).setDeleteClickEnabled(true);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType();
    }

    @Override
    public long getItemId(int position) {
        return mItems.get(position).getStableId();
    }

    /**
     * Used by addImages. Only MediaImage entries become rows, each with the same path as origin
     * and display path; other media are skipped. Setting the id after add is fine because the list
     * holds the same object.
     */
    private List<Paragraph> convertToParagraph(List<Media> medias) {
        List<Paragraph> list = new ArrayList<>();
        for (Media media : medias) {
            if (media instanceof MediaImage) {
                Paragraph item = Paragraph.createImageParagraph();
                item.setOriginPath(media.getPath());
                item.setDisplayPath(media.getPath());
                item.setWidth(((MediaImage) media).getWidth());
                item.setHeight(((MediaImage) media).getHeight());
                list.add(item);
                item.setStableId(++mStableId);
            }
        }
        return list;
    }

    /**
     * Sources 10 to 14 pick the publish, draft, reply, edit-again and reply-edit builders; any
     * other value leaves mItems empty.
     */
    private void buildData(List<Paragraph> paragraphs) {
        switch (mSource) {
            case 10:
                buildPublishData();
                break;
            case 11:
                buildDraftData(paragraphs);
                break;
            case 12:
                buildReplyData(paragraphs);
                break;
            case 13:
                buildEditAgainData(paragraphs);
                break;
            case 14:
                buildReplyEditData(paragraphs);
                break;
        }
    }

    /**
     * Fixed layout for a new post: cover, title, type selector, one expanded empty text and the
     * bottom row, at indexes 0 to 4. On a fresh adapter they get ids 1 to 5.
     */
    private void buildPublishData() {
        mCover.setStableId(++mStableId);
        mItems.add(mCover);//封面
        mTitle.setStableId(++mStableId);
        mItems.add(mTitle); //标题
        mTypeSelect.setStableId(++mStableId);
        mItems.add(mTypeSelect); //发版扩展类型选择项
        Paragraph paragraph = new Paragraph();
        paragraph.setType(2);
        paragraph.setStableId(++mStableId);
        paragraph.setExpand(true);
        mItems.add(paragraph);
        mBottom.setStableId(++mStableId);
        mItems.add(mBottom); //底部扩展类型选择项
    }

    /**
     * Draft type 3 is handled as edit-again. Otherwise the incoming rows are copied in order,
     * skipping nulls; the missing fixed rows are filled in for draft types 0 and 1, and a text row
     * is ensured for all draft types.
     */
    private void buildDraftData(List<Paragraph> paragraphs) {
        if (mDraftType == 3) {
            buildEditAgainData(paragraphs);
            return;
        }

        for (Paragraph entry : paragraphs) {
            if (entry == null) continue; //有可能是null
            entry.setStableId(++mStableId);
            if (!entry.isTitle()) entry.setExpand(true); //标题以外的段落展开
            // For draft types 2 and 4 the cover and title rows are kept but marked as not real
            // data.
            if ((mDraftType == 2 || mDraftType == 4)
                    && (entry.isCover() || entry.isTitle())) {
                entry.setRealData(false);
            }
            mItems.add(entry);
        }

        if (mDraftType == 1 || mDraftType == 0) {
            boolean hasCover = false; //是否已有封面
            for (Paragraph p : mItems) {
                if (p != null && p.isCover()) {
                    hasCover = true;
                    break;
                }
            }
            if (!hasCover) {
                mCover.setStableId(++mStableId);
                // The cover is inserted at 0 before the title check, so the title's index 1 falls
                // just after it. Example for type 1 with input [text]: [cover, text], then [cover,
                // title, text], then [cover, title, typeSelect, text], then the bottom row is
                // appended.
                mItems.add(0, mCover);//封面
            }
            boolean hasTitle = false; //是否已有标题
            for (Paragraph p : mItems) {
                if (p != null && p.isTitle()) {
                    hasTitle = true;
                    break;
                }
            }
            if (!hasTitle) {
                mTitle.setStableId(++mStableId);
                mItems.add(1, mTitle); //标题
            }
            // A vote, activity or answer row counts as the type row, because the type*Selected
            // methods put those in the selector's place.
            boolean hasType = false;
            for (Paragraph p : mItems) {
                if ((p != null && p.isTypeSelect())
                        || (p != null && p.isVote())
                        || (p != null && p.isActivity())
                        || (p != null && p.isAnswer())) {
                    hasType = true;
                    break;
                }
            }
            if (!hasType) {
                mTypeSelect.setStableId(++mStableId);
                mItems.add(2, mTypeSelect); //扩展类型，添加到文字的前面
            }
        }

        // An image row also counts as content, so only a draft with no text and no image gets the
        // extra empty text row.
        boolean hasText = false; //内容是否为空
        for (Paragraph p : mItems) {
            if (p != null && (p.isText() || p.isImage())) {
                hasText = true;
                break;
            }
        }
        if (!hasText) {
            Paragraph paragraph = new Paragraph();
            paragraph.setType(2);
            paragraph.setStableId(++mStableId);
            paragraph.setExpand(true);
            // The new text row is appended at the end of the list as it stands at this point.
            mItems.add(paragraph);
        }

        if (mDraftType == 1 || mDraftType == 0) {
            boolean hasBottom = false;
            for (Paragraph p : mItems) {
                if (p != null && p.isBottom()) {
                    hasBottom = true;
                    break;
                }
            }
            if (!hasBottom) {
                mBottom.setStableId(++mStableId);
                mItems.add(mBottom); //底部扩展类型选择项
            }
        }
    }

    /**
     * Same fill-in rules as buildDraftData for types 0 and 1, except that no type selector row is
     * added and no row is marked as not real data.
     */
    private void buildEditAgainData(List<Paragraph> paragraphs) {
        for (Paragraph paragraph : paragraphs) {
            if (paragraph == null) continue;
            paragraph.setStableId(++mStableId);
            if (!paragraph.isTitle()) paragraph.setExpand(true); //标题以外的段落展开
            mItems.add(paragraph);
        }

        boolean hasCover = false;
        for (Paragraph p : mItems) { //是否已有封面
            if (p != null && p.isCover()) {
                hasCover = true;
                break;
            }
        }
        if (!hasCover) {
            mCover.setStableId(++mStableId);
            mItems.add(0, mCover);//封面
        }

        boolean hasTitle = false;
        for (Paragraph p : mItems) { //是否已有标题
            if (p != null && p.isTitle()) {
                hasTitle = true;
                break;
            }
        }
        if (!hasTitle) {
            mTitle.setStableId(++mStableId);
            mItems.add(1, mTitle); //标题
        }

        boolean hasText = false; //内容是否为空
        for (Paragraph p : mItems) {
            if (p != null && (p.isText() || p.isImage())) {
                hasText = true;
                break;
            }
        }
        if (!hasText) {
            Paragraph paragraph = new Paragraph();
            paragraph.setType(2);
            paragraph.setStableId(++mStableId);
            paragraph.setExpand(true);
            mItems.add(paragraph);
        }

        boolean hasBottom = false;
        for (Paragraph p : mItems) {
            if (p != null && p.isBottom()) {
                hasBottom = true;
                break;
            }
        }
        if (!hasBottom) {
            mBottom.setStableId(++mStableId);
            mItems.add(mBottom); //底部扩展类型选择项
        }
    }

    /**
     * Copies the non-null rows, marks any cover or title as not real data, and always appends one
     * expanded empty text row, even when the input already holds text. Incoming rows are not
     * expanded here.
     */
    private void buildReplyData(List<Paragraph> paragraphs) {
        for (Paragraph p : paragraphs) {
            if (p != null) {
                p.setStableId(++mStableId);
                if (p.isCover() || p.isTitle())
                    p.setRealData(false);
                mItems.add(p);
            }
        }

        Paragraph paragraph = new Paragraph();
        paragraph.setType(2);
        paragraph.setStableId(++mStableId);
        paragraph.setExpand(true);
        mItems.add(paragraph);
    }

    /**
     * Like buildReplyData, but non-title rows are expanded and the empty text row is added only
     * when no text or image row exists.
     */
    private void buildReplyEditData(List<Paragraph> paragraphs) {
        for (Paragraph p : paragraphs) {
            if (p != null) {
                p.setStableId(++mStableId);
                if (!p.isTitle()) p.setExpand(true);
                if (p.isCover() || p.isTitle())
                    p.setRealData(false);
                mItems.add(p);
            }
        }

        boolean hasText = false; //内容是否为空
        for (Paragraph p : mItems) {
            if (p != null && (p.isText() || p.isImage())) {
                hasText = true;
                break;
            }
        }
        if (!hasText) {
            Paragraph paragraph = new Paragraph();
            paragraph.setType(2);
            paragraph.setStableId(++mStableId);
            paragraph.setExpand(true);
            mItems.add(paragraph);
        }
    }


    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(ParagraphsViewHolder holder, int position, int x, int y) {
        if (!canDragAndDrop()) {
            return false;
        }

        View itemView = null;
        View dragHandler = null;
        if (holder instanceof ParagraphTextHolder) {
            ParagraphTextHolder textHolder = (ParagraphTextHolder) holder;
            itemView = textHolder.itemView;
            dragHandler = textHolder.mDragHandleContainer;
        } else if (holder instanceof ParagraphImageHolder) {
            ParagraphImageHolder imageHolder = (ParagraphImageHolder) holder;
            itemView = imageHolder.mNormalLayout;
            dragHandler = imageHolder.mDragHandleContainer;
        } else if (holder instanceof ParagraphVideoHolder) {
            ParagraphVideoHolder videoHolder = (ParagraphVideoHolder) holder;
            itemView = videoHolder.mNormalLayout;
            dragHandler = videoHolder.mDragHanleContainer;
        }

        if (itemView != null && dragHandler != null) {
            // The handle is shrunk by 5 dp on each side, then its vertical band is widened by half
            // its inner height. Example: handle top 100 and bottom 160 px with 5 dp = 10 px gives
            // minY 110 and maxY 150, offset 20, so y from 90 to 170 is accepted.
            int minX = dragHandler.getLeft() + DimenExtensionKt.dp2px(5);
            int minY = dragHandler.getTop() + DimenExtensionKt.dp2px(5);
            int maxX = dragHandler.getRight() - DimenExtensionKt.dp2px(5);
            int maxY = dragHandler.getBottom() - DimenExtensionKt.dp2px(5);

            int offset = (int) ((maxY - minY) / 2F);
            boolean canDrag = x >= minX && x <= maxX && y >= minY - offset && y <= maxY + offset;
            // When a drag is accepted, a 79 dp square bitmap of the thumbnail is put into the
            // dragging image view; it is recycled in onItemDragFinished or CancelMistakeDrag.
            if (canDrag) { //开始Drag进行数据处理
                if (holder instanceof ParagraphImageHolder) {
                    ParagraphImageHolder imageHolder = (ParagraphImageHolder) holder;
                    Drawable drawable = imageHolder.mDraggingSdvPhoto.getDrawable();
                    int size = DimenExtensionKt.dp2px(79);
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable, size, size);
                    imageHolder.mDraggingIv.setImageBitmap(bitmap);
                } else if (holder instanceof ParagraphVideoHolder) {
                    ParagraphVideoHolder videoHolder = (ParagraphVideoHolder) holder;
                    Drawable drawable = videoHolder.mDraggingSdvVideo.getDrawable();
                    // The video branch works out the same 79 dp through the application context
                    // instead of the dimen extension.
                    int size = UiUtilsKt.dip2px(XcarKt.sGetApplicationContext(), 79F);
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable, size, size);
                    videoHolder.mDraggingIv.setImageBitmap(bitmap);
                }
            }
            return canDrag;
        }
        return false;
    }

    /**
     * Counts the text, image, video, short-video-link and video-link rows. Example: cover, title,
     * one text and the bottom row give 1, so dragging is refused.
     */
    private boolean canDragAndDrop() {
        int itemCount = 0;
        for (Paragraph item : mItems) {
            if (item != null) { //文字、图片、视频及视频链接允许拖动
                if (item.isText() || item.isImage() || item.isVideo()
                        || item.isShortVideoLink() || item.isVideoLink()) {
                    itemCount++;
                }
            }
        }
        return itemCount >= 2;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ParagraphsViewHolder holder, int position) {
        int min = 0;
        for (int i = 0; i < mItems.size(); i++) {
            Paragraph item = mItems.get(i);
            if (item != null) {
                if (item.isTitle() || item.isCover()
                        || item.isTypeSelect()
                        || item.isVote()
                        || item.isActivity()
                        || item.isAnswer()) continue;
                min = i;
                break;
            }
        }

        boolean hasBottom = false;
        for (int i = 0; i < mItems.size(); i++) {
            Paragraph item = mItems.get(i);
            if (item != null) {
                if (item.isBottom()) {
                    hasBottom = true;
                    break;
                }
            }
        }

        if (hasBottom) {
            return new ItemDraggableRange(min, getItemCount() - 2);
        } else {
            return new ItemDraggableRange(min, getItemCount() - 1);
        }
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) return;
        final Paragraph item = mItems.remove(fromPosition);
        mItems.add(toPosition, item);
    }

    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
        mDragging = true;
        if (mUIHelper != null) {
            mUIHelper.onDragStart(position);
        }
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        testTracker(fromPosition, toPosition, result);

        mDragging = false;
        mDraggingPosition = -1;
        if (mUIHelper != null) {
            RecyclerView recyclerView = mUIHelper.onDragFinished();
            View viewByPosition = recyclerView.getLayoutManager().findViewByPosition(toPosition);
            ImageView draggingIv = viewByPosition == null ? null : (ImageView) viewByPosition.findViewById(R.id.dragging_iv);
            if (draggingIv != null) {
                Drawable drawable = draggingIv.getDrawable();
                // The drawable is detached before its bitmap is recycled, so the view never draws
                // a recycled bitmap.
                draggingIv.setImageDrawable(null);
                if (drawable instanceof BitmapDrawable) {
                    BitmapUtils.recycleBitmap(((BitmapDrawable) drawable).getBitmap());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sends one AppClick event whose content_type reads, for example,
     * fromPosition>>>3,toPosition>>>5,result>>>true.
     */
    private void testTracker(int fromPosition, int toPosition, boolean result) {
        HashMap paras = new HashMap<>();
        paras.put("action_source", "action_source");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("fromPosition>>>").append(fromPosition)
                .append(",toPosition>>>").append(toPosition)
                .append(",result>>>").append(result);
        paras.put("content_type", stringBuilder.toString());
        Tracker.INSTANCE.trackEvent("AppClick", paras);
    }

    @Override
    public void addText(View view, int position) {
        if (!mUIHelper.isTextReject(calTextWordsCount())) {
            Paragraph text = Paragraph.createTextParagraph();
            text.setStableId(++mStableId);
            text.setExpand(true);
            mItems.add(position + 1, text);
            notifyItemInserted(position + 1);
            if (mUIHelper != null) mUIHelper.onItemInserted(position + 1);
        }
    }

    /**
     * Changes the first cover row found in place, then always refreshes and scrolls to row 0,
     * where the builders put an added cover.
     */
    public void setCover(MediaImage image) {
        Paragraph paragraph = getCoverParagraph();
        if (paragraph != null) {
            paragraph.setOriginPath(image.getPath());
            paragraph.setDisplayPath(image.getPath());
            paragraph.setWidth(image.getWidth());
            paragraph.setHeight(image.getHeight());
        }
        notifyItemChanged(0);
        if (mUIHelper != null) mUIHelper.scrollToPosition(0);
    }

    /**
     * Builds a link row from the entity, using its first image URL as thumbnail when the list is
     * not empty, and inserts it just after the given row.
     */
    public void addShortVideo(ShortVideoEntity shortVideoEntity, int position) {
        Paragraph shortVideo = Paragraph.createVideoLinkParagraph(10);
        shortVideo.setVideoId(String.valueOf(shortVideoEntity.getId()));
        shortVideo.setVideo(shortVideoEntity.getTvLink());
        if (!shortVideoEntity.getImageUrlList().isEmpty()) {
            shortVideo.setThumbnail((String) shortVideoEntity.getImageUrlList().get(0));
        }
        shortVideo.setWidth(shortVideoEntity.getWidth());
        shortVideo.setHeight(shortVideoEntity.getHeight());
        shortVideo.setDuration(shortVideoEntity.getDurationNum());
        shortVideo.setExpand(true);
        shortVideo.setStableId(++mStableId);
        mItems.add(position + 1, shortVideo);
        notifyItemInserted(position + 1);
        if (mUIHelper != null) mUIHelper.onItemInserted(position + 1);
    }

    /**
     * Inserts the converted images and videos as one block after the given row, expanding only the
     * last one. Example: position 4 with three media fills indexes 5 to 7 and reports 5 to the UI
     * helper.
     */
    public void addMedias(List<Media> medias, int position) {
        List<Paragraph> paragraphs = covertMedias2Paragraphs(medias);
        if (paragraphs != null && !paragraphs.isEmpty()) {
            int size = paragraphs.size();
            Paragraph lastParagraph = paragraphs.get(size - 1);
            lastParagraph.setExpand(true);
            mItems.addAll(position + 1, paragraphs);
            notifyItemRangeInserted(position + 1, size);
            if (mUIHelper != null) mUIHelper.onItemInserted(position + 1);
        }
    }

    /**
     * Returns null for null or empty input. Media that are neither image nor video are skipped, so
     * the result can be empty.
     */
    private List<Paragraph> covertMedias2Paragraphs(List<Media> medias) {
        List<Paragraph> paragraphs = null;
        if (medias == null || medias.isEmpty()) return paragraphs;

        paragraphs = new ArrayList<>();
        for (Media media : medias) {
            Paragraph paragraph = null;

            if (media instanceof MediaImage) {
                paragraph = Paragraph.createImageParagraph();
                paragraph.setOriginPath(media.getPath());
                paragraph.setDisplayPath(media.getPath());
                paragraph.setWidth(((MediaImage) media).getWidth());
                paragraph.setHeight(((MediaImage) media).getHeight());
            } else if (media instanceof MediaVideo) {
                paragraph = Paragraph.createVideoParagraph();
                paragraph.setVideo(media.getPath());
                paragraph.setWidth(((MediaVideo) media).getWidth());
                paragraph.setHeight(((MediaVideo) media).getHeight());
                paragraph.setThumbnail(((MediaVideo) media).getThumbnail());
                // Duration is divided by 1000 and truncated when cast; example: 12500 becomes 12.
                paragraph.setDuration((long) (((MediaVideo) media).getDuration() / 1000f));
                paragraph.setVideoSize(media.getSize());
            }

            if (paragraph != null) {
                paragraph.setStableId(++mStableId);
                paragraphs.add(paragraph);
            }
        }

        return paragraphs;
    }

    /**
     * Same insertion as addMedias, but only images are converted.
     */
    public void addImages(List<Media> medias, int position) {
        List<Paragraph> paragraphs = convertToParagraph(medias);
        if (paragraphs != null && !paragraphs.isEmpty()) {
            int size = paragraphs.size();
            Paragraph lastParagraph = paragraphs.get(size - 1);
            lastParagraph.setExpand(true);
            mItems.addAll(position + 1, paragraphs);
            notifyItemRangeInserted(position + 1, size);
            if (mUIHelper != null) mUIHelper.onItemInserted(position + 1);
        }
    }

    @Override
    public void addPhotos(View view, int position) {
        if (mUIHelper != null) {
            mUIHelper.addPhotos(view, position);
        }
    }

    @Override
    public void takePhoto(View view, int position) {
        if (mUIHelper != null) {
            mUIHelper.takePhoto(view, position);
        }
    }

    @Override
    public void addVideo(View view, int position) {
        if (mUIHelper != null) {
            mUIHelper.addVideo(view, position);
        }
    }

    @Override
    public void delete(View view, int position) {
        if (mUIHelper != null) mUIHelper.onItemDeleted(position);
    }

    /**
     * Keeps at least one text or image row. If the removal leaves none, an empty text row is added
     * before the last row and the old position is refreshed, because the count is unchanged.
     * Example: deleting 3 in [cover, title, typeSelect, text, bottom] puts the new text back at 3.
     */
    public void deleteItem(int position) {
        // RecyclerView's "no position" is ignored.
        if (position == RecyclerView.NO_POSITION) return;
        Paragraph paragraph = mItems.remove(position);
        if (paragraph != null) {
            int size = 0;
            for (Paragraph p : mItems) {
                if (p != null && (p.isText() || p.isImage())) size++;
            }
            if (size <= 0) {
                Paragraph text = Paragraph.createTextParagraph();
                text.setExpand(true);
                text.setStableId(++mStableId);
                //插入的方式 倒数第2个
                if (mItems.size() > 0) mItems.add(mItems.size() - 1, text);
                else mItems.add(text); //以防万一
                notifyItemChanged(position);
            } else notifyItemRemoved(position);
        } else {
            // A null row gives no exact position to animate, so the whole list is refreshed.
            notifyDataSetChanged();
        }
    }

    @Override
    public Paragraph getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Linear scan returning the first cover row, or null when there is none.
     */
    public Paragraph getCoverParagraph() {
        Paragraph paragraph = null;
        for (int i = 0; i < mItems.size(); i++) {
            Paragraph p = mItems.get(i);
            if (p != null && p.isCover()) {
                paragraph = p;
                break;
            }
        }
        return paragraph;
    }

    /**
     * Same first-match scan, for the vote row.
     */
    public Paragraph getVoteParagraph() {
        Paragraph paragraph = null;
        for (int i = 0; i < mItems.size(); i++) {
            Paragraph p = mItems.get(i);
            if (p != null && p.isVote()) {
                paragraph = p;
                break;
            }
        }
        return paragraph;
    }

    /**
     * Same first-match scan, for the activity row.
     */
    public Paragraph getActivityParagraph() {
        Paragraph paragraph = null;
        for (int i = 0; i < mItems.size(); i++) {
            Paragraph p = mItems.get(i);
            if (p != null && p.isActivity()) {
                paragraph = p;
                break;
            }
        }
        return paragraph;
    }

    /**
     * Same first-match scan, for the answer row.
     */
    public Paragraph getAnswerParagraph() {
        Paragraph paragraph = null;
        for (int i = 0; i < mItems.size(); i++) {
            Paragraph p = mItems.get(i);
            if (p != null && p.isAnswer()) {
                paragraph = p;
                break;
            }
        }
        return paragraph;
    }


    @Override
    public boolean isDragActive(AbstractDraggableItemViewHolder holder) {
        final int flags = holder.getDragStateFlags();
        return ((flags & 0x80000000) != 0) && ((flags & 2) != 0) //刚开始拖动或结束拖动
                || mDraggingPosition == holder.getAdapterPosition();// 直到完全结束
    }

    @Override
    public boolean isDragging(AbstractDraggableItemViewHolder holder) {
        final int flags = holder.getDragStateFlags();
        return mDragging || mDraggingPosition == holder.getAdapterPosition() || ((flags & 0x80000000) != 0) && ((flags & 1) != 0);
    }

    @Override
    public void onTextClicked(int position, Paragraph paragraph) {
        if (mUIHelper != null) {
            mUIHelper.onTextClicked(position, paragraph);
        }
    }

    @Override
    public int getMaximumWordsCount(int position) {
        return mUIHelper == null ? 0 : mUIHelper.getMaximumWordsCount(position);
    }

    @Override
    public int calTotalTextWords() {
        return calTextWordsCount();
    }

    @Override
    public void onReplaceCoverClicked(View view) {
        if (mUIHelper != null) mUIHelper.onReplaceCover(view);
    }

    /**
     * Replaces the row at position, normally the type selector, with a new vote row under a fresh
     * id, sending remove then insert notifications.
     */
    public void typeVoteSelected(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);

        Paragraph paragraph = Paragraph.createVoteParagraph();
        paragraph.setStableId(++mStableId);
        mItems.add(position, paragraph);
        notifyItemInserted(position);
        if (mUIHelper != null) mUIHelper.onItemInserted(position);
    }

    /**
     * Same replacement as typeVoteSelected, with an activity row.
     */
    public void typeActivitySelected(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);

        Paragraph paragraph = Paragraph.createActivityParagraph();
        paragraph.setStableId(++mStableId);
        mItems.add(position, paragraph);
        notifyItemInserted(position);
        if (mUIHelper != null) mUIHelper.onItemInserted(position);
    }

    /**
     * Same replacement as typeVoteSelected, with an answer row.
     */
    public void typeAnswerSelected(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);

        Paragraph paragraph = Paragraph.createAnswerParagraph();
        paragraph.setStableId(++mStableId);
        mItems.add(position, paragraph);
        notifyItemInserted(position);
        if (mUIHelper != null) mUIHelper.onItemInserted(position);
    }

    /**
     * Puts a new type selector back in place of a vote, activity or answer row; unlike the
     * type*Selected methods, it does not tell the UI helper about the insert.
     */
    public void removePostExtendType(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);

        Paragraph paragraph = Paragraph.createTypeSelectParagraph();
        paragraph.setStableId(++mStableId);
        mItems.add(position, paragraph);
        notifyItemInserted(position);
    }

    @Override
    public void onExpressionEditTextClick(ExpressionEditText editText) {
        if (mUIHelper != null) mUIHelper.onExpressionEditTextClick(editText);
    }

    @Override
    public void onExpressionEditTextChanged(ExpressionEditText editText, CharSequence content) {
        if (mUIHelper != null)
            mUIHelper.onExpressionEditTextChanged(editText, content);
    }

    @Override
    public void onExpressionEditTextFocused(ExpressionEditText editText, boolean hasFocus) {
        if (mUIHelper != null) mUIHelper.onExpressionEditTextFocused(editText, hasFocus);
    }

    /**
     * Sums content lengths in characters, not words, over text rows whose content is neither empty
     * nor strictly empty. Example: texts "abc" and "hello" give 8.
     */
    private int calTextWordsCount() {
        int count = 0;
        for (Paragraph paragraph : mItems) {
            if (paragraph != null && paragraph.isText()
                    && !TextExtensionKt.isEmpty(paragraph.getContent())
                    && !TextExtensionKt.isStrictEmpty(paragraph.getContent())) {
                count = count + paragraph.getContent().length();
            }
        }
        return count;
    }

    /**
     * Click on a drag handle. When a dragging position is recorded, it ends the drag through the
     * UI helper, frees that row's snapshot bitmap if the row is on screen, and clears the
     * position.
     */
    private class CancelMistakeDrag implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (mUIHelper != null && mDraggingPosition != -1) {
                RecyclerView recyclerView = mUIHelper.onDragFinished();
                View viewByPosition = recyclerView.getLayoutManager().findViewByPosition(mDraggingPosition);
                ImageView draggingIv = viewByPosition == null ? null : (ImageView) viewByPosition.findViewById(R.id.dragging_iv);
                if (draggingIv != null) {
                    Drawable drawable = draggingIv.getDrawable();
                    draggingIv.setImageDrawable(null);
                    if (drawable instanceof BitmapDrawable) {
                        BitmapUtils.recycleBitmap(((BitmapDrawable) drawable).getBitmap());
                    }
                }
                mDraggingPosition = -1;
            }
        }
    }
}
